/*
 * Static helpers that keep an ad's click binding and playback flags in the AdState reached through
 * its ad object. The notify methods set flags, and the query methods combine them, so a flag set
 * by one caller is seen by every later query on the same ad. View binding records the views and
 * wires their clicks to the ad. Detaching removes those listeners and drops the record.
 */
package sdk.ad.core.base.obj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.model.AdState;
import ad.sdk.model.ViewInfo;

/**
 * View binding and playback rules of an ad, read from and written to its AdState.
 */
public class AdHelper {
    private static final String TAG = "YYAdHelper";
    private static final int REQUEST_STORAGE = 1;

    /**
     * Every helper goes through this method, so each of them reads and writes one shared AdState
     * per ad object.
     */
    private static AdState state(ad.sdk.AdResponse ad) {
        return ad.getAdObject().getAdState();
    }

    /**
     * A null view yields an empty list, which leaves the root view null; the trigger type is
     * always 0 here.
     */
    public static void attachView(ad.sdk.AdResponse ad, View view) {
        List<View> views = new ArrayList<>();
        if (view != null) {
            views.add(view);
        }
        bindViews(ad, views, 0);
    }

    /**
     * Records the views (the first is the root) and makes each one report a click to the ad.
     */
    public static void bindViews(ad.sdk.AdResponse ad, List<View> views, int triggerType) {
        ViewInfo info = new ViewInfo();
        info.triggerType = triggerType;
        if (views != null) {
            info.views.addAll(views);
        }
        // The first view in the list becomes the root; with no views the root is null.
        info.rootView = info.views.isEmpty() ? null : info.views.get(0);
        for (View view : info.views) {
            // isClickDisabled is checked when the click happens, not when the view is bound, so
            // disabling clicks later still takes effect.
            view.setOnClickListener(v -> {
                if (!ad.isClickDisabled()) {
                    ad.onClick();
                }
            });
        }
        state(ad).viewInfo = info;
    }

    public static void detach(ad.sdk.AdResponse ad) {
        // Only the views recorded by the last bind have their listeners cleared; with no record,
        // only the state is reset.
        ViewInfo info = state(ad).viewInfo;
        if (info != null) {
            for (View view : info.views) {
                view.setOnClickListener(null);
            }
        }
        state(ad).viewInfo = null;
    }

    public static void requestPermission(ad.sdk.AdResponse ad, Context context) {
        // Applies only to download ads and only when a context is given.
        if (context != null && ad.getAdObject().isDownloadBehavior()) {
            YYLog.logD(TAG, "download ad clicked, package: " + context.getPackageName());
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // The request is made only from an Activity that lacks the permission. The result
            // comes back to that activity with request code 1.
            if (context instanceof Activity && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_STORAGE);
            }
        }
    }

    public static boolean isAdLoaded(ad.sdk.AdResponse ad) {
        return state(ad).isReady;
    }

    /**
     * Ready alone is not enough; an expired ad fails here even while isAdLoaded is still true.
     */
    public static boolean isRewardReady(ad.sdk.AdResponse ad) {
        return state(ad).isReady && !state(ad).isExpired;
    }

    public static boolean canShowReward(ad.sdk.AdResponse ad) {
        // Also requires that the ad is not showing; AdLogReporter.reportClose clears that flag.
        return isRewardReady(ad) && !state(ad).isShowing;
    }

    public static boolean isTimeout(ad.sdk.AdResponse ad) {
        return state(ad).isExpired;
    }

    public static boolean isAutoPlaying(ad.sdk.AdResponse ad) {
        // True from notifyPlayStart until notifyPlayEnd sets isFinish; skipping does not end it.
        return state(ad).isShowing && !state(ad).isFinish;
    }

    public static boolean isVideoCompleted(ad.sdk.AdResponse ad) {
        return state(ad).isFinish;
    }

    public static void notifyPlayStart(ad.sdk.AdResponse ad) {
        state(ad).isShowing = true;
        // The start time is stamped on each call, so a second start overwrites the first.
        state(ad).startTime = System.currentTimeMillis();
    }

    public static void notifyPlayEnd(ad.sdk.AdResponse ad) {
        state(ad).isFinish = true;
    }

    public static void notifyVideoSkip(ad.sdk.AdResponse ad) {
        state(ad).isSkip = true;
    }
}
