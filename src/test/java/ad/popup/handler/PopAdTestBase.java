/*
 * Shared fixture for the pop-up handler tests. It resets the singletons those tests mutate, so
 * each test starts without switches, site modes or pop configs, and with related positions at 0
 * and no locked activity. Static helpers build AppPopAdBean configs, store today's read minutes,
 * prepare a one-layer ad pool for session 668, and fetch the last reported event.
 */
package ad.popup.handler;

import android.content.Context;

import com.evveza.common.YYUtils;
import com.evveza.scene.bean.inner.AppPopAdBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;
import ads.sdk.core.AdErrorReporter;
import app.ads.pool.AdPoolManager;
import sdk.ad.config.AdConfig;
import sdk.ad.config.PopConfig;
import sdk.ad.core.AdEnvironment;
import sdk.ad.core.base.control.AdConfigManager;
import sdk.ad.core.base.session.AdManager;
import sdk.ad.core.store.AdStore;

public abstract class PopAdTestBase {
    /**
     * The live PopConfig singleton; tests assign its pop fields directly, and resetState nulls
     * them again.
     */
    protected final PopConfig pops = AdConfig.getInstance().getPopConfig();
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetState() {
        // Runs before every test so state written by an earlier test cannot decide the next test's
        // checks.
        AdEnvironment.init(app);
        AdErrorReporter.events.clear();
        AdConfigManager.getInstance().switches.clear();
        AdConfigManager.getInstance().siteModes.clear();
        pops.exitAppPop = pops.pop51 = pops.pop57 = null;
        RelatedTaskPopHandle.getInstance().adPosition = 0;
        RelatedTaskPopHandle.getInstance().startAdPos = 0;
        ExitAppPopHandle.getInstance().lockedActivity = null;
    }

    /**
     * Arguments go in the order popCount, readTime, popTime; other bean fields keep their
     * defaults, so relatedTaskTimes and the chapter window stay unset unless a test sets them.
     */
    static AppPopAdBean bean(int popCount, int readTime, int popTime) {
        AppPopAdBean bean = new AppPopAdBean();
        bean.popCount = popCount;
        bean.readTime = readTime;
        bean.popTime = popTime;
        return bean;
    }

    /**
     * Read minutes are stored under KEY_READ_TIME plus today's simple date, so only today's count
     * is written.
     */
    static void readToday(int minutes) {
        AdStore.putInt(AdErrorReporter.KEY_READ_TIME + YYUtils.getSimpleDate(), minutes);
    }

    /**
     * Pauses the pool and empties its ads, waiting entries and layers, then adds one layer holding
     * a single request for placement "pop". It also resets the network singleton so earlier loads
     * leave nothing behind.
     */
    static AdPoolManager pool668() {
        AdPoolManager pool = AdManager.getInstance().getSession(668, AdPoolManager.class);
        pool.onPauseAds();
        pool.ads.clear();
        pool.waitingEntries.clear();
        pool.layers.clear();
        AdPlacement placement = new AdPlacement();
        placement.placeId = "pop";
        pool.layers.add(Collections.singletonList(new AdRequest(placement, false)));
        PoolAdNetwork.getInstance().reset();
        return pool;
    }

    /**
     * Returns an empty map when nothing was reported, so callers can call get on the result
     * without a size check.
     */
    static Map<String, String> lastEvent() {
        int size = AdErrorReporter.events.size();
        return size == 0 ? Collections.emptyMap() : AdErrorReporter.events.get(size - 1);
    }
}
