/*
 * Shows the coin balance and its cash equivalent, inflated from layout_fls_income_view into this
 * FrameLayout. Init binds the views by id and wires the coin area and the withdraw label to
 * listeners that open web pages. setData then fills both figures from an
 * AccountProfileBean.DataBean.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sollalix.zhuishushenqi.model.virtualcoin.AccountProfileBean
import com.zhuishushenqi.R
import java.text.DecimalFormat

class FlsIncomeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val goldIncomeLabel: TextView
    private val goldNumView: TextView
    private val cashNumView: TextView
    private val withdrawView: TextView
    private val goldClickArea: View
    init {
        LayoutInflater.from(context).also {
            it.inflate(R.layout.layout_fls_income_view, this)
        }
        goldIncomeLabel = findViewById(R.id.tv_gold_income)
        goldNumView = findViewById(R.id.tv_gold_num)
        cashNumView = findViewById(R.id.tv_cash_num)
        withdrawView = findViewById(R.id.tv_withdraw)
        goldClickArea = findViewById(R.id.gold_click_area_view)
        goldClickArea.setOnClickListener(GoldDetailClickListener(context))
        withdrawView.setOnClickListener(WithdrawClickListener(context))
    }

    fun setData(data: AccountProfileBean.DataBean?) {
        // A null profile resets both figures to zero instead of leaving the older values on
        // screen.
        if (data == null) {
            goldNumView.text = "0"
            cashNumView.text = "0.00"
            return
        }
        // Any exception is swallowed, so if formatting fails the views keep what they showed
        // before.
        try {
            val gold = data.gold ?: 0
            goldNumView.text = gold.toString()
            // Cash is gold divided by 10000, formatted to two decimals. For example, 12345 gold
            // becomes 1.2345, which shows as "1.23". A null gold is treated as 0 and shows "0.00".
            cashNumView.text = DecimalFormat("0.00").format(gold / 10000.0)
        } catch (_: Exception) {
        }
    }
}
