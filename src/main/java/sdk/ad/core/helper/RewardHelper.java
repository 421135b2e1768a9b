package sdk.ad.core.helper;

import android.text.TextUtils;

import com.evveza.common.YYUtils;

import sdk.ad.core.store.AdStore;

/**
 * The reward the user got today, kept in AdStore under today's date.
 */
public class RewardHelper {
    public static final String KEY_REWARD_INFO = "key_reward_info_";

    public static String getRewardInfo() {
        String info = AdStore.getString(KEY_REWARD_INFO + YYUtils.getSimpleDate());
        return TextUtils.isEmpty(info) ? null : info;
    }
}
