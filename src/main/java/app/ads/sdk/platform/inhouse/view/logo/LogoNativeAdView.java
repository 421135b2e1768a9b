/*
 * A logo view for NativeAdInfo that reports the logo width from the ad's style value and the
 * height from its priority value. After base layout, it loads the icon URL into logoView when one
 * is set. It then pins logoView to the bottom-end corner at a fixed height.
 */
package app.ads.sdk.platform.inhouse.view.logo;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import app.ad.render.base.AdRenderListener;
import app.ads.sdk.platform.base.view.nativead.BaseNativeAdView;
import app.ad.bridge.yde.NativeAdInfo;

public class LogoNativeAdView extends BaseNativeAdView<NativeAdInfo> {
    public LogoNativeAdView(Context context, NativeAdInfo nativeAd, AdRenderListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLogoWidth() {
        return nativeAd.getStyle();
    }

    @Override
    public int getLogoHeight() {
        return nativeAd.getPriority();
    }

    @Override
    public void layoutLogo() {
        super.layoutLogo();
        // TextUtils.isEmpty covers both null and empty, so either one skips the image load and
        // leaves logoView as base layout left it.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoView);
        }
        // These params replace any set by base layout. The height is fixed at 11 dp in pixels, and
        // with adjustViewBounds the wrap-content width follows the image's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0f));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.setMarginEnd(0);
        logoView.setLayoutParams(layoutParams);
        logoView.setAdjustViewBounds(true);
    }
}
