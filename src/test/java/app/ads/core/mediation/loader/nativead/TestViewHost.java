package app.ads.core.mediation.loader.nativead;

import android.view.View;

import ad.sdk.model.AdListener;
import app.ad.render.base.AdViewHost;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/** The host app's view host: records what the loader sets on it. */
public class TestViewHost implements AdViewHost {
    public AdListener listener;
    public View coverView;
    public boolean attached;

    public static TestViewHost renderInto(NativeAdContract ad) {
        TestViewHost host = new TestViewHost();
        ad.setFactory((context, nativeAd, listener) -> listener.onRendered(host));
        return host;
    }

    @Override
    public void setAdEventListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    @Override
    public void attach() {
        attached = true;
    }
}
