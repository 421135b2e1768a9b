/*
 * Writes amounts and coins per uid through UserCoinStore, then reads them back from the store and
 * from the AccountConfig of a newly built ConfigManager.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.config.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class UserCoinStoreTest {

    @Test
    public void amountsAndCoinsPerUidSurviveRestart() {
        // A uid with nothing stored reads as 0, for amounts and coins alike.
        assertEquals(0, UserCoinStore.getUserAmount("u1"));
        UserCoinStore.setUserAmount("u1", 120);
        UserCoinStore.setUserAmount("u2", 5);
        UserCoinStore.setUserCoin("u1", 900);

        assertEquals(120, UserCoinStore.getUserAmount("u1"));
        assertEquals(5, UserCoinStore.getUserAmount("u2"));
        assertEquals(900, UserCoinStore.getUserCoin("u1"));
        assertEquals(0, UserCoinStore.getUserCoin("u2"));

        // A fresh ConfigManager sees the same uid-keyed maps, so the values were persisted, not
        // only held by ConfigManager.instance.
        AccountConfig restarted = new ConfigManager().get(AccountConfig.class);
        assertEquals(Integer.valueOf(120), restarted.getUserAmount().get("u1"));
        assertEquals(Integer.valueOf(900), restarted.getUserCoin().get("u1"));
    }
}
