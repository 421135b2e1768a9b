/*
 * Describes a bid ad response: ad and request ids, validity and expiry, DSP name and ad type,
 * quoted, ratio-scaled and settled prices, reporting of the bid result and of a win, shake
 * support, display metadata such as title and icon, and pause, resume and destroy lifecycle calls.
 */
package ad.bid.response;

/**
 * 广告响应
 */
public interface AdResponse {

    /**
     * 获取广告ID
     */
    String getId();

    /**
     * 获取请求ID
     */
    String getRequestId();

    /**
     * 是否有效
     */
    boolean isValid();

    /**
     * 获取过期时间
     */
    int getExpireTime();

    /**
     * 获取dsp名称
     */
    String getDspName();

    /**
     * 获取广告类型
     */
    int getAdType();

    /**
     * 获取广告价格
     */
    int getQuotePrice();


    /**
     * 获取按比例换算后的广告价格
     */
    int getFinalPrice();

    /**
     * 获取结算价格
     */
    int getSettledPrice();

    /**
     * 广告报价结果上报
     */
    void reportBidResult(int winCpm, int lossReason, String winAdn);

    /**
     * 竞价成功
     */
    void onBiddingSuccess(int finalCpm);

    /**
     * 是否支持摇一摇
     */
    boolean isShakeable();

    int getWeight();

    int getNativeType();

    int getSubType();

    int getCategory();

    int getStyle();

    int getBookId();

    String getTitle();

    String getIconUrl();

    String getExtraInfo();

    void onPause();

    void onResume();

    void onDestroy();

    boolean isExpired();

}
