/*
 * Plain View subclass exposing only the two-argument constructor that layout inflation uses.
 */
package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PersonListLineView extends View {

    public PersonListLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
