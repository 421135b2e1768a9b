/*
 * Callbacks for a native ad's render start and outcome, its show, click and close, and its video's
 * load, start, pause, resume and completion.
 */
package adx.sdk.api.core.bridge.view.media.listener;

public interface NativeAdListener {

    void onVideoStart();

    void onVideoPause();

    void onRenderFail();

    void onRenderSuccess();

    void onRenderStart();

    void onAdClose();

    void onAdClick();

    void onVideoLoad();

    void onAdShow();

    void onVideoResume();

    void onVideoComplete();
}
