/*
 * Holds the price, source and percent factor that AdPriceCalculator works out.
 */
package adsdk.ad.price.bidding.calc;

public class AdPriceResult {
    public int price;
    public int source;
    public int factor;
}
