/*
 * Shows an ad's compliance block: developer name, version, and up to three links for function
 * description, privacy policy and permissions. It can be filled from any of five ad data types
 * through the setData overloads. For a non-null argument, each overload sets the two text lines
 * and shows or hides each link depending on whether its data is present. All overloads except the
 * NativeResponse one then call updateSeparatorVisibility so the separators match the visible
 * links. Links with a URL get a UrlClickListener, which opens the nested TitleWebDialog when the
 * view sits in an Activity. The NativeResponse case, and the ATAdAppInfo case without a function
 * URL, hand the click back to the ad object through small listener classes instead.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import com.anythink.core.api.ATAdAppInfo
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.ComplianceInfo
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.model.AdvertData
import com.zhuishushenqi.R

class AppMiitInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val developerTextView: TextView
    private val versionTextView: TextView
    /**
     * These link and separator views are public and mutable; updateSeparatorVisibility reads the
     * links' current visibility, so code that shows or hides a link from outside must call it
     * again to keep the separators consistent.
     */
    var functionDescTextView: TextView
    var privacyTextView: TextView
    var permissionTextView: TextView
    var separator1View: View
    var separator2View: View

    init {
        // Inflation must come before the findViewById calls, because passing this as root attaches
        // the layout's children to this view, and only then can they be found.
        LayoutInflater.from(context).inflate(R.layout.layout_app_miit_info, this)
        this.developerTextView = findViewById(R.id.tv_developer_view)
        this.versionTextView = findViewById(R.id.tv_version_view)
        this.functionDescTextView = findViewById(R.id.function_desc_view)
        this.privacyTextView = findViewById(R.id.privacy_view)
        this.permissionTextView = findViewById(R.id.permission_view)
        this.separator1View = findViewById(R.id.separator1_view)
        this.separator2View = findViewById(R.id.separator2_view)
    }

    // Shows the separators only between link views that are visible.
    fun updateSeparatorVisibility() {
        val functionVisible = this.functionDescTextView.visibility == VISIBLE
        val privacyVisible = this.privacyTextView.visibility == VISIBLE
        val permissionVisible = this.permissionTextView.visibility == VISIBLE
        // With the function link visible, separator1 copies the privacy link's visibility and
        // separator2 copies the permission link's; with it hidden, separator1 is hidden and
        // separator2 shows only if privacy and permission are both visible. Example: function
        // VISIBLE, privacy GONE, permission VISIBLE gives separator1 GONE and separator2 VISIBLE;
        // function GONE, privacy GONE, permission VISIBLE gives both GONE.
        if (functionVisible) {
            if (privacyVisible && permissionVisible) {
                this.separator1View.visibility = VISIBLE
                this.separator2View.visibility = VISIBLE
            } else {
                this.separator1View.visibility = this.privacyTextView.visibility
                this.separator2View.visibility = this.permissionTextView.visibility
            }
        } else {
            this.separator1View.visibility = GONE
            if (privacyVisible && permissionVisible) {
                this.separator2View.visibility = VISIBLE
            } else {
                this.separator2View.visibility = GONE
            }
        }
    }

    /**
     * Replaces any earlier listener on the view; the UrlClickListener keeps the view so it can
     * take its Context at click time, and passes title on to the dialog or web intent.
     */
    fun bindUrlClick(view: View, title: String, url: String) {
        view.setOnClickListener(UrlClickListener(view, title, url))
    }

    fun setData(nrAd: NativeUnifiedADAppMiitInfo?) {
        // A null ad hides the whole block and returns early, leaving earlier text and listeners in
        // place but not shown; the other nullable overloads follow the same rule.
        if (nrAd == null) {
            visibility = GONE
            return
        }
        this.visibility = VISIBLE
        // The prefixes are the Developer and Version labels; a null property would print as the
        // text null after the label, since Kotlin string templates render null that way.
        this.developerTextView.text = "开发者：${nrAd.authorName}"
        this.versionTextView.text = "版本号：${nrAd.versionName}"
        // Each link is shown only for a non-null, non-empty URL, and its bindUrlClick title
        // matches the link: function, privacy or permission.
        if (nrAd.descriptionUrl.isNullOrEmpty()) {
            this.functionDescTextView.visibility = GONE
        } else {
            this.functionDescTextView.visibility = VISIBLE
            bindUrlClick(this.functionDescTextView, "功能", nrAd.descriptionUrl!!)
        }
        if (nrAd.privacyAgreement.isNullOrEmpty()) {
            this.privacyTextView.visibility = GONE
        } else {
            this.privacyTextView.visibility = VISIBLE
            bindUrlClick(this.privacyTextView, "隐私", nrAd.privacyAgreement!!)
        }
        if (nrAd.permissionsUrl.isNullOrEmpty()) {
            this.permissionTextView.visibility = GONE
        } else {
            this.permissionTextView.visibility = VISIBLE
            bindUrlClick(this.permissionTextView, "权限", nrAd.permissionsUrl!!)
        }
        // Must run after all three link visibilities are set, because the separators are derived
        // from them.
        updateSeparatorVisibility()
    }

    /** The app's own ad data: it carries no function URL, so that link stays hidden. */
    fun setData(appMiitInfo: AdvertData.AppMiitInfo?) {
        if (appMiitInfo == null) {
            visibility = GONE
            return
        }
        this.visibility = VISIBLE
        this.developerTextView.text = "开发者：${appMiitInfo.authorName}"
        this.versionTextView.text = "版本号：${appMiitInfo.versionName}"
        this.functionDescTextView.visibility = GONE
        if (appMiitInfo.privacyAgreement.isNullOrEmpty()) {
            this.privacyTextView.visibility = GONE
        } else {
            this.privacyTextView.visibility = VISIBLE
            bindUrlClick(this.privacyTextView, "隐私", appMiitInfo.privacyAgreement)
        }
        if (appMiitInfo.permissionsUrl.isNullOrEmpty()) {
            this.permissionTextView.visibility = GONE
        } else {
            this.permissionTextView.visibility = VISIBLE
            bindUrlClick(this.permissionTextView, "权限", appMiitInfo.permissionsUrl)
        }
        updateSeparatorVisibility()
    }

    /**
     * This overload changes neither the three links' visibility nor the separators, so they keep
     * whatever state the layout or a previous call left; every link delegates its click to the
     * NativeResponse instead of opening a URL here.
     */
    fun setData(nrAd: NativeResponse?) {
        if (nrAd == null) {
            visibility = GONE
            return
        }
        this.visibility = VISIBLE
        this.developerTextView.text = "开发者：${nrAd.publisher}"
        this.versionTextView.text = "版本号：${nrAd.appVersion}"
        this.functionDescTextView.setOnClickListener(NativeFunctionClickListener(nrAd))
        this.privacyTextView.setOnClickListener(NativePrivacyClickListener(nrAd))
        this.permissionTextView.setOnClickListener(NativePermissionClickListener(nrAd))
    }

    /**
     * Same flow as the NativeUnifiedADAppMiitInfo overload, with the developer, version and link
     * fields read from ComplianceInfo.
     */
    fun setData(complianceInfo: ComplianceInfo?) {
        if (complianceInfo == null) {
            visibility = GONE
            return
        }
        this.visibility = VISIBLE
        this.developerTextView.text = "开发者：${complianceInfo.developerName}"
        this.versionTextView.text = "版本号：${complianceInfo.appVersion}"
        if (complianceInfo.functionDescUrl.isNullOrEmpty()) {
            this.functionDescTextView.visibility = GONE
        } else {
            this.functionDescTextView.visibility = VISIBLE
            bindUrlClick(this.functionDescTextView, "功能", complianceInfo.functionDescUrl!!)
        }
        if (complianceInfo.privacyUrl.isNullOrEmpty()) {
            this.privacyTextView.visibility = GONE
        } else {
            this.privacyTextView.visibility = VISIBLE
            bindUrlClick(this.privacyTextView, "隐私", complianceInfo.privacyUrl!!)
        }
        if (complianceInfo.permissionUrl.isNullOrEmpty()) {
            this.permissionTextView.visibility = GONE
        } else {
            this.permissionTextView.visibility = VISIBLE
            bindUrlClick(this.permissionTextView, "权限", complianceInfo.permissionUrl!!)
        }
        updateSeparatorVisibility()
    }

    /**
     * The parameter is non-null, so there is no hide-on-null path, and the block is always made
     * visible.
     */
    fun setData(adAppInfo: ATAdAppInfo) {
        this.visibility = VISIBLE
        this.developerTextView.text = "开发者：${adAppInfo.publisher}"
        this.versionTextView.text = "版本号：${adAppInfo.appVersion}"
        // The function link has three outcomes. A non-empty functionUrl opens through
        // UrlClickListener. Otherwise, if canHandleFunctionClick() is true,
        // AdAppFunctionClickListener calls functionUrlClick(). Otherwise the link is hidden.
        if (!TextUtils.isEmpty(adAppInfo.functionUrl)) {
            this.functionDescTextView.visibility = VISIBLE
            bindUrlClick(this.functionDescTextView, "功能", adAppInfo.functionUrl)
        } else if (adAppInfo.canHandleFunctionClick()) {
            this.functionDescTextView.visibility = VISIBLE
            this.functionDescTextView.setOnClickListener(AdAppFunctionClickListener(adAppInfo))
        } else {
            // Hidden links in this overload also drop their listener, so a view rebound from an
            // earlier ad keeps no listener pointing at that ad.
            this.functionDescTextView.setOnClickListener(null)
            this.functionDescTextView.visibility = GONE
        }
        // The safe call compared with == true treats a null URL the same as an empty one, hiding
        // the link.
        if (adAppInfo.appPrivacyUrl?.isNotEmpty() == true) {
            this.privacyTextView.visibility = VISIBLE
            bindUrlClick(this.privacyTextView, "隐私", adAppInfo.appPrivacyUrl!!)
        } else {
            this.privacyTextView.visibility = GONE
            this.privacyTextView.setOnClickListener(null)
        }
        if (adAppInfo.appPermissonUrl?.isNotEmpty() == true) {
            this.permissionTextView.visibility = VISIBLE
            bindUrlClick(this.permissionTextView, "权限", adAppInfo.appPermissonUrl!!)
        } else {
            this.permissionTextView.visibility = GONE
            this.permissionTextView.setOnClickListener(null)
        }
        updateSeparatorVisibility()
    }

    /**
     * A bottom-anchored dialog with a title, close button and WebView that loads url when shown;
     * UrlClickListener creates it only when the clicked view's context is an Activity.
     */
    internal class TitleWebDialog(
        activity: Activity,
        private val title: String?,
        private val url: String
    ) : Dialog(activity) {
        private lateinit var closeView: ImageView
        private lateinit var titleView: TextView
        private lateinit var webView: WebView
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            super.onCreate(savedInstanceState)
            // requestWindowFeature has to precede setContentView, since the platform rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_title_webview)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            applyDialogLayout()
            this.closeView = findViewById(R.id.iv_close)
            this.titleView = findViewById(R.id.tv_title)
            this.webView = findViewById(R.id.web_view)
            this.titleView.text = this.title
            // The close button dismisses the dialog and then reports the click to
            // SensorsDataAutoTrackHelper.
            this.closeView.setOnClickListener{
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            val settings = this.webView.settings
            settings?.javaScriptEnabled = true
            // A WebViewClient keeps link navigation inside this WebView instead of handing it to
            // another app.
            this.webView.webViewClient = WebViewClient()
        }

        fun applyDialogLayout() {
            val window = window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.6f)
                // The window is full width (-1 is MATCH_PARENT) and 70% of the screen height, with
                // a transparent background and 0.6 dim; for example, a 2400px-tall display gives a
                // 1680px window.
                val height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
                window.setLayout(-1, height)
            }
        }

        override fun show() {
            // super.show() comes first because the first show runs onCreate, which initializes the
            // lateinit webView; loading before it would throw on the uninitialized property.
            super.show()
            // Any exception while loading is caught and dropped, so the dialog stays open even if
            // the page request fails.
            try {
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
            } catch (e: Exception) {
            }
        }

    }
}
