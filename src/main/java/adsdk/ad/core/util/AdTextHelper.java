/*
 * Reads an ad's title, description and action text, turning a missing value into an empty string
 * so callers can show or join them without null checks; it also holds a static switch with its
 * getter.
 */
package adsdk.ad.core.util;

import adsdk.ad.core.base.response.AdResponse;

public final class AdTextHelper {
    /**
     * When on, the pool fetches its slot ads on the background executor.
     */
    public static boolean enabled;

    private AdTextHelper() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getTitle(AdResponse response) {
        return response.getAdInfo().title == null ? "" : response.getAdInfo().title;
    }

    public static String getDescription(AdResponse response) {
        return response.getAdInfo().description == null ? "" : response.getAdInfo().description;
    }

    public static String getActionText(AdResponse response) {
        return response.getAdInfo().actionText == null ? "" : response.getAdInfo().actionText;
    }
}
