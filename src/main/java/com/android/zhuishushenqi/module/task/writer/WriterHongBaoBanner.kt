/*
 * A FrameLayout banner that inflates the layout_writer_bottom_hongbao layout into itself. It
 * exposes the title, cover, status, copywriting and close child views as public properties for
 * callers to fill and wire up. Both constructors repeat the same inflation and lookups, so every
 * property is assigned by the time either one returns.
 */
package com.android.zhuishushenqi.module.task.writer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zhuishushenqi.R

class WriterHongBaoBanner : FrameLayout {
    lateinit var titleView :  TextView
    lateinit var coverView : ImageView
    lateinit var statusView : ImageView
    lateinit var copywritingView : TextView
    lateinit var closeView : ImageView

    constructor(context: Context) : super(context) {
        val view : View = LayoutInflater.from(context).inflate(R.layout.layout_writer_bottom_hongbao, this)
        titleView = view.findViewById<TextView>(R.id.tv_hongbao_title)
        coverView = view.findViewById<ImageView>(R.id.iv_hongbao_cover)
        statusView = view.findViewById<ImageView>(R.id.iv_hongbao_status)
        copywritingView = view.findViewById<TextView>(R.id.tv_hongbao_copywriting)
        closeView = view.findViewById<ImageView>(R.id.iv_hongbao_close)
    }

    /**
     * Constructor used when the view is inflated from XML with attributes; with no defStyle
     * variant, XML inflation goes through this one.
     */
    constructor(
        context: Context,
        attributeSet : AttributeSet
    ) : super(context, attributeSet) {
        val view : View = LayoutInflater.from(context).inflate(R.layout.layout_writer_bottom_hongbao, this)
        titleView = view.findViewById<TextView>(R.id.tv_hongbao_title)
        coverView = view.findViewById<ImageView>(R.id.iv_hongbao_cover)
        statusView = view.findViewById<ImageView>(R.id.iv_hongbao_status)
        copywritingView = view.findViewById<TextView>(R.id.tv_hongbao_copywriting)
        closeView = view.findViewById<ImageView>(R.id.iv_hongbao_close)
    }
}
