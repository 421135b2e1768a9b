/*
 * Callbacks for an ad being shown, clicked, skipped or closed.
 */
package adx.sdk.api.core.bridge.view.media.listener;

public interface InteractionListener {

    void onShow();

    void onClick();

    void onSkip();

    void onClose();
}
