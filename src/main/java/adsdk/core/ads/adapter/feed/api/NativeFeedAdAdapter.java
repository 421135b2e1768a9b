/*
 * Wraps a third-party NativeAdData in the SDK's NativeAdRender so that feed slots can read its
 * content, pricing and layout, and can forward lifecycle and bidding events to it. Most getters
 * delegate to the wrapped ad when it is non-null and fall back to fixed defaults otherwise.
 * Several getters choose between the base class and the wrapped ad through isStandardSource, which
 * is false only for placements of type "yydsp". Ads whose own source is "yytsapi" hide the close
 * button, report no supported layout and use style 1. registerViews binds the views to the wrapped
 * ad and maps its download and install events onto the base class callbacks; release destroys the
 * wrapped ad before the base class releases.
 */
package adsdk.core.ads.adapter.feed.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adsdk.core.bidding.report.bean.AdPriceResult;
import adsdk.core.thirdparty.api.AdSourceChecker;
import adsdk.core.thirdparty.api.load.request.AdLoadRequest;
import adsdk.core.thirdparty.api.model.AdInfoModel;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;
import adsdk.core.thirdparty.api.model.nativead.NativeAdEventListener;
import app.ad.bridge.yde.NativeAdInfo;
import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.ads.base.helper.AdHelper;
import ad.sdk.model.AdListener;
import sdk.ad.core.base.obj.nativead.NativeAdRender;

public class NativeFeedAdAdapter extends NativeAdRender<NativeAdData, View> implements NativeAdInfo {

    public NativeFeedAdAdapter(NativeAdData nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public boolean isAutoClose() {
        if (nativeAd == null) {
            return false;
        }
        // Whether the ad closes automatically depends only on how the checker classifies the
        // source that the base class reports.
        return AdSourceChecker.getInstance().isAutoCloseSource(getSource());
    }

    @Override
    public boolean isShowCloseButton() {
        // Ads whose source is "yytsapi" never show a close button, whatever the base class
        // decides.
        if (isTsApiAd()) {
            return false;
        }
        return super.isShowCloseButton();
    }

    @Override
    public boolean isSkipEnabled() {
        if (nativeAd == null) {
            return false;
        }
        // Skipping is enabled only when the checker treats the slot's source and the wrapped ad's
        // own source as the same.
        return AdSourceChecker.getInstance().isSameSource(getSource(), nativeAd.getSource());
    }

    /**
     * 描述文案
     */
    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getDesc();
    }

    /**
     * 标题
     */
    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getTitle();
    }

    @Override
    public boolean isValid() {
        return nativeAd == null ? false : nativeAd.isValid();
    }

    @Override
    public String getAppPackage() {
        // Standard placements keep the base class value; only "yydsp" placements read the package
        // from the wrapped ad.
        if (isStandardSource()) {
            return super.getAppPackage();
        }
        return nativeAd == null ? "" : nativeAd.getAppPackage();
    }

    /**
     * 获取 YYAdAppInfo 对象
     */
    @Override
    public YYAdAppInfo getAppInfo() {
        // Returns null unless app info may be shown and both the wrapped ad and its ApiAppInfo
        // exist.
        if (canShowAppInfo() && nativeAd != null) {
            ApiAppInfo info = nativeAd.getApiAppInfo();
            if (info == null) {
                return null;
            }
            YYAdAppInfo appInfo = new YYAdAppInfo(info.cp, info.appName, info.authorName,
                    info.versionName, info.packageName);
            appInfo.setPermissionsUrl(info.permissionsUrl);
            Map<String, String> permissionsMap = info.permissionsMap;
            // The permissions map is set only when present, so a missing map leaves the app info's
            // own default in place.
            if (permissionsMap != null) {
                appInfo.setPermissionsMap(permissionsMap);
            }
            appInfo.setPrivacyAgreement(info.privacyAgreement);
            // An introduction URL takes precedence. Text is used only when the URL is empty, and
            // the text flag marks the value as plain text. If both are empty, no introduction is
            // set.
            if (!TextUtils.isEmpty(info.introduceUrl)) {
                appInfo.setIntroduce(info.introduceUrl);
            } else {
                if (!TextUtils.isEmpty(info.introduceText)) {
                    appInfo.setIntroduceTxt(true);
                    appInfo.setIntroduce(info.introduceText);
                }
            }
            appInfo.setApkSizeBytes(info.apkSize);
            return appInfo;
        }
        return null;
    }

    @Override
    public AdInfoModel getAdSource() {
        return nativeAd == null ? null : nativeAd.getAdSource();
    }

    @Override
    public String getButtonText() {
        return nativeAd == null ? "" : nativeAd.getButtonText();
    }

    @Override
    public String getIconText() {
        return nativeAd == null ? "" : nativeAd.getIconText();
    }

    @Override
    public String getImageUrl() {
        if (isStandardSource()) {
            return super.getImageUrl();
        }
        return nativeAd == null ? "" : nativeAd.getImageUrl();
    }

    @Override
    public String getSubtitle() {
        return nativeAd == null ? "" : nativeAd.getSubtitle();
    }

    @Override
    public int getStyle() {
        if (isTsApiAd()) {
            // Style 1 is forced for "yytsapi" ads; getStyleValue still exposes the wrapped ad's
            // raw style.
            return 1;
        }
        return super.getStyle();
    }

    @Override
    public int getStyleValue() {
        return nativeAd == null ? 0 : nativeAd.getStyle();
    }

    @Override
    public boolean isSupportedLayout() {
        if (isTsApiAd()) {
            return false;
        }
        return super.isSupportedLayout();
    }

    @Override
    public List<String> getImageUrls() {
        // A new empty list is returned when there is no wrapped ad, so callers can iterate without
        // a null check.
        return nativeAd == null ? new ArrayList<>() : nativeAd.getImageUrls();
    }

    @Override
    public boolean isAutoPlay() {
        if (isStandardSource()) {
            return super.isAutoPlay();
        }
        // With no wrapped ad, autoplay defaults to true rather than false.
        return nativeAd == null ? true : nativeAd.isAutoPlay();
    }

    @Override
    public boolean isVideoMuted() {
        return nativeAd == null ? false : nativeAd.isVideoMuted();
    }

    @Override
    public int getMaterialType() {
        return nativeAd == null ? 0 : nativeAd.getMaterialType();
    }

    @Override
    public int getDisplayType() {
        return nativeAd == null ? 0 : nativeAd.getDisplayType();
    }

    @Override
    public String getSourceType() {
        if (isStandardSource()) {
            return super.getSourceType();
        }
        // This is reached only when isStandardSource found a placement of type "yydsp", so it
        // returns that type.
        if (adSlot != null && adSlot.adRequest != null && adSlot.adRequest.adPlacement != null) {
            return adSlot.adRequest.adPlacement.placementType;
        }
        return "";
    }

    @Override
    public boolean canShowCloseButton() {
        if (isTsApiAd()) {
            return false;
        }
        return super.canShowCloseButton();
    }

    @Override
    public boolean isPriceValid() {
        if (nativeAd == null) {
            return false;
        }
        // The price is valid when the current price does not exceed the ad's price. For example,
        // current 80 with price 100 is valid, while current 120 with price 100 is not.
        return nativeAd.getCurrentPrice() <= nativeAd.getPrice();
    }

    @Override
    public int getSortWeight() {
        if (isStandardSource()) {
            return super.getSortWeight();
        }
        // With no wrapped ad, the sort weight defaults to 100.
        return nativeAd == null ? 100 : nativeAd.getSortWeight();
    }

    @Override
    public int getPriority() {
        return nativeAd == null ? 0 : nativeAd.getPriority();
    }

    @Override
    public int getPriority2() {
        if (isStandardSource()) {
            return super.getPriority2();
        }
        return nativeAd == null ? 100 : nativeAd.getPriority2();
    }

    @Override
    public boolean isTsApiAd() {
        // True only when the wrapped ad reports the exact source string "yytsapi".
        return nativeAd == null ? false : nativeAd.getSource().equals("yytsapi");
    }

    @Override
    public void onAdExposed() {
        // Exposure is reported before the null check, so it is recorded even without a wrapped ad.
        AdHelper.reportExposure(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.onExposed();
    }

    @Override
    public void onAdRecycled() {
        // A recycle is only reported; the wrapped ad is not notified.
        AdHelper.reportRecycle(this);
    }

    @Override
    public void onAdClicked() {
        AdHelper.reportClick(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.onClicked();
    }

    @Override
    public void attachView(View view) {
        // The view is bound through AdHelper even when there is no wrapped ad to attach it to.
        AdHelper.bindView(this, view);
        if (nativeAd == null) {
            return;
        }
        nativeAd.attachView(view);
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public boolean isCloseDisabled() {
        return false;
    }

    @Override
    public boolean isSelfRender() {
        return true;
    }

    @Override
    public Bitmap createAdLogo(Context context) {
        return null;
    }

    @Override
    public View getLogoView() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getCurrentPrice() {
        return nativeAd == null ? 0 : nativeAd.getCurrentPrice();
    }

    @Override
    public int getPrice() {
        return nativeAd == null ? 0 : nativeAd.getPrice();
    }

    @Override
    public void notifyBidPrice(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyBidPrice(price);
    }

    @Override
    public void reportBidWin(int price, int type, String winAd, AdPriceResult result) {
        if (nativeAd == null) {
            return;
        }
        // A type of 2 is passed through as 2, and any other type is sent as 1. For example, a type
        // of 0 or 3 reports 1.
        if (type == 2) {
            nativeAd.reportBidResult(price, 2, winAd);
        } else {
            nativeAd.reportBidResult(price, 1, winAd);
        }
    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public View createAdView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        int layoutType;
        int layout = getLayout();
        // Layouts 230, 232 and 302 give layoutType 2, and every other layout gives 1. For example,
        // 232 gives 2 and 100 gives 1.
        if (layout == 230 || layout == 232 || layout == 302) {
            layoutType = 2;
        } else {
            layoutType = 1;
        }
        // The request records whether Wi-Fi is connected at the moment the view is created.
        AdLoadRequest request = new AdLoadRequest.Builder()
                .wifiOnly(Util.Network.isWifiConnected())
                .layoutType(layoutType)
                .build();
        return nativeAd.createView(context, request);
    }

    @Override
    public void registerViews(View rootView, View mediaView, View closeView, List<View> clickViews,
                              List<View> creativeViews, List<View> directDownloadViews,
                              AdListener listener) {
        // Base registration always runs first, even when there is no wrapped ad to bind.
        super.registerViews(rootView, mediaView, closeView,
                clickViews, creativeViews, directDownloadViews, listener);

        if (nativeAd == null) {
            return;
        }

        nativeAd.bindViews(rootView, mediaView, closeView,
                clickViews, creativeViews, directDownloadViews,
                new NativeAdEventListener() {
                    @Override
                    public void onStartDownload() {
                        // Download start is forwarded to the listener field held by the base
                        // class.
                        NativeFeedAdAdapter.this.listener.onStartDownload();
                    }

                    @Override
                    public void onDownloadPaused() {
                        // A paused download is reported to the base class as a close.
                        onClose();
                    }

                    @Override
                    public void onDownloadInfoReady() {
                        try {
                            if (nativeAd != null) {
                                // The wrapped ad's inspectRepeat is copied into the ad response
                                // before onShow runs. Any exception is printed and swallowed, so
                                // it never escapes back into the wrapped ad's callback.
                                getAdObject().getAdResponse().inspectRepeat = nativeAd.getInspectRepeat();
                            }
                            onShow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadCompleted() {
                        // A completed download is reported as a reward.
                        onReward();
                    }

                    @Override
                    public void onInstallStarted() {
                        // The start of an install is reported as a click.
                        onClick();
                    }

                    // Progress, cancellation and finished installs are ignored.
                    @Override
                    public void onProgressChanged(int progress) {
                    }

                    @Override
                    public void onDownloadCancelled() {
                    }

                    @Override
                    public void onInstallFinished() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        NativeFeedAdAdapter.this.onError(code, message);
                    }
                });

        // rootView must be non-null, because its context is read here. The earlier null return
        // guarantees that nativeAd is set when prepareDownloadTracking uses it.
        prepareDownloadTracking(rootView.getContext());
    }

    private void prepareDownloadTracking(Context context) {
        // Tracking is prepared only for muted ads whose response has auto-download turned off.
        if (isVideoMuted() && !getAdObject().getAdResponse().autoDownload) {
            nativeAd.prepareDownloadTracking(context);
        }
    }

    private boolean isStandardSource() {
        if (adSlot != null && adSlot.adRequest != null && adSlot.adRequest.adPlacement != null) {
            // A missing slot, request or placement counts as standard; only the type "yydsp" makes
            // this false.
            return !"yydsp".equals(adSlot.adRequest.adPlacement.placementType);
        }
        return true;
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public void release() {
        // The wrapped ad is destroyed before the base class releases its own state.
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.release();
    }
}
