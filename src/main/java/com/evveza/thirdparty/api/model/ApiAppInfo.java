package com.evveza.thirdparty.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 对接方下载类广告的应用信息（六要素）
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
