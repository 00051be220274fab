package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.ByteArrayOutputStream;

/**
 * Makes a blank JPEG image of a given size in a pooled buffer, for decoders that can only make
 * bitmaps by decoding.
 */
public class ComponentStore {
    public final PooledByteBufferFactory pooledByteBufferFactory;

    public ComponentStore(PooledByteBufferFactory pooledByteBufferFactory) {
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }

    public CloseableReference<PooledByteBuffer> generate(int width, int height) {
        Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        blank.eraseColor(Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.JPEG, 100, out);
        blank.recycle();
        return CloseableReference.of(pooledByteBufferFactory.wrapBytes(out.toByteArray()));
    }
}
