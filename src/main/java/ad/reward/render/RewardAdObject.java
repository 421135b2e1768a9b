/*
 * Base for reward-video ad objects. It wraps a loaded ad of type T with its slot, keeps the
 * RewardAdCallback passed to showReward, and turns platform events (show, click, reward, skip,
 * close, release, error) into calls on that callback. Most state queries go to the static AdHelper
 * with this object, which works because getAdObject returns this. A VideoController is bound to
 * the activity in showReward, prepared on show, stopped on release and released on destroy. Until
 * showReward runs the listener is null, and the event methods that check it drop their events.
 */
package ad.reward.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import common.ad.AdConstants;
import sdk.ad.config.AdConfig;
import sdk.ad.core.AdEnvironment;
import sdk.ad.core.base.obj.AdHelper;
import sdk.ad.core.base.obj.AdObject;
import sdk.ad.core.base.obj.VideoController;
import ad.sdk.model.BaseAdObject;
import sdk.ad.core.base.slot.AdSlot;
import sdk.ad.core.report.AdLogReporter;
import sdk.ad.core.reward.RewardInfo;
import sdk.task.core.util.ExecutorUtils;

public abstract class RewardAdObject<T> extends BaseAdObject<T> implements RewardAdSpec {

	/**
	 * Assigned by showReward. The event methods below test it for null, so events that arrive
	 * before showReward are dropped.
	 */
	public RewardAdCallback listener;

	public final String logTag = "YYRewardObj";
	/**
	 * Set on the first onAdReleased. After that, later calls skip the close report, the debug log
	 * and the release callback, so each happens once per object.
	 */
	public boolean closed = false;

	/**
	 * Returned by getRewardInfo and so used by RewardAdSpec.getItem. onDestroy resets it when the
	 * video is still playing.
	 */
	public RewardInfo rewardInfo = new RewardInfo();
	public VideoController videoController = new VideoController();

	public RewardAdObject(T ad, AdSlot slot) {
		super(ad, slot);
	}

	@Override
	public RewardInfo getRewardInfo() {
		return rewardInfo;
	}

	@Override
	public boolean isAutoClose() {
		return false;
	}

	@Override
	public boolean isVideoCompleted() {
		return AdHelper.isVideoCompleted(this);
    }

	@Override
	public boolean isTimeout() {
		return AdHelper.isTimeout(this);
	}

	@Override
	public boolean isAutoPlaying() {
		return AdHelper.isAutoPlaying(this);
	}

	@Override
	public boolean isRewardVerified() {
		// Delegates to RewardAdHelper, whose shown version returns true. So unless a subclass
		// overrides this, showReward sends the verification notice on every call.
		return RewardAdHelper.isRewardEnabled(this);
	}

	@Override
	public boolean canShowReward() {
		return AdHelper.canShowReward(this);
	}

	@Override
	public boolean isClickDisabled() {
		return false;
	}

	@Override
	public boolean isRewardReady() {
		return AdHelper.isRewardReady(this);
	}

	@Override
	public void requestPermission(Context context) {
		AdHelper.requestPermission(this, context);
    }

    @Override
    public void showReward(Activity activity, RewardAdCallback callback) {
        this.listener = callback;
        // The controller is bound only when the runtime state enables video control. notifyFinish
        // is its finish callback, which leads to the listener's onAdFinished.
        if (getAdObject().getRuntimeState().videoControlEnabled) {
            if (videoController != null) {
                videoController.bindActivity(activity, this::notifyFinish);
            }
        }
        // Runs after the listener is assigned, so the verification notice reaches the callback
        // that was just passed in.
        if (isRewardVerified()) {
            listener.onRewardVerified();
        }
    }

	public void closeReward() {
		if (listener == null) return;
		listener.onRewardClose();
	}

	public void reportError(int code, String msg) {
		if (listener == null) return;
		listener.onRewardError(code, msg);
	}

	@Override
	public void dismiss() {
		RewardAdHelper.dismissReward(this);
	}

	@Override
    public void attachView(View view) {
        AdHelper.attachView(this, view);
    }

    @Override
    public void onVideoSkip() {
        AdHelper.notifyVideoSkip(this);
    }

	@Override
	public void onReward() {
		if (listener == null) return;
		listener.onAdReward();
	}

	@Override
	public void onSkip() {
		if (listener == null) return;
		listener.onAdSkip();
    }

    @Override
    public void onAdReleased() {
        // The stop runs on every call, before the closed check, so a repeated release still halts
        // playback.
        if (videoController != null) {
            videoController.stop();
        }
        if (closed) return;
        closed = true;
        AdLogReporter.reportClose(this);
        if (AdConfig.getInstance().getDebugConfig().isEnabled()) {
            final String msg = "广告关闭" +
                    " 广告位: " +
                    AdConstants.POSITION + " 广告商: " + getAdObject().getAdState() +
                    " 配置代码位: " + getAdObject().getSlotCode() + " 实际请求代码位: " +
                    getAdObject().getRealSlotCode() + " 请求Id: " + getAdObject().getRequestId() +
                    " 实际请求Id: " + getAdObject().getRealRequestId() + " 头条RequestId: " +
                    adRequestId +
                    " 实际使用广告位: " + getAdObject().getRuntimeState().actualSlot;
            YYLog.logD(logTag, msg);
        }
        // Reached only on the first release, so listener.onAdReleased is sent at most once.
        if (listener == null) return;
        listener.onAdReleased(this);
    }

    @Override
    public boolean isAdLoaded() {
        return AdHelper.isAdLoaded(this);
    }

    @Override
    public AdObject getAdObject() {
        return this;
    }

    /**
     * Subclasses that override this must call super so that the wrapped native ad reference is
     * cleared.
     */
    @Override
    @CallSuper
	public void onRecycle() {
		nativeAd = null;
    }

    @Override
    public void onDestroy() {
        // The object is detached before the controller is torn down. The reward info is reset only
        // when playback is still running, that is, when the object is destroyed mid-play.
        AdHelper.detach(this);
        if (videoController != null) {
            if (videoController.isPlaying()) {
                rewardInfo.reset();
            }
            // Release comes before stop here, whereas onAdReleased only stops.
            videoController.release();
            videoController.stop();
        }
    }

    @Override
    public void bindViews(List views, int triggerType) {
        AdHelper.bindViews(this, views, triggerType);
    }

    @Override
    public void onPlayStart() {
        AdHelper.notifyPlayStart(this);
    }

    @Override
    public void onPlayEnd() {
        AdHelper.notifyPlayEnd(this);
    }

	@Override
	public void onShow() {
		if (videoController != null) {
			videoController.prepare();
		}
		// true marks this as the show event; onClick sends false through the same reporter.
		AdLogReporter.reportEvent(this, true);
		if (AdConfig.getInstance().getDebugConfig().isEnabled()) {
			// Debug only: the message gets a millisecond timestamp prefix and goes both to the log
			// and to a file.
			final String msg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "广告发生点击" +
					" 广告位: " +
					AdConstants.POSITION + " 广告商: " + getAdObject().getAdState() +
					" 配置代码位: " + getAdObject().getSlotCode() + " 实际请求代码位: " +
					getAdObject().getRealSlotCode() + " 请求Id: " + getAdObject().getRequestId() +
					" 实际请求Id: " + getAdObject().getRealRequestId() + " 头条RequestId: " +
					adRequestId + " 实际使用广告位: " + getAdObject().getRuntimeState().actualSlot;
			YYLog.logD(logTag, msg);
			// The file append runs on the IO dispatcher so the calling thread does not wait on
			// disk. Three newlines separate entries, and nothing is written when getFile returns
			// null.
			ExecutorUtils.execute(Dispatcher.IO, () -> {
				File file = YYFileUtils.getFile(AdEnvironment.getContext(), "YYHook/start_activity_hook.log");
				if (file != null)
					YYFileUtils.writeStrFile(file, "\n\n\n" + msg);
			});
		}
		if (listener == null) return;
		listener.onAdShow(this);
    }

	@Override
	public void onError(int code, String msg) {
    	if (listener == null) return;
        // With RewardAdCallback's default onAdError, this ends up in the callback's onError(code,
        // msg).
        listener.onAdError(code, msg);
    }

    @Override
    public void onClick() {
    	AdLogReporter.reportEvent(this, false);
        if (AdConfig.getInstance().getDebugConfig().isEnabled()) {
            final String msg = "广告曝光" +
                    " 广告位: " +
                    AdConstants.POSITION + " 广告商: " + getAdObject().getAdState() +
                    " 配置代码位: " + getAdObject().getSlotCode() + " 实际请求代码位: " +
                    getAdObject().getRealSlotCode() + " 请求Id: " + getAdObject().getRequestId() +
                    " 实际请求Id: " + getAdObject().getRealRequestId() + " 头条RequestId: " +
                    adRequestId +
                    " 实际使用广告位: " + getAdObject().getRuntimeState().actualSlot;
            YYLog.logD(logTag, msg);
        }
    	if (listener == null) return;
        listener.onAdClick(this);
    }

    @Override
    public void onClose() {
        if (listener == null) return;
        listener.onClose(this);
    }

    public void onAdClose() {
        // Alias that routes to onClose, which hands this object to listener.onClose.
        onClose();
    }

	@Override
	public void notifyComplete() {
		if (listener != null) listener.onAdComplete();
	}

	/**
	 * Passed to the video controller in showReward as its finish callback.
	 */
	private void notifyFinish() {
		if (listener != null) {
			listener.onAdFinished();
		}
	}
}
