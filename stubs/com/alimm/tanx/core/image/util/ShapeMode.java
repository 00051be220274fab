// Stand-in for the Tanx ad SDK: ShapeMode.
package com.alimm.tanx.core.image.util;

public enum ShapeMode {
}
