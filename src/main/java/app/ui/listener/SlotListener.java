/*
 * Callback that receives the NativeView whose slot has changed.
 */
package app.ui.listener;

public interface SlotListener {
    void onSlotChanged(NativeView view);
}
