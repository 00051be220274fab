/*
 * Keeps load-more state for one BaseQuickAdapter in public fields. Every method, runnable and
 * click listener hands its work to Abeea493da710e86f057a62a687a9b222071bade0, passing an int code,
 * the receiver and at most one argument. The call used follows the return type: v for Unit, i for
 * Int, z for Boolean, and l for an object the caller casts. Because the receiver itself is passed,
 * the delegated code can reach these fields and the adapter through it.
 */
package com.zalroro.ad.yzz.adapter.loadmore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.adapter.base.BaseQuickAdapter
import com.zalroro.ad.yzz.adapter.base.loadmore.LoadMoreStatus
import com.zalroro.ad.yzz.adapter.base.viewholder.BaseViewHolder
import com.zalroro.ad.yzz.adapter.support.loading.LoadMoreAnimation
import com.zalroro.ad.yzz.adapter.support.view.LoadMoreView2

/** 方法体均由加固 SDK 的本地实现执行 */
open class LoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) {

    @JvmField
    var loadMoreView: LoadMoreView2? = null

    @JvmField
    var isLoadingMore = false

    @JvmField
    var loadMoreEnd = false

    @JvmField
    var enableLoadMore = false

    /**
     * Fixed at construction, so a module serves a single adapter.
     */
    @JvmField
    val adapter: BaseQuickAdapter<*, *> = baseQuickAdapter

    @JvmField
    var isAutoLoadMore = true

    /** 加载更多状态 */
    @JvmField
    var loadMoreStatus = LoadMoreStatus.Complete

    /** 加载更多动画 */
    @JvmField
    var loadMoreAnimation: LoadMoreAnimation = AnimationFactory.defaultAnimation()

    @JvmField
    var firstOnly = true

    @JvmField
    var checkDataSetChange = true

    /** 预加载数 */
    @JvmField
    var preLoadNumber = 1

    /**
     * Each runnable keeps its module, plus a layout manager for the first two, as public fields.
     * run passes the runnable itself with null, so the delegated code reads its inputs from those
     * fields.
     */
    class CheckFillRunnable(
        @JvmField val module: LoadMoreModule,
        @JvmField val layoutManager: RecyclerView.LayoutManager
    ) : Runnable {
        override fun run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15907, this, null)
        }
    }

    class AutoLoadRunnable(
        @JvmField val module: LoadMoreModule,
        @JvmField val layoutManager: RecyclerView.LayoutManager
    ) : Runnable {
        override fun run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15934, this, null)
        }
    }

    class LoadMoreRunnable(@JvmField val module: LoadMoreModule) : Runnable {
        override fun run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15933, this, null)
        }
    }

    class LoadMoreClickListener(@JvmField val module: LoadMoreModule) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View) {
            // The click is reported to SensorsDataAutoTrackHelper only after the delegated call
            // returns, so an exception there skips the report.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15936, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun findMax(positions: IntArray): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15925, this, positions)
    }

    fun autoLoadMore() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15928, this, null)
    }

    fun setPreLoadNumber(preLoadNumber: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15927, this, preLoadNumber)
    }

    /**
     * 设置自定义 LoadMoreView
     */
    open fun setLoadMoreView(loadMoreView: LoadMoreView2?) {
        // Open, so a subclass can override it; an override that skips super never reaches the
        // delegated call.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15922, this, loadMoreView)
    }

    fun bindLoadMoreView(holder: BaseViewHolder) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15921, this, holder)
    }

    fun setLoadMoreEnd(loadMoreEnd: Boolean = false) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15924, this, loadMoreEnd)
    }

    fun isFullScreen(manager: LinearLayoutManager): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15923, this, manager)
    }

    fun setLoadingMore(on: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15886, this, on)
    }

    /**
     * 是否可以加载更多
     */
    fun canLoadMore(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15885, this, null)
    }

    /**
     * 获取加载更多状态
     */
    fun getLoadMoreStatus(): LoadMoreStatus {
        // The delegate's result is cast here, and the cast throws if that result is not a
        // LoadMoreStatus. getLoadMoreAnimation casts to LoadMoreAnimation the same way.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15888, this, null) as LoadMoreStatus
    }

    fun setAutoLoadMore(isAutoLoad: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15887, this, isAutoLoad)
    }

    /**
     * 获取加载更多动画
     */
    fun getLoadMoreAnimation(): LoadMoreAnimation {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15882, this, null) as LoadMoreAnimation
    }

    /**
     * 获取预加载数
     */
    fun getPreLoadNumber(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15881, this, null)
    }

    /**
     * 是否在加载中
     */
    fun isLoading(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15884, this, null)
    }

    fun checkLoadMore() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15883, this, null)
    }

    fun isFirstLoad(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15878, this, null)
    }

    fun isLastPositionVisible(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15877, this, null)
    }

    fun isLoadMoreEnd(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15880, this, null)
    }

    fun loadMoreFailed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15879, this, null)
    }

    fun openLoadMore() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15874, this, null)
    }

    fun preload() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15873, this, null)
    }

    /**
     * As with every method here, the shown body sets no field itself; any reset happens inside the
     * delegated call.
     */
    fun resetLoadMore() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15876, this, null)
    }
}
