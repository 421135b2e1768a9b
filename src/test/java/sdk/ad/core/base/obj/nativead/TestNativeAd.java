package sdk.ad.core.base.obj.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.ad.core.base.slot.AdSlot;

/**
 * Smallest concrete native render for tests: a text view, its app info and images set by the test.
 */
public class TestNativeAd extends NativeAdRender<String, View> {
    public YYAdAppInfo appInfo;
    public List<String> imageUrls = new ArrayList<>();

    public TestNativeAd(String ad, AdSlot slot) {
        super(ad, slot);
    }

    @Override
    public View createAdView(Context context) {
        TextView view = new TextView(context);
        view.setText(nativeAd);
        return view;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getIconText() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getPromotionUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return nativeAd;
    }

    @Override
    public String getDesc() {
        return "";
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
