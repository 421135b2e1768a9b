/*
 * SiteAdConfig subclass with no fields of its own, cached per site by class.
 */
package app.reader.core.feature.adconfig.site;

public class ChapterAdConfig extends SiteAdConfig {
}
