package app.ads.sdk.base.handler.feed;

/**
 * Events of a feed ad view.
 */
public interface FeedAdListener {
}
