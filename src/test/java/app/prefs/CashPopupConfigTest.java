/*
 * Checks CashPopupConfig.canShowPopup for uid u1 against two sets of inputs. One is four limits
 * kept in the cash_popup_cfg shared preferences; the other is the popup history kept through
 * SignHelper and SignConfig. Each case writes the limits, backdates the last sign record and sets
 * the today and total cash dialog counts before it asks, so the answer reflects both inputs.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.config.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class CashPopupConfigTest {

    private static final long MINUTE = 60_000L;
    /**
     * DAY works out to 24 * 60 * 60,000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * Counts set on this SignConfig come from ConfigManager.instance, so each lastPopup call
     * overwrites what the previous one set.
     */
    private final SignConfig sign = ConfigManager.instance.get(SignConfig.class);

    /**
     * apply() updates the in-memory preferences at once, so a canShowPopup call right after it
     * sees the new caps and gaps.
     */
    private void limits(int today, int total, int minutes, int days) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cash_popup_cfg", Context.MODE_PRIVATE).edit()
                .putInt("todayPopupCnt", today).putInt("totalPopupCnt", total)
                .putInt("todayPopupInterval", minutes).putInt("intervalDay", days).apply();
    }

    private void lastPopup(long agoMillis, int todayCount, int totalCount) {
        SignConfig.SignRecord record = new SignConfig.SignRecord();
        record.lastTimeMillis = System.currentTimeMillis() - agoMillis;
        SignHelper.saveSignRecord("u1", record);
        sign.setTodayCashDlgCount(todayCount);
        sign.setTotalCashDlgCount(totalCount);
    }

    @Test
    public void todayAndTotalCaps() {
        limits(2, 5, 0, 0);
        // With caps of 2 per day and 5 in total, counts of 1 and 4 pass, but reaching either cap
        // exactly blocks.
        lastPopup(1000, 1, 4);
        assertTrue(CashPopupConfig.canShowPopup("u1"));
        lastPopup(1000, 2, 4);
        assertFalse(CashPopupConfig.canShowPopup("u1"));
        lastPopup(1000, 1, 5);
        assertFalse(CashPopupConfig.canShowPopup("u1"));

        // With zero counts, a cap of 0 still blocks, so zero means no popups rather than no limit.
        lastPopup(1000, 0, 0);
        limits(0, 5, 0, 0);
        assertFalse(CashPopupConfig.canShowPopup("u1"));
        limits(2, 0, 0, 0);
        assertFalse(CashPopupConfig.canShowPopup("u1"));
    }

    @Test
    public void minuteAndDayIntervals() {
        limits(2, 5, 30, 0);
        // A 30-minute gap blocks a popup 29 minutes after the last one and allows it at 31.
        lastPopup(29 * MINUTE, 0, 0);
        assertFalse(CashPopupConfig.canShowPopup("u1"));
        lastPopup(31 * MINUTE, 0, 0);
        assertTrue(CashPopupConfig.canShowPopup("u1"));

        limits(2, 5, 0, 2);
        // A 2-day gap still blocks with the record 2 * DAY back and allows it at 3 * DAY.
        lastPopup(2 * DAY, 0, 0);
        assertFalse(CashPopupConfig.canShowPopup("u1"));
        lastPopup(3 * DAY, 0, 0);
        assertTrue(CashPopupConfig.canShowPopup("u1"));
    }
}
