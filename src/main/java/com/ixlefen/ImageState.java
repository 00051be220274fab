/*
 * Mutable state for one image: position, an accumulated offset, a type, an index and a bitmap,
 * starting at index -1 and type 1.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class ImageState {

    public int index = -1;
    public int type = 1;
    public int x;
    public int y;
    public int offset;
    public Bitmap bitmap;

    public ImageState() {
    }

    /**
     * Each add method stores and returns the new total, for example offset 5 plus delta -2 gives
     * 3; int overflow wraps.
     */
    public int addOffset(int delta) {
        int sum = this.offset + delta;
        this.offset = sum;
        return sum;
    }

    public int addX(int delta) {
        int sum = this.x + delta;
        this.x = sum;
        return sum;
    }

    public int addY(int delta) {
        int sum = this.y + delta;
        this.y = sum;
        return sum;
    }

    public int getType() {
        return this.type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // Changing the type resets the accumulated offset
    public void setType(int type) {
        if (this.type != type) {
            this.offset = 0;
        }
        this.type = type;
    }

    public ImageState(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
