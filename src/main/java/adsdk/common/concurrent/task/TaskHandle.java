package adsdk.common.concurrent.task;

/**
 * A scheduled task that can still be cancelled.
 */
public class TaskHandle {
    private final Runnable canceller;

    public TaskHandle(Runnable canceller) {
        this.canceller = canceller;
    }

    public void cancel() {
        canceller.run();
    }
}
