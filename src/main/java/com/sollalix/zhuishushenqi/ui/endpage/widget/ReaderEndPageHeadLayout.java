/*
 * Header of the reader's end page. Its setters switch between three book-state containers, between
 * to-be-continued and finished labels, and between mark and discuss entries; they also fill the
 * discussion count and toggle the update-notification control. initView prepares the two
 * notification icons in the constructor. The child views are bound in onFinishInflate, so the
 * setters need XML inflation to have finished first. Clicks on four children all go through
 * onClick to one optional OnChildClickListener.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class ReaderEndPageHeadLayout extends FrameLayout implements View.OnClickListener {

	public LinearLayout normalContainer;

	public RelativeLayout bannedSupportNetContainer;
	public RelativeLayout bannedContainer;

	public TextView toBeContinuedText;
	public TextView bookOverText;

	public LinearLayout markContainer;
	public LinearLayout discussContainer;

	public TextView discussText;
	public TextView updateNotificationText;
	public TextView netFullySearchText;

	/**
	 * Bounds are set once in initView because setCompoundDrawables draws with a drawable's
	 * existing bounds; without them the icons would not appear at their size.
	 */
	public Drawable notificationOnIcon;
	public Drawable notificationOffIcon;

	/**
	 * May be null. onClick checks it before forwarding.
	 */
	public OnChildClickListener childClickListener;

	/**
	 * Receives the tapped child itself, so the implementer tells mark, discuss, notification and
	 * search apart by the view's id.
	 */
	public interface OnChildClickListener {

		void onChildClick(View view);
	}

	public ReaderEndPageHeadLayout(Context context) {
		super(context);
		initView(context);
	}

	public ReaderEndPageHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ReaderEndPageHeadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.reader_end_page_head_layout, this);

		notificationOnIcon = getResources().getDrawable(R.drawable.icon_tongzhi);
		// Sizes the icon to its minimum width and height, placing it at the origin.
		notificationOnIcon.setBounds(0, 0, notificationOnIcon.getMinimumWidth(), notificationOnIcon.getMinimumHeight());
		notificationOffIcon = getResources().getDrawable(R.drawable.icon_tongzhi_gray);
		notificationOffIcon.setBounds(0, 0, notificationOffIcon.getMinimumWidth(),
				notificationOffIcon.getMinimumHeight());
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		normalContainer = (LinearLayout)findViewById(R.id.ll_normal_container);

		bannedSupportNetContainer = (RelativeLayout)findViewById(R.id.rl_book_banned_support_net_container);
		bannedContainer = (RelativeLayout)findViewById(R.id.rl_book_banned_container);

		toBeContinuedText = (TextView)findViewById(R.id.tv_to_be_continued);
		bookOverText = (TextView)findViewById(R.id.tv_book_over);

		markContainer = (LinearLayout)findViewById(R.id.ll_mark);
		discussContainer = (LinearLayout)findViewById(R.id.ll_discuss);

		discussText = (TextView)findViewById(R.id.tv_discuss);
		updateNotificationText = (TextView)findViewById(R.id.tv_update_notification);
		netFullySearchText = (TextView)findViewById(R.id.tv_net_fully_search);

		// This layout is the listener for all four children, so every tap goes through onClick.
		markContainer.setOnClickListener(this);
		discussContainer.setOnClickListener(this);
		updateNotificationText.setOnClickListener(this);
		netFullySearchText.setOnClickListener(this);

	}

	/**
	 * Example: hasBanned = true, bookCanRead = true and readerModeRule = false shows
	 * bannedContainer. If either of the first two flags is false, normalContainer is shown
	 * whatever readerModeRule is.
	 */
	public void setBookBannedState(boolean hasBanned, boolean bookCanRead, boolean readerModeRule) {
		// Only one of the three containers is shown at a time
		if (bookCanRead && hasBanned) {
			if (readerModeRule) {
				normalContainer.setVisibility(View.GONE);
				bannedSupportNetContainer.setVisibility(View.VISIBLE);
				bannedContainer.setVisibility(View.GONE);
			} else {
				normalContainer.setVisibility(View.GONE);
				bannedSupportNetContainer.setVisibility(View.GONE);
				bannedContainer.setVisibility(View.VISIBLE);
			}
		} else {
			normalContainer.setVisibility(View.VISIBLE);
			bannedSupportNetContainer.setVisibility(View.GONE);
			bannedContainer.setVisibility(View.GONE);
		}
	}

	public void setBookState(boolean isToBeContinued) {
		if (isToBeContinued) {
			toBeContinuedText.setVisibility(View.VISIBLE);
			bookOverText.setVisibility(View.GONE);
		} else {
			toBeContinuedText.setVisibility(View.GONE);
			bookOverText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A commented book swaps the mark entry for the discuss entry.
	 */
	public void setBookCommented(boolean isCommented) {
		if (isCommented) {
			markContainer.setVisibility(View.GONE);
			discussContainer.setVisibility(View.VISIBLE);
		} else {
			markContainer.setVisibility(View.VISIBLE);
			discussContainer.setVisibility(View.GONE);
		}
	}

	public void setBookDiscussionCount(int discussionCount) {
		// The count is converted to text and placed into the string resource's argument; for
		// example, 12 becomes "12" inside the formatted discuss label.
		String text = getContext().getString(R.string.reader_end_page_book_discuss, String.valueOf(discussionCount));
		discussText.setText(text);
	}

	/**
	 * When notification is on, the text is disabled so taps on it no longer trigger onClick.
	 * Calling this again with false re-enables it and switches back to the gray icon.
	 */
	public void setUpdateNotificationContent(boolean isNotificaed) {
		if (isNotificaed) {
			updateNotificationText.setText(R.string.reader_end_page_state_notification_update_open);
			updateNotificationText.setCompoundDrawables(null, notificationOnIcon, null, null);
			updateNotificationText.setEnabled(false);
		} else {
			updateNotificationText.setText(R.string.reader_end_page_state_notification_update_close);
			updateNotificationText.setCompoundDrawables(null, notificationOffIcon, null, null);
			updateNotificationText.setEnabled(true);
		}
	}

	public void setUpdateNotificationVisiable(boolean visiable) {
		// GONE also frees the control's space in the layout.
		updateNotificationText.setVisibility(visiable ? VISIBLE : GONE);
	}

	/**
	 * The tap is reported to SensorsData even when no child listener is set.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		if (null != childClickListener) {
			childClickListener.onChildClick(view);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void setOnChildClickListener(OnChildClickListener listener) {
		this.childClickListener = listener;
	}
}
