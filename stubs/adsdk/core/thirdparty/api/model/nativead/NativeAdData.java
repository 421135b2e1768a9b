/* Stand-in for an ad returned by the third-party ad client (adsdk.core.thirdparty.api): returns the values its caller set, records the calls it gets and keeps the event listener it is handed. */
package adsdk.core.thirdparty.api.model.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.thirdparty.api.load.request.AdLoadRequest;
import adsdk.core.thirdparty.api.model.AdInfoModel;

public class NativeAdData {
    public String source = "";
    public String desc = "";
    public String title = "";
    public boolean valid = true;
    public String appPackage = "";
    public ApiAppInfo apiAppInfo;
    public AdInfoModel adSource;
    public String buttonText = "";
    public String iconText = "";
    public String imageUrl = "";
    public String subtitle = "";
    public int style;
    public List<String> imageUrls = new ArrayList<>();
    public boolean autoPlay;
    public boolean videoMuted;
    public int materialType;
    public int displayType;
    public int currentPrice;
    public int sortWeight;
    public int priority;
    public int priority2;
    public int price;
    public int inspectRepeat;

    public final List<String> calls = new ArrayList<>();
    public NativeAdEventListener listener;
    public AdLoadRequest viewRequest;

    public String getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValid() {
        return valid;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public ApiAppInfo getApiAppInfo() {
        return apiAppInfo;
    }

    public AdInfoModel getAdSource() {
        return adSource;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconText() {
        return iconText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStyle() {
        return style;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public int getSortWeight() {
        return sortWeight;
    }

    public int getPriority() {
        return priority;
    }

    public int getPriority2() {
        return priority2;
    }

    public int getPrice() {
        return price;
    }

    public int getInspectRepeat() {
        return inspectRepeat;
    }

    public View createView(Context context, AdLoadRequest request) {
        viewRequest = request;
        return new FrameLayout(context);
    }

    public void bindViews(View rootView, View mediaView, View closeView, List<View> clickViews, List<View> creativeViews,
                          List<View> directDownloadViews, NativeAdEventListener listener) {
        this.listener = listener;
        calls.add("bindViews");
    }

    public void onExposed() {
        calls.add("onExposed");
    }

    public void onClicked() {
        calls.add("onClicked");
    }

    public void attachView(View view) {
        calls.add("attachView");
    }

    public void prepareDownloadTracking(Context context) {
        calls.add("prepareDownloadTracking");
    }

    public void reportBidResult(int price, int type, String winAd) {
        calls.add("reportBidResult " + price + " " + type + " " + winAd);
    }

    public void notifyBidPrice(int price) {
        calls.add("notifyBidPrice " + price);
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
