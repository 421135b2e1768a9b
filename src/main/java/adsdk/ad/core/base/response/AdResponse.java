/*
 * Keeps one loaded ad. The constructor sets the network's cp, real price and bidding flag inside a
 * nested AdInfo, and the pool later changes the rank order, top-ad, released and shown flags.
 * updatePrice stores the notice price, type, source and AdPriceResult. AdInfo works out the sort
 * price from a percent weight and checks expiry against the wall clock. Its bindSlot copies the
 * loading slot's request, type, site and extra text into Config and the task code position into
 * Extra, and fills in a pool key when none is set.
 */
package adsdk.ad.core.base.response;

import com.evveza.common.YYLog;

import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.slot.AdSlot;
import adsdk.ad.price.bidding.calc.AdPriceResult;

/**
 * One ad a network returned, with its prices and the slot it was loaded for.
 */
public class AdResponse implements sdk.ad.core.base.response.AdResponse, ads.sdk.core.framework.response.AdResponse {
    public static final String TAG = "YYAdResponse";
    public static final int RANK_FIRST = 1;
    public static final int RANK_SECOND = 2;
    private final AdInfo adInfo = new AdInfo();
    /**
     * Compared with RANK_FIRST and RANK_SECOND; the default 0 makes both isRankedFirst and
     * isRankedSecond false.
     */
    public int rankOrder;
    public boolean topAd;
    /**
     * Set only through setRank and kept apart from rankOrder, which is what the rank checks read.
     */
    public int rank;
    public boolean released;
    public boolean shown;
    public int noticePrice;
    public int noticeType;
    public int noticeSource;
    public AdPriceResult priceResult;

    public AdResponse(String cp, int realPrice, boolean bidding) {
        adInfo.cp = cp;
        adInfo.realPrice = realPrice;
        adInfo.bidding = bidding;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isRankedFirst() {
        return rankOrder == RANK_FIRST;
    }

    public boolean isRankedSecond() {
        return rankOrder == RANK_SECOND;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Records the bidding result price sent back for this ad: type 0 under floor, 2 expired,
     * 4 trimmed.
     */
    public void updatePrice(int price, int type, int source, AdPriceResult result) {
        noticePrice = price;
        noticeType = type;
        noticeSource = source;
        priceResult = result;
        YYLog.logD(TAG, "updatePrice cp: " + adInfo.cp + " price: " + price + " type: " + type + " source: " + source);
    }

    public void release() {
        released = true;
    }

    public void markShown() {
        shown = true;
    }

    /**
     * Exposure only sets the same shown flag as markShown; nothing else happens here.
     */
    public void expose() {
        markShown();
    }

    public static class AdInfo {
        public String cp;
        public int adSource;
        public int realPrice;
        /**
         * Percent applied by getSortPrice; the default 100 leaves the real price unchanged.
         */
        public int priceWeight = 100;
        public int floorPrice;
        public boolean bidding;
        /**
         * Starts empty so that bindSlot builds a key; a key set before binding is kept.
         */
        public String poolKey = "";
        public String configCodePos;
        public String requestCodePos;
        public int rankPos;
        /**
         * Epoch milliseconds; 0 or any negative value means the ad never expires.
         */
        public long expireTime;
        public String title;
        public String description;
        public String actionText;
        private final Extra extra = new Extra();
        private final Config adConfig = new Config();

        public int getSortPrice() {
            // Integer math truncates: realPrice 333 with weight 50 gives 16650 / 100 = 166. The
            // product is taken before dividing, so a very large price times the weight can
            // overflow int.
            return realPrice * priceWeight / 100;
        }

        public Extra getExtra() {
            return extra;
        }

        public Config getAdConfig() {
            return adConfig;
        }

        public boolean isBidding() {
            return bidding;
        }

        public int getAdSource() {
            return adSource;
        }

        public int getRankPos() {
            return rankPos;
        }

        public void setRankPos(int rankPos) {
            this.rankPos = rankPos;
        }

        public String getCp() {
            return cp;
        }

        public String getConfigCodePos() {
            return configCodePos;
        }

        public String getRequestCodePos() {
            return requestCodePos;
        }

        public int getRealPrice() {
            return realPrice;
        }

        public int getPriceWeight() {
            return priceWeight;
        }

        public int getFloorPrice() {
            return floorPrice;
        }

        public String getPoolKey() {
            return poolKey;
        }

        public boolean isExpired() {
            return expireTime > 0 && System.currentTimeMillis() > expireTime;
        }

        /**
         * Binds the ad to the slot it was loaded for.
         */
        public void bindSlot(AdSlot slot) {
            // Needs slot.placement to be set; AdSlot.Builder.build takes it from the request. A
            // null placement throws below, after these Config fields have already been copied.
            adConfig.request = slot.request;
            adConfig.requestType = slot.requestType;
            adConfig.siteId = slot.siteId;
            adConfig.extraInfo = slot.extraInfo;
            configCodePos = slot.placement.codePos;
            // The request code position comes from the placement's placeId, not from its codePos.
            requestCodePos = slot.placement.placeId;
            extra.linkedTaskPos = slot.taskCodePos;
            if (poolKey == null || poolKey.isEmpty()) {
                // For example, cp "a" and placeId "9" give "a_9"; a null part shows up as "null"
                // through string concatenation.
                poolKey = slot.placement.cp + "_" + slot.placement.placeId;
            }
        }
    }

    public static class Extra {
        public int poolPosition;
        public int finalPrice;
        public int rankPosition;
        public String linkedTaskPos;
        public int resultType;
        public boolean sticky;
    }

    public static class Config {
        public int siteId;
        public int requestType;
        public AdRequest request;
        public String taskCodePos;
        public String extraInfo;
    }
}
