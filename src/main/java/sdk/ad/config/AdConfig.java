package sdk.ad.config;

public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    public final PopConfig popConfig = new PopConfig();
    public final AdSettings settings = new AdSettings();

    public static AdConfig getInstance() {
        return instance;
    }

    public PopConfig getPopConfig() {
        return popConfig;
    }

    public AdSettings getSettings() {
        return settings;
    }
}
