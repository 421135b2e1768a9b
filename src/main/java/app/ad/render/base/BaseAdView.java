/*
 * Base for cards that each render one native ad. The constructor does all of the setup itself, so
 * a subclass's getCardType, initViews and bindViews run before the subclass's own field
 * initializers and constructor body. The click, creative and direct-download view lists that a
 * subclass gathers are handed to the ad in setAdEventListener. The lifecycle calls only move the
 * state field between active, paused and closed.
 */
package app.ad.render.base;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.model.AdListener;
import ad.sdk.model.view.ViewAd;
import app.ui.listener.item.BaseNativeView;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * A card that shows one native ad: inflates getCardType() into hostView, then initViews finds the
 * views and bindViews binds the ad to them; the listener then gets this host.
 */
public abstract class BaseAdView<T extends NativeAdContract> extends BaseNativeView implements AdViewHost {
    public T adData;
    public AdRenderListener renderListener;
    public List<View> clickViews = new ArrayList<>();
    public List<View> creativeViews = new ArrayList<>();
    public List<View> directDownloadViews = new ArrayList<>();
    public ViewGroup videoContainer;
    public int contentWidth;
    public int contentHeight;
    public int state = States.STATE_ACTIVE;
    public int initialTop;

    public BaseAdView(Context context, T adData, AdRenderListener listener) {
        this.adData = adData;
        this.renderListener = listener;
        // The layout is inflated without a parent, so its root layout params are not applied until
        // a caller attaches hostView somewhere.
        hostView = LayoutInflater.from(context).inflate(getCardType(), null, false);
        initialize();
        // initViews has to find the views before bindViews fills them.
        initViews();
        bindViews();
        // A null listener is allowed, and a non-null one receives this host only after binding has
        // finished.
        if (listener != null) {
            listener.onRendered(this);
        }
    }

    public int getVideoLayoutId() {
        return 0;
    }

    public int getLayoutId() {
        return 0;
    }

    public void setupVideoContainer(ViewStub stub) {
        // The value is stored in videoContainer, which setAdEventListener passes to registerViews;
        // if that call comes first, the ad receives a null container.
        videoContainer = (ViewGroup) stub.inflate();
    }

    public void addMediaView(View view) {
        creativeViews.add(view);
        View mainView = adData.getMainView();
        // The ad's main view is added only when the media view is a ViewGroup and the main view
        // has no parent yet, so a second call does not add it again.
        if (view instanceof ViewGroup && mainView != null && mainView.getParent() == null) {
            ((ViewGroup) view).addView(mainView);
        }
    }

    public String getTitle() {
        return adData.getTitle();
    }

    public String getDescription() {
        return adData.getDesc();
    }

    public View getCoverView() {
        return null;
    }

    @Override
    public void setCoverView(View cover) {
        View frame = getCoverView();
        // This does nothing unless a subclass returns a ViewGroup from getCoverView; when it does,
        // that frame is cleared and then holds only the new cover.
        if (frame instanceof ViewGroup && cover != null) {
            ((ViewGroup) frame).removeAllViews();
            ((ViewGroup) frame).addView(cover);
        }
    }

    public void setSkin(int skin) {
    }

    @Override
    public void setAdEventListener(AdListener adEventListener) {
        // Hands the host, the video container and the three view lists to the ad together with the
        // listener; the third argument is always null here.
        adData.registerViews(hostView, videoContainer, null, clickViews, creativeViews, directDownloadViews, adEventListener);
    }

    @Override
    public View getView() {
        return hostView;
    }

    @Override
    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void onPause() {
        state = States.STATE_PAUSED;
    }

    @Override
    public void onResume() {
        state = States.STATE_ACTIVE;
    }

    @Override
    public void onDestroy() {
        state = States.STATE_CLOSED;
    }

    @Override
    public void setAnchored(boolean anchored, int time) {
        // The anchored flag is kept in the inherited started field, next to its time.
        this.started = anchored;
        this.time = time;
    }

    @Override
    public boolean isEnabled() {
        // A card without a host view counts as disabled.
        return hostView != null && hostView.isEnabled();
    }

    @Override
    public RectF getHitRect() {
        return getBounds();
    }

    @Override
    public ViewAd getResponse() {
        return adData;
    }

    @Override
    public void setContainer(@Nullable ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setInitialTop(int targetTop) {
        this.initialTop = targetTop;
    }
}
