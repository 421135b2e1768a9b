package app.ad.mix;

/**
 * The SDK configuration that mixed-source requests carry.
 */
public class AdConfig {

    public static sdk.ad.config.AdConfig getConfig() {
        return sdk.ad.config.AdConfig.getInstance();
    }
}
