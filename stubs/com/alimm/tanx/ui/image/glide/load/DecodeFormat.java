// Stand-in for the Tanx ad SDK: DecodeFormat.
package com.alimm.tanx.ui.image.glide.load;

public enum DecodeFormat {
}
