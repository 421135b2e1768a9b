/*
 * Adapts one loaded NativeAdData to the NativeAdRender and NativeAdInfo contracts, so the shared
 * render code can drive any native ad through the same interface. Most getters and lifecycle calls
 * forward to the wrapped nativeAd and return a fixed default when it is null. Source-key checks
 * ("yytsapi", "yueyoukuaiyingyong") and the "yydsp" placement type decide whether a method defers
 * to the base class or answers itself. registerViews binds the caller's views to the ad and sends
 * the ad's events back into this render's own show, click, close, error and reward handling.
 */
package app.ad.load.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.bridge.yde.NativeAdInfo;
import ad.sdk.model.AdListener;
import app.ad.bidding.report.bean.AdPriceResult;
import app.ad.api.client.AdSourceChecker;
import app.ad.api.client.view.option.AdLoadRequest;
import app.ad.api.client.model.AdInfoModel;
import app.ad.api.client.model.feed.NativeAdData;
import app.ad.api.client.model.feed.NativeAdEventListener;
import app.ad.core.base.slot.AdSlot;
import app.ad.core.base.render.AdHelper;
import sdk.ad.core.base.obj.nativead.NativeAdRender;

public class NativeAdWrapper extends NativeAdRender<NativeAdData, View> implements NativeAdInfo {
    public NativeAdWrapper(NativeAdData ad, AdSlot slot) {
        super(ad, slot);
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public void startVideo() {
        // The helper is notified before the null check, so it runs even when there is no ad to
        // start.
        AdHelper.onVideoStart(this);
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.startVideo();
    }

    @Override
    public void stopVideo() {
        AdHelper.onVideoStop(this);
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.stopVideo();
    }

    @Override
    public void bindView(View mediaView) {
        // Binding goes through AdHelper first even when nativeAd is null.
        AdHelper.bindViewHelper(this, mediaView);
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.attachView(mediaView);
    }

    @Override
    public void pause() {
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.onResume();
    }

    @Override
    public void destroy() {
        // The wrapped ad is destroyed before the base class releases its own state.
        if (this.nativeAd != null) {
            this.nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public int getAdType2() {
        // Ads from the "yytsapi" source always report type 1; others use the base value.
        if (isYytsAdSource()) {
            return 1;
        }
        return super.getAdType2();
    }

    @Override
    public boolean isDirectDownloadAllowed() {
        if (isYytsAdSource()) {
            return false;
        }
        return super.isDirectDownloadAllowed();
    }

    @Override
    public List<String> getImageUrls() {
        if (this.nativeAd == null) {
            return new ArrayList<>();
        }
        return this.nativeAd.getImageUrls();
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isSkipEnabled() {
        if (this.nativeAd == null) {
            return false;
        }
        // True only when the source key this render holds and the wrapped ad's own source key are
        // judged the same by AdSourceChecker.
        return AdSourceChecker.getInstance().isSameSource(getSourceKey(), this.nativeAd.getSourceKey());
    }

    @Override
    public boolean isAutoClose() {
        if (this.nativeAd == null) {
            return false;
        }
        return AdSourceChecker.getInstance().isAutoCloseSource(getSourceKey());
    }

    @Override
    public boolean isShowCloseButton() {
        // Both "yytsapi" ads and the "yueyoukuaiyingyong" source hide the close button.
        if (isYytsAdSource()) {
            return false;
        }
        if ("yueyoukuaiyingyong".equals(getSourceKey())) {
            return false;
        }
        return super.isShowCloseButton();
    }

    @Override
    public boolean canOpenLandingPage() {
        // The "yueyoukuaiyingyong" source never opens a landing page; others defer to AdHelper.
        if ("yueyoukuaiyingyong".equals(getSourceKey())) {
            return false;
        }
        return AdHelper.checkLandingPage(this);
    }

    @Override
    public boolean isYytsAdSource() {
        // Reads the wrapped ad's key, not getSourceKey(), so a null ad reads as false and every
        // override that checks this falls through to the base class.
        if (this.nativeAd == null) {
            return false;
        }
        return "yytsapi".equals(this.nativeAd.getSourceKey());
    }

    @Override
    public boolean isEmbeddedAllowed() {
        if (isYytsAdSource()) {
            return false;
        }
        return super.isEmbeddedAllowed();
    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public String getAdSourceType() {
        // For "yydsp" placements this returns the placement type itself, which is then "yydsp".
        if (isNotYydspType()) {
            return super.getAdSourceType();
        }
        if (this.adSlot != null && this.adSlot.request != null && this.adSlot.request.placement != null) {
            return this.adSlot.request.placement.type;
        }
        return "";
    }

    @Override
    public int getMaxDuration() {
        // Outside "yydsp" the base value is used; within it a missing ad reports 100.
        if (isNotYydspType()) {
            return super.getMaxDuration();
        }
        if (this.nativeAd == null) {
            return 100;
        }
        return this.nativeAd.getMaxDuration();
    }

    @Override
    public int getMaxProgress() {
        if (isNotYydspType()) {
            return super.getMaxProgress();
        }
        if (this.nativeAd == null) {
            return 100;
        }
        return this.nativeAd.getMaxProgress();
    }

    @Override
    public String getSource() {
        if (isNotYydspType()) {
            return super.getSource();
        }
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getSource();
    }

    /**
     * Outside "yydsp" the base decides; within it a missing ad counts as playable.
     */
    @Override
    public boolean isPlayable() {
        if (isNotYydspType()) {
            return super.isPlayable();
        }
        if (this.nativeAd == null) {
            return true;
        }
        return this.nativeAd.isPlayable();
    }

    @Override
    public String getDesc() {
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getDesc();
    }

    @Override
    public String getTitle() {
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getTitle();
    }

    @Override
    public boolean isValid() {
        if (this.nativeAd == null) {
            return false;
        }
        return this.nativeAd.isValid();
    }

    @Override
    public String getSourceDescription() {
        // For "yydsp" placements the description comes from the ad's getSourceDesc.
        if (isNotYydspType()) {
            return super.getSourceDescription();
        }
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getSourceDesc();
    }

    @Override
    public void markExposed() {
        AdHelper.recordExposure(this);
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
    public View createAdView(Context context) {
        // A missing ad yields no view, so callers must handle null.
        if (this.nativeAd == null) {
            return null;
        }
        int rowCount = 1;
        int style = getLayout();
        // Layouts 230, 232 and 302 request two rows; every other layout requests one.
        if (style == 230 || style == 232 || style == 302) {
            rowCount = 2;
        }
        // The Wi-Fi flag is read at the moment the view is built, not when the ad loaded.
        AdLoadRequest request = new AdLoadRequest.Builder().setWifiOnly(Util.Network.isWifiConnected()).setRowCount(rowCount).build();
        return this.nativeAd.buildAdView(context, request);
    }

    @Override
    public String getSubtitle() {
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getSubtitleText();
    }

    @Override
    public boolean isVideoMuted() {
        if (this.nativeAd == null) {
            return false;
        }
        return this.nativeAd.isVideoMuted();
    }

    @Override
    public boolean isPlayComplete() {
        if (this.nativeAd == null) {
            return false;
        }
        return this.nativeAd.getDuration() <= this.nativeAd.getHeight();
    }

    @Override
    public void registerViews(View container, View videoView, View createdAdView, List<View> targetViews, List<View> creativeViews, List<View> downloadViews, AdListener adListener) {
        // The base class registers first; the wrapped ad is bound only when present.
        super.registerViews(container, videoView, createdAdView, targetViews, creativeViews, downloadViews, adListener);
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.bindViews(container, videoView, createdAdView, targetViews, creativeViews, downloadViews, new NativeAdEventListener() {
            @Override
            public void onShow() {
                try {
                    // The ad's inspect count is copied into the ad data before onShow runs.
                    if (NativeAdWrapper.this.nativeAd != null) {
                        NativeAdWrapper.this.getAdObject().getAdData().inspectRepeat = NativeAdWrapper.this.nativeAd.getInspectCount();
                    }
                    NativeAdWrapper.this.onShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick() {
                NativeAdWrapper.this.onClick();
            }

            @Override
            public void onClose() {
                NativeAdWrapper.this.onClose();
            }

            // Video completion, progress and play events are received but ignored.
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(int code, String msg) {
                NativeAdWrapper.this.onError(code, msg);
            }

            @Override
            public void onReward() {
                NativeAdWrapper.this.onReward();
            }

            @Override
            public void onStartDownload() {
                // Download start goes straight to the listener field rather than a method on this
                // class.
                NativeAdWrapper.this.listener.onStartDownload();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onVideoPlay() {
            }
        });
        // Reached only after the null return above, which showAdDialog relies on since it
        // dereferences nativeAd.
        showAdDialog(container.getContext());
    }

    /**
     * Shows the ad's dialog only when the video is muted and the ad data says no dialog has been
     * shown yet.
     */
    private void showAdDialog(final Context context) {
        if (isVideoMuted() && !getAdObject().getAdData().dialogShown) {
            this.nativeAd.showDialog(context);
        }
    }

    /**
     * True when any link in the slot-request-placement chain is null or the placement type is not
     * "yydsp"; the getters above use it to defer to the base class.
     */
    private boolean isNotYydspType() {
        return this.adSlot == null || this.adSlot.request == null || this.adSlot.request.placement == null || !"yydsp".equals(this.adSlot.request.placement.type);
    }

    /**
     * The price result argument is not forwarded; only price, mapped type and cp reach the ad.
     */
    @Override
    public void reportBidWin(int price, int type, String cp, AdPriceResult result) {
        if (this.nativeAd == null) {
            return;
        }
        // A type of 2 is forwarded as 2; every other value is forwarded as 1.
        if (type == 2) {
            this.nativeAd.reportBid(price, 2, cp);
        } else {
            this.nativeAd.reportBid(price, 1, cp);
        }
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        ApiAppInfo apiAppInfo;
        // Returns null when app info is unavailable, there is no ad, or the ad has no app info.
        if (!isAppInfoAvailable() || this.nativeAd == null || (apiAppInfo = this.nativeAd.getApiAppInfo()) == null) {
            return null;
        }
        // Copies the ad's app details into YYAdAppInfo, keeping the permissions map only when it
        // is present.
        YYAdAppInfo ydAppData = new YYAdAppInfo(apiAppInfo.cp, apiAppInfo.appName, apiAppInfo.authorName, apiAppInfo.versionName, apiAppInfo.packageName);
        ydAppData.setPermissionsUrl(apiAppInfo.permissionsUrl);
        if (apiAppInfo.permissionsMap != null) {
            ydAppData.setPermissionsMap(apiAppInfo.permissionsMap);
        }
        ydAppData.setPrivacyAgreement(apiAppInfo.privacyAgreement);
        // An introduction URL wins over introduction text; text is used only when the URL is empty
        // and is flagged as text.
        if (!TextUtils.isEmpty(apiAppInfo.introduceUrl)) {
            ydAppData.setIntroduce(apiAppInfo.introduceUrl);
        } else if (!TextUtils.isEmpty(apiAppInfo.introduceText)) {
            ydAppData.setIntroduceTxt(true);
            ydAppData.setIntroduce(apiAppInfo.introduceText);
        }
        ydAppData.setApkSizeBytes(apiAppInfo.apkSize);
        return ydAppData;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public int getPriority() {
        if (this.nativeAd == null) {
            return 0;
        }
        return this.nativeAd.getPriority();
    }

    @Override
    public String getIconText() {
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getIconText();
    }

    @Override
    public int getStyle() {
        if (this.nativeAd == null) {
            return 0;
        }
        return this.nativeAd.getStyle();
    }

    @Override
    public int getHeight() {
        if (this.nativeAd == null) {
            return 0;
        }
        return this.nativeAd.getHeight();
    }

    @Override
    public AdInfoModel getAdSource() {
        if (this.nativeAd == null) {
            return null;
        }
        return this.nativeAd.getAdSource();
    }

    @Override
    public String getButtonText() {
        if (this.nativeAd == null) {
            return "";
        }
        return this.nativeAd.getButtonText();
    }

    @Override
    public void reportPrice(int price) {
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.reportPrice(price);
    }

    @Override
    public int getShownCount() {
        if (this.nativeAd == null) {
            return 0;
        }
        // "yytsapi" ads use the count kept by the base class; others ask the wrapped ad.
        if ("yytsapi".equals(this.nativeAd.getSourceKey())) {
            return super.getShownCount();
        }
        return this.nativeAd.getShownCount();
    }

    @Override
    public int getDisplayType() {
        if (this.nativeAd == null) {
            return 0;
        }
        return this.nativeAd.getDisplayType();
    }

    @Override
    public int getDuration() {
        if (this.nativeAd == null) {
            return 0;
        }
        return this.nativeAd.getDuration();
    }

    @Override
    public boolean isDeepLink() {
        return false;
    }
}
