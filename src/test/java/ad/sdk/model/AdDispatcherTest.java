/*
 * Checks that each AdDispatcher static helper forwards to the matching callback of the listener
 * passed in, in call order: notifyStart to onAdRequest, notifyResponse to onAdLoaded and
 * dispatchSkipped to onAdSkip.
 */
package ad.sdk.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ad.sdk.AdResponse;

public class AdDispatcherTest {

    @Test
    public void handsEachEventToTheListenerGiven() {
        StringBuilder events = new StringBuilder();
        AdListener listener = new AdListener() {
            @Override
            public void onAdRequest() {
                events.append("request ");
            }

            @Override
            public void onAdLoaded(AdResponse response) {
                events.append("loaded ");
            }

            @Override
            public void onAdSkip() {
                events.append("skip");
            }
        };
        AdDispatcher.notifyStart(listener);
        // A null response still reaches onAdLoaded; this listener never reads the argument.
        AdDispatcher.notifyResponse(listener, null);
        AdDispatcher.dispatchSkipped(listener);
        assertEquals("request loaded skip", events.toString());
    }
}
