/*
 * Defines a guide with a fixed gold label that is 102dp wide and uses the base background; the
 * helper shows it when the loaded convert count is not positive.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlefen.DensityUtil2

class EarnMoreGuideView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : CoinTaskGuideView(context, attributeSet, defStyleAttr) {

  init {
    getTextView()?.apply {
      setTextColor(0xFFF6E4B4.toInt())
      text = "点击赚更多"
    }
  }

  override fun getGuideWidth(): Int = DensityUtil2.dp2px(102)
}
