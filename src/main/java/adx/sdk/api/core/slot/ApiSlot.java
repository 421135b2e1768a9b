/*
 * Declares an empty class with no fields or methods of its own.
 */
package adx.sdk.api.core.slot;

public class ApiSlot {
}
