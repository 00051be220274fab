/*
 * Tracks one app download tied to an ad data object: names, status code, package, install and
 * activation times, guide count and an optional download task. Constructor values seed public
 * mutable fields, which the getters and setters also expose. markInstalled and activate record
 * timestamps, releaseTask drops the task, and matchesNames and getIdentifier let callers find the
 * same download again.
 */
package com.ixlefen

import android.app.Activity
import com.talvavan.rewardnews.sdk.ad.click.AppStatus

open class DownloadInfo(
    @JvmField val adData: Any,
    appName: String? = "",
    appVersion: String? = "",
    status: Int = AppStatus.STATUS_UNKNOWN.value,
    packageName: String? = null,
    installTime: Long = 0,
    activateTime: Long = 0,
    activated: Boolean = false,
    downloadInstalled: Boolean = false,
    guideCount: Int = 0
) {
    @JvmField
    var appName: String? = appName

    @JvmField
    var appVersion: String? = appVersion

    @JvmField
    var status: Int = status

    @JvmField
    var packageName: String? = packageName

    @JvmField
    var installTime: Long = installTime

    @JvmField
    var activateTime: Long = activateTime

    @JvmField
    var activated: Boolean = activated

    @JvmField
    var downloadInstalled: Boolean = downloadInstalled

    @JvmField
    var task: AppDownloadTaskBase? = null

    // 安装引导次数
    @JvmField
    var guideCount: Int = guideCount


   
    /**
     * Releases the attached task if there is one, then clears the reference in either case.
     */
    open fun releaseTask() {
        // 清理任务
        if (null != task) {
            task?.release()
        }
        task = null
    }
    open fun activate() {
        activated = true
        // Only the first activation records a time; later calls keep it, and an activateTime of 0
        // counts as not yet recorded.
        if (0L == activateTime) {
            activateTime = System.currentTimeMillis()
        }
    }


    fun getActivateTime(): Long {
        return activateTime
    }

    fun getAdData(): Any {
        return adData
    }

    fun getAppName(): String? {
        return appName
    }

    fun getPackageName(): String? {
        return packageName
    }

     fun getStatus(): Int {
        return status
    }

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    fun setStatus(status: Int) {
        this.status = status
    }



    fun setAppVersion(appVersion: String?) {
        this.appVersion = appVersion
    }

    /**
     * 暂时通过比较应用名、版本号来判断是否为同一个任务
     * @param appName 应用名
     * @param appVersion 应用版本号
     * @return 判断是否为同一应用的下载任务
     */
    open fun matchesNames(appName: String?, appVersion: String?): Boolean = (!appName.isNullOrEmpty() && appName == this.appName) || (!appVersion.isNullOrEmpty() && appVersion == this.appVersion)


    fun getAppVersion(): String? {
        return appVersion
    }

    /**
     * 以广告数据对象的[Any.hashCode]作为任务标识
     */
    fun getIdentifier(): Int = adData.hashCode()


    fun getTask(): AppDownloadTaskBase? {
        return task
    }

    fun setTask(task: AppDownloadTaskBase?) {
        this.task = task
    }

    fun getInstallTime(): Long {
        return installTime
    }

    /**
     * 是否已激活
     */
    fun isActivated(): Boolean {
        return activated
    }


    open fun markInstalled() {
        // Unlike activate, this overwrites installTime on every call and also sets status to the
        // value of AppStatus.STATUS_INSTALLED.
        installTime = System.currentTimeMillis()
        status = AppStatus.STATUS_INSTALLED.value
        downloadInstalled = true
    }
    fun isDownloadInstalled(): Boolean {
        return downloadInstalled
    }


    open fun onReset() {}

    fun onActivityAttached(activity : Activity) {}

    fun getGuideCount(): Int {
        return guideCount
    }

    fun setInstallTime(installTime: Long) {
        this.installTime = installTime
    }



    fun setGuideCount(count: Int) {
        this.guideCount = count
    }

    override fun toString(): String {
        var info = "下载任务信息["
        // The identifier is adData.hashCode(), so infos whose ad data hash equally print the same
        // id.
        info += getIdentifier()
        info += "]:"
        // The status is printed through DownloadStatus.getDescription, not as the raw Int.
        info += "状态=" + DownloadStatus.getDescription(status)
        info += ",应用名=$appName"
        info += ",应用包名=$packageName"
        info += ",应用版本=$appVersion"
        info += ",安装时间=$installTime"
        info += ",是否激活=$activated"
        info += ",激活时间=$activateTime"
        info += ",安装引导次数=$guideCount"
        info += ",是否下载安装=$downloadInstalled"
        return info
    }
}
