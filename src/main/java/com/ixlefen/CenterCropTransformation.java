/*
 * Center-crops a bitmap to the requested output size, drawing into a bitmap taken from the pool
 * and handing back the pooled bitmap when the crop did not use it.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class CenterCropTransformation extends BitmapTransformation {

    public CenterCropTransformation(BitmapPool pool) {
        super(pool);
    }

    @Override
    public Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform,
                                  int outWidth, int outHeight) {
        Bitmap.Config bitmapConfig = toTransform.getConfig() != null ? toTransform.getConfig() :
                Bitmap.Config.ARGB_8888;
        Bitmap imageBmp = pool.get(outWidth, outHeight, bitmapConfig);
        Bitmap transformedBmp = ImageTransforms.centerCrop(imageBmp, toTransform, outWidth, outHeight);
        // When the crop did not draw into the pooled bitmap, that bitmap goes back to the pool, or
        // is recycled if the pool refuses it.
        if (imageBmp != null && imageBmp != transformedBmp && !pool.put(imageBmp)) {
            imageBmp.recycle();
        }
        return transformedBmp;
    }

    @Override
    public String getId() {
        return "CenterCrop.com.alimm.tanx.ui.image.glide.load.resource.bitmap";
    }
}
