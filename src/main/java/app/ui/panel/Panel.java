/*
 * Holds a sequence number and a label; PanelBuilder collects both through chained setters, and
 * build copies them into a new Panel, so later setter calls do not change panels already built.
 */
package app.ui.panel;

public class Panel {

    public int sequence;
    public String label;

    public static class PanelBuilder {

        public int sequence;
        public String label;

        public Panel build(){
            Panel spec = new Panel();
            spec.sequence = this.sequence;
            spec.label = this.label;
            return spec;
        }

        public PanelBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
        public PanelBuilder setSequence(int sequence) {
            this.sequence = sequence;return this;
        }
    }
}
