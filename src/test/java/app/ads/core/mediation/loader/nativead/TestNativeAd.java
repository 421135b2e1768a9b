package app.ads.core.mediation.loader.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.List;

import ad.sdk.model.AdListener;
import app.ad.render.base.AdViewHost;
import sdk.ad.core.base.obj.nativead.NativeAdRender;

/** Smallest native ad on the program's NativeAdRender; its factory hands out one recording view host. */
public class TestNativeAd extends NativeAdRender<String, View> {
    public final Host host = new Host();

    public TestNativeAd(String title) {
        super(title, null);
        setFactory((context, ad, listener) -> listener.onRendered(host));
    }

    public static class Host implements AdViewHost {
        public AdListener listener;
        public View coverView;
        public boolean attached;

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

    @Override
    public View createAdView(Context context) {
        return new View(context);
    }

    @Override
    public String getTitle() {
        return nativeAd;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public View getLogoView() {
        return null;
    }

    @Override
    public Bitmap createAdLogo(Context context) {
        return null;
    }
}
