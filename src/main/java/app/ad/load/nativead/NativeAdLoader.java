/*
 * Turns an ad slot's placement settings into one native-ad request, runs it through the loader
 * that AdSourceChecker picks for those params, and hands the results to the view binder. Each
 * returned ad with a non-zero status is wrapped in a NativeAdWrapper, filled with material,
 * behavior, source key, eCPM and content flags, and registered with the binder one by one. The
 * binder gets bindClickViews with the whole list only once every wrapper is added. Empty or fully
 * filtered results and load errors go back through reportFailure and reportError instead.
 */
package app.ad.load.nativead;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.AdErrorReporter;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import sdk.ad.core.base.obj.nativead.NativeViewBinder;
import app.ad.core.base.slot.AdSlot;
import app.ad.core.base.ui.listener.UiListener;
import app.ad.core.source.thirdparty.NativeAdMapper;
import app.ad.api.client.AdSourceChecker;
import app.ad.api.client.request.AdRequestParams;
import app.ad.api.client.model.feed.NativeAdData;
import app.ad.api.client.model.feed.NativeAdLoadListener;

public class NativeAdLoader {

    public void loadAd(Context context, AdSlot adSlot, UiListener uiListener, NativeViewBinder viewBinder) {
        // A count of zero or below falls back to one ad, so a count of 0 requests 1 and a count of
        // 3 requests 3.
        int adCount = (adSlot.request.placement.count > 0) ? adSlot.request.placement.count : 1;
        // Extras become JSON through Gson, and a null extras map leaves this as an empty string.
        String extra = "";
        if (adSlot.extras != null) {
            extra = new Gson().toJson(adSlot.extras);
        }
        // Almost every field is copied straight from the slot or its placement; the ad type is
        // fixed at 2 and caching is on unless the request disables it.
        AdRequestParams params = new AdRequestParams.Builder().setType(adSlot.request.placement.type)
                .setPosId(adSlot.request.placement.posId)
                .setAdWidth(adSlot.request.placement.adWidth)
                .setCount(adCount)
                .setRequestType(adSlot.requestType)
                .setBidMode(adSlot.bidMode)
                .setPlacementConfig(adSlot.request.getSlotConfig())
                .setUserInfo(adSlot.request.getUserInfo())
                .setAdSource(adSlot.adSource)
                .setTimeout(adSlot.request.placement.timeout)
                .setAdHeight(adSlot.request.placement.adHeight)
                .setCacheEnabled(!adSlot.request.isCacheDisabled())
                .setDeviceId(AdErrorReporter.getDeviceId())
                .setRenderType(adSlot.request.placement.renderType)
                .setDuration(adSlot.request.placement.duration)
                .setRequestId(adSlot.requestId)
                .setStartTime(adSlot.startTime)
                .setPriority(adSlot.priority)
                .setSceneId(adSlot.sceneId)
                .setBidPrice(adSlot.bidPrice)
                .setExtraJson(extra)
                .setAdType(2)
                .setDebugMode(adSlot.debugMode).build();
        // check(params) returns the object whose load runs this request, and the anonymous
        // listener below receives its result.
        AdSourceChecker.getInstance().check(params).load(context, params, new NativeAdLoadListener() {

            @Override
            public void onError(int adCode, String msg) {
                // Codes -100810 and -100811 skip reportFailure, but reportError still runs for
                // every code.
                if (adCode != -100810 && adCode != -100811) {
                    viewBinder.reportFailure(adCode, msg, adSlot);
                }
                viewBinder.reportError(adCode, msg, adSlot);
            }

            @Override
            public void onAdLoaded(List<NativeAdData> ads) {
                // A null list, an empty list or a null first entry counts as a failure with code
                // 0, reported through both binder methods before returning.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    viewBinder.reportFailure(0, "list empty", adSlot);
                    viewBinder.reportError(0, "list empty", adSlot);
                    return;
                }
                List<NativeAdContract> adRenders = new ArrayList<>();
                for (NativeAdData ad : ads) {
                    // Ads whose status is 0 are skipped and never reach the binder.
                    if (ad.getAdStatus() != 0) {
                        NativeAdWrapper render = new NativeAdWrapper(ad, adSlot);
                        render.setUiListener(uiListener);
                        render.setStyle(adSlot.style);
                        render.setMaterial(NativeAdMapper.getMaterial(ad));
                        render.setBehavior(NativeAdMapper.getBehavior(ad));
                        render.setCp(ad.getSourceKey());
                        // The wrapper's request id is set to an empty string rather than the
                        // slot's id.
                        render.setRequestId("");
                        render.getAdContent().extraFlag = ad.getExtraFlag();
                        render.setEcpm(ad.getEcpm());
                        render.getAdContent().subType = ad.getSubType();
                        render.getAdContent().adType = ad.getAdType();
                        // Only ads keyed "yytsapi" carry the extra payload and book id onto the
                        // content.
                        if ("yytsapi".equals(ad.getSourceKey())) {
                            render.getAdContent().yytsExtra = ad.getYytsExtra();
                            render.getAdContent().bookId = ad.getBookId();
                        }
                        // Each wrapper is added to the binder here, before bindClickViews gets the
                        // full list after the loop.
                        viewBinder.addAdWrapper(render);
                        adRenders.add(render);
                    }
                }
                // If every ad was filtered out, code 20009 is reported instead of binding.
                if (adRenders.size() > 0) {
                    viewBinder.bindClickViews(adRenders);
                } else {
                    viewBinder.reportFailure(20009, "invalid_ad", adSlot);
                    viewBinder.reportError(20009, "invalid ad", adSlot);
                }
            }
        });
    }
}
