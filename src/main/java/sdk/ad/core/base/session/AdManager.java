package sdk.ad.core.base.session;

import java.util.HashMap;
import java.util.Map;

/**
 * One session per id, created from its class on first use and replaced when another class is
 * asked for under the same id.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private final Map<Integer, Object> sessions = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized <T> T getSession(int id, Class<T> cls) {
        Object session = sessions.get(id);
        if (!cls.isInstance(session)) {
            try {
                session = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no session for " + cls, e);
            }
            sessions.put(id, session);
        }
        return cls.cast(session);
    }
}
