/*
 * Global data-saver switch kept in a mutable static flag, false by default.
 */
package app.setting.traffic;

public class DataSaver {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
