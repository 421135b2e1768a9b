/* Stand-in for the ad client's entry point (app.ad.api.client): serves the ads its caller queued, fails with an error code when none are queued, records what it was asked. */
package app.ad.api.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.ad.api.client.model.feed.NativeAdData;
import app.ad.api.client.model.feed.NativeAdLoadListener;
import app.ad.api.client.request.AdRequestParams;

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

    public AdSourceChecker check(AdRequestParams params) {
        requests.add(params);
        return this;
    }

    public void load(Context context, AdRequestParams params, NativeAdLoadListener listener) {
        if (errorCode != 0) {
            int code = errorCode;
            errorCode = 0;
            listener.onError(code, errorMsg);
        } else if (queue.isEmpty()) {
            listener.onError(NO_AD, "no ad queued");
        } else {
            List<NativeAdData> ads = new ArrayList<>();
            while (!queue.isEmpty() && ads.size() < params.count)
                ads.add(queue.poll());
            listener.onAdLoaded(ads);
        }
    }

    public boolean isSameSource(String source, String adSource) {
        return source != null && source.equals(adSource);
    }

    public boolean isAutoCloseSource(String source) {
        return autoCloseSources.contains(source);
    }
}
