package app.ads.core.sdk.response.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

import app.ad.api.sdk.model.feed.NativeAdData;
import app.ads.core.sdk.render.splash.SplashLoadRequest;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;

/**
 * A splash ad. show() hands a SplashLoadRequest to the caller, which sets the cover view and
 * listener and then loads it into the container (a new one when null).
 */
public class SplashResponse extends AdResponse {
    public ViewGroup container;
    public SplashListener listener;

    public SplashResponse(AdObject adObject, NativeAdData ad) {
        super(adObject, ad);
    }

    public void setListener(ViewGroup container, SplashListener listener) {
        this.container = container;
        this.listener = listener;
    }

    public void show(Context context, Consumer<SplashLoadRequest> callback) {
        callback.accept(new SplashLoadRequest(context, this));
    }

    public ViewGroup render(Context context, View coverView) {
        return render(context, container, coverView, listener);
    }
}
