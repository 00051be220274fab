/*
 * A refresh event that carries an optional name, returned as an empty string when unset, and a
 * counter that starts at zero.
 */
package com.ixlefen;

public class MonthlyBookRefreshEvent {
    public String name;
    public int counter = 0;

    public String getName() {
        return name == null ? "" : name;
    }

    public MonthlyBookRefreshEvent(){

    }

    public MonthlyBookRefreshEvent(String str) {
        name = str;
    }
}
