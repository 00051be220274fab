// Stand-in for the Tanx ad SDK's DiskCacheStrategy: the disk cache modes of its image loader.
package com.alimm.tanx.ui.image.glide.load.engine;

public enum DiskCacheStrategy {
    NONE
}
