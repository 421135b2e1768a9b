/*
 * Base ad view that inflates a subclass layout, finds its children, and fills them once an
 * ApiNativeAd arrives. The constructor calls getLayoutId and then initViews, and setNativeAd
 * stores the ad and then calls bindAd. Subclasses use bindAd to populate their views and fill
 * clickViews and exposureViews, with getAppInfo and formatVersion as shared helpers.
 */
package com.evveza.thirdparty.api.response.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import adsdk.api.response.base.nativead.ApiNativeAd;

public abstract class BaseApiRenderView extends FrameLayout {
    /**
     * 广告数据
     */
    public ApiNativeAd nativeAd;
    /**
     * 可点击View
     */
    public List<View> clickViews = new ArrayList<>();
    public List<View> exposureViews = new ArrayList<>();

    public BaseApiRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initViews runs here, before subclass field initializers, so subclass view fields must
        // have no initializers or the views found here are overwritten.
        inflate(context, getLayoutId(), this);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * 绑定view
     */
    public abstract void bindAd();

    /**
     * 获取应用信息
     */
    public YYAdAppInfo getAppInfo() {
        // Returns null when there is no ad or no app info. An introduce URL wins over introduce
        // text, and only the text case sets the text flag.
        if (nativeAd != null) {
            ApiAppInfo apiAppInfo = nativeAd.getApiAppInfo();
            if (apiAppInfo != null) {
                YYAdAppInfo info = new YYAdAppInfo(apiAppInfo.cp, apiAppInfo.appName, apiAppInfo.authorName, apiAppInfo.versionName, apiAppInfo.packageName);
                info.setPermissionsUrl(apiAppInfo.permissionsUrl);
                if (apiAppInfo.permissionsMap != null) {
                    info.setPermissionsMap(apiAppInfo.permissionsMap);
                }
                info.setPrivacyAgreement(apiAppInfo.privacyAgreement);
                if (!TextUtils.isEmpty(apiAppInfo.introduceUrl)) {
                    info.setIntroduce(apiAppInfo.introduceUrl);
                } else if (!TextUtils.isEmpty(apiAppInfo.introduceText)) {
                    info.setIntroduceTxt(true);
                    info.setIntroduce(apiAppInfo.introduceText);
                }
                info.setApkSizeBytes(apiAppInfo.apkSize);
                return info;
            }
        }
        return null;
    }

    public List<View> getClickList() {
        return clickViews;
    }

    public void setNativeAd(ApiNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Exceptions thrown while binding are printed and swallowed, which can leave the view
        // partly filled.
        try {
            bindAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The version must be non-null. For example, "1.2.3" becomes "版本: 1.2.3", and text that
     * already holds "版本" is returned as is.
     */
    public String formatVersion(String version) {
        if (!version.contains("版本")) {
            return "版本: " + version;
        } else {
            return version;
        }
    }

    public int getDefaultIconResId() {
        return R.mipmap.yyad_icon_baidu;
    }
}
