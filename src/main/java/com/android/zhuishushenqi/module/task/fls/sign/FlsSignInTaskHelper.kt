package com.android.zhuishushenqi.module.task.fls.sign

import android.app.Activity
import android.app.AlertDialog
import com.android.zhuishushenqi.module.task.autosign.SignStatus

/**
 * The welfare page's sign-in: shows the days signed in a row (with the gold a new sign-in gave)
 * and refreshes whether today is signed.
 */
class FlsSignInTaskHelper {

    @JvmOverloads
    fun showReward(activity: Activity?, signDay: Int, rewarded: Boolean = false, rewardGold: Int = 0) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val message = if (rewarded) "签到成功 +${rewardGold}金币" else "今日已签到"
        AlertDialog.Builder(activity)
            .setTitle("已连续签到${signDay}天")
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun checkTaskStatus(activity: Activity?) {
        if (activity == null) return
        SignStatus.fetchSignStatus()
    }
}
