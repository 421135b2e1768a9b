package app.ads.bidding.report.model;

/**
 * Outcome of a bidding round reported to an ad source.
 */
public class AdPriceResult {
}
