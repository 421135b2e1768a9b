package app.ad.render.base;

import android.view.View;

import ad.sdk.model.AdListener;

/**
 * A built ad view: the app attaches it, covers it and listens to its ad's events.
 */
public interface AdViewHost {
    void setAdEventListener(AdListener listener);

    default void setAdListener(AdListener listener) {
        setAdEventListener(listener);
    }

    void setCoverView(View coverView);

    void attach();
}
