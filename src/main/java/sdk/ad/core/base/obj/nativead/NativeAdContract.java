package sdk.ad.core.base.obj.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.List;

import app.ad.render.base.AdRenderListener;
import ad.sdk.model.AdListener;
import ad.sdk.model.view.ViewAd;

/**
 * Contract every native ad offers: content getters, app info, view creation and view registration.
 * In NativeAdRender, registerViews also stores the listener that later show, click and close
 * callbacks use, so it must be called before them. Any of its view arguments may be null.
 */
public interface NativeAdContract extends ViewAd, reader.ads.core.base.response.AdResponse {
    /**
     * 获取按钮文字
     *
     * @return 按钮文字
     */
    String getButtonText();

    /**
     * 获取标签文字
     *
     * @return 标签文字
     */
    String getIconText();

    /**
     * 获取应用信息
     */
    YYAdAppInfo getAppInfo();

    /**
     * 获取副标题
     */
    String getSubtitle();

    /**
     * 获取营销挂件链接
     */
    String getPromotionUrl();

    /**
     * 获取图片连接集合
     */
    List<String> getImageUrls();

    /**
     * 获取标题
     */
    String getTitle();

    /**
     * 获取描述
     */
    String getDesc();

    /**
     * 获取展示View
     */
    View getMainView();

    /**
     * 获取logo样式View
     */
    View getLogoView();

    /**
     * 静音
     */
    boolean isVideoMuted();

    /**
     * 创建广告标签
     *
     * @param context 上下文
     * @return 广告标签
     */
    Bitmap createAdLogo(Context context);

    /**
     * 动态创建根布局
     *
     * @param context 上下文
     * @return 根布局
     */
    ViewGroup createRootLayout(Context context);

    /**
     * 注册View
     *
     * @param rootView         根布局
     * @param mediaView        媒体
     * @param adLogo           广告标签
     * @param interactionViews 交互 View
     * @param creativeViews    创意 View
     * @param closeViews       其他交互 View
     * @param adListener       广告监听
     */
    void registerViews(View rootView, final View mediaView, final View adLogo,
                       List<View> interactionViews, List<View> creativeViews,
                       List<View> closeViews, AdListener adListener);

    /**
     * 是否缺少应用信息
     */
    boolean isAppInfoMissing();

    /**
     * 是否已经就绪
     */
    boolean isNativeReady();

    /**
     * 渲染广告View
     */
    void renderView(Context context, AdRenderListener listener);

    default void loadNativeAd(Activity activity, AdRenderListener listener) {
        renderView(activity, listener);
    }

    /**
     * 动态创建广告布局
     */
    ViewGroup createContainer(Context context);

    /**
     * 渲染View（结合布局）
     */
    void attachToContainer(ViewGroup container);

    /**
     * Builds the ad's own view; NativeAdRender implements it by delegating to createAdView.
     */
    View createView(Context context);

    default boolean isVerticalAd() {
        return getMaterialHeight() > getMaterialWidth();
    }

    default void closeAd() {
        onClose();
    }

    default void rewardClick() {
        onReward();
    }
}
