/*
 * execute is schedule with no delay. schedule posts to the main looper for Dispatcher.MAIN and to
 * a two-thread scheduled pool for any other dispatcher. It returns a TaskHandle whose cancel
 * removes or cancels that pending run.
 */
package adsdk.common.concurrent.task;

import android.os.Handler;
import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on the main thread for {@link Dispatcher#MAIN}, else on a shared background pool.
 */
public final class ExecutorUtils {
    /**
     * Daemon threads do not keep the process alive; with two threads, a third ready task waits
     * until one is free.
     */
    private static final ScheduledExecutorService BACKGROUND = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "adsdk-task");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorUtils() {
    }

    public static void execute(Dispatcher dispatcher, Runnable task) {
        schedule(dispatcher, task, 0);
    }

    public static TaskHandle schedule(Dispatcher dispatcher, Runnable task, long delayMillis) {
        if (dispatcher == Dispatcher.MAIN) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(task, delayMillis);
            return new TaskHandle(() -> handler.removeCallbacks(task));
        }
        ScheduledFuture<?> future = BACKGROUND.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        // cancel(false) stops a pending run but lets a run already in progress finish.
        return new TaskHandle(() -> future.cancel(false));
    }
}
