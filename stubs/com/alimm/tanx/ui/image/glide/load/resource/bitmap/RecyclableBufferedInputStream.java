// Stand-in for the Tanx ad SDK's RecyclableBufferedInputStream: a BufferedInputStream over the buffer it is given.
package com.alimm.tanx.ui.image.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends BufferedInputStream {
    public RecyclableBufferedInputStream(InputStream in, byte[] buffer) {
        super(in, buffer.length);
        buf = buffer;
    }
}
