/*
 * An overlay menu for automatic page turning that attaches itself over a parent and lets the user
 * speed up, slow down or leave auto mode. Construction inflates the menu, shows the stored speed
 * and applies it through the hosting ReaderNewActivity's readerConfig. Each speed button changes
 * the config, makes the ChapterPage turner pick up the new speed and refreshes the label. Tapping
 * the overlay outside the buttons, or the exit button, detaches the menu on a later main-thread
 * pass. setTurner must be called before a speed button is pressed.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.ixlefen.ChapterPage;
import com.ixlefen.ReaderSwitches;
import com.zhuishushenqi.R;

public class AutoReaderView extends RelativeLayout implements View.OnClickListener {

	public TextView speedUpView;

	public TextView shiftDownView;

	public TextView exitView;
	
	public TextView currSpeedView;

	public ChapterPage turner;
	
	public ReaderNewActivity readerActivity;
	
	public AutoReaderView(Context context) {
		super(context, null);
		initView(context);
	}
	public AutoReaderView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initView(context);
	}
	public AutoReaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * Builds the overlay with the parent's context and adds it filling the parent in both
	 * directions. Because of the cast in initView, that context must be a ReaderNewActivity.
	 */
	public static AutoReaderView attachTo(ViewGroup parent) {
		AutoReaderView autoReaderView = new AutoReaderView(parent.getContext());
		parent.addView(autoReaderView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return autoReaderView;
	}

	public AutoReaderView setTurner(ChapterPage turner) {
		this.turner = turner;
		return this;
	}
	

	
	public void initView(Context context) {
		// Any other context type throws ClassCastException here, so this view can only be created
		// inside the reader activity.
		readerActivity = (ReaderNewActivity)context;
		LayoutInflater.from(getContext()).inflate(R.layout.auto_reader_menu_layout, this);
		speedUpView = (TextView) findViewById(R.id.speedup);
		shiftDownView = (TextView) findViewById(R.id.shiftdown);
		currSpeedView = (TextView)findViewById(R.id.currspeed);
		exitView = (TextView) findViewById(R.id.exitauto);
		currSpeedView.setText("翻页速度 "+ReaderSwitches.getAutoScrollSpeed());
		speedUpView.setOnClickListener(this);
		shiftDownView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		
		// The three buttons consume their own clicks, so this listener fires only for taps
		// elsewhere on the overlay. It reapplies the speed when a turner is set, then closes the
		// menu.
		setOnClickListener(new OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (turner != null) {
					turner.applySpeed();
				}
				
				removeFromParent();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		// Pushes the stored auto-scroll speed into the reader config as soon as the menu opens.
		readerActivity.readerConfig.applyAutoScrollSpeed();

	}
	public void removeFromParent() {
		// The removal is posted to the calling thread's looper, so it happens after the current
		// click callback returns. The null-parent check makes a repeated call harmless once the
		// view is already gone.
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (getParent() != null) {
					((ViewGroup)getParent()).removeView(AutoReaderView.this);
				}
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Both speed cases keep the same order: change the stored speed in the config, have the
		// turner apply it, then reread the value for the label. The exit case restores the page
		// style before closing the menu.
		switch (v.getId()) {
		case R.id.speedup:
			readerActivity.readerConfig.increaseAutoScrollSpeed();
			turner.applySpeed();
			currSpeedView.setText("翻页速度:"+ReaderSwitches.getAutoScrollSpeed());
			break;
		case R.id.shiftdown:
			readerActivity.readerConfig.decreaseAutoScrollSpeed();
			turner.applySpeed();
			currSpeedView.setText("翻页速度:"+ReaderSwitches.getAutoScrollSpeed());
			break;
		case R.id.exitauto:
			readerActivity.readerConfig.refreshPageStyle();
			removeFromParent();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
