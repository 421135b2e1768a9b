/*
 * Fills a pool of loaded ads for callers queued by key. requestAd queues a caller, and loadAd
 * starts a load for the first one unless a load is running. loadSlotAds opens a load with a fresh
 * generation, zero pending slots and no-fill as the fallback error. getSlotAds hands out one layer
 * of placement requests per call, and the requestSlot variants send slots. Each answer is checked
 * against the generation it was sent under, so once onPauseAds or a new load moves the generation
 * on, late answers are released or ignored. When the last pending slot answers, the load ends, and
 * it fails only after the final layer with an empty pool.
 */
package adsdk.ad.core.base.loader.pool;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adsdk.ad.core.base.builder.AdRequestBuilder;
import adsdk.ad.core.base.error.AdErrorCodes;
import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;
import app.ui.panel.Panel;

/**
 * An ad pool: a shared and a bidding list of loaded ads, callers waiting for an ad, and the
 * layers of placement requests that fill it.
 */
public abstract class BaseAdPool<R extends AdResponse> {
    public static final String TAG = "YYBaseAdPool";
    /**
     * The shared and bidding lists are each locked on themselves when the helpers below add or
     * remove ads.
     */
    public final List<R> ads = new ArrayList<>();
    public final List<R> biddingAds = new ArrayList<>();
    /**
     * Insertion order decides which caller loadAd serves first. A put with an existing key
     * replaces the entry but keeps its place: with keys 3 then 5 queued, queuing 3 again leaves 3
     * first, holding the new entry.
     */
    public final LinkedHashMap<Integer, AdCacheEntry<R>> waitingEntries = new LinkedHashMap<>();
    /**
     * Each inner list is one layer of requests; layerIndex is the next layer getSlotAds hands out.
     */
    public final List<List<AdRequest>> layers = new ArrayList<>();
    public RequestConfig requestConfig = new RequestConfig();
    public Object adapter;
    public int minSize;
    public int maxSize;
    public int loadPolicy;
    public int filterType;
    public boolean preloadMode;
    /**
     * The caller the current load serves. pollNextEntry(false) leaves it in waitingEntries as
     * well.
     */
    public AdCacheEntry<R> cacheEntry;
    public Context lastContext;
    protected int layerIndex;
    private boolean loading;
    /**
     * Moved on by each loadSlotAds and onPauseAds. requestSlot captures it so that answers to an
     * older load are dropped.
     */
    private int generation;
    /**
     * Slots sent and not yet answered in the current load; onSlotDone ends the load when the count
     * reaches zero.
     */
    private int pendingSlots;
    /**
     * The error a failing load reports: no-fill at the start of each load, then the latest slot
     * error.
     */
    private int lastErrorCode;
    private String lastErrorMessage;

    public abstract int getAdCount();

    public abstract R getBestAd();

    public abstract int getAdCountForSite(int siteId);

    public abstract void onAdsLoaded(List<R> responses);

    public abstract void onAdError(int code, String message, AdSlot slot);

    public abstract int getRequestTimeout();

    public abstract boolean shouldFilter(AdRequest request, int type);

    /**
     * Queues a caller under its key (a later caller with the same key replaces it) and loads.
     */
    public void requestAd(Context context, int key, AdCacheEntry<R> entry) {
        synchronized (waitingEntries) {
            waitingEntries.put(key, entry);
        }
        // The entry is queued even while a load runs; loadAd then returns early and the entry
        // waits for a later loadAd.
        loadAd(context);
    }

    /**
     * Starts the first layer for the first waiting caller, unless a load is running.
     */
    public void loadAd(Context context) {
        // lastContext is updated even when a load is already running and this call starts nothing.
        lastContext = context;
        if (loading) {
            return;
        }
        // Passing false leaves the caller queued, so it comes first again on the next loadAd
        // unless something removes it.
        Map.Entry<Integer, AdCacheEntry<R>> next = pollNextEntry(false);
        cacheEntry = next == null ? null : next.getValue();
        if (cacheEntry == null) {
            return;
        }
        // Each new load restarts from the first layer.
        layerIndex = 0;
        loadSlotAds(context, cacheEntry.slot);
    }

    public void loadSlotAds(Context context, AdRequestBuilder slot) {
        lastContext = context;
        // Opening a load marks it running and moves to a new generation, so answers to any earlier
        // load are dropped. It also zeroes the pending count and sets the fallback error to
        // no-fill.
        loading = true;
        generation++;
        pendingSlots = 0;
        lastErrorCode = AdErrorCodes.NO_FILL;
        lastErrorMessage = AdErrorCodes.NO_FILL_MESSAGE;
    }

    /**
     * The requests of the next layer, or none past the last layer.
     */
    public List<AdRequest> getSlotAds(int type) {
        // Each call advances one layer, and type is only logged. With two layers, calls return
        // layer 0, then layer 1, then an empty list, and isFinal turns true after the second call.
        List<AdRequest> requests = new ArrayList<>();
        if (layerIndex < layers.size()) {
            requests.addAll(layers.get(layerIndex));
            layerIndex++;
        }
        YYLog.logD(TAG, "getSlotAds type: " + type + " layer: " + layerIndex + "/" + layers.size() + " requests: " + requests.size());
        return requests;
    }

    public boolean isFinal() {
        // Also true when there are no layers at all.
        return layerIndex >= layers.size();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPreloadMode() {
        return preloadMode;
    }

    /**
     * Either end clears loading so the next loadAd can start; the served caller is not removed
     * from the queue here.
     */
    public void onRequestFinished() {
        loading = false;
    }

    public void onRequestFailed(int code, String message) {
        loading = false;
        YYLog.logD(TAG, "request failed code: " + code + " message: " + message);
    }

    /**
     * Drops the running load: answers still on their way are released unused.
     */
    public void onPauseAds() {
        // Moving the generation on makes every answer still in flight fail the check in
        // requestSlot: its loaded ads are released and its errors ignored.
        generation++;
        pendingSlots = 0;
        loading = false;
    }

    /**
     * Expires every expired ad, handing each the best live ad other than itself.
     */
    public void onIdleCheck() {
        // Works on a merged, price-sorted copy, so releasing ads from the pool lists during the
        // loop does not disturb the iteration.
        List<R> all = mergedAds();
        for (R ad : all) {
            if (!ad.getAdInfo().isExpired()) {
                continue;
            }
            R optimal = null;
            // The copy is sorted highest price first, so this picks the best-priced live ad;
            // optimal stays null when none is left.
            for (R other : all) {
                if (other != ad && !other.getAdInfo().isExpired()) {
                    optimal = other;
                    break;
                }
            }
            onAdExpired(ad, optimal);
        }
    }

    /**
     * This base version only logs and releases the expired ad; optimalAd is not read.
     */
    public void onAdExpired(R nativeAd, R optimalAd) {
        YYLog.logD(TAG, "expired cp: " + nativeAd.getAdInfo().getCp() + " key: " + nativeAd.getAdInfo().getPoolKey());
        releaseAd(nativeAd);
    }

    protected void sortByPrice(List<R> list) {
        // Sorts by highest sort price first: prices 50, 200 and 120 sort as 200, 120, 50.
        // Integer.compare avoids the overflow a subtraction of prices could give.
        list.sort((a, b) -> Integer.compare(b.getAdInfo().getSortPrice(), a.getAdInfo().getSortPrice()));
    }

    /**
     * siteId takes the slot's type, taskCodePos its request string, and timeout comes from
     * getRequestTimeout.
     */
    protected AdSlot.Builder createSlotBuilder(AdRequest request, AdRequestBuilder slotBuilder, int requestType, int width, int height, Panel panel) {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.request = request;
        builder.requestType = requestType;
        builder.siteId = slotBuilder.type;
        builder.taskCodePos = slotBuilder.request;
        builder.width = width;
        builder.height = height;
        builder.panel = panel;
        builder.timeout = getRequestTimeout();
        return builder;
    }

    protected void recordPlacement(AdPlacement placement) {
        YYLog.logD(TAG, "request placement cp: " + placement.cp + " placeId: " + placement.placeId + " type: " + placement.type + " stage: " + placement.stage);
    }

    /**
     * The type-specific variants all send the slot the same way.
     */
    protected void requestSlotType11(AdSlot slot) {
        requestSlot(slot);
    }

    protected void requestSlotType12(AdSlot slot) {
        requestSlot(slot);
    }

    protected void requestSlotType61(AdSlot slot) {
        requestSlot(slot);
    }

    protected void requestSlotDefault(AdSlot slot) {
        requestSlot(slot);
    }

    /**
     * Asks the network for one slot. When the layer's last slot has answered, the layer
     * finishes, or fails when it was the last layer and the pool is still empty.
     */
    @SuppressWarnings("unchecked")
    private void requestSlot(AdSlot slot) {
        // Captured before the network call so the callback can tell whether its load is still
        // current.
        final int requestGeneration = generation;
        // Counted before loadAds, so an answer that arrives at once still finds this slot pending.
        pendingSlots++;
        PoolAdNetwork.getInstance().loadAds(slot, new PoolAdNetwork.Callback() {
            @Override
            public void onLoaded(List<AdResponse> responses) {
                if (requestGeneration != generation) {
                    // A stale answer's ads are released at once and do not touch pendingSlots,
                    // which the newer load has already reset.
                    for (AdResponse response : responses) {
                        response.release();
                    }
                    return;
                }
                List<R> loaded = new ArrayList<>();
                for (AdResponse response : responses) {
                    // Each response is bound to the slot that fetched it before onAdsLoaded sees
                    // it.
                    response.getAdInfo().bindSlot(slot);
                    loaded.add((R) response);
                }
                onAdsLoaded(loaded);
                onSlotDone();
            }

            @Override
            public void onError(int code, String message) {
                if (requestGeneration != generation) {
                    return;
                }
                // A failing load reports the last slot error seen. If every slot loaded yet the
                // pool stayed empty, it reports no-fill.
                lastErrorCode = code;
                lastErrorMessage = message;
                onAdError(code, message, slot);
                onSlotDone();
            }
        });
    }

    private void onSlotDone() {
        // Waits until every slot of this load has answered. With three slots, answers bring the
        // count from 3 to 2 to 1 to 0, and only the third decides the outcome.
        if (--pendingSlots > 0) {
            return;
        }
        // Failing needs both the last layer reached and getAdCount at zero or below. An empty pool
        // with layers left still finishes normally, and a pool holding ads finishes even after
        // errors.
        if (isFinal() && getAdCount() <= 0) {
            onRequestFailed(lastErrorCode, lastErrorMessage);
        } else {
            onRequestFinished();
        }
    }

    /**
     * Fails the load with the no-fill code without waiting on any slot.
     */
    protected void notifyNoAds() {
        onRequestFailed(AdErrorCodes.NO_FILL, AdErrorCodes.NO_FILL_MESSAGE);
    }

    protected Map.Entry<Integer, AdCacheEntry<R>> pollNextEntry(boolean remove) {
        synchronized (waitingEntries) {
            Iterator<Map.Entry<Integer, AdCacheEntry<R>>> iterator = waitingEntries.entrySet().iterator();
            if (!iterator.hasNext()) {
                return null;
            }
            // Copied into an immutable pair before any removal, so the caller keeps key and value
            // after the map changes.
            Map.Entry<Integer, AdCacheEntry<R>> entry = new AbstractMap.SimpleImmutableEntry<>(iterator.next());
            if (remove) {
                iterator.remove();
            }
            return entry;
        }
    }

    protected int countPoolAds() {
        return ads.size() + biddingAds.size();
    }

    public int getCommonPoolSize() {
        return ads.size();
    }

    public int getBiddingPoolSize() {
        return biddingAds.size();
    }

    /**
     * addToPool adds to the bidding list; addToSharedPool adds to the shared list.
     */
    protected void addToPool(R response) {
        synchronized (biddingAds) {
            biddingAds.add(response);
        }
    }

    protected void addToSharedPool(R response) {
        synchronized (ads) {
            ads.add(response);
        }
    }

    /**
     * Takes the ad out of the pool and frees it.
     */
    protected void releaseAd(R response) {
        // null is ignored. The ad is removed from both lists, whichever holds it, and then
        // released.
        if (response == null) {
            return;
        }
        synchronized (ads) {
            ads.remove(response);
        }
        synchronized (biddingAds) {
            biddingAds.remove(response);
        }
        response.release();
    }

    protected void removeExpired(List<R> list) {
        // Drops expired ads from the given list only; they are not released here.
        list.removeIf(ad -> ad.getAdInfo().isExpired());
    }

    /**
     * The ads handed to a caller leave the pool.
     */
    protected void checkBiddingList(List<R> served) {
        synchronized (ads) {
            // Served ads are removed from both lists but not released.
            ads.removeAll(served);
        }
        synchronized (biddingAds) {
            biddingAds.removeAll(served);
        }
    }

    protected R pickBest(List<R> sorted) {
        // Expects a list already sorted by price, and returns the first ad that is neither
        // released nor expired, or null.
        for (R ad : sorted) {
            if (!ad.released && !ad.getAdInfo().isExpired()) {
                return ad;
            }
        }
        return null;
    }

    protected void markTopAd(R top) {
        // Only the given ad gets topAd true, and every other pooled ad gets false; passing null
        // clears the flag on all.
        for (R ad : mergedAds()) {
            ad.topAd = ad == top;
        }
    }

    /**
     * The best bidding ad ranks first when it is the top of the pool, second when a shared ad
     * beat it.
     */
    protected void markBiddingTopAd(R top) {
        // Ranks are set on a sorted copy, so the bidding list keeps its order. With bidding ads at
        // 300 and 200 and a shared ad at 400 as top, the 300 ad gets RANK_SECOND and the 200 ad 0.
        // If top is the 300 ad, it gets RANK_FIRST.
        List<R> bidding = new ArrayList<>(biddingAds);
        sortByPrice(bidding);
        R best = pickBest(bidding);
        for (R ad : bidding) {
            ad.rankOrder = 0;
        }
        if (best != null && top != null) {
            best.rankOrder = best == top ? AdResponse.RANK_FIRST : AdResponse.RANK_SECOND;
        }
    }

    protected void reportSelectStart(R response) {
        YYLog.logD(TAG, "select start cp: " + response.getAdInfo().getCp() + " price: " + response.getAdInfo().getSortPrice());
    }

    protected void reportSelectEnd(R response) {
        YYLog.logD(TAG, "select end cp: " + response.getAdInfo().getCp() + " final price: " + response.getAdInfo().getExtra().finalPrice);
    }

    protected void logPoolState(String tag) {
        for (R ad : mergedAds()) {
            YYLog.logD(tag, "pool ad cp: " + ad.getAdInfo().getCp() + " bidding: " + ad.getAdInfo().isBidding()
                    + " sort price: " + ad.getAdInfo().getSortPrice() + " key: " + ad.getAdInfo().getPoolKey());
        }
    }

    protected void logPoolCount(String tag) {
        YYLog.logD(tag, "pool count shared: " + getCommonPoolSize() + " bidding: " + getBiddingPoolSize());
    }

    /**
     * Bidding ads go in before shared ones, so at equal sort price the stable sort keeps them
     * ahead.
     */
    private List<R> mergedAds() {
        List<R> all = new ArrayList<>(biddingAds);
        all.addAll(ads);
        sortByPrice(all);
        return all;
    }

    public static class RequestConfig {
        public AdPlacement config = new AdPlacement();
    }
}
