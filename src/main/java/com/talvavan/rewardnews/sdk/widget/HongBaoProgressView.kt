/*
 * A frame layout that inflates a layout holding a RoundProgressBar and a text view. Progress reads
 * and writes go straight to the bar, and the reward count is shown as a label.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zhuishushenqi.R

class HongBaoProgressView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var progressBar: RoundProgressBar
    private lateinit var hongBaoText: TextView

    /**
     * The children are looked up once here, so the setters can be called right after construction.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hongbao_progress_view, this)
        progressBar = view.findViewById(R.id.progress_bar)
        hongBaoText = view.findViewById(R.id.tv_hongbao)
    }

    fun setHongBao(hongBao: Int) {
        // For 5, the label reads "+5红包".
        hongBaoText.text = "+${hongBao}红包"
    }

    fun setProgress(progress: Float) {
        progressBar.setProgress(progress)
    }

    fun getProgress():Float {
        return progressBar.getProgress()
    }
}
