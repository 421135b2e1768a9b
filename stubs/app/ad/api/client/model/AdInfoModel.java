/* Stand-in for the ad client's ad source description (app.ad.api.client). */
package app.ad.api.client.model;

public class AdInfoModel extends app.ad.api.sdk.model.AdInfoModel {
    public AdInfoModel(String source) {
        super(source);
    }
}
