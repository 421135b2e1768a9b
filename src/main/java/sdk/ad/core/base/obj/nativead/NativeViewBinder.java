package sdk.ad.core.base.obj.nativead;

import java.util.List;

import ext.annotation.marker.ParamMarker;
import sdk.ad.core.base.obj.AdBaseCallback;

/**
 * Callback that receives the native ads whose views should handle clicks.
 */
public interface NativeViewBinder extends AdBaseCallback {
    /**
     * 绑定点击事件集合
     *
     * @param clickViews 点击事件集合
     */
    void bindClickViews(@ParamMarker List<NativeAdContract> clickViews);
}
