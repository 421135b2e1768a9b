/*
 * Holds the id of the selected speech tone as a String in the speech_tone store, using one getter
 * and setter on the selected_tone key.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "speech_tone")
public interface SpeechToneConfig {
    @PrefSet(name = "selected_tone")
    void setSelectedTone(String id);

    @PrefGet(name = "selected_tone")
    String getSelectedTone();

}
