/*
 * Slot type of this package that adds nothing to the slot it extends.
 */
package sdk.ad.core.base.slot;

public class AdSlot extends ad.slot.AdSlot {
}
