// Stand-in for the Tanx ad SDK: ScaleMode.
package com.alimm.tanx.core.image.util;

public enum ScaleMode {
}
