package sdk.ad.core.base.obj.nativead;

import java.util.List;

import ad.slot.AdSlot;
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

    void onWrapperCreated(NativeAdContract ad);

    void addAdWrapper(NativeAdContract ad);

    void reportError(int code, String msg, AdSlot slot);

    void reportFailure(int code, String msg, AdSlot slot);

    void notifyError(int code, String msg, AdSlot slot);
}
