/*
 * Checks the state predicates of AdState and the reservation, use, view and identity rules of
 * NativeFeedAdAdapter. Each object is driven by writing its fields or calling its setters, and the
 * results are asserted in order.
 */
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
        // State 0, the default, counts as idle. State 1 counts as loading but not busy, and states
        // 2 and 3 both count as busy.
        AdState state = new AdState();
        assertTrue(state.isIdle() && !state.isLoading() && !state.hasReserved());
        state.state = 1;
        assertTrue(state.isLoading() && !state.isIdle() && !state.isBusy());
        state.state = 2;
        assertTrue(state.isBusy());
        state.state = 3;
        assertTrue(state.isBusy());
        // A negative reserved value such as -1 still counts as reserved, so hasReserved is not
        // limited to positive values.
        state.reserved = -1;
        assertTrue(state.hasReserved());
    }

    @Test
    public void viewAdRules() {
        AdSlot slot = new AdSlot();
        slot.requestId = "req-1";
        var ad = new NativeFeedAdAdapter(new NativeAdData(), slot);
        assertFalse(ad.isReserved());
        ad.setReservedPosition(3);
        assertTrue(ad.isReserved());

        // Use state 1 marks the ad as used but not shown, and use state 2 marks it as both used
        // and shown.
        ad.setUseState(1);
        assertTrue(ad.isUsed() && !ad.hasShowed());
        ad.setUseState(2);
        assertTrue(ad.isUsed() && ad.hasShowed());

        View view = new View(RuntimeEnvironment.getApplication());
        ad.view = view;
        ad.setChildrenIndex(4);
        ad.setViewType(5);
        // resetState clears the reservation, use state and view type back to zero. The next two
        // asserts show that it keeps the attached view and the children index.
        ad.resetState();
        assertFalse(ad.isReserved() || ad.isUsed() || ad.getViewType() != 0);
        assertSame(view, ad.getView());
        assertEquals(4, ad.getChildrenIndex());

        AdSlot other = new AdSlot();
        var b = new NativeFeedAdAdapter(new NativeAdData(), other);
        // b's request id is set after b is built and is still seen, and changing it to req-2 flips
        // the result. So isSameAd reads the slots' request ids at compare time, and a null
        // argument gives false.
        other.requestId = "req-1";
        assertTrue(ad.isSameAd(b));
        other.requestId = "req-2";
        assertFalse(ad.isSameAd(b) || ad.isSameAd(null));
    }
}
