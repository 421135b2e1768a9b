/*
 * Adds no members of its own, so a native ad is handled as a RenderResponse.
 */
package app.ad.bridge.yde;

import app.ad.mix.base.response.render.RenderResponse;

public interface NativeAd extends RenderResponse {
}
