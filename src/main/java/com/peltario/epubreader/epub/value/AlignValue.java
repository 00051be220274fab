/*
 * Turns a CSS alignment keyword or an ordinal code into one AlignType that covers both horizontal
 * and vertical alignment. A custom vertical alignment is kept only when
 * SizeValue.generateSizeValue can parse a length; otherwise both constructors fall back to left.
 * So a custom type always comes with a non-null sizeValue.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class AlignValue extends StyleRuleValue {
    public enum AlignType {
        ALIGN_TYPE_LEFT,
        ALIGN_TYPE_RIGHT,
        ALIGN_TYPE_CENTER,
        ALIGN_TYPE_JUSTIFY,
        ALIGN_TYPE_VERTICAL_BASELINE,
        ALIGN_TYPE_VERTICAL_SUB,
        ALIGN_TYPE_VERTICAL_SUPER,
        ALIGN_TYPE_VERTICAL_TOP,
        ALIGN_TYPE_VERTICAL_TEXT_TOP,
        ALIGN_TYPE_VERTICAL_MIDDLE,
        ALIGN_TYPE_VERTICAL_BOTTOM,
        ALIGN_TYPE_VERTICAL_TEXT_BOTTOM,
        ALIGN_TYPE_VERTICAL_CUSTOM,
    }

    /**
     * Cache of AlignType.values(), filled on the first call to generateAlignType, because values()
     * returns a new array on each call.
     */
    private static AlignType[] alignTypes;

    /**
     * type is an AlignType ordinal. Only the custom ordinal, 12, reads value, which is then parsed
     * as a length.
     */
    public AlignValue(int type, String value) {
        super("");
        align = generateAlignType(type);
        if (align == AlignType.ALIGN_TYPE_VERTICAL_CUSTOM) {
            sizeValue = SizeValue.generateSizeValue(value);
            if (sizeValue ==null) {
                align = AlignType.ALIGN_TYPE_LEFT;
            }
        }
    }

    public AlignValue(String valueName) {
        super(valueName);

        // Keywords are matched exactly and case-sensitively. So "Center" or " left" falls through
        // to the length branch, fails to parse and ends as left.
        if (valueName.equals("left"))
            align = AlignType.ALIGN_TYPE_LEFT;
        else if (valueName.equals("right"))
            align = AlignType.ALIGN_TYPE_RIGHT;
        else if (valueName.equals("center"))
            align = AlignType.ALIGN_TYPE_CENTER;
        else if (valueName.equals("justify"))
            align = AlignType.ALIGN_TYPE_JUSTIFY;
        else if (valueName.equals("baseline"))
            align = AlignType.ALIGN_TYPE_VERTICAL_BASELINE;
        else if (valueName.equals("sub"))
            align = AlignType.ALIGN_TYPE_VERTICAL_SUB;
        else if (valueName.equals("super"))
            align = AlignType.ALIGN_TYPE_VERTICAL_SUPER;
        else if (valueName.equals("top"))
            align = AlignType.ALIGN_TYPE_VERTICAL_TOP;
        else if (valueName.equals("text-top"))
            align = AlignType.ALIGN_TYPE_VERTICAL_TEXT_TOP;
        else if (valueName.equals("middle"))
            align = AlignType.ALIGN_TYPE_VERTICAL_MIDDLE;
        else if (valueName.equals("bottom"))
            align = AlignType.ALIGN_TYPE_VERTICAL_BOTTOM;
        else if (valueName.equals("text-bottom"))
            align = AlignType.ALIGN_TYPE_VERTICAL_TEXT_BOTTOM;
        else {
            // Any other text is tried as a length. "-2px" yields a custom alignment with
            // SizeValue(-2, pixel), while "foo" makes generateSizeValue return null and the
            // alignment becomes left.
            align = AlignType.ALIGN_TYPE_VERTICAL_CUSTOM;
            sizeValue = SizeValue.generateSizeValue(valueName);
            if (sizeValue ==null) {
                align = AlignType.ALIGN_TYPE_LEFT;
            }
        }
    }

    private SizeValue sizeValue;
    private AlignType align;

    private AlignType generateAlignType(int type) {
        if (null == alignTypes) {
            alignTypes = AlignType.values();
        }
        // Out-of-range codes such as -1 or 13 map to index 0, ALIGN_TYPE_LEFT.
        if (type > alignTypes.length - 1 || type < 0)
            return alignTypes[0];
        return alignTypes[type];
    }

    public AlignType getAlignType() {
        return align;
    }
}
