// Stand-in for the Tanx ad SDK: RecyclableBufferedInputStream.
package com.alimm.tanx.ui.image.glide.load.resource.bitmap;

public class RecyclableBufferedInputStream {
}
