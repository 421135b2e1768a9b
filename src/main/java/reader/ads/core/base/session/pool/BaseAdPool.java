package reader.ads.core.base.session.pool;

import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.session.AdSession;

/**
 * A session whose cached ads are released when the pool is recycled.
 */
public abstract class BaseAdPool<R extends AdResponse> extends AdSession<R> {
    public void recycle() {
        for (R response : cache) {
            response.release();
        }
        cache.clear();
    }
}
