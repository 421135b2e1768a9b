/*
 * Holds one global switch, enabled, starting false.
 */
package ad.sdk.core.dsp;

public class AdSourceChecker {
    public static class Config {
        public static boolean enabled = false;
    }
}
