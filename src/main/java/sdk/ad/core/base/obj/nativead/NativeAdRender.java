/*
 * Base for native ad objects whose view type V is built by a subclass. It turns platform events
 * into calls on one AdListener, reports show, click and exposure events unless the render config
 * is disabled, and offers helpers for placing the ad view in containers. The listener is set by
 * setListener, setUiListener or registerViews; registerViews also gathers the given views for
 * bindViews. Rendering goes through the inherited factory, which the constructor sets to build a
 * BaseNativeAdView per call. Event methods here call the listener without a null check, so it must
 * be set before the first event.
 */
package sdk.ad.core.base.obj.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import common.ad.AdConstants;
import sdk.ad.config.AdConfig;
import sdk.ad.core.AdEnvironment;
import app.ad.render.base.AdRenderListener;
import app.ads.sdk.platform.base.view.nativead.BaseNativeAdView;
import sdk.ad.core.base.obj.AdObject;
import ad.sdk.model.AdListener;
import ad.sdk.model.view.BaseViewAd;
import sdk.ad.core.base.slot.AdSlot;
import sdk.ad.core.report.AdLogReporter;
import sdk.task.core.util.ExecutorUtils;

public abstract class NativeAdRender<T, V extends View> extends BaseViewAd<T> implements NativeAdContract {

    /**
     * Overwritten by setListener, setUiListener and registerViews; whichever assignment came last
     * wins.
     */
    public AdListener listener;
    public V adView2;

    public final String logTag = "YYNativeObj";

    public NativeAdRender(T ad, AdSlot slot) {
        super(ad, slot);
        // Constructor reference: each factory.renderView(context, ad, listener) call in renderView
        // builds a new BaseNativeAdView from those arguments.
        factory = BaseNativeAdView::new;
    }

    /**
     * Subclasses create the platform view here. createView returns it unchanged, and
     * AdViewUtils.bindChildView calls createView when getView gives null.
     */
    public abstract V createAdView(Context context);

    @Override
    public View createView(Context context) {
        return createAdView(context);
    }

    /**
     * 判断交互组件是否存在特定文字
     * @param parent viewGroup
     */
    private void checkShakeHint(ViewGroup parent) {
        // Depth-first walk of the view tree. A null parent ends the walk at once.
        if (parent == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            if (view == null) continue;
            // Views that are not visible are skipped together with their whole subtree, so hint
            // text inside a hidden group never counts.
            if (view.getVisibility() != View.VISIBLE) continue;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Only plain String text is matched. A Spanned or other CharSequence is passed
                // over even if it contains the words.
                if (text instanceof String) {
                    String string = text.toString();
                    if (string.contains("摇一摇") || string.contains("摇动")) {
                        getAdObject().getRuntimeState().hasShakeHint = true;
                        // This return leaves only the current level of the recursion. The caller's
                        // loop carries on, but the flag is already set; for example, a matching
                        // TextView inside a visible nested LinearLayout sets hasShakeHint from the
                        // nested call.
                        return;
                    }
                }
            } else if (view instanceof ViewGroup) {
                checkShakeHint((ViewGroup) view);
            }
        }
    }

    @Override
    public boolean isAppInfoMissing() {
        YYAdAppInfo appInfo = getAppInfo();
        // Null app info counts as missing. Otherwise the info is missing only when all five parts
        // are empty: a blank permissions URL, empty map, blank author and blank privacy text, but
        // with versionName set, gives false.
        if (appInfo == null) return true;
        return TextUtils.isEmpty(appInfo.permissionsUrl) && appInfo.permissionsMap.size() == 0
                && TextUtils.isEmpty(appInfo.authorName) && TextUtils.isEmpty(appInfo.privacyAgreement)
                && TextUtils.isEmpty(appInfo.versionName);
    }

    @Override
    public void onShow() {
        // The shown flag and show time are recorded even when the render config is disabled; only
        // reporting and debug output are skipped in that case.
        getAdObject().getRuntimeState().shown = true;
        getAdObject().getRuntimeState().showTime = System.currentTimeMillis();
        if (!getAdObject().getRenderConfig().disabled) {
            AdLogReporter.reportEvent(this, true);
            if (AdConfig.getInstance().getDebugConfig().isEnabled()) {
                boolean hasPromotion = !TextUtils.isEmpty(getPromotionUrl());
                final String msg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "：广告发生点击" +
                        " 广告位: " +
                        AdConstants.POSITION + " 广告商: " + getAdObject().getAdState() +
                        " 配置代码位: " + getAdObject().getSlotCode() + " 实际请求代码位: " +
                        getAdObject().getRealSlotCode() + " 请求Id: " + getAdObject().getRequestId() +
                        " 实际请求Id: " + getAdObject().getRealRequestId() + " 头条RequestId: " +
                        adRequestId + " 是否有营销挂件: " + (hasPromotion ? "是" : "否") +
                        " 营销挂件Url: " + getPromotionUrl() + " 标题: " + getTitle() + " 描述: " +
                        getDesc() + " 素材宽度: " + getMaterialWidth() + " 素材高度: " +
                        getMaterialHeight() + " 展示样式: " + getLayout();
                YYLog.logD(logTag, msg);
                // The debug file append runs on the IO dispatcher, and nothing is written when
                // getFile returns null.
                ExecutorUtils.execute(Dispatcher.IO, () -> {
                    File file = YYFileUtils.getFile(AdEnvironment.getContext(), "YYHook/start_activity_hook.log");
                    if (file != null)
                        YYFileUtils.writeStrFile(file, "\n\n\n" + msg);
                });
            }
        }
        // The listener is notified regardless of the render config.
        listener.onAdShow(this);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onAdError(code, msg);
    }

    @Override
    public void onClick() {
        if (!getAdObject().getRenderConfig().disabled) {
            // The shake scan and permission request need the view info. Without it, the click is
            // still reported and forwarded.
            if (getViewInfo() != null) {
                // 摇一摇提示处理
                if (getViewInfo().rootView instanceof ViewGroup) {
                    // Sets the runtime shake-hint flag if a visible TextView under the root view
                    // contains one of the two shake phrases.
                    checkShakeHint((ViewGroup) getViewInfo().rootView);
                }
                requestPermission(getViewInfo().getContext());
            }
            AdLogReporter.reportEvent(this, false);
            if (AdConfig.getInstance().getDebugConfig().isEnabled()) {
                boolean hasPromotion = !TextUtils.isEmpty(getPromotionUrl());
                final String msg = "广告曝光" +
                        " 广告位: " +
                        AdConstants.POSITION + " 广告商: " + getAdObject().getAdState() +
                        " 配置代码位: " + getAdObject().getSlotCode() + " 实际请求代码位: " +
                        getAdObject().getRealSlotCode() + " 请求Id: " + getAdObject().getRequestId() +
                        " 实际请求Id: " + getAdObject().getRealRequestId() + " 头条RequestId: " +
                        adRequestId + " 是否有营销挂件: " + (hasPromotion ? "是" : "否") +
                        " 营销挂件Url: " + getPromotionUrl() + " 标题: " + getTitle() + " 描述: " +
                        getDesc() + " 素材宽度: " + getMaterialWidth() + " 素材高度: " +
                        getMaterialHeight() + " 是否有六要素: " + (getAppInfo() != null) +
                        " 展示样式: " + getLayout();
                YYLog.logD(logTag, msg);
            }
        }
        // Forwarded to the listener whether or not reporting is disabled.
        listener.onAdClick(this);
    }

    @Override
    public void onClose() {
        // Sends the no-argument onAdClose, whereas dismiss sends onAdDismiss with this object.
        listener.onAdClose();
    }

    @Override
    public void notifyComplete() {
        listener.onAdComplete();
    }

    @Override
    public void onSkip() {
        listener.onAdSkip();
    }

    @Override
    public void onReward() {
        listener.onAdReward();
    }

    @Override
    public void onAdReleased() {
        listener.onAdReleased(this);
    }

    @Override
    public void dismiss() {
        listener.onAdDismiss(this);
    }

    @Override
    public boolean isNativeReady() {
        return true;
    }

    @Override
    public void renderView(Context context, AdRenderListener listener) {
        factory.renderView(context, this, listener);
    }

    @Override
    public ViewGroup createRootLayout(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    @Override
    public boolean isVideoMuted() {
        return false;
    }

    @Override
    public boolean isClickDisabled() {
        return false;
    }

    @Override
    public boolean isShowCloseButton() {
        return true;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setUiListener(AdListener listener) {
        setListener(listener);
    }

    @Override
    public void registerViews(View rootView, View videoView, View adLogo, List<View> interactionViews, List<View> creativeViews, List<View> closeViews, AdListener adListener) {
        // Replaces any listener set earlier by setListener.
        listener = adListener;
        // Collects the non-null arguments in a fixed order: root, media, logo, then interaction,
        // creative and close views, keeping duplicates. For example, a root view plus two
        // interaction views, with the rest null, gives a three-item list.
        final List<View> views = new ArrayList<>();
        if (rootView != null) {
            views.add(rootView);
        }
        if (videoView != null) {
            views.add(videoView);
        }
        if (adLogo != null) {
            views.add(adLogo);
        }
        if (interactionViews != null) {
            views.addAll(interactionViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        if (closeViews != null) {
            views.addAll(closeViews);
        }
        // Trigger type 0 is passed for the whole list.
        bindViews(views, 0);
    }

    public void reportExposure() {
        // Exposure is reported only when the render config is not disabled.
        if (!getAdObject().getRenderConfig().disabled) {
            AdLogReporter.reportExpose(this);
        }
    }

    @Override
    public boolean isSupportedLayout() {
        return true;
    }

    public boolean hasVideoContent() {
        // True when there is one or more video material; zero or a negative count means no video.
        return getAdObject().getVideoCount() > 0;
    }

    @Override
    public void attachToContainer(ViewGroup container) {
        // Replaces the container's children with this ad's view, creating the view if needed.
        AdViewUtils.bindChildView(this, container);
    }

    @Override
    public ViewGroup createContainer(Context context) {
        // A new FrameLayout is created on each call; nothing is cached.
        return new FrameLayout(context);
    }

    @Override
    public AdObject getAdObject() {
        // Returning this lets the runtime-state, render-config and slot getters used above read
        // from this object.
        return this;
    }
}
