/*
 * Represents a CSS length as a numeric size plus a SizeUnit. There are two parsers with different
 * scaling. The String constructor divides percentages by 100 and multiplies unitless numbers by
 * 100. The static generateSizeValue keeps both as written, also maps absolute size keywords to em,
 * and returns null when the number cannot be parsed. Equality compares size and unit.
 */
package com.peltario.epubreader.epub.value;

import android.text.TextUtils;
import android.util.Log;

import com.peltario.epubreader.epub.StyleRuleValue;

public class SizeValue extends StyleRuleValue {

    public final static String TAG = "SizeValue";

    public enum SizeUnit {
        SIZE_UNIT_PIXEL,
        SIZE_UNIT_POINT,
        SIZE_UNIT_EM_100,
        SIZE_UNIT_REM_100,
        SIZE_UNIT_EX_100,
        SIZE_UNIT_PERCENT,
        SIZE_UNIT_NONE,
        SIZE_AUTO,
        SIZE_UNIT_CM
    }

    /**
     * type is a SizeUnit ordinal; codes outside 0..8 become SIZE_UNIT_PIXEL, index 0.
     */
    public SizeValue(double value, int type) {
        super("");
        size = value;
        unit = generateSizeUnit(type);
    }

    public SizeValue(double value, SizeUnit type) {
        super("");
        unit = type;
        size = value;
    }

    public SizeValue(String valueName) {
        super(valueName);
        // For null or empty text the object keeps size 0 and a null unit.
        if (TextUtils.isEmpty(valueName)) {
            return;
        }
        // Percent is the default unit, so "0" and any text ending in "normal" keep it.
        unit = SizeUnit.SIZE_UNIT_PERCENT;
        // 转换字号
        if (valueName.equals("0")) {
            size = 0;
        } else if (valueName.endsWith("%")) {
            // "50%" gives size 0.5 in percent units.
            float value = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("%")));
            size = value / 100.0F;
            Log.e("Text", "---------------size value-----" + size);
        } else if (valueName.endsWith("rem")) {
            unit = SizeUnit.SIZE_UNIT_REM_100;
            size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("rem")));
        } else if (valueName.endsWith("em")) {
            unit = SizeUnit.SIZE_UNIT_EM_100;
            size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("em")));
        } else if (valueName.endsWith("px")) {
            unit = SizeUnit.SIZE_UNIT_PIXEL;
            size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("px")));
        } else if (valueName.endsWith("pt")) {
            unit = SizeUnit.SIZE_UNIT_POINT;
            size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("pt")));
        } else if (valueName.equals("auto")) {
            // "auto" leaves size at 0.
            unit = SizeUnit.SIZE_AUTO;
        } else if (valueName.endsWith("normal")) {
            size = 100;
        } else if (valueName.endsWith("cm")) {
            unit = SizeUnit.SIZE_UNIT_CM;
            size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("cm")));
        } else {
            // Unitless text is scaled by 100, so "1.5" gives size 150 with SIZE_UNIT_NONE. Here
            // and in the suffix branches above, a number Float.valueOf cannot parse raises
            // NumberFormatException to the caller.
            unit = SizeUnit.SIZE_UNIT_NONE;
            size = Float.valueOf(valueName) * 100;
        }
    }

    private double size;
    private SizeUnit unit;
    /**
     * Lazily built copy of SizeUnit.values(), used by generateSizeUnit.
     */
    private static SizeUnit[] kinds;

    private SizeUnit generateSizeUnit(int type) {
        if (null == kinds) {
            kinds = SizeUnit.values();
        }
        if (type > kinds.length - 1 || type < 0)
            return kinds[0];
        return kinds[type];
    }

    /**
     * Returns null when the number fails to parse, or when a unitless value parses to zero. For
     * example, "0.0" returns null, whereas "0" returns a zero size in percent.
     */
    public static SizeValue generateSizeValue(String valueName) {
        SizeUnit lastUnit = SizeUnit.SIZE_UNIT_PERCENT;
        try {
            double size = 0.0;
            // Absolute keywords map to em factors, so "small" gives 0.8 em. "larger" and "smaller"
            // instead give 120 and 80 in percent.
            if (valueName.equals("xx-small")) {
                size = 0.6;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("x-small")) {
                size = 0.7;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("small")) {
                size = 0.8;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("medium")) {
                size = 1;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if ("large".equals(valueName)) {
                size = 1.2;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("x-large")) {
                size = 1.4;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("xx-large")) {
                size = 1.7;
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
            } else if (valueName.equals("larger")) {
                size = 120;
            } else if (valueName.equals("smaller")) {
                size = 80;
            } else if (valueName.equals("0")) {
                size = 0;
            } else if (valueName.endsWith("%")) {
                // Percentages keep the written number here, so "50%" gives 50, not the 0.5 the
                // String constructor stores.
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("%")));
            } else if (valueName.endsWith("rem")) {
                lastUnit = SizeUnit.SIZE_UNIT_REM_100;
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("rem")));
            } else if (valueName.endsWith("em")) {
                lastUnit = SizeUnit.SIZE_UNIT_EM_100;
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("em")));
            } else if (valueName.endsWith("px")) {
                lastUnit = SizeUnit.SIZE_UNIT_PIXEL;
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("px")));
            } else if (valueName.endsWith("pt")) {
                lastUnit = SizeUnit.SIZE_UNIT_POINT;
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("pt")));
            }else if (valueName.equals("auto")) {
                lastUnit = SizeUnit.SIZE_AUTO;
            }else if (valueName.endsWith("normal")) {
                size = 100;
            } else if (valueName.endsWith("cm")) {
                lastUnit = SizeUnit.SIZE_UNIT_CM;
                size = Float.valueOf(valueName.substring(0, valueName.lastIndexOf("cm")));
            } else {
                lastUnit = SizeUnit.SIZE_UNIT_NONE;
                // Unitless numbers are not scaled here, so "1.5" gives 1.5 with SIZE_UNIT_NONE.
                size = Float.valueOf(valueName);
                if (size == 0) {
                    return null;
                }
            }
            return new SizeValue(size, lastUnit);
        }catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (obj instanceof SizeValue) {
            SizeValue sv = (SizeValue) obj;
            // Compares the doubles exactly. A percent size of 50 from generateSizeValue and a
            // percent size of 0.5 from the String constructor are not equal.
            return (sv.size == size && sv.unit == unit);
        }

        return false;
    }

    /**
     * The stored double is narrowed to float.
     */
    public float getSize() {
        return (float) size;
    }

    public SizeUnit getUnit() {
        return unit;
    }

}
