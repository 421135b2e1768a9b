/*
 * Holds reading state in the read_config store, which is marked lazy. It stores a string-to-string
 * map of read durations, the last read time and book id, reading time not yet uploaded, an auto
 * page-turn time and the date the config was last taken. Each value is a getter and setter pair on
 * one key. The book id, upload time and page time are ints, while times and dates are Strings.
 */
package app.prefs;

import java.util.Map;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "read_config", lazy = true)
public interface ReadConfig {

    /**
     * 阅读时长
     */
    @PrefGet(name = "read_times")
    Map<String, String> getReadTimes();

    /**
     * Writes the read_times key; both the map keys and the map values are Strings, so durations
     * need parsing.
     */
    @PrefSet(name = "read_times")
    void setReadTimes(Map<String, String> readTimes);

    /**
     * 上次阅读的时间
     */
    @PrefGet(name = "last_read_time")
    String getLastReadTime();

    /**
     * Stored as a String, unlike the int fields, so its format is set by whoever writes it.
     */
    @PrefSet(name = "last_read_time")
    void setLastReadTime(String lastReadTime);

    /**
     * 上次阅读的书
     */
    @PrefSet(name = "last_read_book_id")
    void setLastReadBookId(int bookId);

    @PrefGet(name = "last_read_book_id")
    int getLastReadBookId();

    /**
     * 未上传的阅读时长
     */
    @PrefGet(name = "unUploadTime")
    int getUnUploadTime();

    /**
     * Holds the not-yet-uploaded reading time as an int under unUploadTime.
     */
    @PrefSet(name = "unUploadTime")
    void setUnUploadTime(int unUploadTime);

    @PrefSet(name = "auto_page_time")
    void setAutoPageTime(int autoPageTime);

    @PrefGet(name = "auto_page_time")
    int getAutoPageTime();

    /**
     * 上次配置的日期
     */
    @PrefSet(name = "conf_date")
    void setConfDate(String confDate);

    /**
     * Reads the conf_date String that setConfDate writes.
     */
    @PrefGet(name = "conf_date")
    String getConfDate();
}
