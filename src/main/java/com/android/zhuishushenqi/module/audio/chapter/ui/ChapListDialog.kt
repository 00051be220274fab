/*
 * Shows a book's chapter list in a bottom dialog with a sort button, a vertical fast-scroll seek
 * bar and pull-to-refresh. onCreate calls setupViews, which binds the lateinit views and fills the
 * list. onStart then reads those views to set the seek bar range and scroll to currentIndex, so
 * setupViews must run first. The ReaderSwitches.isEyeCareOn() flag serves as the list-order
 * switch: when it is on, the list is shown reversed, and the sort button flips it. Pulling the
 * list reloads the table of contents through AudioPlayer's chapter manager and refills the
 * adapter.
 */
package com.android.zhuishushenqi.module.audio.chapter.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.util.floatToInt
import com.android.zhuishushenqi.module.audio.chapter.util.screenHeight
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView
import com.sollalix.zhuishushenqi.view.VerticalSeekBar
import com.ixlefen.AudioPlayer
import com.ixlefen.BookDataParams
import com.ixlefen.BookHelpAnswerView
import com.ixlefen.ChapterCatalog
import com.ixlefen.ChapterSource
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.EmptyCoroutineScope
import com.ixlefen.ReaderSwitches
import com.zhuishushenqi.R
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.contracts.ExperimentalContracts

/**
 * chapterCount defaults to cache.chapters.size and currentIndex to cache.chapterCount. A
 * currentIndex of -1 makes the list open at the top instead of at a chapter. The context is held
 * only weakly and is cleared in close.
 */
@ExperimentalContracts
class ChapListDialog(
        context: Context,
        private val pdr: BookDataParams,
        private val cache: ChapterCatalog,
        itemClick: (Int) -> Unit,
        private val chapterCount: Int = cache.chapters.size,
        private val currentIndex: Int = cache.chapterCount,
        private val loadDisabled: Boolean = pdr.isLoadDisabled(),
        private val dialogHeight: Int = screenHeight - floatToInt(88f),
        private val mContext: WeakReference<Context> = WeakReference<Context>(context),
        private val adapter: ChapTocAdapter = ChapTocAdapter(
                cache,
                pdr.tocData(),
                itemClick = itemClick
        )) : Dialog(context, R.style.Bottom_Dialog), ChapterSource {
    lateinit var mPullLayout: PullLoadMoreRecyclerView

    /**
     * 展示排序 目录列表 标识
     */
    lateinit var mSort: ImageView
    lateinit var mSeekBar: VerticalSeekBar
    /**
     * True while the RecyclerView is not idle. The seek bar listener checks it, so that progress
     * set from onScrolled does not scroll the list back.
     */
    private var scrolling = false

    /**
     * Clears the weak context before handing off to ChapterSource's own close. After this,
     * mContext.get() returns null.
     */
    override fun close(): Boolean {
        mContext.clear()
        return super<ChapterSource>.close();
    }


    /**
     * Shallow-copies cache.chapters with clone, so the adapter gets a list separate from the
     * cache's. Any exception, such as the cast failing, yields null, and that null is passed on to
     * appendData as is.
     */
    private fun copyChapterList(): MutableList<ChapterLink>? {
        return try {
            cache.chapters.clone() as ArrayList<ChapterLink>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reverses the cloned copy in place, so the cache's own list keeps its order.
     */
    private fun copyChapterListReversed(): MutableList<ChapterLink>? {
        return try {
            (cache.chapters.clone() as ArrayList<ChapterLink>).apply {
                reverse()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun setupViews() {
        val layoutInflater = LayoutInflater.from(mContext.get())
        setContentView(layoutInflater.inflate(R.layout.txt_toc_dialog2, null))
        setCanceledOnTouchOutside(true)
        // apply returns the attributes object, and also writes it back so the window uses the new
        // size and gravity. If there is no window, nothing changes.
        window?.attributes?.apply {
            height = dialogHeight
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }.also {
            window?.attributes = it
        }
        // The adapter's own load-more is off. Paging and refresh are driven by mPullLayout's
        // listener below.
        adapter.setLoadMoreEnabled(false)
        findViewById<ImageView>(R.id.iv_close_chapter_dialog).setOnClickListener(object :
                View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                this@ChapListDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
        // If the context is gone, the lookup yields null and the text is set to null. Otherwise
        // the string is formatted with the status word and chapterCount.
        findViewById<TextView>(R.id.tv_chapter_finished).text = mContext.get()?.resources?.getString(
                R.string.str_total_chapter_finished)?.let {
            String.format(
                    Locale.getDefault(), it,
                    if (pdr.isOngoing()) "连载中" else "已完结", chapterCount)
        };
        mPullLayout = findViewById(R.id.dialog_toc_recycleview);
        mPullLayout.setLinearLayout(adapter);
        // loadDisabled is fixed at construction. refreshData still re-checks pdr.isLoadDisabled()
        // on every call.
        if (loadDisabled) {
            mPullLayout.setRefreshEnable(false);
            mPullLayout.setLoadMoreEnable(false);
        }
        // Refresh and load-more both run the same full reload. onLoadData does nothing.
        mPullLayout.setPullLoadMoreListener(object :
                BookHelpAnswerView {
            override fun onLoadMore() {
                refreshData()
            }

            override fun onRefresh() {
                refreshData()
            }

            override fun onLoadData() {
            }
        })

        /**
         * 滚动条
         */
        mSeekBar = findViewById<VerticalSeekBar>(R.id.progress_seek)
        mPullLayout.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager
                val count: Int = linearLayoutManager.getItemCount()
                val firstPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
                // Progress runs opposite to list position. With 200 items, a first visible row of
                // 0 gives progress 200, and a first visible row of 150 gives 50.
                mSeekBar.setProgress(count - firstPosition)
            }
        });

        mSort = findViewById<ImageView>(R.id.sort_toc)
        // The fast-scroll bar is shown only for more than 50 chapters.
        mSeekBar.visibility = if (chapterCount > 50) View.VISIBLE else View.GONE
        mSort.setImageResource(if (ReaderSwitches.isEyeCareOn()) R.drawable.toc_sort_down else R.drawable.toc_sort_up)
        mSort.setOnClickListener(object :
                View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                // The flag is read before toggleEyeCare. isEyeCare is therefore the old order and
                // !isEyeCare the new one, which is what applyScrollPosition receives.
                mPullLayout.resetAdapter()
                val isEyeCare = ReaderSwitches.isEyeCareOn()
                mPullLayout.appendData(if (isEyeCare) copyChapterList() else copyChapterListReversed());
                mSort.setImageResource(if (isEyeCare) R.drawable.toc_sort_up else R.drawable.toc_sort_down)
                ReaderSwitches.toggleEyeCare()
                if (currentIndex == -1) {
                    mPullLayout.getRecyclerView().scrollToPosition(0)
                } else {
                    applyScrollPosition(!isEyeCare, currentIndex)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Reacts only while mSeekBar.isScrolling is true and the list is idle, with 0 and
                // the max excluded. For example, with max 200 and progress 150, proc is 50 and the
                // list scrolls to row 46, leaving four rows above the target.
                if (progress != 0 && !scrolling && this@ChapListDialog.mSeekBar.isScrolling
                        && progress != seekBar.getMax()
                ) {
                    val proc: Int = this@ChapListDialog.mSeekBar.getMax() - progress
                    mPullLayout.recyclerView.scrollToPosition(proc - 4)
                }
                // Dragging the bar to its max sends the list to the top.
                if (!scrolling && progress == seekBar.getMax()) {
                    mPullLayout.recyclerView.scrollToPosition(0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        })
        updateChapterList()
    }


    /**
     * Only a TBookCache can be reloaded. Pulls on other caches return without starting a job.
     */
    private fun refreshData() {
        val bookCache = cache as? TBookCache
        if (bookCache == null) return
        if (!pdr.isLoadDisabled()) {
            // The job runs on the main dispatcher, so mPullLayout is updated on the main thread
            // once forceReload returns.
            CoroutineLauncher.startJobWithDefaults(
                    EmptyCoroutineScope.instance,
                    CoroutineDispatchers.main()
            ) {
                // Without a chapter manager nothing is reloaded and the loading state stays as it is
                val mgr = AudioPlayer.getInstance().chapterManager ?: return@startJobWithDefaults
                val tocPdr = mgr.currentTocPdr()
                val loadSuccess = tocPdr.forceReload(
                        bookCache,
                        pdr.bookId(),
                        bookCache.sourceId ?: "",
                        pdr.useTocCache(),
                        pdr.forceTocRefresh()
                )
                // The free key is loaded from any table of contents present after the reload,
                // whether or not the reload succeeded.
                bookCache.toc?.also {
                    mgr.currentKeyLoader().loadFreeKey(it)
                }
                if (loadSuccess) {
                    mPullLayout.resetAdapter()
                    updateChapterList()
                }
                // Runs after both success and failure, ending the refresh or load-more indicator.
                mPullLayout.resetLoadingState()
            }
        }
    }

    fun updateChapterList() {
        // Flag on means reversed order, matching the icon chosen in setupViews.
        mPullLayout.appendData(if (ReaderSwitches.isEyeCareOn()) copyChapterListReversed() else copyChapterList());
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Setting the max to chapterCount keeps the progress values from applyScrollPosition
        // within range.
        mSeekBar.setMax(chapterCount)
        if (currentIndex == -1) {
            mPullLayout.getRecyclerView().scrollToPosition(0)
        } else {
            applyScrollPosition(ReaderSwitches.isEyeCareOn(), currentIndex)
        }
    }

    /**
     * The scroll target sits four rows above the chapter's row, and progress is the inverse of
     * that row. With 100 chapters and index 30 in normal order, the list scrolls to 26 and
     * progress is 69. In reversed order, the row is 69, the list scrolls to 65 and progress is 30.
     */
    private fun applyScrollPosition(isReversed: Boolean, index: Int) {
        mPullLayout.getRecyclerView()
                .scrollToPosition(
                        Math.max(
                                (if (isReversed) chapterCount - 1 - index else index) - 4,
                                0
                        )
                )
        mSeekBar.setProgress(
                Math.max((if (!isReversed) chapterCount - 1 - index else index), 0)
        )
    }

}
