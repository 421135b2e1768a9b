/*
 * Tests pricing and slot getters on NativeFeedAdAdapter, and its material and day rules. The ad
 * helper builds an adapter from a slot whose protocol ad sets bidding, fixedPrice, insuredEcpm and
 * ecpmFactor. setEcpm then yields a real and a sort eCPM according to that mode. DataSaver.enabled
 * is static, so tearDown turns it off after every test.
 */
package ad.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.setting.traffic.DataSaver;
import sdk.ad.core.AdEnvironment;
import ads.reward.loader.RewardAdHolder;
import adsdk.core.ads.adapter.feed.api.NativeFeedAdAdapter;
import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;

@RunWith(RobolectricTestRunner.class)
public class BaseAdObjectTest {

    /**
     * The factor is a percentage applied to the sort eCPM, as the worked numbers below show.
     */
    private static NativeFeedAdAdapter ad(boolean bidding, boolean fixedPrice, int insured, int factor) {
        AdSlot slot = new AdSlot();
        slot.protocolAd.bidding = bidding;
        slot.protocolAd.fixedPrice = fixedPrice;
        slot.protocolAd.insuredEcpm = insured;
        slot.protocolAd.adSourceConfig.ecpmFactor = factor;
        return new NativeFeedAdAdapter(new NativeAdData(), slot);
    }

    @After
    public void tearDown() {
        DataSaver.enabled = false;
    }

    @Test
    public void setEcpmSortsByModeAndSlotGettersReadSlot() {
        var bid = ad(true, false, 300, 90);
        // With bidding, the set eCPM 250 stays the real value and sorting uses 250 × 90 / 100 =
        // 225.
        bid.setEcpm(250);
        assertEquals("250 225", bid.getRealEcpm() + " " + bid.getSortEcpm());

        var fixed = ad(false, true, 300, 50);
        // At a fixed price, both values are the insured 300; the set 500 and the factor 50 are
        // ignored.
        fixed.setEcpm(500);
        assertEquals("300 300", fixed.getRealEcpm() + " " + fixed.getSortEcpm());

        var scaled = ad(false, false, 333, 50);
        // In neither mode, the real value is the insured 333 and the sort value is 333 × 50 / 100
        // = 166.5, truncated to 166.
        scaled.setEcpm(500);
        assertEquals("333 166", scaled.getRealEcpm() + " " + scaled.getSortEcpm());

        ad.slot.AdSlot.AdSourceConfig config = scaled.getAdSlot().protocolAd.adSourceConfig;
        // cacheFlag 1 enables the cache and closeFlag 0 allows closing; flags 2 and 1 turn both
        // off. The placement id also serves as the code id.
        config.cacheFlag = 1;
        config.closeFlag = 0;
        config.placementId = "code-1";
        config.level = 3;
        assertTrue(scaled.isCacheEnabled() && scaled.isCloseAllowed());
        assertEquals("code-1 code-1 3", scaled.getPlacementId() + " " + scaled.getCodeId() + " " + scaled.getLevel());
        config.cacheFlag = 2;
        config.closeFlag = 1;
        assertFalse(scaled.isCacheEnabled() || scaled.isCloseAllowed());
        var rewardSlot = new app.ads.sdk.base.slot.AdSlot();
        rewardSlot.protocolAd.adSourceConfig.priority = 7;
        // The reward holder reads its priority from its slot's source config.
        assertEquals(7, new RewardAdHolder(null, rewardSlot).getPriority());
    }

    @Test
    public void materialFallsBackUnderDataSaverAndYesterdaysAdIsBlocked() {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        var ad = ad(false, false, 0, 100);
        // Material 2 with an image stays 2 until data saver is on, when it falls back to 1.
        // Without images it stays 2 even under data saver.
        ad.setMaterial(2);
        ad.nativeAd.imageUrls = Collections.singletonList("img");
        assertEquals(2, ad.getMaterial());
        DataSaver.enabled = true;
        assertEquals(1, ad.getMaterial());
        ad.nativeAd.imageUrls = Collections.emptyList();
        assertEquals(2, ad.getMaterial());

        assertTrue(ad.isLoadedToday() && !ad.getAdState().isRepeatBlocked);
        // Moving the creation time back 24 hours makes the ad no longer loaded today, and it
        // becomes repeat-blocked.
        ad.createTime = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        assertTrue(!ad.isLoadedToday() && ad.getAdState().isRepeatBlocked);
    }
}
