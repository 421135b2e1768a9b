/*
 * Extends the native ad contract with style, priority, source model and display type. The win and
 * bid-report callbacks default to doing nothing, so implementers override only the ones they need.
 */
package app.ad.bridge.yde;

import app.ad.api.sdk.model.AdInfoModel;
import app.ad.report.bidding.bean.AdPriceResult;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

public interface NativeAdInfo extends NativeAdContract {

    int getStyle();

    int getPriority();

    AdInfoModel getAdSource();

    int getDisplayType();

    /**
     * Returns whatever getAdSource returns, so callers asking for the info model get the same
     * value.
     */
    default AdInfoModel getAdInfoModel() {
        return getAdSource();
    }

    default void notifyWin(int ecpm, int platform, String adn, AdPriceResult result) {
    }

    /**
     * The two reportBidWin overloads differ only in which AdPriceResult type they take, and the
     * argument's type picks the overload.
     */
    default void reportBidWin(int price, int type, String winAd, app.ad.bidding.report.bean.AdPriceResult result) {
    }

    default void reportBidWin(int price, int type, String winAd, adsdk.core.bidding.report.bean.AdPriceResult result) {
    }
}
