package app.ads.core.sdk.space;

/**
 * The screen area a site's ads are shown in.
 */
public class AdSpace {
    public final int siteId;
    public final int width;
    public final int height;

    public AdSpace(int siteId, int width, int height) {
        this.siteId = siteId;
        this.width = width;
        this.height = height;
    }
}
