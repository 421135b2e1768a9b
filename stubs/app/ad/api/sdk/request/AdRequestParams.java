/* Stand-in for the native ad network client's request parameters (app.ad.api.sdk). */
package app.ad.api.sdk.request;

public class AdRequestParams {
    public String sourceName;
    public String unitId;
    public String channel;
    public int count;
    public int timeout;
    public String slotId;
    public String channelTag;
    public int requestMode;
    public int mode;
    public int width;
    public int cacheSize;
    public boolean bidding;
    public Object config;
    public int height;
    public int floorPrice;
    public String tag;
    public long startTime;
    public int bidFloor;
    public int maxAds;
    public int displayType;
    public String extras;
    public int loadType;
    public int material;

    public static class Builder {
        private final AdRequestParams params = new AdRequestParams();

        public Builder setSourceName(String sourceName) {
            params.sourceName = sourceName;
            return this;
        }

        public Builder setUnitId(String unitId) {
            params.unitId = unitId;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setCount(int count) {
            params.count = count;
            return this;
        }

        public Builder setTimeout(int timeout) {
            params.timeout = timeout;
            return this;
        }

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public Builder setChannelTag(String channelTag) {
            params.channelTag = channelTag;
            return this;
        }

        public Builder setRequestMode(int requestMode) {
            params.requestMode = requestMode;
            return this;
        }

        public Builder setMode(int mode) {
            params.mode = mode;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setCacheSize(int cacheSize) {
            params.cacheSize = cacheSize;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            params.bidding = bidding;
            return this;
        }

        public Builder setConfig(Object config) {
            params.config = config;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            params.floorPrice = floorPrice;
            return this;
        }

        public Builder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        public Builder setStartTime(long startTime) {
            params.startTime = startTime;
            return this;
        }

        public Builder setBidFloor(int bidFloor) {
            params.bidFloor = bidFloor;
            return this;
        }

        public Builder setMaxAds(int maxAds) {
            params.maxAds = maxAds;
            return this;
        }

        public Builder setDisplayType(int displayType) {
            params.displayType = displayType;
            return this;
        }

        public Builder setExtras(String extras) {
            params.extras = extras;
            return this;
        }

        public Builder setLoadType(int loadType) {
            params.loadType = loadType;
            return this;
        }

        public Builder setMaterial(int material) {
            params.material = material;
            return this;
        }

        public AdRequestParams build() {
            return params;
        }
    }
}
