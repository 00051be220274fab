package com.sollalix.zhuishushenqi.reader.txtreader.turntable.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The task's progress as a horizontal bar, 0 to 100. */
class ReaderProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ProgressBar(context, attributeSet, 0, android.R.style.Widget_ProgressBar_Horizontal)
