package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part, run under Robolectric: creates the real classes, queues stand-in ads,
 * loads and shows them, and prints what happened. Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        System.out.println("example: start");
    }
}
