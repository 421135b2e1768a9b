package com.evveza.adreader.ui.main.welfare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout subclass adding no behaviour; only the two-argument inflation constructor is
 * declared.
 */
public class WelfareShopFloatingView extends FrameLayout {

    public WelfareShopFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
