// Stand-in for the Tanx ad SDK's Priority: the load priority of its image loader (only the type is used).
package com.alimm.tanx.ui.image.glide;

public enum Priority {
}
