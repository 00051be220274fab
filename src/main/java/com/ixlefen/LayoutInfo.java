package com.ixlefen;

import android.graphics.Rect;

import java.util.List;

/**
 * Plain data holder. Its fields are public and set directly, with no checks.
 */
public class LayoutInfo {

    public Rect bounds;
    public long startTime;
    public long endTime;
    public List<ItemInfo> items;
    /** The number of characters on the line, from startTime. */
    public long count;

}
