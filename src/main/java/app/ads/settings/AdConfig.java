/*
 * One shared instance holds one Settings object for the process. debug is a mutable public field
 * that stays false until some code sets it, and isDebug reads it.
 */
package app.ads.settings;

/**
 * Settings of the mediation layer.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private final Settings settings = new Settings();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public boolean debug;

        public boolean isDebug() {
            return debug;
        }
    }
}
