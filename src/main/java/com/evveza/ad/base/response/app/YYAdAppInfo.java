/*
 * Plain holder for a download ad's app details: five identity strings are fixed at construction,
 * while permissions, privacy, introduction and package size are filled in through setters.
 */
package com.evveza.ad.base.response.app;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载类广告的应用信息（六要素）
 */
public class YYAdAppInfo {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    /**
     * Starts as an empty map, so reads work before setPermissionsMap is called; the setter
     * replaces it with the caller's map, which may be null.
     */
    public Map<String, String> permissionsMap = new HashMap<>();
    public String privacyAgreement;
    public String introduce;
    public boolean introduceTxt;
    public long apkSize;

    public YYAdAppInfo(String cp, String appName, String authorName, String versionName, String packageName) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceTxt(boolean introduceTxt) {
        this.introduceTxt = introduceTxt;
    }

    /**
     * Stores the given byte count unchanged in apkSize.
     */
    public void setApkSizeBytes(long apkSizeBytes) {
        this.apkSize = apkSizeBytes;
    }
}
