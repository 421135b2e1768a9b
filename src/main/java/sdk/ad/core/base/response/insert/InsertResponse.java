/*
 * Marker type for insert-ad responses that adds nothing to markShown.
 */
package sdk.ad.core.base.response.insert;

import sdk.ad.core.base.response.AdResponse;

public interface InsertResponse extends AdResponse {
}
