/*
 * Tracks how often two app widgets, history and benefit, have been shown. Each widget has a
 * lifetime total, a per-day count and the date that day count belongs to. A flag records whether
 * the widget reward has been claimed. The getters declare defaults of 0, empty string and false
 * for keys that were never written. Nothing here compares the date with today or resets the day
 * count, so callers must do both together.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

/**
 * Uses camelCase key names, and each setter shares its key string with the matching getter.
 */
@PrefConfig(name = "AppWidget", lazy = true)
public interface AppWidgetConfig {
    /**
     * 历史总展示次数
     */
    @PrefSet(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int count);

    /**
     * A never-written total reads as 0, so the first show stores 1 if the caller adds one.
     */
    @PrefGet(name = "historyShowTotalCount", defaultInt = 0)
    int getHistoryShowTotalCount();

    /**
     * 历史当日展示次数
     */
    @PrefSet(name = "historyShowDayCount")
    void setHistoryShowDayCount(int count);

    /**
     * This count only applies to the day in historyShowDate, and the two should be written
     * together.
     */
    @PrefGet(name = "historyShowDayCount", defaultInt = 0)
    int getHistoryShowDayCount();

    /**
     * Records the day the history day count refers to; no date format is fixed here.
     */
    @PrefSet(name = "historyShowDate")
    void setHistoryShowDate(String date);

    /**
     * The empty-string default means no day has been recorded yet.
     */
    @PrefGet(name = "historyShowDate", defaultString = "")
    String getHistoryShowDate();

    /**
     * 福利总展示次数
     */
    @PrefSet(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int count);

    /**
     * A never-written benefit total reads as 0.
     */
    @PrefGet(name = "benefitShowTotalCount", defaultInt = 0)
    int getBenefitShowTotalCount();

    /**
     * 福利当日展示次数
     */
    @PrefSet(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int count);

    /**
     * This count is only meaningful for the day stored in benefitShowDate.
     */
    @PrefGet(name = "benefitShowDayCount", defaultInt = 0)
    int getBenefitShowDayCount();

    /**
     * Records the day the benefit day count refers to.
     */
    @PrefSet(name = "benefitShowDate")
    void setBenefitShowDate(String date);

    @PrefGet(name = "benefitShowDate", defaultString = "")
    String getBenefitShowDate();

    /**
     * 是否领取了组件奖励
     */
    @PrefSet(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean widgetAward);

    /**
     * Defaults to false, so a user with no stored value counts as not having claimed the reward.
     */
    @PrefGet(name = "isGetWidgetAward", defaultBoolean = false)
    boolean isGetWidgetAward();

}
