package ad.sdk.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The views an ad is bound to: its root first, then every view that reacts to the trigger.
 */
public class ViewInfo {
    public View rootView;
    public List<View> views = new ArrayList<>();
    public int triggerType;

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }
}
