/*
 * Shows a dialog in the reader that lets the user pick WeChat or Alipay for a VIP product, then
 * starts that payment. showPaymentView inflates the selection layout into a VoiceDialog and wires
 * each option to startPay with its payment type string. It keeps only a weak reference to the
 * dialog in mPaymentViewRef. startPay builds an H5ChargeEntry, passes it to the controller that
 * PayRouter returns, and sets sRequestPayCode to 1 once pay() returns. Both methods catch
 * exceptions and print them.
 */
package com.android.zhuishushenqi.module.task.vip.reader

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry
import com.ixlefen.BasePayController
import com.ixlefen.ChapterApi
import com.ixlefen.ListenUiUtils
import com.ixlefen.PayRouter
import com.ixlefen.VoiceDialog
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.H5BookExposureBean
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

object VipReaderPayHelper {
    /**
     * Weak, so this holder does not keep the dialog or its activity alive. It is null when the
     * activity was unavailable or when building the dialog threw.
     */
    var mPaymentViewRef: WeakReference<VoiceDialog>? = null

    /** 1 once a VIP payment has been started from the reader, 0 before. */
    @JvmField
    val sRequestPayCode = AtomicInteger(0)

    /**
     * Fills the entry with fixed channel and platform codes. The scene is copied only when it is
     * non-empty, and the reader's current book decorator is attached only if one is set.
     */
    fun startPay(context: Context, payment: String, scene: String?, product: UnitePayProductsModel.Products) {
        val ent = H5ChargeEntry().apply {
            this.productId = product._id
            productName = product.name
            payChannel = "8"
            payPlatform = "122"
            payType = payment
            if (!scene.isNullOrEmpty())
            {
                setScene(scene)
            }

            this.from = 7
            val sensors = H5BookExposureBean("阅读器", "vip充值活动")
            this.sensors = sensors
            if (ChapterApi.getInstance().bookInfoDecorator != null) {
                bookInfoDecorator = ChapterApi.getInstance().bookInfoDecorator
            }
        }

        try {
            val na: BasePayController = PayRouter.create(context).getPayment(ent)
            na.setChannel("1")
            na.pay()
            // Runs only after pay() returns, so a throw from getPayment or pay leaves the flag
            // unchanged.
            sRequestPayCode.set(1)
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    fun showPaymentView(activity : Activity, scene: String?, product: UnitePayProductsModel.Products) {
        // An unavailable activity clears any earlier reference and shows nothing.
        if (!ListenUiUtils.isAvailable(activity)) {
            mPaymentViewRef = null
            return
        }
        try {
            val k = VoiceDialog(activity)
            val view = View.inflate(activity, R.layout.layout_reader_vip_payment_select, null)
            k.setContentLayout(view)
            val wechatLayout = view.findViewById<RelativeLayout>(R.id.wxpay_layout)
            val alipayLayout = view.findViewById<RelativeLayout>(R.id.alipay_layout)
            val backView = view.findViewById<ImageView>(R.id.iv_back)

            wechatLayout.setOnClickListener {
                startPay(activity, "wechat", scene, product)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            alipayLayout.setOnClickListener {
                startPay(activity, "alipay", scene, product)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            backView.setOnClickListener {
                k.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            k.show()
            // Stored only after show(), so a failure while building the dialog leaves the
            // reference null through the catch. Each call replaces any earlier reference.
            mPaymentViewRef = WeakReference<VoiceDialog>(k)
        } catch (ex : Exception) {
            ex.printStackTrace()
            mPaymentViewRef = null
        }
    }
}
