package com.ixlefen;

import android.graphics.Bitmap;

import java.io.OutputStream;

/** Writes a bitmap to the cache: PNG when it has alpha, else JPEG at quality 90. */
public class BitmapEncoder implements ResultDataSource<Bitmap> {

    @Override
    public boolean encode(Resource<Bitmap> resource, OutputStream os) {
        Bitmap bitmap = resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return bitmap.compress(format, 90, os);
    }

    @Override
    public String getId() {
        return "BitmapEncoder.com.alimm.tanx.ui.image.glide.load.resource.bitmap";
    }
}
