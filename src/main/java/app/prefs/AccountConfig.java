/*
 * Declares the account_conf preference store, which holds three string-to-integer maps: user
 * amount, user coin and coin change. Each map has a getter and a setter bound to the same key.
 * UserCoinStore reads the first two maps per uid.
 */
package app.prefs;

import java.util.Map;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "account_conf")
public interface AccountConfig {

    @PrefGet(name = "user_amount")
    Map<String, Integer> getUserAmount();

    @PrefSet(name = "user_amount")
    void setUserAmount(Map<String, Integer> userAmount);

    @PrefGet(name = "user_coin")
    Map<String, Integer> getUserCoin();

    @PrefSet(name = "user_coin")
    void setUserCoin(Map<String, Integer> userCoin);

    @PrefGet(name = "coin_change")
    Map<String, Integer> getCoinChange();

    @PrefSet(name = "coin_change")
    void setCoinChange(Map<String, Integer> coinChange);
}
