/*
 * Static lookup of ad card colours by reading skin index 0 to 6, each entry built once when the
 * class loads by parsing five hex strings into a ThemeColors.
 */
package com.evveza.ad.partner.base.theme;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import sdk.ad.core.view.screen.theme.color.ThemeColors;

/**
 * Ad card colours by reading skin; skins 3 and 6 are the dark ones.
 */
public class ReadThemeMacro {
    /**
     * Public and mutable; a skin index outside 0 to 6 has no entry, so get returns null.
     */
    public static final Map<Integer, ThemeColors> colorMap = new HashMap<>();

    static {
        colorMap.put(0, colors("#FFFFFF", "#222222", "#888888", "#FFFFFF", "#F5533D"));
        colorMap.put(1, colors("#E3EDCD", "#1E2B14", "#6B7A5E", "#FFFFFF", "#5C9A3A"));
        colorMap.put(2, colors("#F5EBD3", "#3A2E1C", "#8C7B5E", "#FFFFFF", "#C8893B"));
        colorMap.put(3, colors("#2B2424", "#E7BCBD", "#9E8485", "#2B2424", "#E7BCBD"));
        colorMap.put(4, colors("#DCE8F5", "#17263A", "#5E7089", "#FFFFFF", "#3A78C8"));
        colorMap.put(5, colors("#F2D9DC", "#3A1C20", "#8C5E64", "#FFFFFF", "#C83A4F"));
        colorMap.put(6, colors("#1A1A1A", "#8A8A8A", "#5A5A5A", "#1A1A1A", "#735D5E"));
    }

    /**
     * Passes the parsed colours to ThemeColors in parameter order; a malformed string makes
     * Color.parseColor throw while the class initializes.
     */
    private static ThemeColors colors(String background, String primary, String secondary, String buttonText, String button) {
        return new ThemeColors(Color.parseColor(background), Color.parseColor(primary), Color.parseColor(secondary),
                Color.parseColor(buttonText), Color.parseColor(button));
    }
}
