/*
 * A mutable holder for a raw ArrayList, whose getter hands back the stored list itself.
 */
package com.ixlefen;

import java.util.ArrayList;

public class ItemListHolder {
    public ArrayList items;

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }
}
