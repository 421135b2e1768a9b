package app.reader.core.ad.response.detail;

import android.app.Activity;

import app.reader.core.ad.render.detail.DetailAdView;
import app.reader.core.ad.response.AdResponse;

/**
 * A detail ad: loading it builds its view in the given activity.
 */
public class DetailAdResponse implements AdResponse {

    public interface ViewCallback {
        void onViewReady(DetailAdView view);
    }

    public void loadDetailAd(Activity activity, ViewCallback callback) {
        callback.onViewReady(new DetailAdView(activity, this));
    }
}
