/*
 * Opens VideoActivity, either by video id or by a book record converted through
 * BookRecordConverter. Both start methods pass a source code that defaults to
 * ReadPageParams.getSecond(). The object also stores book exposure data keyed by book id.
 */
package com.ixlefen

import android.app.Activity
import android.content.Intent
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean

object VideoNavigator {

    @JvmStatic
    fun startVideoWithId(activity: Activity, videoId: String, source: Int = ReadPageParams.getSecond()) {
        val intent = Intent(activity, VideoActivity::class.java)
        // The video id is stored under the book_id extra key.
        intent.putExtra("book_id", videoId)
        intent.putExtra("source", source)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openVideo(activity: Activity, videoId: String, source: Int) {
        startVideoWithId(activity, videoId, source)
    }

    @JvmStatic
    fun startVideoWithBook(
        activity: Activity,
        bookRecord: BookReadRecord,
        source: Int = ReadPageParams.getSecond()
    ) {
        val intent = Intent(activity, VideoActivity::class.java)
        // The converted record goes under book_info instead of an id.
        intent.putExtra("book_info", BookRecordConverter.convert(bookRecord))
        intent.putExtra("source", source)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun reportBookExposure(bookId: String, category1: String, category2: String, source: String) {
        SensorsBookInfoHelper.saveToMemory(
            bookId,
            SensorsBookExposureBean().fillNormalBean(category1, category2, null, null, null, null)
                .fillBookInfoSourceBean(source)
        )
    }
}
