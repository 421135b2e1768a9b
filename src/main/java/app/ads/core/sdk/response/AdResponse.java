package app.ads.core.sdk.response;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.api.sdk.model.feed.NativeAdEventListener;
import app.ad.api.sdk.view.option.AdLoadRequest;
import app.ads.core.sdk.response.insert.InsertListener;

/**
 * One ad handed to a loader. Splash and insert responses wrap the network's ad; a native response
 * carries its native ad in the AdObject.
 */
public class AdResponse {
    public final AdObject adObject;
    public final NativeAdData ad;
    public boolean shown;

    public AdResponse(AdObject adObject, NativeAdData ad) {
        this.adObject = adObject;
        this.ad = ad;
    }

    public AdObject getAdObject() {
        return adObject;
    }

    public void markShown() {
        shown = true;
    }

    /**
     * Puts the network ad's view, then the cover view, into the container (a new one when null),
     * sends the ad's events to the listener and reports success.
     */
    protected ViewGroup render(Context context, ViewGroup container, View coverView, InsertListener listener) {
        ViewGroup root = container != null ? container : new FrameLayout(context);
        View adView = ad.createAdView(context, new AdLoadRequest());
        root.addView(adView);
        if (coverView != null) {
            root.addView(coverView);
        }
        ad.registerViews(root, null, null, Collections.singletonList(adView), null, null, new NativeAdEventListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
                listener.onFinish();
            }

            @Override
            public void onShow() {
                listener.onShow(AdResponse.this);
            }

            @Override
            public void onProgress(int current) {
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onClose() {
                listener.onClose(AdResponse.this);
            }

            @Override
            public void onStartDownload() {
                listener.onStartDownload();
            }

            @Override
            public void onReward() {
            }
        });
        listener.onSuccess(this);
        return root;
    }
}
