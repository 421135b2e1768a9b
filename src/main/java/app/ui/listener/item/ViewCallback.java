/*
 * Callback contract: onAttach receives the attached NativeView, and onDetach takes no argument.
 */
package app.ui.listener.item;

import app.ui.listener.NativeView;

public interface ViewCallback {
    void onAttach(NativeView view);
    void onDetach();
}
