/*
 * Tests NativeAdLoader.loadAd and NativeAdWrapper in this package against the shared
 * AdSourceChecker. Queued ads with status 0 are dropped, kept ads are wrapped and bound, and
 * failures split by code between reportFailure and reportError. The second test covers event
 * forwarding, shown count, app info, gated getters, bid reports, styles and null-data defaults,
 * with Recorder as the listener.
 */
package app.ad.load.nativead;

import static org.junit.Assert.*;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.ad.api.client.AdSourceChecker;
import app.ad.api.client.model.feed.NativeAdData;
import app.ad.bidding.report.bean.AdPriceResult;
import app.ad.bridge.ydf.Recorder;
import app.ad.core.base.slot.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private final AdSourceChecker network = AdSourceChecker.getInstance();
    private final Recorder binder = new Recorder();
    private final NativeAdData ad = new NativeAdData();
    private final AdSlot slot = Recorder.slot(new AdSlot(), 1);

    /**
     * Queues an ad with the given status and source key, with yytsExtra x and bookId b set so the
     * test can see which wrappers keep those fields.
     */
    private NativeAdData queue(int status, String sourceKey) {
        NativeAdData ad = new NativeAdData();
        ad.adStatus = status;
        ad.sourceKey = sourceKey;
        ad.yytsExtra = "x";
        ad.bookId = "b";
        network.queue.add(ad);
        return ad;
    }

    private void load(AdSlot slot) {
        new NativeAdLoader().loadAd(RuntimeEnvironment.getApplication(), slot, binder, binder);
    }

    @Test
    public void loadAdDropsStatusZeroAndSplitsErrors() {
        network.requests.clear();
        queue(0, "yytsapi");
        queue(1, "yytsapi");
        queue(1, "other");
        load(Recorder.slot(new AdSlot(), 3));
        // A slot asking for 3 ads sends count 3, and with no extras it sends an empty extraJson.
        assertEquals(Arrays.asList(3, ""), Arrays.asList(network.requests.get(0).count, network.requests.get(0).extraJson));
        // The status 0 ad is dropped, so two added events and then bind 2 show the two status 1
        // ads wrapped in queue order.
        NativeAdWrapper yyts = (NativeAdWrapper) binder.bound.get(0);
        NativeAdWrapper other = (NativeAdWrapper) binder.bound.get(1);
        // Only the wrapper whose source key is yytsapi carries yytsExtra and bookId; the other
        // wrapper's yytsExtra is empty.
        assertEquals(Arrays.asList("yytsapi", "x", "b", ""), Arrays.asList(yyts.getCp(), yyts.getAdContent().yytsExtra,
                yyts.getAdContent().bookId, other.getAdContent().yytsExtra));
        // When the only ad has status 0, the load ends with code 20009, sent to reportFailure as
        // invalid_ad and to reportError as invalid ad.
        queue(0, "other");
        load(slot);
        // Code -100810 goes to reportError only, while code 9 and the empty-list case with code 0
        // go to both reportFailure and reportError.
        network.failNext(-100810, "e");
        load(slot);
        network.failNext(9, "e");
        load(slot);
        network.queue.add(null);
        load(slot);
        assertEquals(Arrays.asList("added", "added", "bind 2", "reportFailure 20009 invalid_ad", "reportError 20009 invalid ad",
                "reportError -100810 e", "reportFailure 9 e", "reportError 9 e",
                "reportFailure 0 list empty", "reportError 0 list empty"), binder.events);
    }

    @Test
    public void wrapperEventsAppInfoAndDefaults() {
        NativeAdWrapper wrapper = new NativeAdWrapper(ad, slot);
        binder.register(wrapper);
        ad.listener.onShow();
        ad.listener.onClick();
        ad.listener.onClose();
        ad.listener.onError(3, "x");
        ad.listener.onStartDownload();
        ad.listener.onReward();
        assertEquals(Recorder.ALL_EVENTS, binder.events);
        ad.sourceKey = "yytsapi";
        ad.ecpm = 500;
        // With source key yytsapi and ecpm 500, the shown count is 1.
        assertEquals(1, wrapper.getShownCount());
        Recorder.checkAppInfo(wrapper, ad.apiAppInfo = new ApiAppInfo());
        ad.calls.clear();
        ad.maxDuration = 30;
        // For type yydsp, the source type and a max duration of 30 pass through and playable is
        // false. Type x gives an empty type, a max duration of 100 and playable true.
        slot.request.placement.type = "yydsp";
        assertEquals(Arrays.asList("yydsp", 30, false), Arrays.asList(wrapper.getAdSourceType(), wrapper.getMaxDuration(), wrapper.isPlayable()));
        slot.request.placement.type = "x";
        assertEquals(Arrays.asList("", 100, true), Arrays.asList(wrapper.getAdSourceType(), wrapper.getMaxDuration(), wrapper.isPlayable()));
        // Rank 2 is reported as is and rank 0 is reported as 1.
        wrapper.reportBidWin(100, 2, "n", new AdPriceResult());
        wrapper.reportBidWin(100, 0, "n", new AdPriceResult());
        assertEquals(Arrays.asList("reportBid 100 2 n", "reportBid 100 1 n"), ad.calls);
        // Layout 232 sets rowCount 2 and layout 231 sets 1.
        assertEquals(Arrays.asList(2, 1), Recorder.styles(wrapper, () -> ad.viewRequest.rowCount));

        slot.request.placement.type = "yydsp";
        // Null data gives a max progress of 100 and playable true.
        wrapper = new NativeAdWrapper(null, slot);
        assertEquals(Arrays.asList(100, true), Arrays.asList(wrapper.getMaxProgress(), wrapper.isPlayable()));
        binder.checkNullAd(wrapper);
    }
}
