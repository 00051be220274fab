/*
 * A one-line message ticker: a speaker icon next to a TextSwitcher that slides each new message up
 * into place. The view is itself the Runnable posted on a main-looper Handler. Each run moves
 * index forward cyclically through mTextList and reposts itself every 3 seconds while there are at
 * least two messages. setNewMsg replaces the list and restarts scrolling, and setFirstMsg puts one
 * entry at the front without scheduling anything. stopScroll is the only call that removes pending
 * posts without adding a new one.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.ixlefen.AdClickUtils
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class FlsMsgView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), Runnable {
    /**
     * The Handler uses the main looper, so run always executes on the UI thread whichever thread
     * posted it.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private val mTextList: MutableList<String> by lazy { ArrayList() }
    private val switcher: TextSwitcher
    /**
     * Position in mTextList of the message on screen. run advances it before showing the next
     * entry.
     */
    private var index: Int = 0
    init {
        orientation = HORIZONTAL
        val speaker = ImageView(context)
        speaker.setImageResource(R.drawable.ic_fls_speaker)
        addView(speaker, LayoutParams(DensityUtil2.dp2Px(13), DensityUtil2.dp2Px(13)).apply {
            leftMargin = DensityUtil2.dp2Px(22)
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        })
        switcher = TextSwitcher(context)
        addView(switcher, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = DensityUtil2.dp2Px(6)
        })
        switcher.setFactory { buildMessageView() }
        // Incoming text starts one full height below (Y goes from 1 to 0) and slides into place
        // over 500 ms.
        switcher.inAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 500L
            }

        // Outgoing text moves from its place to one full height above, in step with the incoming
        // animation.
        switcher.outAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
            ).apply {
                duration = 500L
            }
    }

    // Helper to create the views in the textswitcher.
    private fun buildMessageView(): TextView =
        TextView(context).apply {
            text = ""
            maxLines = 1
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(0xFFFD6A0E.toInt())
            setPadding(0, 0, DensityUtil2.dp2Px(5), 0)
        }

    /**
     * 停止滚动
     */
    fun stopScroll() {
        mHandler.removeCallbacks(this)
    }

    /**
     * 开始滚动
     */
    fun startScroll() {
        // Removing any pending post first keeps at most one in the queue, so repeated calls do not
        // speed up the rotation.
        mHandler.removeCallbacks(this)
        // With zero or one message there is nothing to rotate, so no post is scheduled.
        if (mTextList.size > 1) {
            mHandler.postDelayed(this, 3000)
        }
    }

    override fun run() {
        try {
            if (mTextList.isNotEmpty()) {
                visibility = View.VISIBLE
                // Worked example: with three messages and index 2, (2 + 1) % 3 gives 0, so the
                // ticker wraps back to the first entry. The list is known to be non-empty here, so
                // the modulo never divides by zero.
                index = (index + 1) % mTextList.size
                switcher.setText(mTextList[index])
            } else {
                visibility = View.GONE
            }
            // The chain only reposts while two or more messages remain, so it ends on its own if
            // the list shrinks.
            if (mTextList.size > 1) {
                mHandler.postDelayed(this, 3000)
            }
        } catch (_: Exception) {
        }
    }

    // 设置首条消息
    fun setFirstMsg(text: String) {
        AdClickUtils.logDebugIfEnabled("setFirstMsg $text", "Fls_Dev")
        try {
            visibility = View.VISIBLE
            // The new text goes to the front and index is set to 0 to match what is on screen.
            // Earlier entries stay behind it, so repeated calls keep adding to the list.
            index = 0
            mTextList.add(0, text)
            switcher.setText(text)
        } catch (_: Exception) {
        }
    }

    // 设置消息
    fun setNewMsg(data: List<String>, firstText: String? = null) {
        AdClickUtils.logDebugIfEnabled("setNewMsg firstText=$firstText", "Fls_Dev")
        try {
            mTextList.clear()
            // A null or empty firstText is not added to the list.
            if (!firstText.isNullOrEmpty()) {
                mTextList.add(firstText)
            }
            mTextList.addAll(data)
            // Reset so that the first run, 3 seconds later, shows entry 1.
            index = 0
            if (mTextList.isNotEmpty()) {
                visibility = View.VISIBLE
                switcher.setText(firstText ?: mTextList[0])
                startScroll()
            } else {
                visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    companion object
}
