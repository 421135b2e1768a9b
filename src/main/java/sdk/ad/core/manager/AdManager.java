package sdk.ad.core.manager;

/**
 * The ad module's current status; 0 while ads run normally.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    public int status;

    public static AdManager instance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }
}
