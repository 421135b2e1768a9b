package app.ads.config;

/**
 * SDK-side view of the reader ad settings.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public reader.ads.config.AdConfig.Settings getSettings() {
        return reader.ads.config.AdConfig.getInstance().getSettings();
    }
}
