/*
 * Records callbacks for the native ad tests. It implements the load listener, UI listener and view
 * binder, appending a short text to events for each callback and keeping every bound ad. Its
 * helpers build slots and run checks shared by any NativeAdRender. Tests compare events against
 * whole expected lists, so the exact strings and their order matter.
 */
package app.ad.bridge.ydf;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.*;
import java.util.function.Supplier;

import ad.sdk.AdResponse;
import ad.slot.AdSlot;
import app.ad.core.base.ui.listener.UiListener;
import app.ad.mix.base.callback.load.NativeAdListener;
import sdk.ad.core.base.obj.nativead.*;

public class Recorder implements NativeAdListener, UiListener, NativeViewBinder {
    /**
     * Lists the six UI events in the order the tests fire them; each wrapper test compares its
     * whole events list with this.
     */
    public static final List<String> ALL_EVENTS = Arrays.asList("show", "click", "close", "error 3", "download", "reward");
    public final List<String> events = new ArrayList<>();
    /**
     * Keeps the ads passed to bindClickViews, in order, so tests can cast and inspect the wrappers
     * produced.
     */
    public final List<NativeAdContract> bound = new ArrayList<>();

    public void bindClickViews(List<NativeAdContract> ads) { events.add("bind " + ads.size()); bound.addAll(ads); }
    public void onWrapperCreated(NativeAdContract ad) { events.add("created"); }
    public void addAdWrapper(NativeAdContract ad) { events.add("added"); }
    public void reportError(int code, String msg, AdSlot slot) { events.add("reportError " + code + " " + msg); }
    public void reportFailure(int code, String msg, AdSlot slot) { events.add("reportFailure " + code + " " + msg); }
    public void notifyError(int code, String msg, AdSlot slot) { events.add("notifyError " + code + " " + msg); }
    /**
     * onAdLoaded records nothing, so loads leave no loaded entry in events.
     */
    public void onAdLoaded(AdResponse response) { }
    public void onAdShow(AdResponse response) { events.add("show"); }
    public void onAdClick(AdResponse response) { events.add("click"); }
    public void onAdClose() { events.add("close"); }
    public void onAdError(int code, String s) { events.add("error " + code); }
    public void onStartDownload() { events.add("download"); }
    public void onAdReward() { events.add("reward"); }

    /**
     * Gives the slot one AdRequest and one Placement reachable under both field names,
     * request/adRequest and placement/adPlacement. A loader reading either name therefore sees the
     * same count.
     */
    public static <S extends AdSlot> S slot(S slot, int count) {
        slot.request = slot.adRequest = new AdSlot.AdRequest();
        slot.request.placement = slot.request.adPlacement = new AdSlot.Placement();
        slot.request.placement.count = count;
        return slot;
    }

    public void register(NativeAdRender<?, ?> ad) {
        // Registers this recorder as the ad's listener on a new FrameLayout, with every other view
        // argument null.
        ad.registerViews(new FrameLayout(RuntimeEnvironment.getApplication()), null, null, null, null, null, this);
    }

    public static void checkAppInfo(NativeAdRender<?, ?> ad, ApiAppInfo info) {
        // With a null permissions map and an intro url, app info uses the url, leaves introduceTxt
        // false and still has a non-null permissions map. Once the url is emptied, it switches to
        // the intro text with introduceTxt true.
        info.permissionsMap = null;
        info.introduceUrl = "u";
        info.introduceText = "t";
        // Behavior 12 is set before app info is read.
        ad.setBehavior(12);
        YYAdAppInfo app = ad.getAppInfo();
        assertEquals(Arrays.asList("u", false), Arrays.asList(app.introduce, app.introduceTxt));
        assertNotNull(app.permissionsMap);
        info.introduceUrl = "";
        app = ad.getAppInfo();
        assertEquals(Arrays.asList("t", true), Arrays.asList(app.introduce, app.introduceTxt));
    }

    /**
     * Builds the ad view with layout 232 and then 231, and returns the style the supplier reads
     * after each build, in that order.
     */
    public static List<Integer> styles(NativeAdRender<?, ?> ad, Supplier<Integer> style) {
        ad.setLayout(232);
        ad.createAdView(RuntimeEnvironment.getApplication());
        int wide = style.get();
        ad.setLayout(231);
        ad.createAdView(RuntimeEnvironment.getApplication());
        return Arrays.asList(wide, style.get());
    }

    /**
     * Checks the defaults of an ad built on null data: an empty title, not valid, no image urls,
     * no view and no app info. Registering a listener must also complete without an exception.
     */
    public void checkNullAd(NativeAdRender<?, ?> ad) {
        ad.setBehavior(12);
        assertEquals(Arrays.asList("", false, true), Arrays.asList(ad.getTitle(), ad.isValid(), ad.getImageUrls().isEmpty()));
        assertNull(ad.createAdView(RuntimeEnvironment.getApplication()));
        assertNull(ad.getAppInfo());
        register(ad);
    }
}
