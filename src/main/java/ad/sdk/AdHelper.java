/*
 * Keeps an ad's display rules in the AdState reached through its ad object. An ad can show only
 * while that state is neither expired nor showing. show sets the showing flag before onShow, pause
 * clears it, resume copies it back from the shown flag, and destroy clears it, marks the state
 * finished and releases the ad. Exposure reports and view binding are passed on to the core
 * reporter and helper.
 */
package ad.sdk;

import android.content.Context;
import android.view.View;

import java.util.List;

import ad.sdk.model.AdState;
import sdk.ad.core.report.AdLogReporter;

/**
 * Display, exposure, click, expiry and lifecycle rules of a view-backed ad, read from and written
 * to its AdState.
 */
public class AdHelper {

    /**
     * Every flag read or written below goes through this lookup of the ad's state.
     */
    private static AdState state(AdResponse ad) {
        return ad.getAdObject().getAdState();
    }

    public static boolean canShow(AdResponse ad) {
        return isValid(ad) && !state(ad).isShowing;
    }

    public static boolean isValid(AdResponse ad) {
        return !isExpired(ad);
    }

    public static boolean isExpired(AdResponse ad) {
        return state(ad).isExpired;
    }

    public static boolean isShowing(AdResponse ad) {
        return state(ad).isShowing;
    }

    public static boolean isClicked(AdResponse ad) {
        return state(ad).isClicked;
    }

    public static boolean isAppAd(AdResponse ad) {
        return ad.getAdObject().isDownloadBehavior();
    }

    public static void show(AdResponse ad, Context context) {
        // Once set, canShow returns false for this ad until pause or destroy clears the flag.
        state(ad).isShowing = true;
        ad.onShow();
    }

    public static void pause(AdResponse ad) {
        state(ad).isShowing = false;
    }

    public static void resume(AdResponse ad) {
        // When the shown flag is false, the ad stays not showing after resume.
        state(ad).isShowing = state(ad).shown;
    }

    public static void destroy(AdResponse ad) {
        state(ad).isShowing = false;
        state(ad).isFinish = true;
        ad.release();
    }

    public static void reportExposure(AdResponse ad) {
        AdLogReporter.reportExpose(ad.getAdObject());
    }

    public static void registerView(AdResponse ad, View adView) {
        sdk.ad.core.base.obj.AdHelper.attachView(ad, adView);
    }

    /**
     * Shows the view at index and hides the others.
     */
    public static void bindExclusiveViews(AdResponse ad, List views, int index) {
        if (views == null) {
            return;
        }
        // Entries that are not Views are skipped and keep their visibility, and an index outside
        // the list hides every View. For example, index 1 of three views shows the second and
        // hides the first and third.
        for (int i = 0; i < views.size(); i++) {
            Object view = views.get(i);
            if (view instanceof View) {
                ((View) view).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
    }
}
