package sdk.ad.core.base.obj;

/**
 * Base of the callbacks through which loaded ads are handed over.
 */
public interface AdBaseCallback {
}
