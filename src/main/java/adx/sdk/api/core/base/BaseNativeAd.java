/*
 * Base for one native ad built from a bid response. Subclasses supply the materials, tracking
 * URLs, app details and listeners through the abstract getters. The base keeps the bind time and
 * container view, logs clicks and bid wins with getAdSource, and sends tracking requests.
 * getHeaders gives a new map carrying the device's default WebView user agent, for passing to
 * requestReport. Reports run one at a time on one shared thread, so a slow endpoint holds back
 * later ones for up to its connect and read timeouts.
 */
package adx.sdk.api.core.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.evveza.common.YYLog;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adx.sdk.api.core.bridge.BridgeSlot;
import adx.sdk.api.core.bridge.view.AdContainerView;
import adx.sdk.api.core.bridge.view.media.listener.DownloadListener;
import adx.sdk.api.core.bridge.view.media.listener.InteractionListener;
import adx.sdk.api.core.bridge.view.media.listener.NativeAdListener;
import adx.sdk.api.core.bridge.view.media.listener.VideoPlayListener;
import adx.sdk.api.core.slot.ApiSlot;
import sdk.ad.core.AdEnvironment;

/**
 * A native ad of one bid response entry (D) of a response (T). Tracking requests are plain GETs
 * sent one after another on a background thread.
 */
public abstract class BaseNativeAd<T, D> {

    private static final String TAG = "BaseNativeAd";
    /**
     * Shared by every ad instance; its single thread keeps tracking requests in submission order.
     */
    private static final ExecutorService REPORT_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Set at construction and reset by bindData, so it ends up as the time the ad data was bound.
     */
    public long createTime = System.currentTimeMillis();
    public AdContainerView adContainer;

    public void bindData(T requestData, D adData, ApiSlot apiSlot, BridgeSlot bridgeSlot, String bidId,
                         Map<String, String> bidExtendInfo) {
        // The base ignores all its arguments; a subclass that overrides bindData without calling
        // super keeps the construction time.
        this.createTime = System.currentTimeMillis();
    }

    public void onAdClick(Activity context, int interactiveType, boolean isClick, boolean isUp) {
        // The base only logs; the activity and touch flags are left for subclasses.
        YYLog.logD(TAG, "onAdClick " + getAdSource() + " interactiveType=" + interactiveType);
    }

    public void onBidSuccess(int bidPrices) {
        YYLog.logD(TAG, "onBidSuccess " + getAdSource() + " price=" + bidPrices);
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Needs AdEnvironment's context to be set; when no user agent comes back, the map is
        // returned empty.
        String userAgent = WebSettings.getDefaultUserAgent(AdEnvironment.getContext());
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    public void requestReport(final String url, final String tag, final Map<String, String> headers) {
        // Returns at once; the outcome is only logged, never passed back.
        REPORT_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Ten seconds each for connect and read, so one stuck request can hold the
                    // queue for about twenty seconds.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // A null header map sends the request with only the connection's default
                    // headers.
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // getResponseCode sends the request and waits for the status; the body is not
                    // read.
                    YYLog.logD(TAG, tag + " " + connection.getResponseCode() + " " + url);
                } catch (Exception e) {
                    YYLog.logD(TAG, tag + " failed " + url + " " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * The getters below come from the subclass's own ad data; of them, the base itself calls only
     * getAdSource.
     */
    public abstract int getAdType();

    public abstract int getBookId();

    public abstract String getAdSource();

    public abstract String getDeepLink();

    public abstract String getBrandName();

    public abstract String getLandingUrl();

    public abstract String getSourceTag();

    public abstract int getBidPrice();

    public abstract String getId();

    public abstract int getMaterialType();

    public abstract List<String> getImageUrls();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract String getVideoUrl();

    public abstract String getSubtitle();

    public abstract long getVideoDuration();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getActionText();

    public abstract String getPackageName();

    public abstract String getAppVersion();

    public abstract int getBehavior();

    public abstract ApiAppInfo getAppInfo();

    public abstract String getDeveloperName();

    public abstract int getIconRes();

    public abstract int getPrivacyIcon();

    public abstract int getSplashLogoRes();

    public abstract String getPrivacyUrl();

    public abstract boolean isValid();

    public abstract void onAdExposed(View view);

    public abstract void onBidFail(int bidPrice, int reason, String adSource);

    public abstract void onAdClose();

    public abstract String getFinalUrl(String clickArea);

    public abstract String getVideoUrlAt(String scene, int position);

    public abstract DownloadListener getDownloadListener();

    public abstract InteractionListener getInteractionListener();

    public abstract VideoPlayListener getVideoPlayListener();

    public abstract NativeAdListener getNativeAdListener();

    public abstract int getSlotType();

    public abstract boolean isPreload();

    public abstract String getCoverUrl();

    public abstract boolean isSkippable();

    public abstract int getAdPosition();

    public abstract int getCloseType();

    public abstract String getNoticeText();

    public abstract String getDownloadUrl(String clickArea);

    public abstract String getProgressUrl(String progress, long adDuration, long playDuration);

    public abstract String getShareUrl();

    public abstract String getClickUrl(String event);

    public abstract int getAdLevel();

    public abstract String getIconUrl();

    public abstract String getImpressUrl(String impressType);

    public abstract int getAdSubType();
}
