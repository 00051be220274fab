// Stand-in for the Tanx ad SDK's DecodeFormat: the bitmap format of its image loader (only the type is used).
package com.alimm.tanx.ui.image.glide.load;

public enum DecodeFormat {
}
