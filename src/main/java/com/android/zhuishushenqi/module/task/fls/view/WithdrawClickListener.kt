/*
 * Click handler that builds a styled web intent titled 提现 for AppConfig3.redPackage2024ExtractUrl
 * and starts it from the held context. It then logs a three-level 福利社 / 福利社首页 / 提现 click
 * statistic.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.view.View
import com.ixlefen.AppConfig3
import com.ixlefen.StatisticsTracker
import com.ixlefen.IntentFactory

class WithdrawClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = IntentFactory.createStyledWebIntent(context, "提现", AppConfig3.redPackage2024ExtractUrl, 131184)
        context.startActivity(intent)
        StatisticsTracker.trackButtonClickLevels(null, "福利社", "福利社首页", "提现")
    }
}
