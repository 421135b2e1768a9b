package sdk.ad.core.base.control;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Switches that are on, by id, and the request mode of each site (1 redirects to the pool).
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    public final Set<Integer> switches = new HashSet<>();
    public final Map<Integer, Integer> siteModes = new HashMap<>();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public boolean isEnabled(int switchId) {
        return switches.contains(switchId);
    }

    public int getSiteMode(int siteId) {
        Integer mode = siteModes.get(siteId);
        return mode == null ? 0 : mode;
    }
}
