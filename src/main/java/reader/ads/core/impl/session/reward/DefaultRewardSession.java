package reader.ads.core.impl.session.reward;

import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.session.pool.BaseAdPool;

/**
 * Reward session of the reader's own sites; its ads stay pooled until recycled.
 */
public class DefaultRewardSession extends BaseAdPool<AdResponse> {
}
