/*
 * Looks up a book by id and, once its info arrives, records a click and an exposure for it and
 * opens it in the reader. A null result or a failed lookup does nothing.
 */
package com.ixlefen

import android.app.Activity
import com.sollalix.zhuishushenqi.model.BookInfo
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam

object BookDeeplinkLauncher {
    @JvmStatic
    fun open(activity: Activity, bookId: String) {
        BookApi.getBookInfo(
            bookId,
            object : BookDataCallback<BookInfo?> {

                override fun onGetDataSuccess(bookInfo: BookInfo?) {
                    if (bookInfo != null) {
                        val params = EventParams.create()
                        params.put("book_id", bookInfo.id)
                        params.put("book_name", bookInfo.title)
                        // The two escaped strings are passed unchanged as the click-level labels,
                        // and the params carry the book's id and title.
                        StatisticsTracker.trackButtonClickLevels(
                            params,
                            "\u8fd0\u8425\u8d44\u6e90\u4f4d",
                            "deeplink\u540a\u8d77"
                        )
                        BookExposureTracker.reportDeeplinkExposure(bookInfo.id)
                        // The reader parameters mark the launch with source page 2 and as a splash
                        // user before this book is opened.
                        val param = ReaderOtherIntentParam.Builder().fromSourcePage(2).fromSplashUser(true).build()
                        ReaderLauncher.with(activity, param).open(bookInfo)
                    }
                }

                override fun onGetDataFail(error: ApiError) {
                }
            }
        )
    }
}
