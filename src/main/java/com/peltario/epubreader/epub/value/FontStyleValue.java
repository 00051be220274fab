/*
 * Holds a font style (normal, italic or oblique) read from its keyword or from a FontStyle
 * ordinal, with normal as the fallback.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class FontStyleValue extends StyleRuleValue {
    public enum FontStyle {
        FONT_STYLE_NORMAL,
        FONT_STYLE_ITALIC,
        FONT_STYLE_OBLIQUE,
    }

    public FontStyleValue(int type) {
        super("");
        fontStyle = generateFontStyle(type);
    }

    public FontStyleValue(String valueName) {
        super(valueName);
        // Only exact matches count, so "Italic" or "oblique 10deg" falls to FONT_STYLE_NORMAL.
        if (valueName.equals("italic"))
            fontStyle = FontStyle.FONT_STYLE_ITALIC;
        else if (valueName.equals("oblique"))
            fontStyle = FontStyle.FONT_STYLE_OBLIQUE;
        else
            fontStyle = FontStyle.FONT_STYLE_NORMAL;
    }

    private FontStyle fontStyle;
    private static FontStyle[] fontStyles;

    private FontStyle generateFontStyle(int type) {
        if (null == fontStyles) {
            fontStyles = FontStyle.values();
        }
        // Codes outside 0..2 give index 0, FONT_STYLE_NORMAL.
        if (type > fontStyles.length - 1 || type < 0)
            return fontStyles[0];
        return fontStyles[type];
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }
}
