/*
 * Checks that a PopAdSiteHandle built from site 7, book 100 and chapter 200 binds to AdManager's
 * session for that site. It also checks that its request carries those ids, uses the site id as
 * the ad position, and has an empty extra.
 */
package ad.popup.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import sdk.ad.core.base.loader.AdRequestBuilder;
import sdk.ad.core.base.session.AdManager;
import sdk.ad.core.impl.pool.site.PopAdSiteAdPool;

public class PopAdSiteHandleTest {

    @Test
    public void boundToSiteSessionWithSiteRequest() {
        PopAdSiteHandle handle = new PopAdSiteHandle(7, 100, 200);
        // assertSame requires the very session object that AdManager returns for site 7 with
        // PopAdSiteAdPool, not an equal one.
        assertSame(AdManager.getInstance().getSession(7, PopAdSiteAdPool.class), handle.adSession);
        AdRequestBuilder request = handle.requestBuilder.build();
        assertEquals(7, request.siteId);
        assertEquals(100, request.bookId);
        assertEquals(200, request.chapterId);
        assertEquals(7, request.adPosition);
        assertEquals("", request.extra);
    }
}
