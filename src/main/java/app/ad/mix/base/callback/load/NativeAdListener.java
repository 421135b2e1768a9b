package app.ad.mix.base.callback.load;

import ad.sdk.model.AdListener;

/**
 * Receives the events of the native ads a mixed-source load created.
 */
public interface NativeAdListener extends AdListener {
}
