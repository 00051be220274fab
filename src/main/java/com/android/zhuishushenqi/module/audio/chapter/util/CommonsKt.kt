/*
 * Top-level helpers that read app-wide state from GlobalConfig and the account, check
 * connectivity, move work onto the main thread and handle small map, array and URL-encoding tasks.
 * The JvmName makes Java callers see them as static methods of CommonsKt.
 */
@file:JvmName("CommonsKt")

package com.android.zhuishushenqi.module.audio.chapter.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.text.TextUtils
import com.ixlefen.AccountManager
import com.ixlefen.AppHelper
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.DensityUtil2
import com.ixlefen.GlobalConfig
import com.ixlefen.MainThreadRunner
import java.net.URLEncoder
import kotlin.contracts.ExperimentalContracts

fun getAppVersionName(): String {
    return GlobalConfig.getInstance().versionName
}

val appContext: Context
    get() {
        return GlobalConfig.getInstance().context
    }

fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

fun floatToInt(value: Float): Int {
    return DensityUtil2.dpToPx(value)
}

fun isTimeExpired(time: Long = 2000): Boolean {
    return AccountManager.isTimeExpired(time)
}

fun isNetworkAvailable(): Boolean {
    return try {
        // The string is the value of Context.CONNECTIVITY_SERVICE. A missing service, no active
        // network or any thrown exception all yield false.
        val systemService = appContext.getSystemService("connectivity") as ConnectivityManager?
        systemService != null && systemService.activeNetworkInfo?.isAvailable ?: false
    } catch (e: Exception) {
        false
    }
}

val isLoggedIn: Boolean
    get() {
        // Only a null token counts as logged out, so an empty token still reports true.
        return AppHelper.getAccount().token != null
    }

@ExperimentalContracts
inline fun <K, V> MutableMap<K, V>?.merge(
    other: Map<K, V>?,
    crossinline remappingFun: (V, V) -> V?
) {
    // Keys missing from the receiver take the incoming value, and existing keys take the remapped
    // value: with {a=1}, other {a=2, b=3} and addition, the result is {a=3, b=3}. A null remap
    // result leaves the old entry in place, and a null receiver stores nothing.
    other?.forEach { (key, value) ->
        var newValue: V? = value
        val oldValue = this?.get(key)
        if (oldValue != null) {
            newValue = remappingFun(oldValue, value)
        }
        if (newValue != null) {
            this?.put(key, newValue)
        }
    }
}

@ExperimentalContracts
@Suppress("UNCHECKED_CAST")
fun <K> Array<K>?.choose(another: Array<K>?): Array<K>? {
    // A null receiver counts as size 0, so another is returned only when it is non-empty and
    // strictly longer: sizes 3 and 5 give another, equal sizes give the receiver.
    return if (another.isNullOrEmpty() || another.size <= this?.size ?: 0) this else another
}

@Suppress("UNCHECKED_CAST")
fun runOnMainThread(deal: () -> Unit) {
    // Runs inline on the main looper, otherwise posts it, so a background caller returns before
    // deal has run.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        deal()
    } else {
        MainThreadRunner.postOnMainThread(deal)
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun postToMainThread(deal: suspend () -> Unit) {
    // Off the main thread, deal runs through the launcher on the main dispatcher rather than being
    // posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        deal()
    } else {
        CoroutineLauncher.runWithContext(CoroutineDispatchers.getMain()) { deal() }
    }
}

val networkType
    get() = DensityUtil2.getNetworkType(appContext)

/** The screen height in pixels. */
val screenHeight: Int
    get() = appContext.resources.displayMetrics.heightPixels

/**
 * Uses URLEncoder's form encoding in UTF-8, so spaces become plus signs. Null, empty input and
 * encoding failures all return an empty string.
 */
fun String?.urlEncode(): String {
    return if (TextUtils.isEmpty(this)) ""
    else try {
        URLEncoder.encode(this, "UTF-8")
    } catch (e: Exception) {
        ""
    }
}

/**
 * Falls back to an empty string when either the account or its token is null.
 */
fun getToken(): String = AppHelper.getAccount()?.token ?: ""
