/*
 * Decides whether the exit-app popup may show, loads its ads and records each time one is shown.
 * The single instance binds to the site-84 pool, and loadPopAd later switches it to pool 668, so
 * pool checks made after loading count that pool instead. shouldShowNow and canShowPop run the
 * same checks: config present, ads enabled, then checkPopConditions; shouldShowNow also needs at
 * least one ad in the pool. handleResponse raises the stored exposure counter that
 * checkPopConditions compares with popCount, but only while the related-task handler still has
 * quota for position 84.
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

import sdk.ad.config.AdConfig;
import sdk.ad.core.AdErrorReporter;
import sdk.ad.core.base.control.AdConfigManager;
import sdk.ad.core.base.loader.AdRequestBuilder;
import sdk.ad.core.base.loader.BaseAdLoader;
import sdk.ad.core.base.loader.pop.AdHandler;
import sdk.ad.core.base.response.AdResponse;
import sdk.ad.core.base.session.AdManager;
import app.ads.pool.AdPoolManager;
import sdk.ad.core.impl.pool.site.ExitAppAdPool;
import sdk.ad.core.store.AdStore;

/**
 * desc   : 退出APP弹窗处理类
 */
public class ExitAppPopHandle extends BaseAdLoader<AdResponse, AdHandler> {
    private static final String TAG = "PopAdExitApp";
    /**
     * Cached copy of the stored exposure counter, re-read at construction and on every
     * checkPopConditions call.
     */
    private int exposedCount;
    public boolean activityLocked;
    /**
     * Written only by setExitActivity; onActivityShown prefers this activity over the one it is
     * given.
     */
    public WeakReference<Activity> lockedActivity;
    /**
     * Released by clearActivityRef on load failure, on destroy and after a response is marked
     * shown.
     */
    private WeakReference<Activity> activityRef;
    @SuppressLint("StaticFieldLeak")
    public static volatile ExitAppPopHandle instance;
    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static ExitAppPopHandle getInstance() {
        if (instance == null) {
            synchronized (ExitAppPopHandle.class) {
                if (instance == null) {
                    instance = new ExitAppPopHandle();
                }
            }
        }
        return instance;
    }

    public ExitAppPopHandle() {
        // Site 84 with book and chapter 0, matching the siteId, bookId and chapterId order
        // PopAdSiteHandle passes to the same base constructor.
        super(84, 0, 0);
        // Initial session for site 84; loadPopAd later replaces it with the pool-668 session.
        setAdSession(AdManager.getInstance().getSession(84, ExitAppAdPool.class));
        exposedCount = AdStore.getInt("key_exit_app_pop_exposed_count");
        // One ad per request, with site id and ad position both 84.
        requestBuilder = new AdRequestBuilder.Builder()
                .siteId(84)
                .adPosition(84)
                .count(1);
    }

    // 满足条件时展示关联任务弹窗
    private void tryShowRelatedPop(Activity activity) {
        // Both gates are needed: the switch for 87 in AdConfigManager and remaining related-task
        // quota for position 84.
        if (AdConfigManager.getInstance().isEnabled(87) && RelatedTaskPopHandle.getInstance().canShowRelated(84)) {
            RelatedTaskPopHandle.getInstance().showRelatedPop(activity, 84, 0);
        }
    }

    // 用于检查是否应立即显示弹窗
    public boolean shouldShowNow() {
        AppPopAdBean config = AdConfig.getInstance().getPopConfig().getExitAppPop();
        if (config == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }
        // 检查是否被屏蔽
        if (!AdErrorReporter.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }
        if (!checkPopConditions(config)) {
            return false;
        }
        // Sorting only applies when the session is an AdPoolManager, as it is after loadPopAd has
        // rebound it to pool 668.
        if (adSession instanceof AdPoolManager) {
            ((AdPoolManager) adSession).sortAds();
        }
        if (AdConfig.getInstance().getSettings().isDebug()) {
            YYLog.logD(TAG, "当前池子广告数量：" + adSession.getAdCount());
        }
        // Even when every config check passes, the result is false if the pool is empty.
        return adSession.getAdCount() > 0;
    }

    @Override
    public void loadPopAd(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        AdConfig.getInstance().getSettings().isDebug();
        // The session is replaced before the onlyRedirect check, so a redirect-only call still
        // moves later count checks to pool 668.
        setAdSession(AdManager.getInstance().getSession(668, AdPoolManager.class));

        // The site id is set back to 84 on each call before the request is built.
        requestBuilder.siteId(84);
        boolean needRedirect = false;
        if (onlyRedirect) {
            return;
        }
        // 获取请求
        AdRequestBuilder request = requestBuilder.build();
        // Mode 1 from the built request is what selects the pool-redirect path.
        needRedirect = request.mode == 1;

        // 如果需要重定向，先对广告池进行排序
        if (needRedirect) {
            if (adSession instanceof AdPoolManager) {
                ((AdPoolManager) adSession).sortAds();
            }
            if (AdConfig.getInstance().getSettings().isDebug()) {
                YYLog.logD(TAG, "重定向到广告池668 后 当前池子广告数量：" + adSession.getAdCount());
            }
            // 再次检查广告数量
            if (adSession.getAdCount() > 0) {
                return;
            }
        }
        // 加载广告
        adSession.loadAds(context, request, needRedirect, this);
    }


    @Override
    public void onAdsLoaded(List<AdResponse> adResponses) {
        // Each response goes through handleResponse separately, so several responses can raise the
        // exposure counter several times.
        adResponses.forEach(this::handleResponse);
    }

    @Override
    public void onLoadFailed(int code, String error) {
        AdConfig.getInstance().getSettings().isDebug();
        // 清理Activity弱引用
        clearActivityRef();
    }

    @Override
    public void onContextReady(Context context) {

    }

    @Override
    public void onActivityShown(Activity activity) {
        // The activity kept by setExitActivity wins while it is still alive; otherwise the
        // activity passed in is used.
        Activity kept = lockedActivity == null ? null : lockedActivity.get();
        tryShowRelatedPop(kept != null ? kept : activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理Activity弱引用
        clearActivityRef();
    }

    @Override
    public void onExit() {

    }

    public void onResume() {

    }

    public void onPause() {

    }


    /**
     * Same gate as tryShowRelatedPop. The counter is read and written back through AdStore, so a
     * stored 2 becomes 3, and that new value is what checkPopConditions next compares against
     * popCount.
     */
    public void handleResponse(AdResponse response) {
        if (AdConfigManager.getInstance().isEnabled(87)
                && RelatedTaskPopHandle.getInstance().canShowRelated(84)) {
            response.markShown();
            AdStore.putInt("key_exit_app_pop_exposed_count", AdStore.getInt("key_exit_app_pop_exposed_count") + 1);
            // 重置状态
            clearActivityRef();
        }
    }


    // 检查是否需要展示弹窗
    public boolean canShowPop(AppPopAdBean config) {
        if (config == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }
        // 广告被屏蔽
        if (!AdErrorReporter.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }
        // 广告策略是否满足，每天是否限制，时间是否满足
        if (!checkPopConditions(config)) {
            return false;
        }
        YYLog.logD(TAG, "最终满足弹窗条件");
        return true;
    }

    public boolean checkPopConditions(AppPopAdBean config) {
        // Re-read so that increments made by handleResponse since the last check count.
        exposedCount = AdStore.getInt("key_exit_app_pop_exposed_count");
        YYLog.logD(TAG, "退出APP弹窗已弹出次数: " + exposedCount + "  配置弹窗次数: " + config.popCount);
        // 配置次数为 -1 时不限制
        if (config.popCount != -1 && exposedCount >= config.popCount) {
            return false;
        }
        int todayReadTime = AdErrorReporter.getTodayReadTime();
        YYLog.logD(TAG, "配置时间： " + config.getReadTime() + " 当日阅读时间：" + todayReadTime);
        // A negative configured read time always fails; with a read time of 30 and 20 read today,
        // the popup is refused.
        if (config.getReadTime() < 0 || todayReadTime < config.getReadTime()) {
            YYLog.logD(TAG, "阅读时长不满足，不弹窗");
            return false;
        }
        // The report is sent once the count and read-time checks pass, even if the popTime check
        // below then refuses.
        AdErrorReporter.report("66-1-6", "show");
        // 弹窗策略：首日弹出或不限制
        if (config.popTime == EnterAppPopAd.PopTimeMode.FIRST_DAY) {
            YYLog.logD(TAG, "配置为首日弹出: ");
            // The first-day date lives under its own key in the yyad_kv_id store, separate from
            // the date RelatedTaskPopHandle keeps in AdStore.
            String firstBootDate = YYKv.getStringValueWithID("yyad_kv_id", "exit_app_first_boot_time", "");
            String currentDate = YYUtils.getSimpleDate();
            YYLog.logD(TAG, "首次安装，记录首次启动时间: " + firstBootDate + " 当前时间: " + currentDate);
            // No stored date means this is the first check: today is saved and the check passes. A
            // stored date equal to today also passes, but any later day fails.
            if (TextUtils.isEmpty(firstBootDate) || firstBootDate.equals(currentDate)) {
                YYKv.putStringValueWithID("yyad_kv_id", "exit_app_first_boot_time", currentDate);
                return true;
            } else {
                YYLog.logD(TAG, "不满足首次安装条件，安装日期为：" + firstBootDate);
            }
        } else if (config.popTime == EnterAppPopAd.PopTimeMode.UNLIMITED) {
            YYLog.logD(TAG, "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        // 默认不弹窗
        AdConfig.getInstance().getSettings().isDebug();
        // Any popTime other than FIRST_DAY or UNLIMITED ends here and refuses.
        return false;
    }


    //保存 activity 用来展示退出APP弹窗
    public void setExitActivity(Activity activity) {
        // Only the first activity is kept. Later calls are ignored while lockedActivity holds a
        // reference object, even after its activity has been collected.
        if (!activityLocked && lockedActivity == null) {
            lockedActivity = new WeakReference<>(activity);
            activityLocked = false;
        }
    }

    /**
     * 清理Activity弱引用
     */
    private void clearActivityRef() {
        // 清除引用
        if (activityRef != null) {
            // The referent is cleared before the field is nulled, so nothing still holding the
            // reference can reach the activity.
            activityRef.clear();
            activityRef = null;
        }
    }
}
