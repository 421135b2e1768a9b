/* Stand-in for the ad client's request parameters (app.ad.api.client). */
package app.ad.api.client.request;

public class AdRequestParams {
    public String type;
    public String posId;
    public int adWidth;
    public int count;
    public int requestType;
    public int bidMode;
    public String placementConfig;
    public String userInfo;
    public String adSource;
    public int timeout;
    public int adHeight;
    public boolean cacheEnabled;
    public String deviceId;
    public int renderType;
    public int duration;
    public String requestId;
    public long startTime;
    public int priority;
    public String sceneId;
    public int bidPrice;
    public String extraJson;
    public int adType;
    public boolean debugMode;

    public static class Builder {
        private final AdRequestParams params = new AdRequestParams();

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setPosId(String posId) {
            params.posId = posId;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            params.adWidth = adWidth;
            return this;
        }

        public Builder setCount(int count) {
            params.count = count;
            return this;
        }

        public Builder setRequestType(int requestType) {
            params.requestType = requestType;
            return this;
        }

        public Builder setBidMode(int bidMode) {
            params.bidMode = bidMode;
            return this;
        }

        public Builder setPlacementConfig(String placementConfig) {
            params.placementConfig = placementConfig;
            return this;
        }

        public Builder setUserInfo(String userInfo) {
            params.userInfo = userInfo;
            return this;
        }

        public Builder setAdSource(String adSource) {
            params.adSource = adSource;
            return this;
        }

        public Builder setTimeout(int timeout) {
            params.timeout = timeout;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            params.adHeight = adHeight;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            params.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            params.deviceId = deviceId;
            return this;
        }

        public Builder setRenderType(int renderType) {
            params.renderType = renderType;
            return this;
        }

        public Builder setDuration(int duration) {
            params.duration = duration;
            return this;
        }

        public Builder setRequestId(String requestId) {
            params.requestId = requestId;
            return this;
        }

        public Builder setStartTime(long startTime) {
            params.startTime = startTime;
            return this;
        }

        public Builder setPriority(int priority) {
            params.priority = priority;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            params.sceneId = sceneId;
            return this;
        }

        public Builder setBidPrice(int bidPrice) {
            params.bidPrice = bidPrice;
            return this;
        }

        public Builder setExtraJson(String extraJson) {
            params.extraJson = extraJson;
            return this;
        }

        public Builder setAdType(int adType) {
            params.adType = adType;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            params.debugMode = debugMode;
            return this;
        }

        public AdRequestParams build() {
            return params;
        }
    }
}
