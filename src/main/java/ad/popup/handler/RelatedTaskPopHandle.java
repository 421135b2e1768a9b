/*
 * Shows a related-task popup after the popup at position 51, 57 or 84 allows it, with a separate
 * exposure quota for each position. A caller checks canShowRelated(position) and then calls
 * showRelatedPop. That saves the position and hands the activity to the base loader. Ads arriving
 * in onAdsLoaded go first to the handler that owns the saved position. handleResponse then marks
 * them and counts them against that position's quota. Counters live in AdStore under one key per
 * position, and clearExposure sets them back to zero. The session is the pool-668 session that
 * ExitAppPopHandle.loadPopAd also switches to.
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
import java.util.List;

import sdk.ad.config.AdConfig;
import sdk.ad.core.base.loader.BaseAdLoader;
import sdk.ad.core.base.loader.pop.AdHandler;
import sdk.ad.core.base.response.AdResponse;
import sdk.ad.core.base.session.AdManager;
import app.ads.pool.AdPoolManager;
import sdk.ad.core.store.AdStore;

/**
 * 关联任务弹窗处理类
 */
public class RelatedTaskPopHandle extends BaseAdLoader<AdResponse, AdHandler> {
    public final String TAG = "YYRelatedPopHandle";
    /**
     * Replaced on every setCurrentActivity call.
     */
    private WeakReference<Activity> activityRef;
    public boolean activityLocked;
    public WeakReference<Activity> lockedActivity;
    /**
     * Simple class names matched by isExcludedActivity.
     */
    private final List<String> excludedActivities = new ArrayList<>();
    public long lastShowTime = 0;
    /**
     * Last position given to showRelatedPop; onAdsLoaded and handleResponse both read it, and it
     * is 0 before the first call.
     */
    public int adPosition;
    public int startAdPos;

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and JVM class initialisation makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final RelatedTaskPopHandle INSTANCE = new RelatedTaskPopHandle();

        private SingletonHolder() {
        }
    }

    public static RelatedTaskPopHandle getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RelatedTaskPopHandle() {
        super(87, 0, 0);
        // 初始化不参与弹窗的界面
        excludedActivities.add("ApiWebActivity");
        excludedActivities.add("SplashActivity");
        // 需要屏蔽的 界面
        excludedActivities.add("YYAdHotSplashActivity");
        setAdSession(AdManager.getInstance().getSession(668, AdPoolManager.class));
    }


    private String getExposureKey(int adPosition) {
        // Position 84, for example, gives key_related_pop_exposed_count_84.
        return "key_related_pop_exposed_count_" + adPosition;
    }

    /**
     * Read-modify-write through AdStore: a stored 1 becomes 2.
     */
    private void recordExposure(int adPosition) {
        String message = "添加关联任务曝光次数 siteId: " + adPosition;
        String key = getExposureKey(adPosition);
        int count = AdStore.getInt(key);
        AdStore.putInt(key, count + 1);
    }

    /**
     * A null config or 0 allowed times refuses, and -1 allows any count. Otherwise the stored
     * count must stay below the limit: with 2 allowed and 2 recorded, the result is false.
     */
    private boolean hasExposureQuota(AppPopAdBean config, int adPosition) {
        String quotaMessage = "关联任务曝光次数: " + (config == null ? " 配置为空" : " 配置次数: " + config.relatedTaskTimes);
        if (config == null) return false;
        if (config.relatedTaskTimes == 0) return false;
        if (config.relatedTaskTimes == -1) return true;
        String key = getExposureKey(adPosition);
        int count = AdStore.getInt(key);
        String countMessage = "关联任务曝光次数: " + count + " 配置次数: " + config.relatedTaskTimes + " siteId: " + adPosition;
        return count < config.relatedTaskTimes;
    }

    public void setActivity(Activity activity) {
        // Keeps only the first activity. Later calls are ignored while lockedActivity holds a
        // reference object, even if its activity has been collected.
        if (!activityLocked && lockedActivity == null) {
            lockedActivity = new WeakReference<>(activity);
            activityLocked = false;
        }
    }

    public void setCurrentActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        if (AdConfig.getInstance().getSettings().isDebug()) {
            // The class name is logged only in debug mode.
            YYLog.logD(TAG, "当前界面：" + activity.getClass().getSimpleName());
        }
    }


    public boolean canShowRelated(int adPosition) {
        // A position other than 51, 57 or 84 maps to a null config, so the result is false.
        AppPopAdBean config = getConfig(adPosition);
        return hasExposureQuota(config, adPosition);
    }

    /**
     * Saves the position for handleResponse, and startAdPos changes only for 51. The exposure
     * counter is kept, so the quota check counts every earlier show.
     */
    public void showRelatedPop(Activity activity, int adPosition, int startAdPos) {
        this.adPosition = adPosition;
        if (adPosition == 51) {
            this.startAdPos = startAdPos;
        }
        onActivityShown(activity);
    }

    @Override
    public void loadPopAd(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }


    @Override
    public void onAdsLoaded(List<AdResponse> ads) {
        for (AdResponse ad : ads) {
            // For 51 and 57 the ad is cast to another AdResponse type before delegation. For 84,
            // ExitAppPopHandle runs the same quota check first and raises its own counter.
            // handleResponse below then checks again and counts the related exposure, so one ad
            // can raise both counters.
            if (adPosition == 51) {
                EnterAppPopAd.getInstance().handleResponse((adsdk.ad.core.base.response.AdResponse) ad);
            } else if (adPosition == 57) {
                ExitReadPopAd.getInstance().handleResponse((adsdk.ad.core.base.response.AdResponse) ad);
            } else if (adPosition == 84) {
                ExitAppPopHandle.getInstance().handleResponse(ad);
            }
            handleResponse(ad);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        AdConfig.getInstance().getSettings().isDebug();
        reset();
    }

    @Override
    public void onContextReady(Context context) {

    }

    @Override
    public void onActivityShown(Activity activity) {
        super.onActivityShown(activity);
    }

    @Override
    public void onExit() {

    }


    private void reset() {
    }

    /**
     * Sets the count to zero, so the quota for that position is available again.
     */
    public void clearExposure(int adPosition) {
        String message = "清空关联任务曝光次数 siteId: " + adPosition;
        AdStore.putInt(getExposureKey(adPosition), 0);
    }

    private boolean checkFirstBootPop(AppPopAdBean config) {
        // Same first-day logic as ExitAppPopHandle, but the date comes from AdStore's first-boot
        // date: empty or today passes and is saved, and any later day fails.
        if (config.relatedTaskPopTime == EnterAppPopAd.PopTimeMode.FIRST_DAY) {
            YYLog.logD(TAG, "配置为首日弹出: ");
            String firstBootDate = AdStore.getFirstBootDate();
            String currentDate = YYUtils.getSimpleDate();
            if (TextUtils.isEmpty(firstBootDate) || firstBootDate.equals(currentDate)) {
                AdStore.setFirstBootDate(currentDate);
                YYLog.logD(TAG, "是首次安装，记录首次启动时间: " + firstBootDate + " 当前时间: " + currentDate);
                return true;
            } else {
                YYLog.logD(TAG, "不满足首次安装条件，安装日期为：" + firstBootDate);
            }
        } else if (config.relatedTaskPopTime == EnterAppPopAd.PopTimeMode.UNLIMITED) {
            YYLog.logD(TAG, "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        // 默认不弹窗
        AdConfig.getInstance().getSettings().isDebug();
        // Any relatedTaskPopTime other than FIRST_DAY or UNLIMITED refuses.
        return false;
    }

    /**
     * Each supported position maps to its own popup config; other positions get null.
     */
    private AppPopAdBean getConfig(int adPosition) {
        if (adPosition == 51) {
            return AdConfig.getInstance().getPopConfig().getPop51();
        } else if (adPosition == 57) {
            return AdConfig.getInstance().getPopConfig().getPop57();
        } else if (adPosition == 84) {
            return AdConfig.getInstance().getPopConfig().getExitAppPop();
        }
        return null;
    }

    // 当前界面是否为不参与弹窗的界面
    private boolean isExcludedActivity(Activity activity) {
        // The match uses only the simple class name, so a class of the same name in any package is
        // also excluded.
        String simpleName = activity.getClass().getSimpleName();
        return excludedActivities.contains(simpleName);
    }

    /**
     * Uses the position saved by the last showRelatedPop. Before any such call adPosition is 0,
     * which getConfig maps to null, so nothing is marked.
     */
    public void handleResponse(AdResponse response) {
        // The quota is checked again here, so an ad arriving after the limit is reached is neither
        // marked shown nor counted.
        if (canShowRelated(adPosition)) {
            response.markShown();
            recordExposure(adPosition);
            reset();
        }
    }

}
