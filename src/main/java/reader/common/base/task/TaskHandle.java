package reader.common.base.task;

/**
 * Handle of a scheduled task; cancel drops it if it has not run yet.
 */
public class TaskHandle {
    private final Runnable canceller;
    public boolean cancelled = false;

    public TaskHandle(Runnable canceller) {
        this.canceller = canceller;
    }

    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        canceller.run();
    }
}
