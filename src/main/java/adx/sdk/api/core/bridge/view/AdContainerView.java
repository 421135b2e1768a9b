/*
 * Records how the user last interacted with the ad container. dispatchTouchEvent stores each
 * touch's down and up points and sets the mode back to touch. recordShake, which is called from
 * elsewhere, sets the mode to shake and keeps a running peak per axis. The getters return both
 * sets of values, whichever mode is current.
 */
package adx.sdk.api.core.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the ad's views and remembers how the last click came about: a touch (mode 1, with its
 * down and up points) or a shake (mode 2, with the peak acceleration on each axis).
 */
public class AdContainerView extends FrameLayout {

    /**
     * The mode starts at 1, so a container that has never been touched or shaken reports touch
     * mode with every coordinate at zero.
     */
    private int interactiveMode = 1;
    private float downX, downY, upX, upY;
    private float maxAccX, maxAccY, maxAccZ;

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new press switches back to touch mode but leaves the stored shake peaks in place.
            interactiveMode = 1;
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
        }
        // The points are recorded before the event is passed on, and the result is the
        // superclass's, so child views still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    public void recordShake(float accX, float accY, float accZ) {
        interactiveMode = 2;
        // Peaks compare absolute values and are never reset; for example, X readings of -3 and
        // then 2 leave maxAccX at 3.
        maxAccX = Math.max(maxAccX, Math.abs(accX));
        maxAccY = Math.max(maxAccY, Math.abs(accY));
        maxAccZ = Math.max(maxAccZ, Math.abs(accZ));
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    public float getMaxAccX() {
        return maxAccX;
    }

    public float getMaxAccY() {
        return maxAccY;
    }

    public float getMaxAccZ() {
        return maxAccZ;
    }
}
