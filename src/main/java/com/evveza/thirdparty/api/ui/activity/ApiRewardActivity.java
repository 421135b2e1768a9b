/*
 * Shows a full-screen rewarded ad built from a NativeAd and a RewardCallback, which callers hand
 * over through static fields before the activity starts. onCreate finds the views and wires the
 * skip and close buttons. It then binds the ad: it picks video or image media, clamps the
 * countdown, fills the bottom and end cards and the app info rows, registers the clickable views
 * with the callback, and starts a one-second Handler tick. Each tick counts down unless the
 * activity or the video is paused, reveals the skip button once the reward time is used up, and
 * switches to the end card at the last second. Skip, close or destroy reports onRewardClose,
 * releases the timer, and onDestroy clears the static fields.
 */
package com.evveza.thirdparty.api.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;
import com.evveza.thirdparty.api.ui.activity.base.BaseApiActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adsdk.api.action.AppActionHelper;
import adsdk.api.ad.core.debug.DebugConfig;
import adsdk.api.ad.core.media.MediaEventLogger;
import adsdk.api.ad.core.media.MediaListener;
import adsdk.api.ad.core.media.config.AdLoadRequest;
import adsdk.api.ad.core.nativead.NativeAd;
import adsdk.api.base.AdErrorReporter;

/**
 * 对接方激励视频广告 Activity
 */
public class ApiRewardActivity extends BaseApiActivity {

    /**
     * Static handoff of the ad to show; it must be set through setRewardAd before launch, because
     * a null ad makes bindAd finish at once. onDestroy clears it, so each launch needs a fresh
     * setRewardAd call.
     */
    public static NativeAd sNativeAd;
    /**
     * Static handoff of the callback that supplies timing and interaction settings and receives
     * lifecycle events; every use is null-checked, so a missing callback just leaves the countdown
     * to its fallbacks.
     */
    public static RewardCallback sListener;

    public FrameLayout rootView;
    public FrameLayout defaultGroup;
    public ImageView imageView;
    public FrameLayout videoGroup;
    public ImageView logoView;
    public LinearLayout countDownLayout;
    public TextView countDownTime;
    public FrameLayout countDownLine;
    public TextView jumpButton;
    public TextView shakeText;
    public ShakeViewWithoutSensor shakeView;
    public FrameLayout bottomGroup;
    public ImageView bottomIcon;
    public TextView bottomTitle;
    public TextView bottomDesc;
    public TextView bottomButton;
    public FrameLayout appInfoGroup;
    public TextView appAuthor;
    public TextView appVersion;
    public FrameLayout appInfoLine1;
    public TextView appPermission;
    public FrameLayout appInfoLine2;
    public TextView privacyText;
    public FrameLayout privacyLine;
    public TextView introText;

    public FrameLayout endGroup;
    public ImageView endCloseButton;
    public ImageView endIcon;
    public TextView endTitle;
    public TextView endDesc;
    public TextView endScore;
    public TextView endButton;
    public FrameLayout endAppGroup;
    public TextView endAppAuthor;
    public TextView endAppVersion;
    public FrameLayout endAppLine1;
    public TextView endAppPermission;
    public FrameLayout endAppLine2;
    public TextView endAppPrivacy;
    public FrameLayout endAppLine3;
    public TextView endAppIntro;

    /**
     * Contract the host implements; bindAd reads the two timing values once, interaction type 2
     * selects swipe-up mode in showUpwardHint and dispatchTouchEvent, and a positive shake
     * threshold enables shake otherwise.
     */
    public interface RewardCallback {
        int getCountDownSeconds();
        int getRewardTime();
        float getShakeThreshold();
        void registerViews(View rootView, List<View> clickableViews, List<View> buttonViews);
        void release();
        void onRewardClose();
        void onEndShow();
        void onEndCallback();
        int getInteractionType();
        void startShake(Activity activity);
        void onSwipeUp(Activity activity, float x, float y);
    }

    // 广告视图
    public ApiMediaView mediaView;
    /**
     * Built by fillAppInfo from the ad's app info and passed to AppActionHelper when a permission,
     * privacy or intro link is tapped; it stays null when the ad carries no app info.
     */
    public YYAdAppInfo yyAppInfo;

    public final String logTag = "ApiRewardInfo";

    /**
     * Seconds shown in the countdown badge; after bindAd it lies in 1..60, and the tick handler
     * switches to the end card once it reaches 1.
     */
    public int countDownSeconds;
    /**
     * Seconds left before the skip button appears; updateCountDown checks it and then decrements
     * it, so a value of 5 shows the button on the sixth call, after five counted seconds.
     */
    public int remainingTime;
    public boolean muted = false;

    public List<View> clickableViews = new ArrayList<>();
    public List<View> buttonViews = new ArrayList<>();

    /**
     * Message code for the countdown tick; releaseTimer and onDestroy remove every pending
     * message, not just this code.
     */
    public final int tickWhat = 1;

    public float touchDownY;
    public float touchUpY;

    /**
     * Set only when onPause actually paused a playing video, so onResume never restarts a video
     * the user paused by tapping.
     */
    public boolean resumeVideoOnResume = false;
    /**
     * True between onPause and onResume; while set, ticks reschedule themselves without counting
     * down.
     */
    public boolean paused = false;
    /**
     * Follows the media listener, false while the video is paused, so the countdown freezes
     * together with the video.
     */
    public boolean canCountDown = true;
    /**
     * Set once onRewardClose has been sent, so onDestroy does not send it a second time after skip
     * or close.
     */
    public boolean closeNotified = false;

    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickWhat) {
                // The end check runs before any decrement, so the end card still appears on time
                // even while paused or while the video is paused.
                if (countDownSeconds <= 1) {
                    showEndView();
                } else {
                    if (!paused && canCountDown) {
                        countDownSeconds--;
                        updateCountDown();
                    } else {
                        timerHandler.sendEmptyMessageDelayed(tickWhat, 1000);
                    }
                }
            }
        }
    };

    /**
     * Must be called before starting the activity, because onCreate reads both values during
     * bindAd.
     */
    public static void setRewardAd(NativeAd ad, RewardCallback callback) {
        sNativeAd = ad;
        sListener = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.api_activity_reward);

        // Hides the status bar so the ad fills the whole screen.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();

        // Views must be looked up before bindAd writes to them; bindAd may call finish when there
        // is no ad.
        findViews();
        bindClickListeners();
        bindAd(sNativeAd);
    }

    /**
     * Looks up every view of the main and end layouts and wires the voice and app-info link
     * clicks; bottomGroup goes into clickableViews here, before bindAd adds the rest.
     */
    private void findViews() {
        rootView = findViewById(R.id.api_reward_root);
        defaultGroup = findViewById(R.id.api_reward_default_group);
        imageView = findViewById(R.id.api_reward_img);
        videoGroup = findViewById(R.id.api_reward_video_group);
        logoView = findViewById(R.id.api_reward_logo);
        ImageView voiceView = findViewById(R.id.api_reward_voice);
        // The lambda captures voiceView so onVoiceClick can swap its icon.
        voiceView.setOnClickListener(view -> onVoiceClick(voiceView, view));
        countDownLayout = findViewById(R.id.api_reward_count_down);
        countDownTime = findViewById(R.id.api_reward_count_down_time);
        countDownLine = findViewById(R.id.api_reward_count_down_line);
        jumpButton = findViewById(R.id.api_reward_count_down_jump);

        shakeText = findViewById(R.id.api_reward_shake_text);
        shakeView = findViewById(R.id.api_reward_shake_view);

        bottomGroup = findViewById(R.id.api_reward_bottom);
        // The whole bottom panel counts as an ad click area for the callback.
        clickableViews.add(bottomGroup);
        bottomIcon = findViewById(R.id.api_reward_bottom_icon);
        bottomTitle = findViewById(R.id.api_reward_bottom_title);
        bottomDesc = findViewById(R.id.api_reward_bottom_desc);
        bottomButton = findViewById(R.id.api_reward_bottom_button);

        appInfoGroup = findViewById(R.id.api_reward_app_info_group);
        appAuthor = findViewById(R.id.api_reward_app_author);

        appVersion = findViewById(R.id.api_reward_app_info_version);
        appInfoLine1 = findViewById(R.id.api_reward_app_info_line1);

        appPermission = findViewById(R.id.api_reward_app_info_permission);
        appInfoLine2 = findViewById(R.id.api_reward_app_info_line2);
        privacyText = findViewById(R.id.api_reward_app_info_privacy);
        privacyLine = findViewById(R.id.api_reward_app_info_line3);
        introText = findViewById(R.id.api_reward_app_info_intro);

        // The link rows on the main card and the end card open the same three pages for yyAppInfo.
        appPermission.setOnClickListener(this::onPermissionClick);
        privacyText.setOnClickListener(this::onPrivacyClick);
        introText.setOnClickListener(this::onIntroClick);

        endGroup = findViewById(R.id.api_reward_count_down_end_group);
        endCloseButton = findViewById(R.id.api_reward_count_down_end_close);
        endIcon = findViewById(R.id.api_reward_count_down_end_icon);
        endTitle = findViewById(R.id.api_reward_count_down_end_title);
        endDesc = findViewById(R.id.api_reward_count_down_end_desc);
        endScore = findViewById(R.id.api_reward_count_down_end_score);
        endButton = findViewById(R.id.api_reward_count_down_end_button);

        endAppGroup = findViewById(R.id.api_reward_count_down_end_app);
        endAppAuthor = findViewById(R.id.api_reward_count_down_end_app_author);
        endAppVersion = findViewById(R.id.api_reward_count_down_end_app_version);
        endAppLine1 = findViewById(R.id.api_reward_count_down_end_app_line1);
        endAppPermission = findViewById(R.id.api_reward_count_down_end_app_permission);
        endAppLine2 = findViewById(R.id.api_reward_count_down_end_app_line2);
        endAppPrivacy = findViewById(R.id.api_reward_count_down_end_app_privacy);
        endAppLine3 = findViewById(R.id.api_reward_count_down_end_app_line3);
        endAppIntro = findViewById(R.id.api_reward_count_down_end_app_intro);

        endAppPermission.setOnClickListener(this::onEndPermissionClick);
        endAppPrivacy.setOnClickListener(this::onEndPrivacyClick);
        endAppIntro.setOnClickListener(this::onEndIntroClick);
    }

    @SuppressLint("SetTextI18n")
    private void bindAd(NativeAd ad) {
        if (ad == null) {
            finish();
            return;
        }
        // Both timing values are read once here; without a callback they stay 0, so the fallbacks
        // below decide the countdown.
        if (sListener != null) {
            countDownSeconds = sListener.getCountDownSeconds();
            remainingTime = sListener.getRewardTime();
        }

        // Logo source in order of preference: a resource id, then an image URL, else the logo is
        // hidden.
        if (ad.getImageResId() != 0) {
            logoView.setBackgroundResource(ad.getImageResId());
        } else if (!TextUtils.isEmpty(ad.getImageUrl())) {
            YYImageUtil.loadImage(this, ad.getImageUrl(), logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }

        // 设置媒体内容
        if (ad.getMaterialType() == 2) {
            // 视频内容
            defaultGroup.setVisibility(View.VISIBLE);
            // Material type 2 takes the video path: an autoplaying media view whose duration can
            // stand in for the countdown.
            mediaView = ad.createMediaView(this, new AdLoadRequest.Builder()
                    .setAutoPlay(true)
                    .setPlayMode(0)
                    .build());
            // Only the pause, resume and complete events matter here: they toggle canCountDown so
            // the countdown runs in step with playback; errors are only logged.
            mediaView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPlay(long mSecond) {
                }

                @Override
                public void onVideoPause(long mSecond) {
                    canCountDown = false;
                }

                @Override
                public void onVideoResume(boolean auto) {
                    canCountDown = true;
                }

                @Override
                public void onVideoComplete(long mSecond) {
                    canCountDown = true;
                }

                @Override
                public void onError(int code, String msg) {
                    MediaEventLogger.logError(this, code, msg);
                }

                @Override
                public void onVideoProgress(long second, int percent) {
                }

                @Override
                public void onVideoEnd() {
                }
            });
            // The media view fills videoGroup.
            videoGroup.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Playback starts with sound, which matches the initial muted value of false and the
            // voice icon.
            mediaView.setMute(false);
            canCountDown = true;
            // Tapping the video toggles playback, and through the listener this also freezes or
            // restarts the countdown.
            mediaView.setOnClickListener(this::toggleVideoPlay);

            // When the callback gives no countdown, the video duration is used; the range check
            // below still clamps it.
            if (countDownSeconds <= 0) {
                countDownSeconds = (int) mediaView.duration();
            }
        } else {
            // 图片内容
            List<String> images = ad.getImageUrls();
            // Only the first image is shown; with no images the default group is shown instead.
            if (images != null && images.size() > 0) {
                // 单图模式
                Glide.with(imageView).load(images.get(0)).into(imageView);
            } else {
                defaultGroup.setVisibility(View.VISIBLE);
            }
        }

        // 设置倒计时时间
        if (countDownSeconds <= 0) {
            // Clamps the countdown: a value of 0 or less becomes 30, and 60 or more becomes 60, so
            // 90 turns into 60 while 15 stays 15.
            countDownSeconds = 30;
        } else {
            if (countDownSeconds >= 60) {
                countDownSeconds = 60;
            }
        }

        // 设置按钮文案
        String buttonText = ad.getButtonText();
        // Without button text, behavior 13 gets one fallback label and every other behavior the
        // other; the bottom and end buttons share the text.
        if (TextUtils.isEmpty(buttonText)) {
            if (ad.getBehavior() == 13) {
                buttonText = "立即下载";
            } else {
                buttonText = "点击查看";
            }
        }
        bottomButton.setText(buttonText);
        endButton.setText(buttonText);

        // 设置图标
        String iconUrl = ad.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl).into(bottomIcon);
            Glide.with(this).load(iconUrl).into(endIcon);
        }

        // 设置标题和描述
        String title = ad.getTitle();
        String desc = ad.getDesc();
        if (DebugConfig.enabled) {
            String debugText = "API激励视频广告 标题: " + title + " 描述: " + desc;
        }
        // Covers the four title/description cases so the title slot is never empty: a lone
        // description moves into the title slot with the fallback slogan as description, and with
        // neither the slogan becomes the title and the end description is hidden.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            // 标题、描述都有
            bottomTitle.setText(title);
            bottomDesc.setText(desc);

            endTitle.setText(title);
            endDesc.setText(desc);
        } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            // 只有标题
            bottomTitle.setText(title);
            endTitle.setText(title);
            bottomDesc.setText("支持正版阅读");
            endDesc.setText("支持正版阅读");
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            // 只有描述
            bottomTitle.setText(desc);
            bottomDesc.setText("支持正版阅读");

            endTitle.setText(desc);
            endDesc.setText("支持正版阅读");
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            // 标题、描述都没有
            bottomTitle.setText("支持正版阅读");
            endTitle.setText("支持正版阅读");
            endDesc.setVisibility(View.GONE);

            // The cast requires bottomTitle to sit directly in a FrameLayout; the 11dp top margin
            // shifts the lone title down into the space the description would use.
            FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) bottomTitle.getLayoutParams();
            titleLp.topMargin = YYUtils.dp2px(11.0f);
            bottomTitle.setLayoutParams(titleLp);
        }

        // 设置评分
        String score = ad.getScore();
        // The score is shown, and counts as clickable, only when the ad provides one.
        if (!TextUtils.isEmpty(score)) {
            endScore.setText("评分: " + score);
            endScore.setVisibility(View.VISIBLE);
            clickableViews.add(endScore);
        }

        // 收集可点击视图
        clickableViews.add(bottomIcon);
        clickableViews.add(endIcon);
        clickableViews.add(bottomButton);
        clickableViews.add(endButton);

        buttonViews.add(bottomButton);
        buttonViews.add(endButton);

        clickableViews.add(bottomTitle);
        clickableViews.add(endTitle);
        clickableViews.add(bottomDesc);
        clickableViews.add(endDesc);
        clickableViews.add(endGroup);

        // App info rows are filled before the countdown starts and before the views are
        // registered.
        bindAppInfo();

        // 启动倒计时
        updateCountDown();

        // 注册点击事件
        registerClickViews();

        // Runs last, after the callback has its views, and shows either the swipe-up or the shake
        // hint.
        showUpwardHint();
    }

    /**
     * Bound only in the video path, so mediaView is set whenever this runs.
     */
    private void toggleVideoPlay(View view) {
        if (mediaView.isPlaying()) {
            mediaView.pause();
        } else {
            mediaView.resume();
        }
    }

    /**
     * Flips the mute flag and the icon; for image ads mediaView is null, so only the icon changes.
     */
    private void onVoiceClick(ImageView voiceView, View callbackView) {
        if (!muted) {
            muted = true;
            voiceView.setBackgroundResource(R.mipmap.api_reward_voice_mute);
        } else {
            muted = false;
            voiceView.setBackgroundResource(R.mipmap.api_reward_voice);
        }
        if (mediaView != null) {
            mediaView.setMute(muted);
        }
    }

    /**
     * Skip and close end the ad the same way.
     */
    public void bindClickListeners() {
        jumpButton.setOnClickListener(this::onJumpClick);
        endCloseButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Reports the close first, then releaseTimer stops the ticks and calls release on the
     * callback; onDestroy later sees closeNotified and does not repeat either step.
     */
    private void onJumpClick(View view) {
        notifyRewardClose();
        releaseTimer();
        finish();
    }

    private void onCloseClick(View view) {
        notifyRewardClose();
        releaseTimer();
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void updateCountDown() {
        if (remainingTime <= 0 && jumpButton.getVisibility() == View.GONE) {
            countDownLine.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
        }
        remainingTime--;
        timerHandler.sendEmptyMessageDelayed(tickWhat, 1000);
        if (countDownTime != null) {
            countDownTime.setText(countDownSeconds + "S");
        }
    }

    /**
     * Removing every pending message means no later tick can reach showEndView after the ad is
     * closed.
     */
    private void releaseTimer() {
        timerHandler.removeCallbacksAndMessages(null);
        if (sListener != null) {
            sListener.release();
        }
    }

    /**
     * Calls onEndShow and then onEndCallback, then swaps the bottom panel, app info and countdown
     * for the end card; it posts no new tick, so the countdown stops here.
     */
    private void showEndView() {
        if (sListener != null) {
            sListener.onEndShow();
            sListener.onEndCallback();
        }
        appInfoGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        endGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the ad's app info into yyAppInfo for the link pages. The permission map is copied
     * only when present. An intro URL wins over intro text; text is used, and flagged as text,
     * only when there is no URL.
     */
    public void fillAppInfo(@NonNull ApiAppInfo apiAppInfo) {
        yyAppInfo = new YYAdAppInfo(
                apiAppInfo.cp,
                apiAppInfo.appName,
                apiAppInfo.authorName,
                apiAppInfo.versionName,
                apiAppInfo.packageName);
        yyAppInfo.setPermissionsUrl(apiAppInfo.permissionsUrl);
        if (apiAppInfo.permissionsMap != null) {
            yyAppInfo.setPermissionsMap(apiAppInfo.permissionsMap);
        }
        yyAppInfo.setPrivacyAgreement(apiAppInfo.privacyAgreement);
        if (!TextUtils.isEmpty(apiAppInfo.introduceUrl)) {
            yyAppInfo.setIntroduce(apiAppInfo.introduceUrl);
        } else if (!TextUtils.isEmpty(apiAppInfo.introduceText)) {
            yyAppInfo.setIntroduceTxt(true);
            yyAppInfo.setIntroduce(apiAppInfo.introduceText);
        }
        yyAppInfo.setApkSizeBytes(apiAppInfo.apkSize);
    }

    private void onPermissionClick(View view) {
        openPermissions();
    }

    private void onPrivacyClick(View view) {
        openPrivacy();
    }

    private void onIntroClick(View view) {
        openAppIntro();
    }

    private void onEndPermissionClick(View view) {
        openPermissions();
    }

    private void onEndPrivacyClick(View view) {
        openPrivacy();
    }

    private void onEndIntroClick(View view) {
        openAppIntro();
    }

    private void openPermissions() {
        AppActionHelper.showPermissions(this, yyAppInfo);
    }

    private void openPrivacy() {
        AppActionHelper.showPrivacy(this, yyAppInfo);
    }

    private void openAppIntro() {
        AppActionHelper.showIntro(this, yyAppInfo);
    }

    /**
     * Returns early when the ad has no app info, leaving both app info groups as the layout sets
     * them. Otherwise each of author, version, permissions, privacy and intro is shown or hidden
     * on both cards together, with its separator hidden along with an empty row.
     */
    private void bindAppInfo() {
        NativeAd ad = ApiRewardActivity.sNativeAd;
        if (ad == null) return;
        ApiAppInfo appInfo = ad.getAppInfo();
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，六要素为空: " + (appInfo == null);
        }
        if (appInfo == null) return;

        fillAppInfo(appInfo);

        appInfoGroup.setVisibility(View.VISIBLE);
        endAppGroup.setVisibility(View.VISIBLE);

        String author = appInfo.authorName;
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，开发者名称: " + author;
        }
        if (TextUtils.isEmpty(author)) {
            appAuthor.setVisibility(View.GONE);
            endAppAuthor.setVisibility(View.GONE);
        } else {
            appAuthor.setVisibility(View.VISIBLE);
            appAuthor.setText(author);
            endAppAuthor.setVisibility(View.VISIBLE);
            endAppAuthor.setText(author);
        }

        String version = appInfo.versionName;
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，版本: " + version;
        }
        if (TextUtils.isEmpty(version)) {
            appVersion.setVisibility(View.GONE);
            appInfoLine1.setVisibility(View.GONE);

            endAppVersion.setVisibility(View.GONE);
            endAppLine1.setVisibility(View.GONE);
        } else {
            // Adds a V prefix unless one is already there: 1.2 becomes V1.2 and V1.2 stays
            // unchanged.
            if (!version.contains("V")) {
                version = "V" + version;
            }
            appVersion.setVisibility(View.VISIBLE);
            appVersion.setText(version);

            endAppVersion.setVisibility(View.VISIBLE);
            endAppVersion.setText(version);
        }

        String permissionUrl = appInfo.permissionsUrl;
        Map<String, String> permissionMap = appInfo.permissionsMap;
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，权限Url: " + permissionUrl + " 权限Map数量: " + (permissionMap == null ? 0 : permissionMap.size());
        }
        // The permission row is hidden only when there is neither a URL nor a non-empty map; when
        // shown, its separator keeps its layout visibility.
        if (TextUtils.isEmpty(permissionUrl) && (permissionMap == null || permissionMap.size() <= 0)) {
            appPermission.setVisibility(View.GONE);
            appInfoLine2.setVisibility(View.GONE);

            endAppPermission.setVisibility(View.GONE);
            endAppLine2.setVisibility(View.GONE);
        } else {
            appPermission.setVisibility(View.VISIBLE);

            endAppPermission.setVisibility(View.VISIBLE);
        }

        String privacyUrl = appInfo.privacyAgreement;
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，隐私链接: " + privacyUrl;
        }
        // Privacy row and its separators are tied to the privacy URL alone.
        if (TextUtils.isEmpty(privacyUrl)) {
            privacyText.setVisibility(View.GONE);
            privacyLine.setVisibility(View.GONE);

            endAppPrivacy.setVisibility(View.GONE);
            endAppLine3.setVisibility(View.GONE);
        } else {
            privacyText.setVisibility(View.VISIBLE);

            endAppPrivacy.setVisibility(View.VISIBLE);
        }

        String introUrl = appInfo.introduceUrl;
        String introText = appInfo.introduceText;
        if (DebugConfig.enabled) {
            String debugText = "处理六要素，应用介绍URL: " + introUrl + " 应用介绍文本: " + introText;
        }
        if (TextUtils.isEmpty(introUrl) && TextUtils.isEmpty(introText)) {
            // this.introText is the intro view; the local introText is the intro string read just
            // above.
            this.introText.setVisibility(View.GONE);

            endAppIntro.setVisibility(View.GONE);
        } else {
            this.introText.setVisibility(View.VISIBLE);

            endAppIntro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Interaction type 2 shows the swipe-up text and animated hint, and dispatchTouchEvent then
     * detects the swipe. Otherwise a positive shake threshold shows the shake view and lets the
     * callback start listening. With neither, no hint is shown.
     */
    private void showUpwardHint() {
        if (sListener == null) {
            return;
        }
        if (sListener.getInteractionType() == 2) {
            shakeText.setVisibility(View.VISIBLE);
            // The hint text is read through the context held by AdErrorReporter rather than
            // through this activity.
            shakeText.setText(AdErrorReporter.getContext().getResources().getString(R.string.ad_text_splash_open_desc_top1_upward));
            ImageView view = findViewById(R.id.ad_reward_upward_view);
            view.setVisibility(View.VISIBLE);
            YYImageUtil.loadResGifImage(this, R.mipmap.yyad_api_upward, view, R.mipmap.yyad_api_upward);
        } else if (sListener.getShakeThreshold() > 0) {
            shakeText.setVisibility(View.VISIBLE);
            shakeView.setVisibility(View.VISIBLE);
            sListener.startShake(this);
        }
    }

    /**
     * Minimum upward swipe is 10% of the screen height, for example 200px on a 2000px-tall screen.
     */
    private float getSwipeDistance() {
        return Util.Size.getScreenHeight() * 0.1f;
    }

    /**
     * Hands the root view and both lists to the callback, which attaches the ad click handling.
     */
    public void registerClickViews() {
        if (sListener != null) {
            sListener.registerViews(rootView, clickableViews, buttonViews);
        }
    }

    /**
     * closeNotified is set only when a callback exists, so without one onDestroy finds it false.
     */
    private void notifyRewardClose() {
        if (sListener == null) return;
        closeNotified = true;
        sListener.onRewardClose();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        String debugText = "dispatchTouchEvent action: " + ev.getAction() + " Y:" + ev.getY() + " Distance:" + getSwipeDistance();
        if (sListener != null && sListener.getInteractionType() == 2) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownY = ev.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                touchUpY = ev.getY();
                if ((touchDownY - touchUpY) >= getSwipeDistance()) {
                    sListener.onSwipeUp(this, ev.getX(), touchUpY);
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        if (!closeNotified) {
            notifyRewardClose();
            releaseTimer();
        }
        sNativeAd = null;
        sListener = null;
    }

    /**
     * Back is ignored, so the ad can only be left through the skip or close buttons.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (mediaView != null && mediaView.isPlaying()) {
            mediaView.pause();
            resumeVideoOnResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if(resumeVideoOnResume){
            if (mediaView != null) {
                mediaView.resume();
            }
        }
        // Cleared every time, so a later resume does not restart a video the user paused.
        resumeVideoOnResume = false;
    }

}
