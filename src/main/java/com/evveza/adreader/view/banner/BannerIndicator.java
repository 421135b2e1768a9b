package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout subclass adding no behaviour, built only through the two-argument inflation
 * constructor.
 */
public class BannerIndicator extends LinearLayout {

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
