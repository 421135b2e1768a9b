/*
 * A process-wide registry that creates each session lazily on first request and afterwards returns
 * that same instance for the site id and session class. getSession is synchronized, so two threads
 * asking at once share one session.
 */
package app.ads.core.sdk.session;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one session per site and session type, so every loader of a site shares it.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdSession<?>> sessions = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends AdSession<?>> T getSession(int siteId, Class<T> type) {
        String key = siteId + ":" + type.getName();
        AdSession<?> session = sessions.get(key);
        if (session == null) {
            try {
                // The session class must have a public constructor that takes one int. If it lacks
                // one, the call fails with IllegalArgumentException.
                session = type.getConstructor(int.class).newInstance(siteId);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no session " + type.getName(), e);
            }
            sessions.put(key, session);
        }
        return type.cast(session);
    }
}
