// Stand-in for the Tanx ad SDK: Priority.
package com.alimm.tanx.ui.image.glide;

public enum Priority {
}
