/*
 * Base for plain dialog fragments: subclasses supply a layout, a view setup step and window layout
 * params, and may override the theme and the outside-touch behaviour. The lifecycle fixes the
 * order: onCreate applies a no-title style with the theme, onCreateView inflates the layout, and
 * onViewCreated runs initView, then onViewReady, then registers with the bus store.
 * onActivityCreated then hands the dialog window's attributes to applyLayoutParams. The bus
 * registration made in onViewCreated is undone in onDestroyView, so the two must stay paired.
 */
package com.ixlefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.zhuishushenqi.R

/**
 * 普通Dialog的基类
 */
abstract class BaseNormalDialogFragment : DialogFragment() {

    /**
     * 可以根据需要自己实现样式（大小、位置等等）
     */
    protected abstract fun applyLayoutParams(layoutParams: WindowManager.LayoutParams)

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    @StyleRes
    protected open fun getThemeStyle(): Int {
        return R.style.NormalDialog
    }

    abstract fun initView(view: View)

    protected open fun onViewReady() {
        // 子类扩展
    }

    protected open fun isTouchOutsideCancelable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the theme is not applied.
        setStyle(STYLE_NO_TITLE, getThemeStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        onViewReady()
        BusProvider.getStore().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist by this point; a null dialog or window skips
        // applyLayoutParams.
        dialog?.window?.attributes?.also {
            applyLayoutParams(it)
        }
        if (isTouchOutsideCancelable()) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusProvider.getStore().unregister(this)
    }
}
