/*
 * Keeps the raw style value text unchanged and returns it from getValue.
 */
package com.peltario.epubreader.epub.value;

import com.peltario.epubreader.epub.StyleRuleValue;

public class StringValue extends StyleRuleValue {
    public StringValue(String valueName) {
        super(valueName);
        value = valueName;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
