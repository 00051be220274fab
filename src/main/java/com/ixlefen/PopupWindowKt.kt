/*
 * Extension functions for building and showing PopupWindows in a fluent chain, each returning the
 * same window. inflate sets the content view. defSet then applies focus, background, size, a close
 * button and MENU-key dismissal. The show helpers attach a dismiss callback and place the window
 * at the bottom of the screen, each with its own y offset. defSet calls findViewById on
 * contentView without a null check, so inflate must run before it.
 */
package com.ixlefen

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import com.android.zhuishushenqi.module.audio.chapter.util.floatToInt
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zhuishushenqi.R

fun PopupWindow.width(width: Int): PopupWindow = apply {
    this.setWidth(width)
}

fun PopupWindow.animation(resId: Int): PopupWindow = apply {
    this.animationStyle = resId
}

/**
 * Runs the block with the content view as receiver and the window as argument, so views can be
 * bound inside a chain.
 */
fun PopupWindow.perform(perform: View.(window: PopupWindow) -> Unit): PopupWindow {
    val view = contentView
    view.perform(this)
    return this
}

fun PopupWindow.showFlashLight(delay: Long): PopupWindow {
    return this
}

fun PopupWindow.inflate(context: Context, layoutResId: Int): PopupWindow {
    // With a null parent, the layout root's own layout_ params are not applied when inflating.
    val view: View? = LayoutInflater.from(context).inflate(layoutResId, getDefaultParent())
    this.contentView = view
    return this
}

fun getDefaultParent(): ViewGroup? = null

/**
 * This also turns focus off, so the window stops taking key events; when combined with defSet,
 * call it after defSet, because defSet turns focus back on.
 */
fun PopupWindow.outsideTouch(outsideTouchable: Boolean): PopupWindow = apply {
    this.setFocusable(false)
    this.setOutsideTouchable(outsideTouchable)
}

fun PopupWindow.defSet(): PopupWindow = apply {
    this.setFocusable(true)
    this.setOutsideTouchable(true)
    this.contentView?.setFocusable(true)
    this.contentView?.setFocusableInTouchMode(true)
    this.setBackgroundDrawable(ColorDrawable(0))
    // The window fills the screen width and wraps its content height.
    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
    this.width = ViewGroup.LayoutParams.MATCH_PARENT

    // The close button is optional; a layout without iv_close gets no close handler.
    val closeView: ImageView? = this.contentView.findViewById(R.id.iv_close)
    closeView?.setOnClickListener { view ->
        if (this.isShowing) {
            this.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // The content view was made focusable above so it can receive keys. Only the first MENU press
    // dismisses the window and is consumed; repeats and other keys pass through.
    this.contentView?.setOnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU &&
            event.repeatCount == 0
        ) {
            if (this.isShowing) {
                this.dismiss()
            }
            return@setOnKeyListener true
        }
        false
    }

    // Runs on every draw of the content view, so the work inside has to stay light.
    this.contentView?.viewTreeObserver?.addOnDrawListener(
            object : ViewTreeObserver.OnDrawListener {
                override fun onDraw() {
                    Logger4.logDebug("PopupLog", "onDraw")
                    this@defSet.showFlashLight(100)
                }
            }
    )

    this.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutLogger)
}

fun PopupWindow.showOnlyForReader(view: View, dismissAction: Function0<Unit>?): PopupWindow {
    setOnDismissListener(
            object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dismissAction?.invoke()
                }
            }
    )
    // Sits 60 above the bottom edge, after floatToInt conversion.
    this.showAtLocation(view, Gravity.BOTTOM, 0, floatToInt(60f))
    Logger4.logDebug("PopupLog", "showAtLocation")
    return this
}

fun PopupWindow.showOnlyForIncome(view: View, dismissAction: Function0<Unit>?): PopupWindow {
    setOnDismissListener(
            object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dismissAction?.invoke()
                }
            }
    )
    // The y offset is the status bar height plus 65 after floatToInt conversion, which places the
    // window higher than showOnlyForReader.
    val offsetY = floatToInt(65f)
    val globalConfig = GlobalConfig.getInstance()
    this.showAtLocation(
        view,
        Gravity.BOTTOM,
        0,
        DensityUtil2.getStatusBarHeight(globalConfig.context) + offsetY
    )
    Logger4.logDebug("PopupLog", "showAtLocation")
    return this
}

fun PopupWindow.showAtBottom(view: View, dismissAction: Function0<Unit>?): PopupWindow {
    setOnDismissListener(
            object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dismissAction?.invoke()
                }
            }
    )
    // No offset, so the window sits flush on the bottom edge.
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    Logger4.logDebug("PopupLog", "showAtBottom")
    return this
}

/**
 * A single stateless listener shared by every popup; it only logs layout passes.
 */
object GlobalLayoutLogger : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        Logger4.logDebug("PopupLog", "onGlobalLayout")
    }
}
