package reader.ads.config;

import android.util.SparseArray;

import reader.ads.core.base.config.AdRequestConfig;

/**
 * Reader ad settings and the request config of each ad site, set by the host app.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private final Settings settings = new Settings();
    private final SparseArray<AdRequestConfig> requestConfigs = new SparseArray<>();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public AdRequestConfig getRequestConfig(int type) {
        AdRequestConfig config = requestConfigs.get(type);
        return config != null ? config : new AdRequestConfig();
    }

    public void setRequestConfig(int type, AdRequestConfig config) {
        requestConfigs.put(type, config);
    }

    public static class Settings {
        public boolean debug;
        /**
         * The app server's reward report address.
         */
        public String rewardReportUrl;

        public boolean isDebug() {
            return debug;
        }
    }
}
