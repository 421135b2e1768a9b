/*
 * Exercises ExitAppPopHandle in four areas. The first is the pop rules: config present, block
 * flag, read time, pop count, pop time and a first-day date kept under its own key. The second is
 * loading through the 668 pool, where a request goes out only when the pool is empty. The third is
 * showing in the locked exit activity. The fourth is the response gate, which needs switch 87 and
 * a free related quota.
 */
package ad.popup.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.scene.bean.inner.AppPopAdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import ads.sdk.core.AdErrorReporter;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;
import app.ads.pool.AdPoolManager;
import sdk.ad.core.base.control.AdConfigManager;
import sdk.ad.core.store.AdStore;

@RunWith(RobolectricTestRunner.class)
public class ExitAppPopHandleTest extends PopAdTestBase {

    @Test
    public void canShowPopRulesAndFirstDayUnderOwnKey() {
        ExitAppPopHandle handle = ExitAppPopHandle.getInstance();
        // A null config is refused outright.
        assertFalse(handle.canShowPop(null));
        AppPopAdBean config = bean(2, 10, 2);
        readToday(10);
        AdStore.putInt(AdErrorReporter.KEY_AD_BLOCKED, 1);
        // The blocked flag refuses the pop even when the reading time is met.
        assertFalse(handle.canShowPop(config));
        AdStore.putInt(AdErrorReporter.KEY_AD_BLOCKED, 0);
        readToday(9);
        // Reading 9 against a required 10 refuses the pop without reporting any error event.
        assertFalse(handle.canShowPop(config));
        assertTrue(AdErrorReporter.events.isEmpty());
        readToday(10);
        // Meeting the reading time passes and logs event 66-1-6.
        assertTrue(handle.canShowPop(config));
        assertEquals("66-1-6", lastEvent().get("event"));
        AdStore.putInt("key_exit_app_pop_exposed_count", 2);
        // Two exposures reach the pop count of 2; a count of -1 then removes the cap.
        assertFalse(handle.canShowPop(config));
        config.popCount = -1;
        assertTrue(handle.canShowPop(config));
        config.readTime = -1;
        // A read time of -1 refuses the pop even with no cap.
        assertFalse(handle.canShowPop(config));
        config.readTime = 0;
        config.popTime = 3;
        AdErrorReporter.events.clear();
        // A pop time of 3 refuses the pop and logs 66-1-6 again.
        assertFalse(handle.canShowPop(config));
        assertEquals("66-1-6", lastEvent().get("event"));

        config.popTime = 1;
        AdStore.setFirstBootDate("2000-01-01");
        // With a past first boot date, the first check stores today under the handle's own key and
        // passes; a second check on the same day still passes.
        assertTrue(handle.checkPopConditions(config));
        assertEquals(YYUtils.getSimpleDate(), YYKv.getStringValueWithID("yyad_kv_id", "exit_app_first_boot_time", ""));
        assertTrue(handle.checkPopConditions(config));
        YYKv.putStringValueWithID("yyad_kv_id", "exit_app_first_boot_time", "2000-01-01");
        // Once its own stored date is in the past, the check fails even though the first boot date
        // is unchanged.
        assertFalse(handle.checkPopConditions(config));
    }

    @Test
    public void loadPopAdSwitchesTo668AndRedirectLoadsOnlyWhenPoolEmpty() {
        ExitAppPopHandle handle = ExitAppPopHandle.getInstance();
        AdPoolManager pool = pool668();
        // The pool is registered under id 668 in the framework manager, which is where the handle
        // finds it.
        assertSame(pool, ads.sdk.core.framework.manager.AdManager.getInstance().getHandler(668, AdPoolManager.class));
        List<AdSlot> asked = PoolAdNetwork.getInstance().requests;
        // A redirect-only load only binds the pool as session and sends no request.
        handle.loadPopAd(app, false, true);
        assertSame(pool, handle.adSession);
        assertEquals(0, asked.size());

        AdConfigManager.getInstance().siteModes.put(84, 1);
        pool.ads.add(new AdResponse("ks", 100, false));
        // With site 84 in mode 1 and an ad already pooled, a normal load still sends nothing.
        handle.loadPopAd(app, false, false);
        assertEquals(0, asked.size());
        pops.exitAppPop = bean(-1, 0, 2);
        assertTrue(handle.shouldShowNow());
        pool.ads.clear();
        // shouldShowNow follows the pool: true with an ad in it, false once it is empty.
        assertFalse(handle.shouldShowNow());
        handle.loadPopAd(app, false, false);
        // An empty pool makes the load send exactly one request, for slot type 84.
        assertEquals(1, asked.size());
        assertEquals(84, pool.cacheEntry.slot.type);
    }

    @Test
    public void exitPopShowsInKeptActivity() {
        AdConfigManager.getInstance().switches.add(87);
        pops.exitAppPop = bean(1, 0, 2);
        pops.exitAppPop.relatedTaskTimes = 1;
        AdResponse ad = new AdResponse("ks", 100, false);
        pool668();
        PoolAdNetwork.getInstance().queue("pop", ad);
        ExitAppPopHandle handle = ExitAppPopHandle.getInstance();
        Activity kept = Robolectric.buildActivity(Activity.class).setup().get();
        // The first exit activity passed in is locked; the dialog opens there, not in the activity
        // given to onActivityShown.
        handle.setExitActivity(kept);
        handle.onActivityShown(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's context wraps the kept activity, so the base context is compared.
        assertSame(kept, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
        assertTrue(ad.shown);
        // After one show the pop count of 1 is used up and canShowPop refuses.
        assertFalse(handle.canShowPop(pops.exitAppPop));
    }

    @Test
    public void handleResponseNeedsSwitch87AndRelatedQuota() {
        ExitAppPopHandle handle = ExitAppPopHandle.getInstance();
        pops.exitAppPop = bean(-1, 0, 2);
        pops.exitAppPop.relatedTaskTimes = 1;
        AdResponse response = new AdResponse("ks", 100, false);
        handle.handleResponse(response);
        // Without switch 87 the response is not shown.
        assertFalse(response.shown);
        AdConfigManager.getInstance().switches.add(87);
        AdStore.putInt("key_related_pop_exposed_count_84", 1);
        handle.handleResponse(response);
        // A related exposure count of 1 for site 84 fills the quota of 1, so the response is still
        // not shown.
        assertFalse(response.shown);
        AdStore.putInt("key_related_pop_exposed_count_84", 0);
        handle.handleResponse(response);
        // With the count back at 0, the response is shown.
        assertTrue(response.shown);

        Activity first = new Activity();
        handle.setExitActivity(first);
        handle.setExitActivity(new Activity());
        // Later calls to setExitActivity do not replace the first locked activity.
        assertSame(first, handle.lockedActivity.get());
    }
}
