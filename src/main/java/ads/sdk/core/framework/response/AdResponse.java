/*
 * A served ad reduced to one action: expose.
 */
package ads.sdk.core.framework.response;

public interface AdResponse {

    void expose();
}
