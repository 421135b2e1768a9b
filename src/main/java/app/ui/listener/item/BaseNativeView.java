/*
 * Partial NativeView implementation that keeps a host view's geometry, hit regions and display
 * flags in public fields, and leaves view binding and card type to subclasses. initialize must run
 * after hostView is set, because it creates the ViewManager that enter, exit, remove, attach and
 * setChild delegate to, and it copies hostView into targetView. Geometry is read live: bounds come
 * from the host's window location on each call, and getSize and readLocation read targetView and
 * adjust for the top extension set through setRectDependency. attach marks this view as current,
 * and detach pushes a status reset through the current view's ad response and then clears it.
 */
package app.ui.listener.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import app.AdErrorReporter;
import app.ui.ViewManager;
import ad.sdk.model.AdState;
import ad.sdk.model.view.ViewAd;
import app.ui.listener.NativeView;
import app.ui.listener.SlotListener;
import config.AdConfig;

public abstract class BaseNativeView implements NativeView {

    /**
     * Window-coordinate rectangle of hostView, rebuilt by updateBounds on each getBounds or
     * containsPoint call, so it can be stale between calls.
     */
    public RectF bounds;
    public int zOrder;
    public float width;
    public float height;
    public boolean special;
    public boolean supportHover;
    public ViewGroup container;
    public ViewGroup parentGroup;
    public View targetView;
    public View hostView;
    public ViewManager manager;

    public boolean started = false;
    public int mode;
    public int time;
    public boolean showed;
    public int flags;
    /**
     * Checked in insertion order by hitTest; initialize replaces it with an empty list, which
     * drops any regions added before it runs.
     */
    public List<HitRegion> hitRegions = new ArrayList<>();
    /**
     * Set to this by activate and back to null by detach; detach does its work only while this is
     * non-null.
     */
    public NativeView current = null;

    // 顶部区块延展区域
    public boolean rectDependent;
    /**
     * Both values apply only while targetView is hostView: the margin is added to the y written by
     * readLocation, and the height replaces the height reported by getSize.
     */
    public int rectTopMargin;
    public int rectHeight;

    /**
     * Run after hostView is assigned, since targetView takes its value here; with a null host,
     * bounds stay empty and getSize and readLocation do nothing.
     */
    public void initialize() {
        manager = new ViewManager();
        setView(hostView);
        hitRegions = new ArrayList<>();
    }

    public void enter() {
        manager.enter(this);
    }

    public void exit() {
        manager.exit(this);
    }

    /**
     * Example: a 200x80 host at window (10, 300) gives bounds (10, 300, 210, 380); without a host
     * the bounds are an empty RectF, so containsPoint is false for every point.
     */
    public void updateBounds() {
        if (this.hostView == null) {
            bounds = new RectF();
        } else {
            int[] location = new int[2];
            this.hostView.getLocationInWindow(location);
            float x = location[0];
            float y = location[1];
            bounds = new RectF(x, y, this.hostView.getWidth() + x, this.hostView.getHeight() + y);
        }
    }

    @Override
    public RectF getBounds() {
        this.updateBounds();
        return bounds;
    }

    @Override
    public void updateSize(MotionEvent event, int width, int height, int[] fallback,
                           SlotListener callback) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        this.updateBounds();
        return bounds.contains(x, y);
    }

    @Override
    public boolean isSpecial() {
        return special;
    }

    @Override
    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void addHitRegion(HitRegion bean) {
        hitRegions.add(bean);
    }

    /**
     * Returns the first region whose rect contains the point, so earlier regions win where they
     * overlap; returns null when none does.
     */
    @Override
    public HitRegion hitTest(float x, float y) {
        for (HitRegion region: hitRegions) {
            if (region.rect.contains(x, y)) {
                return region;
            }
        }
        return null;
    }

    @Override
    public int getTime() {
        return this.time;
    }

    @Override
    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void remove() {
        this.manager.remove(this);
    }

    @Override
    public int[] getOffset() {
        return new int[]{0, 0};
    }

    @Override
    public void attachToGroup(ViewGroup viewGroup) {

    }

    @Override
    public void setShowed(boolean show) {
        showed = show;
    }

    @Override
    public boolean isShowed() {
        return showed;
    }

    public abstract void bindViews();

    public abstract void initViews();

    public void onReset() {
    }

    @SuppressWarnings("TypeParameterHidesVisibleType")
    public <V extends View> V findView(int id) {
        // A wrong type fails at the caller's assignment. Throws if hostView is null.
        return hostView.findViewById(id);
    }

    public Context getViewContext() {
        if (hostView == null) {
            return null;
        }
        return hostView.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Nothing at common.
    }

    /**
     * Falls back to the application context when the host has no context, when its context is not
     * an Activity, or when that Activity is destroyed.
     */
    public Context getSafeContext() {
        Context context = getViewContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                return context;
            }
        }
        return AdErrorReporter.getAppContext();
    }

    /**
     * True when the state asks for the countdown flag, or when it is a screen-insert ad that has
     * not been shown yet; any other state gives false.
     */
    public boolean shouldShow(AdState adState) {
        if (adState.shouldShowCountDownFlag() || (adState.isScreenInsertAd() && !adState.isScreenAdShowed())) {
            return true;
        }
        return false;
    }

    public boolean isForced(AdState adState) {
        return adState.isCached;
    }

    /**
     * Sets the display status of the response's ad data to 0 before notifyUpdate, so the update
     * carries the reset value; a null response is ignored.
     */
    public void applyResponse(ViewAd response) {
        if (response == null) {
            return;
        }
        response.getAdData().getDisplayState().status = 0;
        response.notifyUpdate();
    }

    // 清除特殊视图标记
    public void clearSpecial() {
        this.setSpecial(false);
    }

    /**
     * activate runs first, so current already points at this view when the manager's attach is
     * called.
     */
    @Override
    public void attach() {
        this.activate();
        this.manager.attach(this);
    }

    public void activate() {
        current = this;
    }

    /**
     * Works on current rather than this; the background is made transparent only when the config
     * setting asks for it, and current is nulled either way.
     */
    @Override
    public void detach() {
        if (current != null) {
            applyResponse(current.getResponse());
            if (AdConfig.getInstance().getSettings().shouldResetBackground()) {
                current.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        current = null;
    }

    public void setRectDependency(boolean rectDependent, int rectTopMargin, int rectHeight) {
        this.rectDependent = rectDependent;
        this.rectTopMargin = rectTopMargin;
        this.rectHeight = rectHeight;
    }

    public void setView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void setChild(NativeView view) {
        manager.addChild(view);
    }

    @Override
    public void setSupportHover(boolean hasLongPressListener) {
        this.supportHover = hasLongPressListener;
    }

    /**
     * Example: a 300x500 target with rectDependent set and rectHeight 120 gives {300, 120}; with
     * no targetView the array keeps its earlier contents.
     */
    @Override
    public void getSize(int[] size) {
        if (targetView == null) {
            return;
        }
        size[0] = targetView.getWidth();
        size[1] = targetView.getHeight();
        if (rectDependent && targetView == hostView) {
            size[1] = rectHeight;
        }
    }

    @Override
    public boolean isSupportHover() {
        return supportHover;
    }

    /**
     * Requires a non-null hostView; a CardView is coloured through setCardBackgroundColor, and any
     * other view through setBackgroundColor.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (hostView instanceof CardView) {
            ((CardView) hostView).setCardBackgroundColor(color);
        } else {
            hostView.setBackgroundColor(color);
        }
    }

    /**
     * Example: a host at window y 200 with rectTopMargin 48 reports y 248 and leaves x unchanged;
     * a null targetView leaves outPosition untouched.
     */
    @Override
    public void readLocation(int[] outPosition) {
        View target = targetView;
        if (target == null) {
            return;
        }
        target.getLocationInWindow(outPosition);
        if (rectDependent && targetView == hostView) {
            // 顶部区域需要加上延展区域高度
            outPosition[1] += rectTopMargin;
        }
    }

    public abstract int getCardType();

    /**
     * Plain int state codes; as interface fields they are implicitly public, static and final.
     */
    public interface States {
        int STATE_ACTIVE = 1;
        int STATE_PAUSED = 2;
        int STATE_CLOSED = 3;
    }
}
