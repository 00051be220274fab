/*
 * Holds a display setting reduced to block, none or inline, built from its keyword or from a
 * DisplayType ordinal.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class DisplayValue extends StyleRuleValue {
    public enum DisplayType {
        DISPLAY_TYPE_BLOCK,
        DISPLAY_TYPE_NONE,
        DISPLAY_TYPE_IN_LINE
    }

    /**
     * Ordinals follow the enum order: 0 is block, 1 is none, 2 is inline.
     */
    public DisplayValue(int type) {
        super("");
        displayType = generateDisplay(type);
    }

    public DisplayValue(String valueName) {
        super(valueName);
        // Only "none" and the exact texts "inline" and "in-line" are recognised. Every other value displays as a
        // block.
        if (valueName.equals("none"))
            displayType = DisplayType.DISPLAY_TYPE_NONE;
        else if (valueName.equals("inline") || valueName.equals("in-line"))
            displayType = DisplayType.DISPLAY_TYPE_IN_LINE;
        else
            displayType = DisplayType.DISPLAY_TYPE_BLOCK;
    }

    private DisplayType displayType;

    private static DisplayType[] displayTypes;
    private DisplayType generateDisplay(int type) {
        if (null == displayTypes) {
            displayTypes = DisplayType.values();
        }
        // Any code outside 0..2 returns index 0, so an unknown code displays as a block.
        if (type > displayTypes.length - 1 || type < 0)
            return displayTypes[0];
        return displayTypes[type];
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

}
