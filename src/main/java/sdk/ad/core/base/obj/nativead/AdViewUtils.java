package sdk.ad.core.base.obj.nativead;

import android.view.ViewGroup;

public final class AdViewUtils {

    /**
     * Places the ad's view into the container; called from NativeAdRender.attachToContainer.
     */
    public static void bindChildView(NativeAdContract baseAd, ViewGroup container) {
    }
}
