package ad.sdk.model.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.model.AdState;
import adsdk.core.ads.adapter.feed.api.NativeFeedAdAdapter;
import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;

@RunWith(RobolectricTestRunner.class)
public class BaseViewAdTest {

    @Test
    public void adStateRules() {
        AdState state = new AdState();
        assertTrue(state.isIdle());
        assertFalse(state.isLoading());
        state.state = 1;
        assertTrue(state.isLoading());
        assertFalse(state.isIdle() || state.isBusy());
        state.state = 2;
        assertTrue(state.isBusy());
        state.state = 3;
        assertTrue(state.isBusy());
        state.state = 4;
        assertFalse(state.isBusy() || state.isIdle() || state.isLoading());
        assertFalse(state.hasReserved());
        state.reserved = -1;
        assertTrue(state.hasReserved());
    }

    @Test
    public void viewAdRules() {
        AdSlot slot = new AdSlot();
        slot.requestId = "req-1";
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(new NativeAdData(), slot);
        assertFalse(ad.isReserved());
        ad.setReservedPosition(3);
        assertTrue(ad.isReserved());

        ad.setUseState(1);
        assertTrue(ad.isUsed());
        assertFalse(ad.hasShowed());
        ad.setUseState(2);
        assertTrue(ad.isUsed() && ad.hasShowed());

        View view = new View(RuntimeEnvironment.getApplication());
        ad.view = view;
        ad.setChildrenIndex(4);
        ad.setViewType(5);
        ad.resetState();
        assertEquals(0, ad.getReservedPosition());
        assertFalse(ad.isUsed());
        assertEquals(0, ad.getViewType());
        assertSame(view, ad.getView());
        assertEquals(4, ad.getChildrenIndex());

        AdSlot sameSlot = new AdSlot();
        sameSlot.requestId = "req-1";
        AdSlot otherSlot = new AdSlot();
        otherSlot.requestId = "req-2";
        assertTrue(ad.isSameAd(new NativeFeedAdAdapter(new NativeAdData(), sameSlot)));
        assertFalse(ad.isSameAd(new NativeFeedAdAdapter(new NativeAdData(), otherSlot)));
        assertFalse(ad.isSameAd(null));
    }
}
