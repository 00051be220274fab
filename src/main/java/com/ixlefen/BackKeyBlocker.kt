package com.ixlefen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager

/**
 * 物理返回禁用器
 * 在指定时间内禁用Android物理返回按钮
 */
class BackKeyBlocker {
    var timer: CountdownTimer? = null
    var dialog: Dialog? = null
    
    /**
     * 1x1透明Dialog
     * 用于拦截物理返回事件
     */
    class FullScreenDialog(
        private val activity: Activity,
        context: Context
    ) : Dialog(context) {
        
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            
            // 无标题、不遮挡触摸的透明窗口
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                // FLAG_NOT_TOUCH_MODAL passes touches outside this tiny window to the activity
                // behind, so only keys are intercepted.
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                setDimAmount(0f)
                setLayout(1, 1)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.START or Gravity.BOTTOM)
            }
            
            // Not cancelable, so back and outside touches cannot close it; only dismiss() or the
            // timer ends it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        
        override fun onBackPressed() {
            // 不执行任何操作，禁用返回键
        }
    }
    
    /**
     * 返回键监听器
     */
    class BackKeyListener(private val onBackPressed: Runnable?) : DialogInterface.OnKeyListener {
        /**
         * Called for every key event, so onReturn can run for both the down and the up of one back
         * press.
         */
        override fun onKey(
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            // 捕获返回键事件
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                onBackPressed?.run()
                return true // 消费事件，不让它继续传递
            }
            // Every other key is also consumed and never reaches the dialog's default handling.
            return true
        }
    }
    
    /**
     * Dialog消失监听器
     */
    class DismissListener(private val onDismiss: Runnable?) : DialogInterface.OnDismissListener {
        /**
         * Runs on every dismissal, whether from the timer or from an explicit dismiss().
         */
        override fun onDismiss(dialog: DialogInterface?) {
            Logger2.log("结束禁用物理返回")
            onDismiss?.run()
        }
    }
    
    /**
     * 显示透明Dialog禁用返回键
     * @param activity 当前Activity
     * @param duration 禁用时长
     * @param onReturn 返回键按下回调
     * @param onDismiss Dialog消失回调
     */
    fun show(
        activity: Activity,
        duration: Long,
        onReturn: Runnable? = null,
        onDismiss: Runnable? = null
    ) {
        Logger2.log("开始禁用物理返回")
        try {
            val fullScreenDialog = createDialog(activity)
            // The key and dismiss listeners are attached after show(); the dialog is stored before
            // the timer starts so the timer's dismiss() can reach it.
            fullScreenDialog.show()
            fullScreenDialog.setOnKeyListener(BackKeyListener(onReturn))
            fullScreenDialog.setOnDismissListener(DismissListener(onDismiss))
            dialog = fullScreenDialog
            startTimer(duration)
        } catch (t: Throwable) {
            // If anything throws, onDismiss still runs so the caller is not left waiting.
            onDismiss?.run()
        }
    }
    
    /**
     * 关闭Dialog
     */
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }
        // Cleared even when dismiss() throws, so isShowing() reports false afterwards.
        dialog = null
        cancelTimer()
    }
    
    /**
     * 检查Dialog是否正在显示
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }
    
    /**
     * 启动倒计时定时器
     */
    fun startTimer(duration: Long) {
        val countdownTimer = CountdownTimer()
        timer = countdownTimer
        // When the duration elapses the dialog closes and this timer is cancelled and cleared.
        countdownTimer.start(duration, Runnable { dismiss() })
    }
    
    /**
     * 取消定时器
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
    
    /**
     * 创建FullScreenDialog的工厂方法
     */
    fun createDialog(activity: Activity): Dialog {
        return FullScreenDialog(activity, activity)
    }
}
