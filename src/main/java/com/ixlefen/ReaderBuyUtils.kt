/*
 * Helpers for the chapter purchase flow. They build the request URL, check the locally stored coin
 * and voucher balances against a price, and open the purchase or login screen. They also wrap
 * failures in an ApiResult. Both screens are started from the application context rather than an
 * Activity.
 */
package com.ixlefen

import android.content.Intent
import android.text.TextUtils
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.android.zhuishushenqi.module.audio.chapter.util.urlEncode
import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyV2Activity
import com.android.zhuishushenqi.module.login.LoginConstants
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import kotlin.contracts.ExperimentalContracts

object ReaderBuyUtils {
    
    @JvmStatic
    fun buildRequestUrl(bookId: String?, baseUrl: String?, sourceType: Int): String {
        // Only sourceType 9 gets the extra fieldVersion=v1 parameter; any other value keeps
        // baseUrl as is.
        val url = if (sourceType == 9) {
            UrlParamUtils.appendParam(baseUrl, "fieldVersion", "v1")
        } else baseUrl
        
        val userId = AccountManager.getUserId()
        // The user id is appended only when it is non-empty and bookId equals SourceType.DEFAULT;
        // in every other case the URL is left without it. The chosen URL is then passed through
        // urlEncode as a whole.
        return (
            if (TextUtils.isEmpty(userId) || SourceType.DEFAULT != bookId) url 
            else UrlParamUtils.appendUserId(url, userId)
        ).urlEncode()
    }
    
    @JvmStatic
    fun hasEnoughBalance(price: Int, useCoupon: Boolean): Boolean {
        // The voucher balance counts toward the total only when useCoupon is set; a missing
        // preference counts as 0.
        val couponAmount = if (useCoupon) PrefsHelper.getInt("user_voucher_balance", 0) else 0
        val balance = PrefsHelper.getInt("user_corn_balance", 0) + couponAmount
        // The comparison is strict, so a price equal to the balance fails. For example, price 100
        // with 60 coins and 40 vouchers gives false.
        return price < balance
    }
    
    @ExperimentalContracts
    @JvmStatic
    fun startReaderBuyActivity(
        pdr: BookDataParams,
        cache: TBookCache,
        price: Int,
        marketPrice: Int,
        sourceType: Int,
        chapterName: String,
        bookId: String = pdr.getBookId(),
        tocId: String = cache.curTocId,
        bookTitle: String = pdr.getBookTitle(),
        serial: Boolean = pdr.isSerial(),
        batchBuyType: Int = pdr.getBatchBuyType(),
        monthly: Boolean = pdr.isMonthly(),
        canUseFreeBuy: Boolean = pdr.canUseFreeBuy(),
        allowFree: Boolean = pdr.isAllowFree()
    ) {
        // The defaulted parameters are read from pdr and cache at call time, so callers pass them
        // only to override those values.
        val intent = Intent(appContext, ReaderBuyV2Activity::class.java)
        // This flag is required because the activity is started from the application context, not
        // from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("chapterName", chapterName)
        intent.putExtra("currentChapterNumber", price)
        intent.putExtra("currentChapterOrder", marketPrice)
        intent.putExtra("bookId", bookId)
        intent.putExtra("isBookIsMonthly", monthly)
        intent.putExtra("isAllowFree", allowFree)
        intent.putExtra("bookTitle", bookTitle)
        intent.putExtra("tocID", tocId)
        intent.putExtra("CAN_USE_FREE_BUY", canUseFreeBuy)
        intent.putExtra("BATCH_BOOK_BUY_TYPE", batchBuyType)

        // A null links list is sent as 0 chapters.
        val totalChapters = cache.links?.size ?: 0
        intent.putExtra("totalChapterNumber", totalChapters)

        // sourceType 2 sends WhereFrom "1" and needPay false; any other value sends "2" and
        // needPay true.
        val wherefrom = if (2 == sourceType) {
            "1"
        } else {
            "2"
        }
        intent.putExtra("WhereFrom", wherefrom)
        intent.putExtra("needPay", 2 != sourceType)
        intent.putExtra("isSerial", serial)
        intent.putExtra("buySense", 1)
        appContext.startActivity(intent)
    }
    
    @JvmStatic
    fun createErrorResult(errorCode: Int = 1, msg: String = ""): ApiResult {
        // An empty msg is replaced with "empty result", so the message is never blank; errorCode
        // defaults to 1.
        return ApiResult(errorCode, message = if (msg == "") "empty result" else msg)
    }
    
    @JvmStatic
    fun startLoginActivity() {
        val loginIntent = ZssqLoginActivity.createIntent(appContext)
        loginIntent.putExtra("KEY_SOURCE", LoginConstants.Source.OTHER)
        // A new task is needed here for the same reason: the intent is started from the
        // application context.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(loginIntent)
    }
}
