/*
 * Wraps a loaded RewardAd so the rendering layer can show it and track it. On show, the wrapped
 * ad's close, reward-close, click and show events are forwarded to the holder's own callbacks, and
 * a show also counts as play start. Validity comes from the wrapped ad, and recycling releases
 * that ad before the base cleanup runs. Pricing, format and pause/resume hooks do nothing or
 * return zero or false.
 */
package ads.reward.loader;

import android.app.Activity;
import android.view.View;

import app.ads.bidding.report.model.AdPriceResult;
import app.ads.sdk.base.response.AdHelper;
import ad.reward.render.RewardAdCallback;
import ad.reward.render.RewardAdObject;
import app.ads.sdk.base.slot.AdSlot;
import app.ads.sdk.platform.wall.core.ad.RewardAd;

public class RewardAdHolder extends RewardAdObject<RewardAd> {

    public RewardAdHolder(RewardAd ad, AdSlot adSlot) {
        super(ad, adSlot);
    }

    @Override
    public void showReward(Activity activity, RewardAdCallback listener) {
        // Base handling runs before the null check, so it happens even when there is no wrapped ad
        // to show.
        super.showReward(activity, listener);

        // Read into a local so the null check and the show call see the same reference.
        RewardAd innerAd = this.nativeAd;
        if (innerAd == null) return;
        innerAd.show(activity, new RewardAd.RewardInteractionListener() {
            @Override
            public void onAdClose() {
                RewardAdHolder.this.onAdClose();
            }

            @Override
            public void closeReward() {
                RewardAdHolder.this.closeReward();
            }

            @Override
            public void onClick() {
                RewardAdHolder.this.onClick();
            }

            @Override
            public void onShow() {
                // A show is reported twice, first as shown and then as play start, always in that
                // order.
                RewardAdHolder.this.onShow();
                RewardAdHolder.this.onPlayStart();
            }
        });
    }

    @Override
    public boolean isValid() {
        // A missing wrapped ad counts as invalid instead of throwing.
        if (this.nativeAd == null) return false;
        return this.nativeAd.isValid();
    }

    @Override
    public void attachView(View rewardMediaView) {
        AdHelper.attachView(this, rewardMediaView);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onRecycle() {
        RewardAd nativeAd = this.nativeAd;
        // Only the release is skipped when there is no wrapped ad; base recycling always runs
        // afterwards.
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.onRecycle();
    }

    @Override
    public void onPlayStart() {
        AdHelper.playStart(this);
    }

    @Override
    public void onPlayEnd() {
        AdHelper.playEnd(this);
    }

    @Override
    public void onVideoSkip() {
        AdHelper.skipVideo(this);
    }

    @Override
    public void setBidResult(int winPrice, int lossReason, String adnId, AdPriceResult priceResult) {

    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public void setPrice(int price) {

    }

    @Override
    public int getPriceType() {
        return 0;
    }

    @Override
    public boolean isVideo() {
        return false;
    }
}
