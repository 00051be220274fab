/*
 * Carries a packed int color and a transparency flag for a style rule.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class ColorValue extends StyleRuleValue {
    private boolean isTransparent = false;
    private int color = 0;

    public ColorValue(int c, boolean isTrans) {
        super("");
        color = c;
        isTransparent = isTrans;
    }

    /**
     * No parsing happens here, so a value built from text keeps color 0 and is not transparent.
     */
    public ColorValue(String valueName) {
        super(valueName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (obj instanceof ColorValue) {
            ColorValue cv = (ColorValue) obj;
            // Equality requires both the color int and the transparency flag to match.
            return (cv.getColor() == color && cv.isTransparent == isTransparent);
        }

        return false;
    }

    public int getColor() {
        return color;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

}
