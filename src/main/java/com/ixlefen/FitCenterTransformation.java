package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Scales a bitmap down or up, keeping its aspect ratio, until it fits inside the given size. */
public class FitCenterTransformation extends BitmapTransformation {

    public FitCenterTransformation(BitmapPool pool) {
        super(pool);
    }

    @Override
    public Bitmap transformBitmap(BitmapPool pool, Bitmap toFit, int width, int height) {
        if (toFit.getWidth() == width && toFit.getHeight() == height) {
            return toFit;
        }
        float scale = Math.min((float) width / toFit.getWidth(), (float) height / toFit.getHeight());
        int targetWidth = Math.max(1, Math.round(scale * toFit.getWidth()));
        int targetHeight = Math.max(1, Math.round(scale * toFit.getHeight()));
        if (toFit.getWidth() == targetWidth && toFit.getHeight() == targetHeight) {
            return toFit;
        }
        Bitmap.Config config = toFit.getConfig() != null ? toFit.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(targetWidth, targetHeight, config);
        if (toReuse == null) {
            toReuse = Bitmap.createBitmap(targetWidth, targetHeight, config);
        }
        Canvas canvas = new Canvas(toReuse);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        canvas.drawBitmap(toFit, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return toReuse;
    }

    @Override
    public String getId() {
        return "FitCenter.com.alimm.tanx.ui.image.glide.load.resource.bitmap";
    }
}
