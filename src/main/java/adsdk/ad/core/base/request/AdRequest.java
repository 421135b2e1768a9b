/*
 * Pairs a placement with whether it is loaded by bidding and whether an extra load is wanted, and
 * checks prices against the placement's cap.
 */
package adsdk.ad.core.base.request;

import adsdk.ad.core.base.placement.AdPlacement;

public class AdRequest {
    public AdPlacement placement;
    public boolean bidding;
    public boolean extraLoad;

    public AdRequest(AdPlacement placement, boolean bidding) {
        this.placement = placement;
        this.bidding = bidding;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean needsExtraLoad() {
        return extraLoad;
    }

    /**
     * A maxPrice of 0 or less means no cap; with maxPrice 500, a price of 600 is over and 500 is
     * not.
     */
    public boolean isOverLimit(int price) {
        return placement.maxPrice > 0 && price > placement.maxPrice;
    }
}
