package app.ad.mix.base.response;

import android.view.View;

import ad.sdk.AdResponse;
import sdk.ad.core.report.AdLogReporter;

/**
 * SDK side of the view, click and exposure events of a mixed-source native ad.
 */
public class AdHelper extends ad.sdk.AdHelper {

    public static void registerViewEvent(AdResponse ad, View container) {
        registerView(ad, container);
    }

    public static void handleClickEvent(AdResponse ad) {
        AdLogReporter.reportEvent(ad.getAdObject(), false);
    }

    public static void reportExposureEvent(AdResponse ad) {
        reportExposure(ad);
    }

    public static void reportImpressionEvent(AdResponse ad) {
        reportExposure(ad);
    }
}
