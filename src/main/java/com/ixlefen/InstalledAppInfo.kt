/*
 * Holds an installed app's package, name and version, each possibly null.
 */
package com.ixlefen

data class InstalledAppInfo(
    val appPackage: String?,
    val appName: String?,
    val appVersion: String?
)
