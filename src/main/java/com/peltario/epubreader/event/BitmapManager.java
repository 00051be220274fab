package com.peltario.epubreader.event;

import android.graphics.Bitmap;

import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.view.BookView;

/**
 * Keeps the page images of the book view: previous, current and next, each drawn by the view on
 * first use at the view's size. After a turn, shift moves them one place so the page turned to
 * becomes the current one.
 */
public class BitmapManager {
    private final BookView bookView;
    private final Bitmap[] bitmaps = new Bitmap[3];
    private final boolean[] drawn = new boolean[3];
    private int width;
    private int height;

    public BitmapManager(BookView bookView) {
        this.bookView = bookView;
    }

    /** A new size drops every image. */
    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            releaseBitmap();
        }
    }

    public Bitmap getBitmap(PageIndex index) {
        int slot = index.ordinal();
        if (bitmaps[slot] == null || bitmaps[slot].isRecycled()) {
            bitmaps[slot] = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.RGB_565);
            drawn[slot] = false;
        }
        if (!drawn[slot]) {
            bookView.drawOnBitmap(bitmaps[slot], index);
            drawn[slot] = true;
        }
        return bitmaps[slot];
    }

    /** Forward makes the next page current; backward makes the previous page current. */
    public void shift(boolean forward) {
        if (forward) {
            rotate(0, 1, 2);
        } else {
            rotate(2, 1, 0);
        }
    }

    private void rotate(int out, int middle, int in) {
        Bitmap old = bitmaps[out];
        bitmaps[out] = bitmaps[middle];
        drawn[out] = drawn[middle];
        bitmaps[middle] = bitmaps[in];
        drawn[middle] = drawn[in];
        bitmaps[in] = old;
        drawn[in] = false;
    }

    /** Marks every image for redrawing. */
    public void reset() {
        drawn[0] = drawn[1] = drawn[2] = false;
    }

    public void releaseBitmap() {
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null && !bitmaps[i].isRecycled()) {
                bitmaps[i].recycle();
            }
            bitmaps[i] = null;
            drawn[i] = false;
        }
    }
}
