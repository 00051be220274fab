package com.android.zhuishushenqi.module.task.vip

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.ixlefen.ApiClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val incomeApi: IncomeApi by lazy {
    ApiClientFactory.getRetrofit("https://api.example/", true).create(IncomeApi::class.java)
}

private val scope = MainScope()

private const val POP_TAG = "vip_income_pop"

/**
 * Shows, at the bottom of the activity, the VIP's daily income that is still to be drawn; a tap
 * draws it. Nothing is shown to a user who is not VIP or has drawn today's income.
 */
fun showBottomVipPopView(activity: Activity, fromReader: Boolean, force: Boolean) {
    scope.launch {
        val info = try {
            withContext(Dispatchers.IO) { incomeApi.getVipDailyInfo() }
        } catch (e: Exception) {
            e.printStackTrace()
            return@launch
        }
        if (!force && (!info.isVip || info.hasDraw)) return@launch
        if (activity.isFinishing || activity.isDestroyed) return@launch
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@launch
        if (content.findViewWithTag<TextView>(POP_TAG) != null) return@launch
        val pop = TextView(activity)
        pop.tag = POP_TAG
        pop.gravity = Gravity.CENTER
        pop.text = "领取今日会员收益"
        pop.setOnClickListener {
            dismissPop(activity)
            scope.launch {
                val result = try {
                    withContext(Dispatchers.IO) { incomeApi.getVipDailyIncome() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                result?.msg?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            }
        }
        content.addView(pop, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}

/** Takes the income bar off the activity. */
fun dismissPop(activity: Activity?) {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<TextView>(POP_TAG)?.let { content.removeView(it) }
}
