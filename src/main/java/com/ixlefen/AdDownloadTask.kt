package com.ixlefen

/**
 * Click task of an app-download ad: the SDK ad it watches (its hashCode is the task's identifier),
 * the app it downloads, the download state (AppStatus bits) and when the task was activated by a
 * click and the app installed. A finished download rewards through [clickRewardData].
 *
 * @param type 1 GDT, 2 TouTiao, 3 TopOn
 * @param sceneName reward scene shown for the task; [typeName] when none
 */
open class AdDownloadTask(
    @JvmField val adData: Any,
    val type: Int,
    var sceneName: String?,
    val typeName: String = "下载"
) {
    var state: Int = 0
    var appName: String? = ""

    @JvmField
    var packageName: String? = null

    @JvmField
    var installTime: Long = 0

    @JvmField
    var activateTime: Long = 0

    var activated = false
    var downloadInstalled = false
    var finished = false

    @JvmField
    var clickRewardData: RewardAdTask? = null

    val identifier: Int
        get() = adData.hashCode()

    val isActivated: Boolean
        get() = activated

    fun getPackageName(): String? = packageName

    fun getInstallTime(): Long = installTime

    fun getActivateTime(): Long = activateTime

    fun getClickRewardData(): RewardAdTask? = clickRewardData

    fun isDownloadInstalled(): Boolean = downloadInstalled

    fun setRewardScene(name: String?) {
        sceneName = name
    }

    open fun getRewardSceneOrDefault(): String = sceneName ?: typeName

    /** The click started the download: the first activation time is kept. */
    open fun markActivated() {
        activated = true
        if (activateTime == 0L) {
            activateTime = System.currentTimeMillis()
        }
    }

    open fun markInstalled() {
        installTime = System.currentTimeMillis()
        state = 1
        downloadInstalled = true
    }

    /** The task is over (rewarded, expired or dropped); subclasses stop watching the download. */
    open fun finishClickTask() {
        finished = true
    }

    /** Whether an installed app of that name (or version tag) is this task's app. */
    open fun isSameApp(appName: String?, tag: String?): Boolean =
        !appName.isNullOrEmpty() && appName == this.appName

    override fun toString(): String {
        return "下载任务[$identifier]:类型=$typeName,场景=${getRewardSceneOrDefault()},状态=${DownloadStatus.getDescription(state)}" +
            ",应用名=$appName,包名=$packageName,是否激活=$activated,激活时间=$activateTime,安装时间=$installTime"
    }
}
