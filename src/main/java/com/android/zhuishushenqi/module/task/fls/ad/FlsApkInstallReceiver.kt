package com.android.zhuishushenqi.module.task.fls.ad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixlefen.AdAppInfo
import com.ixlefen.AdClickUtils

/**
 * Receives package-added broadcasts and reports the installed app's details to FlsAdTaskHelper.
 */
class FlsApkInstallReceiver : BroadcastReceiver() {
    /**
     * 获取已安装应用的信息，包括包名、应用名称、版本名称。
     *
     * @param context 上下文环境
     * @param packageName 包名
     * @return AdAppInfo 对象，包含已安装应用的所有信息
     */
    fun getInstalledAppInfo(context: Context?, packageName: String?): AdAppInfo {
        AdClickUtils.logDebugIfEnabled("开始检查已安装的应用[包名=$packageName]", "Fls_Dev")
        // A null or empty package name returns all-empty info without querying the package
        // manager.
        if (packageName == null || packageName.isEmpty()) {
            return AdAppInfo("", "", "")
        }
        try {
            val packageManager = context?.packageManager
            if (packageManager == null) {
                return AdAppInfo(packageName, "", "")
            }
            // Throws when the package is not installed; the catch then returns the name with empty
            // label and version.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            val versionName = packageInfo.versionName
            AdClickUtils.logDebugIfEnabled(
                "结束检查已安装的应用[${packageName}][${appName}][${versionName}]",
                "Fls_Dev"
            )
            return AdAppInfo(packageName, appName, versionName)
        } catch (e: Exception) {
            return AdAppInfo(packageName, "", "")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Only ACTION_PACKAGE_ADDED is handled; a missing or different action returns before any
        // work.
        val action = intent?.action ?: return
        if (action != Intent.ACTION_PACKAGE_ADDED) {
            return
        }
        // Any failure in parsing or reporting is swallowed, so onReceive never throws.
        try {
            val dataString = intent.getDataString() ?: ""
            AdClickUtils.logDebugIfEnabled("接收到安装应用事件，包名=${dataString}", "Fls_Dev")

            // 尝试从dataString中提取包名。dataString通常以"package:"开头，紧接着是包名
            val prefix = "package:"
            // Example: "package:com.example.app" yields "com.example.app"; the prefix match
            // ignores case.
            val prefixIndex = dataString.indexOf(prefix, ignoreCase = true)
            val packageName = if (prefixIndex >= 0) {
                dataString.substring(prefixIndex + prefix.length)
            } else {
                // 如果没有"package:"前缀，直接使用dataString
                dataString
            }

            val appInfo = getInstalledAppInfo(context, packageName)
            FlsAdTaskHelper.onAppInstalled(appInfo)
        } catch (th: Throwable) {
        }
    }
}
