package reader.ads.core.base.config;

import app.ads.sdk.base.slot.AdSlot;

/**
 * Request config of one ad site: preload, reward rules and the slot its ads load from.
 */
public class AdRequestConfig {
    public boolean preload;
    public boolean sdkFallback;
    /**
     * Free minutes granted by a reward.
     */
    public int freeTime;
    /**
     * Seconds a reward video must be watched.
     */
    public int timeoutSeconds;
    public AdSlot.Info slot = new AdSlot.Info();

    public int getFreeTime() {
        return freeTime;
    }

    public boolean isSdkFallback() {
        return sdkFallback;
    }
}
