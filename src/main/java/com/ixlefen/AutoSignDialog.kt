/*
 * Shows a confirmation dialog anchored to the bottom of the screen. Once its view exists it wires
 * its buttons and records that it was shown. Exit runs the caller's callback without closing the
 * dialog, cancel closes it, and tapping the description stores the current time and then opens the
 * welfare page. The companion show function sets the callback before the dialog is displayed.
 */
package com.ixlefen

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.zhuishushenqi.module.task.autosign.SignStatus
import com.zhuishushenqi.R

/**
 * 自动签到弹窗
 */
class AutoSignDialog : DialogFragment() {

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvExit: TextView
    private lateinit var tvCancel: TextView

    /**
     * Set by show before display; exit taps do nothing while it is null.
     */
    var exitAction: (() -> Unit)? = null


    fun initViews(view: View) {
        ivIcon = view.findViewById(R.id.iv_icon)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvExit = view.findViewById(R.id.tv_exit)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvTitle.text = "确定退出吗？"

        // The icon comes from the primary service configuration in GlobalConfig.
        val primaryResConfig = GlobalConfig.getInstance().primaryService
        ivIcon.setImageResource(primaryResConfig.appIcon)

        tvExit.setOnClickListener {
            exitAction?.invoke()
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Errors here are caught and printed, including a context that is not an Activity for the
        // cast below, so a failing tap leaves the dialog open.
        tvDesc.setOnClickListener {

            try {
                val defaultSp: SharedPrefs = SharedPrefs.getInstance()
                // The timestamp is written before the page opens, so it stays stored even if
                // opening the page throws.
                defaultSp.putLong(
                    "long_mine_taskcenter_activity_last_show_timestamp",
                    System.currentTimeMillis()
                )
                NewUserWelfareManager.openWelfarePage(
                    context as Activity?,
                    -99,
                    false,
                    -1,
                    "首页"
                )

                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stretches the window to full width at the bottom; touching outside does not cancel it,
        // while the back key does.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设定style
        setStyle(
            STYLE_NO_TITLE, R.style.NormalDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_auto_sign, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Runs on each view creation, so a recreated dialog records another showing.
        SignStatus.recordDialogShown()
    }

    companion object {
        fun show(
            manager: FragmentManager,
            block: () -> Unit
        ) {
            val fr = AutoSignDialog()
            fr.exitAction = block
            fr.show(manager, "auto_sign")
        }
    }
}
