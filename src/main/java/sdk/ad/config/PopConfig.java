/*
 * Holds the pop-up ad settings the host sets: one for exiting the app and two more, each read
 * through its getter.
 */
package sdk.ad.config;

import com.evveza.scene.bean.inner.AppPopAdBean;

public class PopConfig {
    public AppPopAdBean exitAppPop;
    public AppPopAdBean pop51;
    public AppPopAdBean pop57;

    public AppPopAdBean getExitAppPop() {
        return exitAppPop;
    }

    public AppPopAdBean getPop51() {
        return pop51;
    }

    public AppPopAdBean getPop57() {
        return pop57;
    }
}
