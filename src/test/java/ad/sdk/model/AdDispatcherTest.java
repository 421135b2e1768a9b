package ad.sdk.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.sdk.AdResponse;

public class AdDispatcherTest {

    @Test
    public void handsEachEventToTheListenerGiven() {
        List<String> events = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdRequest() {
                events.add("request");
            }

            @Override
            public void onAdLoaded(AdResponse response) {
                events.add("loaded");
            }

            @Override
            public void onAdSkip() {
                events.add("skip");
            }
        };
        AdDispatcher.notifyStart(listener);
        AdDispatcher.notifyResponse(listener, null);
        AdDispatcher.dispatchRendered(listener, null);
        AdDispatcher.dispatchSkipped(listener);
        assertEquals(Arrays.asList("request", "loaded", "loaded", "skip"), events);
    }
}
