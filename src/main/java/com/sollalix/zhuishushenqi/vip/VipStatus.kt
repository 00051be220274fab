/*
 * Fetches and caches VIP purchase state, then uses it to decide whether the shelf or store VIP
 * entrance, the one-cent price and the guide page are offered. fetchStatus starts four requests at
 * once on a background scope and stores their results in private fields. buildEntranceData,
 * getOneCentPrice and openGuidePage only read those fields, so until fetchStatus has finished they
 * see the defaults (false, empty or null) and hide or return nothing. fetchOneCentRecharge
 * separately refreshes oneCentRechargeShow on the main dispatcher.
 */
package com.sollalix.zhuishushenqi.vip

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceData
import com.sollalix.zhuishushenqi.bean.makeApiCall
import com.sollalix.zhuishushenqi.config.AuditMode
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData
import com.sollalix.zhuishushenqi.time.UnionVipEntranceData
import com.ixlefen.AccountManager
import com.ixlefen.ActivityRewardApi
import com.ixlefen.EventParams
import com.ixlefen.StatisticsTracker
import com.ixlefen.ApiClientFactory
import com.ixlefen.RequestResult
import com.ixlefen.AppLogger
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.GlobalConfig
import com.ixlefen.JobFactory
import com.ixlefen.checkPayAgreement
import com.ixlefen.fetchChargeProduct
import com.ixlefen.fetchChargeProductJson
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.ReaderContYearApi
import com.ixlefen.UserHelper
import com.ixlefen.launch
import com.ixlefen.runWithContext
import com.ixlefen.startAsyncWithDefaults
import java.net.URLEncoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object VipStatus {
    /** The name the Java callers use for this object. */
    @JvmField
    val instance = this

    /** The entry points that Java reaches as VipStatus.Companion. */
    object Companion {
        /** Reports the VIP center's opening as a page show with the two charge categories it came from. */
        @JvmStatic
        fun recordVipCenterEntry(context: Context?, chargeCategory1: String?, chargeCategory2: String?) {
            // Null categories become empty strings, so the tracker always receives both level
            // values.
            StatisticsTracker.trackPageShowLevels(EventParams.obtain(), "VIP中心", chargeCategory1 ?: "", chargeCategory2 ?: "")
        }
    }


    /**
     * Every coroutine launched here runs on the background dispatcher and carries
     * CoroutineErrorLogger in its context.
     */
    private val scope = CoroutineScopeFactory.createScope(
        JobFactory.createJob() + CoroutineDispatchers.background() + CoroutineErrorLogger()
    )

    /**
     * Both API clients are built once, when the object is first initialised.
     */
    private val accountApi = ApiClientFactory.getRetrofit("https://account.reader.example", true)
        .create(ReaderContYearApi::class.java)

    private val activityApi = ApiClientFactory.getRetrofit("https://activity.reader.example", true)
        .create(ActivityRewardApi::class.java)

    /**
     * Written by fetchStatus; while it stays false, or productId stays empty, openGuidePage
     * returns without opening anything.
     */
    private var purchaseEnabled = false
    private var productId = ""
    /**
     * Null until fetchStatus stores it; buildEntranceData turns its null fields into false or an
     * empty badge.
     */
    var unionVipEntrance: UnionVipEntranceData? = null
        private set
    /**
     * Supplies the prices for buildEntranceData and getOneCentPrice; while it is null, neither one
     * yields a price.
     */
    private var monthProduct: UnitePayProductsModel.Products? = null
    var adText = "0.02元去广告"
    /**
     * The JvmName gives Java callers isOneCentRechargeShow() as the getter; only
     * fetchOneCentRecharge sets the value.
     */
    @get:JvmName("isOneCentRechargeShow")
    var oneCentRechargeShow = false
        private set
    var vipText = "0.02元开通VIP"

    /**
     * The flag changes only on a Success result, so a failed request keeps the previous value; a
     * null isShow becomes false.
     */
    fun fetchOneCentRecharge() {
        scope.launch {
            val result = makeApiCall {
                accountApi.fetchReaderContYear(UserHelper.getInstance().getToken())
            }
            runWithContext(CoroutineDispatchers.main()) {
                if (result is RequestResult.Success) {
                    oneCentRechargeShow = result.data?.isShow ?: false
                }
            }
        }
    }
    /**
     * All four requests start before the first await, so they run concurrently; the awaits then
     * run in fixed order, and if one throws, the fields after it keep their old values.
     */
    fun fetchStatus() {
        scope.launch {
            val payAgreementRequestAsync = startAsyncWithDefaults {
                checkPayAgreement()
            }
            val productChargeJsonRequestAsync = startAsyncWithDefaults {
                fetchChargeProductJson()
            }
            val unionVipRequestAsync = startAsyncWithDefaults {
                requestUnionVipShowData()
            }
            val monthProductRequestAsync = startAsyncWithDefaults {
                fetchChargeProduct()
            }

            purchaseEnabled = payAgreementRequestAsync.await()
            productId = productChargeJsonRequestAsync.await()
            unionVipEntrance = unionVipRequestAsync.await()
            monthProduct = monthProductRequestAsync.await()
            AppLogger.logInfo("VipStatus","monthProduct--> price:${monthProduct?.price},type:${monthProduct?.type}")
        }
    }

    /**
     * The union VIP fields are copied before any visibility check, so they are set even on data
     * returned with visible false, for example for a user who is already VIP.
     */
    fun buildEntranceData(entranceType: Int): BookShelfVipEntranceData {
        val data = BookShelfVipEntranceData()
        unionVipEntrance?.let {
            data.unionVipIsShow = it.isShow ?: false
            data.unionVipIsOpen = it.isOpen ?: false
            data.unionVipBadge = it.pageBadgeText?:""
        }
        if (UserHelper.getInstance().isVip()) {
            data.visible = false
            return data
        }
        // The same AuditMode gate guards getOneCentPrice and openGuidePage.
        if (!AuditMode.instance.isLimitReached()) {
            data.visible = false
            return data
        }
        var configKey = ""
        // Type 1 reads the book-shelf key and type 2 the book-store key; any other type leaves the
        // key empty and hides the entrance.
        when(entranceType) {
            1 -> {
                configKey = "vip_entrance_book_shelf_show"
            }
            2 -> {
                configKey = "vip_entrance_book_store_show"
            }
        }
        if (configKey.isEmpty()) {
            data.visible = false
            return data
        }else {
            val configShowData = SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().context,configKey,"")
            // A config value that is not a String hides the entrance, just as an empty one does.
            if (configShowData is String) {
                if (configShowData.isEmpty()){
                    data.visible = false
                    return data
                }else {
                    // Example: with config "0a7" and a device id ending in '7', the entrance is
                    // shown; an id ending in '5' hides it.
                    val deviceId = AccountManager.getDeviceId()
                    AppLogger.logInfo("VipStatus","deviceId:$deviceId, configShowData:$configShowData")
                    // The entrance is shown only when the device id's last character is listed in the online config
                    if (!deviceId.isNullOrEmpty() && configShowData.contains(deviceId.last())) {
                        // If monthProduct has not loaded, the data is returned without visible or
                        // prices being set, so they keep BookShelfVipEntranceData's defaults.
                        monthProduct?.let {
                            data.price = it.price
                            data.originPrice = it.originalPrice
                            data.visible = true
                        }
                        return data
                    }else {
                        data.visible = false
                        return data
                    }
                }
            }else {
                data.visible = false
                return data
            }
        }
    }

    /**
     * Only an exact "0.02" passes, so "0.01" or "0.020" gives "", as does a missing product or an
     * unmet audit gate.
     */
    fun getOneCentPrice(): String {
        if (!AuditMode.instance.isLimitReached()) {
            return ""
        }
        val price = monthProduct?.let {
            it.price
        }?:""
        return if (price == "0.02") price else ""
    }

    /**
     * productId is URL-encoded into the query, and each non-empty category is appended as its own
     * parameter; with categories "a" and null, only charge_category1=a is added.
     */
    fun openGuidePage(context: Context, chargeCategory1: String?, chargeCategory2: String?) {
        if (!AuditMode.instance.isLimitReached() || !purchaseEnabled || productId.isEmpty()) return
        var url = String.format("https://h5.reader.example/advertising/guide.html?product=%s", URLEncoder.encode(productId, "utf-8"))
        if (!TextUtils.isEmpty(chargeCategory1)) {
            url = "$url&charge_category1=${chargeCategory1}"
        }
        if (!TextUtils.isEmpty(chargeCategory2)) {
            url = "$url&charge_category2=${chargeCategory2}"
        }
        val webData = ZssqWebData().apply {
            this.url = url
            pageStyle = 131184
        }
        val intent = Intent(context, ZssqWebActivity::class.java).apply {
            putExtra("zssq_web_data", webData)
        }
        context.startActivity(intent)
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so it fills the handler slot of the
     * scope's context; it only prints the stack trace.
     */
    private class CoroutineErrorLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }

    }

    /**
     * Returns null without any network call when there is no token, and null for any result that
     * is not a Success.
     */
    suspend fun requestUnionVipShowData(): UnionVipEntranceData? {
        val token = AccountManager.getToken() ?: return null
        val bZssq = AccountManager.getBZssq()
        val result = makeApiCall {
            activityApi.getUnionVipShowData(token, "122", bZssq)
        }
        return (result as? RequestResult.Success<UnionVipEntranceData>)?.data
    }
}
