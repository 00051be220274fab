/*
 * Captures a view's drawing cache as a bitmap, and resizes a bitmap to an exact width and height
 * with filtering on.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * Bitmap相关工具类
 */
public class BitmapUtils2 {
    /**
     * view转bitmap
     */
    public static Bitmap getViewBitmap(View shareView) {
        // The returned bitmap is the view's own drawing cache, built here.
        shareView.buildDrawingCache();
        return shareView.getDrawingCache();
    }

    /**
     * 缩放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap originBitmap, int newWidth, int newHeight) {
        if (originBitmap == null || newWidth <= 0 || newHeight <= 0) {
            return null;
        }

        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 scaled to
        // 100x100 gives factors 0.5 and 1.0.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);

        return newBitmap;
    }
}
