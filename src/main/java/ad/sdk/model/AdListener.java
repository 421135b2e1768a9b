/*
 * Declares the callbacks an ad listener can receive, covering request, load, show, click, close,
 * skip, reward, download, install and error events. Response-carrying callbacks take one of
 * several unrelated AdResponse types from different packages, so which method fires depends on the
 * response type the caller holds.
 */
package ad.sdk.model;

import ad.sdk.AdResponse;

/**
 * Callbacks for one ad; errors report a numeric code plus message. Every callback defaults to
 * doing nothing, so listeners override only the events they handle.
 */
public interface AdListener {
    default void onAdError(int code, String message) {
    }

    default void onAdRequest() {
    }

    default void onAdShow(AdResponse response) {
    }

    default void onAdClick(AdResponse response) {
    }

    default void onAdLoaded(AdResponse response) {
    }

    default void onAdClose(AdResponse response) {
    }

    /**
     * This no-argument overload sits beside onAdClose(AdResponse); a listener that overrides only
     * one of them misses calls made through the other.
     */
    default void onAdClose() {
    }

    default void onAdSkip() {
    }

    default void onAdComplete() {
    }

    default void onAdFinished() {
    }

    default void onAdReward() {
    }

    default void onAdReleased(AdResponse response) {
    }

    default void onAdDismiss(AdResponse response) {
    }

    default void onStartDownload() {
    }

    default void onError(int code, String message) {
    }

    /**
     * This takes a different AdResponse type from onAdLoaded, so overriding one does not handle
     * the other.
     */
    default void onSuccess(app.ads.core.sdk.response.AdResponse response) {
    }

    default void onShow(app.ads.core.sdk.response.AdResponse response) {
    }

    default void onClose(app.ads.core.sdk.response.AdResponse response) {
    }

    default void onClick() {
    }

    default void onFinish() {
    }

    default void onAdShown(app.reader.core.ad.response.AdResponse response) {
    }

    default void onAdFailed(int code, String message) {
    }

    default void onAdClicked(app.reader.core.ad.response.AdResponse response) {
    }

    default void onAdClosed(app.reader.core.ad.response.AdResponse response) {
    }

    /**
     * This overload differs from the one above only in its parameter type, so a call passing a
     * bare null literal will not compile without a cast.
     */
    default void onAdClosed(app.ads.sdk.base.response.AdResponse response) {
    }

    default void onDownloadFinished() {
    }

    default void onAdSkipped() {
    }

    default void onAdRendered(app.reader.core.ad.response.AdResponse response) {
    }

    default void onInstalled() {
    }
}
