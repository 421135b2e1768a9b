/* Stand-in for the ad client's load listener (app.ad.api.client). */
package app.ad.api.client.model.feed;

import java.util.List;

public interface NativeAdLoadListener {
    void onError(int adCode, String msg);

    void onAdLoaded(List<NativeAdData> ads);
}
