package com.ixlefen

import android.graphics.Matrix
import android.graphics.RectF
import com.opensource.svgaplayer.proto.FrameEntity
import org.json.JSONObject

/**
 * One frame of a sprite: how visible it is, its box, its transform and its vector shapes. A frame
 * whose first shape is of type "keep" shows the shapes of the frame before it.
 */
class SvgaFrameEntity {
    var alpha: Double = 0.0
    var layout = RectF()
    var transform = Matrix()
    var shapes: List<Shape> = emptyList()

    constructor(obj: JSONObject) {
        alpha = obj.optDouble("alpha", 0.0)
        obj.optJSONObject("layout")?.let {
            val x = it.optDouble("x", 0.0).toFloat()
            val y = it.optDouble("y", 0.0).toFloat()
            layout = RectF(x, y, x + it.optDouble("width", 0.0).toFloat(), y + it.optDouble("height", 0.0).toFloat())
        }
        obj.optJSONObject("transform")?.let {
            transform.setValues(floatArrayOf(
                it.optDouble("a", 1.0).toFloat(), it.optDouble("c", 0.0).toFloat(), it.optDouble("tx", 0.0).toFloat(),
                it.optDouble("b", 0.0).toFloat(), it.optDouble("d", 1.0).toFloat(), it.optDouble("ty", 0.0).toFloat(),
                0f, 0f, 1f))
        }
        val shapeArray = obj.optJSONArray("shapes")
        if (shapeArray != null) {
            shapes = (0 until shapeArray.length()).mapNotNull { shapeArray.optJSONObject(it) }
                .map { Shape(it.optString("type") == "keep") }
        }
    }

    constructor(obj: FrameEntity) {
        alpha = (obj.alpha ?: 0f).toDouble()
        obj.layout?.let { layout = RectF(it.x, it.y, it.x + it.width, it.y + it.height) }
        obj.transform?.let {
            transform.setValues(floatArrayOf(it.a, it.c, it.tx, it.b, it.d, it.ty, 0f, 0f, 1f))
        }
    }

    /** A vector shape of the frame; only whether it keeps the previous frame's shapes is read. */
    class Shape(val isKeep: Boolean)
}
