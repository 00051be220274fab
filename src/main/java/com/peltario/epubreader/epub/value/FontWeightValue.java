/*
 * Converts a font-weight keyword or number into a numeric weight, using 400 as the default.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class FontWeightValue extends StyleRuleValue {
    /**
     * The int is stored as given, with no range check.
     */
    public FontWeightValue(int type) {
        super("");
        weight = type;
    }

    public FontWeightValue(String valueName) {
        super(valueName);
        if (valueName.equals("normal"))
            weight = 400;
        else if (valueName.equals("bold"))
            weight = 700;
        else if (valueName.equals("bolder"))
            weight = 900;
        else if (valueName.equals("lighter"))
            weight = 200;
        else {
            // Integer text is used as is, so "600" gives 600. Text that is not an integer, such as
            // "600.5" or "heavy", and the value 0 both end as 400.
            try {
                weight = Integer.valueOf(valueName);
            } catch (NumberFormatException e) {
                weight = 0;
            }
            if (weight == 0) {
                weight = 400;
            }
        }
    }

    private int weight;

    public int getWeight() {
        return weight;
    }

}
