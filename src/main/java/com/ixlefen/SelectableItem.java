/*
 * A name paired with a selected flag, both set by the constructor.
 */
package com.ixlefen;

public class SelectableItem {
    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String name;
    public boolean selected;
}
