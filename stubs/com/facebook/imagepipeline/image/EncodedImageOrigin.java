// Stand-in for Fresco EncodedImageOrigin (Fresco is not run here: it needs its native libraries): where encoded bytes came from.
package com.facebook.imagepipeline.image;

public enum EncodedImageOrigin {
    UNKNOWN,
    NETWORK,
    DISK,
    MEMORY_ENCODED
}
