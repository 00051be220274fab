/*
 * Holds a background-repeat setting, built from its keyword or from a RepeatType ordinal. Any
 * unknown keyword or out-of-range ordinal gives REPEAT_TYPE_REPEAT.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class BGRepeatValue extends StyleRuleValue {
    public enum RepeatType {
        REPEAT_TYPE_REPEAT,
        REPEAT_TYPE_REPEAT_X,
        REPEAT_TYPE_REPEAT_Y,
        REPEAT_TYPE_NO_REPEAT,
    }

    public BGRepeatValue(int type) {
        super("");
        repeatType = generateRepeatType(type);
    }

    public BGRepeatValue(String valueName) {
        super(valueName);
        // Plain "repeat" has no branch of its own; it lands in the final else together with every
        // unmatched text.
        if (valueName.equals("repeat-x"))
            repeatType = RepeatType.REPEAT_TYPE_REPEAT_X;
        else if (valueName.equals("repeat-y"))
            repeatType = RepeatType.REPEAT_TYPE_REPEAT_Y;
        else if (valueName.equals("no-repeat"))
            repeatType = RepeatType.REPEAT_TYPE_NO_REPEAT;
        else
            repeatType = RepeatType.REPEAT_TYPE_REPEAT;
    }

    private RepeatType repeatType;
    
    private static RepeatType[] repeatTypes;

    private RepeatType generateRepeatType(int type) {
        if (null == repeatTypes) {
            repeatTypes = RepeatType.values();
        }
        // Ordinals outside 0..3 fall back to index 0, REPEAT_TYPE_REPEAT.
        if (type > repeatTypes.length - 1 || type < 0)
            return repeatTypes[0];
        return repeatTypes[type];
    }

    public RepeatType getRepeatType() {
        return repeatType;
    }
}
