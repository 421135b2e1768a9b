/*
 * The no-fill code and message the pool reports on failure.
 */
package adsdk.ad.core.base.error;

public final class AdErrorCodes {
    public static final int NO_FILL = 20005;
    public static final String NO_FILL_MESSAGE = "no ad fill";

    private AdErrorCodes() {
    }
}
