package ad.sdk.core.dsp.vendor.bidding.price;

public class PriceCalculator {

    /**
     * Second price for the qhapi source: one above the next level, never above the quote.
     */
    public static int calcSecondPrice(int finalPrice, int quotePrice, int nextLevelPrice, float windPercent) {
        int price = nextLevelPrice > 0 ? Math.min(nextLevelPrice + 1, quotePrice) : finalPrice;
        return (int) (price / windPercent);
    }
}
