package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardConfig
import com.zhuishushenqi.R

/**
 * The watch-a-video task of the welfare page: one slot per video of the day, the watched ones
 * marked arrived. A tap on a slot or on the row starts the next video.
 */
class FlsVideoTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var config: FlsVideoRewardConfig? = null
    private var itemClickListener: (() -> Unit)? = null
    private var shownToUser = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setVideoPlayListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    fun setItemClickListener(listener: () -> Unit) {
        itemClickListener = listener
    }

    /** Shows the config's slots; visible tells whether the page is on screen. */
    fun setNewData(config: FlsVideoRewardConfig, visible: Boolean) {
        this.config = config
        shownToUser = visible
        removeAllViews()
        val done = config.getCompleteGroupSize() + config.getCompletedSingleSize()
        val gold = if (config.groupNum > 0) config.groupRewardGold / config.groupNum else config.groupRewardGold
        for (i in 0 until config.allVideoAdNum) {
            val item = FlsVideoTaskItemView(context)
            item.setData(gold, if (i < done) 3 else 1, R.drawable.bg_fff7f7f7_r5)
            item.setOnClickListener { itemClickListener?.invoke() }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun clearData() {
        config = null
        removeAllViews()
    }

    /** The page left the screen or came back: the slots are drawn again from the last config. */
    fun reset() {
        config?.let { setNewData(it, false) }
    }
}
