/*
 * Checks that NativeAdLoader serves an ad the SDK's native loader has placed into the loader's own
 * pool session. The served ad is rendered inside a BaseNativeAdView that becomes the parent of the
 * caller's view, and its listener events are forwarded to AdLoaderCallback. With nothing loaded,
 * the loader reports NO_AD. loadNative is shared with other test classes: it queues one
 * NativeAdData on the AdSourceChecker singleton, then runs the bridge loader into whatever binder
 * it is given.
 */
package app.ads.core.mediation.loader.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import app.ads.sdk.platform.base.view.nativead.BaseNativeAdView;
import app.ads.core.sdk.response.AdResponse;
import sdk.ad.core.base.obj.nativead.NativeViewBinder;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    /**
     * Records callback events as strings in call order; getView hands out cover so a test can
     * check which view it was attached under.
     */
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

    /** Loads one queued stand-in ad through the SDK's native loader into the binder. */
    public static NativeAdData loadNative(String title, NativeViewBinder binder) {
        NativeAdData data = new NativeAdData();
        data.title = title;
        // Queued on the shared singleton before loadAds runs, because the load draws its result
        // from this queue.
        AdSourceChecker.getInstance().queue.add(data);
        AdSlot slot = new AdSlot();
        slot.request = new AdSlot.AdRequest();
        slot.request.placement = new AdSlot.Placement();
        // The listener is empty, so the loaded ad reaches the test only through the binder.
        new app.ad.bridge.ydf.NativeAdLoader().loadAds(RuntimeEnvironment.getApplication(), slot,
                new NativeAdListener() {
                }, binder);
        // Returned so the caller can fire data.listener events after the loader has set that
        // listener.
        return data;
    }

    @Test
    public void pooledAdIsRenderedBySdkAndItsEventsReachTheCallback() {
        NativeAdLoader loader = new NativeAdLoader(57, 5, 6);
        // The loader's session doubles as the binder, so the SDK load fills this loader's pool
        // before loadAd is called.
        NativeAdData data = loadNative("feed", (NativePoolAdapter) loader.session);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);

        assertTrue(callback.cover.getParent() instanceof BaseNativeAdView);
        // onShow and onClick add nothing to the callback, so the expected list has three entries:
        // "success feed" from loadAd, then "error 3" and "close".
        data.listener.onShow();
        data.listener.onClick();
        data.listener.onError(3, "render");
        data.listener.onClose();
        assertEquals(List.of("success feed", "error 3", "close"), callback.events);
    }

    @Test
    public void loadErrorReachesOnError() {
        // No loadNative here, so the pool is empty and loadAd ends in onError with NO_AD only.
        NativeAdLoader loader = new NativeAdLoader(22, 0, 0);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        assertEquals(List.of("error " + NativePoolAdapter.NO_AD), callback.events);
    }
}
