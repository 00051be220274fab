/*
 * Holds a white-space setting reduced to normal or pre, built from its keyword or from a
 * WhiteSpaceType ordinal.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class WhiteSpaceValue extends StyleRuleValue {
    public enum WhiteSpaceType {
        WHITE_SPACE_TYPE_NORMAL,
        WHITE_SPACE_TYPE_PRE
    }

    public WhiteSpaceValue(int type) {
        super("");
        whiteSpaceType = generateWhiteSpaceType(type);
    }

    public WhiteSpaceValue(String valueName) {
        super(valueName);
        // Only an exact "pre" is recognised; "pre-wrap", "nowrap" and any other text give
        // WHITE_SPACE_TYPE_NORMAL.
        if (valueName.equals("pre"))
            whiteSpaceType = WhiteSpaceType.WHITE_SPACE_TYPE_PRE;
        else
            whiteSpaceType = WhiteSpaceType.WHITE_SPACE_TYPE_NORMAL;
    }

    private WhiteSpaceType whiteSpaceType;

    private static WhiteSpaceType[] whiteSpaceTypes;

    private WhiteSpaceType generateWhiteSpaceType(int type) {
        if (null == whiteSpaceTypes) {
            whiteSpaceTypes = WhiteSpaceType.values();
        }
        // Codes other than 0 and 1 fall back to index 0, WHITE_SPACE_TYPE_NORMAL.
        if (type > whiteSpaceTypes.length - 1 || type < 0)
            return whiteSpaceTypes[0];
        return whiteSpaceTypes[type];
    }

    public WhiteSpaceType getWhiteSpaceType() {
        return whiteSpaceType;
    }

}
