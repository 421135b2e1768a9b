/*
 * Callbacks for the start and finish of an ad load.
 */
package reader.ads.core.base.loader.listener;

public interface LoadListener {
    void onStart();

    void onFinish();
}
