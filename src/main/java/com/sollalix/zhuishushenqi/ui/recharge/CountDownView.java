/*
 * Shows a per-second countdown of the remaining recharge seconds as this view's text, driven by an
 * Android CountDownTimer sized from the config's duration, and notifies a TickListener at
 * intervals and at the end. setConfig must be called before startCountDown. The running timer is
 * held in countDownTimer, and cancelTimer clears it so a later start can build a new one. The
 * countdown cancels itself when the view is not shown on a tick, or when it is detached from the
 * window.
 */
package com.sollalix.zhuishushenqi.ui.recharge;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixlefen.EventBus;
import com.ixlefen.RetryPolicy;

public class CountDownView extends AppCompatTextView {

    public CountDownTimer countDownTimer;
    public RetryPolicy config;
    /**
     * Remaining milliseconds at the last listener notification; 0 means no notification yet in
     * this run, and it is reset on each start.
     */
    public long lastTickMillis;
    public TickListener tickListener;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Does nothing when no timer exists; nulling the field is what lets startCountDown create a
     * fresh timer afterwards.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    public void setConfig(RetryPolicy config) {
        this.config = config;
    }

    public void init(Context context) {
        EventBus.getStore().attach(context);
    }

    /**
     * A call while a timer already exists is ignored, so repeated calls never stack timers.
     */
    public void startCountDown() {
        try {
            if (countDownTimer == null) {
                lastTickMillis = 0;
                countDownTimer = new CountDownTimer(config.getDurationSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isShown()) {
                            setText("正在充值 " + millisUntilFinished / 1000 + "s");
                            // Notify on the first tick and whenever the configured interval has elapsed
                            if (lastTickMillis == 0 || (lastTickMillis - millisUntilFinished) / 1000 >= config.getIntervalSeconds()) {
                                // Example: with a 10 s duration and interval 3, the first tick
                                // (about 10000 ms left) notifies; the next fires near 7000 ms,
                                // once the truncated whole-second gap reaches 3.
                                if (tickListener != null) {
                                    tickListener.onInterval();
                                }
                                lastTickMillis = millisUntilFinished;
                            }
                        } else {
                            cancelTimer();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the timer before the callback lets the listener start a new
                        // countdown from within onCountDownFinish.
                        if (isShown()) {
                            cancelTimer();
                            if (tickListener != null) {
                                tickListener.onCountDownFinish();
                            }
                        }
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view leaves the window, so no text updates or callbacks reach a
        // detached view.
        cancelTimer();
    }


    public void setOnTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public interface TickListener {
        void onCountDownFinish();

        void onInterval();
    }
}
