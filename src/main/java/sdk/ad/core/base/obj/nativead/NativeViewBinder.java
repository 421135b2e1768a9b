/*
 * Callback interface whose single abstract method here is bindClickViews, which takes a list of
 * native ads. Every other callback it declares or overrides defaults to a no-op.
 */
package sdk.ad.core.base.obj.nativead;

import java.util.List;

import ad.slot.AdSlot;
import ext.annotation.marker.ParamMarker;
import sdk.ad.core.base.obj.AdBaseCallback;

public interface NativeViewBinder extends AdBaseCallback {
    /**
     * 绑定点击事件集合
     *
     * @param nativeAds 原生广告集合
     */
    void bindClickViews(@ParamMarker List<NativeAdContract> nativeAds);

    @Override
    default void onAdLoaded(ad.sdk.AdResponse response) {
    }

    @Override
    default void onLoadFailed(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
    }

    @Override
    default void reportLoadError(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
    }

    default void onWrapperCreated(NativeAdContract ad) {
    }

    default void addAdWrapper(NativeAdContract ad) {
    }

    /**
     * These report methods take ad.slot.AdSlot, while the overridden load callbacks above take
     * sdk.ad.core.base.slot.AdSlot.
     */
    default void reportError(int code, String msg, AdSlot slot) {
    }

    default void reportFailure(int code, String msg, AdSlot slot) {
    }

    default void notifyError(int code, String msg, AdSlot slot) {
    }
}
