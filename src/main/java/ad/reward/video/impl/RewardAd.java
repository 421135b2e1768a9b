/*
 * Loads a reward ad for a site, book and chapter and shows whichever kind of response arrives,
 * granting the reward once the user has watched long enough. The constructor picks a session class
 * by site id and builds the request. load sends the request through the session, and onLoaded
 * takes the first response and routes it to one of four show methods by its runtime type. For
 * video responses, verification starts a main-thread poll once per second that subtracts time
 * spent in the background, and grantReward then records, reports and delivers the reward. The
 * rewardHandled flag is shared by every callback; it is cleared before each show and passed along
 * when the close is reported.
 */
package ad.reward.video.impl;

import android.app.Activity;
import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.api.AdApi;
import com.evveza.ad.partner.base.activity.SDKInsertActivity;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import reader.common.base.task.ExecutorUtils;
import reader.common.base.task.TaskHandle;
import reader.ads.core.AdErrorReporter;
import reader.ads.core.model.data.reward.RewardVideo;
import reader.ads.core.model.data.reward.extra.RewardExtra;
import reader.ads.core.impl.session.reward.DefaultRewardSession;
import reader.ads.core.impl.session.reward.SdkRewardSession;
import reader.ads.core.track.show.AdTracker;
import reader.ads.core.extra.ExtraBuilder;
import reader.ads.core.store.RewardStore;
import reader.ads.core.base.config.AdRequestConfig;
import reader.ads.core.base.loader.AdRequestBuilder;
import reader.ads.core.base.loader.BaseAdLoader;
import reader.ads.core.base.loader.listener.LoadListener;
import reader.ads.core.base.loader.listener.RewardListener;
import reader.ads.core.base.session.AdManager;
import reader.ads.core.base.session.AdSession;
import reader.ads.core.base.session.pool.BaseAdPool;
import reader.ads.core.base.response.AdResponse;
import ad.sdk.model.AdDispatcher;
import reader.ads.core.base.response.popup.PopupListener;
import reader.ads.core.base.response.popup.PopupResponse;
import reader.ads.core.base.response.insert.InsertListener;
import reader.ads.core.base.response.insert.InsertResponse;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import ad.reward.render.RewardAdCallback;
import ad.reward.render.RewardAdSpec;
import reader.ads.core.impl.timer.BackgroundTimer;
import reader.ads.config.AdConfig;

/**
 * Session, builder, handler and activity come from BaseAdLoader, and every method here reads them.
 */
public class RewardAd extends BaseAdLoader<AdResponse, RewardListener> {

    /**
     * When set with type 100, fillRewardExtra combines it with the loaded item's price into
     * extraData before each show.
     */
    public RewardExtra rewardExtra;
    /**
     * Starts as the constructor's extra string. It is the payload sent with each reward report,
     * and for type-100 extras it is rebuilt and copied onto the item's reward.
     */
    private String extraData;
    public LoadListener loadListener;
    /**
     * Handle of the pending once-per-second watch-time check. It is null when nothing is queued,
     * and cancelRewardCheck both cancels it and nulls it.
     */
    private TaskHandle rewardCheckTask;
    /**
     * Forwarded unchanged with each reward report; the four-argument constructor passes 0.
     */
    private final int userReadTime;
    /**
     * Minutes. grantReward multiplies by 60000, so 20 sets the free-until time 1,200,000 ms past
     * now for sites 14 and 78.
     */
    private int rewardFreeTime = 20; // 默认 20 分钟
    /**
     * Blocks a second grant per shown ad, and is passed to handler.onAdClose so the listener knows
     * whether the reward was given.
     */
    private boolean rewardHandled = false;
    /**
     * Any value other than 0 skips the server report, while the reward is still stored and
     * delivered.
     */
    public int notifyTime = 0;
    /**
     * Passed as the third argument of session.load.
     */
    public boolean autoShow = false;
    public boolean forcePreLoad = false;
    /**
     * Counts responses that reach the type dispatch in onLoaded; invalid responses that trigger a
     * refresh are not counted.
     */
    public int showCount = 0;

    public int getRewardFreeTime() {
        return rewardFreeTime;
    }

    /**
     * Delegates with a user read time of 0.
     */
    public RewardAd(int siteId, int bookId, int chapterId, String extra) {
        this(siteId, bookId, chapterId, extra, 0);
    }

    public RewardAd(int siteId, int bookId, int chapterId, String extra, int userReadTime) {
        super(siteId, bookId, chapterId);
        this.extraData = extra;
        this.userReadTime = userReadTime;
        // Sites 81, 85 and 86 get an SdkRewardSession under their own id; any other site gets a
        // DefaultRewardSession.
        if (this.siteId == 81) {
            setSession(AdManager.getInstance().createSession(81, SdkRewardSession.class));
        } else if (this.siteId == 85) {
            setSession(AdManager.getInstance().createSession(85, SdkRewardSession.class));
        } else if (this.siteId == 86) {
            setSession(AdManager.getInstance().createSession(86, SdkRewardSession.class));
        } else {
            setSession(AdManager.getInstance().createSession(siteId, DefaultRewardSession.class));
        }
        // slotId reuses the site id, so the request carries that number twice.
        builder = new AdRequestBuilder.Builder()
                .siteId(this.siteId)
                .bookId(this.bookId)
                .chapterId(this.chapterId)
                .slotId(this.siteId)
                .extra(extra);
        // Only for sessions needing preload: types 14 and 78 take their free minutes from the
        // session config (non-positive values are ignored), and an sdkFallback config swaps the
        // session for an SdkRewardSession under id 667.
        if (session.isNeedPreload()) {
            if (this.session.type == 14 || this.session.type == 78) {
                setRewardFreeTime(this.session.config.getFreeTime());
            }
            if (this.session.config.isSdkFallback()) {
                setSession(AdManager.getInstance().createSession(667, SdkRewardSession.class));
            }
        }
    }

    /**
     * Runs when the first loaded response is invalid. It resets the site's registered session if
     * its type differs from the current one, resets the current session, then loads again for the
     * same activity so that onLoaded runs anew.
     */
    private void refreshAd() {
        AdSession<? extends AdResponse> siteSession = AdManager.getInstance().getSession(this.siteId);
        if (session.type != siteSession.type) {
            siteSession.reset();
        }
        session.reset();
        startLoad(activity);
    }

    /**
     * With no extra, or a type other than 100, extraData keeps its earlier value. Otherwise it is
     * rebuilt from the extra and the item price and also stored on the item's reward.
     */
    private void fillRewardExtra(AdResponse response) {
        if (rewardExtra == null) {
            return;
        }
        if (rewardExtra.type == 100) {
            extraData = ExtraBuilder.buildExtra((RewardVideo) rewardExtra, response.getItem().getPrice());
            response.getItem().getReward().extraData = extraData;
        }
    }

    /**
     * Uses the session timeout in seconds, or 30 s when that is zero or negative; for example, 15
     * gives 15000 ms.
     */
    private long getRewardTimeoutMillis() {
        int timeoutSeconds = this.session.getTimeoutSeconds();
        if (timeoutSeconds > 0) {
            return timeoutSeconds * 1000L;
        }
        return 30000L;
    }

    private void hideLoadingDialog() {
        LoadingDialogUtil.hideLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    /**
     * Posted 200 ms after onFinish on the main dispatcher.
     */
    private void hideLoadingLater() {
        LoadingDialogUtil.hideLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    /**
     * One poll of the watch-time check. Each early return ends polling, because only the final
     * else queues the next run. Background time is excluded: started 40000 ms ago with 6000 ms in
     * the background gives 34000, which beats the default 30000 and grants; 28000 would queue
     * another check one second later.
     */
    private void checkRewardTimeout(RewardAdSpec response, long startTime) {

        if (handler == null) return;

        if (rewardHandled) return;            // 已发奖励不处理

        // While an insert ad is showing, the check returns without queuing another run.
        if (AdErrorReporter.isInsertShowing()) {
            return;
        }

        // For one specific cp, a skip flag kept by AdErrorReporter also ends polling.
        if ("baidu".equals(response.getItem().getCp()) && AdErrorReporter.isBaiduSkipped()) return;

        long backgroundTime = BackgroundTimer.getInstance().getBackgroundMillis();

        long intervalTime = System.currentTimeMillis() - startTime - backgroundTime;
        long timeout = getRewardTimeoutMillis();

        if (AdConfig.getInstance().getSettings().isDebug()) {
            String debugText = "退到后台时长: " + backgroundTime + " intervalTime: " + intervalTime + " 下发奖励需观看视频时长：" + timeout + "毫秒";
        }

        // The comparison is strictly greater, so an interval exactly equal to the timeout waits
        // one more second.
        if (intervalTime > timeout) {
            grantReward(response);
            cancelRewardCheck();
        } else {
            rewardCheckTask = ExecutorUtils.schedule(Dispatcher.MAIN, () -> checkRewardTimeout(response, startTime), 1000L);
        }

    }

    /**
     * Reached from the video path's poll and from its onRewardClose callback. Whichever arrives
     * first grants, and later calls return at the flag check.
     */
    private void grantReward(RewardAdSpec response) {

        // rewardHandled makes the grant happen at most once per shown ad; onLoaded clears it
        // before each show.
        if (rewardHandled == true) return;  // 已下发奖励则不下发

        rewardHandled = true;
        // A non-zero notifyTime skips only the server report.
        if (notifyTime == 0) {
            reportReward(response.getItem().getCp(), extraData);
        }

        // Sites 14 and 78 get an ad-free period of rewardFreeTime minutes from now; other sites
        // clear the insert cache instead.
        if (siteId == 14 || siteId == 78) {
            RewardStore.setFreeUntil(rewardFreeTime * 60000L + System.currentTimeMillis());
        } else {
            AdErrorReporter.clearInsertCache();
        }
        RewardStore.saveRewardId(response.getItem().getReward().rewardId);

        if (handler != null) {
            handler.onReward(activity, response.getItem().getReward());
        }

        // Stops any still-queued poll, including when the grant came from onRewardClose.
        cancelRewardCheck();
    }

    /**
     * Repeated calls are harmless, since the second call finds the handle null.
     */
    private void cancelRewardCheck() {
        if (rewardCheckTask != null) {
            rewardCheckTask.cancel();
            rewardCheckTask = null;
        }
    }

    /**
     * Sends the site id, cp, extra payload and userReadTime to AdApi.
     */
    private void reportReward(String cp, String extra) {
        AdApi.reportReward(this.siteId, cp, extra, userReadTime);
    }

    /**
     * Recycles the session only when it is a BaseAdPool. Every close callback calls this before
     * releasing the response.
     */
    private void resetInsertAd() {
        if (this.session instanceof BaseAdPool) {
            ((BaseAdPool) this.session).recycle();
        }
    }

    /**
     * Registers the popup as AdErrorReporter's current response until close. Its reward callback
     * sets rewardHandled itself rather than calling grantReward, and sends onAdStart before
     * onReward.
     */
    private void showPopupAd(PopupResponse response) {

        if (AdConfig.getInstance().getSettings().isDebug()) {
            String debugText = "显示插屏广告: " + response.getItem().getCp();
        }

        AdErrorReporter.getCurrent().setCurrent(response);
        response.show(activity, new PopupListener() {
            @Override
            public void onStart() {
                AdDispatcher.notifyStart(this);
            }

            @Override
            public void onAdShow(AdResponse response) {
                if (handler != null) handler.onAdShow(response);
            }

            @Override
            public void onResponse(AdResponse response) {
                AdDispatcher.notifyResponse(this, response);
            }

            @Override
            public void onError(int code, String message) {
                if (handler != null) {
                    handler.onError(code, message);
                }
            }

            @Override
            public void onLoadEnd() {

            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose(AdResponse response) {

                // Close order: clear the current response, notify the insert close, recycle the
                // pool, release the response, then tell the listener whether a reward was granted,
                // with true as the second argument.
                AdErrorReporter.getCurrent().setCurrent(null);
                AdErrorReporter.onInsertClosed();
                resetInsertAd();
                response.release();
                if (handler != null) handler.onAdClose(rewardHandled, true);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onRewardGranted(AdResponse response) {      // 下发奖励
                rewardHandled = true;
                if (notifyTime == 0) {
                    reportReward(response.getItem().getCp(), extraData);
                }

                if (siteId == 14 || siteId == 78) {
                    RewardStore.setFreeUntil(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdErrorReporter.clearInsertCache();
                }
                RewardStore.saveRewardId(response.getItem().getReward().rewardId);

                if (handler != null) {
                    handler.onAdStart();
                    handler.onReward(activity, response.getItem().getReward());
                }
            }
        });
        // Clears the response's own listener once show has been given the callback above.
        response.setListener(null);

    }

    /**
     * Same flow as showPopupAd for an InsertResponse, plus a tracker call on show.
     */
    private void showInterstitialAd(InsertResponse response) {

        if (AdConfig.getInstance().getSettings().isDebug()) {
            String debugText = "显示插屏广告: " + response.getItem().getCp();
        }

        AdErrorReporter.getCurrent().setCurrent(response);
        response.show(activity, new InsertListener() {
            @Override
            public void onStart() {
                AdDispatcher.notifyStart(this);
            }

            @Override
            public void onAdShow(AdResponse response) {
                if (handler != null) handler.onAdShow(response);
                // AdTracker records the cp only when the response's shouldTrack returns true.
                if (((InsertResponse) response).shouldTrack()) {
                    AdTracker.getInstance().track(response.getItem().getCp());
                }
            }

            @Override
            public void onResponse(AdResponse response) {
                AdDispatcher.notifyResponse(this, response);
            }

            @Override
            public void onError(int code, String message) {
                if (handler != null) {
                    handler.onError(code, message);
                }
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose(AdResponse response) {

                AdErrorReporter.getCurrent().setCurrent(null);
                AdErrorReporter.onInsertClosed();
                resetInsertAd();
                response.release();
                if (handler != null) handler.onAdClose(rewardHandled, true);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onRewardGranted(AdResponse response) {      // 下发奖励
                rewardHandled = true;
                if (notifyTime == 0) {
                    reportReward(response.getItem().getCp(), extraData);
                }

                if (siteId == 14 || siteId == 78) {
                    RewardStore.setFreeUntil(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdErrorReporter.clearInsertCache();
                }
                RewardStore.saveRewardId(response.getItem().getReward().rewardId);

                if (handler != null) {
                    handler.onAdStart();
                    handler.onReward(activity, response.getItem().getReward());
                }
            }
        });
        response.setListener(null);
    }

    /**
     * Shows a native response through SDKInsertActivity. Unlike the other show methods, it never
     * sets AdErrorReporter's current response, and its onClose leaves that value untouched.
     */
    private void showSdkInsertAd(NativeAdContract response) {
        SDKInsertActivity.show(activity, response, new InsertListener() {
            @Override
            public void onStart() {
                AdDispatcher.notifyStart(this);
            }

            @Override
            public void onAdShow(AdResponse response) {
                if (handler != null) handler.onAdShow(response);
            }

            @Override
            public void onResponse(AdResponse response) {
                AdDispatcher.notifyResponse(this, response);
            }

            @Override
            public void onError(int code, String message) {
                if (handler != null) {
                    handler.onError(code, message);
                }
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose(AdResponse response) {

                AdErrorReporter.onInsertClosed();
                resetInsertAd();
                response.release();
                if (handler != null) handler.onAdClose(rewardHandled, true);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onRewardGranted(AdResponse response) {      // 下发奖励
                rewardHandled = true;
                if (notifyTime == 0) {
                    reportReward(response.getItem().getCp(), extraData);
                }

                if (siteId == 14 || siteId == 78) {
                    RewardStore.setFreeUntil(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdErrorReporter.clearInsertCache();
                }
                RewardStore.saveRewardId(response.getItem().getReward().rewardId);

                if (handler != null) {
                    handler.onAdStart();
                    handler.onReward(activity, response.getItem().getReward());
                }
            }

        });
        response.setListener(null);
    }

    /**
     * startTime is a one-element array so the anonymous callbacks can reset it. The background
     * timer is zeroed here and again on close.
     */
    private void showRewardAd(RewardAdSpec response) {

        final long[] startTime = {System.currentTimeMillis()};
        BackgroundTimer.getInstance().reset();

        AdErrorReporter.getCurrent().setCurrent(response);
        response.showReward(activity, new RewardAdCallback() {
            @Override
            public void onStart() {
                AdDispatcher.notifyStart(this);
            }

            @Override
            public void onAdShow(AdResponse response) {
                if (handler != null) {
                    handler.onAdShow(response);
                }
            }

            @Override
            public void onResponse(AdResponse response) {
                AdDispatcher.notifyResponse(this, response);
            }

            @Override
            public void onError(int code, String message) {
                if (handler != null) {
                    handler.onError(code, message);
                }
                // An error stops polling, so no grant follows a failed video.
                cancelRewardCheck();
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose(AdResponse response) {

                AdErrorReporter.getCurrent().setCurrent(null);
                AdErrorReporter.onInsertClosed();
                resetInsertAd();
                response.release();
                // On close without a reward, the same elapsed-minus-background rule as
                // checkRewardTimeout decides. Beyond the timeout the reward is granted before
                // onAdClose, so the listener sees true; the second argument is false here and true
                // in the insert paths.
                if (handler != null) {
                    if (!rewardHandled) {
                        long backgroundTime = BackgroundTimer.getInstance().getBackgroundMillis();
                        long intervalTime = System.currentTimeMillis() - startTime[0] - backgroundTime;
                        long timeout = getRewardTimeoutMillis();

                        if (AdConfig.getInstance().getSettings().isDebug()) {
                            String debugText = "intervalTime: " + intervalTime + " 下发奖励需观看视频时长：" + timeout + "毫秒";
                        }

                        if (intervalTime > timeout) {
                            onRewardClose();
                        }
                    }
                    handler.onAdClose(rewardHandled, false);
                    BackgroundTimer.getInstance().reset();
                }

                cancelRewardCheck();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onStartDownload() {

            }

            // Playback start restarts the timer and switches background timing on, but only while
            // a listener is set.
            @Override
            public void onRewardStart(AdResponse response) {
                if (handler != null) {
                    handler.onAdStart();
                    startTime[0] = System.currentTimeMillis();
                    BackgroundTimer.getInstance().setTiming(true);
                }
            }

            // Verification does not grant directly; it starts the per-second poll, so the reward
            // waits until enough time has been watched.
            @Override
            public void onRewardVerified() {
                scheduleRewardCheck(response);
            }

            // Grants at once; grantReward's flag keeps a later successful poll from granting
            // again.
            @Override
            public void onRewardClose() {
                grantReward(response);
            }

            @Override
            public void onRewardError(int code, String message) {
                if (handler != null) {
                    handler.onError(code, message);
                }
                cancelRewardCheck();
            }
        });
        response.setListener(null);

    }

    // 每秒检查观看时长是否已满足下发奖励的条件
    private void scheduleRewardCheck(RewardAdSpec response) {
        // A null response schedules nothing, and cancelling first keeps at most one poll queued.
        if (response == null) return;

        cancelRewardCheck();

        long startTime = System.currentTimeMillis();
        // checkRewardTimeout runs every 1000 ms on the main dispatcher until the time beats the
        // timeout, timed from now rather than from the video start.
        rewardCheckTask = ExecutorUtils.schedule(Dispatcher.MAIN, () -> checkRewardTimeout(response, startTime), 1000L);
    }

    /**
     * Only stores the listener and forwards the activity to the base onResume.
     */
    public void show(Activity activity, RewardListener listener) {
        setHandler(listener);
        onResume(activity);
    }

    /**
     * Ignored when the builder is null; returns this for chaining, as the other setters do.
     */
    public RewardAd setLoadPolicy(int adLoadPolicy) {
        if (builder != null) {
            builder.loadPolicy(adLoadPolicy);
        }
        return this;
    }


    public RewardAd setForcePreLoad(boolean forcePreLoad) {
        this.forcePreLoad = forcePreLoad;
        return this;
    }

    public RewardAd setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public RewardAd setNotifyTime(int notifyTime) {
        this.notifyTime = notifyTime;
        return this;
    }

    public void setRewardExtra(RewardExtra rewardExtra) {
        this.rewardExtra = rewardExtra;
    }

    /**
     * Zero or negative minutes keep the current value.
     */
    public void setRewardFreeTime(int rewardFreeTime) {
        if (rewardFreeTime <= 0) return;
        this.rewardFreeTime = rewardFreeTime;
    }

    /**
     * Only the first response is used, and a null or empty list does nothing. rewardHandled is
     * cleared after the extra is filled; a response matching none of the four types is counted but
     * not shown.
     */
    @Override
    public void onLoaded(List<AdResponse> responses) {
        if (responses == null || responses.isEmpty()) return;
        AdResponse response = responses.get(0);
        if (!response.isValid()) {
            refreshAd();
            return;
        }
        fillRewardExtra(response);
        showCount++;
        rewardHandled = false;
        if (response instanceof RewardAdSpec) {
            showRewardAd((RewardAdSpec) response);
        } else if (response instanceof PopupResponse) {
            showPopupAd((PopupResponse) response);
        } else if (response instanceof InsertResponse) {
            showInterstitialAd((InsertResponse) response);
        } else if (response instanceof NativeAdContract) {
            showSdkInsertAd((NativeAdContract) response);
        }
    }

    /**
     * Forwards the load start to the optional load listener.
     */
    @Override
    public void onStart() {
        if (loadListener != null) {
            loadListener.onStart();
        }
    }

    /**
     * After the base class and the load listener are told, the reward loading dialog is hidden 200
     * ms later on the main dispatcher.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (loadListener != null) {
            loadListener.onFinish();
        }
        ExecutorUtils.post(Dispatcher.MAIN, () -> hideLoadingLater(), 200L);
    }

    /**
     * Session types 14 and 78 read their free minutes from the current config first, because the
     * session is then replaced by an SdkRewardSession under id 667 in every case, even when
     * onlyRedirect returns without loading. preLoadConfig chooses preLoad (with false) over load
     * (with autoShow).
     */
    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        if (this.session.type == 14 || this.session.type == 78) {
            AdRequestConfig config = this.session.config;
            if (config != null) {
                setRewardFreeTime(config.getFreeTime());
            }
        }
        setSession(AdManager.getInstance().createSession(667, SdkRewardSession.class));
        if (onlyRedirect) return;
        if (!preLoadConfig) {
            this.session.load(context, builder.build(), autoShow, this);
        } else {
            this.session.preLoad(context, builder.build(), false, this);
        }
    }

    /**
     * Replaces the session with a DefaultRewardSession for the site id.
     */
    @Override
    public void initAdapter(Context context) {
        setSession(AdManager.getInstance().createSession(this.siteId, DefaultRewardSession.class));
    }

    /**
     * Hides the dialog after 200 ms. For site 14 without autoShow, it reports a pending state
     * before the listener check. With no network, the listener gets code 30000 in place of the
     * given code, with the same message.
     */
    @Override
    public void onError(int code, String message) {
        ExecutorUtils.post(Dispatcher.MAIN, () -> hideLoadingDialog(), 200L);
        if (!autoShow && siteId == 14) {
            AdErrorReporter.reportPending(activity);
        }

        if (handler == null) {
            return;
        }

        if (!Util.Network.isConnected()) {
            handler.onError(30000, message);
        } else {
            handler.onError(code, message);
        }

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * After the base cleanup, a new preload starts with the current builder; the third argument is
     * true unless the session is an SdkRewardSession.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        session.preLoad(activity, builder.build(), !(session instanceof SdkRewardSession), this);
    }

    @Override
    public void onClear() {

    }

    /**
     * Source retention keeps it out of class files; its two constants are 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardStage {
        int FIRST = 0;
        int SECOND = 1;
    }

}
