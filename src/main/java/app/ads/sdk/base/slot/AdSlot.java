package app.ads.sdk.base.slot;

/**
 * Slot of an SDK ad source: its config key, code, price, pool and the reward wall's timing.
 */
public class AdSlot extends sdk.ad.core.base.slot.AdSlot {
    public Info info = new Info();

    public AdSlot() {
    }

    public AdSlot(Info info) {
        this.info = info;
    }

    /**
     * The slot of the source that served the ad.
     */
    public sdk.ad.core.base.slot.AdSlot getSourceName() {
        return this;
    }

    public static class Info {
        public Config config = new Config();
        public int price;
        public String poolId = "";
        public int countdown;
        public int rewardDuration;

        public int getPrice() {
            return price;
        }

        public String getPoolId() {
            return poolId;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getRewardDuration() {
            return rewardDuration;
        }
    }

    public static class Config {
        public String adKey = "";
        public String codeId = "";
    }
}
