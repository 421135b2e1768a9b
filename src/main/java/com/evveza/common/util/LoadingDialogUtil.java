package com.evveza.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading indicators are views the host adds to the window, tagged with one of these keys.
 */
public final class LoadingDialogUtil {
    public static final String REWARD_LOADING = "reward_loading";

    public static void hideLoading(Activity activity, String tag) {
        if (activity == null || activity.getWindow() == null) return;
        View loading = activity.getWindow().getDecorView().findViewWithTag(tag);
        if (loading != null && loading.getParent() instanceof ViewGroup) {
            ((ViewGroup) loading.getParent()).removeView(loading);
        }
    }
}
