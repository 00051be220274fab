/*
 * Runs sign-in and reward-task requests for the user's gold account and hands each result back
 * through a caller-supplied lambda. Every public method launches a job on the shared background
 * `scope`, awaits one or two suspend calls on `goldCoinApi` or `flsApi`, reduces the nullable
 * response to plain values, and then switches to the main dispatcher to invoke the callback. The
 * two service interfaces are created once per instance and fill in their token and channel query
 * parameters from `AccountManager` and `AppChannelManager` by default. The two upload methods
 * build a JSON payload, encrypt it with `CryptoUtil`, and send it together with the user token.
 */
package com.android.zhuishushenqi.module.task.fls

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis
import com.sollalix.zhuishushenqi.model.UserSignStateModel
import com.sollalix.zhuishushenqi.model.signin.FlsDoSignBean
import com.sollalix.zhuishushenqi.model.signin.FlsJudgeSignInBean
import com.sollalix.zhuishushenqi.model.signin.FlsSignInBean
import com.sollalix.zhuishushenqi.model.virtualcoin.AccountProfileBean
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsConvertListBean
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardConfig
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardListBean
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardReqBean
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardResult
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldReqBean
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldResultBean
import com.ixlefen.AccountManager
import com.ixlefen.AdClickUtils
import com.ixlefen.ApiBody
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppChannelManager
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.CryptoUtil
import com.ixlefen.DeviceInfo
import com.ixlefen.DimenUtil
import com.ixlefen.GetApiPath
import com.ixlefen.MethodLabel
import com.ixlefen.QueryParam
import com.ixlefen.JobFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Each instance owns its own coroutine scope and service proxies, so callers sharing one instance
 * share the jobs' lifetime; nothing in this class cancels the scope.
 */
class FlsTaskApi {

    /**
     * The job, background dispatcher and error handler are combined into one context, so every
     * launched request runs off the main thread and any uncaught failure it raises goes to
     * `CoroutineErrorHandler`.
     */
    private val scope = JobFactory.createJob().plus(CoroutineDispatchers.background())
        .plus(CoroutineErrorHandler(CoroutineExceptionHandler.Key))
        .let {
            // Every public method launches into this single scope, so their jobs run independently
            // and may finish in any order.
            CoroutineScopeFactory.createScope(it)
        }

    /**
     * Sign-in endpoints are served from the gold-coin host, while the reward endpoints below use a
     * separate Retrofit instance.
     */
    private val goldCoinApi: SignInApi =
        ApiClientFactory.getRetrofit(GoldCoinApis.HOST, true)
            .create(SignInApi::class.java)

    private val flsApi: GoldRewardApi =
        ApiClientFactory.getRetrofit("https://rewards-api.example", true)
            .create(GoldRewardApi::class.java)

    /**
     * 查询签到状态，未签到时自动签到
     */
    fun checkSignIn(callback: (continuousDays: Int, addGold: Int, isReward: Boolean) -> Unit) {
        if ("com.sollalix.zhuishushenqi" == "com.sollalix.zhuishushenqi.adfree") {
            CoroutineLauncher.startJobWithDefaults(scope, job = {
                val judgeBean = goldCoinApi.judgeSignIn()
                val continuousDays = judgeBean?.days ?: 0
                if (judgeBean != null && judgeBean.ok && judgeBean.type == 0) {
                    CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                        callback(continuousDays, 0, false)
                    }
                    return@startJobWithDefaults
                }
                val activityId = judgeBean?.activityId ?: ""
                val signInBean = goldCoinApi.signIn(activityId)
                CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                    if (signInBean == null || !signInBean.ok) {
                        callback(continuousDays, 0, false)
                        return@runWithContext
                    }
                    callback(
                        signInBean.continuousDay, signInBean.gold, true
                    )
                }
            })
            return
        }
        // Asks for the current sign status first. If the response or its `data` is null, the job
        // returns without invoking the callback, so the caller hears nothing in that case.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val statusBean = goldCoinApi.getSignStatus()
            val statusData = statusBean?.data ?: return@startJobWithDefaults
            val continuousDays = statusData.conDays
            if (statusData.isIsSign) {
                // The user has already signed in today, so the callback reports the existing
                // streak with zero gold and `isReward` false.
                CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                    callback(continuousDays, 0, false)
                }
                return@startJobWithDefaults
            }
            val signInBean = goldCoinApi.doSign()
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                // A null or not-ok sign-in response reports the unchanged streak and no reward.
                if (signInBean == null || !signInBean.ok) {
                    callback(continuousDays, 0, false)
                    return@runWithContext
                }
                // `conDays` was read before this sign-in, so one is added for today; for example,
                // a `conDays` of 4 is reported to the callback as 5, along with the gold that
                // `doSign` returned.
                callback(continuousDays + 1, signInBean.gold, true)
            }
        })
    }

    /**
     * 获取账户信息
     */
    fun getAccountProfile(callback: (dataBean: AccountProfileBean.DataBean?) -> Unit) {
        // A null response passes null to the callback, so callers must handle a missing profile.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val bean = flsApi.getAccountProfile()
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                callback(bean?.data)
            }
        })
    }

    /**
     * 获取兑换记录列表
     */
    fun getConvertList(callback: (textList: List<String>?) -> Unit) {
        // `textList` is read on the background thread; only the resulting list, or null, crosses
        // to the main thread.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val bean = flsApi.getConvertList()
            val textList = bean?.textList
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                callback(textList)
            }
        })
    }

    /**
     * 获取福利社任务配置
     */
    fun getVideoRewardTaskConfig(callback: (config: FlsVideoRewardConfig?) -> Unit) {
        // Uses the default `action` of "group" and delivers `data`, or null when the response is
        // missing.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val bean = flsApi.getVideoRewardTaskConfig()
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                callback(bean?.data)
            }
        })
    }

    /**
     * 上报自定义福利数据(福利社使用)
     */
    fun uploadCustomGold(action: String?, gold: Int, callback: (flag: Boolean) -> Unit) {
        // A null `action` is sent as an empty string, and a null encryption result or user token
        // is likewise replaced by "". The unencrypted JSON is passed to a debug logger under the
        // "Fls_Dev" tag before it is encrypted.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val json = RewardGoldReqBean.getFlsJsonData(action ?: "", gold, DeviceInfo.getToken())
            AdClickUtils.logDebugIfEnabled("福利社上报奖励数据=$json", "Fls_Dev")
            val encryptedData = CryptoUtil.encrypt(json) ?: ""
            val reqBean = RewardGoldReqBean(encryptedData, AccountManager.getUserToken() ?: "")
            val bean = flsApi.sendCustomGold(reqBean)
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                // Success means `ecode` equals 0; a null response compares null with 0 and reports
                // false.
                callback(bean?.ecode == 0)
            }
        })
    }

    /**
     * 上报视频任务奖励数据
     */
    fun uploadVideoReward(
        ecpm: Double,
        action: String?,
        callback: (flag: Boolean, gold: Int, config: FlsVideoRewardConfig?) -> Unit
    ) {
        // Unlike `uploadCustomGold`, the encrypted payload and the user token are passed to the
        // request bean as returned, without replacing null.
        CoroutineLauncher.startJobWithDefaults(scope, job = {
            val json = FlsVideoRewardReqBean.getRequestJson(ecpm, action)
            AdClickUtils.logDebugIfEnabled("上报视频任务奖励数据=$json", "Fls_Dev")
            val encryptedData = CryptoUtil.encrypt(json)
            val reqBean = FlsVideoRewardReqBean(encryptedData, AccountManager.getUserToken())
            val bean = flsApi.reportVideoReward(reqBean)
            if (bean == null || !bean.isSuccessFul) {
                // A null response, or one whose `isSuccessFul` is false, reports failure with zero
                // gold and no config.
                CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                    callback(false, 0, null)
                }
            } else {
                // `gold` is captured before the second request, so the reward value is kept even
                // if refreshing the config fails.
                val gold = bean.gold
                // After a successful report the task config is fetched again within the same job,
                // so the callback receives the updated task state. If this call returns null, the
                // callback still reports success, but with a null config.
                val newConfig = flsApi.getVideoRewardTaskConfig()
                CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                    callback(true, gold, newConfig?.data)
                }
            }
        })
    }

    /**
     * The element is meant to be built with `CoroutineExceptionHandler.Key`, as `scope` does,
     * because the coroutine machinery looks up the exception handler by that key.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is only printed and is not rethrown, so the thread's default
            // uncaught-exception handler does not see it.
            exception.printStackTrace()
        }
    }

    /**
     * The default arguments are evaluated on each call, so the token and `b-zssq` reflect the
     * current account at request time. Here the token is passed through `DimenUtil.encode`,
     * whereas `GoldRewardApi` sends the raw user token.
     */
    interface SignInApi {
        /** 签到 */
        @GetApiPath("/user/signIn")
        suspend fun signIn(
            @QueryParam("activityId") activityId: String,
            @QueryParam("isNew") isNew: Boolean = true,
            @QueryParam("token") token: String = DimenUtil.encode(AccountManager.getUserToken()),
            @QueryParam("version") version: String = "2",
            @QueryParam("type") type: String = "2",
            @QueryParam("b-zssq") bZssq: String = AccountManager.getBZssq(),
        ): FlsSignInBean?

        /** 是否签到 */
        @GetApiPath("/user/sign")
        suspend fun getSignStatus(
            @QueryParam("token") token: String = DimenUtil.encode(AccountManager.getUserToken()),
            @QueryParam("b-zssq") bZssq: String = AccountManager.getBZssq(),
        ): UserSignStateModel?

        /** 签到 */
        @GetApiPath("/user/do-sign")
        suspend fun doSign(
            @QueryParam("token") token: String = DimenUtil.encode(AccountManager.getUserToken()),
            @QueryParam("taskAttach") taskAttach: String = "1",
            @QueryParam("b-zssq") bZssq: String = AccountManager.getBZssq(),
            @QueryParam("extData") extData: String = "",
        ): FlsDoSignBean?

        /** 判断是否签到 */
        @GetApiPath("/user/v2/judgeSignIn")
        suspend fun judgeSignIn(
            @QueryParam("isNew") isNew: Boolean = true,
            @QueryParam("token") token: String = DimenUtil.encode(AccountManager.getUserToken()),
            @QueryParam("b-zssq") bZssq: String = AccountManager.getBZssq(),
        ): FlsJudgeSignInBean?
    }

    /**
     * 福利社相关接口
     */
    interface GoldRewardApi {

        /** 获取账户信息 */
        @GetApiPath("/account/profile")
        suspend fun getAccountProfile(
            @QueryParam("token") token: String? = AccountManager.getUserToken(),
            @QueryParam("channel") channel: String = AppChannelManager.getChannel(),
        ): AccountProfileBean?

        /** 获取兑换数据 */
        @GetApiPath("/gold/mockConvertList")
        suspend fun getConvertList(
            @QueryParam("token") token: String? = AccountManager.getUserToken(),
        ): FlsConvertListBean?

        /** 获取任务列表 */
        @GetApiPath("/gold/videoReward")
        suspend fun getVideoRewardTaskConfig(
            @QueryParam("token") token: String? = AccountManager.getUserToken(),
            @QueryParam("action") action: String = "group",
        ): FlsVideoRewardListBean?

        @MethodLabel("/gold/customSend")
        suspend fun sendCustomGold(
            @ApiBody data: RewardGoldReqBean,
        ): RewardGoldResultBean?

        @MethodLabel("/gold/videoReward")
        suspend fun reportVideoReward(
            @ApiBody data: FlsVideoRewardReqBean,
        ): FlsVideoRewardResult?

    }
}
