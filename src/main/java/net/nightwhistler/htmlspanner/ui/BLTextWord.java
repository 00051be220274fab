/*
 * Measures a text element: a stored width or height other than the -1 sentinel is returned as is,
 * and -1 means the given paint context measures the text.
 */
package net.nightwhistler.htmlspanner.ui;

import com.peltario.epubreader.epub.StyleConfigure;

public class BLTextWord extends BLElement {
    public BLTextWord(int x, int y, String text, StyleConfigure style) {
        super(x, y, text, style);
    }

    @Override
    public int getHeight(BLAndroidPaintContext paint) {

        if (height != -1) {
            return height;
        }
        return paint.getStringHeightInternal();
    }

    @Override
    public int getWidth(BLAndroidPaintContext paint) {
        if (width != -1) {
            return width;
        }
        return paint.getWidthInternal(text);
    }
}
