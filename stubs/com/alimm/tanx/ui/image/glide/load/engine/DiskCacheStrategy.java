// Stand-in for the Tanx ad SDK: DiskCacheStrategy.
package com.alimm.tanx.ui.image.glide.load.engine;

public class DiskCacheStrategy {
}
