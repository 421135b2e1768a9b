/*
 * Decides whether to show a popup when a screen resumes after reading, and counts each exposure.
 * The flow mirrors EnterAppPopAd but uses the pop-57 config. It also has a chapter-range check
 * based on the count passed to setChapterCount, and keeps its first-day date in YYKv under its own
 * key. onActivityResumed runs canShowPop on every resume with no screen exclusions. On success it
 * tracks the activity and asks RelatedTaskPopHandle to show a related popup. Loaded responses go
 * through handleResponse, which exposes them, increments the persisted exposure counter and drops
 * the tracked activity.
 */
package ad.popup.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.lang.ref.WeakReference;
import java.util.List;

import ads.sdk.config.AdConfig;
import ads.sdk.core.AdErrorReporter;
import app.ads.pool.AdPoolManager;
import ads.sdk.core.feature.pool.pop.PopAdPoolHandler;
import ads.sdk.core.framework.loader.BaseAdLoader;
import ads.sdk.core.framework.loader.handler.AdHandler;
import ads.sdk.core.framework.manager.AdManager;
import ads.sdk.core.framework.response.AdResponse;
import ads.sdk.core.framework.settings.AdConfigManager;
import ads.sdk.core.prefs.AdPrefs;

// 退出阅读页弹窗处理类
public class ExitReadPopAd extends BaseAdLoader<AdResponse, AdHandler> {
    public final String logTag = "PopAdExitRead";

    @SuppressLint("StaticFieldLeak")
    public static volatile ExitReadPopAd instance;

    public WeakReference<Activity> popActivityRef;
    public boolean hasPopped;

    private WeakReference<Activity> activityRef;
    private int exposedCount;
    /**
     * Stays 0 until setChapterCount is called. With 0, the range check fails whenever
     * popStartChapter is 0 or more.
     */
    private int chapterCount;

    public ExitReadPopAd() {
        super(57, 0, 0);
        setPoolHandler(AdManager.getInstance().getHandler(57, PopAdPoolHandler.class));
    }

    public static ExitReadPopAd getInstance() {
        if (instance == null) {
            synchronized (ExitReadPopAd.class) {
                if (instance == null) {
                    instance = new ExitReadPopAd();
                }
            }
        }
        return instance;
    }
    /**
     * Must be called before the activity resumes, because canShowPop reads this value during
     * onActivityResumed.
     */
    public void setChapterCount(int count) {
        this.chapterCount = count;
    }

    /**
     * Stored weakly so tracking the activity does not keep it alive; debug builds also log the
     * screen name.
     */
    public void trackActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        if (AdConfig.getInstance().getLogger().isDebugEnabled()) {
            YYLog.logD(logTag, "当前界面：" + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onContextReady(Context context) {

    }

    @Override
    public void loadConfig(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        AdConfig.getInstance().getLogger().isDebugEnabled();

        // Each load replaces the PopAdPoolHandler from the constructor with handler 668 from
        // AdPoolManager.
        setPoolHandler(AdManager.getInstance().getHandler(668, AdPoolManager.class));

        // prepare runs before the onlyRedirect return, so the params exist even when no load is
        // issued.
        PopAdParams.prepare(57);
        if (onlyRedirect) {
            return;
        }
        AdLoader.load(context, PopAdParams.build(), false, this);
    }

    @Override
    public void onLoaded(List<AdResponse> loaded) {
        loaded.forEach(this::handleResponse);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unlike EnterAppPopAd, no screens are excluded, so every resume reads the config and
        // counters.
        if (canShowPop(AdConfig.getInstance().getPopConfig().getPop57())) {
            trackActivity(activity);
            showAd(activity);
        }
    }


    @Override
    public void onError(int code, String message) {
        AdConfig.getInstance().getLogger().isDebugEnabled();
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Public, so callers can test eligibility without a resume. Its read-time step still reports
     * an event and may save a date.
     */
    public boolean canShowPop(AppPopAdBean config) {
        if (config == null) {
            YYLog.logD(logTag, "未加载到用户配置 ");
            return false;
        }

        //检查是否没权限或者屏蔽或者VIP不展示
        if (!AdErrorReporter.canShowAd()) {
            YYLog.logD(logTag, "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            return false;
        }

        //已弹窗次数
        exposedCount = AdPrefs.getInt("key_exit_read_pop_exposed_count");
        YYLog.logD(logTag, "退出阅读页已弹窗曝光次数： " + exposedCount + "  配置弹窗次数：" + config.popCount);

        // A popCount of -1 means no cap. With popCount 2 and exposedCount 2 it returns false.
        if (-1 != config.popCount && exposedCount >= config.popCount) {
            return false;
        }

        //判断章节数
        YYLog.logD(logTag, "当前阅读章节数量: " + chapterCount + " 起始章节数: " + config.popStartChapter + " 结束章节数: " + config.popEndChapter);
        // popEndChapter 0 always disables the popup. For example, start 2 and end 5 allow chapters
        // 3 to 5; chapter 2 or 6 returns false. An end of -1 removes the upper bound, so with
        // start 2 any chapter from 3 up passes.
        if ((config.popStartChapter == 0 && config.popEndChapter == 0)
                || config.popEndChapter == 0
                || chapterCount <= config.popStartChapter
                || ((config.popEndChapter != -1) && (chapterCount > config.popEndChapter))) {
            return false;
        }

        //检查阅读时长及弹出时间配置
        if (!checkReadTimeAndPopTime(config)) {
            return false;
        }

        YYLog.logD(logTag, "最终满足弹窗条件");
        return true;
    }

    /**
     * 展示退出阅读页弹窗
     */
    private void showAd(Activity page) {
        if (AdConfigManager.getInstance().isSwitchOn(87)) {
            if (RelatedTaskPopHandle.getInstance().canShowRelated(57)) {
                RelatedTaskPopHandle.getInstance().showRelatedPop(page, 57, 0);
            }
        }
    }

    // 检查阅读时长
    private boolean checkReadTimeAndPopTime(AppPopAdBean config) {
        final int todayReadTime = AdErrorReporter.getTodayReadTime();
        YYLog.logD(logTag, "配置时间阅读时间: " + config.getReadTime() + " 当日阅读时间：" + todayReadTime);
        // A negative configured read time always fails. On success this reports event 66-1-2,
        // distinct from the 66-1-1 event of EnterAppPopAd.
        if (config.getReadTime() >= 0 && todayReadTime >= config.getReadTime()) {
            // 阅读时长满足
            AdErrorReporter.reportEvent("66-1-2", "show");
        } else {
            //阅读时长不足
            YYLog.logD(logTag, "阅读时长不满足，不弹窗");
            return false;
        }

        // 首日弹起 or 无限制
        if (config.popTime == EnterAppPopAd.PopTimeMode.FIRST_DAY) {    // 首日弹起
            YYLog.logD(logTag, "配置为首日弹出: ");
            final String exitReadFirstBootTime = YYKv.getStringValueWithID("yyad_kv_id", "exit_read_first_boot_time", "");
            final String curDate = YYUtils.getSimpleDate();
            YYLog.logD(logTag, "是首次安装，记录首次启动时间: " + exitReadFirstBootTime + " 当前时间: " + curDate);
            // The date is kept under its own YYKv key, so this popup's first day is tracked
            // separately from EnterAppPopAd's. It passes on the day it is first saved and on later
            // calls that same day.
            if (TextUtils.isEmpty(exitReadFirstBootTime) || exitReadFirstBootTime.equals(curDate)) {  // 首次安装
                YYKv.putStringValueWithID("yyad_kv_id", "exit_read_first_boot_time", curDate);
                return true;
            } else {
                YYLog.logD(logTag, "不满足首次安装条件，安装日期为：" + exitReadFirstBootTime);
            }
        } else if (config.popTime == EnterAppPopAd.PopTimeMode.UNLIMITED) {   // 不限制
            YYLog.logD(logTag, "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        AdConfig.getInstance().getLogger().isDebugEnabled();
        return false;
    }

    // 清除界面弱引用
    private void clearActivityRef() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * Repeats the switch 87 and canShowRelated(57) gate from showAd. Each response that passes
     * adds exactly one to the count checked against popCount.
     */
    public void handleResponse(AdResponse response) {
        if (AdConfigManager.getInstance().isSwitchOn(87)) {
            if (RelatedTaskPopHandle.getInstance().canShowRelated(57)) {
                response.expose();
                AdPrefs.putInt("key_exit_read_pop_exposed_count", AdPrefs.getInt("key_exit_read_pop_exposed_count") + 1);
                clearActivityRef();
            }
        }
    }

    /**
     * Only the first activity is stored while popActivityRef is still null; later calls change
     * nothing.
     */
    public void recordPopActivity(Activity activity) {
        if (!hasPopped && popActivityRef == null) {
            popActivityRef = new WeakReference<>(activity);
            hasPopped = false;
        }
    }

}
