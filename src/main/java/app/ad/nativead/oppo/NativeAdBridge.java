/*
 * Adapts a parsed NativeAdData response, held by the base class, to the bridge by exposing its
 * code, message and ad list.
 */
package app.ad.nativead.oppo;

import java.util.List;

import adx.sdk.api.core.bridge.BaseAdBridge;

public class NativeAdBridge extends BaseAdBridge<NativeAdData, NativeAdData.AdDataBean> {

    @Override
    public Class<NativeAdData> getDataClass() {
        return NativeAdData.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public List<NativeAdData.AdDataBean> getAdDataBeans() {
        return data.adDataBeans;
    }

    @Override
    public boolean isSuccess() {
        // Only code 0 counts as success, so any other code, such as 1, is a failure.
        return data.code == 0;
    }

}
