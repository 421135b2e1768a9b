/*
 * Records state for the earn-coins entry in the ad_float_coin store: times shown, times claimed,
 * and the reading time at the last showing. All three are Strings, so any count or time must be
 * parsed by whoever reads it.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

/**
 * Keys here are camelCase strings, and each setter must use exactly the same string as its getter
 * to reach one stored value.
 */
@PrefConfig(name = "ad_float_coin", lazy = true)
public interface AdFloatCoinConfig {
    /**
     * 赚金币入口已展示次数
     */
    @PrefSet(name = "exposedCount")
    void setExposedCount(String exposedCount);

    /**
     * 赚金币入口已展示次数
     */
    @PrefGet(name = "exposedCount")
    String getExposedCount();

    /**
     * 赚金币入口已领取多少次
     */
    @PrefGet(name = "receivedCoinCount")
    String getReceivedCoinCount();

    /**
     * 赚金币入口已领取多少次
     */
    @PrefSet(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    /**
     * 上次暴露用户阅读时长
     */
    @PrefGet(name = "lastExposedReadTime")
    String getLastExposedReadTime();

    /**
     * 上次暴露用户阅读时长
     */
    @PrefSet(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);
}
