/*
 * Serves one site's ad requests through the session base. fetch asks the network source for a
 * single ad, wraps each loaded entry as a splash or insert response, and passes the list to
 * deliver; a load error goes to fail instead. Native ads bound by other loaders skip the network
 * and are delivered as plain responses. Set splash mode and the splash hook before loading,
 * because fetch reads both when it builds the request and again when results arrive.
 */
package app.ads.core.mediation.pool.site;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.AdLoadCallback;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.api.sdk.request.AdRequestParams;
import app.ads.core.sdk.loader.AdRequestBuilder;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;
import app.ads.core.sdk.response.insert.InsertResponse;
import app.ads.core.sdk.response.splash.SplashResponse;
import app.ads.core.sdk.session.AdSession;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Session of one site: loads its splash and insert ads from the ad network (display type 1 is a
 * splash, any other an insert) and takes the native ads that native loaders bind to it. In splash
 * mode it asks for splash ads and hands a loaded splash to the splash hook before the loader.
 */
public class SiteAdLoader extends AdSession<AdResponse> {
    public static final int DISPLAY_SPLASH = 1;
    public static final int DISPLAY_INSERT = 2;

    public boolean splashMode;
    public Consumer<SplashResponse> onSplashResponse;

    public SiteAdLoader(int siteId) {
        super(siteId);
    }

    public void setSplashMode(boolean splashMode) {
        this.splashMode = splashMode;
    }

    public void setOnSplashResponse(Consumer<SplashResponse> onSplashResponse) {
        this.onSplashResponse = onSplashResponse;
    }

    public boolean isReady() {
        // Being ready requires both the session's ready state and at least one held response.
        return state == STATE_READY && !responses.isEmpty();
    }

    /**
     * Back from a page the shown splash opened: the splash is finished.
     */
    public void handleActivityResult(Activity activity, Intent intent) {
        // Every held splash response that has a listener is told it has finished, not just the
        // first one.
        for (AdResponse response : responses) {
            if (response instanceof SplashResponse && ((SplashResponse) response).listener != null) {
                ((SplashResponse) response).listener.onFinish();
            }
        }
    }

    @Override
    protected void fetch(Context context, AdRequestBuilder request) {
        // The slot id is the request's ad site id written as text, and exactly one ad is asked
        // for.
        AdRequestParams params = new AdRequestParams.Builder()
                .setSlotId(String.valueOf(request.adSiteId))
                .setCount(1)
                .setDisplayType(splashMode ? DISPLAY_SPLASH : DISPLAY_INSERT)
                .setExtras(request.extra)
                .build();
        AdSourceChecker.getInstance().request(params).load(context, params, new AdLoadCallback() {
            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }

            @Override
            public void onAdLoaded(List<NativeAdData> list) {
                List<AdResponse> ads = new ArrayList<>();
                for (NativeAdData data : list) {
                    AdObject adObject = new AdObject(data.getTitle(), data.getStyle(), null);
                    // Each response follows the display type its loaded ad reports rather than the
                    // mode that was requested, so one list can contain both kinds.
                    ads.add(data.getDisplayType() == DISPLAY_SPLASH ? new SplashResponse(adObject, data)
                            : new InsertResponse(adObject, data));
                }
                // Only the first response is checked: it reaches the hook before deliver when it
                // is a splash, so a list that starts with an insert never calls the hook.
                if (splashMode && onSplashResponse != null && ads.get(0) instanceof SplashResponse) {
                    onSplashResponse.accept((SplashResponse) ads.get(0));
                }
                deliver(ads);
            }
        });
    }

    @Override
    public void bindClickViews(List<NativeAdContract> nativeAds) {
        List<AdResponse> ads = new ArrayList<>();
        for (NativeAdContract ad : nativeAds) {
            // The native ad's layout becomes the AdObject size, and the network ad stays null for
            // these responses.
            ads.add(new AdResponse(new AdObject(ad.getTitle(), ad.getLayout(), ad), null));
        }
        // An empty input list delivers nothing, so the session receives no call.
        if (!ads.isEmpty()) {
            deliver(ads);
        }
    }
}
