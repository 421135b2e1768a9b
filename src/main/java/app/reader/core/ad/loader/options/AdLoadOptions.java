package app.reader.core.ad.loader.options;

import app.ad.render.base.AdViewHost;
import app.reader.core.ad.response.AdResponse;

/**
 * What the app hands a chapter loader: it hears of the ad's view and of the ad's events.
 */
public interface AdLoadOptions {
    void onError(int code, String msg);

    void onContinuePeriod(int period);

    void onAdViewReady(AdViewHost host);

    void onAdShown(AdViewHost host);

    void onAdClicked(AdResponse response);

    void onAdClosed();
}
