/*
 * Tests RelatedTaskPopHandle's per-position exposure quota and the way showRelatedPop and
 * handleResponse share the handle's position state. Each position reads its config from PopConfig
 * and its count from an AdStore key ending in that position. Position 84 uses exitAppPop and
 * position 87 has no config here.
 */
package ad.popup.handler;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsdk.ad.core.base.response.AdResponse;
import sdk.ad.core.store.AdStore;

@RunWith(RobolectricTestRunner.class)
public class RelatedTaskPopHandleTest extends PopAdTestBase {
    private final RelatedTaskPopHandle related = RelatedTaskPopHandle.getInstance();

    @Test
    public void quotaPerPosition() {
        // With pop51 still null the position is refused. relatedTaskTimes left at its default also
        // refuses it.
        assertFalse(related.canShowRelated(51));
        pops.pop51 = bean(0, 0, 0);
        assertFalse(related.canShowRelated(51));
        // A relatedTaskTimes of -1 removes the limit, so a count of 100 still passes.
        pops.pop51.relatedTaskTimes = -1;
        AdStore.putInt("key_related_pop_exposed_count_51", 100);
        assertTrue(related.canShowRelated(51));
        pops.exitAppPop = bean(0, 0, 0);
        pops.exitAppPop.relatedTaskTimes = 2;
        // With a limit of 2, one exposure passes and two block.
        AdStore.putInt("key_related_pop_exposed_count_84", 1);
        assertTrue(related.canShowRelated(84));
        AdStore.putInt("key_related_pop_exposed_count_84", 2);
        assertFalse(related.canShowRelated(84));
        // Position 87 has no config in this test, so it is refused.
        assertFalse(related.canShowRelated(87));
    }

    @Test
    public void showRelatedPopKeepsCounterAndHandleResponseUsesLastPosition() {
        pops.pop51 = bean(0, 0, 0);
        pops.pop51.relatedTaskTimes = 1;
        pops.pop57 = bean(0, 0, 0);
        AdStore.putInt("key_related_pop_exposed_count_51", 5);
        // Position 51 is already over its limit of 1. Calling showRelatedPop leaves its stored
        // count at 5.
        related.showRelatedPop(new Activity(), 51, 3);
        assertEquals(5, AdStore.getInt("key_related_pop_exposed_count_51"));
        // After these two calls the handle reports position 57 with start position 3, not the 9
        // passed with 57.
        related.showRelatedPop(new Activity(), 57, 9);
        assertEquals(57, related.adPosition);
        assertEquals(3, related.startAdPos);

        AdResponse response = new AdResponse("ks", 100, false);
        // The current position is 57, whose relatedTaskTimes is the default, so the response stays
        // unshown.
        related.handleResponse(response);
        assertFalse(response.shown);
        AdStore.putInt("key_related_pop_exposed_count_51", 0);
        // Resetting the 51 count to 0 lets the next response show. The third response stays
        // unshown because that single allowed exposure is already used.
        related.showRelatedPop(new Activity(), 51, 4);
        related.handleResponse(response);
        assertTrue(response.shown);
        AdResponse second = new AdResponse("ks", 100, false);
        related.showRelatedPop(new Activity(), 51, 5);
        related.handleResponse(second);
        assertFalse(second.shown);
    }
}
