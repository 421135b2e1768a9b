/*
 * Runs a task on the kind of thread a Dispatcher names. MAIN posts to the main looper, IO uses a
 * shared cached pool, and anything else goes to one single worker thread. Tasks on that worker run
 * one at a time in the order they were submitted.
 */
package sdk.task.core.util;

import android.os.Handler;
import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    public static void execute(Dispatcher dispatcher, Runnable task) {
        switch (dispatcher) {
            case MAIN:
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(task);
                break;
            case IO:
                IO.execute(task);
                break;
            // Any dispatcher other than MAIN or IO lands here, so those tasks never run in
            // parallel with each other.
            default:
                BACKGROUND.execute(task);
                break;
        }
    }
}
