/*
 * Mutable per-item record of rects, visibility, start time and exposure flags.
 */
package com.ixlefen;

import android.graphics.Rect;

public class ItemInfo {
    public Rect globalRect;
    public Rect clipRect;
    public Rect visibleRect;

    public boolean isVisible;
    public long startTime;
    public boolean hasExposed = false;
    public boolean reported = false; // 是否已上报
}
