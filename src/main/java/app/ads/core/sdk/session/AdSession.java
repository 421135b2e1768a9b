/*
 * A subclass implements fetch and reports back through deliver or fail. load stores the context,
 * request and loader, so refresh can repeat the same request later. The state goes from IDLE to
 * LOADING on each refresh, to READY on deliver, back to IDLE on fail, and to CLOSED on close.
 * Results go only to the loader still attached, so detach stops callbacks to a loader that has
 * gone away.
 */
package app.ads.core.sdk.session;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.slot.AdSlot;
import app.ads.core.sdk.loader.AdRequestBuilder;
import app.ads.core.sdk.loader.BaseAdLoader;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import sdk.ad.core.base.obj.nativead.NativeViewBinder;

/**
 * The ads of one site: loads them for the attached loader and keeps the last loaded ones. Native
 * loaders bind their ads to it through bindClickViews; their errors are logged.
 */
public abstract class AdSession<R> implements NativeViewBinder {
    public static final String TAG = "AdSession";
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_CLOSED = 3;

    public final int siteId;
    public int state = STATE_IDLE;
    public Context context;
    public AdRequestBuilder request;
    public BaseAdLoader<R, ?> loader;
    public final List<R> responses = new ArrayList<>();

    public AdSession(int siteId) {
        this.siteId = siteId;
    }

    public void load(Context context, AdRequestBuilder request, BaseAdLoader<R, ?> loader) {
        this.context = context;
        this.request = request;
        this.loader = loader;
        refresh();
    }

    /**
     * Loads again with the last request; does nothing before the first load.
     */
    public void refresh() {
        if (request == null) {
            return;
        }
        // The state is set before fetch, so a subclass that delivers synchronously still ends in
        // READY or IDLE rather than LOADING.
        state = STATE_LOADING;
        fetch(context, request);
    }

    protected abstract void fetch(Context context, AdRequestBuilder request);

    /**
     * Replaces rather than appends: earlier responses are cleared first, and the loader receives
     * the same list that was stored.
     */
    protected void deliver(List<R> ads) {
        responses.clear();
        responses.addAll(ads);
        state = STATE_READY;
        if (loader != null) {
            loader.onResponses(ads);
        }
    }

    /**
     * Responses from an earlier success stay in place; only the state drops back to idle.
     */
    protected void fail(int code, String message) {
        state = STATE_IDLE;
        if (loader != null) {
            loader.onError(code, message);
        }
    }

    /**
     * The check is by identity, so a loader replaced by a later load cannot clear the newer
     * loader's link.
     */
    public void detach(BaseAdLoader<?, ?> loader) {
        if (this.loader == loader) {
            this.loader = null;
        }
    }

    /**
     * The loader and request are kept, so a later refresh or load starts loading again and leaves
     * the closed state.
     */
    public void close() {
        state = STATE_CLOSED;
        responses.clear();
    }

    public int getState() {
        return state;
    }

    @Override
    public void onAdLoaded(ad.sdk.AdResponse response) {
        // Only responses that implement the native contract get click views bound, one ad at a
        // time; other responses are ignored.
        if (response instanceof NativeAdContract) {
            bindClickViews(Collections.singletonList((NativeAdContract) response));
        }
    }

    @Override
    public void onLoadFailed(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
        // Each error callback below ends in reportError, which only writes a debug log with the
        // site id, code and message.
        reportError(code, msg, slot);
    }

    @Override
    public void reportLoadError(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
        reportError(code, msg, slot);
    }

    @Override
    public void onWrapperCreated(NativeAdContract ad) {
        YYLog.logD(TAG, "site " + siteId + " native ad created: " + ad.getTitle());
    }

    @Override
    public void addAdWrapper(NativeAdContract ad) {
        onWrapperCreated(ad);
    }

    @Override
    public void reportError(int code, String msg, AdSlot slot) {
        YYLog.logD(TAG, "site " + siteId + " native load error code: " + code + " message: " + msg);
    }

    @Override
    public void reportFailure(int code, String msg, AdSlot slot) {
        reportError(code, msg, slot);
    }

    @Override
    public void notifyError(int code, String msg, AdSlot slot) {
        reportError(code, msg, slot);
    }
}
