/*
 * Renders an AdResponse for the reward source and forwards lifecycle calls to the wrapped
 * nativeAd. The constructor copies style, material, behavior, cp, request id and eCPM from the
 * inner AdObject and marks the slot in use. Exposure, clicks, price changes and bid results are
 * passed through when a wrapped ad exists. Closing takes two steps: onViewClosed forwards the
 * close and schedules a main-thread task 500 ms later. That task releases resources, sets the
 * status state to 2 and sends one close notification. Most content getters return null, 0 or
 * false.
 */
package ads.reward.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import app.ads.bidding.report.model.AdPriceResult;
import app.ads.sdk.base.handler.event.AdEventListener;
import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.base.response.AdResponse;
import ad.sdk.model.AdListener;
import sdk.ad.core.base.obj.nativead.NativeAdRender;
import app.common.util.executor.ExecutorUtils;

public class RewardNativeAd extends NativeAdRender<AdResponse, View> {
    private boolean pending = false;
    /**
     * Set once by markClosed, after which no further close notification is sent.
     */
    public boolean closed = false;

    public RewardNativeAd(AdResponse adObject) {
        // The response, its AdObject and that object's slot must all be non-null, or construction
        // throws before any field is set.
        super(adObject, adObject.getAdObject().getSlot().getSourceName());
        AdObject innerAdObject = adObject.getAdObject();
        setStyle(innerAdObject.getStyle());
        setMaterial(innerAdObject.getMaterial());
        setBehavior(innerAdObject.getBehavior());
        setCp(innerAdObject.getCp());
        setRequestId(innerAdObject.getRequestId());
        setEcpm(innerAdObject.getEcpm());
        // The slot is marked in use as soon as the render exists, before any view is bound.
        adSlot.inUse = true;
    }

    /**
     * Set to null on close so no activity reference survives a closed ad.
     */
    public WeakReference<Activity> activityRef;
    /**
     * RewardAdProvider sets this to a RewardAdStub right after construction.
     */
    public AdEventListener eventListener;

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    private void markClosed() {
        // The first call sets closed, notifies the listener if one is set and clears activityRef;
        // any later call returns at once.
        if (closed) return;
        closed = true;
        if (listener != null) listener.onAdClosed(nativeAd);
        activityRef = null;
    }

    private void scheduleDelayedClose() {
        // Runs on the main dispatcher 500 ms after onViewClosed, so close handling happens after
        // that call has returned.
        ExecutorUtils.postDelayed(Dispatcher.MAIN, () -> {
            onDelayedClose();
        }, 500L);
    }

    /**
     * 处理关闭延迟后的操作
     */
    private void onDelayedClose() {
        // When nativeAd is null, release and the state change are skipped, but markClosed still
        // runs and the listener is still notified.
        if (nativeAd != null) {
            nativeAd.releaseResources();
            nativeAd.getAdObject().getStatus().state = 2;
        }
        markClosed();
    }

    private void refreshView() {
        onShow();
    }

    private void checkPending() {
        if (nativeAd != null && pending) {
        }
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) return false;
        return nativeAd.isValid();
    }

    @Override
    public void registerViews(View adView, View closeView, View effectiveView, List<View> clickList,
                              List<View> exposeList, List<View> directList, AdListener adListener) {
        super.registerViews(adView, closeView, effectiveView, clickList, exposeList, directList, adListener);
    }

    @Override
    public void bindView(View adView) {
        // Copies this ad's click flag onto the wrapped ad. Click position and click info are
        // copied only when the position is non-zero, so a zero position leaves the wrapped ad's
        // values unchanged.
        if (nativeAd != null) {
            nativeAd.attachView(adView);
            nativeAd.getAdObject().getStatus().clickFlag = this.getAdObject().getStatus().clickFlag;
            if (this.getAdObject().getStatus().clickPosition != 0) {
                nativeAd.getAdObject().getStatus().clickPosition = this.getAdObject().getStatus().clickPosition;
                nativeAd.getAdObject().setClickInfo(this.getAdObject().getClickInfo());
            }
        }
        // Scheduled 800 ms later on the main dispatcher whether or not a wrapped ad is present.
        ExecutorUtils.postDelayed(Dispatcher.MAIN, () -> {
            checkPending();
        }, 800L);
    }

    /**
     * 获取底部导航栏高度
     */
    public int getNavBarHeight(Context context) {
        WindowManager wm;
        // An Activity supplies its own window manager; any other context falls back to the system
        // window service.
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        // With no window manager the height is 0.
        if (wm == null) return 0;

        Display display = wm.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        // Below API 17 the real metrics stay zero. Real minus usable is then negative for both
        // height and width, so the result is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realMetrics);
        }

        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;

        DisplayMetrics usableMetrics = new DisplayMetrics();
        display.getMetrics(usableMetrics);

        int usableHeight = usableMetrics.heightPixels;
        int usableWidth = usableMetrics.widthPixels;

        // Portrait example: real 1080x2400 and usable 1080x2256 give 144. Landscape with a side
        // bar: real 2400x1080 and usable 2256x1080 give a height difference of 0, so the width
        // difference of 144 is returned.
        int diffHeight = realHeight - usableHeight;
        if (diffHeight > 0) {
            return diffHeight;
        } else {
            return Math.max(realWidth - usableWidth, 0);
        }
    }

    @Override
    public void setBidResult(int winPrice, int lossReason, String adnId, AdPriceResult priceResult) {
        if (nativeAd != null) {
            nativeAd.setBidResult(winPrice, lossReason, adnId, priceResult);
        }
    }

    @Override
    public void onViewExposed() {
        if (nativeAd != null) {
            nativeAd.onViewExposed();
        }
        checkPending();
    }

    @Override
    public void onViewClicked() {
        if (nativeAd != null) {
            nativeAd.onViewClicked();
        }
    }

    @Override
    public void onPriceChanged(int price) {
        if (nativeAd != null) {
            nativeAd.onPriceChanged(price);
        }
    }

    @Override
    public int getAdType3() {
        if (nativeAd == null) return 0;
        return nativeAd.getAdObject().getAdType3();
    }

    @Override
    public void onViewClosed() {
        if (nativeAd != null) {
            nativeAd.onViewClosed();
        }
        // Each call schedules another delayed close, but the closed flag limits the listener
        // notification to one.
        scheduleDelayedClose();
    }

    /**
     * This and the getters below provide no logo, title, text, images, app info or views of their
     * own; they return null, 0 or false.
     */
    @Override
    public View getLogoView() {
        return null;
    }

    @Override
    public Bitmap createAdLogo(Context context) {
        return null;
    }

    @Override
    public boolean isShowCloseButton() {
        return false;
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public View createAdView(Context container) {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isSupportedLayout() {
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isVideoMuted() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }
}
