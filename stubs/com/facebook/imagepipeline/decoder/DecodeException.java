// Stand-in for Fresco DecodeException (Fresco is not run here: it needs its native libraries): an image that could not be decoded.
package com.facebook.imagepipeline.decoder;

public class DecodeException extends RuntimeException {
    public DecodeException(String message, Object encodedImage) {
        super(message);
    }

}
