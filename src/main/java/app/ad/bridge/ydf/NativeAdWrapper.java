/*
 * Adapts a loaded NativeAdData to the render and NativeAdInfo contracts used by the display layer.
 * Most getters forward to the wrapped ad and return a neutral default, such as an empty string, 0,
 * false or null, when it is absent. Source name, price level, brand, icon URL, video flag and
 * progress limit read the wrapped ad only when the slot's placement source is "yydsp"; otherwise
 * they defer to the base class. View registration, click, exposure and release pair a shared
 * AdHelper or base-class step with a pass-through to the wrapped ad. The wrapped ad's events are
 * routed back into the wrapper's own handlers.
 */
package app.ad.bridge.ydf;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.AdInfoModel;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.api.sdk.model.feed.NativeAdEventListener;
import app.ad.api.sdk.view.option.AdLoadRequest;
import app.ad.mix.base.response.AdHelper;
import sdk.ad.core.base.obj.nativead.NativeAdRender;
import ad.sdk.model.AdListener;
import app.ad.mix.base.slot.AdSlot;
import app.ad.bridge.yde.NativeAdInfo;
import app.ad.report.bidding.bean.AdPriceResult;

/**
 * The constructor hands the ad and slot to the base class, which exposes them as nativeAd and
 * adSlot. Each method that touches nativeAd checks it for null first.
 */
public class NativeAdWrapper extends NativeAdRender<NativeAdData, View> implements NativeAdInfo {

    public NativeAdWrapper(NativeAdData nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Opens the app detail page only when the video is muted and the ad info does not need a logo.
     * A missing wrapped ad counts as not muted, so nothing opens.
     */
    private void openAppDetail(Context context) {
        if (!isVideoMuted() || getAdObject().getAdInfo().needLogo) return;
        nativeAd.openAppDetail(context);
    }

    /**
     * Returns true unless the placement source is exactly "yydsp". A null slot, request or
     * placement also counts as not yydsp.
     */
    private boolean isNotYydspSource() {
        return !(adSlot != null && adSlot.request != null && adSlot.request.placement != null &&
                "yydsp".equals(adSlot.request.placement.sourceName));
    }

    @Override
    public boolean isAutoClose() {
        if (nativeAd == null)
            return false;
        // Auto-close is decided by AdSourceChecker from the info model, not by the wrapped ad.
        return AdSourceChecker.getInstance().isAutoCloseEnabled(getAdInfoModel());
    }

    @Override
    public String getAdSourceName() {
        if (isNotYydspSource())
            return super.getAdSourceName();

        // Reached only for yydsp, so this returns the placement's source name, which is "yydsp".
        if (adSlot != null && adSlot.request != null && adSlot.request.placement != null) {
            return adSlot.request.placement.sourceName;
        }
        return "";
    }

    @Override
    public int getPriceLevel() {
        if (isNotYydspSource())
            return super.getPriceLevel();
        // With no wrapped ad, a yydsp slot reports price level 100.
        if (nativeAd == null)
            return 100;
        return nativeAd.getPriceLevel();
    }

    @Override
    public String getBrand() {
        if (isNotYydspSource())
            return super.getBrand();

        if (nativeAd == null)
            return "";
        return nativeAd.getBrand();
    }

    @Override
    public boolean isSkipEnabled() {
        if (nativeAd == null)
            return false;
        // Skip permission comes from AdSourceChecker, keyed by the info model and the ad's cp
        // value.
        return AdSourceChecker.getInstance().isSkipEnabled(getAdInfoModel(), nativeAd.getCp());
    }

    @Override
    public String getDesc() {
        if (nativeAd == null)
            return "";
        return nativeAd.getDesc();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null)
            return "";
        return nativeAd.getTitle();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null)
            return false;
        return nativeAd.isValid();
    }

    @Override
    public String getIconUrl() {
        if (isNotYydspSource())
            return super.getIconUrl();

        if (nativeAd == null)
            return "";
        return nativeAd.getIconUrl();
    }

    @Override
    public Bitmap createAdLogo(Context context) {
        return null;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isNativeRender() {
        return true;
    }

    @Override
    public View createAdView(Context context) {
        if (nativeAd == null)
            return null;
        int layout = getLayout();
        // layouts 230, 232 and 302 use show style 2
        int showStyle = 1;
        if (layout == 230 ||
                layout == 232 ||
                layout == 302) {
            showStyle = 2;
        }
        // The request carries the current Wi-Fi state and the chosen show style; all other layouts
        // keep show style 1.
        AdLoadRequest adLoadRequest = new AdLoadRequest.Builder()
                .setWifi(Util.Network.isWifiConnected())
                .setShowStyle(showStyle).build();
        return nativeAd.createAdView(context, adLoadRequest);
    }

    @Override
    public String getSubtitle() {
        if (nativeAd == null)
            return "";
        return nativeAd.getSubtitle();
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public boolean isShowCloseButton2() {
        return false;
    }

    @Override
    public void registerViews(View rootView, View videoView, View buttonView, List<View> clickList, List<View> creativeList, List<View> directDownloadList, AdListener listener) {
        // Base registration runs first, so the base class registers the views even when there is
        // no wrapped ad.
        super.registerViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, listener);
        if (nativeAd == null)
            return;
        // Relays the wrapped ad's events to the wrapper's own handlers; video start, video end and
        // progress events are ignored.
        nativeAd.registerViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, new NativeAdEventListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onShow() {
                try {
                    // The inspect count is copied into the ad info before onShow runs, and any
                    // exception is printed and swallowed inside the callback.
                    if (nativeAd != null)
                        getAdObject().getAdInfo().inspectRepeat = nativeAd.getInspectCount();
                    NativeAdWrapper.this.onShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int current) {
            }

            @Override
            public void onClick() {
                NativeAdWrapper.this.onClick();
            }

            @Override
            public void onError(int code, String msg) {
                NativeAdWrapper.this.onError(code, msg);
            }

            @Override
            public void onClose() {
                NativeAdWrapper.this.onClose();
            }

            @Override
            public void onStartDownload() {
                // Download start goes straight to the listener field rather than through a wrapper
                // method.
                NativeAdWrapper.this.listener.onStartDownload();
            }

            @Override
            public void onReward() {
                NativeAdWrapper.this.onReward();
            }
        });
        // Runs after both registrations and takes its context from the root view.
        openAppDetail(rootView.getContext());
    }

    @Override
    public void pause() {
        if (nativeAd == null)
            return;
        nativeAd.onPause();
    }

    @Override
    public void registerViews(View container) {
        // AdHelper registers the view event before the null check, so it runs even without a
        // wrapped ad.
        AdHelper.registerViewEvent(this, container);
        if (nativeAd == null)
            return;
        nativeAd.registerViews(container);
    }

    @Override
    public void resume() {
        if (nativeAd == null)
            return;
        nativeAd.onResume();
    }

    @Override
    public void notifyWin(int ecpm, int platform, String adn, AdPriceResult result) {
        if (nativeAd == null)
            return;
        // Platform 2 is passed on as 2; any other value, for example 0 or 3, is sent as 1. The
        // result argument is not used.
        if (platform == 2) {
            nativeAd.notifyWin(ecpm, 2, adn);
        } else {
            nativeAd.notifyWin(ecpm, 1, adn);
        }
    }

    @Override
    public void release() {
        // The wrapped ad is destroyed before the base class releases its own state.
        if (nativeAd != null)
            nativeAd.onDestroy();
        super.release();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        YYAdAppInfo info = null;
        // Returns null when app info is disabled, when there is no wrapped ad, or when the ad has
        // no app info.
        if (!isAppInfoEnabled())
            return null;
        if (nativeAd != null) {
            ApiAppInfo appInfo = nativeAd.getAppInfo();
            if (appInfo == null)
                return null;
            info = new YYAdAppInfo(appInfo.cp, appInfo.appName, appInfo.authorName, appInfo.versionName,
                    appInfo.packageName);

            info.setPermissionsUrl(appInfo.permissionsUrl);
            // The permissions map is copied only when it is present.
            if (appInfo.permissionsMap != null) {
                info.setPermissionsMap(appInfo.permissionsMap);
            }
            info.setPrivacyAgreement(appInfo.privacyAgreement);
            // An introduce URL takes precedence over introduce text. Text is stored with the text
            // flag set, and if both are empty no introduction is set.
            if (!TextUtils.isEmpty(appInfo.introduceUrl)) {
                info.setIntroduce(appInfo.introduceUrl);
            } else if (!TextUtils.isEmpty(appInfo.introduceText)) {
                info.setIntroduceTxt(true);
                info.setIntroduce(appInfo.introduceText);
            }
            info.setApkSizeBytes(appInfo.apkSize);
        }
        return info;
    }

    @Override
    public int getPriority() {
        return nativeAd == null ? 0 : nativeAd.getPriority();
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public View getLogoView() {
        return null;
    }

    @Override
    public String getIconText() {
        return nativeAd == null ? "" : nativeAd.getIconText();
    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public int getStyle() {
        return nativeAd == null ? 0 : nativeAd.getStyle();
    }

    @Override
    public int getImageMode() {
        return nativeAd == null ? 0 : nativeAd.getImageMode();
    }

    @Override
    public AdInfoModel getAdSource() {
        return nativeAd == null ? null : nativeAd.getAdSource();
    }

    @Override
    public void handleClick() {
        AdHelper.handleClickEvent(this);
        if (nativeAd == null)
            return;
        nativeAd.handleClick();
    }

    @Override
    public List<String> getImageUrls() {
        // With no wrapped ad this returns a fresh empty list instead of null.
        return nativeAd == null ? new ArrayList<String>() : nativeAd.getImageUrls();
    }

    @Override
    public void reportExposure2() {
        AdHelper.reportExposureEvent(this);
        if (nativeAd == null)
            return;
        nativeAd.reportExposure2();
    }

    @Override
    public void sendBidPrice(int price) {
        if (nativeAd == null)
            return;
        nativeAd.sendBidPrice(price);
    }

    @Override
    public int getInteractionType() {
        return nativeAd == null ? 0 : nativeAd.getInteractionType();
    }

    @Override
    public int getDisplayType() {
        return nativeAd == null ? 0 : nativeAd.getDisplayType();
    }

    @Override
    public int getDuration() {
        return nativeAd == null ? 0 : nativeAd.getDuration();
    }

    @Override
    public boolean isVideoAd() {
        if (isNotYydspSource())
            return super.isVideoAd();

        // For yydsp, a missing wrapped ad counts as a video ad.
        return nativeAd == null || nativeAd.isVideoAd();
    }

    @Override
    public void reportImpression() {
        AdHelper.reportImpressionEvent(this);
    }

    @Override
    public boolean isVideoMuted() {
        return nativeAd != null && nativeAd.isVideoMuted();
    }

    @Override
    public boolean isPriceBelowThreshold() {
        // True when ecpm is at or below the slot's bid floor; for example, ecpm 50 against a floor
        // of 50 gives true. The slot is cast to AdSlot to read bidFloor.
        return nativeAd != null && nativeAd.getEcpm() <= ((AdSlot) adSlot).bidFloor;
    }

    @Override
    public int getVideoProgressLimit() {
        if (isNotYydspSource())
            return super.getVideoProgressLimit();

        // With no wrapped ad, a yydsp slot gets a progress limit of 100.
        return nativeAd == null ? 100 : nativeAd.getVideoProgressLimit();
    }
}
