// Stand-in for the API ad network's media request options (adsdk.api.ad.core.media.config): holds what the caller set.
package adsdk.api.ad.core.media.config;

public class AdLoadRequest {
    public final boolean autoPlay;
    public final int playMode;
    public final boolean wifiConnected;

    private AdLoadRequest(Builder builder) {
        autoPlay = builder.autoPlay;
        playMode = builder.playMode;
        wifiConnected = builder.wifiConnected;
    }

    public static class Builder {
        private boolean autoPlay;
        private int playMode;
        private boolean wifiConnected;

        public Builder setWifiConnected(boolean wifiConnected) {
            this.wifiConnected = wifiConnected;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setPlayMode(int playMode) {
            this.playMode = playMode;
            return this;
        }

        public AdLoadRequest build() {
            return new AdLoadRequest(this);
        }
    }
}
