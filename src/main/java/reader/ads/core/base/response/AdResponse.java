package reader.ads.core.base.response;

import ad.sdk.model.AdListener;
import sdk.ad.core.reward.RewardInfo;

/**
 * An ad the reader shows: its ad data, and the listener it reports to besides its show callback.
 */
public interface AdResponse extends ad.sdk.AdResponse {

    default AdItem getItem() {
        return new AdItem(getAdObject().getCp(), getAdObject().getEcpm(), new RewardInfo());
    }

    /**
     * The responses here report only to the callback passed to their show, so there is no other
     * listener to set.
     */
    default void setListener(AdListener listener) {
    }
}
