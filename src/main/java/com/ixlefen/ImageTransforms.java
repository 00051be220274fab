package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap transforms of the image loader.
 */
public final class ImageTransforms {

    /**
     * Scales toCrop to fill width x height and cuts off what sticks out, centred. Draws into
     * recycled when it is given, else into a new bitmap; a bitmap already of that size is returned
     * as it is.
     */
    public static Bitmap centerCrop(Bitmap recycled, Bitmap toCrop, int width, int height) {
        if (toCrop == null) {
            return null;
        }
        if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            return toCrop;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / toCrop.getHeight();
            dx = (width - toCrop.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / toCrop.getWidth();
            dy = (height - toCrop.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap result = recycled != null ? recycled
                : Bitmap.createBitmap(width, height, toCrop.getConfig() != null ? toCrop.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toCrop.hasAlpha());
        new Canvas(result).drawBitmap(toCrop, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
