package reader.ads.core.impl.session.reward;

import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.session.AdSession;

/**
 * Reward session served by an ad SDK.
 */
public class SdkRewardSession extends AdSession<AdResponse> {
}
