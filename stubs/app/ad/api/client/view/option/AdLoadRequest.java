/* Stand-in for the ad client's view options (app.ad.api.client). */
package app.ad.api.client.view.option;

public class AdLoadRequest {
    public boolean wifiOnly;
    public int rowCount;

    public static class Builder {
        private final AdLoadRequest request = new AdLoadRequest();

        public Builder setWifiOnly(boolean wifiOnly) {
            request.wifiOnly = wifiOnly;
            return this;
        }

        public Builder setRowCount(int rowCount) {
            request.rowCount = rowCount;
            return this;
        }

        public AdLoadRequest build() {
            return request;
        }
    }
}
