/*
 * Process-wide holder of one Settings object: a logging flag, a report URL and a price factor
 * starting at 100. All are mutable through getSettings, and reportUrl starts null.
 */
package adsdk.ad.config;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private final Settings settings = new Settings();

    public static AdConfig get() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public boolean logEnabled;
        public String reportUrl;
        public int priceFactor = 100;

        public boolean isLogEnabled() {
            return logEnabled;
        }
    }
}
