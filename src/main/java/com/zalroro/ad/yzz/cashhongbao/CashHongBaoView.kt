/*
 * Binds the views of a cash hongbao screen found under a given root View and holds the settings,
 * callback and url read from a Builder. The constructor reads the builder, looks up each child
 * view by id, underlines the rules text, then calls setupViews and setupRules. setupData and
 * setupClickListeners are not called from the constructor. The three nested click listeners each
 * keep their owner view and record the click for analytics after dispatching.
 */
package com.zalroro.ad.yzz.cashhongbao

import android.app.Activity
import android.graphics.Paint
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.R
import com.zalroro.ad.yzz.network.model.AdSettings2

// Method bodies other than the constructor are executed by the protection runtime.
class CashHongBaoView(builder: Builder, view: View?) {
    /**
     * Unlike the view fields, this and url are var, so they can be replaced after construction.
     * The constructor first fills them from the builder.
     */
    @JvmField var callback: Callback2? = null
    @JvmField var url: String? = null
    @JvmField val activity: Activity?
    @JvmField val cl_bg: View?
    @JvmField val rootContainer: View?
    @JvmField val iv_bg: ImageView?
    @JvmField val tv_top_title: TextView?
    @JvmField val tv_amount_of_money: TextView?
    @JvmField val iv_close: ImageView?
    @JvmField val tv_activity_rules: TextView?
    @JvmField val iv_withdrawal_tips: ImageView?
    @JvmField val info: AdSettings2?

    init {
        // These values come from the builder's dispatched getters, not direct reads of its fields.
        // activity and the others are whatever those calls return and may be null, even though
        // Builder requires a non-null Activity.
        activity = builder.getContext()
        info = builder.getBusinessPosition()
        callback = builder.getCallback()
        url = builder.getUrl()
        // A null root leaves every view field null, but activity, info, callback and url are still
        // set and setupViews and setupRules still run, so those methods must handle null views.
        if (view != null) {
            cl_bg = view.findViewById<View>(R.id.cl_bg_cash_hongbao)
            rootContainer = view.findViewById<View>(R.id.root_container_cash_hongbao)
            iv_bg = view.findViewById<ImageView>(R.id.iv_bg_cash_hongbao)
            tv_top_title = view.findViewById<TextView>(R.id.tv_top_title_cash_hongbao)
            tv_amount_of_money = view.findViewById<TextView>(R.id.tv_amount_of_money_cash_hongbao)
            iv_close = view.findViewById<ImageView>(R.id.iv_close_cash_hongbao)
            tv_activity_rules = view.findViewById<TextView>(R.id.tv_activity_rules)
            iv_withdrawal_tips = view.findViewById<ImageView>(R.id.iv_withdrawal_tips)
            // Any exception while changing the paint is logged under the tag CashHongBaoWrap and
            // then swallowed, so construction still reaches setupViews and setupRules.
            try {
                val textPaint: TextPaint? = tv_activity_rules?.getPaint()
                if (textPaint != null) {
                    // setFlags replaces every existing paint flag with UNDERLINE_TEXT_FLAG, which
                    // also clears anti-aliasing; the next line turns anti-aliasing back on.
                    textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
                    textPaint.setAntiAlias(true)
                }
            } catch (e: Exception) {
                Log.e("CashHongBaoWrap", e.message.toString())
            }
        } else {
            cl_bg = null
            rootContainer = null
            iv_bg = null
            tv_top_title = null
            tv_amount_of_money = null
            iv_close = null
            tv_activity_rules = null
            iv_withdrawal_tips = null
        }
        // Runs only after all view fields and builder values are assigned, so both setup calls see
        // the final state, with views set up before rules.
        setupViews()
        setupRules()
    }

    fun setupData() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14344, this, null)
    }

    fun setupViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14337, this, null)
    }

    fun setupClickListeners() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14343, this, null)
    }

    fun setupRules() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14338, this, null)
    }

    /**
     * onSuccess receives a ScreenConfig, and onError receives an AdSettings2 object rather than a
     * string.
     */
    interface Callback2 {
        fun onSuccess(config: AdSettings2.ScreenConfig?)
        fun onError(msg: AdSettings2?)
        fun onClose()
    }

    /**
     * Collects the activity, callback, settings and url used by CashHongBaoView and
     * CashHongBaoDialog. ctx is fixed at construction, while the other three fields are public and
     * mutable.
     */
    class Builder(context: Activity) {
        @JvmField val ctx: Activity
        @JvmField var callback: Callback2? = null
        @JvmField var businessPosition: AdSettings2? = null
        @JvmField var url: String? = null

        init {
            this.ctx = context
        }

        /**
         * This setter and the two below return Builder? from the runtime, so chained calls need a
         * safe call between setters.
         */
        fun setCallback(onCashHongBaoListener: Callback2?): Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14388, this, onCashHongBaoListener) as Builder?
        }

        fun setBusinessPosition( businessPosition: AdSettings2?): Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14387, this, businessPosition) as Builder?
        }

        fun setUrl( url: String?): Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14350, this, url) as Builder?
        }

        fun getUrl(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14349, this, null) as String?
        }

        fun getBusinessPosition(): AdSettings2? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14352, this, null) as AdSettings2?
        }

        fun getCallback(): Callback2? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14351, this, null) as Callback2?
        }

        fun getContext(): Activity? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14346, this, null) as Activity?
        }
    }

    /**
     * Holds the CashHongBaoView it acts on. onClick dispatches this with the clicked view, then
     * records the click with SensorsDataAutoTrackHelper. WithdrawalClickListener and
     * RulesClickListener below follow the same pattern, each with its own key.
     */
    class CloseClickListener(@JvmField val owner: CashHongBaoView?) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14345, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    class WithdrawalClickListener(@JvmField val owner: CashHongBaoView?) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14348, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    class RulesClickListener(@JvmField val owner: CashHongBaoView?) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14347, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    companion object {
        /**
         * These static helpers take the view as an argument and pass null as the runtime's
         * receiver, so they can be called without an instance. The view argument itself may be
         * null.
         */
        @JvmStatic
        fun getInfo(cashHongBaoWrap: CashHongBaoView?,): AdSettings2? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14342, null, cashHongBaoWrap) as AdSettings2?
        }

        @JvmStatic
        fun getCallback(cashHongBaoWrap: CashHongBaoView?,): Callback2? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14341, null, cashHongBaoWrap) as Callback2?
        }
    }
}
