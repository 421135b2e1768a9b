/* Stand-in for the native ad network client's ad source description (app.ad.api.sdk). */
package app.ad.api.sdk.model;

public class AdInfoModel {
    public String source;

    public AdInfoModel(String source) {
        this.source = source;
    }
}
