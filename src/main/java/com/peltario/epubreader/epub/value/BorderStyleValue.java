/*
 * Holds a border style parsed from a keyword or from a BorderStyleType ordinal, with NONE as the
 * fallback for unknown text and out-of-range codes. Two instances are equal when their style types
 * match, whatever text they were built from.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class BorderStyleValue extends StyleRuleValue {
    public enum BorderStyleType {
        BORDER_STYLE_TYPE_NONE,
        BORDER_STYLE_TYPE_DOTTED,
        BORDER_STYLE_TYPE_DASHED,
        BORDER_STYLE_TYPE_SOLID,
        BORDER_STYLE_TYPE_DOUBLE,
    }

    public BorderStyleValue(int type) {
        super("");
        borderStyleType = generateBorderStyleType(type);
    }

    public BorderStyleValue(String valueName) {
        super(valueName);
        // Matching is exact and case-sensitive, so "none", "Solid" and an unlisted style such as
        // "groove" all give NONE.
        if (valueName.equals("dotted"))
            borderStyleType = BorderStyleType.BORDER_STYLE_TYPE_DOTTED;
        else if (valueName.equals("dashed"))
            borderStyleType = BorderStyleType.BORDER_STYLE_TYPE_DASHED;
        else if (valueName.equals("solid"))
            borderStyleType = BorderStyleType.BORDER_STYLE_TYPE_SOLID;
        else if (valueName.equals("double"))
            borderStyleType = BorderStyleType.BORDER_STYLE_TYPE_DOUBLE;
        else
            borderStyleType = BorderStyleType.BORDER_STYLE_TYPE_NONE;
    }

    private BorderStyleType borderStyleType;
    
    /**
     * Lazily filled copy of BorderStyleType.values(), shared by all instances.
     */
    private static BorderStyleType[] borderStyleTypes;

    private BorderStyleType generateBorderStyleType(int type) {
        if (null == borderStyleTypes) {
            borderStyleTypes = BorderStyleType.values();
        }
        // Codes outside 0..4 return index 0, BORDER_STYLE_TYPE_NONE.
        if (type > borderStyleTypes.length - 1 || type < 0)
            return borderStyleTypes[0];
        return borderStyleTypes[type];
    }

    public BorderStyleType getBorderStyleType() {
        return borderStyleType;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        // Only the type is compared, so new BorderStyleValue("solid") equals new
        // BorderStyleValue(3), since both hold SOLID.
        if(obj instanceof BorderStyleValue)
            return ((BorderStyleValue)obj).getBorderStyleType() == borderStyleType ? true : false;
        
        return false;
    }
}
