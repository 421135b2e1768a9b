package app.ad.render.base;

/**
 * Receives the view host once an ad's view is built.
 */
public interface AdRenderListener {
    void onRendered(AdViewHost host);
}
