package ads.sdk.core.framework.loader.handler;

import android.content.Context;

import ads.sdk.core.framework.response.AdResponse;

public interface AdHandler {

    int getAdCount();

    AdResponse getBestAd();

    void loadAd(Context context);
}
