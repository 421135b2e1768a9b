/*
 * Shows the permissions, privacy terms or introduction of a download ad's app. Each entry point
 * returns without effect on null app info. It then either opens a URL with an ACTION_VIEW intent
 * or shows the text in a dialog with one OK button.
 */
package adsdk.api.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;

import java.util.Map;

/**
 * 打开下载类广告应用的权限、隐私协议和应用介绍
 */
public class AppActionHelper {
    private static final String TAG = "AppActionHelper";

    public static void showPermissions(Activity activity, YYAdAppInfo appInfo) {
        if (appInfo == null) return;
        // A permissions URL wins over the permission map, which is read only when no URL is set.
        if (!TextUtils.isEmpty(appInfo.permissionsUrl)) {
            openUrl(activity, appInfo.permissionsUrl);
            return;
        }
        StringBuilder text = new StringBuilder();
        // Writes one "name: value" line per entry; trim drops the last newline, and an empty map
        // yields a dialog with an empty message.
        for (Map.Entry<String, String> entry : appInfo.permissionsMap.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        showText(activity, "应用权限", text.toString().trim());
    }

    public static void showPrivacy(Activity activity, YYAdAppInfo appInfo) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.privacyAgreement)) return;
        openUrl(activity, appInfo.privacyAgreement);
    }

    public static void showIntro(Activity activity, YYAdAppInfo appInfo) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.introduce)) return;
        // introduceTxt means introduce holds the text itself rather than a URL to open.
        if (appInfo.introduceTxt) {
            showText(activity, "应用介绍", appInfo.introduce);
        } else {
            openUrl(activity, appInfo.introduce);
        }
    }

    private static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            YYLog.logD(TAG, "no activity for url: " + url);
        }
    }

    private static void showText(Activity activity, String title, String text) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
