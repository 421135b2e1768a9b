/*
 * Callbacks for an app download: start, progress with downloaded size, pause, completion, install
 * and error.
 */
package adx.sdk.api.core.bridge.view.media.listener;

public interface DownloadListener {

    void onDownloadPause();

    void onInstalled();

    void onProgress(int progress, long downloadedSize);

    void onStartDownload();

    void onCompleted();

    void onError(int code, String msg);
}
