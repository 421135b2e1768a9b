/*
 * Gives per-uid read and write access to the amount and coin maps in AccountConfig. Getters return
 * 0 when a uid has no entry, so a missing user looks the same as a zero balance. Setters put the
 * value into the map the getter returns and do not call the AccountConfig setters.
 */
package app.prefs;

import java.util.Map;

import app.base.config.ConfigManager;

public final class UserCoinStore {
    /**
     * 获取用户金额
     *
     * @param uid 用户uid
     */
    public static int getUserAmount(String uid) {
        Integer amount = ConfigManager.instance.get(AccountConfig.class).getUserAmount().get(uid);
        // A null entry means the uid was never set; it is turned into 0 so that unboxing below
        // cannot throw.
        if (amount == null) {
            return 0;
        }
        return amount;
    }

    /**
     * 设置用户金额
     *
     * @param uid    用户ID
     * @param amount 金额
     */
    public static void setUserAmount(String uid, int amount) {
        Map<String, Integer> userAmountMap = ConfigManager.instance.get(AccountConfig.class).getUserAmount();
        userAmountMap.put(uid, amount);
    }

    public static int getUserCoin(String uid) {
        Integer coin = ConfigManager.instance.get(AccountConfig.class).getUserCoin().get(uid);
        if (coin == null) {
            return 0;
        }
        return coin;
    }

    public static void setUserCoin(String uid, int coin) {
        Map<String, Integer> userCoinMap = ConfigManager.instance.get(AccountConfig.class).getUserCoin();
        userCoinMap.put(uid, coin);
    }
}
