/*
 * Declares the ad_reward_cache store, which is marked lazy. It records when and how often reward,
 * deduction and ad-free prompts were shown or claimed. The prompts are spread over the reading
 * screen, the bookshelf banner, the exit dialog and a floating dialog. Every value is a getter and
 * setter pair annotated with the same key, and a pair only touches one entry while both names
 * match exactly. All values are Strings except two boolean flags, so a caller that needs a number
 * or time must parse it and format it back itself. Nothing here checks, limits or resets a value;
 * each method is a plain read or write of its key.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

/**
 * Three separate keys hold distinct counts: read_screen_reward_exposed_count,
 * read_screen_reward_real_exposed_count and read_screen_reward_real_exposed_ad_count. Updating one
 * never moves the others. Likewise, the date keys for the exit dialog and the ad-free dialog are
 * separate from the time keys for the banner and floating dialog.
 */
@PrefConfig(name = "ad_reward_cache", lazy = true)
public interface AdRewardCache {

    /**
     * 阅读界面语音+图文阅读界面抵扣弹窗最后展示时间
     */
    @PrefGet(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();

    /**
     * 阅读界面语音+图文阅读界面抵扣弹窗最后展示时间
     */
    @PrefSet(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String time);

    /**
     * 阅读界面语音+图文阅读界面抵扣弹窗首次展示标记
     */
    @PrefGet(name = "read_screen_text_reward_first_show_flag")
    boolean isReadScreenTextRewardFirstShowFlag();

    /**
     * 阅读界面语音+图文阅读界面抵扣弹窗首次展示标记
     */
    @PrefSet(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean isFirst);

    /**
     * 刚进入时第一次需配实广告
     */
    @PrefSet(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean isFirst);

    /**
     * 刚进入时第一次需配实广告
     */
    @PrefGet(name = "read_screen_reward_reach_first_count")
    boolean isReadScreenRewardReachFirstCount();

    /**
     * 用户刚进入阅读，展示旧广告的抵扣弹窗的数量
     */
    @PrefGet(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    /**
     * 用户刚进入阅读，展示旧广告的抵扣弹窗的数量
     */
    @PrefSet(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String count);

    /**
     * Reads read_screen_reward_last_ad_count, the value written by setReadScreenRewardLastAdCount
     * below. It is kept apart from the first_ad_count and first_real_ad_count keys, so each of the
     * three entry counts is updated on its own.
     */
    @PrefGet(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    /**
     * 用户刚进入阅读，展示最后一个广告的抵扣弹窗的数量
     */
    @PrefSet(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String count);


    /**
     * Reads read_screen_reward_first_real_ad_count through the setter pair below. It is a String
     * count and differs from read_screen_reward_reach_first_count, which holds a boolean even
     * though its key ends in count.
     */
    @PrefGet(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    /**
     * 用户刚进入阅读，展示新广告的抵扣弹窗的数量
     */
    @PrefSet(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String count);

    /**
     * 阅读界面抵扣弹窗展示次数
     */
    @PrefSet(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String count);

    /**
     * 阅读界面抵扣弹窗展示次数
     */
    @PrefGet(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    /**
     * 阅读界面抵扣弹窗实展示次数
     */
    @PrefGet(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    /**
     * 阅读界面抵扣弹窗实展示次数
     */
    @PrefSet(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String count);

    /**
     * 阅读界面抵扣弹窗领取次数
     */
    @PrefSet(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String count);

    /**
     * 阅读界面抵扣弹窗领取次数
     */
    @PrefGet(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    /**
     * 阅读界面抵扣弹窗曝光次数
     */
    @PrefGet(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();


    /**
     * 阅读界面抵扣弹窗曝光次数
     */
    @PrefSet(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String count);

    /**
     * 书架底部广告最后展示时间
     */
    @PrefGet(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    /**
     * 书架底部广告最后展示时间
     */
    @PrefSet(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String time);

    /**
     * 旧广告展示次数
     */
    @PrefGet(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    /**
     * 旧广告展示次数
     */
    @PrefSet(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String count);

    /**
     * 旧广告领取次数
     */
    @PrefGet(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    /**
     * 旧广告领取次数
     */
    @PrefSet(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String count);

    /**
     * 推出书架弹窗展示最后日期
     */
    @PrefGet(name = "reward_dialog_exposed_date")
    String getRewardDialogExposedDate();

    /**
     * 推出书架弹窗展示最后日期
     */
    @PrefSet(name = "reward_dialog_exposed_date")
    void setRewardDialogExposedDate(String date);

    /**
     * 悬浮窗免广领取次数
     */
    @PrefGet(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    /**
     * 悬浮窗免广领取次数
     */
    @PrefSet(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String count);

    /**
     * 免广弹窗展示最后日期
     */
    @PrefGet(name = "free_reward_dialog_exposed_date")
    String getFreeRewardDialogExposedDate();

    /**
     * 免广弹窗展示最后日期
     */
    @PrefSet(name = "free_reward_dialog_exposed_date")
    void setFreeRewardDialogExposedDate(String date);

    /**
     * 悬浮窗免广最后展示时间
     */
    @PrefGet(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();

    /**
     * 悬浮窗免广最后展示时间
     */
    @PrefSet(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String time);

    /**
     * 悬浮窗免广展示次数
     */
    @PrefSet(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String count);

    /**
     * 悬浮窗免广展示次数
     */
    @PrefGet(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();
}
