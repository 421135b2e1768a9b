/*
 * Singleton that answers whether a numbered switch is on by asking the core AdConfigManager's
 * isEnabled.
 */
package ads.sdk.core.framework.settings;

public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public boolean isSwitchOn(int switchId) {
        return sdk.ad.core.base.control.AdConfigManager.getInstance().isEnabled(switchId);
    }
}
