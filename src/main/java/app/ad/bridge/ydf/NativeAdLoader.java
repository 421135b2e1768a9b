/*
 * Turns an ad slot into a native ad request, loads it through the source that AdSourceChecker
 * picks for those parameters, and hands the results to the view binder. Placement and slot fields
 * are copied into one AdRequestParams. The load callback then takes one of two paths. On failure
 * it reports and forwards the error. On success it wraps each usable NativeAdData in a
 * NativeAdWrapper, gives the binder each wrapper as soon as it is built, and finally passes the
 * whole list for click binding.
 */
package app.ad.bridge.ydf;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.AdLoadCallback;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.api.sdk.request.AdRequestParams;
import app.ad.mix.AdConfig;
import app.ad.mix.base.callback.load.NativeAdListener;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import sdk.ad.core.base.obj.nativead.NativeViewBinder;
import app.ad.mix.base.slot.AdSlot;
import app.ad.mix.provider.bridge.NativeAdMapper;

public class NativeAdLoader {

    public void loadAds(Context context, final AdSlot adSlot, final NativeAdListener adCallback,
                        final NativeViewBinder binder) {
        // A count of zero or less falls back to one, so a placement count of 0 or -3 both request
        // a single ad.
        int count = adSlot.request.placement.count;
        if (count <= 0)
            count = 1;

        // Extras go out as Gson JSON; with no extras the field is an empty string, not null.
        String extra = "";
        if (adSlot.extras != null) {
            extra = new Gson().toJson(adSlot.extras);
        }

        // Bidding is the inverse of the request's non-bidding flag, and the load type is fixed at
        // 1 for this loader.
        final AdRequestParams params = new AdRequestParams.Builder()
                .setSourceName(adSlot.request.placement.sourceName)
                .setUnitId(adSlot.request.placement.unitId)
                .setChannel(adSlot.request.placement.channel)
                .setCount(count)
                .setTimeout(adSlot.timeout)
                .setSlotId(adSlot.slotId)
                .setChannelTag(adSlot.request.getChannelTag())
                .setRequestMode(adSlot.request.getRequestMode())
                .setMode(adSlot.mode)
                .setWidth(adSlot.request.placement.width)
                .setCacheSize(adSlot.request.placement.cacheSize)
                .setBidding(!adSlot.request.isNonBidding())
                .setConfig(AdConfig.getConfig())
                .setHeight(adSlot.request.placement.height)
                .setFloorPrice(adSlot.request.placement.floorPrice)
                .setTag(adSlot.tag)
                .setStartTime(adSlot.startTime)
                .setBidFloor(adSlot.bidFloor)
                .setMaxAds(adSlot.maxAds)
                .setDisplayType(adSlot.displayType)
                .setExtras(extra)
                .setLoadType(1)
                .setMaterial(adSlot.material)
                .build();
        // The same params object is used twice: once to pick the source through request() and
        // again to drive load().
        AdSourceChecker.getInstance().request(params).load(context, params, new AdLoadCallback() {
            @Override
            public void onError(int code, String message) {
                // errors -100810 and -100811 are passed on without being reported
                if (code != -100810 && code != -100811) {
                    binder.reportError(code, message, adSlot);
                }
                // notifyError runs for every code, so the listener hears about each failure even
                // when reporting is skipped.
                binder.notifyError(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(List<NativeAdData> list) {
                // Only the first element is checked for null. A null list, an empty list or a null
                // first item is both reported and forwarded with code 0 and the message "list
                // empty".
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    binder.reportError(0, "list empty", adSlot);
                    binder.notifyError(0, "list empty", adSlot);
                    return;
                }
                List<NativeAdContract> wrapperList = new ArrayList<>();
                for (NativeAdData nativeAdData : list) {
                    // Items whose ad type is 0 are dropped. If every item is dropped, the binder
                    // gets an empty list and no error.
                    if (nativeAdData.getAdType() == 0) {
                        continue;
                    }
                    NativeAdWrapper wrapper = new NativeAdWrapper(nativeAdData, adSlot);
                    wrapper.setListener(adCallback);
                    wrapper.setStyle(adSlot.style);
                    wrapper.setMaterial(NativeAdMapper.getMaterial(nativeAdData));
                    wrapper.setBehavior(NativeAdMapper.getBehavior(nativeAdData));
                    wrapper.setCp(nativeAdData.getCp());
                    wrapper.setRequestId("");
                    // The reserved position is written straight into the wrapper's ad info, as no
                    // setter is used for it.
                    wrapper.getAdInfo().reserved = nativeAdData.getReservedPosition();
                    wrapper.setEcpm(nativeAdData.getEcpm());
                    // The binder sees each wrapper once it is fully configured, before the list is
                    // complete.
                    binder.onWrapperCreated(wrapper);
                    wrapperList.add(wrapper);
                }

                // Runs once after the loop and receives only the wrappers that were kept.
                binder.bindClickViews(wrapperList);
            }
        });
    }
}
