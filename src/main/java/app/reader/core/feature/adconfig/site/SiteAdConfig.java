package app.reader.core.feature.adconfig.site;

import app.reader.core.ad.config.AdRequestConfig;

/**
 * The ad config of one site; its request config is null until the server sent one.
 */
public class SiteAdConfig {
    public int siteId;
    public AdRequestConfig requestConfig;
}
