/*
 * Shows a reward image centred over the activity's content view in a popup, then dismisses it
 * after 3000 ms.
 */
package com.ixlefen

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.zhuishushenqi.R

fun showVipRewardPopup(activity: Activity) {
    // The popup is shown only when the activity is neither finishing nor destroyed and, for an
    // AppCompatActivity, is at least resumed. Any exception is swallowed, so a failure simply
    // means the popup does not appear.
    try {
        if (activity is AppCompatActivity) {
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val imageView = ImageView(activity)
        imageView.setImageResource(R.drawable.icon_limit_time_vip_reward)
        val popupWindow = PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
        popupWindow.contentView.postDelayed(object : Runnable {
            override fun run() {
                popupWindow.dismiss()
            }
        }, 3000)
    } catch (e: Exception) {
    }
}
