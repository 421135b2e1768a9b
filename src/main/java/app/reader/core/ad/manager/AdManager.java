/*
 * Process-wide registry that lazily creates and caches one config object per site id and config
 * class, so repeated requests for the same pair return the same instance.
 */
package app.reader.core.ad.manager;

import java.util.HashMap;
import java.util.Map;

import app.reader.core.feature.adconfig.site.SiteAdConfig;

/**
 * Holds one config of each kind per site.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private final Map<String, SiteAdConfig> configs = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized <T extends SiteAdConfig> T getSiteConfig(int siteId, Class<T> cls) {
        // Different config classes of one site get separate entries, e.g. site 3 yields one key
        // ending in ChapterAdConfig and another ending in ChapterAdPoolConfig.
        String key = siteId + ":" + cls.getName();
        SiteAdConfig config = configs.get(key);
        if (config == null) {
            try {
                // Needs an accessible no-argument constructor; if it fails, an
                // IllegalStateException is thrown and nothing is cached.
                config = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            config.siteId = siteId;
            configs.put(key, config);
        }
        return cls.cast(config);
    }
}
