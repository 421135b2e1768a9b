/* Stand-in for the native ad network client's view options (app.ad.api.sdk). */
package app.ad.api.sdk.view.option;

public class AdLoadRequest {
    public boolean wifi;
    public int showStyle;

    public static class Builder {
        private final AdLoadRequest request = new AdLoadRequest();

        public Builder setWifi(boolean wifi) {
            request.wifi = wifi;
            return this;
        }

        public Builder setShowStyle(int showStyle) {
            request.showStyle = showStyle;
            return this;
        }

        public AdLoadRequest build() {
            return request;
        }
    }
}
