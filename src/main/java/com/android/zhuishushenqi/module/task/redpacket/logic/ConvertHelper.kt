/*
 * Keeps one process-wide cache of the user's conversion figures, which are refreshed from
 * ConvertRepository inside the map step of the returned Flowable. The fields change only when that
 * Flowable is subscribed, through loadConvertNum or loadConvertNumAfterLogin. A response with
 * ecode 0 overwrites the counts and posts ConvertNumChangedEvent when currencyCount or data
 * differ. It then sets the bookshelf withdraw state. The initial level is held in memory and in
 * AppPrefs, and is updated only when a response carries a level.
 */
package com.android.zhuishushenqi.module.task.redpacket.logic

import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean
import com.ixlefen.BusProvider
import com.ixlefen.AppPrefs
import com.ixlefen.BookShelfSignHelper
import com.ixlefen.SensorsAnalysisManager
import com.ixlefen.ConvertNumChangedEvent
import com.ixlefen.ConvertRepository
import com.ixlefen.Logger4
import com.ixlefen.AccountManager
import io.reactivex.Flowable

class ConvertHelper {

    var lastLevel = -1

    /**
     * Read from prefs when the object is built, with -1 meaning none is stored;
     * resetUserInitConvertLv clears only this in-memory copy, not the stored pref.
     */
    var userInitConvertLv = AppPrefs.getInstance().getInt("sp_user_init_convert_lv", -1)
        private set


    var data = 0
    var currencyCount = 0
    var drawCount = 0
    var drawLevel = 0

    /**
     * Only a positive data value counts, so zero or negative gives false.
     */
    fun hasData(): Boolean {
        if (data > 0) {
            return true
        }
        return false
    }


    fun resetUserInitConvertLv() {
        userInitConvertLv = -1
    }

    /**
     * Without a token it returns null after zeroing currencyCount and data, but drawCount and
     * drawLevel keep their old values.
     */
    fun getConvertNumFlowable(): Flowable<ConvertNumBean>? {
        val account = AccountManager.getToken()
        if (account == null) {
            currencyCount = 0
            data = 0
            return null
        }
        return ConvertRepository.fetchConvertNum()
            ?.map {
                Logger4.logDebug(
                    TAG, "getConvertNumFlowable it=$it thread=${Thread.currentThread()}"
                )
                if (it.ecode == 0) {
                    // a missing level counts as -1 and leaves the stored level untouched
                    (it.level ?: -1).also { level ->
                        if (level != -1) {
                            updateUserInitConvertLv(level)
                        }
                    }
                    // Compared before overwriting, e.g. stored 5/0 against a response of 5/1 posts
                    // the event, while a change only in drawCount or drawLevel does not.
                    val isChanged = currencyCount != it.currencyCount || data != it.data
                    currencyCount = it.currencyCount
                    data = it.data
                    drawCount = it.drawCount
                    drawLevel = it.drawLevel
                    if (isChanged) {
                        BusProvider.getStore().post(ConvertNumChangedEvent())
                    }
                    // Runs on every ecode 0 response, even when nothing changed.
                    BookShelfSignHelper.getInstance().setWithDrawState(hasData())
                }
                // A response with a non-zero ecode is passed on as-is and leaves all state
                // untouched.
                it
            }

    }

    fun loadConvertNum(function: ((ConvertNumBean) -> Unit)?) {
        getConvertNumFlowable()?.subscribe(
            ConvertNumSubscriber(function)
        )
    }

    /**
     * With no token the callback runs at once; otherwise LoginConvertSubscriber runs it after
     * success or error.
     */
    fun loadConvertNumAfterLogin(afterLoginCallBack: () -> Unit) {
        val flowable = getConvertNumFlowable()
        if (flowable == null) {
            afterLoginCallBack.invoke()
            return
        }
        flowable.subscribe(LoginConvertSubscriber(afterLoginCallBack))
    }

    fun updateUserInitConvertLv(initConvertLv: Int) {
        // The early return means the prefs write and the analytics profile update happen only on a
        // real change.
        if (userInitConvertLv == initConvertLv) {
            return
        }
        Logger4.logError(
            TAG,
            "updateUserInitConvertLv sUserInitConvertLv=$userInitConvertLv, initConvertLv=$initConvertLv"
        )
        userInitConvertLv = initConvertLv
        AppPrefs.getInstance().putInt("sp_user_init_convert_lv", userInitConvertLv)
        SensorsAnalysisManager.profileSet2("red_user_getmoney_initial_level", userInitConvertLv)
    }


    companion object {
        private const val TAG = "ConvertHttpHelper"
        /**
         * Renames the JVM getter so it does not clash with the getInstance() function.
         */
        @get:JvmName("lazyInstance0")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConvertHelper()
        }

        /**
         * getInstance and lazyInstance both return the same singleton.
         */
        fun getInstance() = instance

        val lazyInstance: ConvertHelper
            get() = instance
    }


}
