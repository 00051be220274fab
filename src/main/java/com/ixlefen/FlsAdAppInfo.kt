/*
 * Holds an ad's app package, name and version, each of which may be null.
 */
package com.ixlefen

data class FlsAdAppInfo(
    val appPackage: String?,
    val appName: String?,
    val appVersion: String?,
)
