package adsdk.ad.core.bidding.helper;

import adsdk.ad.core.base.response.AdResponse;

public class BiddingHelper {
    private static final BiddingHelper INSTANCE = new BiddingHelper();

    public static BiddingHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A bidding ad that the last sort marked as the top of the whole pool.
     */
    public boolean isTopBidding(AdResponse response) {
        return response != null && response.getAdInfo().isBidding() && response.topAd;
    }
}
