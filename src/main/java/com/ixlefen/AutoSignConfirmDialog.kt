/*
 * Shows a fixed-width confirmation dialog whose confirm button runs a caller-supplied callback.
 * The companion show builds the fragment, stores the block in onConfirm and shows it under the tag
 * "auto_sign". The fragment then sets its style in onCreate, inflates dialog_confirm, and in
 * onViewCreated wires both buttons and records the display with SignStatus. Confirm invokes
 * onConfirm before dismissing, while exit only dismisses, and both use dismissAllowingStateLoss.
 */
package com.ixlefen

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.zhuishushenqi.module.task.autosign.SignStatus
import com.zhuishushenqi.R

/**
 * 自动签到确认弹窗
 */
class AutoSignConfirmDialog : DialogFragment() {

    private lateinit var tvExit: TextView
    private lateinit var tvConfirm: TextView
    /**
     * Set this before the dialog is shown; if it is null, confirm acts like exit.
     */
    var onConfirm: (() -> Unit)? = null
    fun bindViews(rootView: View) {
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        tvExit = rootView.findViewById(R.id.tv_exit)
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        tvExit.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 设置窗口
        dialog?.apply {
            window?.let { window ->
                val lp = window.attributes
                // Size, centring and the non-cancelable flags are applied only when the window has
                // attributes; with them set, back presses and outside touches do not dismiss the
                // dialog.
                if (lp != null) {
                    lp.width = DimenUtil.dp2px(280)
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.CENTER
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_confirm, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        SignStatus.recordDialogShown()
    }
    companion object {

        /**
         * 显示弹窗，点击确认时回调 block
         */
        fun show(manager: FragmentManager, block: () -> Unit) {
            AutoSignConfirmDialog().apply {
                onConfirm = block

            }.show(manager, "auto_sign")
        }

    }
}
