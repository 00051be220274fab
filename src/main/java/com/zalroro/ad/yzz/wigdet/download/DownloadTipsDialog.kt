/*
 * A countdown tips dialog configured through its nested Builder. While its fields initialise, the
 * constructor reads every setting back through the Builder's getters. The Builder must therefore
 * be complete before construction, and later changes to it do not reach the dialog. Lifecycle
 * overrides, countdown control and the nested timer and tips callbacks each call v, l, i or z with
 * a fixed negative key, a receiver and one argument. The two nested callbacks keep a reference to
 * the dialog.
 */
package com.zalroro.ad.yzz.wigdet.download

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.counttimer.CountTimer
import com.ads.dialog.BaseDialog
import com.zalroro.ad.yzz.wigdet.tips.TipsView

/**
 * 下载提示弹窗，各方法的实现由加固 SDK 在原生层执行
 */
class DownloadTipsDialog(context: Context, build: Builder) : BaseDialog(context) {
    companion object {
        @JvmStatic
        fun getListener(dialog: DownloadTipsDialog?): DialogListener? {
            // These are static for Java callers. The receiver passed is null and the dialog goes
            // in as the argument, so a null dialog is passed on as is.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7701, null, dialog) as DialogListener?
        }

        @JvmStatic
        fun dismissDialog(dialog: DownloadTipsDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-7702, null, dialog)
        }
    }

    /**
     * This field may be null and is separate from the non-null Context given to BaseDialog. Inside
     * this class, context names this field.
     */
    @JvmField
    val context: Context? = build.getContext()
    /**
     * startTime, endTime and duration are filled in declaration order, right after BaseDialog's
     * constructor. Each goes through a getter call rather than reading the Builder's public field.
     */
    @JvmField
    var startTime:Int = build.getStartTime()
    @JvmField
    var endTime:Int = build.getEndTime()
    @JvmField
    var duration:Int = build.getDuration()
    @JvmField
    var content:String? = build.getContent()
    @JvmField
    var showRedEnvelopesIcon:Boolean = build.isShowRedEnvelopesIcon()
    @JvmField
    var listener: DialogListener? = build.getListener()
    /**
     * No Kotlin code here assigns tipsView, so it stays null unless set elsewhere.
     */
    @JvmField
    var tipsView: TipsView? = null

    init {
        // Registered in init, so it is in place before show. Inside the anonymous object, this is
        // the listener, not the dialog, and that is the receiver passed on.
        setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-7690, this, dialog)
            }
        })
    }
    
    fun startCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7704, this, null)
    }

    /**
     * Stores the dialog it was given, possibly null, and keeps it reachable for as long as this
     * callback is held.
     */
    class CountdownCallback( dialog:DownloadTipsDialog?) : CountTimer.TimerListener {

        @JvmField
        val dialog: DownloadTipsDialog?
        init {
            this.dialog=dialog
        }
        override fun onTick(millisUntilFinished:Long) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-7705, this, millisUntilFinished)
        }

        override fun onFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-7708, this, null)
        }

        override fun onCancel() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-7707, this, null)
        }
    }

    /**
     * Widens Dialog's protected onCreate, and below it onStop, to public, so other code can call
     * them directly.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7697, this, savedInstanceState)
    }

    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7699, this, null)
    }

    public override fun onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7700, this, null)
    }

    /**
     * Back presses go to this call instead of Dialog's default handling.
     */
    override fun onBackPressed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7698, this, null)
    }

    fun stopCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-7703, this, null)
    }

    /**
     * Like CountdownCallback, this keeps the dialog so a TipsView confirm has a dialog to act on.
     */
    class TipsCallback(dialog:DownloadTipsDialog?) : TipsView.TipsViewListener {

        @JvmField
        val dialog: DownloadTipsDialog?
        init {
            this.dialog=dialog
        }
        override fun onConfirm() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-7706, this, null)
        }
    }

    interface DialogListener {
        fun onConfirm()

        fun onTimeout()

        fun onCancel()
    }

    /**
     * Public fields start at 0, null and false. The setters and build return nullable types, so
     * Java chains compile without checks, while Kotlin callers need ?. between steps.
     */
    class Builder() {
        @JvmField
        var startTime:Int = 0
        @JvmField
        var endTime:Int = 0
        @JvmField
        var duration:Int = 0
        @JvmField
        var content:String? = null
        @JvmField
        var context:Context? = null
        @JvmField
        var showRedEnvelopesIcon:Boolean = false
        @JvmField
        var listener: DialogListener? = null

        fun setContext(context:Context?):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7692, this, context) as Builder?
        }

        fun setStartTime(start:Int):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7687, this, start) as Builder?
        }

        fun setEndTime(end:Int):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7689, this, end) as Builder?
        }

        fun setDuration(time:Int):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7684, this, time) as Builder?
        }

        fun setContent(content:String?):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7686, this, content) as Builder?
        }

        fun setShowRedEnvelopesIcon(isShowRedEnvelopesIcon:Boolean):Builder? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7685, this, isShowRedEnvelopesIcon) as Builder?
        }

        fun setListener(onDownloadTipsDialog:DialogListener?):Builder?{
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7691, this, onDownloadTipsDialog) as Builder?
        }

        /**
         * The result is nullable, so callers must handle a null dialog.
         */
        fun build():DownloadTipsDialog? = Abeea493da710e86f057a62a687a9b222071bade0.l(-7688, this, null) as DownloadTipsDialog?

        fun getContent(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7682, this, null) as String?
        }

        fun getDuration(): Int {
            // i and z return primitives directly, so these getters need no cast and cannot yield
            // null.
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-7681, this, null)
        }

        fun getListener(): DialogListener? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7683, this, null) as DialogListener?
        }

        fun getEndTime(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-7710, this, null)
        }

        fun getStartTime(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-7709, this, null)
        }

        fun isShowRedEnvelopesIcon(): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-7712, this, null)
        }

        fun getContext(): Context? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-7711, this, null) as Context?
        }
    }
}
