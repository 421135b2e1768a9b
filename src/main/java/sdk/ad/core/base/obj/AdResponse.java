package sdk.ad.core.base.obj;

/**
 * Ad response played as a video: playback, reward readiness and recycling.
 */
public interface AdResponse extends ad.sdk.AdResponse {
    boolean isVideoCompleted();
    boolean isTimeout();
    boolean isAutoPlaying();
    boolean canShowReward();
    boolean isRewardReady();
    boolean isAdLoaded();
    void setPrice(int price);
    int getPriceType();
    boolean isVideo();
    void onVideoSkip();
    void onPlayStart();
    void onPlayEnd();
    void onRecycle();
    void onDestroy();
    @Override
    default void release() {
        onRecycle();
    }
}
