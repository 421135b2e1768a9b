/*
 * Contract of one loaded ad: ids for request, slot and advertiser, type and behaviour codes,
 * several eCPM values (some of them settable), cache and display limits, and the native view that
 * renders it. Its changing bookkeeping sits in a single AdState that several default accessors
 * expose under different names. AdLogReporter updates that state through getAdState.
 */
package sdk.ad.core.base.obj;

import ad.sdk.model.AdState;
import ad.slot.AdSlot;
import app.ui.listener.item.BaseNativeView;
import sdk.ad.config.AdConfig;

/**
 * One loaded ad with its slot configuration, prices and state; it is also the response it
 * answers for, so getAdObject() of a response may return the response itself.
 */
public interface AdObject extends ad.sdk.AdResponse {
    String getSlotRequestId();
    String getRequestId();
    String getAdRequestId();
    AdSlot getAdSlot();
    AdState getAdState();
    long getCreateTime();
    String getCp();
    String getAdvertiser();
    String getPlacementId();
    String getCodeId();
    int getAdType();
    int getSubType();
    int getSiteType();
    int getLevel();
    int getPriority();
    int getStyle();
    int getMaterial();
    int getBehavior();
    boolean isDownloadBehavior();
    int getBehaviorValue();
    void setBehaviorValue(int behaviorValue);
    boolean isBidding();
    int getEcpm();
    int getEcpmFactor();
    int getRealEcpm();
    void setRealEcpm(int realEcpm);
    int getSortEcpm();
    void setSortEcpm(int sortEcpm);
    int getInsuredEcpm();
    void setInsuredEcpm(int ecpm);
    int getAverageEcpm();
    void setAverageEcpm(int averageEcpm);
    int getMeddlePriority();
    void setMeddlePriority(int meddlePriority);
    boolean isCacheEnabled();
    int getCacheTime();
    boolean isCloseAllowed();
    int getShowLimit();
    int getLoadCount();
    boolean isExpressAd();
    boolean isInspectRepeat();
    BaseNativeView getAdView();
    void setAdView(BaseNativeView adView);

    /**
     * Show, click and view bookkeeping of this ad; kept in its AdState.
     */
    default AdState getRuntimeState() {
        return getAdState();
    }

    /**
     * getRuntimeState, getStatus, getAdInfo, getAdResponse and getAdContent all return the same
     * AdState object, so a write through any one of them shows through all of them.
     */
    default AdState getStatus() {
        return getAdState();
    }

    default Object getClickInfo() {
        // Reads the clickInfo field straight from the state, so it is null until something stores
        // a value there.
        return getAdState().clickInfo;
    }

    default AdState getAdInfo() {
        return getAdState();
    }

    default AdState getAdResponse() {
        return getAdState();
    }

    default AdState getAdContent() {
        return getAdState();
    }

    default AdConfig.RenderConfig getRenderConfig() {
        // Comes from the global AdConfig singleton, so every ad gets the same render config.
        return AdConfig.getInstance().getRenderConfig();
    }

    default String getSlotCode() {
        // The slot code maps to the code id, while the real slot code below maps to the placement
        // id; the two are not interchangeable.
        return getCodeId();
    }

    default String getRealSlotCode() {
        return getPlacementId();
    }

    default String getRealRequestId() {
        // The real request id is the ad request id, which is separate from getRequestId and
        // getSlotRequestId.
        return getAdRequestId();
    }

    default int getVideoCount() {
        // Returns 0 unless an implementation overrides it.
        return 0;
    }
}
