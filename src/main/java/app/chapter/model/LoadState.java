/*
 * Source-only int constants for ad load progress: idle, loading, loaded and failed.
 */
package app.chapter.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadState {
    int IDLE = 0;
    int LOADING = 1;
    int LOADED = 2;
    int FAILED = 3;
}
