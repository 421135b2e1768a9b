package app.ads.sdk.base.handler.show;

/**
 * Events of an ad show.
 */
public interface AdShowListener {
}
