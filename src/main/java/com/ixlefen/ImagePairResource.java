/*
 * Wraps an ImageResource as a Resource: it reports the wrapped object's size and, on recycle,
 * recycles its bitmap and GIF parts where present.
 */
package com.ixlefen;

import java.util.Objects;

public class ImagePairResource implements Resource<ImageResource> {
    public final ImageResource value;

    public ImagePairResource(ImageResource imageResource) {
        // A null argument fails at construction with a NullPointerException carrying this message.
        this.value = Objects.requireNonNull(imageResource, "Data must not be null");
    }

    @Override
    public ImageResource get() {
        return this.value;
    }

    @Override
    public int getSize() {
        return this.value.getSize();
    }

    @Override
    public void recycle() {
        // The two parts are checked separately, so one may be null without stopping the other from
        // being recycled.
        Resource bitmapResource = this.value.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }
        Resource gifResource = this.value.getGifResource();
        if (gifResource != null) {
            gifResource.recycle();
        }
    }
}
