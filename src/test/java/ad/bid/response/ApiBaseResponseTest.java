/*
 * Checks price, bid and shake rules of ApiBaseResponse against a NativeAd built with chosen prices
 * and config. Each case wraps one ad and compares the computed values with fixed numbers. Worked
 * examples cover the final price, the second price, bid settlement and the shake fallback from
 * inner to outer config. They also cover the defaults returned after the response is destroyed.
 */
package ad.bid.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.core.dsp.bid.PriceConfig;
import ad.sdk.core.dsp.nativead.NativeAd;

@RunWith(RobolectricTestRunner.class)
public class ApiBaseResponseTest {

    private static ApiBaseResponse response(NativeAd ad) {
        // The anonymous subclass pins getExpireTime to 0, so only the wrapped ad affects the
        // results.
        var response = new ApiBaseResponse() {
            public int getExpireTime() {
                return 0;
            }
        };
        response.setNativeAd(ad);
        return response;
    }

    private static NativeAd ad(String dsp, int quote, float ratio, float percent, float windPercent, boolean bivalence) {
        var ad = new NativeAd();
        ad.dspName = dsp;
        ad.finalPrice = quote;
        ad.priceConfig = new PriceConfig();
        ad.priceConfig.priceRatio = ratio;
        ad.priceConfig.percent = percent;
        ad.priceConfig.windPercent = windPercent;
        ad.priceConfig.bivalence = bivalence;
        return ad;
    }

    @Test
    public void pricesAndBidding() {
        // The final price follows the price ratio: a quote of 1000 at ratio 0.85 gives 850, and at
        // 0.3333 it gives 333.
        assertEquals(850, response(ad("pdd", 1000, 0.85f, 1f, 1f, false)).getFinalPrice());
        assertEquals(333, response(ad("pdd", 1000, 0.3333f, 1f, 1f, false)).getFinalPrice());

        var second = response(ad("meituan", 1000, 1f, 0.5f, 0.8f, true));
        // For a bivalence ad with quote 1000, percent 0.5 and wind percent 0.8, a competing price
        // of 0 gives 1250 and 600 gives 1000.
        assertEquals(1250, second.calcSecondPrice(0));
        assertEquals(1000, second.calcSecondPrice(600));
        var qh = response(ad("qhapi", 1000, 1f, 0.5f, 0.8f, true));
        // The same inputs give 751 for the qhapi dsp, so the dsp name changes the second-price
        // rule.
        assertEquals(751, qh.calcSecondPrice(600));

        // Winning with a bivalence ad settles at its own second price of 1000 and passes 1000 on
        // to the native ad.
        second.onBiddingSuccess(600);
        assertEquals(1000, second.getSettledPrice());
        assertEquals("onBiddingSuccess 1000", second.nativeAd.calls.get(0));
        var first = response(ad("pdd", 1000, 1f, 0.5f, 0.8f, false));
        // Without bivalence the settled price stays 0, and the native ad is told the competing
        // price of 600 instead.
        first.onBiddingSuccess(600);
        assertEquals(0, first.getSettledPrice());
        assertEquals("onBiddingSuccess 600", first.nativeAd.calls.get(0));
    }

    @Test
    public void shakeFromInnerThenOuterConfig() {
        var inner = new NativeAd();
        inner.triggerMode = 1;
        inner.shakeSensitivity = 5;
        inner.config.outerSensitivity = 9;
        var r = response(inner);
        // The inner trigger mode and sensitivity win over the outer value of 9; a sensitivity of 5
        // becomes 0.5.
        assertEquals(0.5f, r.shakeSensitivity, 0.001f);
        assertTrue(r.isShakeable());

        var outer = new NativeAd();
        outer.config.outerTriggerMode = 1;
        outer.config.outerSensitivity = 3;
        // With no inner trigger, the outer mode 1 and outer sensitivity 3 apply, giving 0.3.
        r = response(outer);
        assertEquals(1, r.triggerMode);
        assertEquals(0.3f, r.shakeSensitivity, 0.001f);

        var off = new NativeAd();
        off.triggerMode = 2;
        off.shakeSensitivity = 5;
        // Trigger mode 2 zeroes the sensitivity and turns shaking off, even though a sensitivity
        // is set.
        r = response(off);
        assertEquals(0f, r.shakeSensitivity, 0f);
        assertFalse(r.isShakeable());
    }

    @Test
    public void gettersFallBackToDefaultsAfterDestroy() {
        var ad = ad("pdd", 1000, 0.5f, 0.5f, 0.8f, true);
        ad.id = "id";
        ad.requestId = "req";
        ad.adType = 3;
        ad.subType = 4;
        ad.bidType = 5;
        var r = response(ad);
        // After onDestroy, pause, resume and bid reporting no longer reach the native ad, which
        // keeps only the single onDestroy call.
        r.onDestroy();
        assertTrue(ad.calls.contains("onDestroy"));
        r.onPause();
        r.onResume();
        r.reportBidResult(1, 2, "x");
        assertEquals(1, ad.calls.size());
        // Every numeric getter falls back to 0 and both flags to false, even though the ad had
        // prices and types set.
        assertEquals("0 0 0 0 0 0 0 false false", r.getNativeType() + " " + r.getAdType() + " " + r.getSubType() + " "
                + r.getQuotePrice() + " " + r.getFinalPrice() + " " + r.getSettledPrice() + " " + r.calcSecondPrice(600)
                + " " + r.isValid() + " " + r.isBivalence());
        assertEquals("", r.getId() + r.getRequestId() + r.getDspName());
        // The ad's ratio, percent and wind percent add up to 1.8; the post-destroy defaults add up
        // to 3.0, so the ad's values no longer apply.
        assertEquals(3.0f, r.getPriceRatio() + r.getPercent() + r.getWindPercent(), 0f);
    }
}
