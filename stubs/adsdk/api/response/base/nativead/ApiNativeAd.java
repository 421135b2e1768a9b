// Stand-in for the API ad network's response ad (adsdk.api.response.base.nativead): the network's native ad
// plus the logo and material size set on it; media views come from the network ad's own createMediaView.
package adsdk.api.response.base.nativead;

import android.content.Context;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import adsdk.api.ad.core.media.config.AdLoadRequest;
import adsdk.api.ad.core.nativead.NativeAd;

public class ApiNativeAd extends NativeAd {
    public int logoResId;
    public String logoUrl;
    public int materialWidth;
    public int materialHeight;

    public ApiAppInfo getApiAppInfo() {
        return getAppInfo();
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMaterialWidth() {
        return materialWidth;
    }

    public int getMaterialHeight() {
        return materialHeight;
    }

    public ApiMediaView getMediaView(Context context, AdLoadRequest request) {
        return createMediaView(context, request);
    }
}
