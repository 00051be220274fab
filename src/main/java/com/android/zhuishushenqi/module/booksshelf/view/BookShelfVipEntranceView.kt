/*
 * Renders the bookshelf VIP entry card from BookShelfVipEntranceData through setData: the current
 * price after a small currency sign, the original price struck through, and an optional union VIP
 * badge. Clicking the card opens the VIP center and records the click. An exposure is reported
 * when setData turns the card from gone to visible.
 */
package com.android.zhuishushenqi.module.booksshelf.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.ixlefen.ChargeTracker
import com.ixlefen.ReaderCommandHelper
import com.ixlefen.PayClickTracker
import com.zhuishushenqi.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BookShelfVipEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Keeps the construction context and resolves the activity from it only when a click happens.
     */
    private class EntranceClickListener(private val context: Context) : OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val activity = ReaderCommandHelper.getActivity(context)
            // When no activity is found, the VIP center is not opened, but the click is still
            // tracked below.
            activity?.let {
                PayClickTracker(it)
                    .openVipCenterWithCategories("书架", "首页VIP入口")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private val tag = "BookShelfVipEntranceView"
    /**
     * Inflating with this as the parent attaches the layout to the card and returns the card
     * itself, so the lookups below search its children.
     */
    private val root: View = inflate(context, R.layout.list_item_shelf_book_vip_entrance, this)
    private val nowPriceText: TextView = root.findViewById(R.id.textNowPrice)
    private val sourcePriceText: TextView = root.findViewById(R.id.textSourcePrice)
    private val unionVipTagText: TextView = root.findViewById(R.id.textUnionVipTag)

    init {
        setPadding(DensityUtil2.dp2pxInt(context, 16.0f), 0, DensityUtil2.dp2pxInt(context, 16.0f), 0)
        setOnClickListener(EntranceClickListener(context))
        unionVipTagText.paint.isFakeBoldText = true
        root.findViewById<TextView>(R.id.text_desc).paint.isFakeBoldText = true
        root.findViewById<TextView>(R.id.text_open).paint.isFakeBoldText = true
    }

    private fun showPrice(price: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val symbolSpannable = SpannableString("￥")
        // The second argument true makes the sizes dp. For price "18" the text reads ￥18, with the
        // sign at 10dp and the digits at 26dp.
        symbolSpannable.setSpan(AbsoluteSizeSpan(10, true), 0, symbolSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(symbolSpannable)

        val priceSpannable = SpannableString(price)
        priceSpannable.setSpan(AbsoluteSizeSpan(26, true), 0, priceSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(priceSpannable)

        nowPriceText.text = spannableStringBuilder
    }

    private fun showOriginPrice(price: String) {
        // For originPrice "30" this gives 原价30元, struck through from the first character to the
        // last.
        val spannableString = SpannableString("原价".plus(price).plus("元"))
        spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sourcePriceText.text = spannableString
    }

    fun setData(data: BookShelfVipEntranceData) {
        if (data.visible) {
            // Reporting only on a change from GONE keeps repeated setData calls from counting the
            // same exposure again. A new view starts VISIBLE, so the first visible call reports
            // nothing unless an earlier call hid it.
            if (visibility == GONE) {
                ChargeTracker.reportCharge("ChargeEntranceShow", "书架", "首页VIP入口", "vip")
            }
            visibility = VISIBLE
            showPrice(data.price)
            showOriginPrice(data.originPrice)
            // The badge needs both the open flag and non-empty text. Otherwise it is hidden, so a
            // badge from an earlier call does not remain.
            if (data.unionVipIsOpen && data.unionVipBadge.isNotEmpty()) {
                unionVipTagText.visibility = VISIBLE
                unionVipTagText.text = data.unionVipBadge
            } else {
                unionVipTagText.visibility = GONE
            }
        } else {
            visibility = GONE
        }
    }
}
