/*
 * Play-error layer that turns the view built by its parent class into a click target, which asks
 * the listener to reload the chapter.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer

import android.view.View
import android.view.ViewGroup

import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayErrorLayer
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener

class RetryErrorLayer(private val listener: ShortVideoListener) : PlayErrorLayer() {
    override fun createView(parent: ViewGroup): View? {
        // If the parent returns null, no click listener is attached and null is returned.
        return super.createView(parent)?.also {
            it.setOnClickListener { listener.retryLoadChapter() }
        }
    }

    fun getListener(): ShortVideoListener {
        return listener
    }
}
