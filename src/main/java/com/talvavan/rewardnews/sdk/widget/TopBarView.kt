/*
 * Drives a reward scene's top bar, which is inflated from a layout with rule, guide and exit
 * texts, a red-envelope progress ring and a tea badge. bindScene must run first, because it sets
 * the per-tick step, stores the completion callback and shows the ring. startProgressTimer and
 * startExtProgress each add progressStep to the ring on every tick, and at 100 they stop both
 * timers and run the completion. showTea marks progress finished, so neither starter runs again
 * until the next bindScene. Exit clicks only act once startExitTimer has marked exit ready.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.CountdownTimer
import com.ixlefen.buildHighlightText
import com.ixlefen.logReward
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.model.SceneParamBean

class TopBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val mExitTimer by lazy { CountdownTimer() }
    private val mProgressTimer by lazy { CountdownTimer() }
    private val mExtProgressTimer by lazy { CountdownTimer() }

    private lateinit var ruleTipView: TextView
    private lateinit var guideTipView: TextView
    private lateinit var exitLayout: FrameLayout
    private lateinit var exitTextView: TextView
    private lateinit var redDotView: ImageView
    private lateinit var hongBaoProgress: HongBaoProgressView
    private lateinit var teaView: TeaView

    /**
     * Set by showTea and cleared by bindScene; while true, both progress starters return
     * immediately.
     */
    private var progressFinished: Boolean = false
    /**
     * Gates the exit click. It becomes true when the exit countdown finishes, or at once for a
     * non-positive duration.
     */
    private var exitReady: Boolean = false

    /**
     * Stops startProgressTimer from launching a second run; it is cleared when the main run ends
     * below 100 or through setProgressRunning.
     */
    private var progressRunning = false

    companion object {

    }

    private object NoOpRunnable : Runnable {
        override fun run() {

        }
    }
    /**
     * Tick callback for the exit timer; each value is forwarded to an empty handler, so ticks
     * change nothing.
     */
    private class NoOpIntCallback : (Int) -> Unit {
        override fun invoke(value: Int) {
            onProgressTick(value)
        }

        fun onProgressTick(value: Int) {
            // no-op
        }
    }

    /**
     * The defaults pair up: 100000 / 12000 = 8.333333, the same step bindScene derives for a 12000
     * ms duration.
     */
    private var progressDuration = 12000L
    private var progressStep = 8.333333f
    private var progressCompletion: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rn_topbar_view, this)
        ruleTipView = findViewById(R.id.tv_rule_tip)
        guideTipView = findViewById(R.id.tv_guide_tip)
        exitLayout = findViewById(R.id.fl_exit)
        exitTextView = findViewById(R.id.tv_exit_text)
        redDotView = findViewById(R.id.iv_red_dot)
        hongBaoProgress = findViewById(R.id.fl_hongbao)
        teaView = findViewById(R.id.fl_tea)
    }

    fun startExitTimer(duration: Long) {
        // A non-positive duration makes exit ready and visible immediately. Otherwise the same
        // happens only in the timer's finish callback.
        if (duration <= 0) {
            exitReady = true
            exitTextView.visibility = View.VISIBLE
            exitLayout.visibility = View.VISIBLE
        } else {
            exitReady = false
            mExitTimer.start(duration, Runnable {
                exitReady = true
                exitTextView.visibility = View.VISIBLE
                exitLayout.visibility = View.VISIBLE
            }, NoOpIntCallback())
        }
    }

    fun bindScene(progressCountTime: Long, sceneParamBean: SceneParamBean, exitAction: Runnable, progressCompletion: Runnable) {
        if (progressCountTime <= 0) {
            this.progressDuration = 12000L
        } else {
            this.progressDuration = progressCountTime
        }
        // The step is 100000 divided by the duration in ms; for example, 6000 ms gives about 16.67
        // per tick, twice the default.
        progressStep = 100000.0f / progressDuration
        logReward("红包转圈[一秒进度=${progressStep}][${progressDuration}]")

        ruleTipView.text = sceneParamBean.reward
        guideTipView.text = buildHighlightText(sceneParamBean.guide, 0xFF333333.toInt(), 0xFFF3791D.toInt())
        exitTextView.text = sceneParamBean.exit
        // Only the listen scene shows the red dot and the exit button; for other types the button
        // is hidden and cannot be tapped.
        if ("listen" == sceneParamBean.type) {
            redDotView.visibility = View.VISIBLE
            exitLayout.visibility = View.VISIBLE
        } else {
            redDotView.visibility = View.GONE
            exitLayout.visibility = View.GONE
        }
        exitLayout.setOnClickListener {
            if (exitReady) {
                exitAction.run()
            }
        }
        this.progressCompletion = progressCompletion
        hongBaoProgress.visibility = View.VISIBLE
        progressFinished = false
    }

    fun showTea() {
        progressFinished = true
        hongBaoProgress.visibility = View.GONE
        teaView.visibility = View.VISIBLE
    }

    fun startExtProgress() {
        if (hongBaoProgress.visibility != View.VISIBLE || progressFinished) {
            return
        }
        // Cancelling first restarts the 3000 ms window instead of running a second one; its finish
        // callback does nothing, so only ticks add progress.
        mExtProgressTimer.cancel()
        mExtProgressTimer.start(3000, NoOpRunnable, {
            val progress = hongBaoProgress.getProgress() + progressStep
            hongBaoProgress.setProgress(progress)
            if (progress >= 100) {
                stopExtProgress()
                stopProgressTimer()
                progressCompletion?.run()
            }
        })
    }

    fun startProgressTimer() {
        if (hongBaoProgress.visibility != View.VISIBLE || progressFinished) {
            return
        }
        // Restores the default pair only when both duration and step are non-positive.
        if (progressDuration <= 0 && progressStep <= 0) {
            progressDuration = 12000L
            progressStep = 8.333333f
        }

        if (progressRunning || progressDuration <= 0) {
            return
        }
        logReward("startProgressTimer[${progressDuration}][${progressStep}]")

        progressRunning = true
        mProgressTimer.start(progressDuration, Runnable {
            stopProgressTimer()
            // If the run ends below 100, the flag is cleared so a later call can start a new run
            // that continues from the current progress.
            if (hongBaoProgress.getProgress() >= 100) {
                progressCompletion?.run()
            } else {
                progressRunning = false
            }
        }, {
            // Stops both timers as soon as progress reaches 100, so the remaining ticks add nothing
            // more.
            val progress = hongBaoProgress.getProgress() + progressStep
            hongBaoProgress.setProgress(progress)
            if (progress >= 100) {
                stopProgressTimer()
                stopExtProgress()
                progressCompletion?.run()
            }
        })
    }

    fun stopExtProgress() {
        mExtProgressTimer.cancel()
    }

    fun stopProgressTimer() {
        mProgressTimer.cancel()
    }

    fun setProgress(progress: Float) {
        hongBaoProgress.setProgress(progress)
    }

    /**
     * Lets the owner reset the guard directly; the tick paths that reach 100 leave it set.
     */
    fun setProgressRunning(progressRunning: Boolean) {
        this.progressRunning = progressRunning
    }

    fun setRewardHongBao(rewardHongBao: Int) {
        hongBaoProgress.setHongBao(rewardHongBao)
    }
}
