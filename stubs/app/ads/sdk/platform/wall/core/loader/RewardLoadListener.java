// Stand-in for the wall reward SDK's load callback.
package app.ads.sdk.platform.wall.core.loader;

import androidx.annotation.NonNull;

import app.ads.sdk.platform.wall.core.ad.RewardAd;

public interface RewardLoadListener {
    void onLoaded(@NonNull RewardAd ad);

    void onError(int errCode, String msg);
}
