/*
 * Shows a full-screen subscription reminder with a price and a close button that is locked behind
 * a countdown. show() puts the countdown length and price into the arguments. initView fades the
 * dialog in, and the end of that fade starts a pulsing confirm button and a coroutine that counts
 * down on the close button. The countDownFinished flag is set only by that coroutine. The close
 * click and the back key both check it, and onDestroyView cancels the scope and both animators.
 */
package com.sollalix.zhuishushenqi.ui.recharge.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import com.ixlefen.BaseNormalDialogFragment
import com.ixlefen.BuyPopupTracker
import com.ixlefen.CoroutineDelay
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.EventParams
import com.ixlefen.SensorsEventTracker
import com.ixlefen.FlowBuilder
import com.ixlefen.StatisticsTracker
import com.ixlefen.ValueCollector
import com.ixlefen.PayClickTracker
import com.ixlefen.setVisible
import com.zhuishushenqi.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SubRemindDialog : BaseNormalDialogFragment() {
    private lateinit var clRoot: ConstraintLayout
    private lateinit var tvConfirm: TextView
    private lateinit var tvClose: TextView
    private lateinit var ivBg: ImageView
    private lateinit var svgaView: SVGAImageView
    private lateinit var tvNum: TextView
    private var countDownAnimator: ValueAnimator? = null
    private var entranceAnimatorSet: AnimatorSet? = null
    /**
     * Main-thread scope whose jobs report uncaught exceptions only by printing their stack trace.
     */
    private val scope = CoroutineScopeFactory.createScope(CoroutineDispatchers.main() + StackTraceHandler(CoroutineExceptionHandler))
    /**
     * Stays false until the countdown reaches zero, and while false the close button and the back
     * key cannot dismiss the dialog.
     */
    private var countDownFinished = false
    /**
     * Held only on this instance, not in the arguments bundle, and called after the dialog is
     * dismissed through either button or the back key.
     */
    var callback: (() -> Unit)? = null

    companion object Launcher {
        /**
         * The countdown length and price travel in the arguments, and the callback is assigned
         * directly to the new dialog.
         */
        fun show(fragmentManager: FragmentManager, countDownSeconds: Int, price: String, callback: (() -> Unit)?) {
            val dialog = SubRemindDialog()
            val bundle = Bundle()
            bundle.putInt("__key_count_down_timer", countDownSeconds)
            bundle.putString("__key_price", price)
            dialog.arguments = bundle
            dialog.callback = callback
            dialog.show(fragmentManager, "sub_remind")
        }
    }

    override fun initView(view: View) {
        clRoot = view.findViewById(R.id.cl_root)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvClose = view.findViewById(R.id.tv_close)
        ivBg = view.findViewById(R.id.iv_bg)
        svgaView = view.findViewById(R.id.svga_view)
        tvNum = view.findViewById(R.id.tv_num)

        // Starts before the price text is set, and the countdown begins only when this fade ends.
        startEntranceAnimation()

        arguments?.getString("__key_price")?.let {
            tvNum.text = it
        }
    }

    override fun getLayoutId() = R.layout.dialog_sub_remind

    override fun onViewReady() {
        super.onViewReady()

        val homeActivity = activity as? HomeActivity
        val currentTabIndex = homeActivity?.getCurrentTabIndex()
        @Suppress("LocalVariableName")
        val tab_name_1 = when (currentTabIndex) {
            0 -> "书城"
            1 -> "分类"
            2 -> "福利"
            3 -> "书架"
            4 -> "我的"
            else -> "首页"
        }
        @Suppress("LocalVariableName")
        val tab_name_2 = "包年弹窗展示"
        SensorsEventTracker.track(
            "ChargeEntranceShow", EventParams.create().put(
                "charge_category1", tab_name_1
            ).put("charge_category2", tab_name_2)
        )
        // Taps are ignored while the countdown runs.
        tvClose.setOnClickListener {
            if (countDownFinished) {
                dismissAllowingStateLoss()
                callback?.invoke()
                BuyPopupTracker.trackBuyClick(false)
            }
        }
        // Unlike close, confirm works at any time, tracking the click and opening the VIP center
        // with the same two labels before dismissing.
        tvConfirm.setOnClickListener {
            BuyPopupTracker.trackBuyClick(true)
            StatisticsTracker.trackButtonClickLevels(null, tab_name_1, tab_name_2)
            PayClickTracker(activity).openVipCenterFromDialog("sub_dialog", tab_name_1, tab_name_2)
            dismissAllowingStateLoss()
            callback?.invoke()
        }
    }

    override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun loadCountDownTimer() {
        tvClose.setVisible()
        // Bundle.getInt returns 0 for a missing key, so the default of 3 applies only when the
        // arguments are null.
        val timer = arguments?.getInt("__key_count_down_timer") ?: 3
        // Scales the confirm button from 1 to 1.1 and back once per second, repeating until
        // onDestroyView cancels it.
        countDownAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val scale = it.animatedValue as Float
                tvConfirm.scaleX = scale
                tvConfirm.scaleY = scale
            }
            start()
        }
        CoroutineLauncher.launchJob(scope) {
            // A zero timer unlocks close at once, with no countdown.
            if (timer == 0) {
                countDownFinished = true
                tvClose.text = ""
                tvClose.setBackgroundResource(R.drawable.icon_sub_remind_close)
            } else {
                // For timer 3, the button shows 3 at once, then 2, 1 and 0 after each one-second
                // delay, and at 0 the text gives way to the close icon. A negative timer yields an
                // empty range, so the flag is never set.
                tvClose.text = "$timer"
                // counts down from timer - 1 to 0, one value per second
                val timeFlow = FlowBuilder.onEach(FlowBuilder.asFlow((timer - 1).downTo(0))) {
                    // The delay runs before each value reaches the collector, so every number
                    // appears one second after the previous one.
                    CoroutineDelay.delay(1000)
                }
                timeFlow.collect(object : ValueCollector<Int> {
                    override suspend fun emit(value: Int) {
                        tvClose.text = "$value"
                        if (value == 0) {
                            countDownFinished = true
                            tvClose.text = ""
                            tvClose.setBackgroundResource(R.drawable.icon_sub_remind_close)
                        }
                    }
                })
            }
        }
    }

    private fun startEntranceAnimation() {
        tvConfirm.setVisible()
        ivBg.setVisible()
        entranceAnimatorSet = AnimatorSet()
        // Both animators fade the fragment's view from 0 to 1 over 380 ms and run together.
        val mAlphaAnimator0 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val mAlphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        mAlphaAnimator0.duration = 380
        mAlphaAnimator.duration = 380
        entranceAnimatorSet?.playTogether(mAlphaAnimator0, mAlphaAnimator)
        entranceAnimatorSet?.start()
        entranceAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Starts the close-button countdown and the button pulse once the fade-in is over.
            override fun onAnimationEnd(animation: Animator) {
                loadCountDownTimer()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the release of the back key is handled, and every other key event returns false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                if (countDownFinished) {
                    BuyPopupTracker.trackBuyClick(false)
                    callback?.invoke()
                }
                // Consumes back while the countdown runs, and afterwards returns false so the
                // dialog's own back handling proceeds after the callback.
                countDownFinished.not()
            } else {
                false
            }
        }
    }

    override fun onDestroyView() {
        // Stops the countdown coroutine and both animators before the views go away, so that none
        // of them touches a destroyed view.
        CoroutineScopeFactory.cancelScope(scope)
        countDownAnimator?.cancel()
        entranceAnimatorSet?.cancel()
        super.onDestroyView()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope uses it as its exception
     * handler.
     */
    private class StackTraceHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
