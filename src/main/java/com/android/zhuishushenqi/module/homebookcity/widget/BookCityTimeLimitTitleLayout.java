/*
 * A vertical title bar for a time-limited offer section: a title, an optional more button and a
 * countdown timer inside a container. bindTimer either starts the timer tied to a fragment or
 * stops and detaches it completely. bindTitle sets the text and the more button, and
 * setMarginBottom changes the spacing under the container.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixlefen.BookCityNativeFragment;
import com.ixlefen.OnTimerCompleteListener;
import com.zhuishushenqi.R;

/**
 * 限时优惠标题
 */
public class BookCityTimeLimitTitleLayout extends LinearLayout {
    public TextView moreButton;
    public TextView titleView;
    public BookCityTimerView timerView;
    public RelativeLayout container;

    public BookCityTimeLimitTitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public BookCityTimeLimitTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context){
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.book_city_time_limit_title_layout, this);
        moreButton = findViewById(R.id.more);
        titleView = findViewById(R.id.title);
        timerView = findViewById(R.id.book_view_timer);
        container = findViewById(R.id.rl_container);
    }

    /**
     * A positive time starts the countdown. Zero or a negative time hides the timer, cancels it,
     * and clears its fragment and listener, so a reused bar keeps nothing from an earlier bind. On
     * the positive path, a null listener leaves any earlier listener in place.
     */
    public void bindTimer(long time, BookCityNativeFragment mainFragment, OnTimerCompleteListener listener){
        if (time > 0){
            timerView.setBelongFragment(mainFragment);
            timerView.setVisibility(VISIBLE);
            timerView.startCountdown(time);
            if (listener != null){
                timerView.setOnTimerCompleteListener(listener);
            }
        }else{
            timerView.setBelongFragment(null);
            timerView.setVisibility(GONE);
            timerView.cancelTimer();
            timerView.setOnTimerCompleteListener(null);
        }
    }

    public void bindTitle(String title, boolean showMore, OnClickListener onMoreClickListener){
        titleView.setText(title);
        moreButton.setVisibility(showMore ? VISIBLE: GONE);
        // A null click listener leaves whatever listener the more button already had.
        if (onMoreClickListener != null)
            moreButton.setOnClickListener(onMoreClickListener);
    }

    public void setMarginBottom(int marginBottom){
        // The cast needs the container's layout params to be LinearLayout.LayoutParams. Setting
        // them back applies the new bottom margin.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.bottomMargin = marginBottom;
        container.setLayoutParams(params);
    }
}
