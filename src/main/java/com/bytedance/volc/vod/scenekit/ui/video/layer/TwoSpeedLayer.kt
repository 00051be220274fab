/*
 * Full-size touch layer that plays the video at double speed while a long press is held and goes
 * back to normal speed when the finger lifts or the gesture is cancelled. While bound to a
 * playback controller, the layer shows or dismisses itself in response to the playback events it
 * listens for.
 */
package com.bytedance.volc.vod.scenekit.ui.video.layer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.utils.event.Dispatcher
import com.bytedance.playerkit.utils.event.Event
import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer

class TwoSpeedLayer : BaseLayer() {
    @SuppressLint("ClickableViewAccessibility")
    override fun createView(parent: ViewGroup): View? {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.setOnLongClickListener(object:View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                // No speed is restored here; going back to 1.0 depends entirely on the touch
                // listener below seeing UP or CANCEL.
                player()?.speed = 2.0f
                return true
            }
        })
        view.setOnTouchListener(object:View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    player()?.speed = 1.0f
                }
                // Returning false leaves the event to the view's own handling, which is what
                // detects the long press; consuming it here would stop the long-press listener
                // from firing.
                return false
            }

        })
        return view
    }

    private val mPlaybackListener = object : Dispatcher.EventListener {
        override fun onEvent(event: Event) {
            when (event.code()) {
                // Event codes are matched as raw integers: these two show the layer, the next pair
                // dismisses it, and all other codes are ignored.
                1003, 3004 -> {
                    show()
                }
                1005, 1006 -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Paired with the removal on unbind, so the listener only receives events while the layer is
     * bound.
     */
    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(mPlaybackListener)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(mPlaybackListener)
    }

    override fun tag(): String {
        return "two_speed"
    }
}
