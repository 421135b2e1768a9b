/*
 * A process-wide ad config singleton holding log settings. logEnabled is a mutable public field
 * that defaults to false until code sets it.
 */
package app.config;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private final LogConfig logConfig = new LogConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public static class LogConfig {
        public boolean logEnabled;

        public boolean isLogEnabled() {
            return logEnabled;
        }
    }
}
