/*
 * Declares an image encoder: canEncode and shouldEncode let callers pick it for an item or format,
 * encode writes the item to a stream, and getIdentifier names it.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.OutputStream;

public interface ImageEncoder {
    boolean canEncode(Item2 item, RotationOptions rotationOptions, ResizeOptions requestOptions);

    EncodeResult encode(Item2 item, OutputStream outputStream, RotationOptions rotationOptions, ResizeOptions requestOptions, ImageFormat cacheKey, Integer value) throws IOException;

    String getIdentifier();

    boolean shouldEncode(ImageFormat cacheKey);
}
