/*
 * Defines a wider guide, 209dp with the long background, whose text is one sentence built from
 * four segments that alternate between white and the base gold color.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class DailyFirstGuideView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : CoinTaskGuideView(context, attributeSet, defStyleAttr) {

  fun buildColoredText(content: CharSequence, color: Int): SpannableString {
    return SpannableString(content).apply {
      // The span covers the whole content, from 0 to its length, so each appended segment keeps
      // its own color.
      setSpan(ForegroundColorSpan(color), 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
  }

  override fun getGuideWidth(): Int = DensityUtil2.dp2px(209)

  override fun getBackgroundRes(): Int = R.drawable.bg_reader_coin_task_guide_toast_long

  init {
    getTextView()?.let { tv ->
      tv.setTextColor(0xFFFFFFFF.toInt())
      tv.text = "每日"
      tv.append(buildColoredText("阅读赚金币", 0xFFF6E4B4.toInt()))
      tv.append(buildColoredText("，轻松", 0xFFFFFFFF.toInt()))
      tv.append(buildColoredText("提10元", 0xFFF6E4B4.toInt()))
    }
  }
}
