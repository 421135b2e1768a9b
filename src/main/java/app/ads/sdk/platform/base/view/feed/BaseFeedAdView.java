package app.ads.sdk.platform.base.view.feed;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.sdk.base.handler.feed.FeedAdListener;
import app.ads.sdk.base.response.AdResponse;

/**
 * The view of an SDK feed ad: hands itself to the ad, reports exposure once it is on a window and
 * each click.
 */
public class BaseFeedAdView<T extends AdResponse> extends FrameLayout {
    public T nativeAd;
    public FeedAdListener listener;

    public BaseFeedAdView(Context context, T nativeAd, FeedAdListener listener) {
        super(context);
        this.nativeAd = nativeAd;
        this.listener = listener;
        nativeAd.attachView(this);
        setOnClickListener(v -> nativeAd.onViewClicked());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        nativeAd.onViewExposed();
    }
}
