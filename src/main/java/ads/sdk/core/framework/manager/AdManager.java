package ads.sdk.core.framework.manager;

/**
 * Handlers share the session registry, so an id gives the same object in both frameworks.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public <T> T getHandler(int id, Class<T> cls) {
        return sdk.ad.core.base.session.AdManager.getInstance().getSession(id, cls);
    }
}
