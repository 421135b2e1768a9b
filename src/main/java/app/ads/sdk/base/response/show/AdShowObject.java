package app.ads.sdk.base.response.show;

import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.base.response.AdResponse;

/**
 * An SDK ad handed to a show.
 */
public class AdShowObject extends AdResponse {
    public AdShowObject(AdObject adObject) {
        super(adObject);
    }
}
