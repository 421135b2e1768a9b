/*
 * Adds view placement and reuse state to a native ad object: its View, usage stage, reserved
 * position, view type, layout and the factory that builds it. Showing, validity, exposure, clicks
 * and lifecycle calls are all passed to AdHelper together with this object. resetState and release
 * clear part of that state so the ad can be reused or dropped.
 */
package ad.sdk.model.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import java.util.List;

import ad.sdk.AdHelper;
import ad.sdk.model.BaseAdObject;
import ad.slot.AdSlot;
import ad.widget.factory.AdViewFactory;

public abstract class BaseViewAd<T> extends BaseAdObject<T> implements ViewAd {
    public View view;
    /**
     * 0 means unused, any positive value means used, and 2 means already shown; see isUsed and
     * hasShowed.
     */
    public int useState;
    public int viewType;
    /**标识自己在container或viewGroup对象中index*/
    public int childrenIndex = 0;
    public int reservedPosition = 0;
    public AdViewFactory factory;
    public int layout = 0;

    public BaseViewAd(T nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Clears only the reservation, usage and view type; childrenIndex, layout, view and factory
     * keep their values.
     */
    @Override
    public void resetState() {
        // 销毁数据
        reservedPosition = 0;
        useState = 0;
        viewType = 0;
    }

    @Override
    public int getChildrenIndex() {
        return childrenIndex;
    }

    @Override
    public int getReservedPosition() {
        return reservedPosition;
    }

    @Override
    public boolean isReserved() {
        // Any nonzero position counts as reserved, so 0 cannot serve as a real reserved slot.
        return reservedPosition != 0;
    }

    @Override
    public void setReservedPosition(int reservedPosition) {
        this.reservedPosition = reservedPosition;
    }

    @Override
    public int getUseState() {
        return useState;
    }

    @Override
    public void setUseState(int useState) {
        this.useState = useState;
    }

    @Override
    public boolean hasShowed() {
        // A useState of 1 is used but not shown; only 2 counts as shown.
        return useState == 2;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isUsed() {
        return useState > 0;
    }

    @Override
    public boolean canReuse() {
        return true;
    }

    @Override
    public boolean isExpressRender() {
        return false;
    }

    /**
     * Overrides must call super so that nativeAd is cleared; the view and factory references stay
     * set.
     */
    @Override
    @CallSuper
    public void release(){
        nativeAd = null;
    }

    @Override
    public void setChildrenIndex(int index) {
        this.childrenIndex = index;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean canShow() {
        return AdHelper.canShow(this);
    }

    /**
     * Empty by default; subclasses override it when their SDK needs activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public boolean isValid() {
        return AdHelper.isValid(this);
    }

    @Override
    public void reportExposure() {
        AdHelper.reportExposure(this);
    }

    @Override
    public void registerView(View adView) {
        AdHelper.registerView(this, adView);
    }

    @Override
    public boolean isAppAd() {
        return AdHelper.isAppAd(this);
    }

    @Override
    public void bindExclusiveViews(List mutuallyExclusiveViews, int index) {
        AdHelper.bindExclusiveViews(this, mutuallyExclusiveViews, index);
    }

    @Override
    public boolean isShowing() {
        return AdHelper.isShowing(this);
    }

    @Override
    public boolean isClicked() {
        return AdHelper.isClicked(this);
    }

    @Override
    public boolean isExpired() {
        return AdHelper.isExpired(this);
    }

    @Override
    public void pause() {
        AdHelper.pause(this);
    }

    @Override
    public boolean isPopup() {
        return false;
    }

    @Override
    public void destroy() {
        AdHelper.destroy(this);
    }

    @Override
    public void show(Context context) {
        AdHelper.show(this, context);
    }

    @Override
    public void resume() {
        AdHelper.resume(this);
    }

    /**
     * Compares slot request IDs, so two objects from the same slot request count as the same ad; a
     * null other gives false, and a null ID on this side makes equals throw.
     */
    @Override
    public boolean isSameAd(ViewAd o) {
        if (o != null) {
            String thisRequestId = getAdObject().getSlotRequestId();
            String oRequestId = o.getAdObject().getSlotRequestId();
            return thisRequestId.equals(oRequestId);
        } else {
            return false;
        }
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void setFactory(AdViewFactory factory) {
        this.factory = factory;
    }

}
