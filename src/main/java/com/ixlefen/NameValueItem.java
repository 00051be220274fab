/*
 * Plain bean holding a name and a double value with public fields and matching getters and
 * setters.
 */
package com.ixlefen;

public class NameValueItem {

    public String name;
    public double value;

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(double value) {
        this.value = value;
    }


}
