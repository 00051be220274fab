/*
 * A pair of callbacks that report, by index, when an item becomes selected and when it stops being
 * selected.
 */
package com.ixlefen;

public interface SelectionListener {
    void onSelected(int index);

    void onDeselected(int index);
}
