package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.CashPopupConfig;
import app.prefs.SignHelper;
import app.prefs.UserCoinStore;

/**
 * The host app's part, run under Robolectric: creates the real classes, queues stand-in ads,
 * loads and shows them, and prints what happened. Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        System.out.println("example: start");
        prefs();
    }

    private void prefs() {
        UserCoinStore.setUserCoin("demo", 50);
        SignHelper.recordSign("demo");
        System.out.println("prefs: coins=" + UserCoinStore.getUserCoin("demo")
                + " cash popups today=" + SignHelper.getTodaySignCount("demo")
                + " popup allowed=" + CashPopupConfig.canShowPopup("demo"));
    }
}
