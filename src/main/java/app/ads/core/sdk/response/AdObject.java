package app.ads.core.sdk.response;

import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * What a response shows: its title, its layout size and, for a native response, the native ad.
 */
public class AdObject {
    public String title;
    public Info info = new Info();
    public NativeAdContract nativeAd;

    public AdObject(String title, int size, NativeAdContract nativeAd) {
        this.title = title;
        this.info.style.layout.size = size;
        this.nativeAd = nativeAd;
    }

    public String getTitle() {
        return title;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        public Style style = new Style();
    }

    public static class Style {
        public Layout layout = new Layout();
    }

    public static class Layout {
        public int size;
    }
}
