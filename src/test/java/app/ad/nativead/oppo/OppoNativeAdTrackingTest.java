/*
 * Runs a local HttpServer and checks that OppoNativeAd sends each tracking url as an HTTP request
 * with the default WebView user agent, with placeholders replaced by live values. Setup stores an
 * AES key in shared preferences, sets a connected wifi network and a SIM operator, and lays out an
 * AdContainerView so its size and touch points are known. Click, exposure, bid win and loss, video
 * playback and close are then fired in turn. Each expected request is taken from a queue that the
 * server fills.
 */
package app.ad.nativead.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import adx.sdk.api.core.bridge.view.AdContainerView;
import adx.sdk.api.core.bridge.view.media.listener.VideoPlayListener;
import sdk.ad.core.AdEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class OppoNativeAdTrackingTest {

    /**
     * Holds the AES key bytes, stored Base64-encoded in preferences and reused below to build the
     * expected encrypted prices.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    /**
     * The server's handler fills this queue with the request path, query and user agent, and the
     * test reads it, so a blocking queue with timed polls is used.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Waits up to 5 seconds for the next request and returns null if none arrives in time.
     */
    private String next() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void reportsEachTrackerWithFilledPlaceholders() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually
        // chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " UA=" + exchange.getRequestHeaders().getFirst("User-Agent"));
            // Answers every request with status 204, where -1 means the response has no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        AdEnvironment.init(app);
        // Stores the key Base64-encoded under secret_key in the yyad_oppo_config preferences; the
        // price assertions below depend on it.
        app.getSharedPreferences("yyad_oppo_config", Context.MODE_PRIVATE).edit()
                .putString("secret_key", Base64.getEncoder().encodeToString(KEY)).apply();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The wifi network appears as n=wifi and this SIM operator as o=2 in the reported urls.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        String ua = " UA=" + WebSettings.getDefaultUserAgent(app);

        // Trackers by event type are 1 for click, 2 for exposure, 5 for bid result and 3 for
        // close, with 10010 to 10014 for video start, end and three progress points. The blank url
        // inside type 2 leads to no request.
        OppoNativeAd ad = OppoNativeAdTest.bind("{\"bidPrice\":150,\"trackingEvents\":["
                + "{\"eventType\":1,\"urls\":[\"" + base + "/c?n=net_type&o=carrier&w=adContainerWidth&h=adContainerHeight"
                + "&d=downX,downY&u=upX,upY&a=x_max_acc,y_max_acc,z_max_acc&m=interactiveMode\"]},"
                + "{\"eventType\":2,\"urls\":[\"" + base + "/e?n=net_type&o=carrier&r=bidResult&p=sspWinPrice\",\"\"]},"
                + "{\"eventType\":5,\"urls\":[\"" + base + "/b?r=bidResult&p=sspWinPrice&ch=bidChannel\"]},"
                + "{\"eventType\":3,\"urls\":[\"" + base + "/x?n=net_type\"]},"
                + "{\"eventType\":10010,\"urls\":[\"" + base + "/v0?t=progress\"]},{\"eventType\":10011,\"urls\":[\"" + base + "/v4?t=progress\"]},"
                + "{\"eventType\":10012,\"urls\":[\"" + base + "/v1?t=progress\"]},{\"eventType\":10013,\"urls\":[\"" + base + "/v2?t=progress\"]},"
                + "{\"eventType\":10014,\"urls\":[\"" + base + "/v3?t=progress\"]}]}");
        // At xhdpi the 200x100 pixel container is reported as 100x50, so width and height are
        // filled in dp.
        ad.adContainer = new AdContainerView(app);
        ad.adContainer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ad.adContainer.layout(0, 0, 200, 100);
        // Down at 10.7,20.2 and up at 30.9,40.1 are filled as 10,20 and 30,40, so touch points are
        // not scaled by density, only cut to whole numbers.
        ad.adContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10.7f, 20.2f, 0));
        ad.adContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30.9f, 40.1f, 0));
        // Mode 1 fills the touch points and interactiveMode 1 but leaves the shake placeholders as
        // they are.
        ad.onAdClick(null, 1, true, true);
        assertEquals("/c?n=wifi&o=2&w=100&h=50&d=10,20&u=30,40&a=x_max_acc,y_max_acc,z_max_acc&m=1" + ua, next());
        // After a recorded shake, mode 2 fills absolute acceleration values (-12.25 becomes 12.25)
        // and leaves the touch placeholders unfilled.
        ad.adContainer.recordShake(1.5f, -12.25f, 3f);
        ad.onAdClick(null, 2, true, true);
        assertEquals("/c?n=wifi&o=2&w=100&h=50&d=downX,downY&u=upX,upY&a=1.5,12.25,3.0&m=2" + ua, next());

        // Each expected price is the AES/ECB/PKCS5 ciphertext of the decimal price, Base64-encoded
        // and then URL-encoded. 150 is the bean's bid price and 200 the price passed to the bid
        // calls.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        String price = URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal("150".getBytes())), "UTF-8");
        String win = URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal("200".getBytes())), "UTF-8");
        ad.onAdExposed(null);
        // Exposure reports bidResult 0 with the ad's own encrypted price of 150.
        assertEquals("/e?n=wifi&o=2&r=0&p=" + price + ua, next());
        ad.onBidSuccess(200);
        // Bid success sends r=0 with price 150 and leaves bidChannel unfilled.
        assertEquals("/b?r=0&p=" + price + "&ch=bidChannel" + ua, next());
        ad.onBidFail(200, 1, "oppo");
        // A loss with argument 1 and channel oppo gives r=1 and ch=1. A loss with argument 3 and
        // another channel gives r=4 and ch=2, and both send the encrypted 200.
        assertEquals("/b?r=1&p=" + win + "&ch=1" + ua, next());
        ad.onBidFail(200, 3, "other");
        assertEquals("/b?r=4&p=" + win + "&ch=2" + ua, next());

        VideoPlayListener video = ad.getVideoPlayListener();
        video.onVideoStart(true);
        assertEquals("/v0?t=0" + ua, next());
        // These calls produce v1, v2 and v3 with t set to 1000, 2000 and 3000, and the end tracker
        // v4 then carries t=0.
        video.onProgress(1000, 80, 5000);
        video.onProgress(2000, 80, 5000);
        video.onProgress(3000, 90, 5000);
        video.onProgress(4000, 100, 5000);
        video.onFinish();
        assertEquals("/v1?t=1000" + ua, next());
        assertEquals("/v2?t=2000" + ua, next());
        assertEquals("/v3?t=3000" + ua, next());
        assertEquals("/v4?t=0" + ua, next());
        ad.onAdClose();
        // Close sends its url with net_type left unreplaced, so this tracker gets no placeholder
        // filling.
        assertEquals("/x?n=net_type" + ua, next());
        // A short final wait confirms that no further request was sent, including none for the
        // blank url.
        assertNull(requests.poll(300, TimeUnit.MILLISECONDS));
    }
}
