/*
 * Keeps one shared turntable state: a flag for whether the feature is on, the user's latest prize
 * counts, and a list of listeners. completeTask posts a task to the server in a background
 * coroutine. On a zero response code it switches to the main dispatcher, runs the caller's block
 * and then calls fetchCount. fetchCount reads the turntable from the server and, back on main,
 * either stores the prizes and notifies every registered callback or turns the feature off on one
 * specific error code. canDraw combines the stored prizes with a locally saved counter.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.util

import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.TurnTableRes
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.UserPrizes
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppChannelManager
import com.ixlefen.SensorsAnalysisManager
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.CryptoUtils2
import com.ixlefen.GlobalConfig
import com.ixlefen.JobFactory
import com.ixlefen.JsCallbackInvoker
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.TaskApi
import com.ixlefen.TurnTableApi
import com.ixlefen.UserHelper
import com.ixlefen.log
import com.ixlefen.orZero
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object TurnTable {

    @JvmField
    val instance: TurnTable = this

    /**
     * The exception handler only prints the stack trace. A request that throws in either launch
     * therefore skips the main-dispatcher step, so neither the block nor the callbacks run.
     */
    private val scope =
        CoroutineScopeFactory.createScope(JobFactory.create().plus(CoroutineDispatchers.background()).plus(object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }))

    /**
     * Both APIs are built from the same base URL and differ only in the interface that is created.
     */
    private val turnTableApi: TurnTableApi =
        ApiClientFactory.getRetrofit("https://goldcoinnew.example", true).create(TurnTableApi::class.java)

    private val taskApi: TaskApi =
        ApiClientFactory.getRetrofit("https://goldcoinnew.example", true).create(TaskApi::class.java)

    private var enabled = true

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private var userPrizes: UserPrizes? = null

    private val callbacks = arrayListOf<TurnTableCallback>()

    /**
     * The block runs on the main dispatcher and only when the server answers with code 0. Any
     * other code skips both the block and the count refresh.
     */
    fun completeTask(action: String, version: Int, block: (() -> Unit)) {
        CoroutineLauncher.launch(scope, JobFactory.create()) {
            val userToken = UserHelper.getInstance().token
            val accessToken = JsCallbackInvoker.getAccessToken()
            val channelElement = AppChannelManager.getMarketChannel()
            val deviceInfo = SensorsAnalysisManager.getDeviceInfoJson()
            val appVersion = GlobalConfig.getInstance().versionName
            val token = CryptoUtils2.getToken()
            // Arguments are passed by position, so their order must match the bean's constructor.
            // The device info is sent as its string form, or as null when it is absent.
            val completeTaskRequest = CompleteTaskRequestBean(
                action,
                channelElement,
                null,
                deviceInfo?.toString(),
                null,
                version,
                appVersion,
                "",
                null,
                token
            )
            val response = taskApi.completeTask(
                userToken,
                accessToken,
                completeTaskRequest
            )
            CoroutineLauncher.withContext(CoroutineDispatchers.main()) {
                if (response.code == 0) {
                    log("任务完成 +1张抽奖券")
                    block.invoke()
                    fetchCount()
                }
            }
        }
    }

    fun fetchCount() {
        CoroutineLauncher.launch(scope, JobFactory.create()) {
            val userToken = UserHelper.getInstance().token
            val channelElement = AppChannelManager.getMarketChannel()
            val appVersion = GlobalConfig.getInstance().versionName
            val response = turnTableApi.getTurnTable(
                userToken,
                channelElement,
                "",
                appVersion
            )
            // The shared fields and the callback list are touched here on the main dispatcher, so
            // listeners are notified on main.
            CoroutineLauncher.withContext(CoroutineDispatchers.main()) {
                if (response.code == 0) {
                    // A zero code turns the feature back on even after an earlier 50401 turned it
                    // off. Any other code leaves both the flag and the stored prizes unchanged.
                    enabled = true
                    userPrizes = response.data?.userPrizes
                    callbacks.forEach {
                        it.onPrizesUpdated(
                            userPrizes?.lotteryTicketNums.orZero(),
                            userPrizes?.prizePhoneChipHuawei.orZero()
                        )
                    }
                } else if (response.code == 50401) {
                    enabled = false
                }
            }
        }
    }

    fun getUserPrizes() = userPrizes

    /**
     * Replaces the cached prizes without notifying callbacks. canDraw reads whatever was set last,
     * here or by fetchCount.
     */
    fun setUserPrizes(userPrizes: UserPrizes?) {
        this.userPrizes = userPrizes
    }

    /**
     * True only when prizes are loaded, the saved counter is below 2, at least one ticket remains
     * and the chip count is exactly 0. For example, counter 1, 3 tickets and 0 chips gives true,
     * while 1 chip or a counter of 2 gives false.
     */
    fun canDraw(): Boolean {
        val context = GlobalConfig.getInstance()
        val times = SharedPreferencesUtil.getInt2(context.context, "__large_turn_table_times_key", 0)
        val timesAvailable = times < 2
        val prizes = userPrizes
        return prizes != null && timesAvailable && prizes.lotteryTicketNums > 0 && prizes.prizePhoneChipHuawei == 0
    }

    /**
     * Nothing stops duplicates, so a callback added twice is notified twice per update. Callbacks
     * stay referenced until removeCallback drops one occurrence.
     */
    fun addCallback(callBack: TurnTableCallback) {
        callbacks.add(callBack)
    }

    fun removeCallback(callBack: TurnTableCallback) {
        callbacks.remove(callBack)
    }

    interface TurnTableCallback {
        fun onPrizesUpdated(ticketCount: Int, chipCount: Int)
    }
}
