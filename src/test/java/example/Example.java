package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.LayoutInflater;

import com.evveza.adreader.databinding.ModuleFragmentMainPersonal2Binding;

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
        personalPage();
    }

    private void prefs() {
        UserCoinStore.setUserCoin("demo", 50);
        SignHelper.recordSign("demo");
        System.out.println("prefs: coins=" + UserCoinStore.getUserCoin("demo")
                + " cash popups today=" + SignHelper.getTodaySignCount("demo")
                + " popup allowed=" + CashPopupConfig.canShowPopup("demo"));
    }

    private void personalPage() {
        ModuleFragmentMainPersonal2Binding page = ModuleFragmentMainPersonal2Binding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        page.personUserGold.setText(String.valueOf(UserCoinStore.getUserCoin("demo")));
        System.out.println("personal page: root=" + page.getRoot().getClass().getSimpleName()
                + " gold=" + page.personUserGold.getText());
    }
}
