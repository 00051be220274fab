/*
 * Shows a one-time, full-screen guide overlay inside a RelativeLayout and records in shared
 * preferences that it was shown. showGuide builds a dimmed FrameLayout with a fixed tag, adds a
 * centred guide image, attaches the overlay and writes the flag at once. A tap on the overlay runs
 * the caller's callback and then detaches the overlay. removeGuideView finds the overlay again by
 * the same tag. showGuide never reads the flag, so callers check isGuideShown first.
 */
package com.ixlefen

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zhuishushenqi.R

object GuideHelper {

    /**
     * 检查引导是否已经显示过
     *
     * @return true 如果引导已经显示过
     */
    fun isGuideShown(): Boolean {
        // A missing key reads as false, so the guide counts as not shown until markGuideShown
        // runs.
        return SharedPreferencesUtil.getBoolean(GlobalConfig.getInstance().context, GUIDE_VIEW_IS_SHOW, false)
    }

    /**
     * 标记引导已经显示过
     */
    fun markGuideShown() {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().context, GUIDE_VIEW_IS_SHOW, true)
    }

    /**
     * 移除引导视图
     * 查找并删除指定容器中的引导视图
     *
     * @return true 如果找到并成功移除了引导视图
     */
    fun removeGuideView(container: RelativeLayout): Boolean {
        // findViewWithTag also searches descendants and returns only the first match. If showGuide
        // ran twice, one call removes only one overlay.
        val view = container.findViewWithTag<View>(GUIDE_TAG)
        return if (view != null) {
            TextUtil.removeView(container, view)
            true
        } else {
            false
        }
    }

    /**
     * 显示引导视图
     *
     * @param container 容器视图
     * @param onConfirmListener 用户点击引导时的回调
     */
    fun showGuide(
        container: RelativeLayout,
        onConfirmListener: () -> Unit,
    ) {
        val context = container.context
        val overlayView = FrameLayout(context).apply {
            tag = GUIDE_TAG
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // This is an ARGB colour: alpha D9 (217 of 255, about 85%) over black dims the content
            // beneath.
            setBackgroundColor(Color.parseColor("#D9000000"))
        }

        // 添加引导图片
        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            adjustViewBounds = true
            setImageResource(R.drawable.icon_reader_guide)
        }.also(overlayView::addView)

        // 添加到容器并处理点击事件
        container.addView(overlayView)
        // The ImageView has no click listener, so taps on the image also reach this handler. The
        // callback runs before the overlay is detached.
        overlayView.setOnClickListener {
            onConfirmListener()
            TextUtil.removeView(container, overlayView)
        }

        // 标记此引导已显示
        markGuideShown()
    }

    private const val GUIDE_VIEW_IS_SHOW: String = "__guide_view_show"
    private const val GUIDE_TAG = "__guide_view_tag"
}
