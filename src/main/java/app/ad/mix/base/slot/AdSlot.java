package app.ad.mix.base.slot;

import java.util.Map;

/**
 * A slot request for a mixed-source native ad: the request options sent with it.
 */
public class AdSlot extends sdk.ad.core.base.slot.AdSlot {
    public Map<String, String> extras;
    public int timeout;
    public String slotId = "";
    public int mode;
    public int style;
    public String tag = "";
    public long startTime;
    public int bidFloor;
    public int maxAds;
    public int displayType;
    public int material;
}
