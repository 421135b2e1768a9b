package app.ad.mix.base.response.render;

/**
 * Marks an ad response that the SDK renders itself.
 */
public interface RenderResponse {
}
