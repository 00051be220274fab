/*
 * A BaseDialog that holds two ad configuration objects, a trace id, several optional view
 * references, a CountDownTimer and a Listener, while each method body is handed to one runtime
 * entry point: l for results cast to an object type, z for Boolean results and v for calls with no
 * result. Instance methods pass this as the receiver. The companion statics pass null and take the
 * dialog as their argument, which lets the nested timer and click listeners reach dialog state
 * through the dialog reference they carry. All view fields start null, so code reading them has to
 * handle a missing view.
 */
package com.ads.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController
import com.zalroro.ad.yzz.network.model.AdConfig

// Member bodies run inside the protection runtime, selected by the numeric index.
class AdCountdownDialog(
    context: Context,
    @JvmField val adConfig: AdPageController?,
    @JvmField val netConfig: AdConfig,
    @JvmField val traceId: String
) : BaseDialog(context) {

    /**
     * Host-supplied receiver of three events; no body in this class calls them directly, so when
     * each one fires depends on the runtime-run methods such as the timer and click handlers.
     */
    interface Listener {
        fun onCountdownFinished()
        fun onClose()
        fun onAction()
    }

    companion object {
        /**
         * The static getters read dialog state from outside an instance; the nullable cast lets a
         * null result through, while a result of any other type throws ClassCastException.
         */
        @JvmStatic
        fun getAdConfig(dialog: AdCountdownDialog?): AdPageController? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14550, null, dialog) as AdPageController?
        }

        @JvmStatic
        fun getCountdownText(dialog: AdCountdownDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14549, null, dialog) as TextView?
        }

        @JvmStatic
        fun getTraceId(dialog: AdCountdownDialog?): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14552, null, dialog) as String?
        }

        @JvmStatic
        fun refresh(dialog: AdCountdownDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14551, null, dialog)
        }
    }

    /**
     * Fixed duration in milliseconds: 10 * 60 * 1000 = 600,000 ms, which is ten minutes; the Long
     * literal on the last factor makes the product a Long.
     */
    @JvmField
    val timeoutMillis: Long = 10 * 60 * 1000L

    /**
     * Keeps the constructor Context, because a plain primary-constructor parameter is not a
     * property and cannot be reached after construction.
     */
    @JvmField
    val dialogContext: Context = context

    @JvmField
    var skipText: TextView? = null

    @JvmField
    var countdownText: TextView? = null

    @JvmField
    var iconView: ImageView? = null

    @JvmField
    var closeView: View? = null

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var messageView: TextView? = null

    /**
     * Holds the running countdown, if any; an Android CountDownTimer keeps ticking until it
     * finishes or cancel() is called on it, so anything that ends the dialog early has to reach
     * this field.
     */
    @JvmField
    var timer: CountDownTimer? = null

    @JvmField
    var listener: Listener? = null

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14638, this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14633, this, savedInstanceState)
    }

    fun bindViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14548, this, null)
    }

    /**
     * Both checks return a plain Boolean from the runtime, so unlike the getters there is no null
     * case to handle.
     */
    fun isSkippable(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14547, this, null)
    }

    fun isCloseable(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14640, this, null)
    }

    fun getListener(): Listener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14546, this, null) as Listener?
    }

    fun setListener(listener: Listener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14545, this, listener)
    }

    /**
     * startCountdown and finishCountdown take no arguments, so any duration they use must come
     * from dialog state rather than from the caller.
     */
    fun startCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14639, this, null)
    }

    fun finishCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14634, this, null)
    }

    /**
     * Overriding dismiss sends every dismiss request on this dialog to the runtime handler instead
     * of straight to BaseDialog's own dismiss.
     */
    override fun dismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14637, this, null)
    }

    /**
     * Static nested subclass of Android's CountDownTimer; because it is not inner, it carries the
     * dialog explicitly. onTick receives the milliseconds remaining at each interval, and onFinish
     * runs once when the time runs out unless cancel() was called first.
     */
    class CountdownTimer(
        @JvmField val dialog: AdCountdownDialog?,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14555, this, millisUntilFinished)
        }

        override fun onFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14556, this, null)
        }
    }

    /**
     * Click handler built with a dialog and a Boolean, so the same class can serve views that need
     * either value. The runtime handler runs first and the analytics click is recorded after it;
     * if the handler throws, no click is tracked.
     */
    class ToggleClickListener(
        @JvmField val dialog: AdCountdownDialog?,
        @JvmField val enabled: Boolean
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14553, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Same order as the toggle listener but without the flag: the runtime handler runs, then the
     * click is reported to the analytics helper.
     */
    class ButtonClickListener(@JvmField val dialog: AdCountdownDialog?) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14554, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * A singleton holding no dialog reference, so the clicked view passed to onClick is its only
     * input and one instance serves every view it is attached to.
     */
    object DismissClickListener : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14559, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Under Android key handling, returning true consumes the key event and false passes it on to
     * the default handling; the runtime decides this for each keyCode.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14636, this, keyCode, event)
    }
}
