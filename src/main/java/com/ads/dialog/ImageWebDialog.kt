/*
 * A BaseDialog built around a WebView together with icon, title, message, button, close and
 * progress views. It is constructed with a url, title and subtitle, which stay public and mutable.
 * Page events arrive through the inner WebClient, whose finished and error callbacks hand off to
 * the runtime. The companion statics such as setPageLoaded, onLoadFinished and onLoadFailed take
 * the dialog explicitly, so the client and the nested dismiss listener can act on it. Alongside
 * these sit a pageLoaded flag, an ad-helper callback and an optional dismiss listener.
 */
package com.ads.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.help.AdHelper.AdHelperCallback

// Member bodies run inside the protection runtime, selected by the numeric index.
class ImageWebDialog(
    context: Context,
    @JvmField var url: String?,
    @JvmField var title: String?,
    @JvmField var subtitle: String?
) : BaseDialog(context) {

    companion object {
        /**
         * Companion statics pass null as the runtime receiver and the dialog as an argument, so
         * code without an instance receiver, such as the listener classes here, can still act on a
         * given dialog.
         */
        @JvmStatic
        fun refresh(dialog: ImageWebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14599, null, dialog)
        }

        @JvmStatic
        fun openUrl(dialog: ImageWebDialog?, url: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14594, null, dialog, url)
        }

        @JvmStatic
        fun setPageLoaded(dialog: ImageWebDialog?, loaded: Boolean) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14593, null, dialog, loaded)
        }

        @JvmStatic
        fun getIconContainer(dialog: ImageWebDialog?): View? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14596, null, dialog) as View?
        }

        /**
         * Returns a plain Boolean, so unlike the object getters below there is no null result to
         * handle; those getters use nullable casts and throw ClassCastException on a result of
         * another type.
         */
        @JvmStatic
        fun isPageLoaded(dialog: ImageWebDialog?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14595, null, dialog)
        }

        @JvmStatic
        fun getMessageView(dialog: ImageWebDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14622, null, dialog) as TextView?
        }

        @JvmStatic
        fun getButtonView(dialog: ImageWebDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14621, null, dialog) as TextView?
        }

        @JvmStatic
        fun getTitle(dialog: ImageWebDialog?): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14624, null, dialog) as String?
        }

        @JvmStatic
        fun onLoadFinished(dialog: ImageWebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14623, null, dialog)
        }

        @JvmStatic
        fun onLoadFailed(dialog: ImageWebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14618, null, dialog)
        }
    }

    /**
     * Declared inner, so a client can only be created from an existing dialog and keeps a
     * reference to it for as long as the WebView holds the client.
     */
    inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14603, this, view, url)
        }

        /**
         * This overload with WebResourceRequest and WebResourceError is the one WebView calls from
         * API 23 on, and it reports failed subresources as well as the main page;
         * request.isForMainFrame distinguishes the two.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14598, this, view, request, error)
        }
    }

    /**
     * Starts false, so a fresh dialog counts as not loaded until something sets the flag to true.
     */
    @JvmField
    var pageLoaded = false

    @JvmField
    var container: FrameLayout? = null

    @JvmField
    var webView: WebView? = null

    @JvmField
    var iconContainer: View? = null

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var messageView: TextView? = null

    @JvmField
    var closeView: View? = null

    @JvmField
    var iconView: ImageView? = null

    @JvmField
    var buttonView: TextView? = null

    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Callback type from the ad helper; it stays null until something assigns it, either through
     * setCallback or by writing this public field.
     */
    @JvmField
    var callback: AdHelperCallback? = null

    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * One click handler object per dialog, so several views can share the same instance; the
     * runtime handler runs before the analytics click is recorded, and an exception in it skips
     * the tracking.
     */
    @JvmField
    var clickListener: View.OnClickListener = object : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14597, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Expects an Android visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE;
     * the view parameter is nullable.
     */
    fun setViewVisibility(view: View?, visibility: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14619, this, view, visibility)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14697, this, savedInstanceState)
    }

    fun bindViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14617, this, null)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14615, this, null)
    }

    /**
     * Both the image url and the target view are nullable parameters, so a call can arrive with
     * either one missing.
     */
    fun loadImage(url: String?, view: ImageView?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14616, this, url, view)
    }

    fun setCallback(callback: AdHelperCallback?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14614, this, callback)
    }

    fun getCallback(): AdHelperCallback? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14612, this, null) as AdHelperCallback?
    }

    fun initWebView() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14702, this, null)
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14620, this, dismissListener)
    }

    fun getDismissListener(): DialogInterface.OnDismissListener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14610, this, null) as DialogInterface.OnDismissListener?
    }

    fun showCloseButton() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14701, this, null)
    }

    fun showProgress() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14704, this, null)
    }

    fun hideLoading() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14703, this, null)
    }

    fun startLoading() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14698, this, null)
    }

    /**
     * show, dismiss and cancel are all overridden, so each of these three Dialog lifecycle
     * requests goes to the runtime rather than directly to BaseDialog.
     */
    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14700, this, null)
    }

    override fun dismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14611, this, null)
    }

    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14609, this, null)
    }

    /**
     * Takes the url as an argument, separate from the url field set by the constructor and from
     * the static openUrl that takes a dialog and a url.
     */
    fun loadUrl(url: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14613, this, url)
    }

    /**
     * Static nested dismiss listener that stores the dialog itself; Android passes the dismissed
     * dialog to onDismiss as a DialogInterface, separately from that stored reference.
     */
    class ImageWebDialogDismissListener(
        @JvmField val dialog: ImageWebDialog?
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(d: DialogInterface?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14600, this, d)
        }
    }
}
