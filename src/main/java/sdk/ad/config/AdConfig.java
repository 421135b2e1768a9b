/*
 * Process-wide singleton grouping pop-up, general, debug and render settings; getInstance and
 * instance return the same object.
 */
package sdk.ad.config;

public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    /**
     * The pop-up and general settings are public fields as well as getters; the debug and render
     * settings are reachable only through their getters.
     */
    public final PopConfig popConfig = new PopConfig();
    public final AdSettings settings = new AdSettings();
    private final DebugConfig debugConfig = new DebugConfig();
    private final RenderConfig renderConfig = new RenderConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    public static AdConfig instance() {
        return instance;
    }

    public PopConfig getPopConfig() {
        return popConfig;
    }

    public AdSettings getSettings() {
        return settings;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    public static class DebugConfig {
        /**
         * Off unless set to true.
         */
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class RenderConfig {
        public boolean disabled;
    }
}
