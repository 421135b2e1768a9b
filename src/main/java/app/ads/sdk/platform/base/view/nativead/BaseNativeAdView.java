/*
 * The constructor adds the main view and a logo, collects the main view and this view as click
 * targets, and then tells the render listener the view is rendered. setAdEventListener registers
 * those views with the ad and forwards each SDK event to several methods of the app's listener. It
 * then reports success immediately. setCoverView adds an overlay, and attach reports exposure to
 * the ad.
 */
package app.ads.sdk.platform.base.view.nativead;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.model.AdListener;
import app.ad.render.base.AdRenderListener;
import app.ad.render.base.AdViewHost;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Shows a native ad's main view with its logo at the bottom end, sized by getLogoWidth/Height.
 */
public class BaseNativeAdView<T extends NativeAdContract> extends FrameLayout implements AdViewHost {
    public T nativeAd;
    public AdRenderListener listener;
    public ImageView logoView;
    public List<View> clickViews = new ArrayList<>();

    public BaseNativeAdView(Context context, T nativeAd, AdRenderListener listener) {
        super(context);
        this.nativeAd = nativeAd;
        this.listener = listener;
        View mainView = nativeAd.getMainView();
        // When there is no main view, the view holds only the logo, and this view is the only
        // click target.
        if (mainView != null) {
            addView(mainView);
            clickViews.add(mainView);
        }
        logoView = new ImageView(context);
        addView(logoView);
        // Runs after the logo is added, so the layout params are set on the attached child.
        layoutLogo();
        clickViews.add(this);
        if (listener != null) {
            // Called during construction, before any event listener is registered, so onRendered
            // cannot depend on setAdEventListener having run.
            listener.onRendered(this);
        }
    }

    public int getLogoWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    public int getLogoHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    public void layoutLogo() {
        logoView.setLayoutParams(new LayoutParams(getLogoWidth(), getLogoHeight(), Gravity.END | Gravity.BOTTOM));
    }

    @Override
    public void setAdEventListener(AdListener adListener) {
        // One wrapper response is built per call and passed to the show, close and success
        // callbacks, so all of them see the same object.
        AdResponse response = new AdResponse(new AdObject(nativeAd.getTitle(), nativeAd.getLayout(), nativeAd), null);
        nativeAd.registerViews(this, null, logoView, clickViews, null, null, new AdListener() {
            @Override
            public void onAdShow(ad.sdk.AdResponse ad) {
                // Show, click, error and close each reach three listener methods in this order;
                // every other event reaches one.
                adListener.onAdShow(ad);
                adListener.onShow(response);
                adListener.onAdShown(ad);
            }

            @Override
            public void onAdClick(ad.sdk.AdResponse ad) {
                adListener.onAdClick(ad);
                adListener.onClick();
                adListener.onAdClicked(ad);
            }

            @Override
            public void onAdError(int code, String message) {
                adListener.onAdError(code, message);
                adListener.onError(code, message);
                adListener.onAdFailed(code, message);
            }

            @Override
            public void onAdClose() {
                adListener.onAdClose();
                adListener.onClose(response);
                adListener.onAdClosed(nativeAd);
            }

            @Override
            public void onAdComplete() {
                adListener.onAdComplete();
            }

            @Override
            public void onStartDownload() {
                adListener.onStartDownload();
            }

            @Override
            public void onAdReward() {
                adListener.onAdReward();
            }

            @Override
            public void onAdReleased(ad.sdk.AdResponse ad) {
                adListener.onAdReleased(ad);
            }

            @Override
            public void onAdDismiss(ad.sdk.AdResponse ad) {
                adListener.onAdDismiss(ad);
            }
        });
        // Success is reported right after registration, before the ad has actually been shown.
        adListener.onSuccess(response);
    }

    @Override
    public void setCoverView(View coverView) {
        // A null cover is ignored. Because it is added last, the cover draws above the main view
        // and the logo.
        if (coverView != null) {
            addView(coverView);
        }
    }

    @Override
    public void attach() {
        // Exposure is reported when the host calls attach, not when the view reaches a window.
        nativeAd.reportExposure();
    }
}
