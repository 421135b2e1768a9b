/*
 * Keeps loaded ads in two price-ranked lists inherited from the base pool: a bidding list and a
 * shared list. It hands the best ad to queued cache entries. Loading starts in loadAd or
 * loadSlotAds, which filter the requests; fetchAds then builds one slot per accepted request and
 * dispatches it by request type. Results return through onAdsLoaded, which sends each ad to the
 * bidding path or the shared path according to its bidding flag. onRequestFinished then calls
 * refillPool, and fillFromEntry picks the highest sort price across both lists, records the
 * runner-up price and rank, and invokes the entry's callback. The timeout timer, trimming and
 * expiry all report through reportPoolAction with a numeric action code.
 */
package app.ads.pool;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import adsdk.ad.config.AdConfig;
import adsdk.ad.core.AdErrorReporter;
import adsdk.ad.core.base.builder.AdRequestBuilder;
import adsdk.ad.core.base.error.AdErrorCodes;
import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.loader.adapter.ToutiaoAdapter;
import adsdk.ad.core.base.loader.event.AdEventLogger;
import adsdk.ad.core.base.loader.pool.BaseAdPool;
import app.ui.panel.Panel;
import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;
import adsdk.ad.core.bidding.helper.BiddingHelper;
import adsdk.ad.core.manager.pool.filter.PoolFilter;
import adsdk.ad.core.manager.pool.filter.PoolListener;
import adsdk.ad.core.report.AdLogReporter;
import adsdk.ad.core.util.AdTextHelper;
import adsdk.ad.price.bidding.calc.AdPriceCalculator;
import adsdk.ad.price.bidding.calc.AdPriceResult;
import adsdk.common.concurrent.task.ExecutorUtils;
import adsdk.common.concurrent.task.TaskHandle;

/**
 * Inherits the ads and biddingAds lists, maxSize, minSize, cacheEntry, loadPolicy, requestConfig
 * and lastContext from the base pool. Those lists are the shared state every method here sorts,
 * copies or locks.
 */
public class AdPoolManager extends BaseAdPool<AdResponse> implements PoolListener,
        sdk.ad.core.base.loader.pop.AdHandler, ads.sdk.core.framework.loader.handler.AdHandler {
    public static final String TAG = "YYPoolManager";
    /**
     * Handle of the request-timeout task scheduled in loadAd. cancelTimer cancels it and sets it
     * to null, so a refill or a pause stops a pending timeout from firing later.
     */
    private TaskHandle timerTask;
    /**
     * Counts non-bidding ads received since loadSlotAds last reset it to zero. onRequestFinished
     * reads zero as a tier that produced no shared ad and requests the next tier.
     */
    public int loadCount = 0;

    /**
     * Merges both lists into a copy without the chosen ad, so sorting leaves the pool order
     * untouched. Returns 0 when no other ad is left.
     */
    private int findTopPrice(AdResponse chosen) {
        List<AdResponse> allAds = new ArrayList<>();
        allAds.addAll(ads);
        allAds.addAll(biddingAds);
        allAds.remove(chosen);
        sortByPrice(allAds);

        if (!allAds.isEmpty()) {
            // Index 0 is read as the highest price after sorting, the same way fillFromEntry and
            // getBestAd read it.
            return allAds.get(0).getAdInfo().getSortPrice();
        }
        return 0;
    }

    private boolean hasAds() {
        return getAdCount() > 0;
    }

    /**
     * Used only for the background path of loadSlotAds. Any exception thrown by fetchAds is
     * printed and passed to AdErrorReporter instead of leaving the executor task, and slots not
     * yet dispatched in that batch are not requested.
     */
    private void fillSafely(List<AdRequest> requests, AdRequestBuilder slotBuilder) {
        try {
            fetchAds(requests, slotBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorReporter.report(e);
        }
    }

    /**
     * Runs on the background dispatcher when the timer from loadAd fires. It serves the next
     * queued entry with whatever the pool holds at that moment.
     */
    private void onRequestTimeout(long timeout) {
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "到达请求超时，超时时间设置为: " + timeout;
        }
        refillPool();
    }

    /**
     * Works in two passes: it first builds and records a slot for every accepted request, then
     * dispatches them all. All placements are therefore recorded before any request starts.
     */
    private void fetchAds(List<AdRequest> requests, AdRequestBuilder slotBuilder) {
        List<AdSlot> slots = new ArrayList<>();
        for (AdRequest request : requests) {
            final AdPlacement placement = request.placement;
            // 类型为 0 时按 13 处理
            int requestType = placement.type == 0 ? 13 : placement.type;
            // Only the effective types 13, 11, 12 and 61 get a slot. A placement with type 5, for
            // example, is skipped without any request or log.
            if (requestType != 13
                    && requestType != 11
                    && requestType != 12
                    && requestType != 61) {
                continue;
            }

            Panel panel = null;
            // A panel is built only when the adapter is that specific adapter class and the
            // placement's cp equals its matching key. Every other slot is built with a null panel.
            if (adapter instanceof ToutiaoAdapter) {
                if ("toutiao".equals(placement.cp)) {
                    panel = ((ToutiaoAdapter) adapter).createPanel(request.placement);
                }
            }
            // Every slot built here gets the same fixed 690 and 338 arguments, level 0 and order
            // 1. Only the request, builder, type and panel differ.
            final AdSlot slot = createSlotBuilder(request, slotBuilder, requestType, 690, 338, panel)
                    .setLevel(0)
                    .setOrder(1)
                    .build();
            recordPlacement(slot.placement);
            slots.add(slot);
            if (AdConfig.get().getSettings().isLogEnabled()) {
                String msg = (request.isBidding() ? "loadBidding ad " : "loading ad ") +
                        " 缓存池开始请求广告 cp: " + request.placement.cp +
                        " placeId: " + request.placement.placeId +
                        " 数量: " + request.placement.count +
                        " 阶数: " + request.placement.stage +
                        " 请求类型: " + slot.requestType +
                        " 位置: " + request.placement.codePos +
                        " 请求数量：" + request.placement.count +
                        " 关联任务代码位：" + slot.taskCodePos +
                        " 需要使用广告的广告位：" + slotBuilder.type;
            }
        }
        for (AdSlot slot : slots) {
            // Switches on the slot's own requestType. Type 13, which includes placements remapped
            // from 0, and any other value not matched here go to requestSlotDefault.
            switch (slot.requestType) {
                case 12:
                    requestSlotType12(slot);
                    break;
                case 61:
                    requestSlotType61(slot);
                    break;
                case 11:
                    requestSlotType11(slot);
                    break;
                default:
                    requestSlotDefault(slot);
                    break;
            }
        }
    }

    /**
     * Serves one queued cache entry. A preload entry gets onPreload, and an entry already loading
     * is left alone. With an empty pool, only preload mode fails the entry with NO_FILL; otherwise
     * it gets no callback here. In every other case it receives onFilled with a list of zero or
     * one ad.
     */
    private void fillFromEntry(Map.Entry<Integer, AdCacheEntry<AdResponse>> entry) {
        String entryMsg = "fitAd entry: " + entry + " getAdCounts: " + getAdCount();
        if (entry == null) {
            return;
        }
        String msg = "fitAd entry.getValue().preLoadAd: " + entry.getValue().preLoad;
        if (entry.getValue().preLoad) {
            entry.getValue().callback.onPreload();
            return;
        }
        // 如果只要是加载中，就没必要再去回填广告了
        if (entry.getValue().loading) {
            return;
        }
        if (getAdCount() <= 0) {
            if (isPreloadMode()) {
                if (entry.getValue() != null) {
                    entry.getValue().callback.onFailed(AdErrorCodes.NO_FILL,
                            AdErrorCodes.NO_FILL_MESSAGE);
                }
            }
            return;
        }
        // Marks the entry loading before filling, so any later call with the same entry stops at
        // the loading check instead of handing it a second ad.
        entry.getValue().setLoading(true);
        synchronized (biddingAds) {
            sortByPrice(biddingAds);
        }
        synchronized (ads) {
            sortByPrice(ads);
        }
        logPoolState(TAG);
        logPoolCount(TAG);
        // Stays 0 unless the chosen bidding ad is ranked first or second and a runner-up exists.
        int rank = 0;

        AdResponse bestAd = null;
        if (biddingAds.size() > 0) {
            bestAd = biddingAds.get(0);
        }
        if (ads.size() > 0) {
            AdResponse top = ads.get(0);
            // The shared top replaces the bidding top only when its price is strictly higher, so
            // ties go to the bidding ad. For example, bidding 300 against shared 300 keeps the
            // bidding ad, while shared 301 wins.
            if (bestAd == null || top.getAdInfo().getSortPrice() > bestAd.getAdInfo().getSortPrice()) {
                bestAd = top;
            }
        }
        if (bestAd != null) {
            // Stores the entry key on the chosen ad, which ties the ad to the queued entry it
            // served.
            bestAd.getAdInfo().getExtra().poolPosition = entry.getKey();
            reportSelectedAd(bestAd);
            // finalPrice is the highest sort price of the other ads, or the chosen ad's own price
            // when findTopPrice returns 0. For example, the chosen ad at 500 with nothing else
            // priced gives 500.
            int nextPrice = bestAd.getAdInfo().getSortPrice();
            int topPrice = findTopPrice(bestAd);
            if (topPrice != 0) {
                nextPrice = topPrice;
            }
            String nextPriceMsg = "668 匹配广告，记录使用广告的下一个广告价格是: " + nextPrice;
            bestAd.getAdInfo().getExtra().finalPrice = nextPrice;

            // Rank is set only for bidding ads. Ranked-first ads store the runner-up's ad source
            // in both rankPosition and rank. Ranked-second ads set only rank. Any other bidding ad
            // uses its own ad source as rank.
            if (bestAd.getAdInfo().isBidding()) {
                AdResponse secondBestAd = null;
                if (bestAd.isRankedFirst()) {
                    // 获取次广告
                    if (biddingAds.size() > 1) {
                        secondBestAd = biddingAds.get(1);
                    }
                    if (ads.size() > 0) {
                        AdResponse top = ads.get(0);
                        if (secondBestAd == null || top.getAdInfo().getSortPrice() > secondBestAd.getAdInfo().getSortPrice()) {
                            secondBestAd = top;
                        }
                    }
                    // rank stays 0 when no other ad is left.
                    if (secondBestAd != null) {
                        rank = secondBestAd.getAdInfo().getAdSource();
                    }
                    bestAd.getAdInfo().getExtra().rankPosition = rank;
                    bestAd.setRank(rank);
                    bestAd.getAdInfo().setRankPos(bestAd.getAdInfo().getRankPos());
                } else if (bestAd.isRankedSecond()) {
                    // 获取次广告
                    if (biddingAds.size() > 1) {
                        secondBestAd = biddingAds.get(1);
                    }
                    if (ads.size() > 0) {
                        AdResponse top = ads.get(0);
                        if (secondBestAd == null || top.getAdInfo().getSortPrice() > secondBestAd.getAdInfo().getSortPrice()) {
                            secondBestAd = top;
                        }
                    }
                    if (secondBestAd != null) {
                        rank = secondBestAd.getAdInfo().getAdSource();
                    }
                    bestAd.setRank(rank);
                } else {
                    bestAd.setRank(bestAd.getAdInfo().getAdSource());
                }
            }
            // Action code 2 marks a selection. The chosen ad's siteId is passed as origSiteId.
            reportPoolAction(bestAd, 2,
                    "", getAdCount(), String.valueOf(bestAd.getAdInfo().getAdConfig().siteId), null, 0);

            if (AdConfig.get().getSettings().isLogEnabled()) {
                String bestAdMsg = "获取最优广告 cp: " + bestAd.getAdInfo().getCp() +
                        " 广告类型: " + bestAd.getAdInfo().getAdConfig().requestType +
                        " 配置代码位: " + bestAd.getAdInfo().getConfigCodePos() +
                        " 实际请求代码位: " + bestAd.getAdInfo().getRequestCodePos() +
                        " 阶数: " + bestAd.getAdInfo().getAdConfig().request.placement.stage +
                        " 阶数: " + bestAd.getAdInfo().getAdConfig().request.placement.stage +
                        " 是否是Bidding竞价:" + bestAd.getAdInfo().isBidding() +
                        " 广告实际价格:" + bestAd.getAdInfo().getRealPrice() +
                        " 广告排序价格: " + bestAd.getAdInfo().getSortPrice() +
                        " 广告价格权重: " + bestAd.getAdInfo().getPriceWeight() +
                        " 关联任务代码位：" + bestAd.getAdInfo().getExtra().linkedTaskPos +
                        " 广告保价:" + bestAd.getAdInfo().getFloorPrice();
            }
        }
        List<AdResponse> filledAds = new ArrayList<>();
        if (bestAd != null) {
            // Links the chosen ad to the request of the entry's slot before the ad is handed over.
            bestAd.getAdInfo().getAdConfig().taskCodePos = entry.getValue().slot.request;
            // Sets result type 5 only when BiddingHelper reports the ad as top bidding.
            if (BiddingHelper.getInstance().isTopBidding(bestAd)) {
                bestAd.getAdInfo().getExtra().resultType = 5;
            }
            filledAds.add(bestAd);
        }
        // The list passed to checkBiddingList and onFilled is empty when neither pool list had an
        // ad.
        checkBiddingList(filledAds);
        entry.getValue().callback.onFilled(filledAds);
    }

    /**
     * Reports selection start and end back to back. A null ad is ignored.
     */
    private void reportSelectedAd(AdResponse nativeAd) {
        if (nativeAd == null) {
            return;
        }
        reportSelectStart(nativeAd);
        reportSelectEnd(nativeAd);
    }

    /**
     * Does nothing while the count is at or below maxSize. Candidates are the shared ads from
     * index minSize onward plus all bidding ads; those from index maxSize minus miniSize onward
     * are trimmed. Each trimmed bidding ad is re-priced and reported with action 5. Example:
     * maxSize 10, minSize 3 and a shared pool of 2 give miniSize 2, so trimming starts at
     * candidate index 8.
     */
    private synchronized void trimExcessAds() {
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "缓存池 广告数量: " + getAdCount();
        }
        if (getAdCount() <= maxSize) {
            return;
        }
        int miniSize = minSize;
        // miniSize is the smaller of minSize and the current shared pool size.
        if (getCommonPoolSize() < minSize) {
            miniSize = getCommonPoolSize();
        }
        synchronized (ads) {
            // Expired shared ads are removed under the list lock before candidates are copied by
            // index, so those indexes refer to the list after removal.
            removeExpired(ads);
        }
        List<AdResponse> candidates = new ArrayList<>();
        for (int i = minSize; i < ads.size(); i++) {
            candidates.add(ads.get(i));
        }
        candidates.addAll(biddingAds);
        removeExpired(candidates);
        logPoolState(TAG);
        logPoolCount(TAG);
        List<AdResponse> trimmedAds = new ArrayList<>();
        for (int i = maxSize - miniSize; i < candidates.size(); i++) {
            trimmedAds.add(candidates.get(i));
        }
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "移除多余广告之前，广告池广告数量: " + getAdCount() +
                    " 下限: " + minSize + " 上限: " + maxSize + " 公共广告池: " + getCommonPoolSize() + " 竞价广告池: " + getBiddingPoolSize();
        }
        // The first candidate supplies the next price and next cp used to re-price every trimmed
        // bidding ad.
        AdResponse top = null;
        if (candidates.size() > 0) {
            top = candidates.get(0);
        }
        for (AdResponse response : trimmedAds) {
            int factor = 0;
            AdResponse secondResp = null;
            if (response.getAdInfo().isBidding()) {
                int nextPrice = 0;
                String nextCp = "";
                if (top != null) {
                    nextPrice = top.getAdInfo().getSortPrice();
                    nextCp = top.getAdInfo().getCp();
                }
                secondResp = top;
                // With no candidate, the next price is 0 and the next cp is empty. The result's
                // price is stored with update code 4, and its factor goes into the pool report.
                AdPriceResult priceResult = AdPriceCalculator.calculate(response.getAdInfo().getAdSource(), response.getAdInfo().getCp(), nextPrice, nextCp, response.getAdInfo().isBidding(), AdTextHelper.getTitle(response), AdTextHelper.getDescription(response), AdTextHelper.getActionText(response));
                response.updatePrice(priceResult.price, 4, priceResult.source, priceResult);
                factor = priceResult.factor;
            }
            reportPoolAction(response, 5, response.getAdInfo().getPoolKey(), getAdCount(), "", secondResp, factor);
            reportSelectedAd(response);
        }
        logPoolState(TAG);
        logPoolCount(TAG);
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "移除多余广告之后 池子数量: " + getAdCount();
        }
    }

    /**
     * Under the ads lock, removes only the first shared ad whose cp matches the special value
     * checked in addSharedAd. Iterator removal avoids a ConcurrentModificationException while
     * scanning.
     */
    private void removeSpecialAd() {
        synchronized (ads) {
            Iterator<AdResponse> iterator = ads.iterator();
            while (iterator.hasNext()) {
                if ("yyxxq".equals(iterator.next().getAdInfo().getCp())) {
                    AdConfig.get().getSettings().isLogEnabled();
                    iterator.remove();
                    break;
                }
            }
            return;
        }
    }

    /**
     * When PoolActionPolicy accepts the action code, the ad is released first. The action is then
     * logged for a non-null ad, provided there is no requestConfig or its config is enabled;
     * numeric values are passed as strings.
     */
    private void reportPoolAction(AdResponse response, int poolAct, String poolLoser, int poolSize, String origSiteId, AdResponse biddingSuccessResponse, int priceFactor) {
        if (PoolActionPolicy.shouldReport(poolAct)) {
            releaseAd(response);
        }
        if (response != null) {
            if (requestConfig == null || requestConfig.config.enabled) {
                AdLogReporter.logPoolAction(response, String.valueOf(poolAct), poolLoser, String.valueOf(maxSize), String.valueOf(poolSize), origSiteId, String.valueOf(minSize), biddingSuccessResponse, priceFactor);
            }
        }
    }

    /**
     * Has three outcomes. Below the floor price: the ad is logged as an error, re-priced with
     * update code 0, reported with action 7 and not added. Over the placement's price limit:
     * logged, released and dropped. Otherwise: inserted and reported with action 1. A real price
     * of 80 against a floor of 100 is rejected at the first check.
     */
    private synchronized void addBiddingAd(AdResponse response) {
        if (response.getAdInfo().getRealPrice() < response.getAdInfo().getFloorPrice()) {
            if (AdConfig.get().getSettings().isLogEnabled()) {
                String msg = "广告价格小于保价，不放入池子中 cp: " + response.getAdInfo().getCp() +
                        " 广告类型: " + response.getAdInfo().getAdConfig().requestType +
                        " 广告实际价格:" + response.getAdInfo().getRealPrice() +
                        " 广告排序价格: " + response.getAdInfo().getSortPrice() +
                        " 广告价格权重: " + response.getAdInfo().getPriceWeight() +
                        " 广告保价:" + response.getAdInfo().getFloorPrice();
            }
            AdEventLogger.logError(response.getAdInfo().getAdConfig().request, 0, "", response.getAdInfo().getAdConfig().extraInfo);
            String cp = response.getAdInfo().getCp();
            // Passes the floor price as the next price and the ad's own cp as the next cp, so the
            // rejected ad is priced against its floor.
            AdPriceResult priceResult = AdPriceCalculator.calculate(response.getAdInfo().getAdSource(), cp, response.getAdInfo().getFloorPrice(), cp, response.getAdInfo().isBidding(), AdTextHelper.getTitle(response), AdTextHelper.getDescription(response), AdTextHelper.getActionText(response));
            response.updatePrice(priceResult.price, 0, priceResult.source, priceResult);
            reportPoolAction(response, 7, response.getAdInfo().getPoolKey(), getAdCount(), "", response, priceResult.factor);
            return;
        }
        if (response.getAdInfo().getAdConfig().request.isOverLimit(response.getAdInfo().getRealPrice())) {
            String reason = "广告限高，不进池子，直接丢弃, 配置限高价格: " + response.getAdInfo().getAdConfig().request.placement.maxPrice + " 代码位: " + response.getAdInfo().getAdConfig().request.placement.placeId + " 广告竞价价格: " + response.getAdInfo().getRealPrice();
            YYLog.logD(TAG, reason);
            AdEventLogger.logError(response.getAdInfo().getAdConfig().request, 0, "", response.getAdInfo().getAdConfig().extraInfo);
            releaseAd(response);
            return;
        }
        AdEventLogger.logPoolInsert(response.getAdInfo().getAdConfig().request, response.getAdInfo().getAdConfig().extraInfo);
        AdEventLogger.logBiddingInsert(response, response.getAdInfo().getAdConfig().extraInfo);
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "addAd 添加广告到竞价列表 cp: " + response.getAdInfo().getCp() +
                    " 广告类型: " + response.getAdInfo().getAdConfig().requestType +
                    " 配置代码位: " + response.getAdInfo().getConfigCodePos() +
                    " 实际请求代码位: " + response.getAdInfo().getRequestCodePos() +
                    " 阶数: " + response.getAdInfo().getAdConfig().request.placement.stage +
                    " 广告实际价格:" + response.getAdInfo().getRealPrice() +
                    " 广告排序价格: " + response.getAdInfo().getSortPrice() +
                    " 广告价格权重: " + response.getAdInfo().getPriceWeight() +
                    " 关联任务代码位：" + response.getAdInfo().getExtra().linkedTaskPos +
                    " 广告保价:" + response.getAdInfo().getFloorPrice();
        }
        addToPool(response);
        reportPoolAction(response, 1, "", getAdCount(), "", null, 0);
    }

    /**
     * Unlike the bidding path, applies no floor or limit check. An ad with the special cp first
     * evicts one earlier ad with that cp, so each such arrival replaces one instead of adding to
     * them.
     */
    private synchronized void addSharedAd(AdResponse response) {
        if (("yyxxq").equals(response.getAdInfo().getCp())) {
            removeSpecialAd();
        }
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "addAd 添加广告到共用列表 cp: " + response.getAdInfo().getCp() +
                    " 广告类型: " + response.getAdInfo().getAdConfig().requestType +
                    " 配置代码位: " + response.getAdInfo().getConfigCodePos() +
                    " 实际请求代码位: " + response.getAdInfo().getRequestCodePos() +
                    " 阶数: " + response.getAdInfo().getAdConfig().request.placement.stage +
                    " 广告实际价格:" + response.getAdInfo().getRealPrice() +
                    " 广告排序价格: " + response.getAdInfo().getSortPrice() +
                    " 广告价格权重: " + response.getAdInfo().getPriceWeight() +
                    " 关联任务代码位：" + response.getAdInfo().getExtra().linkedTaskPos +
                    " 广告保价:" + response.getAdInfo().getFloorPrice();
        }
        addToSharedPool(response);
        reportPoolAction(response, 1, "", getAdCount(), "", null, 0);
    }

    /**
     * Cancels any pending timeout, re-marks the top ads, then serves the next queued entry. A null
     * entry makes fillFromEntry return at once.
     */
    private synchronized void refillPool() {
        cancelTimer();
        sortAds();
        Map.Entry<Integer, AdCacheEntry<AdResponse>> entry = pollNextEntry(true);
        fillFromEntry(entry);
    }

    /**
     * Returns the highest sort price across both lists, or 0 when both are empty. Any exception
     * during the copy or sort is printed and also yields 0.
     */
    public int getTopPrice() {
        sortAds();
        List<AdResponse> allAds = new ArrayList<>();
        try {
            allAds.addAll(biddingAds);
            allAds.addAll(ads);
            sortByPrice(allAds);
            if (allAds.size() > 0) {
                AdResponse top = allAds.get(0);
                if (top != null) {
                    return top.getAdInfo().getSortPrice();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getAdCount() {
        // Both this and getAdCountForSite return the same pool-wide total from countPoolAds.
        return countPoolAds();
    }

    @Override
    public void loadAd(Context context) {
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "请求一层广告，使用广告配置: " + requestConfig.config.cp +
                    " adLoadPolicy: " + loadPolicy;
        }
        if (loadPolicy == 2) {
            sortAds();
            if (isPreloadMode() || !hasAds()) {
                super.loadAd(context);
            } else {
                refillPool();
            }
        } else {
            super.loadAd(context);
            if (cacheEntry != null) {
                if (!cacheEntry.preLoad) {
                    long timeout = cacheEntry.slot.placeId;
                    if (0 != timeout) {
                        timerTask = ExecutorUtils.schedule(Dispatcher.BACKGROUND, () -> onRequestTimeout(timeout), timeout);
                    }
                }
            }
        }
    }

    /**
     * Sorts a combined copy of both lists, so the pool lists keep their own order. It then marks
     * the ad chosen by pickBest as top in both the shared and the bidding sense.
     */
    public void sortAds() {
        List<AdResponse> allAds = new ArrayList<>();
        allAds.addAll(biddingAds);
        allAds.addAll(ads);
        sortByPrice(allAds);

        AdResponse topAd = pickBest(allAds);
        markTopAd(topAd);
        markBiddingTopAd(topAd);
    }

    @Nullable
    @Override
    public AdResponse getBestAd() {
        if (!hasAds()) {
            return null;
        }
        sortAds();
        AdResponse adResponse = null;
        if (ads.size() > 0) {
            synchronized (ads) {
                sortByPrice(ads);
            }
            adResponse = ads.get(0);
        }
        if (biddingAds.size() > 0) {
            synchronized (biddingAds) {
                sortByPrice(biddingAds);
            }
            if (adResponse == null) {
                adResponse = biddingAds.get(0);
            } else {
                // 比较，分数最高的那个
                if (adResponse.getAdInfo().getSortPrice() < biddingAds.get(0).getAdInfo().getSortPrice()) {
                    adResponse = biddingAds.get(0);
                }
            }
        }
        return adResponse;
    }

    @Override
    public int getAdCountForSite(int siteId) {
        // Ignores siteId and returns the same total as getAdCount.
        return countPoolAds();
    }

    @Override
    public void onAdError(int code, String message, AdSlot slot) {
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "广告返回错误 cp: " + slot.request.placement.cp +
                    " 错误码: " + code +
                    " 错误信息: " + message +
                    " 广告类型: " + slot.requestType +
                    " placeId: " + slot.request.placement.placeId +
                    " 阶数: " + slot.request.placement.stage +
                    " 阶数: " + slot.request.placement.stage +
                    " 是否是Bidding竞价:" + slot.request.isBidding();
        }
        AdEventLogger.logError(slot.request, code, message, slot.extraInfo);
    }

    /**
     * 请求失败，队列中下一个等待的条目返回失败
     */
    @Override
    public void onRequestFailed(int code, String message) {
        // Runs the base failure handling first. Queued entries are failed only once no request is
        // still loading.
        super.onRequestFailed(code, message);

        // 只要加载中，就不做处理，等返回
        if (!isLoading()) {
            Map.Entry<Integer, AdCacheEntry<AdResponse>> entry = pollNextEntry(true);
            if (entry == null) {
                return;
            }
            // A preload entry gets onPreload and then also onFailed, because there is no return
            // between the two calls.
            if (entry.getValue().preLoad) {
                entry.getValue().callback.onPreload();
            }
            entry.getValue().callback.onFailed(AdErrorCodes.NO_FILL, AdErrorCodes.NO_FILL_MESSAGE);
        }
    }

    @Override
    public void onAdsLoaded(List<AdResponse> responses) {
        for (AdResponse response : responses) {
            if (response.getAdInfo().isBidding()) {
                addBiddingAd(response);
            } else {
                loadCount++;
                addSharedAd(response);
                AdEventLogger.logPoolInsert(response.getAdInfo().getAdConfig().request, response.getAdInfo().getAdConfig().extraInfo);
            }
        }
    }

    @Override
    public void loadSlotAds(Context context, AdRequestBuilder slot) {
        int type = 0;
        if (slot != null) {
            type = slot.type;
        }
        List<AdRequest> requests = getSlotAds(type);
        loadCount = 0;
        // 如果有候选池子
        if (requests.size() > 0 && slot != null) {
            if (requests.get(0).needsExtraLoad()) {
                List<AdRequest> adRequests = getSlotAds(type);
                if (adRequests != null) {
                    requests.addAll(adRequests);
                }
            }
            super.loadSlotAds(context, slot);
            // A fresh list holds the requests that pass shouldFilter, and the background lambda
            // captures it.
            List<AdRequest> currentAdRequests = new ArrayList<>();
            for (AdRequest request : requests) {
                if (shouldFilter(request, filterType)) {
                    continue;
                }
                currentAdRequests.add(request);
            }

            // When every request is filtered out, listeners are told there are no ads and nothing
            // is fetched.
            if (currentAdRequests.size() <= 0) {
                AdConfig.get().getSettings().isLogEnabled();
                notifyNoAds();
                return;
            }
            // When AdTextHelper is enabled, fetching runs on the background dispatcher through
            // fillSafely. Otherwise fetchAds runs on the calling thread with no exception
            // handling.
            if (AdTextHelper.isEnabled()) {
                ExecutorUtils.execute(Dispatcher.BACKGROUND, () -> fillSafely(currentAdRequests, slot));
            } else {
                fetchAds(currentAdRequests, slot);
            }
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        YYLog.logD(TAG, "一层请求结束: isFinally: " + isFinal());
        if (loadCount <= 0 && !isFinal()) {
            AdConfig.get().getSettings().isLogEnabled();
            loadSlotAds(lastContext, cacheEntry.slot);
            return;
        }
        refillPool();
        if (isPreloadMode()) {
            // Example: with minSize 3, two shared ads and a non-final tier, another tier is
            // requested. With three shared ads, the pool is trimmed instead.
            if (getCommonPoolSize() < minSize && !isFinal()) {
                AdConfig.get().getSettings().isLogEnabled();
                loadSlotAds(lastContext, cacheEntry.slot);
            } else {
                trimExcessAds();
            }
        } else {
            loadAd(lastContext);
        }
    }

    @Override
    public void onPauseAds() {
        // Cancels the timeout after the base pause, so no refill fires while ads are paused.
        super.onPauseAds();
        cancelTimer();
    }

    @Override
    public void onIdleCheck() {
        super.onIdleCheck();
        // Polls with false, unlike refillPool, and fills only an entry whose key is 87.
        Map.Entry<Integer, AdCacheEntry<AdResponse>> entry = pollNextEntry(false);
        if (entry != null) {
            if (entry.getKey() == 87) {
                fillFromEntry(entry);
            }
        }
    }

    /**
     * Setting the handle to null makes repeated calls harmless and lets loadAd schedule a new
     * timer.
     */
    public void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onAdExpired(AdResponse nativeAd, AdResponse optimalAd) {
        int factor = 0;
        AdResponse secondResp = null;
        if (nativeAd.getAdInfo().isBidding()) {
            int nextPrice = 0;
            String nextCp = "";
            if (optimalAd != null) {
                nextPrice = optimalAd.getAdInfo().getSortPrice();
                nextCp = optimalAd.getAdInfo().getCp();
            }
            AdPriceResult priceResult = AdPriceCalculator.calculate(nativeAd.getAdInfo().getAdSource(), nativeAd.getAdInfo().getCp(), nextPrice, nextCp, nativeAd.getAdInfo().isBidding(), AdTextHelper.getTitle(nativeAd), AdTextHelper.getDescription(nativeAd), AdTextHelper.getActionText(nativeAd));
            nativeAd.updatePrice(priceResult.price, 2, priceResult.source, priceResult);
            factor = priceResult.factor;
            secondResp = optimalAd;
        }
        reportPoolAction(nativeAd, nativeAd.getAdInfo().getExtra().sticky ? 11 : 4, nativeAd.getAdInfo().getPoolKey(), getAdCount(), "", secondResp, factor);
        if (AdConfig.get().getSettings().isLogEnabled()) {
            String msg = "广告过期 placeId: " +
                    " 配置代码位: " + nativeAd.getAdInfo().getConfigCodePos() +
                    " 实际请求代码位: " + nativeAd.getAdInfo().getRequestCodePos();
        }
        super.onAdExpired(nativeAd, optimalAd);
    }

    @Override
    public int getRequestTimeout() {
        // A fixed 3000, independent of any placement or config.
        return 3000;
    }

    @Override
    public boolean shouldFilter(AdRequest request, int type) {
        // Delegates to PoolFilter and passes this pool, so the filter can read pool state when
        // judging the request.
        return PoolFilter.filter(this, request, type);
    }
}
