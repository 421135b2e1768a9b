package adsdk.ad.core.base.builder;

/**
 * What a caller of the pool asks for: the ad site that needs the ad, the linked task code
 * position and the wait limit in milliseconds.
 */
public class AdRequestBuilder {
    public int type;
    public String request;
    public long placeId;

    public AdRequestBuilder(int type, String request, long placeId) {
        this.type = type;
        this.request = request;
        this.placeId = placeId;
    }
}
