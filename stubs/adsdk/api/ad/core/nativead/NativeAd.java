// Stand-in for the API ad network's native ad (adsdk.api.ad.core.nativead): serves the material its caller
// set on it and records the media requests it is asked for.
package adsdk.api.ad.core.nativead;

import android.content.Context;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import adsdk.api.ad.core.media.config.AdLoadRequest;

public class NativeAd {
    public String title;
    public String desc;
    public String buttonText;
    public String iconUrl;
    public String imageUrl;
    public int imageResId;
    public List<String> imageUrls = new ArrayList<>();
    public String score;
    public int materialType;
    public int behavior;
    public String videoUrl;
    public long videoDuration;
    public ApiAppInfo appInfo;
    public final List<AdLoadRequest> mediaRequests = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getScore() {
        return score;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getBehavior() {
        return behavior;
    }

    public ApiAppInfo getAppInfo() {
        return appInfo;
    }

    public ApiMediaView createMediaView(Context context, AdLoadRequest request) {
        mediaRequests.add(request);
        ApiMediaView mediaView = new ApiMediaView(context);
        mediaView.setVideo(videoUrl, videoDuration);
        mediaView.setAutoPlay(request.autoPlay);
        return mediaView;
    }
}
