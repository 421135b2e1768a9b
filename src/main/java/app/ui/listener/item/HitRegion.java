/*
 * Pairs an int type with a rectangle built from four edges, for hitTest lookups.
 */
package app.ui.listener.item;

import android.graphics.RectF;

public class HitRegion {
    public int type;
    public RectF rect;

    public HitRegion(int type, float left, float top, float right, float bottom) {
        this.type = type;
        rect = new RectF(left, top, right, bottom);
    }
}
