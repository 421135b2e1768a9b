/* Stand-in for the native ad network client's entry point (app.ad.api.sdk): serves the ads its caller queued, fails with an error code when none are queued, records what it was asked. */
package app.ad.api.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.ad.api.sdk.model.AdInfoModel;
import app.ad.api.sdk.model.feed.AdLoadCallback;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.api.sdk.request.AdRequestParams;

public class AdSourceChecker {
    public static final int NO_AD = 204;
    private static final AdSourceChecker INSTANCE = new AdSourceChecker();

    public final LinkedList<NativeAdData> queue = new LinkedList<>();
    public final List<AdRequestParams> requests = new ArrayList<>();
    public final Set<String> autoCloseSources = new HashSet<>();
    public int errorCode;
    public String errorMsg;

    public static AdSourceChecker getInstance() {
        return INSTANCE;
    }

    public void failNext(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public AdSourceChecker request(AdRequestParams params) {
        requests.add(params);
        return this;
    }

    public void load(Context context, AdRequestParams params, AdLoadCallback callback) {
        if (errorCode != 0) {
            int code = errorCode;
            errorCode = 0;
            callback.onError(code, errorMsg);
        } else if (queue.isEmpty()) {
            callback.onError(NO_AD, "no ad queued");
        } else {
            List<NativeAdData> ads = new ArrayList<>();
            while (!queue.isEmpty() && ads.size() < params.count)
                ads.add(queue.poll());
            callback.onAdLoaded(ads);
        }
    }

    public boolean isAutoCloseEnabled(AdInfoModel model) {
        return model != null && autoCloseSources.contains(model.source);
    }

    public boolean isSkipEnabled(AdInfoModel model, String cp) {
        return model != null && model.source != null && model.source.equals(cp);
    }
}
