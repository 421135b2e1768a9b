/*
 * Decides whether the cash popup may be shown to a user by checking four limits from the
 * cash_popup_cfg config: a daily count, a lifetime count, a minimum gap in minutes and a gap in
 * days. canShowPopup takes today's count from SignHelper.getTodaySignCount, the lifetime count
 * from SignConfig, and the last show time from the user's SignRecord. It returns true only when
 * all four checks pass. The check also has a side effect: getTodaySignCount zeroes the stored
 * daily count when the last record is from another day. The fields carry Gson names that match the
 * PrefGet/PrefSet keys.
 */
package app.prefs;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.util.Util;

import app.base.config.ConfigManager;
import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "cash_popup_cfg")
public class CashPopupConfig {
     @SerializedName("todayPopupCnt")
     public int todayPopupCount;
     @SerializedName("totalPopupCnt")
     public int totalPopupCount;
     @SerializedName("todayPopupInterval")
     public int todayPopupInterval;
     @SerializedName("intervalDay")
     public int intervalDay;

     /**
      * 是否满足当日次数、总次数、间隔分钟和间隔天数的弹窗条件
      */
     public static boolean canShowPopup(String uid) {
          CashPopupConfig popup = ConfigManager.instance.get(CashPopupConfig.class);
          int todaySignCount = SignHelper.getTodaySignCount(uid);
          int todayMaxCount = popup.getTodayPopupCount();
          // A daily limit of 0 blocks the popup whenever today's count is 0 or more.
          if (todaySignCount >= todayMaxCount) {
               return false;
          }

          int totalSignCount = ConfigManager.instance.get(SignConfig.class).getTotalCashDlgCount();
          int totalMaxCount = popup.getTotalPopupCount();
          if (totalSignCount >= totalMaxCount) {
               return false;
          }

          SignConfig.SignRecord signRecord = SignHelper.getSignRecord(uid);
          long lastTime = signRecord.lastTimeMillis;
          long currentTimeMillis = System.currentTimeMillis();
          long inter = currentTimeMillis - lastTime;
          int interval = popup.getTodayPopupInterval();
          // The interval is in minutes. For example, 30 gives 1,800,000 ms, so a show 20 minutes
          // after the last one is refused. The L suffix keeps the product in long arithmetic. A
          // user with no record has lastTimeMillis 0, so the gap is huge and this check passes.
          if (inter < interval * 60000L) {
               return false;
          }

          int dayInterval = popup.getIntervalDay();
          boolean isInDayInterval = false;
          long nowDayMills = Util.Time.getDayStartTimeMillis(currentTimeMillis);
          long lastSignDayMillis = Util.Time.getDayStartTimeMillis(lastTime);

          // Passes at once when the last record is from the same calendar day, or when the day gap
          // is zero or negative.
          isInDayInterval = nowDayMills == lastSignDayMillis || dayInterval <= 0;

          if (!isInDayInterval) {
               long dayStartGapMillis = nowDayMills - lastSignDayMillis;
               // Otherwise the two day starts must be at least intervalDay+1 days apart. With
               // intervalDay 2 and a last record on Monday, Thursday (3 days later) passes and
               // Wednesday (2 days later) does not.
               if (dayStartGapMillis >= (dayInterval + 1) * 24L * 60 * 60 * 1000) {
                    isInDayInterval = true;
               }
          }

          return isInDayInterval;
     }


     @PrefGet(name = "totalPopupCnt")
     public int getTotalPopupCount() {
          return totalPopupCount;
     }

     @PrefSet(name = "totalPopupCnt")
     public void setTotalPopupCount(int totalPopupCount) {
          this.totalPopupCount = totalPopupCount;
     }

     @PrefGet(name = "intervalDay")
     public int getIntervalDay() {
          return intervalDay;
     }

     @PrefSet(name = "intervalDay")
     public void setIntervalDay(int intervalDay) {
          this.intervalDay = intervalDay;
     }

     @PrefGet(name = "todayPopupCnt")
     public int getTodayPopupCount() {
          return todayPopupCount;
     }

     @PrefSet(name = "todayPopupCnt")
     public void setTodayPopupCount(int todayPopupCount) {
          this.todayPopupCount = todayPopupCount;
     }

     @PrefGet(name = "todayPopupInterval")
     public int getTodayPopupInterval() {
          return todayPopupInterval;
     }

     @PrefSet(name = "todayPopupInterval")
     public void setTodayPopupInterval(int todayPopupInterval) {
          this.todayPopupInterval = todayPopupInterval;
     }
}
