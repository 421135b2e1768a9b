/*
 * Defines the ad handed to the app. Implementations supply the event callbacks, the ad object and
 * the auto-close and click-disabled flags. Everything else has a default: state rules go through
 * AdHelper, view binding goes to the core helper, getters read the ad object or its AdState, and
 * the rest return fixed values. Many defaults only call another default, so overriding the base
 * method also changes every alias an implementation leaves alone.
 */
package ad.sdk;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.ads.bidding.report.model.AdPriceResult;

import ad.sdk.model.AdState;
import ad.sdk.model.ViewInfo;
import sdk.ad.core.base.obj.AdObject;

/**
 * An ad handed to the app: its events, its views and its lifecycle. The getters and hooks that
 * only some ads have default to plain values read from the ad's state.
 */
public interface AdResponse extends app.reader.core.ad.response.AdResponse {

    /**
     * Every state-reading default dereferences this object, so a null here makes those defaults
     * throw.
     */
    AdObject getAdObject();

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);

    void onSkip();

    void onReward();

    void onAdReleased();

    void dismiss();

    boolean isAutoClose();

    boolean isClickDisabled();

    default boolean isShowCloseButton() {
        return true;
    }

    default boolean isSupportedLayout() {
        return true;
    }

    default boolean canShow() {
        return AdHelper.canShow(this);
    }

    default boolean isValid() {
        return AdHelper.isValid(this);
    }

    default boolean isExpired() {
        return AdHelper.isExpired(this);
    }

    default boolean isShowing() {
        return AdHelper.isShowing(this);
    }

    default boolean isClicked() {
        return AdHelper.isClicked(this);
    }

    default boolean isAppAd() {
        return AdHelper.isAppAd(this);
    }

    /**
     * context is passed on, but AdHelper.show does not read it.
     */
    default void show(Context context) {
        AdHelper.show(this, context);
    }

    default void pause() {
        AdHelper.pause(this);
    }

    default void resume() {
        AdHelper.resume(this);
    }

    /**
     * Clears showing, marks the state finished, then calls release, which is empty by default. An
     * implementation frees its own resources by overriding release.
     */
    default void destroy() {
        AdHelper.destroy(this);
    }

    /**
     * Reached from destroy and from onAdRecycled.
     */
    default void release() {
    }

    default void reportExposure() {
        AdHelper.reportExposure(this);
    }

    default void registerView(View adView) {
        AdHelper.registerView(this, adView);
    }

    /**
     * The raw List may hold entries that are not Views; those are skipped.
     */
    default void bindExclusiveViews(List mutuallyExclusiveViews, int index) {
        AdHelper.bindExclusiveViews(this, mutuallyExclusiveViews, index);
    }

    default void attachView(View view) {
        sdk.ad.core.base.obj.AdHelper.attachView(this, view);
    }

    default void bindViews(List<View> views, int triggerType) {
        sdk.ad.core.base.obj.AdHelper.bindViews(this, views, triggerType);
    }

    default void requestPermission(Context context) {
        sdk.ad.core.base.obj.AdHelper.requestPermission(this, context);
    }

    /**
     * These getters read AdState fields directly, so they return whatever was last written there.
     */
    default ViewInfo getViewInfo() {
        return getAdObject().getAdState().viewInfo;
    }

    /**
     * Returns the same AdState as getAdData.
     */
    default AdState getAdResponse() {
        return getAdData();
    }

    default AdState getAdData() {
        return getAdObject().getAdState();
    }

    /**
     * Only sets the isNotified flag; no callback runs here.
     */
    default void notifyUpdate() {
        getAdObject().getAdState().isNotified = true;
    }

    default int getMaterialWidth() {
        return getAdObject().getAdState().width;
    }

    default int getMaterialHeight() {
        return getAdObject().getAdState().height;
    }

    default int getHeight() {
        return getMaterialHeight();
    }

    /**
     * Zero by default, which makes isVideoAd false. An implementation returning a positive
     * duration makes isVideoAd true.
     */
    default int getDuration() {
        return 0;
    }

    /**
     * Every source alias below returns this same adSource string.
     */
    default String getSource() {
        return getAdObject().getAdState().adSource;
    }

    default String getSourceKey() {
        return getSource();
    }

    /**
     * App info follows the download behaviour. isDownloadAd, isAppAd and these three methods all
     * come from isDownloadBehavior.
     */
    default boolean canShowAppInfo() {
        return isDownloadAd();
    }

    default boolean isAppInfoEnabled() {
        return canShowAppInfo();
    }

    default boolean isAppInfoAvailable() {
        return canShowAppInfo();
    }

    default String getAdSourceName() {
        return getSource();
    }

    default String getAdSourceType() {
        return getSource();
    }

    default String getSourceType() {
        return getSource();
    }

    default String getSourceDescription() {
        return getSource();
    }

    default String getBrand() {
        return getAdObject().getAdvertiser();
    }

    /**
     * Ads without these assets return empty strings.
     */
    default String getAppPackage() {
        return "";
    }

    default String getImageUrl() {
        return "";
    }

    default String getIconUrl() {
        return "";
    }

    default int getStyleValue() {
        return getAdObject().getStyle();
    }

    /**
     * getMaterialType, getAdFormat and getImageMode all return the material value. getAdType2 and
     * getAdType3 return the same ad type.
     */
    default int getMaterialType() {
        return getAdObject().getMaterial();
    }

    default int getAdType2() {
        return getAdObject().getAdType();
    }

    default int getAdType3() {
        return getAdObject().getAdType();
    }

    default int getAdFormat() {
        return getAdObject().getMaterial();
    }

    default int getImageMode() {
        return getAdObject().getMaterial();
    }

    default int getInteractionType() {
        return getAdObject().getBehavior();
    }

    default boolean isDownloadAd() {
        return getAdObject().isDownloadBehavior();
    }

    default boolean isDirectDownloadAllowed() {
        return getAdObject().isDownloadBehavior();
    }

    default boolean isDeepLink() {
        return false;
    }

    /**
     * getPrice is the ecpm. getCurrentPrice is the real ecpm, the value notifyBidPrice and its
     * aliases set.
     */
    default int getPrice() {
        return getAdObject().getEcpm();
    }

    default int getCurrentPrice() {
        return getAdObject().getRealEcpm();
    }

    /**
     * Only a positive real ecpm counts as valid, so after notifyBidPrice(0) this returns false.
     */
    default boolean isPriceValid() {
        return getCurrentPrice() > 0;
    }

    default boolean isPriceBelowThreshold() {
        return false;
    }

    /**
     * The price level and both weights are a fixed 100 unless overridden.
     */
    default int getPriceLevel() {
        return 100;
    }

    default int getSortWeight() {
        return 100;
    }

    default int getPriority2() {
        return 100;
    }

    default int getShownCount() {
        return getAdObject().getAdState().showCount;
    }

    /**
     * sendBidPrice, reportPrice and onPriceChanged all forward here, so overriding this one method
     * changes all three.
     */
    default void notifyBidPrice(int price) {
        getAdObject().setRealEcpm(price);
    }

    default void sendBidPrice(int price) {
        notifyBidPrice(price);
    }

    default void reportPrice(int price) {
        notifyBidPrice(price);
    }

    /**
     * Empty by default, so a bid result is dropped unless an implementation overrides this.
     */
    default void setBidResult(int winPrice, int lossReason, String adnId, AdPriceResult priceResult) {
    }

    default void onPriceChanged(int price) {
        notifyBidPrice(price);
    }

    default boolean isAutoPlay() {
        return false;
    }

    default boolean isVideoAd() {
        return getDuration() > 0;
    }

    default boolean isPlayable() {
        return true;
    }

    /**
     * Reads isFinish, which AdHelper.destroy sets, so a destroyed ad also counts as played out.
     */
    default boolean isPlayComplete() {
        return getAdObject().getAdState().isFinish;
    }

    default int getMaxDuration() {
        return 100;
    }

    default int getMaxProgress() {
        return 100;
    }

    default int getVideoProgressLimit() {
        return 100;
    }

    /**
     * Start and stop only flip isShowing, the flag canShow checks, so starting a video makes
     * canShow false.
     */
    default void startVideo() {
        getAdObject().getAdState().isShowing = true;
    }

    default void stopVideo() {
        getAdObject().getAdState().isShowing = false;
    }

    default boolean isSkippable() {
        return false;
    }

    default boolean isSkipEnabled() {
        return false;
    }

    default boolean isTsApiAd() {
        return false;
    }

    default boolean isYytsAdSource() {
        return false;
    }

    default boolean isSelfRender() {
        return false;
    }

    default boolean isNativeRender() {
        return false;
    }

    /**
     * Inverts the ad object's close permission.
     */
    default boolean isCloseDisabled() {
        return !getAdObject().isCloseAllowed();
    }

    /**
     * Both close-button aliases follow isShowCloseButton, which is true unless overridden.
     */
    default boolean canShowCloseButton() {
        return isShowCloseButton();
    }

    default boolean isShowCloseButton2() {
        return isShowCloseButton();
    }

    default boolean isEmbeddedAllowed() {
        return true;
    }

    default boolean canOpenLandingPage() {
        return true;
    }

    /**
     * registerViews goes through AdHelper.registerView and bindView through attachView. Both end
     * in the core attachView.
     */
    default void registerViews(View container) {
        registerView(container);
    }

    default void bindView(View view) {
        attachView(view);
    }

    /**
     * Each exposure alias sends one report per call, so calling two aliases reports twice.
     */
    default void onAdExposed() {
        reportExposure();
    }

    default void markExposed() {
        reportExposure();
    }

    default void reportExposure2() {
        reportExposure();
    }

    default void reportImpression() {
        reportExposure();
    }

    default void onViewExposed() {
        reportExposure();
    }

    /**
     * Click aliases end in onClick and onViewClosed in onClose, which implementations supply.
     */
    default void onAdClicked() {
        onClick();
    }

    default void handleClick() {
        onClick();
    }

    default void onViewClicked() {
        onClick();
    }

    default void onViewClosed() {
        onClose();
    }

    /**
     * Unlike destroy, recycling leaves the showing and finish flags unchanged.
     */
    default void onAdRecycled() {
        release();
    }
}
