/*
 * Mutable record for one line of laid-out items: its index, first and last item positions, flags,
 * main and cross sizes, and item list.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.List;

public class FlexLine {
    public int lineIndex;
    public int firstIndex = 0;
    public int lastIndex = 0;
    public int[] childIndices = null;
    public int lineFlags;
    public List<LineItem> items = new ArrayList<>();
    public int mainSize;
    public int crossSize;
    /**
     * Starts at -1, while the other int fields start at 0.
     */
    public int flexIndex = -1;

    public int getLastIndex() {
        return lastIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public boolean isLast;
    public int itemStart;
    public int itemEnd;
    public LineItem firstItem;
}
