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
    public Map<String, String> permissionsMap = new HashMap<>();
    public String privacyAgreement;
    public String introduceUrl;
    public String introduceText;
    public long apkSize;

    public ApiAppInfo() {
    }
}
