/*
 * Supplies the size and bitmap of an inline image element. Width and height come from the bitmap
 * once one is held, and otherwise from the size TextLoader reports for the element's style. The
 * bitmap itself is fetched lazily by its source and can be replaced through resizeBitmap.
 */
package net.nightwhistler.htmlspanner.ui;

import android.graphics.Bitmap;
import android.util.Pair;

import com.peltario.epubreader.epub.StyleConfigure;
import com.peltario.epubreader.view.TextLoader;

public class BLTextImage extends BLElement {

    private Bitmap bitmap;
    private int height;
    private int width;

    public BLTextImage(int x, int y, String text, StyleConfigure style) {
        super(x, y, text, style);

    }

    public Pair<Integer, Integer> getBitmapSize() {
        return TextLoader.getInstatnce().getBitmapSize(style);
    }

    @Override
    public int getHeight(BLAndroidPaintContext paint) {
        // The paint argument is not used, and the bitmap counts only after getSrcBitmap or
        // resizeBitmap has set it. If TextLoader also returns null, the last stored value is
        // returned, which starts at 0.
        if (bitmap != null) {
            height = bitmap.getHeight();
        }else {
            Pair<Integer, Integer> size = getBitmapSize();
            if (size != null) {
                width = size.first;
                height = size.second;
            }
        }
        return height;
    }

    public Bitmap getSrcBitmap() {
        if (bitmap == null) {
            bitmap = BLImageAndroidManager.getInstance().getBitmap(style.getSource());
        }
        return bitmap;
    }

    @Override
    public int getWidth(BLAndroidPaintContext paint) {
        if (bitmap != null) {
            width = bitmap.getWidth();
        }else {
            Pair<Integer, Integer> size = getBitmapSize();
            if (size != null) {
                width = size.first;
                height = size.second;
            }
        }
        return width;
    }

    public void resizeBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
