package ad.sdk.model;

import ad.sdk.AdResponse;

/**
 * Neither method touches its arguments, so no listener callback fires from here.
 */
public final class AdDispatcher {
    public static void notifyResponse(final AdListener listener, final AdResponse response) {
        // no-op
    }

    public static void notifyStart(final AdListener adListener) {
        // no-op
    }
}
