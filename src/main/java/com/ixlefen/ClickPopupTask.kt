/*
 * Configures and runs the download kind of ad click task: it picks a reward, a countdown length
 * and guide texts, then shows a guide toast that depends on the state of the matching download
 * task. applyClickConfig must run first because it fills the fields that showDownloadToast reads.
 * The ad source object is the key for looking up the task in AdDownloadTaskManager.
 * startDownloadTask and createRewardHandler attach activation and a reward handler to that task,
 * and checkTaskStatus finishes this task once it is complete.
 */
package com.ixlefen

import android.app.Activity
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.talvavan.ad.click.AdClickConfig
import com.talvavan.ad.click.download.AdDownloadTaskManager
import com.talvavan.ad.click.reward.GoldRewardHandler

class ClickPopupTask(private val adSource: Any?) : BaseClickTask() {
    /**
     * Countdown length for the landing-page toast, taken from the video or the image setting; it
     * is raised to at least 2 seconds when used.
     */
    private var disableSeconds: Int = 0
    /**
     * Guide text for download states other than 8 and 1; it stays empty until applyClickConfig
     * runs.
     */
    private var downloadGuideText: String = ""
    /**
     * Guide text shown when the download task state is 8.
     */
    private var installGuideText: String = ""

    override fun getTaskType(): Int = 3

    override fun getActionName(): String = "下载"

    /**
     * 应用广告点击配置（场景 + 配置 + 广告数据）
     *
     * @param adClickAdData 广告数据
     * @param adClickConfig 广告点击配置
     * @param sceneType 场景类型
     */
    override fun applyClickConfig(
        adClickAdData: AdClickAdData,
        adClickConfig: AdClickConfig,
        sceneType: String
    ) {
        // 设置场景类型
        setSceneType(sceneType)

        // 设置广告数据
        bindAdData(adClickAdData)

        // 根据广告类型设置禁用时间
        this.disableSeconds = if (adClickAdData.isVideoAd()) {
            adClickConfig.downloadVideoDisableSeconds
        } else {
            adClickConfig.downloadImgDisableSeconds
        }


        // 设置是否显示引导
        setClickGuideEnabled(
            adClickConfig.tryPlayGuideRate.let {
                // The guide is enabled only when this random draw hits and the scene is "2", "3"
                // or "4"; any other scene never shows it.
                randomHitPercent(it, "点击引导")
            } && (sceneType == "4" || sceneType == "2" || sceneType == "3")
        )
        passLog(
            "[下载$this]场景=${getAdType(sceneType)}, 是否显示点击引导=$isClickGuideShown，点击引导配置概率=${adClickConfig.tryPlayGuideRate}"
        )


        // Either branch adds one reward under the same task id. It is a gold reward when the draw
        // hits and that task is not completed, and otherwise an ad-free reward of
        // tryPlayRewardMinutes; each text falls back to its default through orDefault.
        if (randomHitPercent(adClickConfig.goldCoinTaskRate, "金币奖励") && !GoldCoinTaskManager.isTaskCompleted("rw-ad-download-gold")) {
            passLog("[下载$this]完成任务奖励金币")
            addReward(
                AdClickRewardData(
                    1, 0, "rw-ad-download-gold",
                    adClickConfig.downloadPlayRewardCopywriting.orDefault("已试玩+10金币")
                )
            )
            setClickGuideText(adClickConfig.downloadClickGuideCopywriting.orDefault("下载并试玩儿+10金币"))
            this.installGuideText =
                adClickConfig.downloadSetupGuideCopywriting.orDefault("安装并试玩儿+10金币")
            this.downloadGuideText = adClickConfig.downloadViewGuideCopywriting.orDefault("安装并试玩儿+10金币")
        } else {
            passLog("[下载$this]完成任务奖励免广告")
            addReward(
                AdClickRewardData(
                    2,
                    adClickConfig.tryPlayRewardMinutes,
                    "rw-ad-download-gold",
                    adClickConfig.tryPlaySuccessCopywriting.orDefault("已试玩+15分钟免广告")
                )
            )
            setClickGuideText(adClickConfig.tryPlayClickGuideCopywriting.orDefault("下载并试玩儿+15分钟免广告"))
            this.installGuideText =
                adClickConfig.tryPlayInstallCopywriting.orDefault("安装并试玩儿+15分钟免广告")
            this.downloadGuideText =
                adClickConfig.tryPlayCopywriting.orDefault("安装并试玩儿+15分钟免广告")
        }

        // 打印最终配置
        passLog("[下载$this]奖励配置信息=${getRewardConfig()}")
        passLog("[下载$this]点击引导文案=${getClickGuideText()}")
        passLog("[下载$this]下载引导文案=${this.downloadGuideText}")
        passLog("[下载$this]安装引导文案=${this.installGuideText}")

    }

    /**
     * 显示下载Toast提示
     * 根据下载状态显示不同提示：下载中不提示/安装文案/下载文案
     */
    override fun showDownloadToast(activity: Activity) {
        if (isCompleted()) {
            passLog("[下载$this]点击toast，任务已完成")
            finishTask()
            return
        }
        val downloadTask =
            adSource?.let { AdDownloadTaskManager.instance.findTask(it) }
        // 获取下载状态对应的引导文案
        var taskToastCopywriting = ""
        downloadTask?.let { task ->

            taskToastCopywriting = when (task.state) {
                8 -> installGuideText
                1 -> ""
                else -> downloadGuideText
            }

            // 设置奖励处理器（如果未设置）
            if (task.clickRewardData == null)
                // The handler is attached only once, so later calls keep the one created first.
                task.clickRewardData = createRewardHandler()

            passLog(
                "[下载$task]任务[${task.identifier}]应用名=${task.appName}," +
                        " 下载状态=${DownloadStatus.getDownloadStateName(task.state)}"
            )
        }

        passLog("[下载$this]显示点击Toast, 当前任务状态=${getTaskStateName()}, Toast文案=$taskToastCopywriting")

        // 根据跳转类型处理不同引导
        if (isGdtActivity(activity)) {
            passLog("优量汇下载落地页，有下载确认弹窗")
            // Pending posts from earlier calls are cleared before deciding, even when the text
            // turns out to be empty.
            handler?.removeCallbacksAndMessages(null)
            if (taskToastCopywriting.isEmpty()) return

            adSource?.let {
                AdDownloadTaskManager.instance.findTask(it)
                    ?.setRewardScene("落地页下载")
            }

            // Only click modes 2 and 0 show anything. Mode 2 sets state 0 and posts a delayed
            // countdown toast; mode 0 sets state 2, reports the guide and shows a 2500 ms bottom
            // toast.
            when (getClickMode()) {
                2 -> {
                    setTaskState(0)
                    // 获取倒计时时长，最小2秒
                    val seconds = disableSeconds.coerceAtLeast(2)
                    // 延迟300ms后显示倒计时引导
                    handler?.postDelayed({
                        val openInBackground = getAdClickAdData()?.isBackgroundOpen()
                        CountdownToastPresenter(
                            placementId,
                            getAdClickAdData().getAdId(),
                            "下载",
                            getRewardConfig().getTypeLabel()
                        ).showToast(
                            activity, ToastAdData(
                                taskToastCopywriting, seconds * 1000L,
                                isMute = false,
                                openInBackground = openInBackground!!,
                                canBackground = false
                            )
                        )
                    }, 300L)
                }

                0 -> {
                    setTaskState(2)
                    trackAdBrowseGuide(
                        "下载", placementId, getRewardConfig().getTypeLabel()
                    )
                    BottomToastPresenter().showToast(
                        activity, ToastAdData(
                            taskToastCopywriting, 2500L,
                            isMute = false,
                            openInBackground = getAdClickAdData().isBackgroundOpen(),
                            canBackground = false
                        )
                    )
                }
            }
        } else {
            if (taskToastCopywriting.isNotEmpty()) {
                // 非落地页：延迟显示Toast
                val runnable = Runnable {
                    trackAdBrowseGuide(
                        "下载", placementId, getRewardConfig().getTypeLabel()
                    )
                    ToastAnimator.show(activity, taskToastCopywriting)
                }
                val delay = when (adSource) {
                    // 优量汇广告延迟1500毫秒显示
                    is NativeUnifiedADData -> 1500L
                    // 其他类型广告立即显示
                    else -> 0L
                }
                // Without a handler, the toast is shown at once on the calling thread and the
                // delay is ignored.
                val currentHandler = handler
                if (currentHandler != null) {
                    currentHandler.postDelayed(runnable, delay)
                } else {
                    runnable.run()
                }
            }
        }
    }

    /**
     * 创建奖励处理器
     * @return 奖励处理器实例
     */
    fun createRewardHandler(): RewardAdTask {
        // The reward handler type is chosen by isRewardAdEnabled; either type gets this task and
        // its current reward config.
        return if (isRewardAdEnabled()){
            RewardClickTask(this, getRewardConfig())
        } else {
            GoldRewardHandler(this, getRewardConfig())
        }
    }

    /**
     * 标记下载任务已开始，并注册安装监听
     */
    fun startDownloadTask() {
        // Does nothing when there is no ad source or no matching download task; otherwise it
        // records the activation time and registers the install receiver.
        adSource?.let { source ->
            val downloadMgr = AdDownloadTaskManager.instance
            val downloadTask = downloadMgr.findTask(source)

            downloadTask?.let { task ->
                task.markActivated()
                passLog("下载任务[${source.hashCode()}]任务开始时间=${task.activateTime}")
                downloadMgr.registerInstallReceiver()
            }
        }
    }
    override fun checkTaskStatus(activity: Activity, type: Int) {
        passLog("[下载$this]检查当前任务状态=${getTaskStateName()}")
        // Only a completed task is finished here; other states are just logged.
        if (isCompleted()) {
            finishTask()
        }
    }
}
