/*
 * Tests AdPoolManager, which fills a common list (ads) and a bidding list (biddingAds) from layers
 * of placements requested on PoolAdNetwork. It serves those ads to AdCacheEntry callbacks and
 * releases rejected ads with a notice price and type. Before each test the fake network is reset,
 * and a local HttpServer is started and set as the report URL, so report queries can be read back
 * through awaitReport. Posted work runs when the main looper is idled.
 */
package app.ads.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import adsdk.ad.config.AdConfig;
import adsdk.ad.core.base.builder.AdRequestBuilder;
import adsdk.ad.core.base.error.AdErrorCodes;
import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AdPoolManagerTest {
    private final PoolAdNetwork network = PoolAdNetwork.getInstance();
    /**
     * The server thread adds to reports, hence a blocking queue. events is thread-safe because the
     * timeout test waits with Thread.sleep instead of idling the looper.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Every polled report is kept, so one consumed by an earlier awaitReport can still match a
     * later call.
     */
    private final List<String> seen = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private AdPoolManager pool;

    @Before
    public void setUp() throws Exception {
        network.reset();
        // Port 0 lets the OS pick a free port. The handler stores the query and answers 204 with
        // no body (length -1).
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            reports.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        AdConfig.get().getSettings().reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        pool = new AdPoolManager();
        // Only this pool gets maxSize 10; the other AdPoolManager instances keep their defaults.
        pool.maxSize = 10;
    }

    @After
    public void tearDown() {
        // Clears the global report URL so later tests do not post to the stopped server.
        AdConfig.get().getSettings().reportUrl = null;
        server.stop(0);
    }

    private static AdRequest request(String placeId, int type, boolean bidding, int count) {
        AdPlacement placement = new AdPlacement();
        placement.placeId = placeId;
        placement.type = type;
        placement.cp = "csj";
        placement.count = count;
        return new AdRequest(placement, bidding);
    }

    private static AdResponse ad(String cp, int price, boolean bidding) {
        AdResponse response = new AdResponse(cp, price, bidding);
        // adSource is price / 100, so 300 gives 3. Ranks asserted below follow it: a 500 rival
        // gives rank 5 and a 700 rival gives rank 7.
        response.getAdInfo().adSource = price / 100;
        return response;
    }

    private AdCacheEntry<AdResponse> entry(String name, long timeout, boolean preload) {
        // The builder carries pool position 84, task code "task-" plus name, and the timeout. The
        // callback logs "name:kind" plus details.
        return new AdCacheEntry<>(new AdRequestBuilder(84, "task-" + name, timeout), preload, new AdCacheEntry.Callback<AdResponse>() {
            @Override
            public void onPreload() {
                events.add(name + ":preload");
            }

            @Override
            public void onFailed(int code, String message) {
                events.add(name + ":failed:" + code + ":" + message);
            }

            @Override
            public void onFilled(List<AdResponse> ads) {
                events.add(name + ":filled:" + ads.get(0).getAdInfo().getCp());
            }
        });
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so asynchronous load results land before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitReport(String part) throws InterruptedException {
        // Starting from "" makes the first pass check only what was already seen. Each later poll
        // waits up to 5 s, and a null ends the loop and fails.
        for (String query = ""; query != null; query = reports.poll(5, TimeUnit.SECONDS)) {
            seen.add(query);
            for (String report : seen) {
                if (report.contains(part)) {
                    return;
                }
            }
        }
        fail("no report with " + part);
    }

    @Test
    public void fillFromRequestSortsLoadedAds() throws Exception {
        AdResponse oldSpecial = ad("yyxxq", 200, false);
        pool.ads.add(oldSpecial);
        AdRequest overLimit = request("p61", 61, true, 1);
        // The 900 ad queued for p61 is above this 500 cap.
        overLimit.placement.maxPrice = 500;
        pool.layers.add(Arrays.asList(request("p0", 0, false, 2), request("p11", 11, true, 1),
                request("p12", 12, true, 1), overLimit, request("p5", 5, false, 1)));
        AdResponse shared = ad("ks", 300, false);
        AdResponse special = ad("yyxxq", 100, false);
        AdResponse bidding = ad("gdt", 400, true);
        AdResponse low = ad("low", 100, true);
        // A floor of 200 sits above this ad's own price of 100.
        low.getAdInfo().floorPrice = 200;
        AdResponse high = ad("high", 900, true);
        network.queue("p0", shared, special);
        network.queue("p11", bidding);
        network.queue("p12", low);
        network.queue("p61", high);
        network.queue("p5", ad("never", 100, false));
        pool.preloadMode = true;

        pool.requestAd(context, 84, entry("e", 0, true));
        idle();

        List<String> asked = new ArrayList<>();
        for (AdSlot slot : network.requests) {
            asked.add(slot.placement.placeId + "/" + slot.requestType);
        }
        // The type 0 placement is requested as type 13 and the others as their own type. p5 is
        // queued but never requested.
        assertEquals(Arrays.asList("p0/13", "p11/11", "p12/12", "p61/61"), asked);
        // With preloadMode on, the entry only gets onPreload and no fill.
        assertEquals(Arrays.asList("e:preload"), events);
        // The older yyxxq ad at 200 is no longer in the common list after the fill.
        assertEquals(Arrays.asList(shared, special), pool.ads);
        assertEquals(Arrays.asList(bidding), pool.biddingAds);
        assertTrue(low.released);
        // low is released with its floor 200 as notice price, notice type 0, and an act=7 report.
        assertEquals(200, low.noticePrice);
        assertEquals(0, low.noticeType);
        awaitReport("act=7&cp=low");
        assertTrue(high.released);
        assertFalse(shared.released);
    }

    @Test
    public void servesWaitingEntries() {
        AdResponse shared = ad("ks", 500, false);
        AdResponse bidding = ad("gdt", 500, true);
        pool.ads.add(shared);
        pool.ads.add(ad("bd", 200, false));
        pool.biddingAds.add(bidding);
        pool.loadPolicy = 2;
        // With ads already pooled, requestAd serves at once and picks the gdt bidding ad. It
        // priced at 500, ranks 5 from the ks rival's adSource, and is removed from biddingAds.
        pool.requestAd(context, 84, entry("a", 0, false));
        assertEquals(Arrays.asList("a:filled:gdt"), events);
        assertEquals(500, bidding.getAdInfo().getExtra().finalPrice);
        assertEquals(84, bidding.getAdInfo().getExtra().poolPosition);
        assertEquals(5, bidding.rank);
        assertEquals(5, bidding.getAdInfo().getExtra().rankPosition);
        assertEquals(5, bidding.getAdInfo().getExtra().resultType);
        assertEquals("task-a", bidding.getAdInfo().getAdConfig().taskCodePos);
        assertFalse(pool.biddingAds.contains(bidding));

        AdResponse second = ad("gdt", 400, true);
        pool.biddingAds.add(second);
        pool.sortAds();
        assertTrue(second.isRankedSecond());
        // Expiring shared leaves bd at 200 as the best rival. The idle check then serves waiting
        // entry 87 with second, ranked 2.
        shared.getAdInfo().expireTime = 1;
        pool.waitingEntries.put(87, entry("b", 0, false));
        pool.onIdleCheck();
        assertEquals("b:filled:gdt", events.get(1));
        assertEquals(2, second.rank);
        assertEquals(0, second.getAdInfo().getExtra().rankPosition);

        // An empty pool in preload mode fails a waiting entry with 20005 and the no-fill message.
        AdPoolManager empty = new AdPoolManager();
        empty.preloadMode = true;
        empty.waitingEntries.put(87, entry("c", 0, false));
        empty.onIdleCheck();
        assertEquals("c:failed:20005:" + AdErrorCodes.NO_FILL_MESSAGE, events.get(2));

        AdPoolManager failing = new AdPoolManager();
        // Nothing is queued for "none", so the request fails with 20005 and loading ends.
        failing.layers.add(Arrays.asList(request("none", 11, false, 1)));
        failing.requestAd(context, 84, entry("d", 0, false));
        idle();
        assertEquals("d:failed:20005:" + AdErrorCodes.NO_FILL_MESSAGE, events.get(3));
        assertFalse(failing.isLoading());
    }

    @Test
    public void chosenBiddingAdTakesRunnerUpPriceAndRank() {
        AdResponse best = ad("gdt", 900, true);
        pool.biddingAds.addAll(Arrays.asList(ad("bd", 300, true), best));
        pool.ads.add(ad("ks", 700, false));
        pool.loadPolicy = 2;
        // best (900) pays the runner-up ks price 700 and takes its rank 700 / 100 = 7. The lower
        // bd bid at 300 does not set the price.
        pool.requestAd(context, 84, entry("a", 0, false));
        assertEquals(700, best.getAdInfo().getExtra().finalPrice);
        assertEquals(7, best.rank);
        assertEquals(7, best.getAdInfo().getExtra().rankPosition);
    }

    @Test
    public void requestsLayersAndTrims() throws Exception {
        pool.layers.add(Arrays.asList(request("bid", 11, true, 1)));
        pool.layers.add(Arrays.asList(request("shared", 11, false, 1)));
        network.queue("bid", ad("gdt", 400, true));
        network.queue("shared", ad("ks", 300, false));
        pool.requestAd(context, 84, entry("a", 0, false));
        idle();
        // Both layers are requested, and the entry is filled with the gdt bidding ad.
        assertEquals(2, network.requests.size());
        assertEquals(Arrays.asList("a:filled:gdt"), events);

        network.reset();
        AdPoolManager preload = new AdPoolManager();
        preload.preloadMode = true;
        preload.minSize = 3;
        preload.maxSize = 4;
        preload.layers.add(Arrays.asList(request("L1", 11, false, 1), request("L1b", 12, true, 2)));
        preload.layers.add(Arrays.asList(request("L2", 11, false, 2), request("L2b", 12, true, 1)));
        preload.layers.add(Arrays.asList(request("L3", 11, false, 1)));
        AdResponse b1 = ad("gdt", 700, true);
        AdResponse b2 = ad("gdt", 600, true);
        AdResponse b3 = ad("bd", 500, true);
        network.queue("L1", ad("ks", 100, false));
        network.queue("L1b", b1, b2);
        network.queue("L2", ad("ks", 110, false), ad("ks", 120, false));
        network.queue("L2b", b3);
        network.queue("L3", ad("ks", 130, false));
        preload.requestAd(context, 84, entry("p", 0, true));
        idle();
        // Only L1, L1b, L2 and L2b are requested. L3 is never asked; by then the common list holds
        // 3 ads (100, 110, 120), equal to minSize.
        assertEquals(4, network.requests.size());
        assertEquals("p:preload", events.get(1));
        assertEquals(3, preload.getCommonPoolSize());
        // Only the top bid b1 (700) stays. b2 and b3 are released, and b3 gets notice price 700,
        // notice type 4 and an act=5 report.
        assertEquals(Arrays.asList(b1), preload.biddingAds);
        assertTrue(b2.released && b3.released && !b1.released);
        assertEquals(700, b3.noticePrice);
        assertEquals(4, b3.noticeType);
        awaitReport("act=5&cp=bd");
    }

    @Test
    public void expiresAndRanksAds() throws Exception {
        AdResponse shared = ad("ks", 500, false);
        AdResponse expired = ad("gdt", 300, true);
        AdResponse sticky = ad("bd", 200, true);
        AdResponse bidding = ad("gdt", 500, true);
        expired.getAdInfo().expireTime = 1;
        sticky.getAdInfo().expireTime = 1;
        sticky.getAdInfo().getExtra().sticky = true;
        pool.ads.add(shared);
        pool.biddingAds.addAll(Arrays.asList(expired, sticky, bidding));
        // Both ads with expireTime 1 are released, including the sticky one. expired is noticed at
        // the pool's top price 500 with type 2 and an act=4 report; sticky is reported with
        // act=11.
        pool.onIdleCheck();
        assertEquals(500, expired.noticePrice);
        assertEquals(2, expired.noticeType);
        assertTrue(expired.released && sticky.released);
        assertEquals(Arrays.asList(bidding), pool.biddingAds);
        awaitReport("act=4&cp=gdt");
        awaitReport("act=11&cp=bd");

        // shared and bidding both stand at 500. getBestAd returns the common ad, while the topAd
        // flag goes on the bidding one.
        assertEquals(500, pool.getTopPrice());
        assertSame(shared, pool.getBestAd());
        assertTrue(bidding.topAd);
        assertFalse(shared.topAd);
        assertNull(new AdPoolManager().getBestAd());
    }

    @Test
    public void requestTimeoutRefillsOnce() throws Exception {
        AdPoolManager[] pools = {pool, new AdPoolManager(), new AdPoolManager()};
        for (AdPoolManager p : pools) {
            p.ads.add(ad("ks", 500, false));
            p.layers.add(Arrays.asList(request("t", 11, false, 1)));
        }
        pool.ads.add(ad("bd", 100, false));
        pool.layers.clear();
        pools[0].requestAd(context, 84, entry("timeout", 100, false));
        pools[1].requestAd(context, 84, entry("paused", 100, false));
        // The paused pool's entry never receives a callback within the wait.
        pools[1].onPauseAds();
        network.queue("t", ad("gdt", 300, false));
        pools[2].requestAd(context, 84, entry("loaded", 150, false));
        idle();
        // This entry is added after the load and is not served, so exactly two events exist.
        pools[2].waitingEntries.put(85, entry("late", 0, false));
        // A real sleep, not idle, lets the 100 ms and 150 ms entry timeouts elapse.
        Thread.sleep(600);
        assertEquals(new HashSet<>(Arrays.asList("loaded:filled:ks", "timeout:filled:ks")), new HashSet<>(events));
        assertEquals(2, events.size());
        // pools[0] started with two common ads and handed one to the timed-out entry.
        assertEquals(1, pools[0].getAdCount());
    }
}
