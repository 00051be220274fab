/*
 * Inflates a task badge into this FrameLayout and toggles it between two text states: a title, or
 * a two-line readout of fragment and lottery-chance counts. Each text setter hides the other text
 * view first, so only one is visible at a time, while the progress view is updated on its own.
 */
package com.android.zhuishushenqi.module.smallvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.view.ReaderProgressView
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

class ShortVideoTaskView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView
    private val countView: TextView
    private val progressView: ReaderProgressView
    private val phoneImageView: ImageView

    init {
        // Attaching to this view as root makes the child views below findable by id.
        LayoutInflater.from(context).inflate(R.layout.view_turn_table_task, this, true)
        titleView = findViewById(R.id.tv_title)
        countView = findViewById(R.id.tv_count)
        progressView = findViewById(R.id.progress_view)
        phoneImageView = findViewById(R.id.iv_phone)
    }

    fun showRewardCounts(frag: Int, opportunity: Int) {
        titleView.setGone()
        countView.setVisible()
        countView.text = "我的碎片：$frag\n抽奖机会：$opportunity"
    }

    fun updateProgress(progress: Int) {
        progressView.progress = progress
    }

    fun setTitle(text: CharSequence) {
        countView.setGone()
        titleView.setVisible()
        titleView.text = text
    }
}
