/*
 * Checks that NativeAdBridge.parseResponse fills the code, the message and the list of ad data
 * beans from JSON text, including nested bid prices and tracking urls. It also checks that
 * isSuccess is true for code 0.
 */
package app.ad.nativead.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NativeAdBridgeTest {

    @Test
    public void parsesBidResponse() {
        NativeAdBridge bridge = new NativeAdBridge();
        bridge.parseResponse("{\"code\":0,\"message\":\"ok\",\"adId\":\"r1\",\"adDataBeans\":[{\"title\":\"t1\",\"bidPrice\":12.9,"
                + "\"trackingEvents\":[{\"eventType\":2,\"urls\":[\"u\"]}]},{\"title\":\"t2\"}]}");
        assertTrue(bridge.isSuccess());
        assertEquals(0, bridge.getCode());
        assertEquals("ok", bridge.getMessage());
        assertEquals(2, bridge.getAdDataBeans().size());
        assertEquals("t2", bridge.getAdDataBeans().get(1).title);
        assertEquals(12.9, bridge.getAdDataBeans().get(0).bidPrice, 0.001);
        assertEquals("u", bridge.getAdDataBeans().get(0).trackingEvents.get(0).urls.get(0));

        // A second parse on the same bridge replaces the code and the message, so the non-zero
        // code 1001 turns isSuccess false.
        bridge.parseResponse("{\"code\":1001,\"message\":\"no fill\"}");
        assertFalse(bridge.isSuccess());
        assertEquals(1001, bridge.getCode());
        assertEquals("no fill", bridge.getMessage());
    }
}
