/*
 * Checks that ConfigManager hands out config objects whose getters start at declared defaults.
 * Values written through the setters on the shared instance are read back by a fresh
 * ConfigManager, with no explicit save step.
 */
package app.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppWidgetConfig;
import app.prefs.DatabaseUpConfig;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void declaredDefaultsThenLazyConfigPersists() {
        // Before any write, the defaults are 0, an empty string and false.
        AppWidgetConfig widget = ConfigManager.instance.get(AppWidgetConfig.class);
        assertEquals(0, widget.getHistoryShowTotalCount());
        assertEquals("", widget.getHistoryShowDate());
        assertFalse(widget.isGetWidgetAward());

        widget.setHistoryShowTotalCount(3);
        widget.setHistoryShowDate("2024-05-01");
        widget.setGetWidgetAward(true);
        // A new ConfigManager stands for a restart and still reads all three stored values.
        AppWidgetConfig restarted = new ConfigManager().get(AppWidgetConfig.class);
        assertEquals(3, restarted.getHistoryShowTotalCount());
        assertEquals("2024-05-01", restarted.getHistoryShowDate());
        assertTrue(restarted.isGetWidgetAward());

        // The same write-through holds for DatabaseUpConfig.
        ConfigManager.instance.get(DatabaseUpConfig.class).setReadHistory(true);
        assertTrue(new ConfigManager().get(DatabaseUpConfig.class).isReadHistory());
    }
}
