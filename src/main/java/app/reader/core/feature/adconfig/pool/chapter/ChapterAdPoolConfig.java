/*
 * SiteAdConfig subclass with no fields of its own; AdManager caches it per class.
 */
package app.reader.core.feature.adconfig.pool.chapter;

import app.reader.core.feature.adconfig.site.SiteAdConfig;

public class ChapterAdPoolConfig extends SiteAdConfig {
}
