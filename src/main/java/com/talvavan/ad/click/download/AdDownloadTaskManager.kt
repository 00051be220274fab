/*
 * Tracks app downloads started from native ads of three ad networks, keeps one task per ad object,
 * and decides when each task counts as completed. The handle*Ad methods create a task for a new
 * ad, store it under the ad's hash code and attach a download listener suited to that network.
 * Install broadcasts reach onPackageInstalled, which marks the matching activated task as
 * installed. checkTaskState then drops tasks whose activation is older than validDurationMillis
 * and completes at most one installed task after its configured try-play time, running its click
 * reward. loadValidDurationConfig replaces the 30-minute default used by both of those expiry
 * checks.
 */
package com.talvavan.ad.click.download

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import com.anythink.nativead.api.NativeAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.AdDownloadTask
import com.ixlefen.DownloadConfirmHandler
import com.ixlefen.DownloadStatus
import com.ixlefen.AppConfigUtil
import com.ixlefen.YouliangDownloadAd
import com.ixlefen.CsjDownloadWatcher
import com.ixlefen.DownloadableAd
import com.ixlefen.EmptyCoroutineScope
import com.ixlefen.TopOnDownloadTaskListener
import com.ixlefen.CoroutineLauncher
import com.ixlefen.TopOnConfirmListener
import com.ixlefen.TopOnDownloadableAd
import com.ixlefen.AdClickUtils
import com.ixlefen.GlobalConfig
import kotlinx.coroutines.Job
import com.talvavan.ad.click.AdClickManager
import kotlin.math.abs
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告的下载任务管理
 */
@Suppress("unused")
class AdDownloadTaskManager private constructor() {
    /**
     * Lazy, synchronized singleton; the private constructor means every caller shares the same
     * task map and receiver.
     */
    companion object {
        @JvmStatic
        val instance: AdDownloadTaskManager by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            AdDownloadTaskManager()
        }
    }

    /**
     * Keyed by the ad object's hashCode(), so two ads with equal hash codes share one slot.
     * ConcurrentHashMap iterators do not throw ConcurrentModificationException, so the scans below
     * can remove entries while other threads add tasks.
     */
    private val tasks: MutableMap<Int, AdDownloadTask> = ConcurrentHashMap()

    /**
     * Marks a scan in progress so a second checkTaskState call returns at once instead of scanning
     * the same tasks in parallel.
     */
    @Volatile
    private var checking = false

    /**
     * 增加下载任务
     */
    fun addTask(adInfo: Any, task: AdDownloadTask) {
        // A later task for an ad with the same hash code replaces the earlier one without
        // finishing it.
        val hashcode = adInfo.hashCode()
        AdClickUtils.log("增加下载任务，任务标识=$hashcode")
        tasks[hashcode] = task
    }

    /**
     * Holds only the job from the most recent checkTaskState call; each call overwrites it.
     */
    private var checkJob: Job? = null

    /**
     * 检查下载任务状态
     *
     * @param intervalSec 检查间隔时间，单位秒
     */
    fun checkTaskState(activity: Activity, intervalSec: Int) {
        // Each call launches one single scan on the IO dispatcher; intervalSec is used only in the
        // log line.
        checkJob = CoroutineLauncher.startJob(
            EmptyCoroutineScope.EMPTY,
            dispatcher = CoroutineDispatchers.IO,
        ) {
            try {
                val currentThread=Thread.currentThread()
                AdClickUtils.log("检查下载任务完成情况 当前线程=${currentThread.name}, 是否在检查=$checking，任务数量=${tasks.size}" +
                        ", 任务最大有效时长=${validDurationMillis}毫秒")
                if (checking) {//正在检查中
                    return@startJob
                }
                if (tasks.isEmpty()) {
                    //没有监控下载任务
                    return@startJob
                }
                // Set before iterating and reset both after the loop and in the catch, so a
                // failing scan does not block every later scan.
                checking = true
                AdClickUtils.log("检查前下载任务数量=${tasks.size}")
                // The click config is read once per scan; a null config or null tryPlayTaskSeconds
                // falls back to 60 seconds below.
                val adClickConfig= AdClickManager.getInstance().getClickConfig()
                //遍历下载任务
                val iterator = tasks.entries.iterator()
                // Once one task has completed in this scan, every task iterated after it is
                // removed and finished without a reward. Tasks visited earlier stay in the map.
                var finished=false
                while (iterator.hasNext()) {
                    val task = iterator.next().value
                    AdClickUtils.log("检查下载任务$task")
                    if (finished){
                        //本次调用已完成任务，移除其它任务
                        iterator.remove()
                        task.finishClickTask()
                        continue
                    }
                    // Unactivated tasks are neither expired nor completed here; clearStaleTasks is
                    // what removes them.
                    if (!task.isActivated) {
                        //还没被唤醒
                        continue
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val installTime = task.getInstallTime()
                    val clickTime = task.getActivateTime()
                    //检查逾期的下载任务，移除并结束
                    val duration = abs(System.currentTimeMillis() - clickTime)
                    if (duration > validDurationMillis) {
                        AdClickUtils.log("任务逾期 当前时间=$currentTimeMillis,安装时间=$installTime,激活时间=$clickTime,激活间隔=${duration / 1000}秒")
                        iterator.remove()
                        task.finishClickTask()
                        continue
                    }
                    //根据安装状态判断任务是否完成
                    if(task.state==1&&task.isDownloadInstalled()){
                        //下载完成并安装之后的任务才需要统计时长
                        //检查下载任务，移除并调用回调
                        val tryPlayTaskSeconds=adClickConfig?.tryPlayTaskSeconds?: 60
                        // Example: with no config, 60 s becomes 60,000 ms. A task installed 45 s
                        // ago stays for the next call, while one installed 70 s ago is completed.
                        val tryPlayTaskMillis=tryPlayTaskSeconds*1000L
                        val installMillis = abs(currentTimeMillis - installTime)
                        AdClickUtils.log("安装时间=${installTime}, 当前时间=${currentTimeMillis}, 已完成任务时长=${installMillis/1000}秒, 任务配置时长=${tryPlayTaskMillis/1000}秒, 间隔=${intervalSec}秒")
                        if(installMillis>=tryPlayTaskMillis){
                            // The task leaves the map and is finished before its reward runs. A
                            // null reward from getClickRewardData skips the reward but still
                            // counts as completed.
                            iterator.remove()
                            task.finishClickTask()
                            task.getClickRewardData()?.handleClick(activity)
                            AdClickUtils.log("完成下载任务 $task")
                            finished=true
                        }
                    }
                }
                checking = false
                AdClickUtils.log("检查后下载任务数量=${tasks.size}")
            } catch (e: Exception) {
                checking = false
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除没有开始的下载任务
     */
    fun clearStaleTasks() {
        // Removes every unactivated task, and activated ones older than a fixed 30 minutes. Any
        // exception is swallowed, leaving the map partly cleaned.
        AdClickUtils.log("清除未开始下载任务和过期下载任务")
        try {
            val it = tasks.entries.iterator()
            while (it.hasNext()) {
                val task = it.next().value
                //清除未开始的任务
                if (!task.isActivated) {//没被激活
                    AdClickUtils.log("清除未开始的下载任务 $task")
                    it.remove()
                    task.finishClickTask()
                    continue
                }
                //清除过期的任务
                val interval = abs(System.currentTimeMillis() - task.getActivateTime())
                // This is always 1,800,000 ms; unlike the other checks, it does not use the value
                // loaded by loadValidDurationConfig.
                if (interval > 30 * 60 * 1000L) {
                    AdClickUtils.log("清除过期的下载任务 $task")
                    it.remove()
                    task.finishClickTask()
                }
            }
            AdClickUtils.log("清除后的下载任务数：${tasks.size}")
        } catch (e: Exception) {
        }
    }

    /**
     * 查找下载任务
     */
    fun findTask(adInfo: Any): AdDownloadTask? {
        // Uses the same hashCode key as addTask and returns null when the ad is not tracked.
        val hashcode = adInfo.hashCode()
        val ad = tasks[hashcode]
        if (ad != null) {
            AdClickUtils.log("获取下载任务，任务标识=$hashcode")
        }
        return ad
    }

    /**
     * 查询已安装的应用
     *
     * @param apkPackageName apk包名
     * @return appName 应用名 versionName 版本名称
     */
    fun queryInstalledApp(apkPackageName: String): AppInfo {
        // Reads the label and version through PackageManager. Any exception, such as the package
        // not being installed, yields an AppInfo with the given package name and blank name and
        // version instead of throwing.
        val currentThread=Thread.currentThread()
        AdClickUtils.log("开始检查已安装的应用[$apkPackageName] 当前线程=${currentThread.name}")
        return try {
            val currentTimeMillis = System.currentTimeMillis()
            val packageManager = GlobalConfig.getInstance().context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                apkPackageName,
                0
            )
            val appPackageName = apkPackageName
            val appName = packageInfo.applicationInfo.loadLabel(
                packageManager,
            ).toString()
            // PackageInfo.versionName may be null, so AppInfo keeps it nullable.
            val versionName: String? = packageInfo.versionName //版本名
            AdClickUtils.log("结束检查已安装的应用[$appPackageName][$appName][$versionName] 耗时=${System.currentTimeMillis() - currentTimeMillis}毫秒")
            AppInfo(
                appPackageName,
                appName,
                versionName
            )
        } catch (e: Exception) {
            AppInfo(apkPackageName, "", "")
        }
    }

    /**
     * 接收到安装广播
     */
    fun onPackageInstalled(receivedApkPackage: String?) {
        // Install events are ignored entirely, with no task changes, unless the loyal-user
        // condition matched.
        if (!AdClickManager.getInstance().isLoyalUserMatched) { //是否匹配忠诚用户
            AdClickUtils.log("接收到安装事件 下载任务数量=${tasks.size}")
            return
        }
        if (tasks.isEmpty()) { //没有监控的下载任务
            AdClickUtils.log("接收到安装事件 下载任务数量=${tasks.size}")
            return
        }
        //解析收到的包名
        val receivedAppInfo: AppInfo? =
            receivedApkPackage?.let { queryInstalledApp(it) }
        AdClickUtils.log("接收到安装事件 包名=$receivedApkPackage，应用名=${receivedAppInfo?.appName}, 版本=${receivedAppInfo?.versionName}")
        // 遍历所有的任务进行匹配
        val it = tasks.entries.iterator()
        while (it.hasNext()) {
            val task = it.next().value
            // Unactivated tasks cannot be matched to an install.
            if (!task.isActivated) {
                continue
            }
            //清除过期的任务
            val interval = abs(System.currentTimeMillis() - task.getActivateTime())
            // Same expiry rule as checkTaskState, using the configurable duration.
            if (interval > validDurationMillis) {
                it.remove()
                task.finishClickTask()
                AdClickUtils.log("清除逾期下载任务" + task + ", 任务激活时长=" + interval + "毫秒")
                continue
            }
            // 获取任务中的应用包名
            val apkPackage: String? = task.getPackageName()
            //比较包名，传递安装事件，设置为下载完成
            if (apkPackage == receivedApkPackage) {
                task.markInstalled()
                AdClickUtils.log("根据包名找到下载任务$task")
                break
            }
            //比较应用名称和版本，传递安装事件，设置为下载完成
            if (task.isSameApp(receivedAppInfo?.appName, receivedAppInfo?.versionName)) {
                task.markInstalled()
                AdClickUtils.log("根据应用名找到下载任务$task")
                break
            }
        }
    }

    /**
     * 优量汇下载类广告
     */
    fun handleQqAd(ad: NativeUnifiedADData, customVideo: String?) {
        // Nothing is tracked unless the loyal-user condition matched. A known ad only refreshes
        // its state from appStatus, and the confirm listener is attached only when the task is
        // first created.
        if (!AdClickManager.getInstance().isLoyalUserMatched) { //是否匹配忠诚用户
            AdClickUtils.log("不满足忠诚用户条件，不执行优量汇下载激励任务 不设置下载确认回调监听")
            return
        }
        val existTask = findTask(ad)
        if (existTask != null) {
            //添加过下载任务不会再处理下载回调
            AdClickUtils.log("优量汇下载类广告[" + ad.hashCode() + "] 已在任务队列=" + existTask)
            existTask.state = ad.appStatus
        } else {
            val task = YouliangDownloadAd(ad, customVideo)
            task.state = ad.appStatus
            task.appName = ad.appMiitInfo?.appName ?: ""
            AdClickUtils.log(
                "优量汇下载类广告[" + ad.hashCode() + "] " +
                        "初始化任务 应用=" + task.appName + " 状态=" + DownloadStatus.statusName(task.state) +
                        " 标识=" + ad
            )
            //保存下载任务到内存
            addTask(ad, task)
            //监听下载状态
            ad.setDownloadConfirmListener(DownloadConfirmHandler(task))
        }
    }

    /**
     * 穿山甲下载类广告
     */
    fun handleCsjAd(ad: TTFeedAd, customVideo: String?) {
        if (!AdClickManager.getInstance().isLoyalUserMatched) { //是否匹配忠诚用户
            AdClickUtils.log("不满足忠诚用户条件，不执行穿山甲下载激励任务")
            return
        }
        val existTask = findTask(ad)
        if (existTask != null) {
            AdClickUtils.log("穿山甲下载类广告[" + ad.hashCode() + "] 已在任务队列=" + existTask)
            (existTask as? DownloadableAd)?.takeIf {
                it.callback == null
            }?.apply {
                this.callback = CsjDownloadWatcher(this)
                ad.setDownloadListener(this.callback)
            }
            //添加过下载任务，就不会再处理下载回调
        } else {
            val task = DownloadableAd(ad, customVideo)
            task.appName = ad.complianceInfo?.appName ?: ""
            AdClickUtils.log(
                "穿山甲下载类广告[" + ad.hashCode() + "] 初始化任务 应用=" + task.appName + " 标识=" + ad
            )
            //供穿山甲设置下载监听
            val callback = CsjDownloadWatcher(task)
            task.callback = callback
            //保存下载任务到内存
            addTask(ad, task)
            //初始化广告下载状态的监听
            ad.setDownloadListener(callback)
        }
    }

    /**
     * TopOn下载类广告
     */
    fun handleTopOnAd(ad: NativeAd, customVideo: String?) {
        if (!AdClickManager.getInstance().isLoyalUserMatched) { //是否匹配忠诚用户
            AdClickUtils.log("不满足忠诚用户条件，不执行TopOn下载激励任务")
            return
        }
        val existTask = findTask(ad)
        if (existTask != null) {
            //添加过下载任务，不会再处理下载回调
            AdClickUtils.log("TopOn下载类广告[" + ad.hashCode() + "] 已在任务队列=" + existTask)
        } else {
            // The task is stored before its app name and version are filled in from the ad
            // material; tag holds the app version.
            val task = TopOnDownloadableAd(ad, customVideo)
            //保存下载任务到内存
            addTask(ad, task)
            //初始化应用名称和应用版本
            ad.adMaterial?.adAppInfo?.apply {
                task.appName = this.appName
                task.tag = this.appVersion
            }
            AdClickUtils.log(
                "TopOn下载类广告[" + ad.hashCode() + "]" +
                        " 初始化任务 应用=" + task.appName + " 版本=" + task.tag + " 标识=" + ad
            )
            val networkFirmId = ad.adInfo?.networkFirmId
            // Only firm ids 8 and 15 get a listener; with any other or a null id, the task is
            // tracked with no download listener attached.
            if (networkFirmId != null && networkFirmId == 8) {
                //初始化广告下载状态的监听
                ad.setDownloadConfirmListener(TopOnConfirmListener(task))
            } else if (networkFirmId != null && networkFirmId == 15) {
                //初始化广告下载状态的监听
                ad.setAdDownloadListener(TopOnDownloadTaskListener(task))
            }
        }
    }

    private var receiver: BroadcastReceiver? = null

    /**
     * 注册安装事件监听器
     */
    fun registerInstallReceiver() {
        // Makes registration idempotent: the stored receiver prevents a second registration on the
        // application context.
        if (receiver != null) {
            AdClickUtils.log("已注册安装事件监听器")
            return
        }
        AdClickUtils.log("注册安装事件监听器")
        receiver = ApkReceiver()
        //注册安装事件监听器，监听应用安装
        GlobalConfig.getInstance().context.registerReceiver(
            receiver, IntentFilter().apply {
                // Package-added broadcasts carry a package: data URI, so the filter matches only
                // with this scheme added.
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addDataScheme("package")
            }
        )
    }

    /**
     * 下载任务的有限时长：毫秒 默认30分钟，在线配置的是分钟
     */
    private var validDurationMillis: Long = 30 * 60 * 1000

    /**
     * 加载在线配置的下载任务有效时长
     */
    fun loadValidDurationConfig() {
        //获取在线配置分钟
        val validDurationMinuteStr = AppConfigUtil.getConfig(
            GlobalConfig.getInstance().context,
            "ad_download_task_valid_duration_minute"
        )
        AdClickUtils.log("在线配置的广告下载任务有效时长=${validDurationMinuteStr}分钟")
        //没有在线配置，就使用默认值30分钟
        var durationMillis = 30 * 60 * 1000L
        // A null or empty setting keeps 30 minutes. A non-numeric value is logged and also keeps
        // 30, and a value of 0 or less uses 30. Example: "45" gives 45 × 60 × 1000 = 2,700,000 ms.
        if (!validDurationMinuteStr.isNullOrEmpty()) {
            try {
                val validDurationMinute = validDurationMinuteStr.toInt()
                //配置值不大于0时使用30分钟
                durationMillis = (if (validDurationMinute <= 0) 30 else validDurationMinute) * 60 * 1000L
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Assigned once, after parsing, so the expiry checks see either the old value or the final
        // one.
        validDurationMillis = durationMillis
    }

    /**
     * The result of queryInstalledApp; onPackageInstalled passes its name and version to
     * isSameApp.
     */
    class AppInfo(
        val packageName: String,
        val appName: String,
        val versionName: String?
    )
}
