package sdk.ad.core.control.switcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad feature switches by id: whether the config turns one on, and whether it may be used now.
 */
public class AdSwitchManager {
    private static final AdSwitchManager instance = new AdSwitchManager();
    public final Map<Integer, Boolean> enabled = new HashMap<>();
    public final Map<Integer, Boolean> allowed = new HashMap<>();

    public static AdSwitchManager instance() {
        return instance;
    }

    public boolean isEnabled(int id) {
        return Boolean.TRUE.equals(enabled.get(id));
    }

    public boolean isAllowed(int id) {
        return Boolean.TRUE.equals(allowed.get(id));
    }
}
