// Stand-in for Fresco DecodeException (Fresco is not run here: it needs its native libraries): an image that could not be decoded.
package com.facebook.imagepipeline.decoder;

public class DecodeException extends RuntimeException {
    private final Object encodedImage;

    public DecodeException(String message, Object encodedImage) {
        super(message);
        this.encodedImage = encodedImage;
    }

    public Object getEncodedImage() {
        return encodedImage;
    }
}
