/*
 * A themed dialog that presents one Baidu NativeResponse ad, built with that response and an
 * optional position id, both stored in init. View fields start null and are filled later. One
 * clickListener is created per dialog, and its clicks are reported to the analytics helper. An
 * ActionListener reports onConfirm and onCancel with a command string, and an AdHelperCallback can
 * be attached. Static companion getters take the dialog as a nullable argument. Every method body
 * passes its receiver and arguments with a fixed number to the protect SDK class.
 */
package com.ads.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.help.AdHelper.AdHelperCallback

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class NativeAdDialog(context: Context,nativeResponse: NativeResponse?,posId:String?): BaseDialog(context) {
    /**
     * Null until setHelper or a direct field write; getHelper has its own call rather than
     * returning this inline.
     */
    @JvmField var helper:AdHelperCallback?=null
    @JvmField var timeView: TextView? = null
    /**
     * Nullable because the constructor accepts null, while setNativeResponse accepts only
     * non-null, so a null response can enter only through the constructor or a direct field write.
     */
    @JvmField var nativeResponse:NativeResponse?
    @JvmField var iconView: ImageView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var descView: TextView? = null
    @JvmField var actionView: TextView? = null
    @JvmField var buttonView: TextView? = null
    @JvmField var closeView: View? = null
    /**
     * Public field alongside getListener and setListener, so Java code can skip those methods.
     */
    @JvmField var listener:ActionListener?=null
    @JvmField var sourceView: TextView? = null
    @JvmField var versionView: TextView? = null
    /**
     * May be null, since the constructor accepts a null position id.
     */
    @JvmField var posId:String?
    init {
        this.nativeResponse = nativeResponse
        this.posId = posId
    }

    /**
     * Static accessors that Java can call as NativeAdDialog.getTitleView(dialog) and similar; each
     * accepts a null dialog argument.
     */
    companion object {
        @JvmStatic
        fun getCloseView(dialog: NativeAdDialog?): View? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14467, null, dialog) as View?
        }

        @JvmStatic
        fun getNativeResponse(dialog: NativeAdDialog?): NativeResponse? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14494, null, dialog) as NativeResponse?
        }

        @JvmStatic
        fun getButtonView(dialog: NativeAdDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14493, null, dialog) as TextView?
        }

        @JvmStatic
        fun getTitleView(dialog: NativeAdDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14496, null, dialog) as TextView?
        }

        @JvmStatic
        fun getDescView(dialog: NativeAdDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14495, null, dialog) as TextView?
        }
    }

    fun getListener(): ActionListener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14490, this, null) as ActionListener?
    }

    fun setNativeResponse(nativeResponse: NativeResponse){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14489, this, nativeResponse)
    }

    fun setListener(listener: ActionListener?){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14492, this, listener)
    }

    /**
     * Both callbacks carry a command string, so a listener tells confirm from cancel by which
     * method is called.
     */
    interface ActionListener{
        fun onConfirm(cmd:String)
        fun onCancel(cmd:String)
    }

     fun setHelper(helper: AdHelperCallback?){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14491, this, helper)
    }

    /**
     * Requires a non-null URL and target view, so a response without an image URL must be handled
     * before calling.
     */
    fun loadImage(url:String,view:ImageView){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14486, this, url, view)
    }

    /**
     * Created once per dialog at construction, and replaceable because the field is a public var.
     */
    @JvmField var clickListener: View.OnClickListener = object: View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14468, this, view)
            // The analytics report runs only after the preceding call returns without throwing.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
    fun getHelper(): AdHelperCallback?{
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14485, this, null) as AdHelperCallback?
    }

    fun initViews(){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14488, this, null)
    }

    /**
     * Overrides cancel, so cancel-time behaviour rests on the call below rather than Dialog's
     * default.
     */
    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14487, this, null)
    }

    /**
     * Widened to public from Dialog's protected onCreate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14482, this, savedInstanceState)
    }
}
