package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager subclass adding no behaviour, built only through the two-argument inflation
 * constructor.
 */
public class BannerPager extends ViewPager {

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
