/*
 * Each setter writes into one request object and returns the builder for chaining. build sets the
 * extra and returns that same object, and ids that were never set stay 0.
 */
package app.reader.core.ad.loader;

/**
 * One ad request of a reader loader: the site, book and chapter it is for and its extra.
 */
public class AdRequestBuilder {
    public int siteId;
    public int bookId;
    public int chapterId;
    public int adSiteId;
    public String extra;

    public static class Builder {
        private final AdRequestBuilder request = new AdRequestBuilder();

        public Builder setSiteId(int siteId) {
            request.siteId = siteId;
            return this;
        }

        public Builder setBookId(int bookId) {
            request.bookId = bookId;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            request.chapterId = chapterId;
            return this;
        }

        public Builder setAdSiteId(int adSiteId) {
            request.adSiteId = adSiteId;
            return this;
        }

        /**
         * Every call returns the same instance, so building twice from one builder gives one
         * shared request that carries the last extra passed.
         */
        public AdRequestBuilder build(String extra) {
            request.extra = extra;
            return request;
        }
    }
}
