/*
 * Wraps a BitmapResource. Its size is the raw byte count plus the bitmap's byte size, and
 * recycling stops the resource and then releases it.
 */
package com.ixlefen;

public class SizedResource extends ResourceWrapper<BitmapResource> {

    public SizedResource(BitmapResource bitmapResource) {
        super(bitmapResource);
    }

    @Override
    public int getSize() {
        return this.data.getBytes().length + BitmapUtils4.getBitmapByteSize(this.data.getBitmap());
    }

    @Override
    public void recycle() {
        this.data.stop();
        this.data.release();
    }
}
