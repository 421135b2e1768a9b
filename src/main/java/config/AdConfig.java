/*
 * Process-wide singleton holding ad settings; getInstance always returns the same object, so a
 * change to its settings is seen by every caller.
 */
package config;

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
        public boolean resetBackground = true;

        public boolean shouldResetBackground() {
            return resetBackground;
        }
    }
}
