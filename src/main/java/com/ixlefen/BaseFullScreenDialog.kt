package com.ixlefen

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zhuishushenqi.R

/**
 * A dialog that fills the screen: its layout, theme and views come from the subclass; closing it
 * dismisses it.
 */
abstract class BaseFullScreenDialog : BaseNormalDialogFragment() {

    open fun getThemeResId(): Int = R.style.NormalDialog

    open fun getLayoutResId(): Int = 0

    override fun getThemeStyle(): Int = getThemeResId()

    override fun getLayoutId(): Int = getLayoutResId()

    override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(view: View) {
        onViewCreated(view)
    }

    /** The dialog's views are bound here. */
    open fun onViewCreated(view: View) {
    }

    open fun closeDialog() {
        dismissAllowingStateLoss()
    }

    open fun onDismiss() {
        dismissAllowingStateLoss()
    }
}
