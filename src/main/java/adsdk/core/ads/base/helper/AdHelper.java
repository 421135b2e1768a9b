package adsdk.core.ads.base.helper;

import android.view.View;

import ad.sdk.AdResponse;
import sdk.ad.core.report.AdLogReporter;

/**
 * SDK side of the view, click, exposure and recycle events of a self-rendered feed ad.
 */
public class AdHelper extends ad.sdk.AdHelper {

    public static void reportRecycle(AdResponse ad) {
        sdk.ad.core.base.obj.AdHelper.detach(ad);
    }

    public static void reportClick(AdResponse ad) {
        AdLogReporter.reportEvent(ad.getAdObject(), false);
    }

    public static void bindView(AdResponse ad, View view) {
        sdk.ad.core.base.obj.AdHelper.attachView(ad, view);
    }
}
