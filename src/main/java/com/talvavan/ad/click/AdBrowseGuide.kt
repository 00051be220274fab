/*
 * Runs a timed guide screen over an ad page. The static start method packs its settings into
 * intent extras, and onCreate reads them back, builds an AdBrowseGuideView, shows the toast text
 * and starts a countdown. When the countdown ends, the activity hides its views and finishes
 * itself. Until then, the back key, back presses and the banner's back button all go to
 * onDismissRequested, which replays the toast animation and shows the gesture GIF at most once, so
 * none of them closes the screen. onDestroy stops the animator, the GIF and the timer so none of
 * them outlives the activity.
 */
package com.talvavan.ad.click

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixlefen.AdClickUtils
import android.graphics.drawable.Animatable
import com.ixlefen.ToastAnimator
import pl.droidsonroids.gif.GifImageView

class AdBrowseGuide : AppCompatActivity() {

    companion object {
        private const val TAG = "AdClickDev"
        /**
         * Used when the stay-time extra is missing, zero or negative.
         */
        private const val DEFAULT_STAY_TIME = 2000L
        /**
         * Default scene type when the extra is absent; the same escaped literal is passed again
         * when reporting the gesture guide.
         */
        private const val FINISH_PAGE = "\u843d\u5730\u9875"

        private const val STAY_TIME_MILLIS = "stay_time_millis"
        private const val TOAST_TEXT = "toast_text"
        private const val SCENE_TYPE = "scene_type"
        private const val ORIGIN_AD_ID = "origin_ad_id"
        private const val AD_RESOURCE = "ad_source"
        private const val SEE_SAW_EFFECT = "seesaw_effect"
        private const val IS_OPEQUE_TEXT = "is_opaque_text"
        private const val SHOW_GESTURE = "show_gesture"
        private const val KEY_AWARD_TYPE = "award_type"

        /**
         * Each argument is stored under one of the keys above, and onCreate reads it back with its
         * own default. SINGLE_TOP reuses an instance already on top instead of stacking a second
         * guide; with no onNewIntent here, the new extras are then not applied.
         * EXCLUDE_FROM_RECENTS keeps the guide out of the recent-apps list.
         */
        fun start(
            context: Context,
            sceneType: String,
            stayTimeMillis: Long,
            toastText: String,
            adSource: Int,
            originAdId: String?,
            seesawEffect: Boolean,
            isOpaqueText: Boolean,
            showGesture: Boolean,
            awardType: String?
        ) {
            val intent = Intent(context, AdBrowseGuide::class.java)
            intent.putExtra(STAY_TIME_MILLIS, stayTimeMillis)
            intent.putExtra(TOAST_TEXT, toastText)
            intent.putExtra(SCENE_TYPE, sceneType)
            intent.putExtra(ORIGIN_AD_ID, originAdId)
            intent.putExtra(AD_RESOURCE, adSource)
            intent.putExtra(SEE_SAW_EFFECT, seesawEffect)
            intent.putExtra(IS_OPEQUE_TEXT, isOpaqueText)
            intent.putExtra(SHOW_GESTURE, showGesture)
            intent.putExtra(KEY_AWARD_TYPE, awardType)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }
    }

    private var stayTimeMillis = 0L
    private var toastText: String? = null
    private var seesawEffect = false
    private var sceneType: String? = null
    private var showGesture = false
    private var originAdId: String? = null
    /**
     * Set only by the countdown's onFinish; the banner back button checks it together with
     * gestureShown.
     */
    private var timerFinished = false
    private var awardType: String? = ""
    /** Tracks whether the gesture guide has already been shown. */
    private var gestureShown = false

    private var toastView: ToastView? = null
    /** Gesture guide GIF displayed on the right side of the screen. */
    private var gesturGuideView: GifImageView? = null
    private var animator: Animator? = null
    private var timer: CountDownTimer? = null
    private var isOpaqueText: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "Guide onCreate")

        overridePendingTransition(0, 0) // disable all the animations
        // Ad sources 3 and 9 show the toast as a banner at the top.
        val adSource = intent?.getIntExtra(AD_RESOURCE, -1)
        // A missing extra yields -1, so the bottom toast is used.
        val topToast = adSource == 3 || adSource == 9
        val layoutView = AdBrowseGuideView(this, null, topToast)
        setContentView(layoutView)
        timerFinished = false

        toastView = layoutView.getToastView()
        gesturGuideView = layoutView.getGesturGuideView()

        intent?.also {
            toastText = it.getStringExtra(TOAST_TEXT) ?: ""
            originAdId = it.getStringExtra(ORIGIN_AD_ID)
            sceneType = it.getStringExtra(SCENE_TYPE) ?: FINISH_PAGE

            stayTimeMillis = it.getLongExtra(STAY_TIME_MILLIS, DEFAULT_STAY_TIME)
            // For example, 0 or -500 becomes 2000, while 5000 is kept.
            if (stayTimeMillis <= 0) {
                stayTimeMillis = DEFAULT_STAY_TIME
            }

            AdClickUtils.log("Guide stayTimeMillis=$stayTimeMillis")
            seesawEffect = it.getBooleanExtra(SEE_SAW_EFFECT, false)
            // Defaults to true, unlike the other boolean extras.
            showGesture = it.getBooleanExtra(SHOW_GESTURE, true)
            isOpaqueText = it.getBooleanExtra(IS_OPEQUE_TEXT, false)
            awardType = it.getStringExtra(KEY_AWARD_TYPE)

            // Started inside the intent block, so the countdown begins only after the settings are
            // read.
            startCountDown(stayTimeMillis)
        }

        toastView?.also {
            it.showText(toastText, isOpaqueText)
            if (seesawEffect) {
                playToastAnimation()
            }
        }

        (toastView as? BannerToastView)?.apply {
            // The banner's own back button finishes the screen only once the gesture guide has
            // been shown and the timer has ended; otherwise it acts like the system back key.
            setBackClickListener {
                if (gestureShown && timerFinished) {
                    finish()
                } else {
                    onDismissRequested()
                }
            }
        }

        AdClickUtils.reportGuidePageShown(sceneType, originAdId, awardType)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "Guide onDestroy")

        // Suppresses the close transition, matching the call in onCreate.
        overridePendingTransition(0, 0)
        cancelAnimator()
        stopGifPlayback()
        cancelCountDown()
    }

    private fun startCountDown(timeoutMillis: Long) {
        // Cancels any earlier timer first, so only one countdown can finish the activity.
        cancelCountDown()
        Log.i(
            TAG,
            "Guide startTimer timeoutMillis=${timeoutMillis}, startTimestamp=${System.currentTimeMillis()}"
        )
        // Ticks every second but ignores each tick; only the total timeout matters, so a 2000 ms
        // stay finishes after about two seconds.
        timer = object : CountDownTimer(timeoutMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Set before finish so the banner back handler sees the timer as done.
                timerFinished = true
                Log.i(TAG, "Guide onFinish endTimestamp=${System.currentTimeMillis()}")
                cancelAnimator()
                toastView?.visibility = View.GONE
                stopGifPlayback()
                finish()
            }
        }.also { it.start() }
    }

    private fun cancelCountDown() {
        timer?.cancel()
    }

    override fun onBackPressed() {
        Log.i(TAG, "Guide onBackPressed")
        // Back presses never finish the activity here; they only trigger the dismiss handling.
        onDismissRequested()
    }

    /**
     * Handles dismiss requests: plays the toast animation and, when the gesture guide is enabled,
     * shows the gesture guide once.
     */
    private fun onDismissRequested() {
        if (!showGesture) {
            // No gesture guide: only replay the toast animation.
            playToastAnimation()
            return
        }
        // With the guide enabled, only the first request does anything; later requests are ignored
        // until the timer closes the screen.
        if (!gestureShown) {
            gestureShown = true
            playToastAnimation()
            showGuideGif()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.i(TAG, "Guide onKeyDown keyCode=$keyCode")
        // Returning true consumes the back key without calling super, so the default back handling
        // does not close the activity.
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            onDismissRequested()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun playToastAnimation() {
        // Stops any running animation so replays do not overlap.
        cancelAnimator()

        // A bottom toast animates as a whole view, while other toast types animate only their
        // message view; a null toast leaves animator null.
        animator = if (toastView is BottomToastView)
            toastView?.let { ToastAnimator.startAnimator(it) } else
            toastView?.messageAsView?.let { ToastAnimator.startAnimator(it) }
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun showGuideGif() {
        gesturGuideView?.let { guide ->
            guide.visibility = View.VISIBLE
            AdClickUtils.reportGuideGestureShown("\u843d\u5730\u9875", originAdId)
            val drawable = guide.drawable
            // Starts the GIF only if it is an Animatable that is not already running, so repeated
            // calls do not restart it.
            if (drawable is Animatable && !drawable.isRunning) {
                drawable.start()
            }
        }
    }

    private fun stopGifPlayback() {
        gesturGuideView?.drawable?.let {
            if (it is Animatable && it.isRunning) {
                it.stop()
            }
        }
    }

}
