package sdk.ad.core.base.obj.material;

import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Describes an ad's creative material in addition to everything NativeAdContract requires
 * implementers to provide.
 */
public interface AdMaterialInfo extends NativeAdContract {

    // 获取图像连接
    String getImageUrl();

    // 获取图标连接
    String getIconUrl();

    // 获取分组标识
    String getGroupId();

    // 获取来源名称
    String getSourceName();

    // 是否为视频广告
    boolean isVideo();

    // 是否可下载
    boolean isDownloadable();

    // 是否为跳转交互
    boolean isClickable();

    // 获取样式类型
    int getStyleType();

    // 获取交互类型
    int getActionType();

    // 获取宽度
    int getWidth();

    // 获取高度
    int getHeight();
}
