package app.ads.core.sdk.response.insert;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.api.sdk.model.feed.NativeAdData;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;

/**
 * An insert (interstitial) ad. show() uses the listener it is given, or else the one set before.
 */
public class InsertResponse extends AdResponse {
    public InsertListener listener;
    public ViewGroup view;

    public InsertResponse(AdObject adObject, NativeAdData ad) {
        super(adObject, ad);
    }

    public void setListener(InsertListener listener) {
        this.listener = listener;
    }

    public void show(Context context, InsertListener showListener) {
        view = render(context, null, null, showListener != null ? showListener : listener);
    }
}
