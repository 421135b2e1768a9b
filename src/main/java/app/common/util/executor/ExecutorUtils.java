/*
 * Runs a task on the given dispatcher after delayMillis by handing it to another scheduler.
 */
package app.common.util.executor;

import com.lrz.coroutine.Dispatcher;

public final class ExecutorUtils {
    public static void postDelayed(Dispatcher dispatcher, Runnable task, long delayMillis) {
        reader.common.base.task.ExecutorUtils.schedule(dispatcher, task, delayMillis);
    }
}
