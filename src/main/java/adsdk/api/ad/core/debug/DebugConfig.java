/*
 * Holds a single global static debug switch, off by default.
 */
package adsdk.api.ad.core.debug;

public class DebugConfig {
    public static boolean enabled = false;
}
