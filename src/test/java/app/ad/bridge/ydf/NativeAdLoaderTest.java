/*
 * Tests NativeAdLoader and NativeAdWrapper in this package against the shared AdSourceChecker,
 * whose queue supplies loaded ads and whose requests list records what was asked for. The first
 * test checks request building, which ads are kept and wrapped, and how error codes split between
 * reportError and notifyError. The second covers event forwarding, the price threshold, app info,
 * gated getters, win notices, styles and null-data defaults. Recorder acts as both loader
 * callbacks and as the registered listener.
 */
package app.ad.bridge.ydf;

import static org.junit.Assert.*;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.mix.base.slot.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    /**
     * getInstance hands back one shared instance, so its queue and requests carry over between
     * loads; the first test clears requests before indexing into it.
     */
    private final AdSourceChecker network = AdSourceChecker.getInstance();
    private final Recorder binder = new Recorder();
    private final NativeAdData ad = new NativeAdData();
    private final AdSlot slot = Recorder.slot(new AdSlot(), 1);

    /**
     * Adds an ad of the given type to the network queue and returns it, so the caller can fill
     * more fields before loading.
     */
    private NativeAdData queue(int type) {
        NativeAdData ad = new NativeAdData();
        ad.adType = type;
        network.queue.add(ad);
        return ad;
    }

    private void load(AdSlot slot) {
        new NativeAdLoader().loadAds(RuntimeEnvironment.getApplication(), slot, binder, binder);
    }

    /**
     * Makes the next network call fail with the given code and message e, then loads.
     */
    private void fail(int code, AdSlot slot) {
        network.failNext(code, "e");
        load(slot);
    }

    @Test
    public void loadAdsWrapsKeptAdsAndSplitsErrors() {
        network.requests.clear();
        queue(0);
        load(Recorder.slot(new AdSlot(), 0));
        // A slot asking for zero ads still sends a count of 1, and missing extras are sent as an
        // empty string. The type 0 ad queued here leads to bind 0, so it is not kept.
        assertEquals(Arrays.asList(1, ""), Arrays.asList(network.requests.get(0).count, network.requests.get(0).extras));
        AdSlot slot = Recorder.slot(new AdSlot(), 2);
        slot.extras = Collections.singletonMap("k", "v");
        slot.style = 4;
        queue(0);
        NativeAdData kept = queue(1);
        kept.cp = "c";
        kept.reservedPosition = 3;
        kept.ecpm = 500;
        kept.videoAd = true;
        load(slot);
        // The extras map is sent as the JSON text {"k":"v"}.
        assertEquals("{\"k\":\"v\"}", network.requests.get(1).extras);
        // Of the type 0 and type 1 ads queued together, only the type 1 ad is wrapped; created is
        // logged before bind 1.
        NativeAdWrapper wrapper = (NativeAdWrapper) binder.bound.get(0);
        assertSame(binder, wrapper.listener);
        // Style 4 comes from the slot, while material 2 and behavior 10 are derived by the
        // wrapper. reserved 3, ecpm 500 and cp c come from the kept ad, and the request id is
        // empty.
        assertEquals(Arrays.asList(4, 2, 10, 3, 500, "c", ""), Arrays.asList(wrapper.style, wrapper.material,
                wrapper.getBehavior(), wrapper.getAdInfo().reserved, wrapper.ecpmValue, wrapper.getCp(), wrapper.getAdRequestId()));

        // Codes -100810 and -100811 only notify, while code 9 is both reported and notified. A
        // null queue entry ends as code 0 with message list empty, which is also both reported and
        // notified.
        fail(-100810, slot);
        fail(-100811, slot);
        fail(9, slot);
        network.queue.add(null);
        load(slot);
        assertEquals(Arrays.asList("bind 0", "created", "bind 1", "notifyError -100810 e", "notifyError -100811 e",
                "reportError 9 e", "notifyError 9 e", "reportError 0 list empty", "notifyError 0 list empty"), binder.events);
    }

    @Test
    public void wrapperEventsAppInfoAndDefaults() {
        NativeAdWrapper wrapper = new NativeAdWrapper(ad, slot);
        binder.register(wrapper);
        // The six ad listener calls map in order to the six Recorder events.
        ad.listener.onShow();
        ad.listener.onClick();
        ad.listener.onClose();
        ad.listener.onError(3, "x");
        ad.listener.onStartDownload();
        ad.listener.onReward();
        assertEquals(Recorder.ALL_EVENTS, binder.events);
        ad.duration = 30;
        ad.ecpm = 50;
        slot.bidFloor = 100;
        // Against a bid floor of 100, an ecpm of 50 is below the threshold and 200 is not.
        assertTrue(wrapper.isPriceBelowThreshold());
        ad.ecpm = 200;
        assertFalse(wrapper.isPriceBelowThreshold());
        Recorder.checkAppInfo(wrapper, ad.appInfo = new ApiAppInfo());
        ad.calls.clear();
        ad.brand = "B";
        ad.priceLevel = 7;
        // For source yydsp, brand and price level pass through. Source x gives an empty brand and
        // a price level of 100.
        slot.request.placement.sourceName = "yydsp";
        assertEquals(Arrays.asList("B", 7), Arrays.asList(wrapper.getBrand(), wrapper.getPriceLevel()));
        slot.request.placement.sourceName = "x";
        assertEquals(Arrays.asList("", 100), Arrays.asList(wrapper.getBrand(), wrapper.getPriceLevel()));
        // Rank 2 is sent unchanged and rank 3 is sent as 1.
        wrapper.notifyWin(100, 2, "n", null);
        wrapper.notifyWin(100, 3, "n", null);
        assertEquals(Arrays.asList("notifyWin 100 2 n", "notifyWin 100 1 n"), ad.calls);
        // Layout 232 sets showStyle 2 and layout 231 sets 1.
        assertEquals(Arrays.asList(2, 1), Recorder.styles(wrapper, () -> ad.viewRequest.showStyle));

        slot.request.placement.sourceName = "yydsp";
        // Null data falls back to a price level of 100 and a video ad flag of true.
        wrapper = new NativeAdWrapper(null, slot);
        assertEquals(Arrays.asList(100, true), Arrays.asList(wrapper.getPriceLevel(), wrapper.isVideoAd()));
        binder.checkNullAd(wrapper);
    }
}
