/* Stand-in for the third-party ad client's ad event listener (adsdk.core.thirdparty.api). */
package adsdk.core.thirdparty.api.model.nativead;

public interface NativeAdEventListener {
    void onStartDownload();

    void onDownloadPaused();

    void onDownloadInfoReady();

    void onDownloadCompleted();

    void onInstallStarted();

    void onProgressChanged(int progress);

    void onDownloadCancelled();

    void onInstallFinished();

    void onError(int code, String message);
}
