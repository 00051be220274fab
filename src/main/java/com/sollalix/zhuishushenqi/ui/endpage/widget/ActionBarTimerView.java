/*
 * Compound timer view that inflates a timer layout into itself and keeps references to its hour,
 * minute and second text views. Every constructor calls initView, so the references are set
 * whether the view is built in code or inflated from XML. When inflated from XML, onFinishInflate
 * looks them up again.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class ActionBarTimerView extends LinearLayout {

	public TextView hourText;
	public TextView minuteText;
	public TextView secondText;

	/**
	 * Stored by setOnTimerCompleteListener. Nothing in this class reads it.
	 */
	public OnTimerCompleteListener timerCompleteListener;

	/**
	 * Declares no methods, so an implementation carries no callback.
	 */
	public interface OnTimerCompleteListener {
	}

	public ActionBarTimerView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Inflating with this as the parent attaches the layout's children directly, so the
	 * findViewById calls below find them straight away. Each result is cast to TextView, so an id
	 * bound to another view type throws ClassCastException here.
	 */
	public final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.reader_end_page_more_releated_timer_layout, this);
		hourText = (TextView)findViewById(R.id.tv_hour);
		minuteText = (TextView)findViewById(R.id.tv_minute);
		secondText = (TextView)findViewById(R.id.tv_second);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// These lookups run only when this view is inflated from XML; they repeat the ones made
		// in initView, which also covers a timer built with new in code.
		hourText = (TextView)findViewById(R.id.tv_hour);
		minuteText = (TextView)findViewById(R.id.tv_minute);
		secondText = (TextView)findViewById(R.id.tv_second);
	}

	public void setOnTimerCompleteListener(OnTimerCompleteListener timerCompleteListener) {
		this.timerCompleteListener = timerCompleteListener;
	}

	public ActionBarTimerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ActionBarTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

}
