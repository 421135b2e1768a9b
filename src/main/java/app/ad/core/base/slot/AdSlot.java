package app.ad.core.base.slot;

import java.util.Map;

/**
 * A slot request for a client native ad: the request options sent with it.
 */
public class AdSlot extends sdk.ad.core.base.slot.AdSlot {
    public Map<String, String> extras;
    public int requestType;
    public int bidMode;
    public String adSource = "";
    public long startTime;
    public int priority;
    public String sceneId = "";
    public int bidPrice;
    public int style;
    public boolean debugMode;
}
