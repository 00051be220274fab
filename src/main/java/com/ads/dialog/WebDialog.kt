/*
 * A BaseDialog that shows a web page in a WebView along with title, message, icon, close and
 * progress views, built from a url and title that remain public and mutable. Its own Callback
 * interface carries a single action event to the host. Page load results arrive through the inner
 * WebClient. Companion statics that take the dialog explicitly let that client and the nested
 * dismiss listener read and update the pageLoaded flag and views. Instance methods pass this to
 * the runtime, while the statics pass null and the dialog.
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

// Member bodies run inside the protection runtime, selected by the numeric index.
class WebDialog(
    context: Context,
    @JvmField var url: String?,
    @JvmField var title: String?
) : BaseDialog(context) {

    /**
     * Single-event contract for the host; no body in this class calls onAction directly, so the
     * runtime-run handlers decide when it fires.
     */
    interface Callback {
        fun onAction()
    }

    companion object {
        /**
         * Statics pass null as the runtime receiver and the dialog as an argument; the object
         * getters below use nullable casts, so null comes back as null and a result of any other
         * type throws ClassCastException.
         */
        @JvmStatic
        fun refresh(dialog: WebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14625, null, dialog)
        }

        @JvmStatic
        fun openUrl(dialog: WebDialog?, url: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14628, null, dialog, url)
        }

        @JvmStatic
        fun setPageLoaded(dialog: WebDialog?, loaded: Boolean) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14627, null, dialog, loaded)
        }

        @JvmStatic
        fun getIconView(dialog: WebDialog?): ImageView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14654, null, dialog) as ImageView?
        }

        /**
         * Returns a plain Boolean, so there is no null case, unlike the neighbouring getters.
         */
        @JvmStatic
        fun isPageLoaded(dialog: WebDialog?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14653, null, dialog)
        }

        @JvmStatic
        fun getMessageView(dialog: WebDialog?): TextView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14656, null, dialog) as TextView?
        }

        @JvmStatic
        fun getTitle(dialog: WebDialog?): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14655, null, dialog) as String?
        }

        @JvmStatic
        fun onLoadFinished(dialog: WebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14650, null, dialog)
        }

        @JvmStatic
        fun onLoadFailed(dialog: WebDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14649, null, dialog)
        }
    }

    /**
     * Declared inner, so each client needs an existing WebDialog to be created and keeps that
     * dialog reachable while the WebView holds it.
     */
    inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14629, this, view, url)
        }

        /**
         * WebView calls this overload from API 23 on, for failed subresources as well as the main
         * page; request.isForMainFrame tells the two apart.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14632, this, view, request, error)
        }
    }

    /**
     * Starts false, so a new dialog counts as not loaded until something sets it.
     */
    @JvmField
    var pageLoaded = false

    @JvmField
    var container: FrameLayout? = null

    @JvmField
    var webView: WebView? = null

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var messageView: TextView? = null

    @JvmField
    var closeView: View? = null

    @JvmField
    var iconView: ImageView? = null

    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var callback: Callback? = null

    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * One shared click handler per dialog; the runtime handler runs first and the analytics click
     * is recorded after it, so an exception in the handler skips the tracking.
     */
    @JvmField
    var clickListener: View.OnClickListener = object : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14631, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Expects an Android visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE;
     * the view may be null.
     */
    fun setViewVisibility(view: View?, visibility: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14646, this, view, visibility)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14601, this, savedInstanceState)
    }

    fun bindViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14652, this, null)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14648, this, null)
    }

    fun showCloseButton() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14606, this, null)
    }

    fun showProgress() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14605, this, null)
    }

    fun hideLoading() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14608, this, null)
    }

    fun startLoading() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14607, this, null)
    }

    /**
     * show, dismiss and cancel are overridden, so these Dialog lifecycle requests go to the
     * runtime instead of straight to BaseDialog.
     */
    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14604, this, null)
    }

    override fun dismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14644, this, null)
    }

    /**
     * Has no url parameter, unlike loadUrl, so the page it loads comes from the dialog's own state
     * rather than from the caller.
     */
    fun reloadPage() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14602, this, null)
    }

    /**
     * The class has a getter but no setter for the callback, so callers assign it by writing the
     * public field directly.
     */
    fun getCallback(): Callback? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14641, this, null) as Callback?
    }

    fun getDismissListener(): DialogInterface.OnDismissListener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14647, this, null) as DialogInterface.OnDismissListener?
    }

    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14642, this, null)
    }

    fun loadUrl(url: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14645, this, url)
    }

    fun initWebView() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14643, this, null)
    }

    /**
     * Setter for the dismiss listener, which is also reachable as a public field; the nested
     * WebDialogDismissListener is one listener type that can be passed here.
     */
    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14651, this, dismissListener)
    }

    /**
     * Static nested listener that stores the dialog itself; Android separately passes the
     * dismissed dialog to onDismiss as a DialogInterface, and this parameter shadows the stored
     * field's name inside the method.
     */
    class WebDialogDismissListener(@JvmField val dialog: WebDialog?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14626, this, dialog)
        }
    }
}
