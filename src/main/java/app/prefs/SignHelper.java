/*
 * Reads and updates the sign-in counters and the per-user SignRecord entries kept in SignConfig.
 * Each method fetches the config through ConfigManager. Per-user changes go through getSignRecord
 * and then saveSignRecord, which put the record into the userSign map. Day checks format millis as
 * yyyy-MM-dd strings and compare them as text.
 */
package app.prefs;

import com.evveza.common.util.Util;

import app.base.config.ConfigManager;

public final class SignHelper {

    /**
     * Increments whichever of the two sign dialog counters isInFirstCycle selects.
     * getSignDialogCount returns that same counter, so the two stay in step.
     */
    public static void incrementSignDialogCount() {
        SignConfig config = ConfigManager.instance.get(SignConfig.class);
        if(config.isInFirstCycle()) {
            int count = config.getShowCycleSignDlgCount() + 1;
            config.setShowCycleSignDlgCount(count);
        } else {
            int count = config.getShowSignDlgCount() + 1;
            config.setShowSignDlgCount(count);
        }
    }

    public static int getSignDialogCount() {
        SignConfig config = ConfigManager.instance.get(SignConfig.class);
        if(config.isInFirstCycle()) {
            return config.getShowCycleSignDlgCount();
        } else {
            return config.getShowSignDlgCount();
        }
    }


    public static void incrementClickCount(String uid) {
        SignConfig.SignRecord sign = getSignRecord(uid);
        // getSignRecord may return a new record that is not yet in the map, so the save below is
        // what stores the incremented count.
        sign.count++;
        saveSignRecord(uid, sign);
    }

    /**
     * 当日弹窗次数，上次记录不在今天时清零
     */
    public static int getTodaySignCount(String uid) {
        SignConfig.SignRecord sign = getSignRecord(uid);
        long currentTimeMillis = System.currentTimeMillis();
        String todayDate = Util.Time.millis2String(currentTimeMillis, "yyyy-MM-dd");
        String signDate = Util.Time.millis2String(sign.lastTimeMillis, "yyyy-MM-dd");
        // Compares today with the day of the last recorded show. A record that was never shown has
        // lastTimeMillis 0, which formats to a past day, so its count resets.
        if (todayDate.equals(signDate)) {
            return ConfigManager.instance.get(SignConfig.class).getTodayCashDlgCount();
        } else {
            // Reading has a side effect: the stored daily count is zeroed once a new day begins,
            // so recordSign then starts from 0.
            ConfigManager.instance.get(SignConfig.class).setTodayCashDlgCount(0);
            return 0;
        }
    }

    public static int getClickCount(String uid) {
        SignConfig.SignRecord sign = getSignRecord(uid);
        return sign.count;
    }

    public static SignConfig.SignRecord getSignRecord(String uid) {
        SignConfig config = ConfigManager.instance.get(SignConfig.class);
        SignConfig.SignRecord sign = config.getUserSign().get(uid);

        // A missing uid gets a fresh default record that is not added to the map; callers that
        // change it must call saveSignRecord.
        if (sign == null) {
            sign = new SignConfig.SignRecord();
        }
        return sign;
    }

    public static boolean isSignedToday(String uid) {
        SignConfig.SignRecord sign = getSignRecord(uid);
        long currentTimeMillis = System.currentTimeMillis();
        String todayDate = Util.Time.millis2String(currentTimeMillis, "yyyy-MM-dd");
        // Uses the date field set by updateSignDate, not lastTimeMillis, so cash dialog shows do
        // not affect this result.
        String signDate = sign.date;
        return todayDate.equals(signDate);
    }

    /**
     * 判断福利签到今天是否已展示
     *
     * @return 今天已展示为true，否则为false
     */
    public static boolean isSignedTodayGlobal() {
        long currentTimeMillis = System.currentTimeMillis();
        String todayDate = Util.Time.millis2String(currentTimeMillis, "yyyy-MM-dd");
        // A single value shared by all users, not a per-uid value; it matches only if it was
        // stored as a yyyy-MM-dd string.
        String signDate = ConfigManager.instance.get(SignConfig.class).getLastWelfareSignShowTime();
        return todayDate.equals(signDate);
    }

    public static void recordSign(String uid) {
        SignConfig.SignRecord sign = getSignRecord(uid);
        int totalCount = ConfigManager.instance.get(SignConfig.class).getTotalCashDlgCount();
        // getTodaySignCount runs before the new lastTimeMillis is saved, so the first show on a
        // new day stores 1. For example, a user last shown yesterday with a daily count of 3 goes
        // 0+1 = 1, while the total goes from, say, 10 to 11.
        int currentCount = getTodaySignCount(uid) + 1;
        ConfigManager.instance.get(SignConfig.class).setTodayCashDlgCount(currentCount);
        totalCount+=1;
        ConfigManager.instance.get(SignConfig.class).setTotalCashDlgCount(totalCount);
        sign.lastTimeMillis = System.currentTimeMillis();
        saveSignRecord(uid, sign);
    }


    public static void updateSignDate(String uid) {
        long currentTimeMillis = System.currentTimeMillis();
        String todayDate = Util.Time.millis2String(currentTimeMillis, "yyyy-MM-dd");
        SignConfig.SignRecord sign = getSignRecord(uid);
        // Stores the day as yyyy-MM-dd, the same format isSignedToday compares against.
        sign.date = todayDate;
        saveSignRecord(uid, sign);
    }


    public static void saveSignRecord(String uid, SignConfig.SignRecord sign) {
        // Puts the record into the map returned by getUserSign; setUserSign is not called.
        ConfigManager.instance.get(SignConfig.class).getUserSign().put(uid, sign);
    }



}
