// Stand-in for the Tanx ad SDK: ImageHeaderParser.
package com.alimm.tanx.ui.image.glide.load.resource.bitmap;

public class ImageHeaderParser {
}
