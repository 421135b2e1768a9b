/*
 * Price factors of a bid. Each starts at 1.0, and bivalence starts false.
 */
package ad.sdk.core.dsp.bid;

public class PriceConfig {
    public float priceRatio = 1.0f;
    public float percent = 1.0f;
    public float windPercent = 1.0f;
    public boolean bivalence;
}
