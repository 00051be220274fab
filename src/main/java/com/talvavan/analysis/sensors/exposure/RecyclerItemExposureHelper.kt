/*
 * Tracks which items of a RecyclerView count as exposed and reports each one once to an
 * ExposureListener. setupExposureCheck reads the valid-duration and scroll-exposure settings and
 * attaches a scroll listener. While the list moves, checkScrollExposure adds up visible time per
 * item and reports items whose total reaches the threshold. When scrolling stops, a countdown runs
 * checkExposure, which reports every item at least 60% visible along the scroll axis, and the
 * ItemClickListener marks all items before a clicked one after a scroll. All paths share
 * exposureItems, whose exposured flag stops a position from being reported twice until setup, an
 * adapter change or release clears the list.
 */
package com.talvavan.analysis.sensors.exposure

import android.graphics.Rect
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixlefen.AppConfigUtil
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineScope
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.ExposureItem
import com.ixlefen.GlobalConfig
import com.ixlefen.startJob
import kotlin.jvm.JvmStatic

/**
 * Instances hold state for one list: call setupExposureCheck before relying on scroll or timer
 * checks, onRecyclerAdapterChanged when the data is replaced, and release when finished.
 */
class RecyclerItemExposureHelper {

    /** 是否发生滑动 */
    private var happenScroll = false

    /** 曝光回调监听 */
    private var exposureListener: ExposureListener? = null

    /** Item点击事件监听 */
    private var itemClickListener: ItemClickListener? = null

    /** 作用域协程 */
    private val coroutineScope: CoroutineScope =
        CoroutineScopeFactory.createScope(CoroutineDispatchers.dispatcher())
    /**
     * Holds the single pending countdown; startExposureTimer cancels any previous one first, so
     * this helper schedules at most one check at a time.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Per-position exposure records, searched linearly by position; every path here looks a
     * position up before adding it, so each position gets at most one record.
     */
    private val exposureItems: MutableList<ExposureItem> = mutableListOf()
    /**
     * Stays true until the first onScrolled callback after setup or an adapter change, so that
     * callback never triggers scroll exposure.
     */
    private var isInitialLoad: Boolean = true
    /**
     * Minimum total visible time for scroll exposure; setupExposureCheck replaces it, and the
     * default is 3000.
     */
    private var exposureDurationMs: Long = 3000L

    /** 是否支持滑动曝光 */
    private var isScrollExposureEnabled: Boolean = true

    /**
     * Resets tracking for new data: records are cleared so positions can be reported again, and
     * the next scroll callbacks behave as after a fresh load.
     */
    public fun onRecyclerAdapterChanged() {
        log("onRecyclerAdapterChanged")
        clearExposureItems()
        happenScroll = false
        isInitialLoad = true
    }

    /**
     * 资源释放
     */
    public fun release() {
        clearExposureItems()
        // The scope is cancelled only if it is still active; exceptions from the scope factory are
        // printed, not thrown.
        try {
            if (CoroutineScopeFactory.isScopeActive(coroutineScope)) {
                CoroutineScopeFactory.cancelScope(coroutineScope)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光设置
     * @param recyclerView 列表
     * @param listener 曝光回调监听
     */
    fun setupExposureCheck(
        recyclerView: RecyclerView,
        listener: ExposureListener?
    ) {
        // Setup starts from an empty record list, so items reported earlier are reported again.
        clearExposureItems()
        exposureListener = listener
        happenScroll = false
        // 初始化曝光配置
        val instance = GlobalConfig.getInstance()
        val context = instance.context
        // A missing, empty or non-numeric value keeps 3000 ms: "5000" gives 5000, while "abc" is
        // swallowed by the catch and leaves 3000.
        val validExposureDuration = AppConfigUtil.getConfig(context, "book_valid_exposure_duration_millis")
        var validDuration = 3000L
        if (!validExposureDuration.isNullOrEmpty()) {
            try {
                validDuration = validExposureDuration.toLong()
            } catch (e: Exception) {

            }
        }
        exposureDurationMs = validDuration

        // When the value is set, only 1 turns scroll exposure on and "0" turns it off; empty or
        // unparsable values such as "x" leave it on.
        val scrollExposureSwitch = AppConfigUtil.getConfig(context, "book_scroll_exposure_switch")
        var scrollExposureEnabled = true
        if (!scrollExposureSwitch.isNullOrEmpty()) {
            try {
                scrollExposureEnabled = scrollExposureSwitch.toInt() == 1
            } catch (e: Exception) {

            }
        }
        isScrollExposureEnabled = scrollExposureEnabled
        Log.i(TAG, "[有效曝光时间=${exposureDurationMs}毫秒]"
                + "[是否能滑动曝光=${isScrollExposureEnabled}]")
        // 滑动监听
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                log("onScrollStateChanged newState=$newState, happenScroll=$happenScroll")
                // Dragging and settling both count as scrolling, and each such state cancels the
                // pending countdown, so the timer runs only once the list is idle and only after a
                // scroll since setup.
                val isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING
                if (isScrolling && !happenScroll) {
                    happenScroll = true
                }
                // 开始滑动取消倒计时
                if (isScrolling) {
                    log("滑动中取消曝光倒计时")
                    cancelExposureTimer()
                }
                // 滑动结束开启倒计时
                if (!isScrolling && happenScroll) {
                    // Each idle state after a scroll starts a fresh countdown; idle states before
                    // the first scroll start nothing.
                    startExposureTimer(rv)
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                log("onScrolled firstLoad=$isInitialLoad, " + "dy=" + dy)
                // Horizontal-only movement (dy 0) never triggers scroll exposure, and neither does
                // the first onScrolled after setup or an adapter change.
                if (!isInitialLoad && dy != 0 && isScrollExposureEnabled) {
                    coroutineScope.startJob { checkScrollExposure(rv) }
                }
                isInitialLoad = false
            }
        })
    }

    /**
     * 标记指定位置的Item为已曝光
     * @param position Item位置
     */
    fun exposeItem(position: Int) {
        // 找到当前 position 对应的 ExposureItem，如果不存在创建ExposureItem
        var item: ExposureItem? = null
        // A position is reported at most once: its record is created on demand, and the listener
        // fires only when the exposured flag changes from false to true.
        item = findExposureItem(position)
        if (item == null) {
            log("创建${position}个曝光Item")
            item = ExposureItem(position)
            exposureItems.add(item)
        }
        if (!item.exposured) {
            item.exposured = true
            log("第${position}个Item曝光开始统计")
            exposureListener?.onItemExposed(true, position)
        } else {
            log("第${position}个Item曝光已统计")
        }
    }

    /**
     * 将位置 0 到 count-1 的 Item 标记为已曝光。若 Item 尚未记录，则先创建对应的 ExposureItem；
     * 回调仅在状态变化时触发。此方法不依赖滚动或可视区域判断。
     */
    private fun markItemsExposed(recyclerView: RecyclerView, count: Int) {
        // A count of 5 covers positions 0 to 4; a count of 0 or less gives an empty range.
        for (position in 0..count - 1) {
            // 查找当前 ExposureItem 是否已创建，未创建则创建对应的 Item
            val item = exposureItems.find { it.position == position } ?: ExposureItem(position).apply {
                exposureItems.add(this)
            }
            if (!item.exposured) {
                item.exposured = true
                exposureListener?.onItemExposed(true, position)
            }
        }
    }

    /**
     * 检查RecyclerView曝光信息
     * @param recyclerView 列表
     */
    fun checkExposure(recyclerView: RecyclerView) {
        // Nothing is checked when the list is hidden, has a hidden parent or has no area on
        // screen.
        if (!isRecyclerViewVisible(recyclerView)) {
            return
        }
        try {
            val layoutManager = recyclerView.layoutManager
            var visiblePositions = IntArray(2)
            var orientation: Int = -1

            // Positions come back as a [first, last] pair. With any other layout manager the pair
            // stays [0, 0] and orientation stays -1, so visibility is then measured by width.
            when (layoutManager) {
                is LinearLayoutManager -> {
                    visiblePositions = linearVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
                is GridLayoutManager -> {
                    visiblePositions = gridVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
                is StaggeredGridLayoutManager -> {
                    visiblePositions = staggeredVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
            }

            if (visiblePositions.size < 2) {
                return
            }
            // 统计可见的Item
            val start = visiblePositions[0]
            val end = visiblePositions[1]
            // When the manager finds no matching position it returns -1 for both ends, so the loop
            // visits only -1, whose view is null and is skipped.
            for (i in start..end) {
                val itemView = layoutManager?.findViewByPosition(i)
                if (!isItemExposed(itemView, orientation)) {
                    log("第${i}个Item不可见")
                    continue
                }
                exposeItem(i)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 滑动中的曝光
     *
     * @param recyclerView 列表滑动组件
     */
    private fun checkScrollExposure(recyclerView: RecyclerView) {

        if (!isRecyclerViewVisible(recyclerView)) {
            return
        }
        try {
            val layoutManager = recyclerView.layoutManager
            var visiblePositions = IntArray(2)
            var orientation: Int = -1

            when (layoutManager) {
                is LinearLayoutManager -> {
                    visiblePositions = linearVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
                is GridLayoutManager -> {
                    visiblePositions = gridVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
                is StaggeredGridLayoutManager -> {
                    visiblePositions = staggeredVisiblePositions(layoutManager)
                    orientation = layoutManager.orientation
                }
            }

            if (visiblePositions.size < 2) {
                return
            }
            // 统计可见的Item
            val start = visiblePositions[0]
            val end = visiblePositions[1]
            // Collects the positions that pass the 60% test in this pass; the second loop uses it
            // to decide which records keep gaining time.
            val visibleItems = mutableListOf<Int>()
            for (i in start..end) {
                val itemView = layoutManager?.findViewByPosition(i)
                if (!isItemExposed(itemView, orientation)) {
                    log("滑动中 第${i}个Item不可见")
                    continue
                }
                visibleItems.add(i)
                log("滑动中 第${i}个Item可见")
                val item = findExposureItem(i)
                // A newly seen item gets a record stamped with the current time. An existing
                // record with stamp 0 (last seen hidden) is stamped again, while a running stamp
                // is left alone.
                if (item == null) {
                    exposureItems.add(
                        ExposureItem(
                            i, 0L, System.currentTimeMillis()
                        )
                    )
                } else {
                    if (item.exposureTimestamp == 0L) {
                        item.exposureTimestamp = System.currentTimeMillis()
                    }
                }
            }
            log("滑动中可见Item=$visibleItems,最小曝光时间=${exposureDurationMs}毫秒")
            // Every unreported record is updated, not only visible ones: the time since its stamp
            // is added to exposureDuration. Example: stamped at 1000 and checked at 1400 while
            // visible, it gains 400 and its stamp moves to 1400; if it is hidden at the check at
            // 1600, it gains 200 more and its stamp is set to 0, pausing until it is seen again.
            exposureItems.forEach { item ->
                val itemPosition = item.position
                if (item.exposured) {
                    log("滑动中第${itemPosition}个Item曝光已统计")
                } else {
                    val currentTime = System.currentTimeMillis()
                    if (visibleItems.isNotEmpty() && visibleItems.contains(itemPosition)) {
                        // 当前Item可见
                        if (item.exposureTimestamp > 0) {
                            item.exposureDuration += (currentTime - item.exposureTimestamp)
                            item.exposureTimestamp = currentTime
                        }
                    } else {
                        // 不可见
                        if (item.exposureTimestamp != 0L) {
                            item.exposureDuration += (currentTime - item.exposureTimestamp)
                            item.exposureTimestamp = 0
                        }
                    }

                    log("滑动中第${itemPosition}个Item累积曝光时长=${item.exposureDuration}毫秒")
                    // Once the total reaches exposureDurationMs (3000 by default), the item is
                    // reported and flagged, so later passes only log it. Time is added only at
                    // scroll callbacks, so a visible item gains any time spent between callbacks
                    // at the next one.
                    if (item.exposureDuration >= exposureDurationMs) {
                        item.exposured = true
                        exposureListener?.onItemExposed(true, itemPosition)
                    }
                }

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * 发生滑动后，如果Item被点击，将点击位置之前的Item（position 0～点击位置-1）都标记为已曝光
     */
    public fun getItemClickListener(): ItemClickListener? {
        // The listener is created once and cached, so every call returns the same object.
        if (itemClickListener == null) {
            itemClickListener = object : ItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int) {
                    // Clicking position 3 after a scroll marks 0, 1 and 2; clicking position 0
                    // marks nothing, and clicks before any scroll only log.
                    if (happenScroll) {
                        log("点击第${position}个Item[有滑动]")
                        if (position > 0) {
                            coroutineScope.startJob {
                                markItemsExposed(recyclerView, position)
                            }
                        }
                    } else {
                        log("点击第${position}个Item[无滑动]")
                    }
                }
            }
        }
        return itemClickListener
    }

    private fun cancelExposureTimer() {
        // Setting the reference to null lets this run again safely when no timer is pending.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 检查RecyclerView是否在有效可见窗口中.
     *
     * <p>本方法通过四层视图检测机制确保RecyclerView真实可见：</p>
     *
     * <ol>
     *   <li><b>非空检查：</b>若视图为null，直接返回false，避免空指针异常</li>
     *   <li><b>可见性属性检查：</b>若视图的visibility设置为GONE或INVISIBLE，返回false。
     *       GONE表示视图不占空间，INVISIBLE表示视图占空间但不可见</li>
     *   <li><b>窗口可见检查：</b>视图通过{@link android.view.View#isShown()}判断，
     *       检查其visibility属性及所有父容器的visibility是否都为VISIBLE。
     *       任一容器不可见将导致返回false</li>
     *   <li><b>屏幕矩形检查：</b>确保视图在屏幕上有实际的显示区域。获取视图的全局可见矩形，
     *       即视图与其父容器的可见区域交集，若没有可见区域则返回false，表示视图被完全遮挡或滚出屏幕</li>
     * </ol>
     *
     * @param recyclerView RecyclerView实例，可为空
     * @return 若RecyclerView在有效可见窗口内返回true，否则返回false
     */
    private fun isRecyclerViewVisible(recyclerView: RecyclerView?): Boolean {
        // 第一层：非空检查
        if (recyclerView == null) {
            return false
        }

        // 第二层：可见性属性检查
        if (recyclerView.visibility != View.VISIBLE) {
            return false
        }

        // 第三层：窗口可见检查（包括所有父容器）
        if (!recyclerView.isShown) {
            return false
        }

        // 第四层：屏幕矩形检查，确保有实际显示区域
        val rect = android.graphics.Rect()
        // 获取视图的全局可见矩形（与父容器的可见区域交集）
        val isVisibleOnScreen = recyclerView.getGlobalVisibleRect(rect)

        // 如果getGlobalVisibleRect返回false，说明视图完全不在屏幕上可见
        return isVisibleOnScreen

    }

    /**
     * Linear search that returns the first record with this position, or null if there is none.
     */
    private fun findExposureItem(position: Int): ExposureItem? {
        var foundItem: ExposureItem? = null
        for (item in exposureItems) {
            if (item.position == position) {
                foundItem = item
                break
            }
        }
        return foundItem
    }

    /**
     * A view counts as exposed when it is visible, shown, and at least 60% of its measured size
     * along the scroll axis lies inside its local visible rect. Example: a 200 px tall item in a
     * vertical list needs at least 120 px visible; 119 px fails. Null views, views that are not
     * VISIBLE and views with no visible rect return false.
     */
    private fun isItemExposed(view: View?, orientation: Int): Boolean {
        var exposed: Boolean = false
        if (view != null) {
            if (view.visibility != View.VISIBLE || !view.isShown) {
                exposed = false
            } else {
                val rect = Rect()
                if (view.getLocalVisibleRect(rect)) {
                    val threshold: Float = 0.6f
                    if (LinearLayoutManager.VERTICAL == orientation) {
                        exposed = rect.height() >= (view.measuredHeight * threshold)
                    } else {
                        exposed = rect.width() >= (view.measuredWidth * threshold)
                    }
                }
            }
        }
        return exposed
    }

    private fun clearExposureItems() {
        exposureItems.clear()
    }

    /**
     * Fires once after a fixed 3000 ms, with 1000 ms ticks that do nothing, then runs
     * checkExposure on the list it was given.
     */
    private fun startExposureTimer(recyclerView: RecyclerView) {
        cancelExposureTimer()

        val startTime = System.currentTimeMillis()
        log("开始曝光时间=${startTime}")
        countDownTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                val endTime = System.currentTimeMillis()
                log("检查曝光Item=$endTime:${endTime - startTime}")
                checkExposure(recyclerView)
            }
        }.start()
    }

    companion object ExposureUtils {
        private const val TAG = "ZS_Sensors"

        @JvmStatic
        fun log(msg: String) {
            val instance = GlobalConfig.getInstance()
            if (instance.isDebug) {
                Log.i(TAG, msg)
            }
        }

        /**
         * Uses completely visible positions, while the linear helper also counts items that are
         * only partly visible.
         */
        private fun gridVisiblePositions(gridLayoutManager: GridLayoutManager): IntArray {
            val firstVisiblePosition =
                gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
            return intArrayOf(firstVisiblePosition, lastVisiblePosition)
        }

        private fun linearVisiblePositions(linearLayoutManager: LinearLayoutManager): IntArray {
            val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            return intArrayOf(firstVisiblePosition, lastVisiblePosition)
        }

        /**
         * Merges the per-span results into one range made of the smallest first position and the
         * largest last position. Example: with 2 spans, firsts [3, 2] and lasts [7, 8] give [2,
         * 8].
         */
        private fun staggeredVisiblePositions(
            staggeredGridLayoutManager: StaggeredGridLayoutManager
        ): IntArray {
            val spanCount = staggeredGridLayoutManager.spanCount

            val firstVisiblePositions = IntArray(spanCount)
            val lastVisiblePositions = IntArray(spanCount)
            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisiblePositions)
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions)

            var firstVisiblePosition = firstVisiblePositions[0]
            var lastVisiblePosition = lastVisiblePositions[0]

            // 找最小的首个可见位置
            for (i in 1..<spanCount) {
                if (firstVisiblePosition > firstVisiblePositions[i]) {
                    firstVisiblePosition = firstVisiblePositions[i]
                }
            }

            // 找最大的最后一个可见位置
            for (i in 1..<spanCount) {
                if (lastVisiblePosition < lastVisiblePositions[i]) {
                    lastVisiblePosition = lastVisiblePositions[i]
                }
            }

            return intArrayOf(firstVisiblePosition, lastVisiblePosition)
        }
    }

    /**
     * Every call in this helper passes isExposed as true.
     */
    interface ExposureListener {
        fun onItemExposed(isExposed: Boolean, position: Int)
    }

    /**
     * Recycler View Item点击事件
     */
    interface ItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int)
    }


}
