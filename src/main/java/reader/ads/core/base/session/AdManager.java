package reader.ads.core.base.session;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.platform.base.BaseAdProvider;
import reader.ads.config.AdConfig;
import reader.ads.core.base.response.AdResponse;

/**
 * Holds one session per ad site and the ad providers sessions load from, by ad key.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final SparseArray<AdSession<? extends AdResponse>> sessions = new SparseArray<>();
    public final Map<String, BaseAdProvider> providers = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the site's session when it is of the given class, else a new one that replaces it;
     * either way with the site's current request config.
     */
    public synchronized <S extends AdSession<? extends AdResponse>> S createSession(int type, Class<S> sessionClass) {
        AdSession<? extends AdResponse> existing = sessions.get(type);
        S session;
        if (sessionClass.isInstance(existing)) {
            session = sessionClass.cast(existing);
        } else {
            try {
                session = sessionClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            session.type = type;
            sessions.put(type, session);
        }
        session.config = AdConfig.getInstance().getRequestConfig(type);
        return session;
    }

    public synchronized AdSession<? extends AdResponse> getSession(int type) {
        return sessions.get(type);
    }

    public void registerProvider(String adKey, BaseAdProvider provider) {
        providers.put(adKey, provider);
    }
}
