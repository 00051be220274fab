/*
 * Builds a notification card entirely in code: a ConstraintLayout with a background drawable is
 * added to the WriterToastView parent, holding an icon, a bold title, a grey line of body text and
 * the current clock time. The icon is anchored to the card's top-start corner. The title hangs off
 * the icon's end through the icon's id, the body text sits under the title and shares its start
 * edge, and the time sits alone at the top-end corner. formatTime is read once during
 * construction, so the time shown is when the view was built, not when it appears.
 */
package com.android.zhuishushenqi.module.task.writer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WriterTransferToastView constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr:Int = 0): WriterToastView(context, attributeSet, defStyleAttr) {

    init {
        val content = ConstraintLayout(context)
        // The card spans the parent's width less a 13dp start margin and a 12dp end margin, and
        // has a fixed height of 71dp.
        val params = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(71))
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.marginEnd = DensityUtil2.dp2px(12)
        params.marginStart = DensityUtil2.dp2px(13)
        addView(content, params)
        content.setBackgroundResource(R.drawable.bg_writer_hongbao_toast)

        // 支付宝图标
        val ivAlipayIcon = ImageView(context)
        ivAlipayIcon.setImageResource(R.drawable.pay_alipay)
        // The title's startToEnd constraint finds the icon through this id; without it the title
        // has no horizontal anchor.
        ivAlipayIcon.id = R.id.iv_alipay_icon
        val ivAlipayIconParams = ConstraintLayout.LayoutParams(DensityUtil2.dp2px(22), DensityUtil2.dp2px(22))
        ivAlipayIconParams.marginStart = DensityUtil2.dp2px(14)
        ivAlipayIconParams.topMargin = DensityUtil2.dp2px(16)
        ivAlipayIconParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        ivAlipayIconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        content.addView(ivAlipayIcon, ivAlipayIconParams)

        // 标题
        val tvTitle = TextView(context)
        tvTitle.text = "钱已到账"
        tvTitle.setTextColor(0xFF333333.toInt())
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        tvTitle.gravity = Gravity.CENTER
        tvTitle.typeface = Typeface.DEFAULT_BOLD
        // The body text's topToBottom and startToStart constraints both point at this id, so
        // changing or dropping it detaches the second line from the title.
        tvTitle.id = R.id.tv_title
        val tvTitleParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvTitleParams.startToEnd = R.id.iv_alipay_icon
        tvTitleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        tvTitleParams.topMargin = DensityUtil2.dp2px(14)
        tvTitleParams.marginStart = DensityUtil2.dp2px(10)
        content.addView(tvTitle, tvTitleParams)

        // 内容文本
        val tvContent = TextView(context)
        tvContent.text = "作者向你转了一笔钱"
        tvContent.setTextColor(0xFF999999.toInt())
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        tvContent.gravity = Gravity.CENTER
        val tvContentParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvContentParams.topToBottom = R.id.tv_title
        // A zero start margin together with startToStart on the title keeps the body text's start
        // edge flush with the title's.
        tvContentParams.marginStart = 0
        tvContentParams.startToStart = R.id.tv_title
        tvContentParams.topMargin = DensityUtil2.dp2px(4)
        content.addView(tvContent, tvContentParams)

        // 时间
        val tvTime = TextView(context)
        // This is evaluated once, here; the text is not refreshed later, and it is blank if
        // formatting throws.
        tvTime.text = formatTime()
        tvTime.setTextColor(0xFFAAAAAA.toInt())
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tvTime.gravity = Gravity.CENTER
        val tvTimeParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvTimeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        tvTimeParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvTimeParams.topMargin = DensityUtil2.dp2px(16)
        tvTimeParams.marginEnd = DensityUtil2.dp2px(12)
        content.addView(tvTime, tvTimeParams)
    }


    /**
     * 格式化时间
     */
    fun formatTime(): String {
        // Gives the current local time as 24-hour hours and minutes, e.g. 09:05 or 21:30; any
        // exception becomes an empty string, so a formatting failure does not escape the
        // constructor.
        return try {
            val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
            sdf.format(Date())
        } catch (e: Exception) {
            ""
        }
    }
}
