/*
 * Empty marker interface that declares no methods or constants.
 */
package app.ui.listener.item;

public interface Marker {
}
