package sdk.ad.config;

public class AdSettings {
    public boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugEnabled() {
        return debug;
    }
}
