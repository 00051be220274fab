/*
 * Shows a countdown as seven digit views: the hundreds, tens and units of the hours, then two
 * digits each for minutes and seconds. startCountdown rebuilds the subscriber through
 * resetSubscriber and then runs a one-per-second RxJava interval on the computation scheduler.
 * Each tick is mapped to a digit array and handed to onNext on the main thread. The fragment set
 * by setBelongFragment goes to RxTransformers.bindLifecycle and also gates the completion step, so
 * it should be set before startCountdown. cancelTimer disposes the current subscriber.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlefen.OnTimerCompleteListener;
import com.ixlefen.RxTransformers;
import com.zhuishushenqi.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

public class BookCityTimerView extends LinearLayout {
    /**
     * The digit views are assigned by id in onFinishInflate and stay null until that runs.
     */
    public TextView hourHundredView;
    public TextView hourTenView;
    public TextView hourUnitView;
    public TextView minuteTenView;
    public TextView minuteUnitView;
    public TextView secondTenView;
    public TextView secondUnitView;
    public Fragment belongFragment;
    /**
     * This is the subscriber that receives the current countdown's digits; each startCountdown
     * replaces it.
     */
    public DisposableSubscriber<int[]> subscriber;
    /**
     * The map step writes this on the computation thread on every tick, so it holds the last
     * remaining-seconds value that was computed.
     */
    public int remainingSeconds;
    public OnTimerCompleteListener onTimerCompleteListener;

    public BookCityTimerView(Context context) {
        super(context);
        initView(context);
    }

    public BookCityTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCityTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setBelongFragment(Fragment belongFragment) {
        this.belongFragment = belongFragment;
    }

    /**
     * Disposing stops any further onNext and onComplete calls. The view keeps its last digits and
     * stays visible, and the completion listener is not called.
     */
    public void cancelTimer() {
        if (subscriber != null) {
            subscriber.dispose();
        }
    }


    public void initView(Context context) {
        inflate(context, R.layout.book_city_recommend_timer_layout, this);

    }

    /**
     * The previous subscriber is disposed first so that an older stream cannot keep writing into
     * the same digit views after a restart.
     */
    public void resetSubscriber() {
        if (subscriber != null) {
            subscriber.dispose();
        }
        subscriber = new DisposableSubscriber<int[]>() {

            @Override
            public void onNext(int[] counts) {
                // The hundreds-of-hours digit is hidden when it is zero, so any count under 100
                // hours shows only two hour digits. Checking the current visibility first skips
                // redundant setVisibility calls on every tick.
                if (counts[0] == 0) {
                    if (hourHundredView.getVisibility() != View.GONE) {
                        hourHundredView.setVisibility(GONE);
                    }
                } else {
                    if (hourHundredView.getVisibility() != View.VISIBLE) {
                        hourHundredView.setVisibility(VISIBLE);
                    }
                }
                hourHundredView.setText(String.valueOf(counts[0]));
                hourTenView.setText(String.valueOf(counts[1]));
                hourUnitView.setText(String.valueOf(counts[2]));
                minuteTenView.setText(String.valueOf(counts[3]));
                minuteUnitView.setText(String.valueOf(counts[4]));
                secondTenView.setText(String.valueOf(counts[5]));
                secondUnitView.setText(String.valueOf(counts[6]));
            }

            @Override
            public void onError(Throwable t) {

            }

            // onComplete arrives right after the tick that shows zero. It acts only while the
            // fragment's activity exists and is neither destroyed nor finishing; otherwise the
            // view stays visible and the listener is not called.
            @Override
            public void onComplete() {
                if (belongFragment != null) {
                    if (belongFragment.getActivity() != null && !belongFragment.getActivity().isDestroyed() && !belongFragment.getActivity().isFinishing()) {
                        setVisibility(GONE);
                        if (onTimerCompleteListener != null) {
                            onTimerCompleteListener.onTimerComplete();
                        }
                    }
                }
            }
        };

    }

    /**
     * interval starts with no delay, and take(1 + seconds) lets ticks 0 through seconds pass. For
     * seconds = 3 it shows 3, 2, 1 and 0 at 0 s, 1 s, 2 s and 3 s, then completes.
     */
    public void startCountdown(final long seconds) {
        resetSubscriber();
        setVisibility(VISIBLE);
        // 每秒发射一次剩余时间，拆分成时、分、秒的各位数字
        Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxTransformers.bindLifecycle(belongFragment))
                .take(1L + seconds)
                .map(new Function<Long, int[]>() {

                    @Override
                    public int[] apply(Long tick) throws Exception {
                        // Because take stops at tick == seconds, remaining never drops below zero.
                        int remaining = (int) (seconds - tick);
                        remainingSeconds = remaining;
                        // Worked example: remaining = 3725 gives hours 1 and rest 125, so minute
                        // is 2 and second is 5. The result is {0, 0, 1, 0, 2, 0, 5}.
                        int hours = remaining / 3600;
                        int rest = remaining % 3600;
                        int minute = rest / 60;
                        int second = rest % 60;
                        // The array order must match the view order that onNext writes into.
                        return new int[]{hours / 100, hours % 100 / 10, hours % 10, minute / 10, minute % 10, second / 10, second % 10};
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        hourHundredView = findViewById(R.id.tv_hour_hundred);
        hourTenView = findViewById(R.id.tv_hour_ten);
        hourUnitView = findViewById(R.id.tv_hour_unit);
        minuteTenView = findViewById(R.id.tv_minute_ten);
        minuteUnitView = findViewById(R.id.tv_minute_unit);
        secondTenView = findViewById(R.id.tv_second_ten);
        secondUnitView = findViewById(R.id.tv_second_unit);
    }

    public void setOnTimerCompleteListener(OnTimerCompleteListener onTimerCompleteListener) {
        this.onTimerCompleteListener = onTimerCompleteListener;
    }
}
