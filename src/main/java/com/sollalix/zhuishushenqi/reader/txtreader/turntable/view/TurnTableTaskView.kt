package com.sollalix.zhuishushenqi.reader.txtreader.turntable.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.ReaderTaskManager

/** The reader menu's entry of today's reading task: how much of it is read, hidden when there is no task today. */
class TurnTableTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun update() {
        if (!ReaderTaskManager.hasTodayTask()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = "${ReaderTaskManager.getProgress()}%"
    }
}
