package com.ixlefen;

/**
 * Receives long-press and selection events for an item holder at an int index.
 */
public interface ItemEventListener {
    void onItemLongPressed(ItemHolder itemHolder, int i);

    void onItemSelected(ItemHolder itemHolder, int i);
}
