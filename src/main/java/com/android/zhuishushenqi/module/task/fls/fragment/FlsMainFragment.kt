/*
 * Runs a rewards-task page. It binds its views and wires listeners once, then fills the page from
 * FlsTaskApi callbacks (balance, sign-in, video-task config, message list) and from
 * FlsAdTaskHelper, which hands ad pages back through the listener registered in lazyLoad. Each
 * time the page becomes visible, onVisible reloads the video task, the messages, the sign-in check
 * and the first ad page. Fields carry state between callbacks: loadingMore, pendingMsg and
 * visitorLoginPending. Most UI updates run only when both isVisible and the inherited mIsVisible
 * are true.
 */
package com.android.zhuishushenqi.module.task.fls.fragment

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zhuishushenqi.module.login.LoginConstants
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.android.zhuishushenqi.module.task.fls.FlsTaskApi
import com.android.zhuishushenqi.module.task.fls.ad.FlsAdAdapter
import com.android.zhuishushenqi.module.task.fls.ad.FlsAdTaskHelper
import com.android.zhuishushenqi.module.task.fls.sign.FlsSignInTaskHelper
import com.android.zhuishushenqi.module.task.fls.video.FlsVideoTaskHelper
import com.android.zhuishushenqi.module.task.fls.view.FlsIncomeView
import com.android.zhuishushenqi.module.task.fls.view.FlsMsgView
import com.android.zhuishushenqi.module.task.fls.view.FlsSignInfoView
import com.android.zhuishushenqi.module.task.fls.view.FlsVideoClickGuideView
import com.android.zhuishushenqi.module.task.fls.view.FlsVideoTaskView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sollalix.zhuishushenqi.config.AuditMode
import com.sollalix.zhuishushenqi.model.virtualcoin.AccountProfileBean
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardConfig
import com.ixlefen.AccountUtils
import com.ixlefen.AccountManager
import com.ixlefen.AppConfig3
import com.ixlefen.BaseFragment
import com.ixlefen.FlsRewardCallback
import com.ixlefen.LazyTabFragment
import com.ixlefen.LoginSuccessEvent
import com.ixlefen.LogoutEvent
import com.ixlefen.NativeAdWrapper
import com.ixlefen.AdTaskLoadListener
import com.ixlefen.StatisticsTracker
import com.ixlefen.StatusBarUtil
import com.ixlefen.Subscribe
import com.ixlefen.TextUtil
import com.ixlefen.IntentFactory
import com.ixlefen.WithdrawSuccessEvent
import com.ixlefen.AdClickUtils.logDebugIfEnabled
import com.zhuishushenqi.R

/**
 * lazyLoad registers this fragment with FlsVideoTaskHelper and FlsAdTaskHelper, so overrides such
 * as updateVideoTask, isVideoTaskEnabled and onTaskCompleted are hooks those helpers call back
 * into.
 */
class FlsMainFragment : BaseFragment<Any>(), LazyTabFragment, FlsRewardCallback {

    private var videoTaskView: FlsVideoTaskView? = null
    private var videoClickGuideView: FlsVideoClickGuideView? = null
    private var moreTaskView: ImageView? = null
    private var adTaskTitleView: View? = null
    private var adTaskDescView: View? = null
    private var adRecyclerView: RecyclerView? = null
    private var adAdapter: FlsAdAdapter? = null

    /**
     * The consecutive sign-in day count from the last checkSignIn. A later click on the sign-info
     * view reuses it, and onLogout sets it back to 0.
     */
    private var signDay = 0
    /**
     * Set when a load-more request starts and cleared by showAdData or showLoadMoreViewState.
     * While it is true, onLoadMoreRequested does not send a second request.
     */
    private var loadingMore = false
    /**
     * A withdraw message waiting to be shown. showPendingMsg or loadConvertList consumes it, and
     * both set it to null so it is shown at most once.
     */
    private var pendingMsg: String? = null
    /**
     * Set when a login came from the visitor-login path, so the next onResume can run a sign-in
     * check after the login screen closes.
     */
    private var visitorLoginPending = false
    private var loadingBar: ProgressBar? = null
    private var topTitleView: View? = null
    private var scrollTopView: ImageView? = null
    private var appBarLayout: AppBarLayout? = null
    private var msgView: FlsMsgView? = null
    private var incomeView: FlsIncomeView? = null
    private var signInfoView: FlsSignInfoView? = null

    private val mSignInHelper by lazy {
        FlsSignInTaskHelper()
    }

    private val mFlsTaskApi by lazy {
        FlsTaskApi()
    }

    /**
     * Lets onResume skip refreshAccount on the first resume and refresh on every later one.
     */
    private var firstResumed = true

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        adRecyclerView?.layoutManager = layoutManager
        val adapter = FlsAdAdapter(context, null)
        adAdapter = adapter
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                logDebugIfEnabled("onLoadMoreRequested[loading=$loadingMore]", "Fls_Dev")
                // A request goes out only when none is in flight and the page is visible. Passing
                // true asks the helper for the next page, not the first.
                if (!loadingMore && isVisible && mIsVisible) {
                    loadingMore = true
                    FlsAdTaskHelper.loadConfigAndRefresh(true)
                }
            }
        }, adRecyclerView)
        // checkMistakeClick runs once each time scrolling settles to idle, not on every scroll
        // frame.
        adRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logDebugIfEnabled("[滑动停止][计算是否滑动误触]", "Fls_Dev")
                    adAdapter?.checkMistakeClick()
                }
            }
        })
        adRecyclerView?.adapter = adapter
    }

    private fun bindViews(view: View) {
        loadingBar = view.findViewById(R.id.pb_loading)
        topTitleView = view.findViewById(R.id.top_title_view)
        scrollTopView = view.findViewById(R.id.iv_scroll_top)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        msgView = view.findViewById(R.id.fls_msg_view)
        incomeView = view.findViewById(R.id.fls_income_view)
        signInfoView = view.findViewById(R.id.sign_info_view)
        videoTaskView = view.findViewById(R.id.fls_video_task_view)
        videoClickGuideView = view.findViewById(R.id.video_click_guide_view)
        moreTaskView = view.findViewById(R.id.fls_more_task_view)
        adTaskTitleView = view.findViewById(R.id.fls_ad_task_title)
        adTaskDescView = view.findViewById(R.id.fls_ad_task_desc)
        adRecyclerView = view.findViewById(R.id.ad_recycler_view)
    }

    /**
     * A null or empty list leaves the message view untouched and keeps pendingMsg for a later
     * showPendingMsg.
     */
    private fun loadConvertList() {
        mFlsTaskApi.getConvertList {data->
            logDebugIfEnabled("getConvertList data=${data?.size}", "Fls_Dev")
            if (!data.isNullOrEmpty()) {
                msgView?.visibility = View.VISIBLE
                msgView?.setNewMsg(data, pendingMsg)
                pendingMsg = null
            }
        }
    }


    override fun isVideoTaskEnabled(): Boolean {
        return FlsVideoTaskHelper.isRewardShowing()
    }

    fun loadVideoTask(resultCallback: Runnable? = null) {
        logDebugIfEnabled("loadVideoTask", "Fls_Dev")
        mFlsTaskApi.getVideoRewardTaskConfig{ config ->
            logDebugIfEnabled("视频任务列表返回${config?.getCompleteGroupSize()}:${config?.getCompletedSingleSize()}",
                "Fls_Dev")
            // A non-null config is stored in FlsVideoTaskHelper even when welfare is not allowed.
            // Only the view update depends on AuditMode.
            if (config != null) {
                FlsVideoTaskHelper.setRewardConfig(config)
                if (AuditMode.isWelfareAllowed()) {
                    val isVisible = mIsVisible && this.isVisible
                    logDebugIfEnabled("loadVideoTask visible=$isVisible", "Fls_Dev")
                    videoTaskView?.setNewData(config, isVisible)
                    updateVideoGuide(isVisible)
                }
            } else if (AuditMode.isWelfareAllowed()) {
                videoTaskView?.clearData()
            }
            // Runs whether or not a config came back. onVisible uses it to check the sign-in task
            // status only after the video config has been handled.
            resultCallback?.run()
        }
    }

    override fun getTaskApi(): FlsTaskApi {
        return mFlsTaskApi
    }

    /**
     * On API 23 and above the status bar switches to light mode; older versions get a solid color
     * instead.
     */
    override fun applyStatusBarStyle() {
        try {
            activity?.let { activity ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setLightMode(activity.window, true)
                } else {
                    StatusBarUtil.setStatusBarColor(activity,
                        ContextCompat.getColor(activity, R.color.bg_red_FF))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Changes the scroll flags on the app bar's first child: 0 keeps the header fixed, the other
     * value lets it scroll. Assigning layoutParams back is what makes the view pick up the change.
     * initListeners turns scrolling off until showAdData delivers a first page.
     */
    private fun setAppBarScrollable(canScroll: Boolean) {
        try {
            appBarLayout?.let { barLayout ->
                val childAt = barLayout.getChildAt(0)
                if (childAt != null) {
                    val layoutParams: AppBarLayout.LayoutParams? = childAt.layoutParams as? AppBarLayout.LayoutParams
                    if (layoutParams != null) {
                        if (!canScroll) {
                            layoutParams.setScrollFlags(0)
                        } else {
                            layoutParams.setScrollFlags(3)
                        }
                        childAt.layoutParams = layoutParams
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showAccountBalance(data: AccountProfileBean.DataBean?) {
        logDebugIfEnabled("showAccountBalance gold=${data?.gold}", "Fls_Dev")
        incomeView?.setData(data)
    }

    /**
     * A load-more page is appended. A first page replaces the list, reveals the ad title and
     * description, hides the loading bar, scrolls to the top and lets the header scroll. Both
     * paths release loadingMore.
     */
    private fun showAdData(data: List<NativeAdWrapper>, isLoadMore: Boolean) {
        if (isLoadMore) {
            adAdapter?.addData(data)
        } else {
            adTaskTitleView?.visibility = View.VISIBLE
            adTaskDescView?.visibility = View.VISIBLE
            showLoading(false)
            adRecyclerView?.scrollToPosition(0)
            adAdapter?.setNewData(data)
            setAppBarScrollable(true)
        }
        loadingMore = false
    }

    private fun setSignDay(conDays: Int) {
        signDay = conDays
        signInfoView?.setSignDay(conDays)
    }

    /**
     * Reads signDay, which checkSignIn sets just before calling this, so the dialog shows the day
     * that was just reported.
     */
    private fun showSignInReward(rewardGold: Int) {
        if (mIsVisible && isVisible) {
            activity?.let { mSignInHelper.showReward(it, signDay, true, rewardGold) }
        }
    }

    /**
     * Clears pendingMsg even when it is null or empty, so a message never shows twice.
     */
    private fun showPendingMsg() {
        val msg = pendingMsg
        if (!msg.isNullOrEmpty()) {
            msgView?.visibility = View.VISIBLE
            msgView?.setFirstMsg(msg)
        }
        pendingMsg = null
    }

    /**
     * Called from outside when the video task state changes. The view is told whether the page is
     * actually on screen.
     */
    override fun updateVideoTask(data: FlsVideoRewardConfig) {
        val isVisible = mIsVisible && this.isVisible
        logDebugIfEnabled("[更新视频任务状态[$isVisible]", "Fls_Dev")
        videoTaskView?.setNewData(data, isVisible)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fls_main
    }

    /** Nothing is injected into this page. */
    override fun initInject() {
    }

    /**
     * Only requests the ad config here. Ad pages are fetched later by loadConfigAndRefresh in
     * onVisible and on load-more.
     */
    private fun initData() {
        FlsAdTaskHelper.requestConfig()
    }

    /**
     * bindViews must run first, because the other three steps read the view fields it fills.
     */
    override fun initViewAndData(view: View) {
        bindViews(view)
        initListeners()
        initRecyclerView()
        initData()
    }

    /**
     * A null profile leaves the income view as it was.
     */
    override fun refreshAccount() {
        try {
            mFlsTaskApi.getAccountProfile { data ->
                if (data != null) {
                    showAccountBalance(data);
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun checkSignIn(needUpdateAccount: Boolean) {
        // Tourist accounts count as logged out here, so they never reach the sign-in API.
        val isLogin = AccountManager.isLogin() && AccountUtils.isTourist() == false
        if (isLogin) {
            // For example, when hasReward is true the reward is shown and the account is refreshed
            // whatever needUpdateAccount is. When hasReward is false and needUpdateAccount is
            // false, no refresh happens.
            mFlsTaskApi.checkSignIn { signDay, rewardGold, hasReward ->
                setSignDay(signDay)
                if (hasReward) {
                    showSignInReward(rewardGold);
                    refreshAccount()
                } else if (needUpdateAccount) {
                    refreshAccount()
                }
            }
        } else {
            if (needUpdateAccount) {
                refreshAccount()
            }
        }
    }

    /**
     * Registers the callbacks the helpers use to push video-task changes and ad pages back into
     * this fragment. It also drops any login flag left from before.
     */
    override fun lazyLoad() {
        logDebugIfEnabled("lazyLoad", "Fls_Dev")
        visitorLoginPending = false
        FlsVideoTaskHelper.setRewardCallback(this)
        FlsAdTaskHelper.init(this, object : AdTaskLoadListener {
            override fun onPageChanged(page: Int) {
                showLoadMoreViewState(page)
            }

            override fun onItemsLoaded(data: List<NativeAdWrapper>, isLoadMore: Boolean) {
                showAdData(data, isLoadMore)
            }
        })
    }

    /**
     * Lets the adapter mark the ad item for a finished task.
     */
    override fun onTaskCompleted(taskId: Int) {
        adAdapter?.markAdShown(taskId)
    }

    /**
     * The guide shows only when the caller says the page is visible, a video is available and the
     * video task view itself is visible. Any other case hides it.
     */
    private fun updateVideoGuide(visible: Boolean) {
        val guideView = videoClickGuideView ?: return
        if (visible && FlsVideoTaskHelper.hasAvailableVideo() && videoTaskView?.visibility == View.VISIBLE) {
            TextUtil.setVisibility(guideView, View.VISIBLE)
        } else {
            TextUtil.setVisibility(guideView, View.GONE)
        }
    }

    /**
     * Closes the video loading dialog, drops the current ad task and resets the video view, so
     * nothing carries over while the page is hidden.
     */
    override fun onInvisible() {
        super.onInvisible()
        logDebugIfEnabled("onInvisible", "Fls_Dev")
        FlsVideoTaskHelper.dismissLoadingDialog()
        FlsAdTaskHelper.clearCurrentTask()
        videoTaskView?.reset()
    }

    @Subscribe
    fun onLoginEvent(event: LoginSuccessEvent?) {
        logDebugIfEnabled("onLoginEvent", "Fls_Dev")
        // True only for logins started from this page's visitor sign-in click. Any other login
        // source clears the flag.
        visitorLoginPending = event?.source == LoginConstants.Source.FLS_VISITOR_LOGIN
        loadVideoTask()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent?) {
        logDebugIfEnabled("onLogout", "Fls_Dev")
        // Clears the values shown for the signed-out account: sign-in days and income.
        signDay = 0
        incomeView?.setData(null)
        signInfoView?.setSignDay(0)
    }

    override fun onResume() {
        super.onResume()
        logDebugIfEnabled("onResume loginEvent=$visitorLoginPending, firstResumed=$firstResumed",
            "Fls_Dev")
        // This completes the visitor-login flow: the login screen closes, this fragment resumes,
        // and a sign-in check runs with an account refresh.
        if (visitorLoginPending) {
            visitorLoginPending = false
            checkSignIn(true)
        }
        if (!firstResumed) {
            refreshAccount()
        }
        firstResumed = false
    }

    override fun onVisibilityChanged(visible: Boolean) {
        logDebugIfEnabled("onVisibilityChanged[visible=$visible]", "Fls_Dev")
        msgView?.run {
            if (visible) {
                showPendingMsg()
                startScroll()
            } else {
                stopScroll()
            }
        }
        // The guide follows the new visibility, but only when the inherited flag also reports the
        // page as visible.
        updateVideoGuide(visible && mIsVisible)
    }

    override fun onVisible() {
        super.onVisible()
        StatisticsTracker.reportWelfareElementShow(null, "福利社首页")
        videoTaskView?.reset()
        // True when welfare content is not allowed.
        val isAuditMode = !AuditMode.isWelfareAllowed()
        logDebugIfEnabled("onVisible isAuditMode=${isAuditMode}", "Fls_Dev")
        loadVideoTask(Runnable {
            logDebugIfEnabled("loadVideoTask finish", "Fls_Dev")
            mSignInHelper.checkTaskStatus(activity)
        })
        loadConvertList()
        // This keeps one account refresh per visit in both modes. In audit mode checkSignIn(true)
        // refreshes the account. Otherwise checkSignIn(false) skips it, and the refreshAccount
        // call below does the refresh instead.
        checkSignIn(isAuditMode)
        // false requests the first ad page. It arrives in showAdData with isLoadMore false and
        // replaces the list.
        FlsAdTaskHelper.loadConfigAndRefresh(false)
        if (!isAuditMode) {
            FlsVideoTaskHelper.preloadAds(activity)
            refreshAccount()
        }
    }

    @Subscribe
    fun onWithdrawSuccessEvent(event: WithdrawSuccessEvent?) {
        // When the page is hidden, the message stays pending until the next visibility change or
        // convert-list load shows it.
        pendingMsg = event?.message
        logDebugIfEnabled("onWithdrawSuccessEvent " + pendingMsg, "Fls_Dev")
        if (isVisible && mIsVisible) {
            showPendingMsg()
        }
    }

    // 1: load failed, 2: page loaded, anything else: no more data
    private fun showLoadMoreViewState(state: Int) {
        // Every result clears loadingMore, so a failed or final page also unlocks further
        // load-more requests.
        showLoading(false)
        loadingMore = false
        when (state) {
            1 -> {
                adAdapter?.loadMoreFail()
            }

            2 -> {
                adAdapter?.loadMoreComplete()
            }

            else -> {
                adAdapter?.loadMoreEnd()
            }
        }
    }

    private fun showLoading(visible: Boolean) {
        loadingBar?.let { TextUtil.setVisibility(it, if (visible) View.VISIBLE else View.GONE) }
    }

    fun initListeners() {
        setAppBarScrollable(false)
        // Example for the top title: with ads listed, it appears once the absolute offset reaches
        // 8 and hides below that. The scroll-top button appears when the offset is at least a
        // third of layout.m(), so a value of 600 shows it from 200. It stays hidden whenever the
        // list is empty.
        appBarLayout?.b(object : AppBarLayout.e {
            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                val abs = Math.abs(verticalOffset)
                val data = adAdapter?.getData()
                val hasData = data.isNullOrEmpty().not()
                topTitleView?.let {
                    TextUtil.setVisibility(it, if (hasData && abs >= 8) View.VISIBLE else View.GONE)
                }
                scrollTopView?.let {
                    TextUtil.setVisibility(it,
                        if (hasData.not() || abs < (layout?.m()
                                ?: 0) / 3
                        ) View.GONE else View.VISIBLE
                    )
                }
            }
        })
        // Expanding the app bar and scrolling the list together brings the whole page back to its
        // top.
        scrollTopView?.setOnClickListener {
            scrollTopView?.setImageResource(R.drawable.ic_fls_scroll_top)
            appBarLayout?.setExpanded(true)
            adRecyclerView?.scrollToPosition(0)
        }
        moreTaskView?.setOnClickListener {
            activity?.let { act ->
                act.startActivity(
                    IntentFactory.createStyledWebIntent(act,
                        "每日金币任务",
                        AppConfig3.redPackageV4Url,
                        131184))
                StatisticsTracker.trackButtonClickLevels(null, "福利社", "更多任务")
            }
        }
        // A tourist is sent to login tagged with the visitor-login source. That tag comes back in
        // onLoginEvent and sets visitorLoginPending. Everyone else sees the reward dialog for the
        // stored signDay.
        signInfoView?.setSignInfoClickListener {
            if (AccountUtils.isTourist()) {
                activity?.let { act ->
                    val intent = ZssqLoginActivity.createIntent(act)
                    intent.putExtra("KEY_SOURCE", LoginConstants.Source.FLS_VISITOR_LOGIN)
                    act.startActivity(intent)
                }
            } else {
                mSignInHelper.showReward(activity, signDay)
            }
        }
        videoTaskView?.setVideoPlayListener {
            // The tracked label depends on whether the video group has been completed.
            StatisticsTracker.trackButtonClickLevels(null, "福利社", "看视频赚金币", if (!FlsVideoTaskHelper.isGroupCompleted()) "看视频赚金币-任务1" else "看视频赚金币-任务2")
            FlsVideoTaskHelper.retryRewardVideo(activity)
        }
        // A tap on an item starts the same reward video as the play button, but no click is
        // tracked.
        videoTaskView?.setItemClickListener {
            FlsVideoTaskHelper.retryRewardVideo(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(position: Int): FlsMainFragment {
            return FlsMainFragment()
        }
    }
}
