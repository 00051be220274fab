/*
 * Click handler that builds a styled web intent titled 金币收益 for AppConfig3.myEarningsUrl and
 * starts it from the held context. It then records a 福利社 / 金币明细 button-click statistic.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.view.View
import com.ixlefen.AppConfig3
import com.ixlefen.StatisticsTracker
import com.ixlefen.IntentFactory

class GoldDetailClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = IntentFactory.createStyledWebIntent(context, "金币收益", AppConfig3.myEarningsUrl, 131184)
        context.startActivity(intent)
        StatisticsTracker.trackButtonClickLevels(null, "福利社", "金币明细")
    }
}
