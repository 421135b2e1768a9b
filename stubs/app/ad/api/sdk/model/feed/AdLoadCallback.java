/* Stand-in for the native ad network client's load callback (app.ad.api.sdk). */
package app.ad.api.sdk.model.feed;

import java.util.List;

public interface AdLoadCallback {
    void onError(int code, String message);

    void onAdLoaded(List<NativeAdData> list);
}
