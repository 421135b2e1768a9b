/*
 * Exercises EnterAppPopAd as activities resume: when the related-task pop opens, and which events
 * it logs. A pool ad is shown as a dialog until the pop count is used up. loadConfig routes loads
 * through the site pool and reports load errors with position and message.
 */
package ad.popup.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import adsdk.ad.core.base.error.AdErrorCodes;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;
import app.ads.pool.AdPoolManager;
import sdk.ad.core.base.control.AdConfigManager;
import sdk.ad.core.store.AdStore;

@RunWith(RobolectricTestRunner.class)
public class EnterAppPopAdTest extends PopAdTestBase {
    static class SplashActivity extends Activity {
    }

    @Test
    public void resumedActivityShowsRelatedPopWhenRulesPass() {
        RelatedTaskPopHandle related = RelatedTaskPopHandle.getInstance();
        EnterAppPopAd enter = EnterAppPopAd.getInstance();
        // Position 4 shows up later as the related handle's start position.
        enter.setPosition(4);
        AdConfigManager.getInstance().switches.add(87);
        pops.pop51 = bean(1, 10, 2);
        pops.pop51.relatedTaskTimes = -1;
        readToday(10);
        // A SplashActivity resume does nothing: the position stays 0 and no event is logged.
        enter.onActivityResumed(new SplashActivity());
        assertEquals(0, related.adPosition);
        assertNull(lastEvent().get("event"));
        // A plain activity opens the related pop at position 51, records start position 4 and logs
        // event 66-1-1.
        enter.onActivityResumed(new Activity());
        assertEquals(51, related.adPosition);
        assertEquals(4, related.startAdPos);
        assertEquals("66-1-1", lastEvent().get("event"));

        related.adPosition = 0;
        // Neither a read time of -1, nor a pop time of 1 with a first boot date long past, opens
        // the pop; the position stays 0 through both resumes.
        pops.pop51.readTime = -1;
        enter.onActivityResumed(new Activity());
        pops.pop51.readTime = 10;
        pops.pop51.popTime = 1;
        AdStore.setFirstBootDate("2000-01-01");
        enter.onActivityResumed(new Activity());
        assertEquals(0, related.adPosition);
        // Clearing the first boot date lets the same config open the pop again.
        AdStore.setFirstBootDate("");
        enter.onActivityResumed(new Activity());
        assertEquals(51, related.adPosition);
    }

    @Test
    public void resumedHostActivityShowsPoolAdUntilPopCount() {
        AdConfigManager.getInstance().switches.add(87);
        pops.pop51 = bean(1, 0, 2);
        pops.pop51.relatedTaskTimes = -1;
        AdResponse ad = new AdResponse("ks", 100, false);
        ad.getAdInfo().title = "Pop title";
        pool668();
        // The titled ad is queued ahead of a second ad under the same key.
        PoolAdNetwork.getInstance().queue("pop", ad, new AdResponse("gdt", 50, false));
        Robolectric.buildActivity(Activity.class).setup();
        // Idling runs the work posted to the main looper, so the dialog exists before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pop title", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(1, AdStore.getInt("key_enter_pop_exposed_count"));
        // A second activity gets no new dialog after one exposure; the shown count stays 1.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loadConfigLoadsThroughPoolAndReportsErrors() {
        EnterAppPopAd enter = EnterAppPopAd.getInstance();
        AdPoolManager pool = pool668();
        // A redirect-only load binds the site pool as handler and sends no request.
        enter.loadConfig(app, false, true);
        assertSame(pool, enter.poolHandler);
        assertTrue(PoolAdNetwork.getInstance().requests.isEmpty());
        enter.setPosition(2);
        enter.loadConfig(app, false, false);
        // A real load at position 2 asks the pool for slot type 51.
        assertEquals(51, pool.cacheEntry.slot.type);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("66-1-8", lastEvent().get("event"));
        assertEquals("2", lastEvent().get("pos"));
        // The no-fill failure is logged as event 66-1-8 with the position and an error that joins
        // code 20005 and the no-fill message.
        assertEquals("20005_msg_" + AdErrorCodes.NO_FILL_MESSAGE, lastEvent().get("err"));
    }
}
