/*
 * Immutable holder of five colour ints for an ad card, set once in the constructor. All parameters
 * are plain ints, so swapping two of them still compiles.
 */
package sdk.ad.core.view.screen.theme.color;

/**
 * Colours of one reading skin for an ad card.
 */
public class ThemeColors {
    public final int background;
    public final int primaryColor;
    public final int secondaryColor;
    public final int buttonTextColor;
    public final int buttonColor;

    public ThemeColors(int background, int primaryColor, int secondaryColor, int buttonTextColor, int buttonColor) {
        this.background = background;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonColor = buttonColor;
    }
}
