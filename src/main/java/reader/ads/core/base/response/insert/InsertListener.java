package reader.ads.core.base.response.insert;

import ad.sdk.model.AdListener;
import reader.ads.core.base.response.AdResponse;

/**
 * Events of an insert ad shown in place of a reward video; onRewardGranted grants the reward.
 */
public interface InsertListener extends AdListener {
    void onStart();

    void onAdShow(AdResponse response);

    void onResponse(AdResponse response);

    void onError(int code, String message);

    void onCache();

    void onClose(AdResponse response);

    void onEnd();

    void onRewardGranted(AdResponse response);
}
