package app.ad.core.source.thirdparty;

import app.ad.api.client.model.feed.NativeAdData;

/**
 * Maps a loaded client ad to the SDK's material (1 image, 2 video) and behavior (10 open url,
 * 12 download) codes.
 */
public class NativeAdMapper {

    public static int getMaterial(NativeAdData ad) {
        if (ad.getDuration() > 0)
            return 2;
        return ad.getImageUrls() == null || ad.getImageUrls().isEmpty() ? 0 : 1;
    }

    public static int getBehavior(NativeAdData ad) {
        return ad.getApiAppInfo() != null ? 12 : 10;
    }
}
