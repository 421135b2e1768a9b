/*
 * Exercises SignHelper's counters, all backed by the SignConfig from ConfigManager.instance. These
 * are sign dialog counts that switch with the first-cycle flag, and a per-uid sign record whose
 * today count restarts on a new day while the total cash dialog count keeps rising. It also covers
 * per-uid sign dates and click counts beside one global signed-today date.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evveza.common.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.config.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SignHelperTest {

    private final SignConfig config = ConfigManager.instance.get(SignConfig.class);

    @Test
    public void dialogCountFollowsFirstCycleFlag() {
        SignHelper.incrementSignDialogCount();
        SignHelper.incrementSignDialogCount();
        assertEquals(2, SignHelper.getSignDialogCount());

        // Setting the first-cycle flag makes getSignDialogCount read the cycle count, which starts
        // at 0. The next increment reaches only that count, so showSignDlgCount stays at the 2
        // from before.
        config.setInFirstCycle(true);
        assertEquals(0, SignHelper.getSignDialogCount());
        SignHelper.incrementSignDialogCount();
        assertEquals(1, SignHelper.getSignDialogCount());
        assertEquals(1, config.getShowCycleSignDlgCount());
        assertEquals(2, config.getShowSignDlgCount());
    }

    @Test
    public void recordSignResetsTodayCountOnNewDayAndKeepsTotal() {
        SignConfig.SignRecord old = new SignConfig.SignRecord();
        // A record two days old makes the next recordSign start a new day, so the today count
        // becomes 1, not 3 + 1. Each call still adds one to the total: 7 + 2 = 9.
        old.lastTimeMillis = System.currentTimeMillis() - 2 * 24 * 3600_000L;
        SignHelper.saveSignRecord("u1", old);
        config.setTodayCashDlgCount(3);
        config.setTotalCashDlgCount(7);

        SignHelper.recordSign("u1");
        assertEquals(1, SignHelper.getTodaySignCount("u1"));
        SignHelper.recordSign("u1");
        assertEquals(2, SignHelper.getTodaySignCount("u1"));
        assertEquals(9, config.getTotalCashDlgCount());
    }

    @Test
    public void signedTodayAndClickCountsPerUid() {
        assertFalse(SignHelper.isSignedToday("u1"));
        // Sign dates are kept per uid, so marking u1 leaves u2 unsigned.
        SignHelper.updateSignDate("u1");
        assertTrue(SignHelper.isSignedToday("u1"));
        assertFalse(SignHelper.isSignedToday("u2"));

        assertFalse(SignHelper.isSignedTodayGlobal());
        // The global check turns true once lastWelfareSignShowTime holds today's date as a
        // yyyy-MM-dd string.
        config.setLastWelfareSignShowTime(Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        assertTrue(SignHelper.isSignedTodayGlobal());

        // Click counts are kept per uid and leave u1's sign date untouched.
        SignHelper.incrementClickCount("u1");
        SignHelper.incrementClickCount("u1");
        SignHelper.incrementClickCount("u2");
        assertEquals(2, SignHelper.getClickCount("u1"));
        assertEquals(1, SignHelper.getClickCount("u2"));
        assertTrue(SignHelper.isSignedToday("u1"));
    }
}
