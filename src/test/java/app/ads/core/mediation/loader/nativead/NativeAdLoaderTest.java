package app.ads.core.mediation.loader.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.mix.base.callback.load.NativeAdListener;
import app.ad.mix.base.slot.AdSlot;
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
        NativePoolAdapter pool = (NativePoolAdapter) loader.session;
        NativeAdData data = new NativeAdData();
        data.title = "feed";
        AdSourceChecker.getInstance().queue.add(data);
        AdSlot slot = new AdSlot();
        slot.request = new AdSlot.AdRequest();
        slot.request.placement = new AdSlot.Placement();
        new app.ad.bridge.ydf.NativeAdLoader().loadAds(RuntimeEnvironment.getApplication(), slot,
                new NativeAdListener() {
                }, pool);
        TestViewHost host = TestViewHost.renderInto(pool.pool.getFirst());
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);

        assertSame(callback.cover, host.coverView);
        AdResponse response = new AdResponse(new AdObject("feed", 0, null), null);
        host.listener.onShow(response);
        host.listener.onError(3, "render");
        host.listener.onSuccess(response);
        host.listener.onClose(response);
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
