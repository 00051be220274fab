// Stand-in for the Tanx ad SDK's ImageHeaderParser: tells a GIF by its first bytes.
package com.alimm.tanx.ui.image.glide.load.resource.bitmap;

import java.io.IOException;
import java.io.InputStream;

public class ImageHeaderParser {
    private final InputStream in;

    public ImageHeaderParser(InputStream in) {
        this.in = in;
    }

    public ImageType getType() throws IOException {
        return in.read() == 'G' && in.read() == 'I' && in.read() == 'F' ? ImageType.GIF : ImageType.UNKNOWN;
    }

    public enum ImageType {
        GIF,
        UNKNOWN
    }
}
