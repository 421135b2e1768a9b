package app.ad.core.base.ui.listener;

import ad.sdk.model.AdListener;

/**
 * Receives the events of an ad shown in the app's UI.
 */
public interface UiListener extends AdListener {
}
