/*
 * Debug and log switches; isDebugEnabled reads the same field as isDebug.
 */
package sdk.ad.config;

public class AdSettings {
    public boolean debug;
    public boolean logEnabled;

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isDebugEnabled() {
        return debug;
    }
}
