/*
 * Keeps a single boolean in the database_up store that records whether reading-history data has
 * been migrated.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "database_up")
public interface DatabaseUpConfig {

    /**
     * 是否迁移阅读历史数据
     */
    @PrefSet(name = "read_history")
    void setReadHistory(boolean up);

    @PrefGet(name = "read_history")
    boolean isReadHistory();
}
