/*
 * Schedules one-shot delayed tasks either on the main looper or on a shared two-thread background
 * pool, returning a TaskHandle whose cancel removes the pending task; post does the same as
 * schedule.
 */
package reader.common.base.task;

import android.os.Handler;
import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    private static final ScheduledExecutorService BACKGROUND = Executors.newScheduledThreadPool(2);

    /**
     * Runs the task once after delayMillis, on the main thread for Dispatcher.MAIN and on a
     * background thread otherwise.
     */
    public static TaskHandle schedule(Dispatcher dispatcher, Runnable task, long delayMillis) {
        if (dispatcher == Dispatcher.MAIN) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(task, delayMillis);
            // Each call makes its own Handler on the main looper, so removeCallbacks drops only
            // this task.
            return new TaskHandle(() -> handler.removeCallbacks(task));
        }
        ScheduledFuture<?> future = BACKGROUND.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        // cancel(false) lets a task that is already running finish.
        return new TaskHandle(() -> future.cancel(false));
    }

    public static TaskHandle post(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return schedule(dispatcher, task, delayMillis);
    }
}
