/*
 * Fetches, caches and shows the comment summary at the end of a reader chapter, and sends praise
 * and new comments for a chapter. fetchChapterComment loads a chapter's comments in the
 * background, stores them in a small cache keyed by chapter index and posts a loaded event.
 * refreshCommentView later reads that cache to choose a height threshold and show or hide the view
 * it finds in the page. Network calls run on one shared IO scope and hand results back on the main
 * thread. registerLifecycle must be called so that destroy clears the cache, cancels the scope and
 * drops the held view.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.util.LruCache
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderEndComment
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.zhuishushenqi.R
import com.ixlefen.AccountManager
import com.ixlefen.ApiClientFactory
import com.ixlefen.BusProvider
import com.ixlefen.ChapterCommentApi
import com.ixlefen.ChapterCommentLoadedEvent
import com.ixlefen.ChapterCommentNavigator
import com.ixlefen.ChapterCommentChangedEvent
import com.ixlefen.DimenUtil
import com.ixlefen.LogManager
import com.ixlefen.ReaderSwitches
import com.ixlefen.TeenagerModeHelper
import com.ixlefen.UserHelper
import com.ixlefen.setGone
import com.ixlefen.setInvisible
import com.ixlefen.setVisible
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ReaderEndCommentHelper {

  /**
   * Uncaught failures, such as a failed request in fetchChapterComment, which has no try, are
   * printed here and end that coroutine.
   */
  private val scope = CoroutineScope(
    Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
      throwable.printStackTrace()
    }
  )

  private val commentApi = ApiClientFactory.getRetrofit("https://comment-api.example", true)
    .create(ChapterCommentApi::class.java)

  /**
   * Holds at most three chapters; the key is the zero-based chapter index.
   */
  private val commentCache =  LruCache<Int, ReaderEndComment>(3)

  /**
   * Held in a static object, so it is nulled on destroy.
   */
  @SuppressLint("StaticFieldLeak")
  private var commentView: ReaderEndCommentView? = null

  // Never assigned here; cancelled on destroy if set
  private val fetchJob: Job? = null
  private val priseJob: Job? = null
  private val publishJob: Job? = null

  var loginSource: String = ""

  fun fetchChapterComment(chapterIndex: Int, bookId: String, activity: Activity) {
    scope.launch(Job()) {
      // The request key joins the book id and the one-based chapter number: bookId "b1" with
      // chapterIndex 4 gives "b1_5".
      val data = commentApi.getChapterComment("${bookId}_${chapterIndex + 1}", 0)
      withContext(Dispatchers.Main) {
        if (data.success()) {
          val defaultComment = ReaderEndComment(
            0, null, 0, "", false, "", "", "", "",
            "${bookId}_${chapterIndex + 1}", 0, "", "", 0, 0, emptyList()
          )
          val endComment = data.info
          // Missing info or a zero blogcount is cached as a blogcount-0 placeholder, so
          // refreshCommentView uses the smaller height; the view is updated only when info is
          // present.
          val comment = if (endComment != null && endComment.blogcount != 0) endComment else defaultComment
          commentCache.put(chapterIndex, comment)
          if (endComment != null) commentView?.update(endComment, bookId)
          delay(200L)
          BusProvider.store().post(ChapterCommentLoadedEvent())
        }
      }
    }
  }

  /**
   * The callback gets true only for a non-null, successful response; a thrown request is printed
   * and reported as false, always on the main thread.
   */
  fun priseChapterComments(
    chapterId: String,
    bookId: String,
    id: String,
    block: (Boolean) -> Unit
  ) {
    val commentParams = PriseChapterCommentParams()
    commentParams.chapterid = chapterId
    commentParams.blogtype = 1
    commentParams.praisetype = 1
    commentParams.userid = AccountManager.userId()
    commentParams.bookid = bookId
    commentParams.chapterblogid = id
    scope.launch(Job()) {
      val respone = try {
        commentApi.priseComment(commentParams)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      withContext(Dispatchers.Main) {
        block.invoke(
          if (respone != null && respone.isSucess()) true
          else false
        )
      }
    }
  }

  /**
   * On success the navigator gets true and an empty message, and a changed event is posted;
   * otherwise it gets false and a message built from code_msg, which is null when the request
   * threw.
   */
  fun publishComment(
    chapterid: String,
    bookId: String,
    content: String,
    currentChapterIndex: Int,
    bookInfo: ReaderIntentBookInfo
  ) {
    val commentParams = SendChapterCommentParams()
    commentParams.userid = UserHelper.getInstance().userId
    commentParams.bookid = bookId
    commentParams.chapterid = chapterid
    commentParams.blogtype = 1
    commentParams.content = content
    scope.launch(Job()) {
      val respone = try {
        commentApi.sendComment(commentParams)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      withContext(Dispatchers.Main) {
        if (respone != null && respone.isSucess()) {
          LogManager.log("发布成功")
          ChapterCommentNavigator.navigate(
            bookInfo.bookId,
            bookInfo.getBookTitle(),
            currentChapterIndex,
            !bookInfo.isAllowFree,
            !bookInfo.isSerial,
            true,
            "",
            "发布",
            "章评入口"
          )
          BusProvider.store().post(ChapterCommentChangedEvent())
        } else {
          LogManager.log("发布失败")
          ChapterCommentNavigator.navigate(
            bookInfo.bookId,
            bookInfo.getBookTitle(),
            currentChapterIndex,
            !bookInfo.isAllowFree,
            !bookInfo.isSerial,
            false,
            DimenUtil.getMessage(respone?.code_msg),
            "发布",
            "章评入口"
          )
        }

      }
    }
  }

  /**
   * The helper is a process-wide object, so this destroy clears state shared by every reader
   * screen; a launch on the cancelled scope afterwards will not run.
   */
  fun registerLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun destroy() {
        commentCache.evictAll()
        fetchJob?.cancel()
        priseJob?.cancel()
        publishJob?.cancel()
        scope.cancel()
        commentView = null
      }
    })
  }

  fun refreshCommentView(
    readView: View,
    chapterIndex: Int,
    visibleHeight: Int,
    bookId: String
  ) {
    // Stored so later fetch results can update this same view.
    val commentView = readView.findViewById<ReaderEndCommentView>(R.id.rcv_comment)
    this.commentView = commentView
    // The needed free space is dp_120, or dp_190 when the cached chapter has blogs: with blogcount
    // 3, visibleHeight must reach dp_190.
    var height = readView.resources.getDimensionPixelSize(R.dimen.dp_120)
    val defaultComment = ReaderEndComment(
      0, null, 0, "", false, "", "", "", "",
      "${bookId}_${chapterIndex + 1}", 0, "", "", 0, 0, emptyList()
    )
    var comment = commentCache.get(chapterIndex)
    if (comment != null) {
      if (comment.blogcount > 0) {
        height = readView.resources.getDimensionPixelSize(R.dimen.dp_190)
      }
    } else {
      // A chapter not yet cached is shown with a placeholder at the smaller threshold.
      comment = defaultComment
    }
    // The view is hidden in teenager mode, when visible space is below the threshold, or when the
    // page style index is 2.
    if (!TeenagerModeHelper.isTeenagerModeOn()
      && visibleHeight >= height
      && ReaderSwitches.getPageStyleIndex() != 2
    ) {
      commentView.setVisible()
      commentView.update(comment, bookId)
    } else {
      commentView.setGone()
    }
  }

}
