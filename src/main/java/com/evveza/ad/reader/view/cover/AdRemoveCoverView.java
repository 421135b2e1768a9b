package com.evveza.ad.reader.view.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame over an ad's material; the host may put its own cover view in it.
 */
public class AdRemoveCoverView extends FrameLayout {

    public AdRemoveCoverView(Context context) {
        super(context);
    }

    public AdRemoveCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
