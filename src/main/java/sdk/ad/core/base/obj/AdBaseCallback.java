package sdk.ad.core.base.obj;

import sdk.ad.core.base.slot.AdSlot;

/**
 * Base of the callbacks through which loaded ads are handed over.
 */
public interface AdBaseCallback {
    void onAdLoaded(ad.sdk.AdResponse response);

    void onLoadFailed(int code, String msg, AdSlot slot);

    void reportLoadError(int code, String msg, AdSlot slot);
}
