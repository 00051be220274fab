/*
 * Shows short messages in two ways. The companion helpers build a system Toast around the
 * layout_rn_toast_default layout, always at LENGTH_LONG, with gravity and offsets from the caller.
 * An instance instead adds that layout directly into an activity's decor view, calls the
 * callback's onShown, and removes the view after durationMillis or on dismiss, calling
 * onDismissed.
 */
package com.talvavan.rewardnews.sdk.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.ixlefen.dpToPx
import com.ixlefen.printLog
import com.zhuishushenqi.R

class SmartToast {
    
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private var view: View? = null
    /**
     * Delay before the view is added. At zero or below, show attaches the view at once on the
     * calling thread.
     */
    private var showDelayMillis: Long = 0L
    /**
     * Time from attaching the view to the automatic dismiss; -1 keeps the view until dismiss is
     * called.
     */
    private var durationMillis: Long = 1500L
    private var callback: ToastCallback? = null
    private var layoutParams: ToastLayoutParams = ToastLayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )

    companion object {
        fun show(context: Context, text: CharSequence) {
            showToast(context, text, Gravity.CENTER, 0, 0)
        }

        fun showToast(
            activity: Context,
            text: CharSequence,
            gravity: Int = Gravity.CENTER,
            offsetX: Int = 0,
            offsetY: Int = 0
        ) {
            if (TextUtils.isEmpty(text)) return

            // Failures, such as creating a Toast on a thread with no Looper, are logged and
            // swallowed.
            try {
                Toast(activity).apply {
                    val layoutView =
                        LayoutInflater.from(activity).inflate(R.layout.layout_rn_toast_default, null)
                    layoutView.findViewById<TextView>(R.id.tv_text).text = text
                    this.view = layoutView

                    setDuration(Toast.LENGTH_LONG)
                    setGravity(gravity, offsetX, offsetY)
                    show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Toast显示异常:${e.message}".printLog()
            }
        }

        /**
         * 顶部显示Toast
         */
        fun showTop(context: Context, text: CharSequence, offsetY: Int = 45.dpToPx()) {
            // Places the toast at the top edge, centered horizontally; with the default offset it
            // sits 45dp below the top.
            showToast(context, text, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offsetY)
        }
    }

    private fun createView(context: Context, text: CharSequence): View {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.layout_rn_toast_default, null)
            .apply {
                findViewById<TextView>(R.id.tv_text)?.text = text
            }
    }

    /**
     * Counts as showing only while the view has a parent. A view that was never added, for example
     * when the decor view is not a FrameLayout, reads as not showing.
     */
    fun isShowing() = view?.parent != null

    fun dismiss() {
        view?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        // Clearing the view makes the next show inflate a new one, and clearing the callback keeps
        // onDismissed from firing twice if dismiss runs again.
        view = null
        callback?.onDismissed()
        callback = null
    }

    private fun scheduleDismiss() {
        callback?.onShown()
        // onShown fires even when the duration is unlimited. Otherwise, with the default 1500,
        // dismiss runs 1.5 seconds after the view is attached.
        if (durationMillis == -1L) return
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                dismiss()
            }
        }, durationMillis)
    }

    fun setDuration(durationMillis: Long): SmartToast {
        this.durationMillis = durationMillis
        return this
    }

    fun setLayoutParams(layoutParams: ToastLayoutParams): SmartToast {
        this.layoutParams = layoutParams
        return this
    }

    fun show(activity: Activity, text: CharSequence) {
        if (isShowing()) return
        // The text is applied only when a view is created, so an existing detached view is reused
        // with its earlier text.
        if (view == null) {
            view = createView(activity, text)
        }
        val runnable = object : Runnable {
            override fun run() {
                (activity.window.decorView as? FrameLayout)?.addView(view, layoutParams)
                scheduleDismiss()
            }
        }
        if (showDelayMillis > 0L) {
            mHandler.postDelayed(runnable, showDelayMillis)
        } else {
            runnable.run()
        }
    }

    class ToastLayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height)

    abstract class ToastCallback {
        /**
         * Toast展示监听
         */
        abstract fun onShown()

        /**
         * Toast隐藏监听
         */
        abstract fun onDismissed()
    }
}
