/*
 * Fills and toggles an app-information block in an ad layout from ATAdAppInfo: developer, version,
 * and function, permission and privacy links. init must run first to bind the views; until then
 * every call does nothing, because each field is null-checked. show makes the group visible and
 * sets up each row, hiding rows that have no data. Link clicks open a WebDialog or delegate to the
 * app info, and record the click through SensorsDataAutoTrackHelper. hide and isVisible act only
 * on the group.
 */
package com.talvavan.rewardnews.sdk.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.anythink.core.api.ATAdAppInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ads.dialog.WebDialog
import com.zhuishushenqi.R

/**
 * 应用合规
 */
class AppMiitHelper {

    private var clGroup: Group? = null
    private var appDeveloperView: TextView? = null
    private var appVersionView: TextView? = null
    private var functionView: TextView? = null
    private var separator1View: View? = null
    private var permissionView: TextView? = null
    private var separator2View: View? = null
    private var privacyView: TextView? = null

    fun init(view: View) {
        clGroup = view.findViewById(R.id.group_app)
        appDeveloperView = view.findViewById(R.id.app_developer_view)
        appVersionView = view.findViewById(R.id.app_version_view)
        functionView = view.findViewById(R.id.function_view)
        separator1View = view.findViewById(R.id.separator1_view)
        permissionView = view.findViewById(R.id.permission_view)
        separator2View = view.findViewById(R.id.separator2_view)
        privacyView = view.findViewById(R.id.privacy_view)
    }

    fun show(context: Context, adAppInfo: ATAdAppInfo) {
        clGroup?.isVisible = true
        appDeveloperView?.text = adAppInfo.publisher
        val appVersion = adAppInfo.appVersion
        // The version gets a "V" prefix unless it already starts with v or V in either case: "2.1"
        // becomes "V2.1", while "v2.1" stays unchanged.
        if (appVersion.isNullOrEmpty()) {
            appVersionView?.isVisible = false
        } else {
            appVersionView?.isVisible = true
            appVersionView?.text =
                if (appVersion.startsWith("V", true)) appVersion else ("V$appVersion")
        }
        val functionUrl = adAppInfo.functionUrl
        functionView?.isVisible = true
        separator1View?.isVisible = true
        // A function URL opens in a dialog. If there is no URL but the app info can handle the
        // click itself, the click is delegated to it. Otherwise the function row and its separator
        // are hidden.
        if (functionUrl.isNullOrEmpty().not()) {
            functionView?.setOnClickListener {
                WebDialog(context, functionUrl, "功能").show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (adAppInfo.canHandleFunctionClick()) {
            functionView?.setOnClickListener {
                adAppInfo.functionUrlClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            functionView?.isVisible = false
            separator1View?.isVisible = false
        }
        permissionView?.isVisible = true
        if (adAppInfo.appPermissonUrl.isNullOrEmpty().not()) {
            permissionView?.setOnClickListener {
                WebDialog(context, adAppInfo.appPermissonUrl, "权限").show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            permissionView?.isVisible = false
        }
        privacyView?.isVisible = true
        if (adAppInfo.appPrivacyUrl.isNullOrEmpty().not()) {
            privacyView?.setOnClickListener {
                WebDialog(context, adAppInfo.appPrivacyUrl, "隐私").show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The separator between permission and privacy copies the permission row's visibility,
            // so it shows only when both rows show; no permission URL means GONE here.
            separator2View?.visibility = permissionView?.visibility ?: View.GONE
        } else {
            privacyView?.isVisible = false
            separator2View?.isVisible = false
        }
    }

    /**
     * Returns false until init has bound the group.
     */
    fun isVisible() = clGroup?.isVisible ?: false

    fun hide() {
        clGroup?.isVisible = false
    }
}
