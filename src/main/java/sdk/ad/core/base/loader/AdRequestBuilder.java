/*
 * Builds ad requests fluently; build copies the set fields into a new request and adds the site's
 * mode from AdConfigManager at that moment.
 */
package sdk.ad.core.base.loader;

import sdk.ad.core.base.control.AdConfigManager;

/**
 * One ad request: site, book, chapter, position, count, extra, and the site's mode (1 redirects to
 * the pool).
 */
public class AdRequestBuilder {
    public int siteId;
    public int bookId;
    public int chapterId;
    public int adPosition;
    public int count;
    /**
     * Has no builder setter; only build fills it.
     */
    public int mode;
    public String extra;

    public static class Builder {
        private final AdRequestBuilder values = new AdRequestBuilder();

        public Builder siteId(int siteId) {
            values.siteId = siteId;
            return this;
        }

        public Builder bookId(int bookId) {
            values.bookId = bookId;
            return this;
        }

        public Builder chapterId(int chapterId) {
            values.chapterId = chapterId;
            return this;
        }

        public Builder adPosition(int adPosition) {
            values.adPosition = adPosition;
            return this;
        }

        public Builder count(int count) {
            values.count = count;
            return this;
        }

        public Builder extra(String extra) {
            values.extra = extra;
            return this;
        }

        public AdRequestBuilder build() {
            // A new object per build keeps earlier requests unchanged when the builder is reused.
            AdRequestBuilder request = new AdRequestBuilder();
            request.siteId = values.siteId;
            request.bookId = values.bookId;
            request.chapterId = values.chapterId;
            request.adPosition = values.adPosition;
            request.count = values.count;
            request.extra = values.extra;
            // Looked up at build time, so a mode change affects only requests built after it; a
            // site with no mode entry gets 0.
            request.mode = AdConfigManager.getInstance().getSiteMode(values.siteId);
            return request;
        }
    }
}
