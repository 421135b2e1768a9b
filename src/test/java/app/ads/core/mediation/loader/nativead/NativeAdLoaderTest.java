package app.ads.core.mediation.loader.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.core.mediation.pool.feed.NativePoolAdapter;
import app.ads.core.sdk.loader.feed.AdLoaderCallback;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    static class Callback implements AdLoaderCallback {
        final View cover = new View(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();

        @Override
        public View getView() {
            return cover;
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onSuccess(AdResponse response) {
            events.add("success " + response.getAdObject().getTitle());
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    }

    @Test
    public void pooledAdsHostGetsCoverAndForwardsErrorSuccessClose() {
        NativeAdLoader loader = new NativeAdLoader(21, 5, 6);
        TestNativeAd ad = new TestNativeAd("feed");
        ((NativePoolAdapter) loader.session).bindClickViews(Collections.singletonList(ad));
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);

        assertSame(callback.cover, ad.host.coverView);
        AdResponse response = new AdResponse(new AdObject("feed", 0, ad), null);
        ad.host.listener.onShow(response);
        ad.host.listener.onError(3, "render");
        ad.host.listener.onSuccess(response);
        ad.host.listener.onClose(response);
        assertEquals(List.of("error 3", "success feed", "close"), callback.events);
    }

    @Test
    public void loadErrorReachesOnError() {
        NativeAdLoader loader = new NativeAdLoader(22, 0, 0);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        assertEquals(List.of("error " + NativePoolAdapter.NO_AD), callback.events);
    }
}
