// Stand-in for the DSP network's native ad object: holds the values its caller set and records every call it receives.
package ad.sdk.core.dsp.nativead;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.dsp.bid.PriceConfig;

public class NativeAd {
    public String id = "";
    public String requestId = "";
    public String dspName = "";
    public int adType;
    public int subType;
    public int bidType;
    public int finalPrice;
    public int weight = 100;
    public int triggerMode;
    public int shakeSensitivity;
    public boolean valid = true;
    public PriceConfig priceConfig;
    public Config config = new Config();
    public final List<String> calls = new ArrayList<>();

    public static class Config {
        public int outerTriggerMode;
        public int outerSensitivity;
    }

    public String getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDspName() {
        return dspName;
    }

    public int getAdType() {
        return adType;
    }

    public int getSubType() {
        return subType;
    }

    public int getBidType() {
        return bidType;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public int getWeight() {
        return weight;
    }

    public int getTriggerMode() {
        return triggerMode;
    }

    public int getShakeSensitivity() {
        return shakeSensitivity;
    }

    public boolean isValid() {
        return valid;
    }

    public PriceConfig getPriceConfig() {
        return priceConfig;
    }

    public Config getConfig() {
        return config;
    }

    public void reportBidResult(int winCpm, int lossReason, String winAdn) {
        calls.add("reportBidResult " + winCpm + " " + lossReason + " " + winAdn);
    }

    public void onBiddingSuccess(int price) {
        calls.add("onBiddingSuccess " + price);
    }

    public void onPause() {
        calls.add("onPause");
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }
}
