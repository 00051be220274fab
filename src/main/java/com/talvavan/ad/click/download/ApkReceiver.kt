/*
 * Handles package broadcasts. For an added package, it strips the "package:" prefix from the
 * intent's data string and hands the bare name to the download task manager. A removed package or
 * any other action is only logged.
 */
package com.talvavan.ad.click.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixlefen.AdClickUtils

/**
 * 监听安装程序的广播
 */
class ApkReceiver : BroadcastReceiver() {

    /**
     * 解析包名
     * @param packageData 包名
     */
    fun parsePackageName(packageData: String?): String? {
        return if (packageData == null) {
            null
        } else {
            // The search ignores case and starts at position 0. For "package:com.example.app" the
            // index is 0, so the substring starts at 8 and gives "com.example.app". Input without
            // the prefix is returned unchanged.
            val index = packageData.indexOf("package:", 0, true)
            val realPackageName = if (index >= 0) packageData.substring("package:".length + index) else packageData
            realPackageName
        }

    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                // A missing data string becomes "", and parsePackageName returns "" for it, not
                // null.
                val packageData = intent?.dataString ?: ""
                AdClickUtils.log("接收到安装应用事件，包名=$packageData")
                try {
                    // Any exception from the manager is caught here, so it never leaves onReceive.
                    AdDownloadTaskManager.instance.onPackageInstalled(parsePackageName(packageData))
                } catch (e: Exception) {
                    // ignore
                }
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                // 删除app
                val packageData = intent?.dataString ?: ""
                AdClickUtils.log("接收到删除应用事件，包名=$packageData")
            }
            else -> {
                AdClickUtils.log("接收到${intent?.action}事件")
            }
        }
    }
}
