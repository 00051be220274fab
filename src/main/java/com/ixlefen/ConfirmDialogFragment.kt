/*
 * Shows a two-button confirm dialog over an activity. The title travels through the fragment's
 * arguments bundle and is read back in initView, while the two callbacks are set as plain fields
 * before show. Each button runs its own callback, if set, and then dismisses the dialog.
 */
package com.ixlefen

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zhuishushenqi.R
import kotlin.jvm.JvmStatic

class ConfirmDialogFragment : BaseNormalDialogFragment() {
    companion object {
        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            title: String,
            cancelBlock: () -> Unit,
            confirmBlock: () -> Unit,
        ) {
            ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("__key_title", title)
                }
                this.cancelCallback = cancelBlock
                this.confirmCallback = confirmBlock
            }.show(activity.supportFragmentManager, title)
        }
    }

    override fun initView(view: View) {
        val title = DimenUtil.nullToEmpty(arguments?.getString("__key_title"))
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The callback runs before dismissal, and a null callback still dismisses.
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_normal_confirm

    override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.apply {
            // The window gets a fixed size of 280 by 162 dp.
            width = DimenUtil.dpToPx(280)
            height = DimenUtil.dpToPx(162)
        }
    }

    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
}
