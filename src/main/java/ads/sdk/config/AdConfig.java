/*
 * Singleton that passes logger settings and pop-up config through to the core AdConfig singleton,
 * storing nothing itself.
 */
package ads.sdk.config;

import sdk.ad.config.AdSettings;
import sdk.ad.config.PopConfig;

public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    public AdSettings getLogger() {
        return sdk.ad.config.AdConfig.getInstance().getSettings();
    }

    public PopConfig getPopConfig() {
        return sdk.ad.config.AdConfig.getInstance().getPopConfig();
    }
}
