/*
 * Arranges three vertical LinearLayout columns side by side in one horizontal row and exposes them
 * as public fields, so callers can fill each column with their own child views. Sizes are fixed in
 * dp through DensityUtil2: the outer columns are 62dp wide and the middle one is 16dp wide.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.ixlefen.DensityUtil2

class CoinTaskContentView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

  val leftColumn: LinearLayout
  val middleColumn: LinearLayout
  val rightColumn: LinearLayout

  init {
    orientation = HORIZONTAL

    leftColumn = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
    }
    addView(leftColumn, LinearLayout.LayoutParams(DensityUtil2.dp2px(62), ViewGroup.LayoutParams.MATCH_PARENT))

    middleColumn = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
    }
    // The middle column sits 26dp right of the left column and starts 42dp lower, so its content
    // begins below the top of the outer columns.
    addView(middleColumn, LinearLayout.LayoutParams(DensityUtil2.dp2px(16), ViewGroup.LayoutParams.MATCH_PARENT).apply {
      leftMargin = DensityUtil2.dp2px(26)
      topMargin = DensityUtil2.dp2px(42)
    })

    rightColumn = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
    }
    // Columns and gaps add up to 62 + 26 + 16 + 25 + 62 = 191dp of width.
    addView(rightColumn, LinearLayout.LayoutParams(DensityUtil2.dp2px(62), ViewGroup.LayoutParams.MATCH_PARENT).apply {
      leftMargin = DensityUtil2.dp2px(25)
    })
  }
}
