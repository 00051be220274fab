/*
 * A themed dialog describing an ad from one slot. It is built from an AdSlotConfig, an AdItem and
 * an optional position id. The constructor keeps the config and position id, and of the AdItem
 * keeps only one string value. View fields start null and are filled later. One clickListener
 * object is created per dialog, and its clicks are reported to the analytics helper. An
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
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.AdHelper.AdHelperCallback
import com.zalroro.ad.yzz.network.request.config.AdSlotConfig

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class DownloadDialog(context: Context,downloadHelper: AdSlotConfig,ad:AdItem,posId:String?) :BaseDialog(context) {
    /**
     * Null until setHelper or a direct write supplies it; getHelper reads through its own call
     * rather than returning this field inline.
     */
    @JvmField var helper:AdHelperCallback?=null
    /**
     * Assigned once in init from the AdItem; the AdItem itself is not stored, so later changes to
     * it do not reach this field.
     */
    @JvmField var appName:String?
    @JvmField var timeView: TextView? = null
    /**
     * Non-null type, so setDownloadHelper and the constructor both require a real AdSlotConfig.
     */
    @JvmField var downloadHelper:AdSlotConfig
    @JvmField var iconView: ImageView? = null
    @JvmField var descView: TextView? = null
    @JvmField var buttonView: TextView? = null
    @JvmField var closeView: View? = null
    /**
     * Public field that also has getListener and setListener, so Java code can bypass those
     * methods and write it directly.
     */
    @JvmField var listener:ActionListener?=null
    @JvmField var sourceView: TextView? = null
    @JvmField var versionView: TextView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var actionView: TextView? = null
    /**
     * May be null, since the constructor accepts a null position id.
     */
    @JvmField var posId:String?
    init {
        this.downloadHelper = downloadHelper
        // appName is filled from the ad's getLogoUrl() value, not from any field named after the
        // app.
        appName = ad.getLogoUrl()
        this.posId = posId
    }

    /**
     * Static accessors that Java can call as DownloadDialog.getCloseView(dialog) and similar; each
     * accepts a null dialog argument.
     */
    companion object {
        @JvmStatic
        fun getCloseView(dialog: DownloadDialog?): View? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14587, null, dialog) as View?
        }

        @JvmStatic
        fun getDownloadHelper(dialog: DownloadDialog?): AdSlotConfig? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14582, null, dialog) as AdSlotConfig?
        }

        @JvmStatic
        fun getButtonView(dialog: DownloadDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14581, null, dialog) as TextView?
        }

        @JvmStatic
        fun getTitleView(dialog: DownloadDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14584, null, dialog) as TextView?
        }

        @JvmStatic
        fun getDescView(dialog: DownloadDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14583, null, dialog) as TextView?
        }
    }

    fun getListener(): ActionListener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14578, this, null) as ActionListener?
    }

    fun setListener(listener: ActionListener?){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14577, this, listener)
    }

    fun setHelper(helper: AdHelperCallback?){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14580, this, helper)
    }

    fun setDownloadHelper(downloadHelper: AdSlotConfig){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14579, this, downloadHelper)
    }

    /**
     * Takes a non-null URL and target view, so callers must resolve missing image URLs before
     * calling.
     */
    fun loadImage(url:String,view: ImageView){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14542, this, url, view)
    }

    /**
     * Both callbacks carry a command string, so a listener tells confirm from cancel by which
     * method is called, not by the string.
     */
    interface ActionListener{
        fun onConfirm(cmd:String)
        fun onCancel(cmd:String)
    }

    /**
     * One anonymous listener is created per dialog during construction and stays replaceable,
     * because the field is a public var.
     */
    @JvmField var clickListener: View.OnClickListener = object: View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14588, this, view)
            // The click reaches the analytics helper only after the preceding call returns without
            // throwing.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
    fun getHelper():AdHelperCallback?{
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14541, this, null) as AdHelperCallback?
    }

    fun initViews(){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14544, this, null)
    }

    /**
     * Overrides cancel, so cancel-time behaviour, including any ActionListener.onCancel, rests on
     * the call below rather than Dialog's default.
     */
    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14543, this, null)
    }

    /**
     * Widened to public from Dialog's protected onCreate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14538, this, savedInstanceState)
    }
}
