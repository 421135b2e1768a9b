/*
 * Names the core ad object under this package, adding nothing.
 */
package ad.sdk;

public interface AdObject extends sdk.ad.core.base.obj.AdObject {
}
