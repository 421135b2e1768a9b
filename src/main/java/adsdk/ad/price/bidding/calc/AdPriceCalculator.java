package adsdk.ad.price.bidding.calc;

import com.evveza.common.YYLog;

import adsdk.ad.config.AdConfig;

/**
 * Works out the price sent back to a bidding network when its ad leaves the pool: the next
 * price scaled by the configured factor (percent), and the winner's source (the ad's own
 * source when the next price is of the same cp, else 0).
 */
public final class AdPriceCalculator {
    public static final String TAG = "YYAdPrice";

    private AdPriceCalculator() {
    }

    public static AdPriceResult calculate(int adSource, String cp, int nextPrice, String nextCp, boolean bidding, String title, String description, String actionText) {
        AdPriceResult result = new AdPriceResult();
        result.factor = bidding ? AdConfig.get().getSettings().priceFactor : 100;
        result.price = nextPrice * result.factor / 100;
        result.source = cp != null && cp.equals(nextCp) ? adSource : 0;
        YYLog.logD(TAG, "calculate cp: " + cp + " nextPrice: " + nextPrice + " nextCp: " + nextCp
                + " price: " + result.price + " ad: " + title + " / " + description + " / " + actionText);
        return result;
    }
}
