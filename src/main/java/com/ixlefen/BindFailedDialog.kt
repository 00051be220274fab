/*
 * Shows a fixed-width dialog telling the user that binding failed, with a confirm button, an exit
 * button and a close icon. The companion show stores the caller's block as onConfirm before
 * showing. The confirm button sets ReaderEndCommentHelper.loginSource, runs that block, then
 * dismisses. Each button and the page display report an event through StatisticsTracker under the
 * same page labels. The lateinit views are assigned only in onViewCreated, so they cannot be used
 * before that point.
 */
package com.ixlefen

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sollalix.zhuishushenqi.reader.txtreader.comment.ReaderEndCommentHelper
import com.zhuishushenqi.R

class BindFailedDialog : DialogFragment() {

    private lateinit var tvConfirm: TextView
    private lateinit var tvExit: TextView
    private lateinit var ivCancel: ImageView

    /**
     * Runs only from the confirm button; if it is null, the dialog still dismisses and tracks the
     * click.
     */
    var onConfirm: (() -> Unit)? = null

    private fun bindViews(view: View) {
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvExit = view.findViewById(R.id.tv_exit)
        ivCancel = view.findViewById(R.id.iv_cancel)
        tvConfirm.setOnClickListener {
            ReaderEndCommentHelper.loginSource = "绑定失败"
            onConfirm?.invoke()
            // Allowing state loss keeps a click that arrives after the host has saved its state
            // from throwing.
            dismissAllowingStateLoss()
            StatisticsTracker.trackButtonClickLevels(EventParams.create().put("btn_content", "切换手机号登录"), "章评页面", "绑定失败")
        }
        tvExit.setOnClickListener {
            dismissAllowingStateLoss()
            StatisticsTracker.trackButtonClickLevels(EventParams.create().put("btn_content", "知道了"), "章评页面", "绑定失败")
        }
        ivCancel.setOnClickListener {
            dismissAllowingStateLoss()
            StatisticsTracker.trackButtonClickLevels(EventParams.create().put("btn_content", "关闭"), "章评页面", "绑定失败")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window attributes are applied here because the dialog window exists by now. Back presses
        // and outside touches are disabled, so the dialog can be closed only through its three
        // buttons.
        dialog?.window?.attributes?.apply {
            width = 280.dpToPx()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bind_failed, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Records one page-show event each time the view is created.
        StatisticsTracker.trackPageShowLevels(null, "章评页面", "绑定手机号", "绑定失败")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(manager: FragmentManager, block: () -> Unit) {
            val dialog = BindFailedDialog()
                    .apply {
                        onConfirm = block
                    }
            dialog.show(manager, "bind_failed")
        }
    }
}
