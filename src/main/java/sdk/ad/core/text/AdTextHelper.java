/*
 * Chooses a native ad's default button text based on whether it downloads.
 */
package sdk.ad.core.text;

import sdk.ad.core.base.obj.nativead.NativeAdContract;

public class AdTextHelper {

    public static String buildDefaultText(NativeAdContract ad) {
        return ad.isDownloadAd() ? "立即下载" : "查看详情";
    }
}
