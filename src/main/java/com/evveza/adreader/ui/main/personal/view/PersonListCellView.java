/*
 * Plain LinearLayout subclass exposing only the two-argument constructor that layout inflation
 * uses.
 */
package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PersonListCellView extends LinearLayout {

    public PersonListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
