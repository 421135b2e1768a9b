// Stand-in for the API ad network's media listener (adsdk.api.ad.core.media): the events its video view reports.
package adsdk.api.ad.core.media;

public interface MediaListener {
    void onVideoStart();

    void onVideoPlay(long mSecond);

    void onVideoPause(long mSecond);

    void onVideoResume(boolean auto);

    void onVideoComplete(long mSecond);

    void onError(int code, String msg);

    void onVideoProgress(long second, int percent);

    void onVideoEnd();
}
