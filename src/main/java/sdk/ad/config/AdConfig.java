package sdk.ad.config;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private final DebugConfig debugConfig = new DebugConfig();
    private final RenderConfig renderConfig = new RenderConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    public static class DebugConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class RenderConfig {
        public boolean disabled;
    }
}
