/*
 * Caches one set of ad-slot ordering data in the ad_place_sort_data store, together with the
 * config time and config id it belongs to, all as Strings. The three values sit under separate
 * keys, so they must be written together to stay consistent.
 */
package app.prefs;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

/**
 * The store is marked lazy, and every key below is bound to this store name.
 */
@PrefConfig(name = "ad_place_sort_data", lazy = true)
public interface AdPlaceSortConfig {

    /**
     * 配置时间
     */
    @PrefGet(name = "time")
    String getTime();

    /**
     * 配置时间
     */
    @PrefSet(name = "time")
    void setTime(String time);

    /**
     * 配置id
     */
    @PrefGet(name = "config_id")
    String getConfigId();

    /**
     * 配置id
     */
    @PrefSet(name = "config_id")
    void setConfigId(String configId);

    /**
     * 广告位排序数据
     */
    @PrefGet(name = "place_sort_data")
    String getPlaceSortData();

    /**
     * 广告位排序数据
     */
    @PrefSet(name = "place_sort_data")
    void setPlaceSortData(String placeSortData);
}
