// Stand-in for the wall reward SDK's ad object: plays nothing; show() reports the show and the
// caller drives the user's click and close through click() and close(boolean).
package app.ads.sdk.platform.wall.core.ad;

import android.app.Activity;

public class RewardAd {
    public final String poolId;
    public boolean released = false;
    public int showCount = 0;
    public RewardInteractionListener listener;

    public RewardAd(String poolId) {
        this.poolId = poolId;
    }

    public void show(Activity activity, RewardInteractionListener listener) {
        this.listener = listener;
        showCount++;
        listener.onShow();
    }

    public void click() {
        if (listener != null) listener.onClick();
    }

    public void close(boolean rewarded) {
        if (listener == null) return;
        if (rewarded) listener.closeReward();
        listener.onAdClose();
    }

    public boolean isValid() {
        return !released;
    }

    public void release() {
        released = true;
    }

    public interface RewardInteractionListener {
        void onAdClose();

        void closeReward();

        void onClick();

        void onShow();
    }
}
