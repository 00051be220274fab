/*
 * Wraps callback-based book, ad and table-of-contents requests as suspend functions, and each one
 * resumes its coroutine once from the callback. Book info and table-of-contents failures resume
 * with a VideoException carrying -1 and the error message. An ad failure resumes with null
 * instead.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.sollalix.zhuishushenqi.model.BookInfo
import com.sollalix.zhuishushenqi.model.TocSummary
import com.sollalix.zhuishushenqi.shortvideo.data.VideoException
import com.sollalix.zhuishushenqi.util.GsonHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes with whatever the callback delivers, which may be null.
 */
suspend fun fetchBookInfo(bookId: String) = suspendCoroutine { cont: Continuation<BookInfo?> ->
    BookApi.getBookInfo(
        bookId,
        object : BookDataCallback<BookInfo> {
            override fun onGetDataSuccess(info: BookInfo?) {
                cont.resume(info)
            }

            override fun onGetDataFail(msg: ApiError) {
                cont.resumeWithException(VideoException(-1, msg.message))
            }
        }
    )
}

suspend fun fetchFirstAdvertiser() = suspendCoroutine { cont: Continuation<AdListBean.DataBean.AdvertsBean.Advertiser?> ->
    AdManager2.getInstance(GlobalConfig.getInstance().context)
        .requestAd(
            object : AdResultCallback<AdListBean.DataBean.AdvertsBean?> {
                override fun onSuccess(bean: AdListBean.DataBean.AdvertsBean?, s: String?) {
                    // Only the first advertiser is returned; a null bean, a null list or an empty
                    // list gives null.
                    cont.resume(bean?.advertisers?.getOrNull(0))
                }

                override fun onFailure(error: ApiError?, s: String?) {
                    cont.resume(null)
                }
            },
            "dl_adr_shortplay_draw"
        )
}

suspend fun fetchVipSourceId(bookId: String) = suspendCoroutine { cont: Continuation<String> ->
    ChapterApi.getInstance().getTocSummary(
        bookId,
        false,
        false,
        object : ResponseCallback<String> {
            override fun onSuccess(json: String?) {
                // A parse error resumes with the exception and returns at once, because resuming
                // the continuation a second time would throw.
                val listData: MutableList<TocSummary>? = try {
                    GsonHelper.parseList(json, TocSummary::class.java)
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                    return
                }
                var sid = ""
                // Every entry whose source is zhuishuvip sets the global current index to 9 and
                // overwrites sid, so the last match wins; with no match the result stays empty.
                DensityUtils3.safeCount(listData?.size).let { size ->
                    for (i in 0..<size) {
                        val bean = listData?.get(i)
                        if ("zhuishuvip" == bean?.source) {
                            AppGlobalManager.getInstance().currentIndex = 9
                            sid = DensityUtils3.safeString(bean?._id)
                        }
                    }
                }
                cont.resume(sid)
            }

            override fun onFailure(mes: ApiError) {
                cont.resumeWithException(VideoException(-1, mes.message))
            }
        }
    )
}
