/*
 * Shows one news article in a WebView, grants its reward on leaving and reports show and close
 * analytics events. launchNewsPage puts the article id, title, reward amount and clicked flag into
 * the intent, and onCreate reads them back. The page URL loads on the first onResume only. Visible
 * time adds up in mPageDuration over pause/resume cycles, with mPageStartTime marking where the
 * current interval began. finish adds the last interval before it sends the close event.
 */
package com.talvavan.rewardnews.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixlefen.ListenUiUtils
import com.ixlefen.StatusBarUtil
import com.ixlefen.getStatusBarHeight
import com.ixlefen.logReward
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.base.BaseActivity
import com.talvavan.rewardnews.sdk.model.NewsFeedBean
import org.json.JSONObject
import kotlin.math.abs

class NewsFeedActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PARAM_ID = "news_id"
        private const val EXTRA_PARAM_TITLE = "news_title"
        private const val EXTRA_PARAM_REWARD = "news_reward"
        private const val EXTRA_PARAM_CLICKED = "news_clicked"
        /**
         * With the default reward of 0, closing the page grants nothing. clicked is passed through
         * as the already-clicked flag for the reward and the close event.
         */
        fun launchNewsPage(context: Context, newsFeedBean: NewsFeedBean, reward: Int = 0, clicked: Boolean = false) {
            logReward("[加载资讯页${newsFeedBean.id}]")
            val intent = Intent(context, NewsFeedActivity::class.java)
            intent.putExtra(EXTRA_PARAM_ID, newsFeedBean.id)
            intent.putExtra(EXTRA_PARAM_TITLE, newsFeedBean.title)
            intent.putExtra(EXTRA_PARAM_REWARD, reward)
            intent.putExtra(EXTRA_PARAM_CLICKED, clicked)
            context.startActivity(intent)
        }
    }

    private lateinit var mWebView: WebView
    private lateinit var mCloseView: ImageView
    private lateinit var mLoadingView: ProgressBar
    private lateinit var mTitleView: TextView
    /**
     * Set on the first onResume, so the article loads once even though onResume runs again after
     * every return to the page.
     */
    private var mLoaded: Boolean = false

    private var mNewsId: String = ""
    private var mNewsTitle: String = ""

    /**
     * A value of zero or less makes finish skip the reward. It is also reported as result_time
     * unless the article was already clicked.
     */
    private var mRewardTime: Int = 0
    private var mNewsClicked: Boolean = false

    /**
     * Start of the visible interval now running; onCreate, onResume and a non-finishing onPause
     * reset it.
     */
    private var mPageStartTime: Long = 0L
    /**
     * Total visible milliseconds. For example, 3000 ms visible, a pause, then 2000 ms before
     * finish gives 5000, reported as show_time 5.
     */
    private var mPageDuration: Long = 0L

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_rn_news_feed)
        ListenUiUtils.setTranslucentStatusBar(this)
        StatusBarUtil.setStatusBarLightMode(window, true)

        mPageStartTime = System.currentTimeMillis()
        mPageDuration = 0L

        initView()
        val closeLayout = findViewById<View>(R.id.fl_close)
        (closeLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin += getStatusBarHeight(this@NewsFeedActivity)
        }
        intent?.apply {
            mNewsId = getStringExtra(EXTRA_PARAM_ID) ?: ""
            mRewardTime = getIntExtra(EXTRA_PARAM_REWARD, 0)
            mNewsTitle = getStringExtra(EXTRA_PARAM_TITLE) ?: ""
            mNewsClicked = getBooleanExtra(EXTRA_PARAM_CLICKED, false)
        }
        logReward("资讯页面打开[$mNewsId][$mRewardTime][$mNewsClicked]")
        // An empty id, including a missing extra, closes the page before the WebView is set up or
        // the show event is sent.
        if (mNewsId.isEmpty()) {
            finish()
            return
        }
        mTitleView.text = mNewsTitle

        initWebView()
        trackShowEvent()
    }

    private fun initView() {
        mWebView = findViewById(R.id.wv_web)
        mTitleView = findViewById(R.id.tv_title)
        mLoadingView = findViewById(R.id.pb_loading)
        mCloseView = findViewById(R.id.iv_back)
        mCloseView.setOnClickListener {
            finish()
        }
        findViewById<View?>(R.id.close_area_view)?.setOnClickListener {
            finish()
        }
    }

    private fun trackCloseEvent() {
        try {
            JSONObject().run {
                put("Info_id", mNewsId)
                put("Info_name", mNewsTitle)
                // Integer division drops the remainder, so 5999 ms is reported as 5 seconds.
                put("show_time", mPageDuration / 1000)
                // When the article was already clicked, this reports 0, but finish still passes
                // the full mRewardTime to giveNewsReward.
                put("result_time", if (mNewsClicked) 0 else mRewardTime)
                put("is_singleceiling", AdClickTaskManager.isNewsRewardLimitReached())
                AdClickTaskManager.getStorage()?.trackEvent("NewsPageClose", this)
            }
        } catch (e: Exception) {
        }
    }

    private fun trackShowEvent() {
        try {
            JSONObject().run {
                put("Info_id", mNewsId)
                put("Info_name", mNewsTitle)
                AdClickTaskManager.getStorage()?.trackEvent("NewsPageShow", this)
            }
        } catch (e: Exception) {
        }
    }

    private fun initWebView() {

        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Loading and errors both hide the spinner that onResume showed; on an error the
                // page stays open.
                mLoadingView.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                mLoadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Grants the reward on the first call only, where mRewardTime > 0. It also adds the last visible
     * interval, because onPause skips that step while finishing.
     */
    override fun finish() {
        if (isFinishing) return
        super.finish()
        logReward("[退出资讯页奖励=$mRewardTime][$mNewsId][$mNewsClicked]")
        if (mRewardTime > 0) {
            try {
                AdClickTaskManager.giveNewsReward(mRewardTime, mNewsClicked)
            } catch (e: Exception) {
            }
        }
        // abs keeps the interval positive if the system clock moved backwards since mPageStartTime
        // was set.
        mPageDuration += abs(System.currentTimeMillis() - mPageStartTime)
        // Sent after the last interval is added, so show_time covers the whole visit.
        trackCloseEvent()
    }

    override fun onPause() {
        super.onPause()
        logReward("资讯页onPause[$isFinishing]")
        // While finishing, finish has already added the last interval, so adding it here would
        // count it twice.
        if (!isFinishing) {
            mPageDuration += abs(System.currentTimeMillis() - mPageStartTime)
            mPageStartTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        mPageStartTime = System.currentTimeMillis()
        logReward("资讯页onResume")
        // The URL is only known after onCreate has read mNewsId, and this flag stops a reload on
        // later resumes.
        if (!mLoaded) {
            mLoaded = true
            val url = "https://h5.news-reader.example/public/information/index.html?id=$mNewsId"
            logReward("资讯页地址=$url")
            try {
                mLoadingView.visibility = View.VISIBLE
                mWebView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, url)
            } catch (e: Exception) {
                // If loading throws, the page closes through finish, which still grants the reward
                // when mRewardTime is positive.
                finish()
            }
        }
    }

}
