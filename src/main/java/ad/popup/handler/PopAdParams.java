package ad.popup.handler;

import adsdk.ad.core.base.builder.AdRequestBuilder;

/**
 * The pool request of a pop-up slot: prepare the slot, then build.
 */
public class PopAdParams {
    private static int preparedSlot;

    public static void prepare(int slotId) {
        preparedSlot = slotId;
    }

    public static AdRequestBuilder build() {
        return new AdRequestBuilder(preparedSlot, "", 0);
    }
}
