/*
 * Callbacks for video playback: preparing, loading and buffering, start, progress with current and
 * total duration, pause, resume, replay, finish and errors.
 */
package adx.sdk.api.core.bridge.view.media.listener;

public interface VideoPlayListener {

    void onProgress(long currentDuration, long progress, long totalDuration);

    void onVideoStart(boolean isStart);

    void onFinish();

    void onError(int code, String msg);

    void onPrepared();

    void onBufferStart();

    void onReplay();

    void onLoading();

    void onBufferEnd();

    void onResume();

    void onPause();
}
