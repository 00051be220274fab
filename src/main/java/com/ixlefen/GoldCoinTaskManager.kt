/*
 * Caches the completion state and reward amount of each ad gold-coin task, keyed by action, and
 * reports task completion. fetchTaskList requests the task list on the IO thread, maps it into
 * both maps under the class lock, and emits true or false on the main thread. prefetchTaskList
 * runs that fetch and discards the result and any error. reportCompleteTask posts a completion,
 * and on ecode 0 it refetches the list so later reads see the new state.
 */
package com.ixlefen

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinNewApis
import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.ishumei.smantifraud.SmAntiFraud
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskBean
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.model.virtualcoin.TaskListBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object GoldCoinTaskManager {

    /**
     * Both maps are read and written only inside a lock on the class object. TaskListMapper clears
     * and refills them together.
     */
    private val completedStates = HashMap<String, Boolean>()

    private val rewardCounts = HashMap<String, Int>()

    private class CompleteTaskSubscriber(private val function: ((CompleteTaskBean) -> Unit)?) : NormalSubscriber<CompleteTaskBean>() {

        override fun onSuccess(bean: CompleteTaskBean?) {
            AdClickUtils.logDebug("completeTask=$bean")
            // On ecode 0 the list is refetched before the callback runs. The callback still
            // receives any non-null bean, whatever its ecode.
            bean?.ecode?.let {
                if (it == 0) {
                    //可以再重新获取一次
                    prefetchTaskList()
                }
            }
            bean?.let {
                function?.invoke(it)
            }
        }
    }

    /**
     * The label is used only in log messages. Unknown actions give an empty label.
     */
    private fun getTaskLabel(action: String): String {
        return when (action) {
            "rw-ad-browse-gold" -> { //落地页浏览
                "落地页"
            }
            "rw-ad-download-gold" -> { //下载
                "下载"
            }
            "rw-ad-promotion-gold" -> { //促活
                "促活"
            }
            else -> {
                ""
            }
        }
    }

    fun getRewardCount(action: String): Int {
        return synchronized(GoldCoinTaskManager::class.java) { rewardCounts[action] }.orZero()
    }

    fun isTaskCompleted(action: String): Boolean {
        val flag = synchronized(GoldCoinTaskManager::class.java) { completedStates[action] }
        AdClickUtils.logDebug("[${getTaskLabel(action)}]金币任务完成状态=$flag")
        // An action missing from the map counts as completed. That covers both an action absent
        // from the last list and the state before any successful fetch.
        return flag ?: true
    }

    fun reportCompleteTask(action: String, function: ((CompleteTaskBean) -> Unit)?) {
        AdClickUtils.logDebug("上报${getTaskLabel(action)}金币任务完成")
        // Without a user token nothing is sent and the callback is never invoked.
        val token = AccountManager.getUserToken() ?: return
        val utmSource = AppChannelManager.getChannelName()
        val deviceJson = SensorsAnalysisManager.getDeviceInfoJson()?.toString()
        val type = 2006
        val versionName = GlobalConfig.getInstance().versionName
        val h5Key = CryptoUtils2.getToken()

        val requestBean = CompleteTaskRequestBean(
            action,
            utmSource,
            null,
            deviceJson,
            null,
            type,
            versionName,
            "com.sollalix.zhuishushenqi.newadfree2",
            null,
            h5Key
        )

        (GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis)
            .postCompleteTaskV2(token, SmAntiFraud.getDeviceId(), requestBean)
            .compose(RxTransformers.applySchedulers())
            ?.subscribe(CompleteTaskSubscriber(function))
    }

    /**
     * 预加载
     */
    fun prefetchTaskList() {
        try {
            // onErrorReturnItem(false) turns a failed request into a plain false item. Without it,
            // the bare subscribe below would have no error handler. The try also covers exceptions
            // thrown while the request is being built.
            val flowable = fetchTaskList()?.onErrorReturnItem(false)
            flowable?.subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取任务列表
     */
    fun fetchTaskList(): Flowable<Boolean>? {
        AdClickUtils.logDebug("获取广告金币任务信息")
        // Returns null without a token, which prefetchTaskList treats as nothing to do.
        val token = AccountManager.getUserToken() ?: return null

        return (GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis)
            .getTaskList(
                token,
                null,
                AppChannelManager.getChannelName(),
                null,
                2006,
                GlobalConfig.getInstance().versionName,
                "dl"
            ).subscribeOn(Schedulers.io())
            .map(TaskListMapper())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    private class TaskListMapper : Function<TaskListBean, Boolean> {

        override fun apply(taskListBean: TaskListBean): Boolean {
            // A failed response (null data or nonzero ecode) leaves the previous maps untouched.
            return if (taskListBean.data != null && taskListBean.ecode == 0) {
                synchronized(GoldCoinTaskManager::class.java) {
                    // Clearing first means actions dropped from the new list fall back to the
                    // defaults in the getters.
                    completedStates.clear()
                    rewardCounts.clear()
                    taskListBean.data?.forEach {
                        if (it != null) {
                            completedStates[it.action.toString()] = it.taskStatus
                            // Only the first reward config's num is stored for each action.
                            rewardCounts[it.action.toString()] = it.rewardConfig?.getOrNull(0)?.num.orZero()
                        }
                    }
                }
                true
            } else {
                false
            }
        }
    }
}
