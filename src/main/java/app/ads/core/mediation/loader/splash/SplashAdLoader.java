/*
 * Drives the splash-screen ad for site 1 through the SiteAdLoader session that AdManager holds,
 * and relays each ad's lifecycle events to an AdCallback. Ads arrive two ways. onResponses handles
 * loaded responses and picks an insert, splash or native rendering path, while the session pushes
 * SplashResponse objects to onSplashResponse through the hook set in the constructor. Both paths
 * store the response's AdObject in splashInfo, which the title and size getters read later.
 * Listeners re-read the handler on each event and drop the event when it is null, so detach, which
 * clears the handler, silences all later callbacks.
 */
package app.ads.core.mediation.loader.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evveza.common.YYLog;

import java.util.List;

import app.ads.core.mediation.pool.site.SiteAdLoader;
import app.ads.core.sdk.config.AdConfigManager;
import app.ads.core.sdk.loader.AdRequestBuilder;
import app.ads.core.sdk.loader.BaseAdLoader;
import app.ads.core.sdk.loader.splash.AdCallback;
import app.ad.render.base.AdViewHost;
import app.ads.core.sdk.render.splash.SplashLoadRequest;
import app.ads.core.sdk.response.AdObject;
import app.ads.core.sdk.response.AdResponse;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import app.ads.core.sdk.response.insert.InsertListener;
import app.ads.core.sdk.response.insert.InsertResponse;
import ad.sdk.model.AdListener;
import app.ads.core.sdk.response.splash.SplashListener;
import app.ads.core.sdk.response.splash.SplashResponse;
import app.ads.core.sdk.session.AdManager;
import app.ads.core.sdk.session.AdSession;
import app.ads.core.sdk.space.AdSpace;
import app.ads.settings.AdConfig;

public class SplashAdLoader extends BaseAdLoader<AdResponse, AdCallback> {

    public static final String TAG = "CheckSplashInfo";

    private int loadAdSiteId;
    /**
     * Kept from the constructor; a value of 1 also switches the session into splash mode.
     */
    public int activityType;
    /**
     * Null until the first response arrives; getAdTitle and getAdSize dereference it, so they need
     * a response first.
     */
    private AdObject splashInfo;

    public boolean splashReady;
    public AdSpace adSpace;
    public AdRequestBuilder splashRequest;


    /**
     * Fixes site id 1 and zero book and chapter ids through the base constructor, then binds the
     * site session. The order matters: the session must be set before the casts below, and
     * requestBuilder must be filled before splashRequest is built from it.
     */
    public SplashAdLoader(int activityEnum) {
        super(1, 0, 0);
        this.activityType = activityEnum;
        setSession(AdManager.getInstance().getSession(1, SiteAdLoader.class));
        requestBuilder = new AdRequestBuilder.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setAdSiteId(siteId)
                .setExtra("");
        // The two casts that follow require the session from getSession to be a SiteAdLoader, or a
        // ClassCastException is thrown. They also register onSplashResponse so that splash ads
        // pushed by the session reach this loader.
        splashRequest = requestBuilder.build();
        ((SiteAdLoader) session).setSplashMode(activityEnum == 1);
        ((SiteAdLoader) session).setOnSplashResponse(splashResponse -> onSplashResponse(splashResponse));
    }

    public void setLoadAdSiteId(int loadAdSiteId) {
        this.loadAdSiteId = loadAdSiteId;
    }

    /**
     * Passes the activity result straight to the session and relies on the same SiteAdLoader cast.
     */
    public void onActivityResult(Activity activity, Intent intent){
        ((SiteAdLoader)session).handleActivityResult(activity, intent);
    }

    /**
     * Uses the inherited context and the fixed site id, so the context must be set first; the
     * result goes into the public adSpace field.
     */
    public void initAdSpace(){
        adSpace = AdConfigManager.getInstance().createAdSpace(context, siteId);
    }

    /**
     * Only the first response is used, and an empty list makes get(0) throw. Insert is tested
     * before splash, and the native ad is the fallback only for other response types. For example,
     * a SplashResponse goes to bindSplash even if its AdObject also carries a nativeAd. When no
     * branch matches and nativeAd is null, nothing is shown and no callback fires.
     */
    @Override
    public void onResponses(List<AdResponse> responses) {
        AdResponse response = responses.get(0);
        splashInfo = response.getAdObject();
        if (response instanceof InsertResponse) {
            bindInsert((InsertResponse) response);
        } else if (response instanceof SplashResponse) {
            bindSplash((SplashResponse) response);
        } else if (splashInfo.nativeAd != null) {
            bindNative(splashInfo.nativeAd);
        }
    }

    /**
     * The debug flag gates only the log line; the error still reaches the handler when one is
     * attached and is dropped otherwise.
     */
    @Override
    public void onError(int code, String message) {
        if(AdConfig.getInstance().getSettings().isDebug()){
            YYLog.logD(TAG, "noAdLoad code: " + code + " message: " + message);
        }
        // Copying the field into a local means a detach between the check and the call cannot turn
        // the call into a NullPointerException; every listener below follows the same pattern.
        AdCallback handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.onError(code, message);
    }

    /**
     * Shows the insert ad at once with a listener that relays show, error, success and close;
     * download, click and finish are ignored.
     */
    private void bindInsert(InsertResponse response) {
        response.show(context, new InsertListener() {
            @Override
            public void onShow(AdResponse response) {
                // Marked shown before the handler check, so the mark is kept even after detach.
                response.markShown();
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onShow();
            }

            @Override
            public void onError(int code, String message) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onError(code, message);
            }

            @Override
            public void onSuccess(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onSuccess(response);
            }

            @Override
            public void onClose(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onClose();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onFinish() {

            }
        });
        response.setListener(null);
    }




    /**
     * Rendering is asynchronous; the listener is attached in the callback once the view host
     * exists.
     */
    private void bindNative(NativeAdContract response) {
        response.renderView(context, adViewHost -> attachNativeListener(adViewHost));
    }

    /**
     * The load request handed back by show is configured and started in attachSplashListener.
     */
    private void bindSplash(SplashResponse response) {
        response.show(context, splashLoadRequest -> attachSplashListener(splashLoadRequest));
    }

    /**
     * Without a handler at this moment, the request is neither configured nor loaded, so this
     * splash ad never starts.
     */
    private void attachSplashListener(SplashLoadRequest splashLoadRequest) {
        AdCallback handler = this.handler;
        if (handler == null) {
            return;
        }
        splashLoadRequest.setCoverView(handler.getView());
        splashLoadRequest.setListener(true, new SplashListener() {
            @Override
            public void onShow(AdResponse response) {
                response.markShown();
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onShow();
            }

            @Override
            public void onError(int code, String message) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onError(code, message);
            }

            @Override
            public void onSuccess(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onSuccess(response);
            }

            @Override
            public void onClose(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onClose();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onFinish() {

            }
        });
        // Started only after the cover view and listener are in place.
        splashLoadRequest.load();
    }

    private void attachNativeListener(AdViewHost adViewHost) {//将广告事件转发给回调
        // Same early exit as the splash path: without a handler the view host gets no listener and
        // is never attached.
        AdCallback handler = this.handler;
        if (handler == null) {
            return;
        }
        adViewHost.setCoverView(handler.getView());
        adViewHost.setAdEventListener(new AdListener() {
            @Override
            public void onShow(AdResponse response) {
                response.markShown();
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onShow();
            }

            @Override
            public void onError(int code, String message) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onError(code, message);
            }

            @Override
            public void onSuccess(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onSuccess(response);
            }

            @Override
            public void onClose(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onClose();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onFinish() {

            }
        });
        // Attach runs last, once the cover view and listener are set.
        adViewHost.attach();
    }

    private void onSplashResponse(SplashResponse splashResponse) {//记录开屏广告信息并绑定回调
        // Updated before the handler check, so the getters see this ad even when no handler is
        // attached.
        splashInfo = splashResponse.getAdObject();
        AdCallback handler = this.handler;
        if (handler == null) {
            return;
        }
        // onLoading fires before the listener is bound; this path calls neither show nor load and
        // only binds a listener to the response the session pushed.
        handler.onLoading();
        splashResponse.setListener(null, new SplashListener() {
            @Override
            public void onShow(AdResponse response) {
                response.markShown();
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onShow();
            }

            @Override
            public void onError(int code, String message) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onError(code, message);
            }

            @Override
            public void onSuccess(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onSuccess(response);
            }

            @Override
            public void onClose(AdResponse response) {
                AdCallback handler = SplashAdLoader.this.handler;
                if (handler == null) {
                    return;
                }
                handler.onClose();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Clearing the handler after the base detach makes every listener created in this class drop
     * later events.
     */
    @Override
    public void detach() {
        super.detach();
        handler = null;
    }

    /**
     * Unlike refresh there is no null check here, so a session must be set, as the constructor
     * does.
     */
    public void close() {
        session.close();
    }

    /**
     * Copies the session into a local and returns quietly when none is set.
     */
    public void refresh() {
        AdSession<? extends AdResponse> session = this.session;
        if (session == null) {
            return;
        }
        session.refresh();
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
    }

    @Override
    public void preload(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }


    @Override
    public void reset() {

    }

    @Override
    public void release(Context context) {

    }

    /**
     * Reports to the config manager on every resume, after the base resume handling has run.
     */
    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        AdConfigManager.getInstance().report(1, 1, null);
    }

    public int getAdState(){
        return session.getState();
    }

    public String getAdTitle(){
        return splashInfo.getTitle();
    }

    /**
     * Follows getInfo().style.layout from the stored AdObject; any null link along the chain,
     * including a missing splashInfo, throws.
     */
    public int getAdSize(){
        return splashInfo.getInfo().style.layout.size;
    }

    /**
     * Readiness is asked of the session on each call, through the SiteAdLoader cast, not read from
     * the splashReady field.
     */
    public boolean isSplashReady(){
        return ((SiteAdLoader)session).isReady();
    }
}
