/*
 * Video ad player that wraps a full-size VideoView and reports start, play, pause, resume,
 * completion and errors to a MediaListener. The started and playing flags track its own state:
 * resume does nothing until play has run, and pause acts only while playing. Mute is kept as a
 * flag and applied once the MediaPlayer is prepared.
 */
package com.evveza.thirdparty.api.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import adsdk.api.ad.core.media.MediaListener;

/**
 * 对接方视频广告的播放视图
 */
public class ApiMediaView extends FrameLayout {

    public VideoView videoView;
    public MediaPlayer player;
    public MediaListener mediaListener;
    public String videoUrl;
    public long videoDuration;
    public boolean autoPlay;
    public boolean started = false;
    public boolean playing = false;
    public boolean mute = false;

    public ApiMediaView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        // The MediaPlayer exists only after preparation, so it is kept here and the stored mute
        // choice is applied now; setMute before this point only records the flag.
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            applyMute();
        });
        videoView.setOnCompletionListener(mp -> {
            playing = false;
            if (mediaListener != null) {
                mediaListener.onVideoComplete(videoView.getDuration());
                mediaListener.onVideoEnd();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            if (mediaListener != null) {
                mediaListener.onError(what, "video error: " + extra);
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not go on to call the completion listener.
            return true;
        });
    }

    public void setVideo(String url, long durationSeconds) {
        videoUrl = url;
        videoDuration = durationSeconds;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play runs only on the first attach; attaching again after play has started does not
        // restart the video.
        if (autoPlay && !started) {
            play();
        }
    }

    public void play() {
        // An empty URL reports error code -1 and leaves started false, so resume stays a no-op.
        if (TextUtils.isEmpty(videoUrl)) {
            if (mediaListener != null) {
                mediaListener.onError(-1, "no video url");
            }
            return;
        }
        started = true;
        videoView.setVideoPath(videoUrl);
        videoView.start();
        playing = true;
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay(videoView.getCurrentPosition());
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        videoView.pause();
        playing = false;
        if (mediaListener != null) {
            mediaListener.onVideoPause(videoView.getCurrentPosition());
        }
    }

    public void resume() {
        if (playing || !started) {
            return;
        }
        videoView.start();
        playing = true;
        if (mediaListener != null) {
            mediaListener.onVideoResume(false);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /**
     * 视频时长，单位秒
     */
    public long duration() {
        int millis = videoView.getDuration();
        // Until the video is prepared getDuration is not positive, so the configured seconds are
        // returned; once known, e.g. 15500 ms, the integer division gives 15.
        return millis > 0 ? millis / 1000 : videoDuration;
    }
}
