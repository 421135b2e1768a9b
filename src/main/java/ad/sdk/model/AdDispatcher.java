package ad.sdk.model;

import ad.sdk.AdResponse;

/**
 * Hands load events to the listener given: a start as a request, a response or a rendered ad as
 * loaded, a skip as a skip.
 */
public final class AdDispatcher {
    public static void notifyResponse(final AdListener listener, final AdResponse response) {
        listener.onAdLoaded(response);
    }

    public static void notifyStart(final AdListener adListener) {
        adListener.onAdRequest();
    }

    public static void dispatchSkipped(final AdListener listener) {
        listener.onAdSkip();
    }

    public static void dispatchRendered(final AdListener listener, final app.reader.core.ad.response.AdResponse response) {
        if (response instanceof AdResponse) listener.onAdLoaded((AdResponse) response);
    }
}
