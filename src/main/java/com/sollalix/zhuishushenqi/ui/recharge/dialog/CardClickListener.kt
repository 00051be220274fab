/*
 * Handles a tap on the renewal reminder card. For a logged-in user it records a button click under
 * the category, then opens the VIP center with the same category and label. A logged-out tap does
 * nothing.
 */
package com.sollalix.zhuishushenqi.ui.recharge.dialog

import android.app.Activity
import android.view.View
import com.ixlefen.AccountManager
import com.ixlefen.StatisticsTracker
import com.ixlefen.PayClickTracker

class CardClickListener(private val category: String, private val activity: Activity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AccountManager.isLoggedIn()) {
            StatisticsTracker.trackButtonClickLevels(
                null,
                category,
                "续费push提醒"
            )
            val vipCenterLauncher = PayClickTracker(
                activity
            )
            vipCenterLauncher.openVipCenterWithCategories(
                category,
                "续费push提醒"
            )
        }
    }
}
