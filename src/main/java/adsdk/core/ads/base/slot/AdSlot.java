package adsdk.core.ads.base.slot;

/**
 * A slot request for a self-rendered feed ad.
 */
public class AdSlot extends sdk.ad.core.base.slot.AdSlot {
}
