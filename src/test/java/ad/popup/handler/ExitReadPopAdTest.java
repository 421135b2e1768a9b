/*
 * Tests how ExitReadPopAd decides whether the exit-read pop may show, and how an activity resume
 * hands off to RelatedTaskPopHandle. The first test moves one AppPopAdBean through the chapter
 * window, the exposure cap, today's reading minutes and the popTime rule, one at a time. It
 * relaxes each rule once it has been checked so the next rule is the one deciding. State persists
 * between steps through AdStore, YYKv and the shared singleton.
 */
package ad.popup.handler;

import static org.junit.Assert.*;

import android.app.Activity;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.scene.bean.inner.AppPopAdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.sdk.core.AdErrorReporter;
import sdk.ad.core.base.control.AdConfigManager;
import sdk.ad.core.store.AdStore;

@RunWith(RobolectricTestRunner.class)
public class ExitReadPopAdTest extends PopAdTestBase {

    @Test
    public void chapterWindowThenCountReadTimeAndPopTime() {
        ExitReadPopAd exitRead = ExitReadPopAd.getInstance();
        AppPopAdBean config = bean(1, 0, 2);
        config.popStartChapter = 2;
        config.popEndChapter = 5;
        // Chapters 2 to 6 against a window of 2 to 5 expect true only for 3, 4 and 5, so the start
        // chapter is excluded and the end chapter is included.
        for (int chapter = 2; chapter <= 6; chapter++) {
            exitRead.setChapterCount(chapter);
            assertEquals(chapter > 2 && chapter <= 5, exitRead.canShowPop(config));
        }
        // An end chapter of -1 means there is no upper bound, so chapter 100 passes; an end of 0
        // blocks the pop.
        config.popEndChapter = -1;
        exitRead.setChapterCount(100);
        assertTrue(exitRead.canShowPop(config));
        config.popEndChapter = 0;
        assertFalse(exitRead.canShowPop(config));
        config.popEndChapter = -1;

        // One stored exposure against popCount 1 blocks the pop. Setting popCount to -1 then lifts
        // the cap, so reading time becomes the deciding rule.
        AdStore.putInt("key_exit_read_pop_exposed_count", 1);
        assertFalse(exitRead.canShowPop(config));
        config.popCount = -1;
        config.readTime = 10;
        readToday(9);
        AdErrorReporter.events.clear();
        // Nine read minutes against readTime 10 fail without reporting anything; the tenth minute
        // passes and reports event 66-1-2.
        assertFalse(exitRead.canShowPop(config));
        assertTrue(AdErrorReporter.events.isEmpty());
        readToday(10);
        assertTrue(exitRead.canShowPop(config));
        assertEquals("66-1-2", lastEvent().get("event"));

        // With popTime 1, a passing check stores today's simple date as the first boot time.
        // Overwriting it with an earlier date then makes the same check fail.
        config.popTime = 1;
        assertTrue(exitRead.canShowPop(config));
        assertEquals(YYUtils.getSimpleDate(), YYKv.getStringValueWithID("yyad_kv_id", "exit_read_first_boot_time", ""));
        YYKv.putStringValueWithID("yyad_kv_id", "exit_read_first_boot_time", "2000-01-01");
        assertFalse(exitRead.canShowPop(config));
    }

    @Test
    public void resumedActivityShowsRelatedPopInChapterWindow() {
        // Switch 87 is turned on and pop57 gets one related-task exposure before the resume checks
        // run.
        AdConfigManager.getInstance().switches.add(87);
        pops.pop57 = bean(-1, 0, 2);
        pops.pop57.popStartChapter = 1;
        pops.pop57.popEndChapter = -1;
        pops.pop57.relatedTaskTimes = 1;
        ExitReadPopAd exitRead = ExitReadPopAd.getInstance();
        // At chapter 1, which equals popStartChapter, resuming leaves the related position at 0.
        // At chapter 2 it becomes 57.
        exitRead.setChapterCount(1);
        exitRead.onActivityResumed(new Activity());
        assertEquals(0, RelatedTaskPopHandle.getInstance().adPosition);
        exitRead.setChapterCount(2);
        exitRead.onActivityResumed(new Activity());
        assertEquals(57, RelatedTaskPopHandle.getInstance().adPosition);
    }
}
