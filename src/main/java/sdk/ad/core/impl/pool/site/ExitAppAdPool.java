/*
 * Subtype of AdPoolManager that declares no members of its own.
 */
package sdk.ad.core.impl.pool.site;

import app.ads.pool.AdPoolManager;

public class ExitAppAdPool extends AdPoolManager {
}
