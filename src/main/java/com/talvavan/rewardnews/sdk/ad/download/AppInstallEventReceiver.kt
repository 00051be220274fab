/*
 * Handles package broadcasts. When an app is installed, it strips the "package:" prefix from the
 * intent data, reads the app's label and version through PackageManager and passes the result to
 * AdClickTaskManager.onAppInstalled. Removal and any other action are only logged. queryAppInfo
 * does not throw: it returns empty fields when the name is empty and keeps only the package name
 * when the context is null or the lookup fails.
 */
package com.talvavan.rewardnews.sdk.ad.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixlefen.InstalledAppInfo
import com.ixlefen.printLog
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

internal class AppInstallEventReceiver : BroadcastReceiver() {
    fun queryAppInfo(context: Context?, packageName: String?): InstalledAppInfo {
        printLog("开始检查已安装的应用[包名=$packageName]")
        if (packageName.isNullOrEmpty()) {
            return InstalledAppInfo("", "", "")
        }
        try {
            if (context != null) {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                    val appVersion = packageInfo.versionName
                    printLog("结束检查已安装的应用[$packageName][$appName][$appVersion]")
                    return InstalledAppInfo(packageName, appName, appVersion)
                }
            }
            return InstalledAppInfo(packageName, "", "")
        } catch (e: Exception) {
            return InstalledAppInfo(packageName, "", "")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Lets the analytics SDK record the broadcast before it is handled.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                var pkgName = intent?.dataString ?: ""
                printLog("接收到安装应用事件，包名=$pkgName")
                try {
                    // Example: the data "package:com.example.app" gives index 0 and leaves
                    // "com.example.app". The match ignores case, and data without the prefix is
                    // used unchanged.
                    val index = pkgName.indexOf("package:", 0, true);
                    if (index >= 0) {
                        pkgName = pkgName.substring(index + "package:".length)
                    }
                    val appInfo = queryAppInfo(context, pkgName)
                    AdClickTaskManager.onAppInstalled(appInfo)
                    return
                } catch (e: Throwable) {
                    return
                }
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                val pkgName = intent?.dataString ?: ""
                printLog("接收到删除应用事件，包名=$pkgName")
                return
            }
        }
        printLog("接收到${intent?.action}事件")
    }
}
