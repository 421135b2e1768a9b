/* Stand-in for the third-party ad client's ad source description (adsdk.core.thirdparty.api). */
package adsdk.core.thirdparty.api.model;

public class AdInfoModel extends app.ad.api.sdk.model.AdInfoModel {
    public AdInfoModel(String source) {
        super(source);
    }
}
