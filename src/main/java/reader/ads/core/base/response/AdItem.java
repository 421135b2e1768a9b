/*
 * Value holder for an ad's advertiser code, price and reward, filled by the constructor and read
 * through getters; the fields are also public.
 */
package reader.ads.core.base.response;

import sdk.ad.core.reward.RewardInfo;

/**
 * The ad data behind a response: advertiser, price and reward.
 */
public class AdItem {
    public String cp;
    public int price;
    public RewardInfo reward;

    public AdItem(String cp, int price, RewardInfo reward) {
        this.cp = cp;
        this.price = price;
        this.reward = reward;
    }

    public String getCp() {
        return cp;
    }

    public int getPrice() {
        return price;
    }

    public RewardInfo getReward() {
        return reward;
    }
}
