/*
 * Action bar for the end page's related-books section. It inflates its layout in every constructor
 * and binds the left icon, the recommend text, the free-read container and a nested
 * ActionBarTimerView. Callers reach the timer and the icon through the getters.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class MoreRelatedActionBar extends FrameLayout {

	public ImageView iconLeft;

	public TextView recommendText;
	public RelativeLayout freeContainer;
	public ActionBarTimerView freeTimer;

	public MoreRelatedActionBar(@NonNull Context context) {
		super(context);
		initView(context);
	}

	/**
	 * The children are attached to this view, and all four fields are bound here rather than in
	 * onFinishInflate. That way they are set even when the bar is created with new.
	 */
	public final void initView(Context context) {
		LayoutInflater.from(context)
				.inflate(R.layout.reader_end_page_more_related_action_bar, this);
		iconLeft = (ImageView)findViewById(R.id.iv_left);
		recommendText = (TextView)findViewById(R.id.tv_recommend_read);
		freeContainer = (RelativeLayout)findViewById(R.id.rl_recommend_read_free);
		// The layout declares this element as an ActionBarTimerView, so its own constructor runs
		// initView during this inflate call.
		freeTimer = (ActionBarTimerView) findViewById(R.id.action_bar_free_timer);
	}


	/**
	 * Adds nothing to super, since every field is already bound by initView.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	public ActionBarTimerView getFreeTimer() {
		return freeTimer;
	}

	/**
	 * Exposes the icon only as a plain View.
	 */
	public View getIconLeft() {return iconLeft;}

	public MoreRelatedActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MoreRelatedActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

}
