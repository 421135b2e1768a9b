/*
 * Adapts a wrapped NativeAd to the AdResponse contract, forwarding identity, price, lifecycle and
 * bid-result calls to it and returning defaults (0, empty string, false) while it is unset or
 * destroyed. setNativeAd must be called first; it also resolves the trigger mode and shake
 * sensitivity from the ad's own values, falling back to its config. Pricing reads the ad's
 * PriceConfig: the final price scales the quoted price by a ratio. When second-price bidding is
 * enabled, a winning bid becomes a settled price kept in bidPrice.
 */
package ad.bid.response;

import com.evveza.common.YYLog;

import ad.sdk.core.dsp.AdSourceChecker;
import ad.sdk.core.dsp.nativead.NativeAd;
import ad.sdk.core.dsp.vendor.bidding.price.PriceCalculator;
import ad.sdk.core.dsp.bid.PriceConfig;

public abstract class ApiBaseResponse implements AdResponse {
    private static final String TAG = "ApiBaseResponse";
    /**
     * Source for nearly every getter here; null until setNativeAd and again after onDestroy.
     */
    public NativeAd nativeAd;
    public int triggerMode; // 触发模式，1 为摇一摇
    public float shakeSensitivity = 0; // 摇一摇灵敏度 默认0 保存时已乘以0.1
    /**
     * Set only by onBiddingSuccess when isBivalence is true; otherwise it keeps its earlier value,
     * 0 by default.
     */
    public int bidPrice;

    /**
     * 获取 广告类型
     */
    @Override
    public int getNativeType() {
        return nativeAd == null ? 0 : nativeAd.getBidType();
    }


    /**
     * 计算第二价格
     */
    public int calcSecondPrice(int nextLevelPrice) {
        // With no ad there is nothing to price, so the result is 0.
        if (nativeAd == null) {
            return 0;
        }
        // 结算系数
        float windPercent = getWindPercent();
        // This DSP name takes its own route, passing the final, quoted and next-level prices and
        // windPercent to PriceCalculator.
        if ("qhapi".equals(nativeAd.getDspName())) {
            return PriceCalculator.calcSecondPrice(getFinalPrice(), getQuotePrice(), nextLevelPrice, windPercent);
        }
        // Without a next-level price the final price is divided by windPercent: final 1000 at
        // windPercent 0.8 gives 1250. A windPercent of 0 makes the float division infinite, which
        // the int cast turns into Integer.MAX_VALUE.
        if (nextLevelPrice <= 0) {
            return (int) (getFinalPrice() / windPercent);
        }
        // The settled price moves from the next-level price toward the final price by percent,
        // then is divided by windPercent: final 1000, next 600, percent 0.5, windPercent 0.8 gives
        // (200 + 600) / 0.8 = 1000.
        float percent = getPercent();
        if (AdSourceChecker.Config.enabled) {
            if ("pdd".equals(nativeAd.getDspName())) {
                String detail = "开始拼多多二价处理 " +
                        "拼多多报价：" + getQuotePrice() + " " +
                        "拼多多真实价格: " + getFinalPrice() + " " +
                        "排名第二价格: " + nextLevelPrice + " " +
                        "百分比：" + percent + " " +
                        "windPercent：" + windPercent + " " +
                        "排名第二的价格：" + nextLevelPrice + " " +
                        "结算价格：" + (int) ((percent * (getFinalPrice() - nextLevelPrice) + nextLevelPrice) / windPercent);
            } else if ("meituan".equals(nativeAd.getDspName())) {
                String detail = "开始美团二价处理 " +
                        "美团报价：" + getQuotePrice() + " " +
                        "mt真实价格: " + getFinalPrice() + " " +
                        "排名第二价格: " + nextLevelPrice + " " +
                        "百分比：" + percent + " " +
                        "windPercent：" + windPercent + " " +
                        "排名第二的价格：" + nextLevelPrice + " " +
                        "结算价格：" + (int) ((percent * (getFinalPrice() - nextLevelPrice) + nextLevelPrice) / windPercent);
            }
        }
        // ((final - nextLevelPrice) * percent + nextLevelPrice) / windPercent
        return (int) ((percent * (getFinalPrice() - nextLevelPrice) + nextLevelPrice) / windPercent);
    }

    /**
     * 价格比例
     */
    public float getPriceRatio() {
        // Like getPercent and getWindPercent, this factor is 1.0 when the ad or its config is
        // missing, so prices pass through unscaled.
        if (nativeAd == null) {
            return 1.0f;
        }
        PriceConfig priceConfig = nativeAd.getPriceConfig();
        return priceConfig == null ? 1.0f : priceConfig.priceRatio;
    }

    /**
     * 获取百分比（二价使用）
     */
    public float getPercent() {
        if (nativeAd == null) {
            return 1.0f;
        }
        PriceConfig priceConfig = nativeAd.getPriceConfig();
        return priceConfig == null ? 1.0f : priceConfig.percent;
    }

    /**
     * 获取结算系数
     */
    public float getWindPercent() {
        if (nativeAd == null) {
            return 1.0f;
        }
        PriceConfig priceConfig = nativeAd.getPriceConfig();
        return priceConfig == null ? 1.0f : priceConfig.windPercent;
    }

    /**
     * 是否开启二价
     */
    public boolean isBivalence() {
        // Second-price handling is off unless a config exists and its bivalence flag is set.
        if (nativeAd == null) {
            return false;
        }
        PriceConfig priceConfig = nativeAd.getPriceConfig();
        return priceConfig != null && priceConfig.bivalence;
    }


    /**
     * 设置依赖对象
     */
    public void setNativeAd(NativeAd nativeAd) {
        // The argument is dereferenced right away, so a null ad throws NullPointerException;
        // triggerMode and shakeSensitivity are recomputed on each call.
        this.nativeAd = nativeAd;
        // 优先使用内部触发方式，为0时使用外部配置的触发方式
        this.triggerMode = nativeAd.getTriggerMode();
        if (triggerMode == 0) {
            triggerMode = nativeAd.getConfig().outerTriggerMode;
        }
        if (triggerMode == 1) {
            // Raw sensitivity is scaled by 0.1 when stored, so 20 becomes 2.0; a result at or
            // below 0 falls back to the config's outer sensitivity.
            shakeSensitivity = 0.1f * nativeAd.getShakeSensitivity();
            if (shakeSensitivity <= 0) {
                // 内部灵敏度无效时使用外部配置的灵敏度
                shakeSensitivity = 0.1f * nativeAd.getConfig().outerSensitivity;
            }
        } else {
            // 不是摇一摇，灵敏度为0
            shakeSensitivity = 0;
        }
        String detail = "setNativeAd 外部触发方式: " + nativeAd.getConfig().outerTriggerMode
                + " 内部触发方式：" + nativeAd.getTriggerMode()
                + " 外部灵敏度：" + nativeAd.getConfig().outerSensitivity
                + " 内部灵敏度：" + nativeAd.getShakeSensitivity()
                + " 触发模式：" + triggerMode
                + " 摇一摇灵敏度：" + shakeSensitivity;
    }

    @Override
    public void reportBidResult(int winCpm, int lossReason, String winAdn) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.reportBidResult(winCpm, lossReason, winAdn);
    }

    @Override
    public int getAdType() {
        return nativeAd == null ? 0 : nativeAd.getAdType();
    }

    @Override
    public String getId() {
        return nativeAd == null ? "" : nativeAd.getId();
    }

    @Override
    public String getRequestId() {
        return nativeAd == null ? "" : nativeAd.getRequestId();
    }

    @Override
    public boolean isValid() {
        return nativeAd == null ? false : nativeAd.isValid();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and dropped, after which each forwarding method returns its default
        // or does nothing.
        if (nativeAd == null) {
            return;
        }
        nativeAd.onDestroy();
        nativeAd = null;
    }

    @Override
    public void onPause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public void onResume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    /**
     * The quoted price comes from the ad's own getFinalPrice, before the ratio applied by this
     * class's getFinalPrice.
     */
    @Override
    public int getQuotePrice() {
        return nativeAd == null ? 0 : nativeAd.getFinalPrice();
    }

    @Override
    public int getSubType() {
        return nativeAd == null ? 0 : nativeAd.getSubType();
    }

    @Override
    public String getDspName() {
        return nativeAd == null ? "" : nativeAd.getDspName();
    }

    /**
     * With second-price bidding the winning cpm is taken as the next-level price, the settled
     * price is computed into bidPrice and passed to the ad; otherwise the cpm is passed unchanged
     * and bidPrice is left as it was.
     */
    @Override
    public void onBiddingSuccess(int finalCpm) {
        if (this.nativeAd == null) {
            YYLog.logD(TAG, "biddingSuccess return: ");
            return;
        }

        if (isBivalence()) {
            YYLog.logD(TAG, "isBivalence: ");
            bidPrice = calcSecondPrice(finalCpm);
            nativeAd.onBiddingSuccess(bidPrice);
        } else {
            YYLog.logD(TAG, "isBivalence false");
            nativeAd.onBiddingSuccess(finalCpm);
        }
    }

    @Override
    public int getFinalPrice() {
        if (nativeAd == null) {
            return 0;
        }
        YYLog.logD("YYDspNativeAdObj", "广告商dsp" + nativeAd.getDspName() + " 广告返回价格:" + getQuotePrice() + " 比例（仅拼多多二价使用）: "
                + getPriceRatio() + " 权重:" + nativeAd.getWeight() / 100f);
        YYLog.logD("YYDspNativeAdObj", "返回的价格："+((int) (getQuotePrice() * getPriceRatio())));
        // Truncated toward zero: a quote of 1000 at ratio 0.85 gives 850.
        return (int) (getQuotePrice() * getPriceRatio());
    }

    @Override
    public int getSettledPrice() {
        return bidPrice;
    }

    @Override
    public boolean isShakeable() {
        // Only a positive sensitivity counts; setNativeAd sets it to 0 whenever the trigger mode
        // is not 1.
        return this.shakeSensitivity > 0;
    }


    /**
     * These members return fixed defaults: no title or icon, zero book id, category and style,
     * empty extra info, weight 100 and never expired.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }


    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public int getWeight() {
        return 100;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
