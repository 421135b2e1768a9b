/*
 * A mutable holder. Code that builds it sets the public fields directly, and readers use the
 * getters. Only the slot comes through the constructor.
 */
package app.ads.sdk.base.response;

import ad.sdk.model.AdState;
import app.ads.sdk.base.slot.AdSlot;

/**
 * The data of an SDK ad: slot, style, material, behavior, advertiser, request id, price and
 * its state.
 */
public class AdObject {
    public AdSlot slot;
    public int style;
    public int material;
    public int behavior;
    /**
     * Advertiser and request id start empty rather than null, so readers can use them without a
     * null check.
     */
    public String cp = "";
    public String requestId = "";
    public int ecpm;
    public int adType3;
    /**
     * Each object gets its own state instance, and setClickInfo writes into that instance.
     */
    public AdState status = new AdState();

    public AdObject(AdSlot slot) {
        this.slot = slot;
    }

    public AdSlot getSlot() {
        return slot;
    }

    public int getStyle() {
        return style;
    }

    public int getMaterial() {
        return material;
    }

    public int getBehavior() {
        return behavior;
    }

    public String getCp() {
        return cp;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getAdType3() {
        return adType3;
    }

    public AdState getStatus() {
        return status;
    }

    public void setClickInfo(Object clickInfo) {
        status.clickInfo = clickInfo;
    }
}
