/*
 * Builds an SVGA sprite's image key, matte key and frame list from either JSON or the protobuf
 * SpriteEntity. Both paths apply the same rule: a frame whose first shape is marked keep reuses
 * the shapes of the frame before it.
 */
package com.ixlefen

import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SpriteInfo {
    val frames: List<SvgaFrameEntity>
    val imageKey: String?
    val matteKey: String?

    constructor(obj: JSONObject) {
        this.imageKey = obj.optString("imageKey")
        this.matteKey = obj.optString("matteKey")
        val framesList = ArrayList<SvgaFrameEntity>()
        val framesArray = obj.optJSONArray("frames")
        // A missing frames array or non-object entries are skipped, which gives an empty or
        // shorter list.
        if (framesArray != null) {
            val length = framesArray.length()
            for (i in 0 until length) {
                val frameObject = framesArray.optJSONObject(i)
                if (frameObject != null) {
                    val frameEntity = SvgaFrameEntity(frameObject)
                    // A keep frame with no predecessor keeps its own shapes. Because the
                    // predecessor may itself have inherited, a run of keep frames all share the
                    // shapes of the last frame that brought new ones.
                    if (frameEntity.shapes.isNotEmpty() && frameEntity.shapes.first().isKeep && framesList.size > 0) {
                        frameEntity.shapes = framesList.last().shapes
                    }
                    framesList.add(frameEntity)
                }
            }
        }
        this.frames = framesList.toList()
    }

    constructor(obj: SpriteEntity) {
        this.imageKey = obj.imageKey
        this.matteKey = obj.matteKey
        this.frames = obj.frames?.let { framesList ->
            val list = ArrayList<SvgaFrameEntity>(framesList.size)
            var previous: SvgaFrameEntity? = null
            framesList.forEach { frameEntity ->
                val e = SvgaFrameEntity(frameEntity)
                if (e.shapes.isNotEmpty() && e.shapes.first().isKeep && previous != null) {
                    e.shapes = previous!!.shapes
                }
                list.add(e)
                previous = e
            }
            list
        } ?: emptyList()
    }
}
