package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView subclass adding no behaviour, built only through the two-argument inflation
 * constructor.
 */
public class YYImageView extends ImageView {

    public YYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
