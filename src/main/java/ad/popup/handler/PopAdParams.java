package ad.popup.handler;

/**
 * Request params of a pop-up slot: prepare the slot, then build.
 */
public class PopAdParams {
    private static int preparedSlot;
    public int slotId;
    public int count = 1;

    public static void prepare(int slotId) {
        preparedSlot = slotId;
    }

    public static PopAdParams build() {
        PopAdParams params = new PopAdParams();
        params.slotId = preparedSlot;
        return params;
    }
}
