/*
 * Contract for an on-screen native ad view: it covers window geometry (bounds, offset, size and
 * location), point and region hit tests, lifecycle calls (enter, attach, pause, resume, detach,
 * exit, destroy), shown, special and hover flags, a timing value, and access to the ViewAd
 * response behind it. getSize and readLocation fill arrays that the caller supplies instead of
 * returning new ones.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ad.sdk.model.view.ViewAd;
import app.ui.listener.item.HitRegion;

public interface NativeView {
    int[] getOffset();
    View getView();
    void setZOrder(int zOrder);
    RectF getBounds();

    /**
     * 获取与区块位置无关的大小
     */
    void getSize(int[] size);

    /**
     * 读取当前的位置
     */
    void readLocation(int[] outPosition);

    void setBackgroundColor(int color);
    /**
     * Receives the touch event, the new dimensions, a touch-down position and a SlotListener;
     * BaseNativeView only stores width and height.
     */
    void updateSize(MotionEvent event, int width, int height, int[] touchDownPosition, SlotListener listener);
    void attach();
    void detach();
    void exit();

    /**
     * Gives the HitRegion under the point, or null; in BaseNativeView the first matching region in
     * insertion order wins.
     */
    HitRegion hitTest(float x, float y);
    boolean isInteractive();

    int getState();

    boolean containsPoint(float x, float y);
    void enter();
    void onPause();
    void onResume();
    void remove();
    void onDestroy();
    void setAnchored(boolean anchored, int time);
    void attachToGroup(ViewGroup viewGroup);

    boolean isSpecial();
    void setSpecial(boolean special);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    boolean isEnabled();
    RectF getHitRect();
    ViewAd getResponse();

    void setShowed(boolean showing);
    boolean isShowed();

    boolean isSupportHover();
    void setSupportHover(boolean hasLongPressListener);

    int getTime();
    void setTime(int time);
    void onReset();

    void setContainer(@Nullable ViewGroup container);
    void setInitialTop(int targetTop);
    void setChild(NativeView view);
}
