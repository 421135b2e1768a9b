/*
 * Slot carries one layout int; SlotBuilder's chained setter and build copy it into a new Slot, so
 * one builder can produce several slots.
 */
package app.ui.panel;

/**
 * 槽位.定义一个槽位的组成部分.
 */
public class Slot {
    public int layout;

    public static class SlotBuilder {
        public int layout;

        public Slot build() {
            Slot spec = new Slot();
            spec.layout = this.layout;
            return spec;
        }
        public SlotBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }
    }
}
