/*
 * Holds the values of one ad request. The nested Builder collects them through chained setters,
 * and build copies them into a new request, so later setter calls do not change requests that were
 * already built. Unset ids stay 0, and extra stays an empty string unless it is set.
 */
package app.ads.core.sdk.loader;

/**
 * One ad request: the site, book and chapter it is made for, the ad site that serves it and its
 * extras.
 */
public class AdRequestBuilder {
    public int siteId;
    public int bookId;
    public int chapterId;
    public int adSiteId;
    public String extra = "";

    public static class Builder {
        private int siteId;
        private int bookId;
        private int chapterId;
        private int adSiteId;
        private String extra = "";

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public Builder setAdSiteId(int adSiteId) {
            this.adSiteId = adSiteId;
            return this;
        }

        /**
         * Null is accepted here, and build passes it on unchanged.
         */
        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdRequestBuilder build() {
            AdRequestBuilder request = new AdRequestBuilder();
            request.siteId = siteId;
            request.bookId = bookId;
            request.chapterId = chapterId;
            request.adSiteId = adSiteId;
            request.extra = extra;
            return request;
        }
    }
}
