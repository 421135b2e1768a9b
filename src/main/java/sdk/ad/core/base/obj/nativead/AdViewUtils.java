/*
 * Puts a native ad's view into a container as its only child.
 */
package sdk.ad.core.base.obj.nativead;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewUtils {

    public static void bindChildView(NativeAdContract baseAd, ViewGroup container) {
        View view = baseAd.getView() != null ? baseAd.getView() : baseAd.createView(container.getContext());
        if (view == null) {
            return;
        }
        // Android refuses to add a view that still has a parent, so the view is detached from its
        // previous parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }
}
