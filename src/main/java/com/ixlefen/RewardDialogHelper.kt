/*
 * Builds and shows a reward dialog from a layout. rewardType 2 shows the ad image and an
 * ad-free-minutes title. Any other type shows the coin image, the WeChat text and a coin title.
 * The close button, the confirm button and the root view each get a listener that dismisses the
 * dialog and reports the click to Sensors Data tracking.
 */
package com.ixlefen

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zhuishushenqi.R

object RewardDialogHelper {
    fun showRewardDialog(activity: Activity, rewardType: Int, rewardAmount: Int) {
        val dialog = Dialog(activity, R.style.NormalDialog)
        dialog.setContentView(R.layout.dialog_baidu_task_reward)
        val cl_root = dialog.findViewById<View>(R.id.cl_root)
        val dialogView = dialog.findViewById<View>(R.id.v_bg)
        val iv_coin = dialog.findViewById<View>(R.id.iv_coin)
        val iv_ad = dialog.findViewById<View>(R.id.iv_ad)
        val tv_wechat = dialog.findViewById<View>(R.id.tv_wechat)
        val tv_title = dialog.findViewById<TextView>(R.id.tv_title)
        val iv_close = dialog.findViewById<View>(R.id.iv_close)
        val bt_confirm = dialog.findViewById<Button>(R.id.bt_confirm)
        // For example, type 2 with amount 30 gives "免30分钟广告", and type 1 with amount 100 gives
        // "100金币".
        if (rewardType == 2) {
            iv_ad.setVisible()
            iv_coin.setGone()
            tv_wechat.setGone()
            tv_title.setText("免" + rewardAmount + "分钟广告")
        } else {
            iv_coin.setVisible()
            iv_ad.setGone()
            tv_wechat.setVisible()
            tv_title.setText(rewardAmount.toString() + "金币")
        }
        iv_close.setOnClickListener(CloseClickListener(dialog))
        bt_confirm.setOnClickListener(ConfirmClickListener(dialog))
        cl_root.setOnClickListener(RootClickListener(dialog))
        // On Android, setOnClickListener makes the view clickable even with a null listener. Taps
        // on this background view are therefore consumed there instead of reaching a parent such
        // as cl_root, whose listener dismisses the dialog.
        dialogView.setOnClickListener(null)
        dialog.show()
    }

    internal class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Confirm does only what close does: it dismisses the dialog and reports the click, with no
     * reward action here.
     */
    internal class ConfirmClickListener(private val dialog: Dialog) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Tapping outside the content, on the root view, dismisses the dialog in the same way.
     */
    internal class RootClickListener(private val dialog: Dialog) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
