/*
 * Decides whether to show a popup when an activity resumes, and counts each exposure. A lazily
 * created singleton receives lifecycle callbacks. onActivityResumed skips excluded screens, then
 * runs canShowPop against the pop-51 config: the exposure cap, today's read time, and the pop-time
 * mode. If that passes, it remembers the activity and asks RelatedTaskPopHandle to show a related
 * popup. loadConfig swaps the pool handler and requests ads. onLoaded hands each response to
 * handleResponse, which exposes it, increments the persisted exposure counter and drops the
 * activity reference. onError reports the failure and also drops that reference.
 */
package ad.popup.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * 进入APP弹窗处理类
 * */
public class EnterAppPopAd extends BaseAdLoader<AdResponse, AdHandler> {
    public final String logTag = "PopAdEnterApp";

    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile EnterAppPopAd instance;

    public WeakReference<Activity> popActivityRef;
    public boolean hasPopped;

    /**
     * Values compared with config.popTime in checkReadTimeAndPopTime, here and in ExitReadPopAd;
     * any other popTime value makes that check fail.
     */
    public interface PopTimeMode {
        int FIRST_DAY = 1;   // 首日弹起
        int UNLIMITED = 2;   // 不限
    }

    /**
     * Holds simple class names that must match exactly, so a subclass with a different name is not
     * excluded.
     */
    private final List<String> excludedActivities = new ArrayList<>();
    private WeakReference<Activity> activityRef;

    /**
     * Reloaded from AdPrefs on every canShowPop call; the persisted value is what counts.
     */
    private int exposedCount;
    /**
     * Sent as "pos" in error reports and passed to showRelatedPop; defaults to 1 until setPosition
     * is called.
     */
    public int position = 1;


    /**
     * The pool handler set here is replaced by the one installed in loadConfig.
     */
    private EnterAppPopAd() {
        super(51, 0, 0);

        // activity当前界面弹窗屏蔽类
        excludedActivities.add("ApiWebActivity");
        excludedActivities.add("SplashActivity");
        excludedActivities.add("YYAdHotSplashActivity");

        setPoolHandler(AdManager.getInstance().getHandler(51, PopAdPoolHandler.class));
    }

    // 清除界面弱引用
    private void clearActivityRef() {
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    public static EnterAppPopAd getInstance() {
        if (instance == null) {
            synchronized (EnterAppPopAd.class) {
                if (instance == null) {
                    instance = new EnterAppPopAd();
                }
            }
        }
        return instance;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A weak reference, so holding the resumed activity does not keep it alive after it is
     * destroyed.
     */
    public void setActivityRef(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    // 排除某些activity
    private boolean isExcludedActivity(Activity activity) {
        final String clsName = activity.getClass().getSimpleName();
        return excludedActivities.contains(clsName);
    }

    //检查用户配置
    private boolean canShowPop(AppPopAdBean config) {
        if (config == null) {
            AdConfig.getInstance().getLogger().isDebugEnabled();
            return false;
        }

        //检查是否没权限或者屏蔽或者VIP不展示
        if (!AdErrorReporter.canShowAd()) {
            AdConfig.getInstance().getLogger().isDebugEnabled();
            return false;
        }

        //已弹窗次数
        exposedCount = AdPrefs.getInt("key_enter_pop_exposed_count");
        if (AdConfig.getInstance().getLogger().isDebugEnabled()) {
            String message = "已弹出次数 " + exposedCount + "  配置弹窗次数：" + config.popCount;
        }

        // A popCount of -1 removes the cap. Otherwise, for example, with popCount 3 and
        // exposedCount 3, no further popup is allowed.
        if (-1 != config.popCount && exposedCount >= config.popCount) {
            return false;
        }

        //检查阅读时长及弹出时间配置
        if (!checkReadTimeAndPopTime(config)) {
            return false;
        }

        AdConfig.getInstance().getLogger().isDebugEnabled();
        return true;
    }

    /**
     * 开启进入APP弹窗
     */
    private void showAd(Activity page) {
        if (AdConfigManager.getInstance().isSwitchOn(87)) {
            if (RelatedTaskPopHandle.getInstance().canShowRelated(51)) {
                RelatedTaskPopHandle.getInstance().showRelatedPop(page, 51, position);
            }
        }
    }


    //判断时间及阅读时长
    private boolean checkReadTimeAndPopTime(AppPopAdBean config) {
        final int todayReadTime = AdErrorReporter.getTodayReadTime();
        YYLog.logD(logTag, "配置时间： " + config.getReadTime() + " 当日阅读时间：" + todayReadTime);
        if (config.getReadTime() >= 0 && todayReadTime >= config.getReadTime()) {
            // 阅读时长满足
            AdErrorReporter.reportEvent("66-1-1", "show");
        } else {
            //阅读时长不足
            YYLog.logD(logTag, "阅读时长不满足，不弹窗");
            return false;
        }

        // 首日弹起 or 无限制
        if (config.popTime == PopTimeMode.FIRST_DAY) {    // 首日弹起
            YYLog.logD(logTag, "配置为首日弹出: ");
            final String firstBootDate = AdPrefs.getFirstBootDate();
            final String curDate = YYUtils.getSimpleDate();
            // If no date is stored, today is saved and the check passes. On later calls the same
            // day, the dates are equal and it passes again. On any later day, the stored date
            // differs and the method falls through to false.
            if ((TextUtils.isEmpty(firstBootDate) || firstBootDate.equals(curDate))) {  // 首次安装
                AdPrefs.saveFirstBootDate(curDate);
                YYLog.logD(logTag, "是首次安装，记录首次启动时间: " + firstBootDate + " 当前时间: " + curDate);
                return true;
            } else {
                YYLog.logD(logTag, "不满足首次安装条件，安装日期为：" + firstBootDate);
            }
        } else if (config.popTime == PopTimeMode.UNLIMITED) {   // 不限制
            YYLog.logD(logTag, "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        AdConfig.getInstance().getLogger().isDebugEnabled();
        return false;
    }

    @Override
    public void onContextReady(Context context) {

    }

    @Override
    public void loadConfig(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        AdConfig.getInstance().getLogger().isDebugEnabled();

        // Each load installs handler 668 from AdPoolManager in place of the PopAdPoolHandler.
        setPoolHandler(AdManager.getInstance().getHandler(668, AdPoolManager.class));

        // prepare runs before the onlyRedirect return, so the params are set up even when no load
        // follows.
        PopAdParams.prepare(51);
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
        // The exclusion test comes first so excluded screens never reach canShowPop and its event
        // reporting or date saving.
        if (!isExcludedActivity(activity) && canShowPop(AdConfig.getInstance().getPopConfig().getPop51())) {
            setActivityRef(activity);
            showAd(activity);
        }
    }

    @Override
    public void onError(int code, String message) {
        AdConfig.getInstance().getLogger().isDebugEnabled();

        // The report sits in a try block so a reporting failure cannot skip clearActivityRef
        // below.
        try {
            final HashMap<String, String> params = new HashMap<>();
            params.put("pos", String.valueOf(position));
            params.put("err", code + "_msg_" + message);
            AdErrorReporter.reportEventWithParams("66-1-8", "show", 0, "", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearActivityRef();
    }

    @Override
    public void onDestroyed() {

    }


    /**
     * Repeats the switch 87 and canShowRelated gate from showAd. Each response that passes adds
     * exactly one to the persisted count that canShowPop compares with popCount.
     */
    public void handleResponse(AdResponse response) {
        if (AdConfigManager.getInstance().isSwitchOn(87)) {
            if (RelatedTaskPopHandle.getInstance().canShowRelated(51)) {
                response.expose();
                AdPrefs.putInt("key_enter_pop_exposed_count", AdPrefs.getInt("key_enter_pop_exposed_count") + 1);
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
