package app.ads.pool;

/**
 * Pool actions whose ad leaves the pool unserved and is released: 5 trimmed, 7 under floor.
 */
public final class PoolActionPolicy {

    private PoolActionPolicy() {
    }

    public static boolean shouldReport(int poolAct) {
        return poolAct == 5 || poolAct == 7;
    }
}
