package app.ad.bridge.yde;

import app.ad.api.sdk.model.AdInfoModel;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Adds style, priority, ad source and display type on top of NativeAdContract.
 */
public interface NativeAdInfo extends NativeAdContract {

    int getStyle();

    int getPriority();

    AdInfoModel getAdSource();

    int getDisplayType();
}
