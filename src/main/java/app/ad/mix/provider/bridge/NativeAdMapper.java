package app.ad.mix.provider.bridge;

import app.ad.api.sdk.model.feed.NativeAdData;

/**
 * Maps a loaded network ad to the SDK's material (1 image, 2 video) and behavior (10 open url,
 * 12 download) codes.
 */
public class NativeAdMapper {

    public static int getMaterial(NativeAdData ad) {
        if (ad.isVideoAd())
            return 2;
        return ad.getImageUrls() == null || ad.getImageUrls().isEmpty() ? 0 : 1;
    }

    public static int getBehavior(NativeAdData ad) {
        return ad.getAppInfo() != null ? 12 : 10;
    }
}
