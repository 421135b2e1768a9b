/*
 * Exercises NativeFeedAdAdapter over a NativeAdData with a one-ad slot and a Recorder registered
 * as its listener. The test forwards the data listener's callbacks, then checks price validity,
 * app info, getters gated on placement type, bid-win reporting and layout styles. Last, an adapter
 * built on null data must return defaults.
 */
package adsdk.core.ads.adapter.feed.api;

import static org.junit.Assert.*;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.bidding.report.bean.AdPriceResult;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;
import app.ad.bridge.ydf.Recorder;

@RunWith(RobolectricTestRunner.class)
public class NativeFeedAdAdapterTest {
    private final NativeAdData ad = new NativeAdData();
    private final AdSlot slot = Recorder.slot(new AdSlot(), 1);
    private final Recorder listener = new Recorder();

    @Test
    public void adapterEventsAppInfoAndDefaults() {
        NativeFeedAdAdapter adapter = new NativeFeedAdAdapter(ad, slot);
        // Each of the six data-listener calls below maps in order to one entry of ALL_EVENTS; for
        // example, onError(3, "x") becomes error 3.
        listener.register(adapter);
        ad.listener.onDownloadInfoReady();
        ad.listener.onInstallStarted();
        ad.listener.onDownloadPaused();
        ad.listener.onError(3, "x");
        ad.listener.onStartDownload();
        ad.listener.onDownloadCompleted();
        assertEquals(Recorder.ALL_EVENTS, listener.events);
        ad.materialType = 2;
        ad.price = 600;
        ad.currentPrice = 500;
        // With a price of 600, a current price of 500 is valid and 700 is not.
        assertTrue(adapter.isPriceValid());
        ad.currentPrice = 700;
        assertFalse(adapter.isPriceValid());
        Recorder.checkAppInfo(adapter, ad.apiAppInfo = new ApiAppInfo());
        // Clears the calls logged during the app-info check so the list below holds only
        // reportBidResult entries.
        ad.calls.clear();
        ad.appPackage = "p";
        ad.autoPlay = true;
        // With placement type yydsp, the app package, source type and auto play pass through. With
        // type x they fall back to empty strings and false.
        slot.adRequest.adPlacement.placementType = "yydsp";
        assertEquals(Arrays.asList("p", "yydsp", true), Arrays.asList(adapter.getAppPackage(), adapter.getSourceType(), adapter.isAutoPlay()));
        slot.adRequest.adPlacement.placementType = "x";
        assertEquals(Arrays.asList("", "", false), Arrays.asList(adapter.getAppPackage(), adapter.getSourceType(), adapter.isAutoPlay()));
        // Rank 2 is reported unchanged, while rank 7 is reported as 1.
        adapter.reportBidWin(100, 2, "n", new AdPriceResult());
        adapter.reportBidWin(100, 7, "n", new AdPriceResult());
        assertEquals(Arrays.asList("reportBidResult 100 2 n", "reportBidResult 100 1 n"), ad.calls);
        // Layout 232 sets layoutType 2 and layout 231 sets 1.
        assertEquals(Arrays.asList(2, 1), Recorder.styles(adapter, () -> ad.viewRequest.layoutType));

        slot.adRequest.adPlacement.placementType = "yydsp";
        // With null data the adapter returns 100 for sort weight and for priority, and true for
        // auto play.
        adapter = new NativeFeedAdAdapter(null, slot);
        assertEquals(Arrays.asList(100, 100, true), Arrays.asList(adapter.getSortWeight(), adapter.getPriority2(), adapter.isAutoPlay()));
        listener.checkNullAd(adapter);
    }
}
