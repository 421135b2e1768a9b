/*
 * Minimal response contract: an ad that can be marked as shown.
 */
package sdk.ad.core.base.response;

public interface AdResponse {

    void markShown();
}
