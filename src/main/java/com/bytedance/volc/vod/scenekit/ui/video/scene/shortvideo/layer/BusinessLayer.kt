/*
 * Overlay layer showing a short video's title, episode text and favourite state. Its toggle
 * reports the requested new state to ShortVideoListener instead of changing anything locally. bind
 * stores the item and fills in the views, and updateSelect re-reads that same item when a
 * particular playback event arrives, so the display follows whatever has since changed isCollect.
 * createView must run before bind, showContent, hideContent or updateSelect, since they touch
 * lateinit views.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.utils.event.Dispatcher
import com.bytedance.playerkit.utils.event.Event
import com.bytedance.volc.vod.scenekit.R
import com.bytedance.volc.vod.scenekit.data.model.VideoItem
import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener

import java.text.DecimalFormat

class BusinessLayer(private val listener: ShortVideoListener) : BaseLayer() {
    private var videoItem: VideoItem? = null

    private lateinit var tvName: TextView
    private lateinit var tvEpisodes: TextView
    private lateinit var tvCollect: TextView
    private lateinit var ivCollect: ImageView
    private lateinit var group: Group

    /**
     * Counts below 10000 are shown unchanged; larger ones are divided by 10000, formatted with at
     * most one decimal and given a suffix, e.g. 12345 gives 1.2 and 20000 gives 2.
     */
    private fun formatNumber(number: Int): String {
        val tenThousand = 10000
        val decimalFormat = DecimalFormat("#.#")
        return if (number >= tenThousand) {
            decimalFormat.format(number / 10000.0) + "万"
        } else {
            number.toString()
        }
    }

    fun bind(videoItem: VideoItem) {
        this.videoItem = videoItem
        ivCollect.isSelected = videoItem.isCollect
        tvCollect.text = if (videoItem.isCollect) "已收藏" else formatNumber(videoItem.collectNumber)
        tvName.text = videoItem.title
        tvEpisodes.text = videoItem.number
    }

    override fun createView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.vevod_layer_business, parent, false)
        tvName = view.findViewById(R.id.tv_name)
        tvEpisodes = view.findViewById(R.id.tv_episodes)
        tvCollect = view.findViewById(R.id.tv_collect)
        ivCollect = view.findViewById(R.id.iv_collect)
        group = view.findViewById(R.id.group)
        // Sends the opposite of the current state; the icon is not changed here and only updates
        // when bind or updateSelect runs again.
        ivCollect.setOnClickListener { videoItem?.let {
            listener.collect(!it.isCollect)
        } }
        return view
    }

    private val mPlaybackListener = object : Dispatcher.EventListener {
        override fun onEvent(event: Event) {
            // Only this event code refreshes the favourite views; all others are ignored.
            if (event.code() == 10002) {
                updateSelect()
            }
        }
    }

    fun getListener(): ShortVideoListener {
        return listener
    }

    fun hideContent() {
        // INVISIBLE keeps the grouped views' space in the layout, unlike GONE.
        group.visibility = View.INVISIBLE
    }

    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(mPlaybackListener)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(mPlaybackListener)
    }

    fun showContent() {
        group.visibility = View.VISIBLE
    }

    fun updateSelect() {
        videoItem?.let {
            ivCollect.isSelected = it.isCollect
            tvCollect.text = if (it.isCollect) "已收藏" else formatNumber(it.collectNumber)
        }
    }

    override fun tag(): String {
        return "business"
    }
}
