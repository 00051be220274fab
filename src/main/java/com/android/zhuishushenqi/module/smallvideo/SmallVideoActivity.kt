/*
 * Hosts a short-video fragment supplied by a TaskCallbackHolder and overlays a reward task badge
 * driven by TurnTable. onCreate reads the launch extras, registers the prize callback, requests
 * counts and wires the holder, whose callback reveals the badge once. onResume adds the video
 * fragment, or resets the holder if the fragment is already attached. The reveal posts a delayed
 * runnable that sets prizePending, after which TurnTable updates refresh the counts; onPause
 * cancels the holder's task and onDestroy unregisters everything and drops the pending runnable.
 */
package com.android.zhuishushenqi.module.smallvideo

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.TurnTable
import com.ixlefen.AppCleanupHelper
import com.ixlefen.DensityUtil2
import com.ixlefen.ShortVideoTask
import com.ixlefen.orZero
import com.ixlefen.StatusBarUtil
import com.ixlefen.TaskCallbackHolder
import com.ixlefen.VideoPlaybackReporter
import com.ixlefen.setGone
import com.zhuishushenqi.R

class SmallVideoActivity : FragmentActivity() {
    private val TAG = "SmallVideo"

    private var taskView: ShortVideoTaskView? = null

    private var launchParams: ShortVideoTask? = null

    /**
     * True only from onCreate until the first holder callback, and only while TurnTable is
     * enabled; it guards scheduleTaskReveal so the badge is revealed at most once per activity.
     */
    private var taskEnabled: Boolean = false

    private var adManager: TaskCallbackHolder? = null

    /**
     * Set only once the delayed reveal has run; until then TurnTable updates are ignored, so the
     * title prompt is not overwritten early.
     */
    private var prizePending: Boolean = false

    /**
     * Kept so onDestroy can remove the posted runnable from the view's queue.
     */
    private var pendingRevealTask: Runnable? = null

    private var contentContainer: RelativeLayout? = null

    private var turnTableListener: TurnTable.TurnTableCallback = object : TurnTable.TurnTableCallback {
        override fun onPrizesUpdated(fragments: Int, opportunities: Int) {
            // Counts are re-read from getUserPrizes() rather than taken from the callback
            // arguments; a null result leaves the badge unchanged.
            if (prizePending) {
                TurnTable.getUserPrizes()?.let { prizes ->
                    taskView?.showRewardCounts(prizes.prizePhoneChipHuawei.orZero(), prizes.lotteryTicketNums.orZero())
                }
            }
        }
    }

    private fun scheduleTaskReveal() {
        prizePending = false
        taskView?.setVisibility(View.VISIBLE)
        taskView?.updateProgress(launchParams?.getProgressPercent(0) ?: 0)
        // Example: if hasPlayedTime() is true, the counts appear after 50 ms; otherwise the title
        // prompt shows for 5000 ms first. A null launchParams takes the 5000 ms path.
        var delay = 5000L
        if (launchParams?.hasPlayedTime() == true) {
            delay = 50L
        } else {
            taskView?.setTitle("转圈结束\n即可领取")
        }
        val revealTask = Runnable {
            prizePending = true
            val prizes = TurnTable.getUserPrizes()
            taskView?.showRewardCounts(prizes?.prizePhoneChipHuawei.orZero(), prizes?.lotteryTicketNums.orZero())
        }
        taskView?.postDelayed(revealTask, delay)
        pendingRevealTask = revealTask
    }

    private fun initAd(appId: String, posId: Long) {
        Log.i(TAG, "appId=$appId, posId=$posId")
        // The holder is created once and reused; its callback and listener are replaced on every
        // call.
        if (adManager == null)
            adManager = TaskCallbackHolder()
        adManager?.setCallback(object : Runnable {
            override fun run() {
                // Checking and clearing the flag makes every later callback a no-op.
                if (taskEnabled) {
                    taskEnabled = false
                    scheduleTaskReveal()
                }
            }
        })
        adManager?.setListener(object : TaskCallbackHolder.Listener {
        })
        // Failures from reportEvent are only printed, so activity setup continues.
        try {
            adManager?.reportEvent(appId, posId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupStatusBar(activity: Activity) {
        // API 23 and above lay content out under a transparent status bar in light mode; older
        // versions get a solid colour from resources instead.
        if (Build.VERSION.SDK_INT >= 23) { // 6.0 以上
            val window = activity.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val decorView = window.decorView
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content behind the status bar without
                // the layout shifting when the system bars change.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            }

            StatusBarUtil.setLightStatusBar(activity.getWindow(), true)
        } else {
            StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.bg_red_FF))
        }
    }

    fun showVideoFragment() {
        try {
            val manager = getSupportFragmentManager()
            val findFragmentByTag = manager.findFragmentByTag("small_video_content")
            // An attached fragment with this tag means a later resume, so the holder is reset
            // instead of adding a second copy.
            if (findFragmentByTag != null) {
                VideoPlaybackReporter.logDebug("refresh Video")
                adManager?.reset()
                return
            }
            val fragment = adManager?.getFragment()
            VideoPlaybackReporter.logDebug("add Video")
            // If the holder yields no fragment, nothing is added.
            fragment?.let {
                val transaction = manager.beginTransaction()
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved.
                transaction.replace(R.id.fl_video_container, it, "small_video_content").commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back is swallowed while the holder reports ready; a null holder counts as not ready, so
        // back then works normally.
        val flag = adManager?.isReady() ?: false
        if (!flag) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_home_small_video)
        setupStatusBar(this)
        prizePending = false
        taskEnabled = true
        contentContainer = findViewById(R.id.fragment_content_container)
        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
        taskView = findViewById(R.id.task_view)
        taskView?.setOnClickListener { finish() }

        var manager = TurnTable
        // A disabled TurnTable hides the badge and clears taskEnabled, so the holder callback
        // never reveals it.
        if (!manager.isEnabled()) {
            taskView?.setGone()
            taskEnabled = false
        }
        intent?.let {
            var action = it.getStringExtra("action")
            // Without a non-empty action extra, launchParams stays null; otherwise version
            // defaults to -1 and time to 0.
            if (action.isNullOrEmpty()) {
                return@let
            }
            val version: Int = it.getIntExtra("version", -1)
            val time: Int = it.getIntExtra("time", 0)
            launchParams = ShortVideoTask(action, version, time)
        }
        // The callback is registered before fetchCount so it is in place for any update the fetch
        // produces.
        manager.addCallback(turnTableListener)
        manager.fetchCount()

        initAd("1146300004", VideoPlaybackReporter.getVideoEventId())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Holder work is cancelled and its listener cleared before the holder is dropped.
        adManager?.cancelTask()
        adManager?.clearListener()
        adManager = null
        launchParams = null
        //移除监听任务数变化的监听
        TurnTable.removeCallback(turnTableListener)
        AppCleanupHelper.release()
        //移除执行的延迟任务
        if (pendingRevealTask != null) {
            taskView?.removeCallbacks(pendingRevealTask)
            pendingRevealTask = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The holder task is cancelled on every pause; onResume then re-adds the video or resets
        // the holder.
        adManager?.cancelTask()
    }

    override fun onResume() {
        super.onResume()
        showVideoFragment()
    }
}
