/*
 * Wraps an SDK native ad of type T together with the AdSlot that requested it. Most configuration
 * getters read through adSlot.protocolAd.adSourceConfig, so adSlot must be set before any of them
 * is called. setEcpm turns a reported price into the insured, real and sort prices that callers
 * use to rank ads. isLoadedToday and getMaterial decide whether the ad may still be used and which
 * material it shows.
 */
package ad.sdk.model;

import com.evveza.common.util.Util;

import java.util.List;

import ad.sdk.AdObject;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import ad.slot.AdSlot;
import ad.util.DateUtil;
import app.ui.listener.item.BaseNativeView;
import app.config.AdConfig;
import app.setting.traffic.DataSaver;

public abstract class BaseAdObject<T> implements AdObject {
    /**
     * This is an instance field, not a static one, so each object carries its own copy.
     */
    public final String TAG = "YYAdObj";
    public T nativeAd;
    public AdSlot adSlot;
    public int behavior;
    public String cp = "";
    public String adRequestId = "";
    /**
     * Set in epoch milliseconds by the two-argument constructor; it stays 0 with the no-argument
     * constructor.
     */
    public long createTime;
    public int ecpmValue = 0;
    public BaseNativeView adView;
    public int style = 0;
    public int material = 0;
    public int behaviorValue = 0;
    public int meddlePriority;
    public AdState adState = new AdState();
    public boolean inspectRepeat;
    public int realEcpm;
    public int insuredEcpm;
    public int averageEcpmValue;
    public int sortEcpm;

    /**
     * Leaves nativeAd and adSlot null and createTime 0; any getter that goes through getAdSlot()
     * then throws NullPointerException until adSlot is assigned.
     */
    @Deprecated
    public BaseAdObject() {
    }

    /**
     * The notify methods forward to the matching on* hooks, so subclasses react by overriding
     * those hooks.
     */
    public void notifyClick() {
        onClick();
    }

    public void notifyError(int code, String msg) {
        onError(code, msg);
    }

    public void notifyShow() {
        onShow();
    }

    public void notifyClose() {
        onClose();
    }

    public void notifySkip() {
        onSkip();
    }

    /**
     * Each concrete subclass must supply its own completion handling.
     */
    public abstract void notifyComplete();

    @Override
    public String getSlotRequestId() {
        // Uses the slot's request ID, not this object's adRequestId; getRequestId below returns
        // the same value.
        return getAdSlot().requestId;
    }

    @Override
    public void setAverageEcpm(int averageEcpmValue) {
        this.averageEcpmValue = averageEcpmValue;
    }

    @Override
    public boolean isCacheEnabled() {
        // Caching is on only when cacheFlag is exactly 1; 0 or any other value disables it.
        return getAdSlot().protocolAd.adSourceConfig.cacheFlag == 1;
    }

    @Override
    public int getCacheTime() {
        return getAdSlot().protocolAd.adSourceConfig.cacheTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getRealEcpm() {
        return realEcpm;
    }

    @Override
    public int getBehaviorValue() {
        return behaviorValue;
    }

    @Override
    public boolean isCloseAllowed() {
        // Closing is allowed for every closeFlag value except 1.
        return getAdSlot().protocolAd.adSourceConfig.closeFlag != 1;
    }

    @Override
    public int getShowLimit() {
        return getAdSlot().protocolAd.adSourceConfig.showLimit;
    }

    @Override
    public int getLoadCount() {
        return getAdSlot().protocolAd.adSourceConfig.loadCount;
    }

    /**
     * Compares the creation day with today as yyyy-MM-dd strings. For example, an ad created at
     * 23:59 and checked at 00:01 gives different strings, so it counts as not loaded today.
     */
    public boolean isLoadedToday() {
        String curDate = DateUtil.getToday();
        String requestDate = DateUtil.format(getCreateTime(), "yyyy-MM-dd");
        if (AdConfig.getInstance().getLogConfig().isLogEnabled()) {
            String msg = "广告是否是当天广告: " + curDate.equals(requestDate
            ) + " 加载时间: " + requestDate + " 广告商: " + getAdvertiser() + " 广告位: " + this.getAdSlot().protocolAd.adSourceConfig.adPosition + " 代码位: " + this.getAdSlot().protocolAd.adSourceConfig.placementId;
        }
        // On a date mismatch, this also sets isRepeatBlocked on the shared AdState as a side
        // effect, not only the return value.
        if (!curDate.equals(requestDate)) {
            this.getAdState().isRepeatBlocked = true;//昨日广告
            return false;
        }
        return true;
    }

    @Override
    public String getCp() {
        return cp;
    }

    @Override
    public int getMaterial() {
        // Falls back to material 1 when data saver is on, Wi-Fi is off and images are available
        if (this instanceof NativeAdContract) {
            if (DataSaver.isEnabled() && !Util.Network.isWifiConnected()) {
                // Only material 2 is downgraded; a null or empty image list keeps 2, and the
                // stored field never changes, so turning Wi-Fi on restores 2 at the next call.
                if (material == 2) {
                    List<String> imageUrls = ((NativeAdContract) this).getImageUrls();
                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        return 1;
                    }
                }
            }
        }
        return material;
    }

    @Override
    public AdState getAdState() {
        return adState;
    }

    @Override
    public AdSlot getAdSlot() {
        return adSlot;
    }

    @Override
    public String getAdRequestId() {
        return adRequestId;
    }

    @Override
    public int getPriority() {
        return getAdSlot().protocolAd.adSourceConfig.priority;
    }

    @Override
    public int getSortEcpm() {
        return sortEcpm;
    }

    @Override
    public void setSortEcpm(int sortEcpm) {
        this.sortEcpm = sortEcpm;
    }

    @Override
    public String getPlacementId() {
        return getAdSlot().protocolAd.adSourceConfig.placementId;
    }

    @Override
    public int getAdType() {
        return getAdSlot().protocolAd.adSourceConfig.adType;
    }

    @Override
    public String getRequestId() {
        return getAdSlot().requestId;
    }

    @Override
    public int getMeddlePriority() {
        return meddlePriority;
    }

    @Override
    public BaseNativeView getAdView() {
        return adView;
    }

    @Override
    public int getAverageEcpm() {
        return averageEcpmValue;
    }

    @Override
    public boolean isExpressAd() {
        // Native ads default to non-express; subclasses override this for express formats.
        return false;
    }

    @Override
    public void setMeddlePriority(int meddlePriority) {
        this.meddlePriority = meddlePriority;
    }

    @Override
    public int getInsuredEcpm() {
        return insuredEcpm;
    }

    @Override
    public void setRealEcpm(int realEcpm) {
        this.realEcpm = realEcpm;
    }

    @Override
    public String getCodeId() {
        // Returns the same placementId as getPlacementId.
        return getAdSlot().protocolAd.adSourceConfig.placementId;
    }

    @Override
    public void setBehaviorValue(int behaviorValue) {
        this.behaviorValue = behaviorValue;
    }

    @Override
    public int getSiteType() {
        return getAdSlot().protocolAd.adSourceConfig.siteType;
    }

    @Override
    public void setInsuredEcpm(int ecpm) {
        this.insuredEcpm = ecpm;
    }

    @Override
    public void setAdView(BaseNativeView adView) {
        this.adView = adView;
    }

    @Override
    public boolean isInspectRepeat() {
        return inspectRepeat;
    }

    @Override
    public int getSubType() {
        // Always 0 here; adState.subType is not consulted.
        return 0;
    }

    @Override
    public boolean isDownloadBehavior() {
        // Only the behavior code 12 counts as a download.
        return behavior == 12;
    }

    @Override
    public String getAdvertiser() {
        // Same value as getCp.
        return cp;
    }

    @Override
    public int getLevel() {
        return getAdSlot().protocolAd.adSourceConfig.level;
    }

    @Override
    public int getEcpm() {
        return ecpmValue;
    }

    @Override
    public int getBehavior() {
        return behavior;
    }

    @Override
    public boolean isBidding() {
        return getAdSlot().protocolAd.isBidding();
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public int getEcpmFactor() {
        return getAdSlot().protocolAd.adSourceConfig.ecpmFactor;
    }

    public BaseAdObject(T nativeAd, AdSlot adSlot) {
        this.nativeAd = nativeAd;
        this.adSlot = adSlot;
        // This timestamp is what isLoadedToday formats to find the creation day.
        createTime = System.currentTimeMillis();
    }

    public void setAdRequestId(String requestId) {
        this.adRequestId = requestId;
    }

    /**
     * This sets this object's adRequestId, not the slot's request ID, so getRequestId and
     * getSlotRequestId do not change.
     */
    public void setRequestId(String requestId) {
        setAdRequestId(requestId);
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setEcpm(int ecpm) {
        this.ecpmValue = ecpm;
        // Must run before the non-bidding branch, which reads this.insuredEcpm.
        setInsuredEcpm(adSlot.protocolAd.getInsuredEcpm());
        // The sort ecpm is the ecpm scaled by the percentage factor unless the price is fixed
        if (isBidding()) {
            // Bidding example: ecpm 500 and factor 90 give real 500 and sort 450; ecpm 333 gives
            // sort 299, because the integer division truncates 299.7.
            setRealEcpm(this.ecpmValue);
            // The product is computed in int before dividing, so ecpm times the factor must stay
            // within the int range.
            setSortEcpm(this.ecpmValue * getEcpmFactor() / 100);
        } else {
            // Non-bidding ads ignore the reported ecpm for pricing; for example, insured 400 gives
            // real 400.
            setRealEcpm(this.insuredEcpm);
            if (getAdSlot().protocolAd.isFixedPrice()
                    ) {
                // A fixed price skips the factor: insured 400 sorts at 400 whatever the factor is.
                setSortEcpm(this.insuredEcpm);
            } else {
                // For example, insured 400 and factor 110 give a sort value of 440.
                setSortEcpm(this.insuredEcpm * getEcpmFactor() / 100);
            }
        }
    }

    public void setInspectRepeat(boolean flag) {
        inspectRepeat = flag;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public void setNativeAd(T nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
