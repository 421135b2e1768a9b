package com.evveza.thirdparty.api.model;

import java.util.Map;

/**
 * The app an ad downloads: its source, name, icon, package URL, version and permissions.
 */
public class ApiAppInfo {

    public String cp;
    public String appName;
    public String iconUrl;
    public String downloadUrl;
    public String md5;
    public String appSize;
    public String versionName;
    public Map<String, String> permissionsMap;
    public String introduceUrl;
    public long apkSize;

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
