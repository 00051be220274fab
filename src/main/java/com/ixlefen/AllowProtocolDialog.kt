/*
 * Shows a centered agreement dialog that the user can close only through its three buttons. Accept
 * dismisses it and then runs the callback given to show; cancel and close only dismiss. onCreate
 * sets the style, onCreateView inflates the layout, onViewCreated binds views and listeners and
 * styles the agreement text, and onActivityCreated sizes the window. The callback lives in a plain
 * field, so a dialog that the system recreates starts with it null and accept then only dismisses.
 */
package com.ixlefen

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zhuishushenqi.R

class AllowProtocolDialog : DialogFragment() {
    private lateinit var tvProtocol: AppCompatTextView
    private lateinit var tvAllow: AppCompatTextView
    private lateinit var tvCancel: AppCompatTextView
    private lateinit var ivClose: AppCompatImageView
    private var allowCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NormalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?):
            View? {
        return inflater.inflate(R.layout.dialog_allow_protocol, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is 280 dp wide, converted to pixels, and as tall as its content.
        dialog?.window?.attributes?.apply {
            width = DensityUtil2.dp2px(280)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        // With both flags off, neither an outside touch nor the back key closes the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 查找各个控件
        bindViews(view)

        bindClickListeners()

        // Must follow bindViews, because tvProtocol is lateinit and reading it before assignment
        // throws.
        applyProtocolColor()
    }

    private fun applyProtocolColor() {
        val color = Color.parseColor("#FF333333")
        TextColorUtils.setLoginAgreementText(
            context,
            tvProtocol,
            color
        )
    }

    private fun bindClickListeners() {
        tvAllow.setOnClickListener {
            // Dismissing allowing state loss avoids an exception on a click that arrives after the
            // state is saved; the callback runs after the dismiss.
            dismissAllowingStateLoss()
            allowCallback?.invoke()
        }
        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun bindViews(view: View) {
        tvProtocol = view.findViewById(R.id.tv_protocol)
        tvAllow = view.findViewById(R.id.tv_allow)
        tvCancel = view.findViewById(R.id.tv_cancel)
        // The close icon's id is iv_cancel.
        ivClose = view.findViewById(R.id.iv_cancel)
    }

    companion object {
        /**
         * Each call creates a new instance under the tag "allow_protocol" and sets the callback
         * before showing it.
         */
        fun show(manager: FragmentManager,allowCallback: ()->Unit) {
            AllowProtocolDialog().apply {
                this.allowCallback = allowCallback
            }.show(manager, "allow_protocol")
        }
    }
}
