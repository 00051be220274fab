package com.ixlefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity

/**
 * Opens a short drama from the shelf or the history in the player screen.
 */
object VideoReaderLauncher {

    /**
     * Starts the player on the record's book. The episode to start at, where the open came from
     * (4 is the shelf) and any extras go along in the intent. A null context or a record without
     * a book id opens nothing.
     */
    @JvmStatic
    fun launch(context: Context?, record: BookReadRecord?, episode: Int, from: Int, extras: Bundle?) {
        val bookId = record?.bookId
        if (context == null || bookId.isNullOrEmpty()) {
            return
        }
        val intent = Intent(context, VideoActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("episode_index", episode)
        intent.putExtra("open_from", from)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
