package app.ad.bidding.report.bean;

/**
 * Outcome of a bidding round, handed to the winning ad with its win notice.
 */
public class AdPriceResult {
}
