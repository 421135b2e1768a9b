package reader.ads.core.base.response.insert;

import android.app.Activity;

import reader.ads.core.base.response.AdResponse;

/**
 * An insert (interstitial) ad.
 */
public interface InsertResponse extends AdResponse {
    void show(Activity activity, InsertListener listener);

    /**
     * Whether its shows are counted by AdTracker.
     */
    boolean shouldTrack();
}
