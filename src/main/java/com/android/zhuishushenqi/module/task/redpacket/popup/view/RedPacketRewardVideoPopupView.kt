/*
 * Shows a reward-video offer popup with an open button, a countdown that turns into a close
 * button, and two containers that an ad helper fills. loadRewardVideo must run before the view is
 * attached. onAttachedToWindow reads the helper's sign-in info for the countdown length and
 * resumes the helper. setRewardVideoRewardListener has no effect until a helper exists. An open
 * click either requests the reward or opens the video page and closes, based on isAdReady.
 * Detaching cancels the countdown scope and releases the helper.
 */
package com.android.zhuishushenqi.module.task.redpacket.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.zhuishushenqi.module.task.redpacket.logic.RewardVideoPopupAdHelper
import com.android.zhuishushenqi.module.task.widget.FlashContainer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.model.task.H5SignInBean
import com.ixlefen.Logger2
import com.ixlefen.ClickThrottle
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScope
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.Delay
import com.ixlefen.DensityUtil2
import com.ixlefen.GlobalConfig
import com.ixlefen.JobFactory
import com.zhuishushenqi.R

class RedPacketRewardVideoPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), View.OnClickListener {

    lateinit var mIvOpen: ImageView

    lateinit var mIvClose: ImageView

    lateinit var mTvTimer: TextView

    lateinit var mFlContainer: FrameLayout

    lateinit var mFlashContainer: FlashContainer

    var adHelper: RewardVideoPopupAdHelper? = null

    /**
     * Set only in loadRewardVideo, so it stays false if that is never called.
     */
    var isAdReady = false

    /**
     * Runs before clickGuard and scope are initialized, because Kotlin runs initializers in
     * declaration order, so initViews must not touch them.
     */
    init {
        initViews(context)
    }

    val clickGuard = ClickThrottle()
    var mCloseListener: (() -> Unit)? = null

    /**
     * Uses the main dispatcher so the countdown coroutine can update views directly.
     */
    val scope: CoroutineScope =
        CoroutineScopeFactory.createScope(JobFactory.newJob() + CoroutineDispatchers.main())

    fun setRewardVideoRewardListener(rewardVideoRewardListener: ((Int, String) -> Unit)?) {
        this.adHelper?.resultCallback = rewardVideoRewardListener
    }

    fun loadRewardVideo(source: Int, info: H5SignInBean.Info) {
        // Each call builds a fresh helper, so a reward listener set earlier has to be set again
        // afterwards.
        val adHelper = RewardVideoPopupAdHelper(context, this.mFlashContainer, this.mFlContainer)
        this.adHelper = adHelper
        adHelper.scene = source
        adHelper.signInInfo = info
        // Only source 2 gets these fixed reward and banner positions; other sources leave them as
        // the helper has them.
        if (info.source == 2) {
            adHelper.rewardPosition = ((-1).toString())
            adHelper.bannerPosition = ("dl_adr_rewardvideo_ball_fls")
        }
        isAdReady = adHelper.isRewardVideoEnabled()
        // The 246 dp width is converted to pixels with the global context's density.
        adHelper.containerWidth = DensityUtil2.dp2px(GlobalConfig.getInstance().context, 246.0f)
        adHelper.dismissBanner()
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.red_packet_reward_video_popup, this)
        mIvOpen = findViewById(R.id.iv_open)
        mIvClose = findViewById(R.id.iv_close)
        mTvTimer = findViewById(R.id.tv_timer)
        this.mFlContainer = findViewById(R.id.fl_container)
        this.mFlashContainer = findViewById(R.id.ad_container)
        mIvOpen.setOnClickListener(this)
        mIvClose.setOnClickListener(this)
    }

    // Counts down once per second, then swaps the timer for the close button
    fun startTimer(time: Int) {
        if (time <= 0) {
            showCloseButton()
        } else {
            showTimer()
            CoroutineLauncher.launch(this@RedPacketRewardVideoPopupView.scope) {
                // For time 3 this shows "3s", "2s" and "1s", each for one second, then shows the
                // close button after about three seconds.
                for (i in time downTo 1) {
                    Logger2.error(
                        "dev",
                        "RedPacketRewardVideoPopupView startTimer thread=" + Thread.currentThread() + " duration=" + i
                    )
                    mTvTimer.text = "${i}s"
                    Delay.delay(1000L)
                }
                showCloseButton()
            }
        }
    }

    fun showCloseButton() {
        mIvClose.visibility = View.VISIBLE
        mTvTimer.visibility = View.GONE
    }

    fun showTimer() {
        mIvClose.visibility = View.GONE
        mTvTimer.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A missing helper or sign-in info gives 0, which shows the close button at once.
        startTimer(adHelper?.signInInfo?.let { it.stayTime } ?: 0)
        this.adHelper?.onResume()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_open -> {
                // A second click within 1000 ms is still tracked but skips the reward and the
                // click report.
                if (clickGuard.isFastClick(1000L)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // Reports 1 for open here and 0 for close below.
                this.adHelper?.reportClickEvent(1)

                if (isAdReady) {
                    this.adHelper?.requestReward()
                } else {
                    // Without a ready ad, the popup opens the video page and closes itself.
                    this.adHelper?.openRewardVideoPage()
                    mCloseListener?.invoke()
                }
            }

            R.id.iv_close -> {
                mCloseListener?.invoke()
                this.adHelper?.reportClickEvent(0)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running countdown so it no longer writes to the detached views.
        CoroutineScopeFactory.cancel(scope)
        this.adHelper?.release()
    }
}
