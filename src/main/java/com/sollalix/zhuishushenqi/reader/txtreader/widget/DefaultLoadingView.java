/*
 * A placeholder for chapter content that switches between a progress spinner, an empty state and
 * an error state. Taps on the retry text are reported to a ReloadListener. create builds an
 * instance with a listener and adds it to a parent. The other constructors leave the listener
 * null, and then retry taps only reach analytics. Each show method sets all three child views, so
 * at most one state is visible at a time.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class DefaultLoadingView extends FrameLayout implements View.OnClickListener{

	public Context context;

	public ProgressBar loadingView;

	public LinearLayout emptyView;

	public LinearLayout errorView;

	public TextView resetView;

	public TextView discussView;

	public ImageView emptyImage;

	public ReloadListener listener;
	
	public interface ReloadListener{
		void onClickReaload();
	}
	
	/**
	 * The listener is stored before initView runs, but initView does not use it.
	 */
	public DefaultLoadingView(Context context, ReloadListener listener) {
		super(context);
		this.listener = listener;
		initView(context);
	}
	public DefaultLoadingView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public DefaultLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DefaultLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Added with the parent's default layout parameters, since no params are passed to addView.
	 */
	public static DefaultLoadingView create(ViewGroup parent, ReloadListener reloadlistener) {
		DefaultLoadingView defaultLoadingView = new DefaultLoadingView(parent.getContext(), reloadlistener);
		parent.addView(defaultLoadingView);
		return defaultLoadingView;	
	}
	
	public void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.chapter_view_loading_layout, this);
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.empty_view);
		errorView = findViewById(R.id.error_view);
		resetView = findViewById(R.id.reset_load);
		resetView.setOnClickListener(this);
		discussView = findViewById(R.id.tx_discuss);
		emptyImage = findViewById(R.id.empty_img);
	}

	/**
	 * color must be a color resource id, not a packed ARGB value. Both setters resolve it through
	 * getResources().getColor, which throws for an id that does not exist.
	 */
	public void setAttrColor(int color){
		setDiscussTextColor(color);
		setResetTextColor(color);
	}
	
	/**
	 * Returns this so that the text color setters can be chained.
	 */
	public DefaultLoadingView setDiscussTextColor(int color){
		discussView.setTextColor(context.getResources().getColor(color));
		return this;
	}

	public DefaultLoadingView setResetTextColor(int color){
		resetView.setTextColor(context.getResources().getColor(color));
		return this;
	}
	public void showEmpty() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * showLoading(false) hides all three states, leaving nothing of this view's content visible.
	 */
	public void showLoading(boolean show) {
		if (show) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		}

	}

	public void showError() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the retry text is registered with this listener, so it is the only id handled.
		switch (v.getId()) {
		case R.id.reset_load:
			if (listener != null) {
				listener.onClickReaload();
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
