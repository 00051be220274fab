/*
 * A toast that inflates its own layout into a swipe-dismissable WriterToastView and exposes
 * setters for its title and cover image. setCovert hands the URL to ImageLoader with 4 dp corners
 * and cover_default.
 */
package com.android.zhuishushenqi.module.task.writer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.ixlefen.ImageLoader
import com.zhuishushenqi.R

class WriterHongBaoToastView : WriterToastView {

    private lateinit var coverView: ImageView
    private lateinit var titleView: TextView

    /**
     * This is the only constructor, so callers must supply all three arguments.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_writer_hongbao_toast, this).apply {
            titleView = findViewById(R.id.tv_title)
            coverView = findViewById(R.id.iv_cover)
        }
    }

    fun setCovert(url: String) {
        url.run {
            ImageLoader.getInstance().displayCornerImage(
                coverView, this, R.drawable.cover_default,
                DensityUtil2.dpToPx(4f)
            )
        }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
