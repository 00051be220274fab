/*
 * Opens a book in the TXT reader when launched from a push whose serialized "push_source_type"
 * extra is the READER link type and whose "book_id" extra is non-empty, then finishes itself 1.5
 * seconds later. Any other launch finishes at once. A main-looper handler holds the delayed
 * finish, and onDestroy clears it. onPause also finishes the activity, so it does not stay behind
 * once another screen covers it.
 */
package com.sollalix.zhuishushenqi.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sollalix.zhuishushenqi.model.InsideLinkType
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam
import com.ixlefen.ReaderLauncher

class GeTuiIntentAdapterActivity : Activity() {
    @JvmField
    val handler: Handler

    fun openTxtReader(activity: Activity, bookId: String) {
        ReaderLauncher.with(activity, ReaderOtherIntentParam.Builder().fromSourcePage(2).fromSplashUser(true).build()).openBook(bookId, "TXT")
    }

    /**
     * Returns true only when a reader was opened, which tells onCreate to delay finishing instead
     * of finishing now.
     */
    fun openReaderFromLink(sourceType: InsideLinkType): Boolean {
        if (sourceType === InsideLinkType.READER) {
            val bookId = intent.getStringExtra("book_id")
            if (!bookId.isNullOrEmpty()) {
                openTxtReader(this, bookId)
                return true
            }
        }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sourceType = intent.getSerializableExtra("push_source_type")
        // The is-check also rejects a serializable of any other type, which falls through to the
        // immediate finish.
        if (sourceType != null && sourceType is InsideLinkType) {
            if (openReaderFromLink(sourceType)) {
                handler.postDelayed({finish()}, 1500)
                return
            }
        }
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Clearing all callbacks drops a delayed finish that is still pending, for example after
        // onPause has already finished the activity within the 1500 ms.
        handler.removeCallbacksAndMessages(null)
    }

    public override fun onPause() {
        super.onPause()
        if (!isFinishing)
            finish()
    }

    @SensorsDataInstrumented
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    init {
        handler = Handler(Looper.getMainLooper())
    }
}
