package app.ads.core.sdk.render.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.sdk.response.splash.SplashListener;
import app.ads.core.sdk.response.splash.SplashResponse;

/**
 * Shows one splash response: its cover view is laid over the ad, its listener gets the ad's events.
 */
public class SplashLoadRequest {
    public final Context context;
    public final SplashResponse response;
    public View coverView;
    public ViewGroup view;

    public SplashLoadRequest(Context context, SplashResponse response) {
        this.context = context;
        this.response = response;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    /**
     * With replace false, a listener already set on the response is kept.
     */
    public void setListener(boolean replace, SplashListener listener) {
        if (replace || response.listener == null) {
            response.listener = listener;
        }
    }

    public void load() {
        view = response.render(context, coverView);
    }
}
