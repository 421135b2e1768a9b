/*
 * Tracks NativeView instances in two lists, kept free of duplicates by attach and addChild, plus
 * the one currently entered; entering also attaches, and removing clears a view from all three.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.NativeView;

/**
 * Tracks the attached views, their children and the one currently entered.
 */
public class ViewManager {
    public final List<NativeView> views = new ArrayList<>();
    public final List<NativeView> children = new ArrayList<>();
    public NativeView current;

    public void attach(NativeView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void enter(NativeView view) {
        attach(view);
        current = view;
    }

    public void exit(NativeView view) {
        // Clears only when the exiting view is the current one, so exiting a stale view leaves a
        // newer entry in place.
        if (current == view) {
            current = null;
        }
    }

    public void remove(NativeView view) {
        exit(view);
        views.remove(view);
        children.remove(view);
    }

    public void addChild(NativeView view) {
        if (!children.contains(view)) {
            children.add(view);
        }
    }
}
