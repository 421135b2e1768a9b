/*
 * Drives ApiRewardActivity with a recording RewardCallback. It checks how image and video ads
 * bind, how the countdown is sourced, frozen and ended, and how jump, close, back and mute behave.
 * It also checks that close and release are reported once, and how swipe, shake and the app info
 * rows appear. The ad and callback always go through the static setRewardAd before the activity is
 * built, since the built activity gets no intent extras. Time moves only when the test idles the
 * main looper.
 */
package com.evveza.thirdparty.api.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adsdk.api.ad.core.nativead.NativeAd;

@RunWith(RobolectricTestRunner.class)
public class ApiRewardActivityTest {

    /**
     * Returns whatever values a test sets and appends one entry per lifecycle call to events, so
     * tests can assert both which calls happened and their order. It also keeps the lists handed
     * to registerViews.
     */
    static class Callback implements ApiRewardActivity.RewardCallback {
        /**
         * At 0 the countdown comes from the ad: 15S for a 15-second video and 30S for an image. A
         * set value wins over the video duration (10 gives 10S for a 15-second video), and 90
         * shows as 60S.
         */
        int seconds;
        /**
         * With 1, the jump button is hidden at start and visible after one second of countdown.
         */
        int rewardTime;
        /**
         * A threshold of 1.5 with interaction type 0 starts a shake at setup, while the default of
         * 0 starts none.
         */
        float shakeThreshold;
        /**
         * 2 shows the swipe-up hint instead of the shake view, even when a shake threshold is set.
         */
        int interactionType;
        final List<String> events = new ArrayList<>();
        List<View> clickable;
        List<View> buttons;

        public int getCountDownSeconds() { return seconds; }
        public int getRewardTime() { return rewardTime; }
        public float getShakeThreshold() { return shakeThreshold; }
        public int getInteractionType() { return interactionType; }
        public void registerViews(View rootView, List<View> clickableViews, List<View> buttonViews) {
            events.add("register");
            clickable = clickableViews;
            buttons = buttonViews;
        }
        public void release() { events.add("release"); }
        public void onRewardClose() { events.add("close"); }
        public void onEndShow() { events.add("endShow"); }
        public void onEndCallback() { events.add("endCallback"); }
        public void startShake(Activity activity) { events.add("shake"); }
        public void onSwipeUp(Activity activity, float x, float y) { events.add("swipe"); }
    }

    private static NativeAd imageAd(String title, String desc) {
        NativeAd ad = new NativeAd();
        ad.title = title;
        ad.desc = desc;
        ad.imageUrls.add("http://127.0.0.1:1/reward.png");
        return ad;
    }

    /**
     * Material type 2 with a video URL selects the video path. The duration is in seconds and
     * feeds the countdown.
     */
    private static NativeAd videoAd(long duration) {
        NativeAd ad = new NativeAd();
        ad.materialType = 2;
        ad.videoUrl = "http://127.0.0.1:1/reward.mp4";
        ad.videoDuration = duration;
        return ad;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so views are bound and
     * registerViews has run by the time this returns.
     */
    private static ActivityController<ApiRewardActivity> start(NativeAd ad, Callback callback) {
        ApiRewardActivity.setRewardAd(ad, callback);
        return Robolectric.buildActivity(ApiRewardActivity.class).setup();
    }

    /**
     * Advances the paused main looper's clock and runs every task that falls due, which is how the
     * one-second countdown ticks.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bindsImageAndVideoAds() {
        NativeAd image = imageAd("书城", null);
        // Behavior 13 puts 立即下载 on both buttons. A score fills endScore as 评分: 4.5 and adds it to
        // the clickable views, and the null desc falls back to 支持正版阅读.
        image.behavior = 13;
        image.score = "4.5";
        Callback callback = new Callback();
        ApiRewardActivity activity = start(image, callback).get();
        assertEquals(View.GONE, activity.defaultGroup.getVisibility());
        assertEquals("书城", activity.bottomTitle.getText().toString());
        assertEquals("支持正版阅读", activity.bottomDesc.getText().toString());
        assertEquals("立即下载", activity.bottomButton.getText().toString());
        assertEquals("立即下载", activity.endButton.getText().toString());
        assertEquals(View.VISIBLE, activity.endScore.getVisibility());
        assertEquals("评分: 4.5", activity.endScore.getText().toString());
        // registerViews runs exactly once during setup, and its button list is bottomButton then
        // endButton.
        assertEquals(Arrays.asList("register"), callback.events);
        assertTrue(callback.clickable.contains(activity.endScore));
        assertEquals(Arrays.asList(activity.bottomButton, activity.endButton), callback.buttons);

        // With no title, the bottom title shows desc and the end description falls back to 支持正版阅读.
        ApiRewardActivity descOnly = start(imageAd(null, "好书推荐"), new Callback()).get();
        assertEquals("好书推荐", descOnly.bottomTitle.getText().toString());
        assertEquals("支持正版阅读", descOnly.endDesc.getText().toString());

        // The video path shows defaultGroup, puts mediaView first in videoGroup and starts it
        // playing through an autoPlay media request. With no behavior the buttons read 点击查看. With
        // no title or desc, the bottom title uses the fallback and gains an 11dp top margin. With
        // no score, endScore is hidden and left out of the clickable views.
        NativeAd video = videoAd(15);
        Callback videoCallback = new Callback();
        ApiRewardActivity videoActivity = start(video, videoCallback).get();
        assertEquals(View.VISIBLE, videoActivity.defaultGroup.getVisibility());
        assertSame(videoActivity.mediaView, videoActivity.videoGroup.getChildAt(0));
        assertTrue(video.mediaRequests.get(0).autoPlay);
        assertTrue(videoActivity.mediaView.isPlaying());
        assertEquals("点击查看", videoActivity.bottomButton.getText().toString());
        assertEquals("点击查看", videoActivity.endButton.getText().toString());
        assertEquals("支持正版阅读", videoActivity.bottomTitle.getText().toString());
        assertEquals(View.GONE, videoActivity.endDesc.getVisibility());
        assertEquals(YYUtils.dp2px(11f), ((FrameLayout.LayoutParams) videoActivity.bottomTitle.getLayoutParams()).topMargin);
        assertEquals(View.GONE, videoActivity.endScore.getVisibility());
        assertFalse(videoCallback.clickable.contains(videoActivity.endScore));
    }

    @Test
    public void countDownEndsInEndView() {
        // The countdown runs three seconds, with the jump allowed after one: one idle second shows
        // 2S and the jump button, and two more seconds reach zero.
        Callback callback = new Callback();
        callback.seconds = 3;
        callback.rewardTime = 1;
        ApiRewardActivity activity = start(imageAd("t", "d"), callback).get();
        assertEquals("3S", activity.countDownTime.getText().toString());
        assertEquals(View.GONE, activity.jumpButton.getVisibility());
        idle(1);
        assertEquals("2S", activity.countDownTime.getText().toString());
        assertEquals(View.VISIBLE, activity.jumpButton.getVisibility());
        idle(2);
        // Reaching zero reports endShow then endCallback, with no close. It also swaps the bottom
        // group and countdown for the end group.
        assertEquals(Arrays.asList("register", "endShow", "endCallback"), callback.events);
        assertEquals(View.VISIBLE, activity.endGroup.getVisibility());
        assertEquals(View.GONE, activity.bottomGroup.getVisibility());
        assertEquals(View.GONE, activity.countDownLayout.getVisibility());
    }

    @Test
    public void countDownSourcesAndFreezes() {
        assertEquals("15S", start(videoAd(15), new Callback()).get().countDownTime.getText().toString());
        assertEquals("30S", start(imageAd("t", "d"), new Callback()).get().countDownTime.getText().toString());
        Callback longer = new Callback();
        longer.seconds = 90;
        assertEquals("60S", start(imageAd("t", "d"), longer).get().countDownTime.getText().toString());

        Callback callback = new Callback();
        callback.seconds = 10;
        ActivityController<ApiRewardActivity> controller = start(videoAd(15), callback);
        ApiRewardActivity activity = controller.get();
        // Pausing the activity stops the video and freezes the countdown, so three idle seconds
        // leave 10S. Resuming restarts both, and one second then gives 9S.
        controller.pause();
        assertFalse(activity.mediaView.isPlaying());
        idle(3);
        assertEquals("10S", activity.countDownTime.getText().toString());
        controller.resume();
        assertTrue(activity.mediaView.isPlaying());
        idle(1);
        assertEquals("9S", activity.countDownTime.getText().toString());

        // A tap on the media view freezes the countdown too, and a second tap lets it run again:
        // 9S holds for three seconds, then drops to 8S after one more.
        activity.mediaView.performClick();
        idle(3);
        assertEquals("9S", activity.countDownTime.getText().toString());
        activity.mediaView.performClick();
        idle(1);
        assertEquals("8S", activity.countDownTime.getText().toString());
    }

    @Test
    public void jumpCloseBackAndMute() {
        Callback callback = new Callback();
        ApiRewardActivity activity = start(videoAd(15), callback).get();
        // The back key does not finish the activity while this video ad is showing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        ImageView voice = activity.findViewById(R.id.api_reward_voice);
        // The voice button toggles mediaView.mute and swaps its background between the mute and
        // normal mipmaps.
        voice.performClick();
        assertTrue(activity.mediaView.mute);
        assertEquals(R.mipmap.api_reward_voice_mute, shadowOf(voice.getBackground()).getCreatedFromResId());
        voice.performClick();
        assertFalse(activity.mediaView.mute);
        assertEquals(R.mipmap.api_reward_voice, shadowOf(voice.getBackground()).getCreatedFromResId());

        // Jump reports close then release and finishes the activity.
        activity.jumpButton.performClick();
        assertEquals(Arrays.asList("register", "close", "release"), callback.events);
        assertTrue(activity.isFinishing());

        Callback closeCallback = new Callback();
        ApiRewardActivity closed = start(imageAd("t", "d"), closeCallback).get();
        // The end close button does the same, even though this image ad's countdown has not run
        // out.
        closed.endCloseButton.performClick();
        assertEquals(Arrays.asList("register", "close", "release"), closeCallback.events);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void destroyOtherThanJumpOrCloseNotifiesOnce() {
        Callback callback = new Callback();
        // Destroying without a jump or close still reports close and release, in that order.
        start(imageAd("t", "d"), callback).pause().stop().destroy();
        assertEquals(Arrays.asList("register", "close", "release"), callback.events);

        Callback jumped = new Callback();
        ActivityController<ApiRewardActivity> controller = start(imageAd("t", "d"), jumped);
        controller.get().jumpButton.performClick();
        // After a jump, the later destroy adds nothing, so close and release each come once.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("register", "close", "release"), jumped.events);
    }

    @Test
    public void recreateAfterDestroyFinishes() {
        ActivityController<ApiRewardActivity> controller = start(imageAd("t", "d"), new Callback());
        // The instance built by recreate finishes at once rather than showing the ad again.
        controller.recreate();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void swipeHintAndShake() {
        Callback swipe = new Callback();
        // Interaction type 2 with a shake threshold shows the upward hint text and view, hides the
        // shake view, and starts no shake.
        swipe.interactionType = 2;
        swipe.shakeThreshold = 5f;
        ApiRewardActivity activity = start(imageAd("t", "d"), swipe).get();
        assertEquals(View.VISIBLE, activity.shakeText.getVisibility());
        assertEquals(activity.getString(R.string.ad_text_splash_open_desc_top1_upward), activity.shakeText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_reward_upward_view).getVisibility());
        assertEquals(View.GONE, activity.shakeView.getVisibility());
        // The swipe needs an upward move of at least a tenth of the screen height. On an 800 px
        // screen that is 80 px, so moving from 300 to 222 does nothing while moving from 300 to
        // 220 fires onSwipeUp.
        float distance = Util.Size.getScreenHeight() * 0.1f;
        touch(activity, 300f, 300f - distance + 2f);
        assertFalse(swipe.events.contains("swipe"));
        touch(activity, 300f, 300f - distance);
        assertTrue(swipe.events.contains("swipe"));
        assertFalse(swipe.events.contains("shake"));

        Callback shake = new Callback();
        // With the default interaction type, a threshold of 1.5 starts the shake during setup and
        // shows the shake view.
        shake.shakeThreshold = 1.5f;
        ApiRewardActivity shaking = start(imageAd("t", "d"), shake).get();
        assertTrue(shake.events.contains("shake"));
        assertEquals(View.VISIBLE, shaking.shakeView.getVisibility());

        Callback none = new Callback();
        start(imageAd("t", "d"), none);
        assertFalse(none.events.contains("shake"));
    }

    /**
     * Sends a down and an up 50 ms apart at x = 100 through the activity's dispatchTouchEvent, so
     * the activity's own touch handling sees the gesture.
     */
    private static void touch(Activity activity, float downY, float upY) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, downY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, upY, 0));
    }

    @Test
    public void appInfoRows() {
        // A version alone shows both app info groups with V1.2.0 in each version field, and hides
        // every other row and separator.
        NativeAd empty = imageAd("t", "d");
        empty.appInfo = new ApiAppInfo();
        empty.appInfo.versionName = "1.2.0";
        ApiRewardActivity activity = start(empty, new Callback()).get();
        assertEquals(View.VISIBLE, activity.appInfoGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.endAppGroup.getVisibility());
        assertEquals("V1.2.0", activity.appVersion.getText().toString());
        assertEquals("V1.2.0", activity.endAppVersion.getText().toString());
        for (View row : Arrays.asList(activity.appAuthor, activity.appPermission, activity.appInfoLine2,
                activity.privacyText, activity.privacyLine, activity.introText, activity.endAppAuthor,
                activity.endAppPermission, activity.endAppLine2, activity.endAppPrivacy, activity.endAppLine3,
                activity.endAppIntro)) {
            assertEquals(View.GONE, row.getVisibility());
        }

        // With every field filled, every row shows; 1.0V is shown unchanged, not as V1.0V.
        NativeAd full = imageAd("t", "d");
        full.appInfo = new ApiAppInfo();
        full.appInfo.authorName = "作者";
        full.appInfo.versionName = "1.0V";
        full.appInfo.permissionsMap.put("相机", "拍照");
        full.appInfo.privacyAgreement = "http://127.0.0.1:1/privacy";
        full.appInfo.introduceText = "介绍";
        ApiRewardActivity shown = start(full, new Callback()).get();
        assertEquals("1.0V", shown.appVersion.getText().toString());
        assertEquals("作者", shown.endAppAuthor.getText().toString());
        for (View row : Arrays.asList(shown.appAuthor, shown.appPermission, shown.privacyText, shown.introText,
                shown.endAppPermission, shown.endAppPrivacy, shown.endAppIntro)) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }

        NativeAd noVersion = imageAd("t", "d");
        noVersion.appInfo = new ApiAppInfo();
        // A null permissions map is accepted and hides the permission row. With no version, the
        // version field and the first separator in both groups hide as well.
        noVersion.appInfo.permissionsMap = null;
        ApiRewardActivity bare = start(noVersion, new Callback()).get();
        assertEquals(View.GONE, bare.appPermission.getVisibility());
        assertEquals(View.GONE, bare.appVersion.getVisibility());
        assertEquals(View.GONE, bare.appInfoLine1.getVisibility());
        assertEquals(View.GONE, bare.endAppLine1.getVisibility());
    }
}
