/*
 * Sizes every subclass's list from one shared static table.
 */
package com.ixlefen;

public abstract class FixedCountAdapter extends BaseList {
    @Override
    public int getCount() {
        return ItemTable.items.length;
    }
}
