/*
 * A feed ad view for a SplashResponse that adds nothing to BaseFeedAdView; it only passes the
 * context, ad and feed listener to the base constructor.
 */
package app.ads.sdk.platform.inhouse.view.feed;

import android.content.Context;

import app.ads.sdk.base.handler.feed.FeedAdListener;
import app.ads.sdk.base.response.splash.SplashResponse;
import app.ads.sdk.platform.base.view.feed.BaseFeedAdView;

public class FeedNativeAdView extends BaseFeedAdView<SplashResponse> {
    public FeedNativeAdView(Context context, SplashResponse nativeAd, FeedAdListener listener) {
        super(context, nativeAd, listener);
    }

}
