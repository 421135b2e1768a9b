package app.reader.core.ad.response;

/**
 * An ad that a reader loader hands on.
 */
public interface AdResponse {
}
