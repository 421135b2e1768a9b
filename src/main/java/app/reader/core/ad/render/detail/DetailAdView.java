/*
 * Frame view for a detail ad that forwards its own click, attach, close and failure to a single
 * AdListener, passing along the DetailAdResponse it was built with. Either setter replaces that
 * one listener, and every event is dropped while none is set.
 */
package app.reader.core.ad.render.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.sdk.model.AdListener;
import app.ad.render.base.AdViewHost;
import app.reader.core.ad.response.detail.DetailAdListener;
import app.reader.core.ad.response.detail.DetailAdResponse;

/**
 * The view of a detail ad; it tells its listener when it is shown, clicked, closed or fails.
 */
public class DetailAdView extends FrameLayout implements AdViewHost {
    private final DetailAdResponse response;
    private AdListener listener;

    public DetailAdView(Context context, DetailAdResponse response) {
        super(context);
        this.response = response;
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(response);
        });
    }

    /**
     * Shares the slot with setAdEventListener, so whichever setter runs last wins.
     */
    public void setDetailAdListener(DetailAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdEventListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCoverView(View coverView) {
        if (coverView != null) addView(coverView);
    }

    @Override
    public void attach() {
        if (listener != null) listener.onAdShown(response);
    }

    public void close() {
        // The view leaves its parent before the closed callback runs; a view with no ViewGroup
        // parent is only reported.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onAdClosed(response);
    }

    public void fail(int code, String message) {
        if (listener != null) listener.onAdFailed(code, message);
    }
}
