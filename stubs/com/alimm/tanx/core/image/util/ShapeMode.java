// Stand-in for the Tanx ad SDK's ShapeMode: the shape of an ad image.
package com.alimm.tanx.core.image.util;

public enum ShapeMode {
    RECT
}
