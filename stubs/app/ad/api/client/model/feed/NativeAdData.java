/* Stand-in for an ad returned by the ad client (app.ad.api.client): returns the values its caller set, records the calls it gets and keeps the event listener it is handed. */
package app.ad.api.client.model.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.client.model.AdInfoModel;
import app.ad.api.client.view.option.AdLoadRequest;

public class NativeAdData {
    public int adStatus = 1;
    public String sourceKey = "";
    public int extraFlag;
    public int ecpm;
    public int subType;
    public int adType;
    public String yytsExtra = "";
    public String bookId = "";
    public List<String> imageUrls = new ArrayList<>();
    public int maxDuration;
    public int maxProgress;
    public String source = "";
    public boolean playable;
    public String desc = "";
    public String title = "";
    public boolean valid = true;
    public String sourceDesc = "";
    public String subtitleText = "";
    public boolean videoMuted;
    public int duration;
    public int height;
    public int inspectCount;
    public ApiAppInfo apiAppInfo;
    public int priority;
    public String iconText = "";
    public int style;
    public AdInfoModel adSource;
    public String buttonText = "";
    public int shownCount;
    public int displayType;

    public final List<String> calls = new ArrayList<>();
    public NativeAdEventListener listener;
    public AdLoadRequest viewRequest;

    public int getAdStatus() {
        return adStatus;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getSubType() {
        return subType;
    }

    public int getAdType() {
        return adType;
    }

    public String getYytsExtra() {
        return yytsExtra;
    }

    public String getBookId() {
        return bookId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getSource() {
        return source;
    }

    public boolean isPlayable() {
        return playable;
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

    public String getSourceDesc() {
        return sourceDesc;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getInspectCount() {
        return inspectCount;
    }

    public ApiAppInfo getApiAppInfo() {
        return apiAppInfo;
    }

    public int getPriority() {
        return priority;
    }

    public String getIconText() {
        return iconText;
    }

    public int getStyle() {
        return style;
    }

    public AdInfoModel getAdSource() {
        return adSource;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getShownCount() {
        return shownCount;
    }

    public int getDisplayType() {
        return displayType;
    }

    public View buildAdView(Context context, AdLoadRequest request) {
        viewRequest = request;
        return new FrameLayout(context);
    }

    public void bindViews(View container, View videoView, View createdAdView, List<View> targetViews, List<View> creativeViews,
                          List<View> downloadViews, NativeAdEventListener listener) {
        this.listener = listener;
        calls.add("bindViews");
    }

    public void startVideo() {
        calls.add("startVideo");
    }

    public void stopVideo() {
        calls.add("stopVideo");
    }

    public void attachView(View view) {
        calls.add("attachView");
    }

    public void showDialog(Context context) {
        calls.add("showDialog");
    }

    public void reportBid(int price, int type, String cp) {
        calls.add("reportBid " + price + " " + type + " " + cp);
    }

    public void reportPrice(int price) {
        calls.add("reportPrice " + price);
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
