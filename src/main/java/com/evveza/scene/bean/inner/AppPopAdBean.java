package com.evveza.scene.bean.inner;

/**
 * Pop-up config of one position: counts, read time (-1 never), pop time (1 first day, 2 unlimited)
 * and the chapter window.
 */
public class AppPopAdBean {
    public int popCount;
    public int readTime;
    public int popTime;
    public int popStartChapter;
    public int popEndChapter;
    public int relatedTaskTimes;
    public int relatedTaskPopTime;

    public int getReadTime() {
        return readTime;
    }
}
