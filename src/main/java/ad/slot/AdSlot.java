/*
 * Plain data for one ad request: an id, an in-use flag, the protocol ad with its source config,
 * and request objects that point at placements. Every field is public and mutable. Strings start
 * empty rather than null, and numbers start at zero. The two request fields, and the two placement
 * fields of a request, start null and are independent, so a value written to one is not seen
 * through the other.
 */
package ad.slot;

/**
 * One ad request for a slot, with the protocol ad that configures its source.
 */
public class AdSlot {
    public String requestId = "";
    public boolean inUse;
    public ProtocolAd protocolAd = new ProtocolAd();
    public AdRequest adRequest;
    public AdRequest request;

    public static class AdRequest {
        public Placement adPlacement;
        public Placement placement;
        public String channelTag = "";
        public int requestMode;
        public boolean bidding;
        public String slotConfig = "";
        public String userInfo = "";
        public boolean cacheDisabled;

        public String getChannelTag() {
            return channelTag;
        }

        public int getRequestMode() {
            return requestMode;
        }

        /**
         * A new request counts as non-bidding, since bidding starts false.
         */
        public boolean isNonBidding() {
            return !bidding;
        }

        public String getSlotConfig() {
            return slotConfig;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public boolean isCacheDisabled() {
            return cacheDisabled;
        }
    }

    public static class Placement {
        public String placementType = "";
        public String sourceName = "";
        public String type = "";
        public String unitId = "";
        public String channel = "";
        public String posId = "";
        public int count;
        public int width;
        public int height;
        public int adWidth;
        public int adHeight;
        public int cacheSize;
        public int floorPrice;
        public int timeout;
        public int renderType;
        public int duration;
    }

    public static class ProtocolAd {
        /**
         * This bidding flag is separate from AdRequest.bidding; nothing here keeps the two in
         * step.
         */
        public boolean bidding;
        public boolean fixedPrice;
        public int insuredEcpm;
        public AdSourceConfig adSourceConfig = new AdSourceConfig();

        public boolean isBidding() {
            return bidding;
        }

        public boolean isFixedPrice() {
            return fixedPrice;
        }

        public int getInsuredEcpm() {
            return insuredEcpm;
        }
    }

    public static class AdSourceConfig {
        public String placementId = "";
        public int adPosition;
        public int adType;
        public int siteType;
        public int priority;
        public int level;
        /**
         * The one number that does not start at zero: ecpmFactor begins at 100.
         */
        public int ecpmFactor = 100;
        public int cacheFlag;
        public int cacheTime;
        public int closeFlag;
        public int showLimit;
        public int loadCount;
    }
}
