/*
 * Extends the ad response contract with binding to an Android View and integer settings for
 * interaction, video duration, display time, closing, skipping and splash click area.
 */
package ad.bid.listener;

import android.view.View;

import ad.bid.response.AdResponse;

/**
 * 可交互的广告响应接口
 */
public interface ClickableAdResponse extends AdResponse {


    /**
     * 绑定View
     */
    void bindView(View view);


    /**
     * 获取交互操作
     */
    int getInteractType();

    /**
     * 获取视频时长
     */
    int getVideoDuration();

    /**
     * 获取展示时间
     */
    int getShowTime();

    /**
     * 获取关闭类型
     */
    int getCloseType();

    /**
     * 跳过时间
     */
    int getSkipTime();

    /**
     * 开屏点击区域
     */
    int getClickArea();

    int getBehavior();


}
