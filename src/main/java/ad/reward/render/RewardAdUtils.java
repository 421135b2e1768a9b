package ad.reward.render;

/**
 * Static entry point for binding a reward callback; it holds no state.
 */
public final class RewardAdUtils {
	/**
	 * 绑定激励视频回调
	 *
	 * @param callback 回调接口
	 */
	public static void bindRewardCallback(final RewardAdCallback callback) {
	}
}
