package adsdk.api.common.text;

import android.content.Context;
import android.text.TextUtils;

public class AdTextHelper {

    /**
     * Returns {description, title}. A lone text becomes the description; a title longer than
     * maxTitleLength is cut with an ellipsis.
     */
    public static String[] formatTitleAndDesc(Context context, String title, String desc, int maxTitleLength) {
        String t = title == null ? "" : title.trim();
        String d = desc == null ? "" : desc.trim();
        if (TextUtils.isEmpty(d)) {
            d = t;
            t = "";
        } else if (t.length() > maxTitleLength) {
            t = t.substring(0, maxTitleLength) + "…";
        }
        return new String[]{d, t};
    }
}
