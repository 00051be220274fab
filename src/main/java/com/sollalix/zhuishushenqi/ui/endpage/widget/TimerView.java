/*
 * Countdown-style view that inflates the recommend timer layout and keeps references to six text
 * views, two each for hours, minutes and seconds. Every constructor calls initView, so the
 * references exist whether the view is built in code or from XML. onFinishInflate looks them up
 * again after XML inflation. The listener is only stored.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class TimerView extends LinearLayout {

	public TextView hourTenText;
	public TextView hourUnitText;
	public TextView minuteTenText;
	public TextView minuteUnitText;
	public TextView secondTenText;
	public TextView secondUnitText;

	/**
	 * Set by setOnTimerCompleteListener. Nothing in this class reads it.
	 */
	public OnTimerCompleteListener timerCompleteListener;

	/**
	 * Declares no methods.
	 */
	public interface OnTimerCompleteListener {
	}

	public TimerView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Not final, and it is called from the constructors. A subclass override would therefore run
	 * before that subclass's own fields are initialized.
	 */
	public void initView(Context context) {
		// Inflates into this view as the parent, so the lookups below find the children straight
		// away.
		LayoutInflater.from(context).inflate(R.layout.reader_end_page_recommend_timer_layout, this);
		hourTenText = (TextView)findViewById(R.id.tv_hour_ten);
		hourUnitText = (TextView)findViewById(R.id.tv_hour_unit);
		minuteTenText = (TextView)findViewById(R.id.tv_minute_ten);
		minuteUnitText = (TextView)findViewById(R.id.tv_minute_unit);
		secondTenText = (TextView)findViewById(R.id.tv_second_ten);
		secondUnitText = (TextView)findViewById(R.id.tv_second_unit);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Run only when this view is inflated from XML; they repeat the ones made in initView,
		// which also covers a timer built with new in code.
		hourTenText = (TextView)findViewById(R.id.tv_hour_ten);
		hourUnitText = (TextView)findViewById(R.id.tv_hour_unit);
		minuteTenText = (TextView)findViewById(R.id.tv_minute_ten);
		minuteUnitText = (TextView)findViewById(R.id.tv_minute_unit);
		secondTenText = (TextView)findViewById(R.id.tv_second_ten);
		secondUnitText = (TextView)findViewById(R.id.tv_second_unit);
	}

	/**
	 * Replaces any previous listener. Passing null clears it.
	 */
	public void setOnTimerCompleteListener(OnTimerCompleteListener timerCompleteListener) {
		this.timerCompleteListener = timerCompleteListener;
	}

	public TimerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

}
