/*
 * Describes one ad request and builds it fluently: each Builder setter writes into a private
 * working object and returns the builder for chaining, and build hands out a fresh copy of those
 * fields.
 */
package reader.ads.core.base.loader;

/**
 * One ad request: the site, book and chapter it is for, the slot, extra data and load policy.
 */
public class AdRequestBuilder {
    public int siteId;
    public int bookId;
    public int chapterId;
    public int slotId;
    public String extra;
    public int loadPolicy;

    public static class Builder {
        /**
         * Working values; never handed out, so later setter calls cannot change a request already
         * built.
         */
        private final AdRequestBuilder request = new AdRequestBuilder();

        public Builder siteId(int siteId) {
            request.siteId = siteId;
            return this;
        }

        public Builder bookId(int bookId) {
            request.bookId = bookId;
            return this;
        }

        public Builder chapterId(int chapterId) {
            request.chapterId = chapterId;
            return this;
        }

        public Builder slotId(int slotId) {
            request.slotId = slotId;
            return this;
        }

        public Builder extra(String extra) {
            request.extra = extra;
            return this;
        }

        public Builder loadPolicy(int loadPolicy) {
            request.loadPolicy = loadPolicy;
            return this;
        }

        public AdRequestBuilder build() {
            // Copying lets one builder make several requests: e.g. build, then chapterId(5) and
            // build again gives two objects, the first keeping its old chapter.
            AdRequestBuilder copy = new AdRequestBuilder();
            copy.siteId = request.siteId;
            copy.bookId = request.bookId;
            copy.chapterId = request.chapterId;
            copy.slotId = request.slotId;
            copy.extra = request.extra;
            copy.loadPolicy = request.loadPolicy;
            return copy;
        }
    }
}
