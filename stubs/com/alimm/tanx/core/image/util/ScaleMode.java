// Stand-in for the Tanx ad SDK's ScaleMode: how an ad image is scaled.
package com.alimm.tanx.core.image.util;

public enum ScaleMode {
    FIT_CENTER
}
