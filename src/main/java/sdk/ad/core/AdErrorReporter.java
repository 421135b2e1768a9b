/*
 * Thin facade forwarding ad checks, today's read time and event reports to the ads.sdk.core
 * reporter.
 */
package sdk.ad.core;

public class AdErrorReporter {

    public static boolean isAdEnabled() {
        return ads.sdk.core.AdErrorReporter.canShowAd();
    }

    public static int getTodayReadTime() {
        return ads.sdk.core.AdErrorReporter.getTodayReadTime();
    }

    public static void report(String event, String action) {
        ads.sdk.core.AdErrorReporter.reportEvent(event, action);
    }
}
