/*
 * Holds a text-decoration setting from either its keyword or a DecorationType ordinal. Unknown
 * keywords and out-of-range codes default to DECORATION_TYPE_NONE.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class DecorationValue extends StyleRuleValue {
    public enum DecorationType {
        DECORATION_TYPE_NONE,
        DECORATION_TYPE_UNDERLINE,
        DECORATION_TYPE_OVERLINE,
        DECORATION_TYPE_LINE_THROUGH,
        DECORATION_TYPE_BLINK
    }

    public DecorationValue(int type) {
        super("");
        this.type = generateDecorationValue(type);
    }

    public DecorationValue(String valueName) {
        super(valueName);
        // Only a single exact keyword is recognised. A list such as "underline overline" matches
        // no branch and becomes NONE.
        if (valueName.equals("underline"))
            type = DecorationType.DECORATION_TYPE_UNDERLINE;
        else if (valueName.equals("overline"))
            type = DecorationType.DECORATION_TYPE_OVERLINE;
        else if (valueName.equals("line-through"))
            type = DecorationType.DECORATION_TYPE_LINE_THROUGH;
        else if (valueName.equals("blink"))
            type = DecorationType.DECORATION_TYPE_BLINK;
        else
            type = DecorationType.DECORATION_TYPE_NONE;
    }

    private DecorationType type;

    /**
     * Cache of DecorationType.values(), created on the first ordinal lookup.
     */
    private static DecorationType[] decorationTypes;
    
    private DecorationType generateDecorationValue(int type) {
        if (null == decorationTypes) {
            decorationTypes = DecorationType.values();
        }
        // Codes outside 0..4 fall back to index 0, DECORATION_TYPE_NONE; a valid code such as 2
        // gives OVERLINE.
        if (type > decorationTypes.length - 1 || type < 0)
            return decorationTypes[0];
        return decorationTypes[type];
    }

    public DecorationType getType() {
        return type;
    }

}
