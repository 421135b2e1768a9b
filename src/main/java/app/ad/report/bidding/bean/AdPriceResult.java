package app.ad.report.bidding.bean;

/**
 * Outcome of a bidding round, handed to the winning ad with its win notice.
 */
public class AdPriceResult {
}
