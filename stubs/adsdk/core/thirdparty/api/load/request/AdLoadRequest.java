/* Stand-in for the third-party ad client's view options (adsdk.core.thirdparty.api). */
package adsdk.core.thirdparty.api.load.request;

public class AdLoadRequest {
    public boolean wifiOnly;
    public int layoutType;

    public static class Builder {
        private final AdLoadRequest request = new AdLoadRequest();

        public Builder wifiOnly(boolean wifiOnly) {
            request.wifiOnly = wifiOnly;
            return this;
        }

        public Builder layoutType(int layoutType) {
            request.layoutType = layoutType;
            return this;
        }

        public AdLoadRequest build() {
            return request;
        }
    }
}
