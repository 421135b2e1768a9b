/*
 * Callbacks for the download, install and app-open stages of an advertised app, with progress and
 * error details.
 */
package ad.bid.listener;

public interface AdDownloadListener {

    void onStartDownload();

    void onDownloadError(int reason, String reasonMsg);

    void onDownloadPaused();

    void onDownloadFinished();

    void onDownloadProgress(int percent);

    void onInstallStart();

    void onInstallFinished();

    void onInstallFailed();

    void onOpenApp();
}
