/*
 * Marker type for insert-ad sessions that adds nothing to AdHandler.
 */
package sdk.ad.core.base.loader.insert;

import sdk.ad.core.base.loader.pop.AdHandler;

public interface InsertAdHandler extends AdHandler {
}
