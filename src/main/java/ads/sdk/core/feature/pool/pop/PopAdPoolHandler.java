/*
 * Pop-up ad pool, inheriting all behaviour from AdPoolManager.
 */
package ads.sdk.core.feature.pool.pop;

import app.ads.pool.AdPoolManager;

public class PopAdPoolHandler extends AdPoolManager {
}
