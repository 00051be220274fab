/*
 * Runs a full-screen interstitial that plays an SVGA animation during a configurable countdown and
 * then opens a linked web page. onCreate reads a LinkEventData from the intent. With a non-empty
 * URL it tracks a page-show event, starts loading the animation and starts the timer; otherwise it
 * finishes at once. The timer's end, or an exception while setting up the load, runs
 * openWebAndFinish, which unblocks back, launches the web activity and closes this screen. Until
 * then the backBlocked flag makes both back handlers ignore the back key.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData
import com.ixlefen.AppConfigUtil
import com.ixlefen.EventParams
import com.ixlefen.GoldCoinApi
import com.ixlefen.SensorsEventTracker
import com.ixlefen.GlobalConfig
import com.ixlefen.LinkEventPageManager
import com.zhuishushenqi.R
import java.net.URL

class GoldLinkEventGuide : AppCompatActivity() {
    private lateinit var mSvgImageView: SVGAImageView
    private lateinit var mCountDownView: TextView
    private var countDownTimer : CountDownTimer? = null

    /**
     * Stays true from creation until openWebAndFinish runs, so the user cannot leave with back
     * during the countdown.
     */
    private var backBlocked = true
    private var linkEventData : LinkEventData? = null
    /**
     * Reads the duration in whole seconds from app config and converts it to milliseconds. For
     * example, "3" gives 3000, while a missing, empty or non-numeric value such as "abc" falls
     * back to 5000.
     */
    fun getCountDownDurationMs() : Long {
        val config = AppConfigUtil.getConfig(GlobalConfig.getInstance().context,
        "gold_link_event_guide_duration_seconds")
        return if (config.isNullOrEmpty()) {
            5000L
        } else {
            try {
                config.toInt() * 1000L
            } catch (e: Exception) {
                5000L
            }
        }
    }

    /**
     * On API 30 and above this hides the status and navigation bars and lets a swipe show them
     * briefly. On Lollipop up to API 29 it only lays content out behind the bars and does not hide
     * them.
     */
    fun setFullscreen (window: Window?) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window?.setDecorFitsSystemWindows(false)
                window?.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window?.decorView?.setSystemUiVisibility(
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
            }
        } catch (e : Exception) {

        }
    }
    fun loadSvgAnimation(svgUrl : String) {
        try {
            val parser = SVGAParser.c.b()
            parser.t(GlobalConfig.getInstance().context)
            parser.r(URL(svgUrl), object : SVGAParser.b {
                override fun a(videoItem: SVGAVideoEntity) {
                    mSvgImageView.setVideoItem(videoItem)
                    mSvgImageView.k(0, true)
                }

                override fun onError() {
                }

                // 调用SVGAParser的r函数，传入SVGA路径 和 回调接口。
            })
        } catch (e : Exception) {
            // An exception here skips the animation and goes straight to the web page, cancelling
            // any timer that is already running.
            countDownTimer?.cancel()
            openWebAndFinish()
        }
    }
    /**
     * If no link data arrived, no web page is opened and the activity only finishes.
     */
    private fun openWebAndFinish() {
        backBlocked = false
        linkEventData?.let {
            val url = it.url
            val data = ZssqWebData()
            data.title = it.name
            data.url = url
            data.pageStyle = 16 or 32 or 64 or 131072
            // The page is flagged as third-party unless GoldCoinApi recognises the URL.
            data.isFromThird = !GoldCoinApi.isGoldCoinUrl(url)
            val intent = Intent(this, ZssqWebActivity::class.java)
            intent.putExtra("zssq_web_data", data)
            startActivity(intent)
        }
        finish()
    }
    fun startCountDown() {
        // Ticks once per second. Remaining milliseconds are floored to whole seconds, so 3400 ms
        // remaining shows "3".
        countDownTimer = object : CountDownTimer(getCountDownDurationMs(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (mCountDownView.visibility == View.VISIBLE) {
                    mCountDownView.text = (millisUntilFinished / 1000L).toInt().toString()
                }
            }

            override fun onFinish() {
                openWebAndFinish()
            }

        }
        countDownTimer?.start()
    }
    /**
     * Ignored while backBlocked is true; onKeyDown also consumes the back key in that state.
     */
    override fun onBackPressed () {
        if (!backBlocked) {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_link_event_guide)
        setFullscreen(window)

        mSvgImageView = findViewById(R.id.svga_view)
        mCountDownView = findViewById(R.id.tv_count_down)

        // Starts hidden, so onTick writes no text unless something else makes the view visible.
        mCountDownView.visibility = View.GONE
        intent?.apply {
            linkEventData = getParcelableExtra("link_event_data")
        }
        linkEventData?.let {
            if (it.url.isNotEmpty()) {
                val eventParams = EventParams.create()
                eventParams.put("page_category1", "活动h5")
                eventParams.put("page_category2", "金币弹窗活动")
                SensorsEventTracker.track("ZSPageShow", eventParams)
                loadSvgAnimation(
                    "http://statics.novel-host.example/activity_reward_guide.svga"
                )
                startCountDown()
                return
            }
        }
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a timer that outlives the activity from calling openWebAndFinish after
        // destruction.
        countDownTimer?.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the event, so the default back handling never runs while back is
        // blocked.
        if (KeyEvent.KEYCODE_BACK == keyCode && backBlocked) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
