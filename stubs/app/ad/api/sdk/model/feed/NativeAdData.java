/* Stand-in for an ad returned by the native ad network client (app.ad.api.sdk): returns the values its caller set, records the calls it gets and keeps the event listener it is handed. */
package app.ad.api.sdk.model.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.model.AdInfoModel;
import app.ad.api.sdk.view.option.AdLoadRequest;

public class NativeAdData {
    public int adType = 1;
    public String cp = "";
    public int reservedPosition;
    public int ecpm;
    public int priceLevel;
    public String brand = "";
    public String title = "";
    public String desc = "";
    public String subtitle = "";
    public String iconUrl = "";
    public String iconText = "";
    public boolean valid = true;
    public int inspectCount;
    public ApiAppInfo appInfo;
    public int priority;
    public int style;
    public int imageMode;
    public AdInfoModel adSource;
    public List<String> imageUrls = new ArrayList<>();
    public int interactionType;
    public int displayType;
    public int duration;
    public boolean videoAd;
    public boolean videoMuted;
    public int videoProgressLimit;

    public final List<String> calls = new ArrayList<>();
    public NativeAdEventListener listener;
    public AdLoadRequest viewRequest;

    public int getAdType() {
        return adType;
    }

    public String getCp() {
        return cp;
    }

    public int getReservedPosition() {
        return reservedPosition;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconText() {
        return iconText;
    }

    public boolean isValid() {
        return valid;
    }

    public int getInspectCount() {
        return inspectCount;
    }

    public ApiAppInfo getAppInfo() {
        return appInfo;
    }

    public int getPriority() {
        return priority;
    }

    public int getStyle() {
        return style;
    }

    public int getImageMode() {
        return imageMode;
    }

    public AdInfoModel getAdSource() {
        return adSource;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public int getVideoProgressLimit() {
        return videoProgressLimit;
    }

    public View createAdView(Context context, AdLoadRequest request) {
        viewRequest = request;
        return new FrameLayout(context);
    }

    public void registerViews(View rootView, View videoView, View buttonView, List<View> clickList,
                              List<View> creativeList, List<View> directDownloadList, NativeAdEventListener listener) {
        this.listener = listener;
        calls.add("registerViews");
    }

    public void registerViews(View container) {
        calls.add("registerViews container");
    }

    public void openAppDetail(Context context) {
        calls.add("openAppDetail");
    }

    public void notifyWin(int ecpm, int platform, String adn) {
        calls.add("notifyWin " + ecpm + " " + platform + " " + adn);
    }

    public void sendBidPrice(int price) {
        calls.add("sendBidPrice " + price);
    }

    public void handleClick() {
        calls.add("handleClick");
    }

    public void reportExposure2() {
        calls.add("reportExposure2");
    }

    public void onPause() {
        calls.add("onPause");
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }
}
