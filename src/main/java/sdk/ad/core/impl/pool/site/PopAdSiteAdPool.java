/*
 * Typed as an InsertAdHandler, so AdHandler checks in loaders accept this pool; it adds no
 * members.
 */
package sdk.ad.core.impl.pool.site;

import app.ads.pool.AdPoolManager;
import sdk.ad.core.base.loader.insert.InsertAdHandler;

public class PopAdSiteAdPool extends AdPoolManager implements InsertAdHandler {
}
