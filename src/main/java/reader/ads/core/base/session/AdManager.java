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
     * Returns the site's session when it is of the given class, else a new one that replaces it.
     */
    public synchronized <S extends AdSession<? extends AdResponse>> S createSession(int type, Class<S> sessionClass) {
        AdSession<? extends AdResponse> session = sessions.get(type);
        if (sessionClass.isInstance(session)) {
            return sessionClass.cast(session);
        }
        try {
            S created = sessionClass.newInstance();
            created.type = type;
            created.config = AdConfig.getInstance().getRequestConfig(type);
            sessions.put(type, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized AdSession<? extends AdResponse> getSession(int type) {
        return sessions.get(type);
    }

    public void registerProvider(String adKey, BaseAdProvider provider) {
        providers.put(adKey, provider);
    }
}
