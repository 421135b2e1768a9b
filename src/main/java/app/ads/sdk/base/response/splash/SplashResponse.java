package app.ads.sdk.base.response.splash;

import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.base.response.AdResponse;

/**
 * An SDK splash ad, also shown as a feed ad.
 */
public class SplashResponse extends AdResponse {
    public SplashResponse(AdObject adObject) {
        super(adObject);
    }
}
