/*
 * Holds sign-in and popup bookkeeping in the SignConf store, which is marked lazy. It keeps flags
 * for first-cycle mode, red package and auto sign, counters for the sign dialog and the cash
 * dialog, and a map from uid to SignRecord. SignHelper uses isInFirstCycle to choose between
 * showCycleSignDlgCount and showSignDlgCount, maintains todayCashDlgCount and totalCashDlgCount,
 * and keeps per-user state in SignRecord. CashPopupConfig.canShowPopup compares these counts
 * against its own limits.
 */
package app.prefs;

import java.util.Map;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;
import app.module.data.bean.ContinueReadAge;

@PrefConfig(name = "SignConf", lazy = true)
public interface SignConfig {

    @PrefGet(name = "cofId")
    String getCofId();

    @PrefSet(name = "cofId")
    void setCofId(String cofId);

    @PrefGet(name = "isInFirstCycle")
    boolean isInFirstCycle();

    @PrefSet(name = "isInFirstCycle")
    void setInFirstCycle(boolean isInFirstCycle);

    @PrefGet(name = "showRedPackage")
    boolean isShowRedPackage();

    @PrefSet(name = "showRedPackage")
    void setShowRedPackage(boolean showRedPackage);

    @PrefGet(name = "interval")
    int getInterval();

    @PrefSet(name = "interval")
    void setInterval(int interval);

    @PrefGet(name = "popCount")
    int getPopCount();

    @PrefSet(name = "popCount")
    void setPopCount(int popCount);

    @PrefGet(name = "lastWelfareSignShowTime")
    String getLastWelfareSignShowTime();

    @PrefSet(name = "lastWelfareSignShowTime")
    void setLastWelfareSignShowTime(String lastWelfareSignShowTime);

    /**
     * 福利签到弹窗展示次数
     */
    @PrefGet(name = "showSignDlgCount", defaultInt = 0)
    int getShowSignDlgCount();

    @PrefSet(name = "showSignDlgCount")
    void setShowSignDlgCount(int count);

    /**
     * The lifetime cash dialog count. SignHelper.recordSign adds one to it, and canShowPopup
     * compares it with totalPopupCnt.
     */
    @PrefGet(name = "totalCashDlgCount")
    int getTotalCashDlgCount();

    /**
     * 总领取金额弹窗展示次数
     */
    @PrefSet(name = "totalCashDlgCount")
    void setTotalCashDlgCount(int count);

    /**
     * Only valid for the day of the user's SignRecord.lastTimeMillis. SignHelper.getTodaySignCount
     * writes 0 here once that day is no longer today.
     */
    @PrefGet(name = "todayCashDlgCount")
    int getTodayCashDlgCount();

    /**
     * 当日领取金额弹窗展示次数
     */
    @PrefSet(name = "todayCashDlgCount")
    void setTodayCashDlgCount(int count);

    /**
     * 循环签到展示总次数
     */
    @PrefGet(name = "showCycleSignDlgCount", defaultInt = 0)
    int getShowCycleSignDlgCount();

    @PrefSet(name = "showCycleSignDlgCount")
    void setShowCycleSignDlgCount(int count);

    @PrefGet(name = "IsAutoSign")
    boolean isAutoSign();

    @PrefSet(name = "IsAutoSign")
    void setAutoSign(boolean isAutoSign);

    @PrefSet(name = "userSign")
    void setUserSign(Map<String, SignRecord> userSign);

    /**
     * SignHelper changes records by putting them into the map this getter returns.
     */
    @PrefGet(name = "userSign")
    Map<String, SignRecord> getUserSign();

    @PrefGet(name = "continueReadAge")
    ContinueReadAge getContinueReadAge();

    @PrefSet(name = "continueReadAge")
    void setContinueReadAge(ContinueReadAge continueReadAge);

    //标记签到页暴露时的阅读时长
    @PrefSet(name = "signScreenPageExposedReadTime")
    void setSignScreenPageExposedReadTime(String signScreenPageExposedReadTime);

    @PrefGet(defaultInt = 0, name = "signScreenPageExposedReadTime")
    String getSignScreenPageExposedReadTime();

    @PrefSet(name = "signScreenPageExposedCount")
    void setSignScreenPageExposedCount(String signScreenPageExposedCount);

    @PrefGet(defaultInt = 0, name = "signScreenPageExposedCount")
    String getSignScreenPageExposedCount();

    /**
     * A per-user record kept in the userSign map. date holds the yyyy-MM-dd day written by
     * updateSignDate. lastTimeMillis is the last cash dialog time, written by recordSign. count is
     * the click count. A new record starts with empty strings and zeros, so it reads as never
     * signed and never shown.
     */
    public static class SignRecord {
        public String tag = "";
        public String label = "";
        public int level = 0;
        public String date = "";
        public String extra = "";
        public int count = 0;
        public long lastTimeMillis = 0;

    }
}
