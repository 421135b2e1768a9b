/*
 * Holds one String, vipExpireMsgKey, in the VipConf store, which is marked lazy; it is written and
 * read through a setter and getter sharing that key.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "VipConf", lazy = true)
public interface VipConfig {
    @PrefGet(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();

    @PrefSet(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String key);
}
