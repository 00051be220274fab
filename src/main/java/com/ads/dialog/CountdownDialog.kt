/*
 * A themed countdown dialog built from a context, a number of seconds and an optional
 * AdPageController, which the init block copies into fields. The nested TickTimer,
 * CloseClickListener and SkipClickListener each keep a nullable reference back to the dialog. This
 * lets timer ticks and button clicks reach the instance that created them. A DismissListener set
 * through setListener receives onCountdownEnd. Static companion helpers take the dialog as a
 * nullable argument and share one process-wide shownOnce flag. Each method body, lifecycle and key
 * handling included, passes its receiver and arguments with a fixed number to the protect SDK
 * class.
 */
package com.ads.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class CountdownDialog(context: Context, seconds: Int, h: AdPageController?):BaseDialog(context) {
    @JvmField val context:Context
    companion object{
        @JvmStatic
        fun closeOnTimeout(dialog: CountdownDialog?){
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14571, null, dialog)
        }

        fun isSupported():Boolean{
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14576, this, null)
        }

        /**
         * Because it lives on the companion, one flag is shared by every CountdownDialog in the
         * process rather than kept per instance, and Java code can read and write it as a static
         * field.
         */
        @JvmField
        var shownOnce =false

        @JvmStatic
        fun getTimeView(dialog: CountdownDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14565, null, dialog) as TextView?
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14566, null, null)
        }
    }
    /**
     * Null until setListener or a direct field write supplies one, so any code that calls
     * onCountdownEnd must check for null first.
     */
    @JvmField var listener:DismissListener?=null
    @JvmField var seconds:Int
    /**
     * lateinit with no assignment in the constructor: reading timer before something assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var timer: CountDownTimer
    /**
     * Fixed at 4000 ms, that is four seconds, no matter what the seconds argument is; for example,
     * seconds = 10 still leaves duration at 4000.
     */
    @JvmField val duration:Long = 4000
    @JvmField var config:AdPageController?
    @JvmField var imageView: ImageView? = null
    @JvmField var timeView: TextView? = null
    /**
     * context, seconds and config have no initializers, so this block is where they get their
     * values; a null h leaves config null.
     */
    init {
        Handler(Looper.getMainLooper())
        this.context = context
        this.seconds = seconds
        this.config= h
    }

    fun setListener(listener: DismissListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14568, this, listener)
    }

    /**
     * A single callback, so any code holding a DismissListener sees only that the countdown ended,
     * not why.
     */
    interface DismissListener{
        fun onCountdownEnd()
    }

    fun startCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14567, this, null)
    }

    fun cancelCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14562, this, null)
    }

    fun showCloseButton() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14561, this, null)
    }

    override fun dismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14564, this, null)
    }

    fun hideCloseButton() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14563, this, null)
    }

    /**
     * A CountDownTimer that keeps the dialog it serves. With millisInFuture 4000 and
     * countDownInterval 1000, Android calls onTick about once per second with the remaining
     * milliseconds and then calls onFinish once.
     */
    class TickTimer(@JvmField val dialog: CountdownDialog?,millisInFuture:Long, countDownInterval:Long):
        CountDownTimer(millisInFuture,countDownInterval){
        override fun onTick(millisUntilFinished: Long) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14570, this, millisUntilFinished)
        }

        override fun onFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14575, this, null)
        }
    }

    /**
     * Keeps a nullable reference to its dialog, so one listener instance is bound to exactly one
     * CountdownDialog.
     */
    class CloseClickListener(@JvmField val dialog: CountdownDialog?):View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14569, this, view)
            // Reporting to the analytics helper runs only after the preceding call returns, so a
            // click whose handling throws is not recorded.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Same shape as CloseClickListener but for the skip control; it keeps its own nullable dialog
     * reference and reports the click afterwards.
     */
    class SkipClickListener(@JvmField val dialog: CountdownDialog?):View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14572, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Widened from Dialog's protected onCreate to public, so code outside the class can call it
     * directly.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14592, this, savedInstanceState)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14590, this, null)
    }

    fun bindActions() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14589, this, null)
    }

    /**
     * The returned boolean follows Android's key contract: true consumes the key, so the Dialog's
     * default handling, such as back closing it, does not run; false lets that handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14591, this, keyCode, event)
    }
}
