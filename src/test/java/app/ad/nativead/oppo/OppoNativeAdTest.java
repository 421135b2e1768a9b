/*
 * Checks how OppoNativeAd.bindData turns a response and one Gson-parsed AdDataBean into ad fields.
 * Material kind and size follow from the bean's material type and orientation, and image and video
 * urls from the typed materials. App info and click behavior, the privacy link and icon, tracking
 * events, bid price and a validity window based on createTime are checked as well. The helpers let
 * each case give only the JSON fields it needs.
 */
package app.ad.nativead.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evveza.ad.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OppoNativeAdTest {

    /**
     * Binds one bean with response adId req-1 and bid id bid-1; the later getId check shows that
     * the response adId becomes the ad id.
     */
    static OppoNativeAd bind(String beanJson) {
        NativeAdData response = new NativeAdData();
        response.adId = "req-1";
        OppoNativeAd ad = new OppoNativeAd();
        ad.bindData(response, new Gson().fromJson(beanJson, NativeAdData.AdDataBean.class), null, null, "bid-1", new HashMap<>());
        return ad;
    }

    /**
     * Returns the material type, width and height as type:WxH for compact size checks.
     */
    static String size(String json) {
        OppoNativeAd ad = bind(json);
        return ad.getMaterialType() + ":" + ad.getWidth() + "x" + ad.getHeight();
    }

    @Test
    public void bindsVideoAndImageSizes() {
        // Material type 11 maps to video (2). The first type 2 material gives the video url, the
        // duration passes through, and type 1 materials are not collected as images.
        OppoNativeAd video = bind("{\"materialType\":11,\"videoDuration\":15,\"materials\":[{\"type\":1,\"url\":\"i\"},"
                + "{\"type\":2,\"url\":\"v1\"},{\"type\":2,\"url\":\"v2\"}]}");
        assertEquals(2, video.getMaterialType());
        assertEquals("v1", video.getVideoUrl());
        assertEquals(15, video.getVideoDuration());
        assertTrue(video.getImageUrls().isEmpty());
        // Video sizes are 9x16 for type 19 and 16x9 for type 16. Type 10 with isPortrait gives
        // 1080x1920, and type 15 gives 1280x720.
        assertEquals("2:9x16", size("{\"materialType\":19}"));
        assertEquals("2:16x9", size("{\"materialType\":16}"));
        assertEquals("2:1080x1920", size("{\"materialType\":10,\"isPortrait\":true}"));
        assertEquals("2:1280x720", size("{\"materialType\":15}"));
        // A video type with no type 2 material gives an empty video url.
        assertEquals("", bind("{\"materialType\":10,\"materials\":[{\"type\":1,\"url\":\"i\"}]}").getVideoUrl());

        OppoNativeAd image = bind("{\"materialType\":3,\"bidPrice\":12.9,\"materials\":[{\"type\":1,\"url\":\"a\"},"
                + "{\"type\":2,\"url\":\"v\"},{\"type\":1,\"url\":\"b\"}]}");
        // Material type 3 maps to image (1) at 512x512. Only type 1 materials become image urls,
        // kept in order, and no video url is set.
        assertEquals("1:512x512", image.getMaterialType() + ":" + image.getWidth() + "x" + image.getHeight());
        assertEquals(Arrays.asList("a", "b"), image.getImageUrls());
        assertEquals("", image.getVideoUrl());
        // A bid price of 12.9 comes out as 12, so the fraction is dropped.
        assertEquals(12, image.getBidPrice());
        assertEquals("req-1", image.getId());
        // Image sizes are 1080x1920 for types 2 and 18, 1280x720 for type 6, 320x320 for type 7
        // and 320x210 for type 8. Type 5 gives 1080x1920 when portrait and 1280x720 otherwise.
        assertEquals("1:1080x1920", size("{\"materialType\":2}"));
        assertEquals("1:1280x720", size("{\"materialType\":6}"));
        assertEquals("1:320x320", size("{\"materialType\":7}"));
        assertEquals("1:320x210", size("{\"materialType\":8}"));
        assertEquals("1:1080x1920", size("{\"materialType\":18}"));
        assertEquals("1:1080x1920", size("{\"materialType\":5,\"isPortrait\":true}"));
        assertEquals("1:1280x720", size("{\"materialType\":5}"));
    }

    @Test
    public void bindsAppInfoBehaviorPrivacyAndTrackers() {
        OppoNativeAd app = bind("{\"title\":\"T\",\"desc\":\"D\",\"appInfoData\":{\"packageName\":\"p.k\",\"appName\":\"A\","
                + "\"appIconUrl\":\"ic\",\"apkUrl\":\"apk\",\"md5\":\"m\",\"appSize\":\"3MB\",\"apkSize\":300,\"version\":\"1.2\","
                + "\"developerName\":\"Dev\",\"introduceUrl\":\"intro\"},\"mainMaterial\":{\"type\":1,\"url\":\"priv\"},"
                + "\"trackingEvents\":[{\"eventType\":1,\"urls\":[\"c1\"]},{\"eventType\":1,\"urls\":[\"c2\"]},{\"eventType\":3,\"urls\":[\"x\"]}]}");
        assertEquals("T", app.getTitle());
        assertEquals("D", app.getDesc());
        assertEquals("p.k", app.getPackageName());
        assertEquals("1.2", app.getAppVersion());
        assertEquals("Dev", app.getDeveloperName());
        // App info with a package name and no deep link gives behavior 13 and app info whose cp is
        // oppoapi.
        assertEquals(13, app.getBehavior());
        assertEquals("oppoapi", app.getAppInfo().cp);
        assertEquals("A", app.getAppInfo().appName);
        assertEquals("ic", app.getAppInfo().iconUrl);
        assertEquals("apk", app.getAppInfo().downloadUrl);
        assertEquals("m", app.getAppInfo().md5);
        assertEquals("3MB", app.getAppInfo().appSize);
        assertEquals("1.2", app.getAppInfo().versionName);
        assertEquals("intro", app.getAppInfo().introduceUrl);
        assertEquals(300, app.getAppInfo().apkSize);
        // A type 1 main material becomes the privacy url, with privacy icon 0.
        assertEquals("priv", app.getPrivacyUrl());
        assertEquals(0, app.getPrivacyIcon());
        // Only the two event type 1 entries become trackers, in order, so the second holds c2 and
        // the type 3 entry is left out.
        assertEquals(Arrays.asList("c2"), app.eventTrackers.get(1).urls);
        assertEquals(2, app.eventTrackers.size());

        // A deep link gives behavior 11. A type 2 main material leaves the privacy url empty and
        // uses the bundled logo as the privacy icon.
        OppoNativeAd deepLink = bind("{\"deepLink\":\"dl://x\",\"appInfoData\":{\"packageName\":\"p.k\"},\"mainMaterial\":{\"type\":2,\"url\":\"m\"}}");
        assertEquals(11, deepLink.getBehavior());
        assertEquals("", deepLink.getPrivacyUrl());
        assertEquals(R.mipmap.yyad_logo_com_oppo, deepLink.getPrivacyIcon());
        // An empty bean gives behavior 10, no app info and no trackers.
        OppoNativeAd web = bind("{}");
        assertEquals(10, web.getBehavior());
        assertNull(web.getAppInfo());
        assertTrue(web.eventTrackers.isEmpty());

        assertTrue(web.isValid());
        // Validity lasts 20 minutes from createTime: 5 seconds short of that is still valid, while
        // exactly 20 minutes is not.
        web.createTime = System.currentTimeMillis() - 20 * 60 * 1000L + 5000;
        assertTrue(web.isValid());
        web.createTime = System.currentTimeMillis() - 20 * 60 * 1000L;
        assertFalse(web.isValid());
    }
}
