package ad.popup.handler;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.Collections;

import ads.sdk.core.framework.loader.BaseAdLoader;
import ads.sdk.core.framework.loader.handler.AdHandler;
import ads.sdk.core.framework.response.AdResponse;

/**
 * Loads a pop-up slot through its loader's pool handler: the handler's best ad goes to onLoaded,
 * none to onError. With redirect the pool is only read, never asked to load.
 */
public class AdLoader {
    private static final String TAG = "PopAdLoader";

    public static void load(Context context, PopAdParams params, boolean redirect, BaseAdLoader<AdResponse, AdHandler> loader) {
        AdHandler handler = loader.poolHandler;
        YYLog.logD(TAG, "load slot " + params.slotId + " redirect " + redirect);
        if (!redirect && handler.getAdCount() <= 0) {
            handler.loadAd(context);
        }
        AdResponse ad = handler.getAdCount() > 0 ? handler.getBestAd() : null;
        if (ad == null) {
            loader.onError(20005, "no ad");
        } else {
            loader.onLoaded(Collections.singletonList(ad));
        }
    }
}
