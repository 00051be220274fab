package com.ixlefen;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/** The frames of one GIF, decoded one at a time into bitmaps from the given callback. */
public class GifFrameSource implements GifFrameSequence {
    public final StandardGifDecoder decoder;
    public final GifHeader header;
    public final byte[] data;

    public GifFrameSource(final GifFrameSequence.BitmapCallback bitmapCallback, GifHeader header, byte[] data) {
        this.header = header;
        this.data = data;
        this.decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                Bitmap bitmap = bitmapCallback.obtain(width, height, config);
                return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
                bitmapCallback.release(bitmap);
            }

            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(byte[] bytes) {
            }

            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(int[] array) {
            }
        });
        decoder.setData(header, data);
    }

    @Override
    public Bitmap getNextFrame() {
        return decoder.getNextFrame();
    }

    @Override
    public int getIdentifier() {
        return System.identityHashCode(this) * 31 + decoder.getCurrentFrameIndex();
    }

    @Override
    public int getDelay() {
        return decoder.getNextDelay();
    }

    @Override
    public void advance() {
        decoder.advance();
    }

    @Override
    public int getNextIndex() {
        return decoder.getCurrentFrameIndex();
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }
}
