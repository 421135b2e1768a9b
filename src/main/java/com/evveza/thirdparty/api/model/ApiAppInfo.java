/*
 * Plain data holder for a download ad's app: name, author, version, package, permissions, privacy
 * and introduction text, icon, download link, checksum and sizes, set directly or through the
 * eight-argument constructor.
 */
package com.evveza.thirdparty.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App details of a download ad, as the ad source sends them.
 */
public class ApiAppInfo {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    /**
     * Starts as an empty map, so it is non-null after the no-argument constructor; the other
     * constructor replaces it with whatever map it is given, null included.
     */
    public Map<String, String> permissionsMap = new HashMap<>();
    public String privacyAgreement;
    public String introduceUrl;
    public String introduceText;
    public long apkSize;
    public String iconUrl;
    public String downloadUrl;
    public String md5;
    public String appSize;

    public ApiAppInfo() {
    }

    public ApiAppInfo(String cp, String appName, String iconUrl, String downloadUrl, String md5, String appSize,
                      String versionName, Map<String, String> permissionsMap) {
        this.cp = cp;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.appSize = appSize;
        this.versionName = versionName;
        this.permissionsMap = permissionsMap;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }
}
