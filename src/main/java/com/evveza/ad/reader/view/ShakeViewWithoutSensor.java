/*
 * Image view that rocks between -15 and 15 degrees around its centre while it is on screen, driven
 * by visibility changes rather than by any sensor.
 */
package com.evveza.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * 摇一摇提示图标：不读传感器，显示时左右摆动
 */
public class ShakeViewWithoutSensor extends ImageView {

    public ShakeViewWithoutSensor(Context context) {
        super(context);
    }

    public ShakeViewWithoutSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeViewWithoutSensor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding a parent stops the rocking too.
        if (isShown()) {
            // Skips the restart while an animation is already set, so repeated visibility events
            // do not reset the swing.
            if (getAnimation() == null) {
                RotateAnimation shake = new RotateAnimation(-15f, 15f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Each half swing takes 150 ms and reverses forever, so a full left-right-left
                // cycle takes 300 ms.
                shake.setDuration(150);
                shake.setRepeatMode(Animation.REVERSE);
                shake.setRepeatCount(Animation.INFINITE);
                startAnimation(shake);
            }
        } else {
            clearAnimation();
        }
    }
}
