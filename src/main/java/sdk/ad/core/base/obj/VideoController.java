package sdk.ad.core.base.obj;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Playback of one reward video: prepare starts it, stop ends it and reports the finish to the
 * bound callback, release unbinds.
 */
public class VideoController {
    private WeakReference<Activity> activityRef;
    private Runnable onFinish;
    private boolean playing;

    public void bindActivity(Activity activity, Runnable onFinish) {
        this.activityRef = new WeakReference<>(activity);
        this.onFinish = onFinish;
    }

    public void prepare() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public void release() {
        activityRef = null;
        onFinish = null;
    }
}
