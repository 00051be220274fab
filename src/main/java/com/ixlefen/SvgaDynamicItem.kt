package com.ixlefen

import android.graphics.Bitmap

/** Images put in place of a sprite's own, by image key, when a movie is drawn. */
class SvgaDynamicItem {
    val dynamicImages = HashMap<String, Bitmap>()
}
