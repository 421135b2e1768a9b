/*
 * Wraps one ad from a parsed NativeAdData response as a native ad. bindData copies the bean into
 * the public fields, maps its material type to image or video with a size, picks an interaction
 * behavior and indexes the tracking events by type. The getters then serve those stored values.
 * The click, exposure, close, bidding and video callbacks each look up an event type in
 * eventTrackers, fill placeholders in its URL templates and send each result through reportUrl,
 * with prices AES-encrypted first. bindData must run before any callback, since the tracker map
 * starts empty and nothing is reported until it is filled.
 */
package app.ad.nativead.oppo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import adx.sdk.api.core.base.BaseNativeAd;
import adx.sdk.api.core.bridge.BridgeSlot;
import adx.sdk.api.core.bridge.view.media.listener.DownloadListener;
import adx.sdk.api.core.bridge.view.media.listener.InteractionListener;
import adx.sdk.api.core.bridge.view.media.listener.NativeAdListener;
import adx.sdk.api.core.bridge.view.media.listener.VideoPlayListener;
import adx.sdk.api.core.channel.thirdparty.util.NetworkInfo;
import adx.sdk.api.core.slot.ApiSlot;

public class OppoNativeAd extends BaseNativeAd<NativeAdData, NativeAdData.AdDataBean> {

    /**
     * Fields start as empty strings, zero, null or empty collections, are filled only by bindData,
     * and are returned as stored by the getters.
     */
    public String packageName = "";
    public String deepLink = "";
    public String appVersion = "";
    public String brandName = "";
    public String landingUrl = "";
    public String sourceTag = "";
    public int bidPrice = 0;
    public String adId = "";
    /**
     * 1 for an image creative and 2 for a video, as set in bindData; 0 until bound.
     */
    public int materialType = 0;
    /**
     * bindData only appends to this list and never clears it.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Width and height are a ratio or a pixel size chosen in bindData from the creative type, e.g.
     * 9 by 16 for type 11.
     */
    public int width = 0;
    public int height = 0;
    public String videoUrl = "";
    public String subtitle = "";
    public long videoDuration = 0;
    public String title = "";
    public String desc = "";
    public String actionText = "";
    /**
     * After bindData this is 11, 13 or 10, and a deep link takes priority over a package name.
     */
    public int adBehavior = 0;
    public ApiAppInfo appInfo = null;
    public String developerName = "";
    public String privacyUrl = "";
    /**
     * Keyed by event type; the callbacks below read types 1, 2, 3 and 5 and 10010 to 10014.
     */
    public Map<Integer, NativeAdData.TrackingEvent> eventTrackers = new HashMap<>();

    /**
     * Each flag is set when its milestone is sent and is never reset, so a replayed video does not
     * send 25, 50 or 75 percent again.
     */
    private boolean reported25, reported50, reported75;

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    /**
     * bindData also passes this name as the source of the ApiAppInfo it builds.
     */
    @Override
    public String getAdSource() {
        return "oppoapi";
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getSourceTag() {
        return sourceTag;
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    @Override
    public String getId() {
        return adId;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getActionText() {
        return actionText;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public int getBehavior() {
        return adBehavior;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * The icon is always the bundled default, whatever the app info holds.
     */
    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * Returns 0, no resource, when a privacy URL was bound, and the bundled logo otherwise;
     * TextUtils.isEmpty treats null and "" alike.
     */
    @Override
    public int getPrivacyIcon() {
        if (!TextUtils.isEmpty(getPrivacyUrl())) {
            return 0;
        } else {
            return R.mipmap.yyad_logo_com_oppo;
        }
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_oppo;
    }

    @Override
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * The ad stays valid for 20 minutes after createTime, which the base class holds: 20 * 60 *
     * 1000 = 1,200,000 ms, so an ad created 1,199,999 ms ago is valid and one created 1,200,000 ms
     * ago is not.
     */
    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis();
        if (now - createTime < 20 * 60 * 1000L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Base click handling runs first, then each type-1 template is filled; String.replace swaps
     * every occurrence of a placeholder, and the container size is converted from px to dp before
     * it is inserted.
     */
    @Override
    public void onAdClick(Activity context, int interactiveType, boolean isClick, boolean isUp) {
        super.onAdClick(context, interactiveType, isClick, isUp);

        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(1);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                String url = urlTemplate
                                .replace("net_type", NetworkInfo.getNetType())
                                .replace("carrier", String.valueOf(NetworkInfo.getCarrier()))
                                .replace("adContainerWidth", String.valueOf(YYUtils.px2dp(adContainer.getWidth())))
                                .replace("adContainerHeight", String.valueOf(YYUtils.px2dp(adContainer.getHeight())));
                // interactive mode 2 is a shake, anything else a touch
                if (adContainer.getInteractiveMode() == 2) {
                    // Only the shake branch fills the acceleration placeholders and only the touch
                    // branch the coordinates, so the other set stays as literal text in the URL.
                    url = url.replace("x_max_acc", String.valueOf(adContainer.getMaxAccX()))
                            .replace("y_max_acc", String.valueOf(adContainer.getMaxAccY()))
                            .replace("z_max_acc", String.valueOf(adContainer.getMaxAccZ()))
                            .replace("interactiveMode", "2");
                } else {
                    // Casting to int drops the fraction, so a down X of 123.7 is sent as 123.
                    url = url.replace("downX", String.valueOf((int)adContainer.getDownX()))
                            .replace("downY", String.valueOf((int)adContainer.getDownY()))
                            .replace("upX", String.valueOf((int)adContainer.getUpX()))
                            .replace("upY", String.valueOf((int)adContainer.getUpY()))
                            .replace("interactiveMode", "1");
                }

                // Each filled template is sent as its own request.
                reportUrl(url, "onAdViewClick");
            }
        }
    }

    /**
     * Null or empty URLs are dropped; the rest go out through requestReport with the headers from
     * getHeaders, both of which come from the base class.
     */
    private void reportUrl(String url, String tag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestReport(url, tag, getHeaders());
    }

    /**
     * Type-2 templates get bidResult 0, and sspWinPrice is set to this ad's own bid price in
     * encrypted form.
     */
    @Override
    public void onAdExposed(View view) {
        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(2);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                String url = urlTemplate.replace("net_type", NetworkInfo.getNetType())
                        .replace("carrier", String.valueOf(NetworkInfo.getCarrier()))
                        .replace("bidResult", "0")
                        .replace("sspWinPrice", encryptAes(String.valueOf(getBidPrice())));

                reportUrl(url, "onAdViewExposed");
            }
        }
    }

    /**
     * Used by the video listener to send every template of the given event type, with progress
     * replaced by the passed duration; it does nothing if that type was never bound.
     */
    private void reportVideoEvent(int event, long duration) {
        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(event);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                String url = urlTemplate.replace("net_type", NetworkInfo.getNetType())
                        .replace("progress", String.valueOf(duration));

                reportUrl(url, "playVideoReport");
            }
        }
    }


    /**
     * Base handling runs first, and the type-5 templates are then sent with this ad's own bid
     * price rather than the bidPrices argument.
     */
    @Override
    public void onBidSuccess(int bidPrices) {
        super.onBidSuccess(bidPrices);

        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(5);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                String url = urlTemplate.replace("net_type", NetworkInfo.getNetType())
                        .replace("bidResult", "0")
                        .replace("sspWinPrice", encryptAes(String.valueOf(getBidPrice())));

                reportUrl(url, "biddingSuccess");
            }

        }

    }

    /**
     * Reuses the type-5 templates for a loss: reason 1 gives bidResult 1 and any other reason
     * gives 4, so reason 3 sends 4. The winner's price is encrypted instead of this ad's, and
     * bidChannel is 1 when the winner's source matches either listed name, else 2.
     */
    @Override
    public void onBidFail(int winPrice, int reason, String adSource) {
        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(5);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                String url = urlTemplate.replace("net_type", NetworkInfo.getNetType())
                        .replace("bidResult", reason == 1 ? "1" : "4")
                        .replace("sspWinPrice", encryptAes(String.valueOf(winPrice)))
                        .replace("bidChannel", ("oppoapi".equals(adSource) || "oppo".equals(adSource)) ? "1" : "2");

                reportUrl(url, "biddingFail");
            }
        }

    }

    /**
     * Type-3 templates are sent as they are, with no placeholder replaced.
     */
    @Override
    public void onAdClose() {
        NativeAdData.TrackingEvent reportEvent = eventTrackers.get(3);
        if (reportEvent != null && reportEvent.urls != null && !reportEvent.urls.isEmpty()) {
            for (String urlTemplate : reportEvent.urls) {
                reportUrl(urlTemplate, "onAdClose");
            }
        }
    }

    /**
     * The key is a Base64 string read from config, and the ciphertext is returned Base64-encoded,
     * then URL-encoded so its plus, slash and equals signs survive in a URL parameter.
     * With PKCS5 padding a short price such as "150" (3 bytes) pads to one 16-byte block.
     */
    private String encryptAes(String content) {
        String secretKey = ConfigUtils.getString("secret_key");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(secretKey, Base64.DEFAULT), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // getBytes uses the platform default charset, and a price made of digits gives the
            // same bytes in any common charset.
            byte[] result = cipher.doFinal(content.getBytes());
            return URLEncoder.encode(Base64.encodeToString(result, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
        }
        // This is reached only when a step throws, for example when the key does not decode to 16,
        // 24 or 32 bytes, and the plain text is then returned unchanged.
        return content;
    }

    /**
     * Copies one bean into this ad's fields after the base class has bound the request, slot and
     * bid data; call it once per object, since imageUrls and eventTrackers are only ever added to.
     */
    @Override
    public void bindData(NativeAdData requestData, NativeAdData.AdDataBean nativeAd, ApiSlot apiSlot,
                         BridgeSlot bridgeSlot, String bidId, Map<String, String> bidExtendInfo) {
        super.bindData(requestData, nativeAd, apiSlot, bridgeSlot, bidId, bidExtendInfo);

        this.deepLink = nativeAd.deepLink;
        this.brandName = nativeAd.brandName;
        try {
            // The bean's price is narrowed to int before it is stored.
            this.bidPrice = (int) nativeAd.bidPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id comes from the whole response rather than the bean, so every ad bound from one
        // response shares it.
        this.adId = requestData.adId;

        // Copying into a new list turns a null materials field into an empty one, so the loops
        // below need no null check.
        List<NativeAdData.AdMaterial> materials = new ArrayList<>();
        if (nativeAd.materials != null) {
            materials.addAll(nativeAd.materials);
        }
        // 10, 11, 15, 16 and 19 are video creatives, the rest are images
        if (nativeAd.materialType == 10 || nativeAd.materialType == 11 ||
                nativeAd.materialType == 15 || nativeAd.materialType == 16 ||
                nativeAd.materialType == 19) {
            // Types 11 and 19 give 9 by 16 and type 16 gives 16 by 9, while types 10 and 15 set no
            // size and fall to the orientation default below; only the first material of type 2
            // becomes the video URL.
            this.materialType = 2;
            if (nativeAd.materialType == 11) {
                this.width = 9;
                this.height = 16;
            } else if (nativeAd.materialType == 16) {
                this.width = 16;
                this.height = 9;
            } else if (nativeAd.materialType == 19) {
                this.width = 9;
                this.height = 16;
            }
            this.videoDuration = nativeAd.videoDuration;
            for (NativeAdData.AdMaterial material : materials) {
                if (material.type == 2) {
                    this.videoUrl = material.url;
                    break;
                }
            }
        } else {
            // Any other type is an image; types 2, 3, 6, 7, 8 and 18 have fixed pixel sizes, and
            // every material of type 1 is appended to imageUrls.
            this.materialType = 1;
            if (nativeAd.materialType == 2) {
                this.width = 1080;
                this.height = 1920;
            } else if (nativeAd.materialType == 3) {
                this.width = 512;
                this.height = 512;
            } else if (nativeAd.materialType == 6) {
                this.width = 1280;
                this.height = 720;
            } else if (nativeAd.materialType == 7) {
                this.width = 320;
                this.height = 320;
            } else if (nativeAd.materialType == 8) {
                this.width = 320;
                this.height = 210;
            } else if (nativeAd.materialType == 18) {
                this.width = 1080;
                this.height = 1920;
            }
            for (NativeAdData.AdMaterial material : materials) {
                if (material.type == 1) {
                    this.imageUrls.add(material.url);
                }
            }
        }
        // Types with no fixed size end here: type 15 with isPortrait true becomes 1080 by 1920,
        // and type 1 in landscape becomes 1280 by 720.
        if (this.width == 0 && this.height == 0) {
            if (nativeAd.isPortrait) {
                this.width = 1080;
                this.height = 1920;
            } else {
                this.width = 1280;
                this.height = 720;
            }
        }
        this.title = nativeAd.title;
        this.desc = nativeAd.desc;

        // Without app info, packageName stays empty and appInfo stays null, so the behavior below
        // cannot be 13.
        NativeAdData.AdAppInfoData appInfoData = nativeAd.appInfoData;
        if (appInfoData != null) {
            this.packageName = appInfoData.packageName;
            String adSource = getAdSource();
            String appName = appInfoData.appName;
            String appIcon = appInfoData.appIconUrl;
            String appUrl = appInfoData.apkUrl;
            String md5 = appInfoData.md5;
            String appSize = appInfoData.appSize;
            this.appVersion = appInfoData.version;
            this.developerName = appInfoData.developerName;
            // The app info takes its source name from getAdSource and an empty map as its last
            // argument.
            this.appInfo = new ApiAppInfo(adSource, appName, appIcon, appUrl, md5, appSize, appVersion, new HashMap<String, String>());
            this.appInfo.setIntroduceUrl(nativeAd.appInfoData.introduceUrl);
            this.appInfo.setApkSize(nativeAd.appInfoData.apkSize);
        }

        // 11: open deep link, 13: download, 10: open url
        if (!TextUtils.isEmpty(this.deepLink)) {
            // A bean with both a deep link and a package name gets 11, and one with neither gets
            // 10.
            this.adBehavior = 11;
        } else if (!TextUtils.isEmpty(packageName)) {
            this.adBehavior = 13;
        } else {
            this.adBehavior = 10;
        }

        // Only a main material of type 1 supplies the privacy URL; otherwise it stays empty and
        // getPrivacyIcon returns the logo.
        if (nativeAd.mainMaterial != null && nativeAd.mainMaterial.type == 1) {
            this.privacyUrl = nativeAd.mainMaterial.url;
        }
        // A null event list leaves the map empty, so every reporting method then sends nothing;
        // when two events share a type, the later one replaces the earlier.
        if (nativeAd.trackingEvents != null) {
            for (NativeAdData.TrackingEvent event : nativeAd.trackingEvents) {
                this.eventTrackers.put(event.eventType, event);
            }
        }
    }

    /**
     * This and the other URL getters return empty strings, because tracking URLs come from
     * eventTrackers instead.
     */
    @Override
    public String getFinalUrl(String clickArea) {
        return "";
    }

    @Override
    public String getVideoUrlAt(String scene, int position) {
        return "";
    }

    /**
     * Each call returns a new listener whose callbacks do nothing, so download events send no
     * tracking URL.
     */
    @Override
    public DownloadListener getDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onProgress(int progress, long downloadedSize) {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        };
    }

    /**
     * These interaction callbacks do nothing; show, click and close are reported through
     * onAdExposed, onAdClick and onAdClose.
     */
    @Override
    public InteractionListener getInteractionListener() {
        return new InteractionListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {

            }
        };
    }

    /**
     * Each call returns a new listener, but all of them share this ad's milestone flags, so each
     * milestone is sent at most once per ad.
     */
    @Override
    public VideoPlayListener getVideoPlayListener() {
        return new VideoPlayListener() {
            @Override
            public void onProgress(long currentDuration, long progress, long totalDuration) {
                // The else-if chain sends at most one milestone per callback: if progress jumps
                // from 10 to 80, this call sends only 25, the next sends 50 and the one after
                // sends 75. The current duration, not the percentage, fills the progress
                // placeholder.
                if (progress >= 25 && !reported25) {
                    reported25 = true;
                    reportVideoEvent(10012, currentDuration);
                } else if (progress >= 50 && !reported50) {
                    reported50 = true;
                    reportVideoEvent(10013, currentDuration);
                } else if (progress >= 75 && !reported75) {
                    reported75 = true;
                    reportVideoEvent(10014, currentDuration);
                }
            }

            @Override
            public void onVideoStart(boolean isStart) {
                // Start is reported with progress 0 on every start, whatever isStart holds.
                reportVideoEvent(10010, 0);
            }

            @Override
            public void onFinish() {
                // Completion is sent with progress 0 on every finish.
                reportVideoEvent(10011, 0);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onBufferStart() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        };
    }

    /**
     * These callbacks do nothing, so no tracking URL is sent from them.
     */
    @Override
    public NativeAdListener getNativeAdListener() {
        return new NativeAdListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderStart() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoComplete() {

            }
        };
    }

    /**
     * Slot type is 0 and the ad is not preloaded, has no cover and is not skippable.
     */
    @Override
    public int getSlotType() {
        return 0;
    }

    @Override
    public boolean isPreload() {
        return false;
    }

    @Override
    public String getCoverUrl() {
        return "";
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public int getAdPosition() {
        return 0;
    }

    @Override
    public int getCloseType() {
        return 0;
    }

    @Override
    public String getNoticeText() {
        return "";
    }

    @Override
    public String getDownloadUrl(String clickArea) {
        return "";
    }

    @Override
    public String getProgressUrl(String progress, long adDuration, long playDuration) {
        return "";
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public String getClickUrl(String event) {
        return "";
    }
    /**
     * Level and subtype are fixed at 0, and the icon and impression URLs are empty.
     */
    @Override
    public  int getAdLevel(){
        return 0;
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImpressUrl(String impressType) {
        return "";
    }

    @Override
    public int getAdSubType() {
        return 0;
    }
}
