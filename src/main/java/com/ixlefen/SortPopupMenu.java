/*
 * Shows a popup list of local-book sort rules under an anchor view. showSortMenu marks the rule
 * whose type matches the stored KEY_CONDITION_ORDER_TYPE setting, default 1. It then wraps the
 * list in a new PopupWindow and drops it below the anchor. Tapping an item passes its sort type to
 * the listener and closes the popup, and the Menu key also closes it. Each call replaces
 * popupWindow, so dismiss acts on the latest one only.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class SortPopupMenu {
	public SortListener listener;
	public PopupWindow  popupWindow;

	public static SortListener getListener(SortPopupMenu menu) {
		return menu.listener;
	}

	public interface SortListener {
		void onSortSelected(int sortType);
	}

	public void setListener(SortListener listener) {
		this.listener = listener;
	}

	@TargetApi(19)
	public void showSortMenu(final Context context, View anchor, LocalBookRuleFactory.SortRuleItem[] items) {
		View contentView = buildContentView(context, items, ConfigManager.getInstance().getInt("KEY_CONDITION_ORDER_TYPE", 1));
		createPopupWindow(context, contentView);
		if (popupWindow != null) {
			try {
				// showAsDropDown with a gravity exists from API 19. Older devices get the plain
				// drop-down without the 8 dp offset. Any failure while showing is only printed.
				if (Build.VERSION.SDK_INT >= 19) {
					popupWindow.showAsDropDown(anchor, DensityUtil2.dpToPx(8.0F), 0, Gravity.LEFT);
				} else {
					popupWindow.showAsDropDown(anchor);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			try {
				popupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void createPopupWindow(Context context, View contentView) {
		int width = context.getResources().getDimensionPixelSize(R.dimen.local_book_sort_rule_popup_width);
		popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable lets the window close
		// on an outside tap and receive key events.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The content view must be focusable in touch mode for the key listener to receive the
		// Menu key.
		popupWindow.getContentView().setFocusableInTouchMode(true);
		popupWindow.getContentView().setFocusable(true);
		popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first press of Menu closes the popup. Repeats and other keys return
				// false and pass on.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
					dismiss();
					return true;
				}
				return false;
			}
		});

	}

	public final View buildContentView(Context context, LocalBookRuleFactory.SortRuleItem[] items, int sortType) {

		View menuView = LayoutInflater.from(context).inflate(R.layout.layout_localbook_sort_popup, null);
		LinearLayout parentLayout = menuView.findViewById(R.id.ll_sort_rule);
		// One LayoutParams instance is shared by every row: a fixed row height from resources, 6
		// dp side margins and weight 1.
		LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ruleParams.height = context.getResources().getDimensionPixelSize(R.dimen.local_book_sort_rule_item_height);
		ruleParams.leftMargin = ruleParams.rightMargin = DensityUtil2.dpToPx(6.0F);
		ruleParams.weight = 1;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Every item whose type equals sortType gets the check icon and the highlight colour. With
		// no match, none is marked, and an empty array gives an empty list.
		for (final LocalBookRuleFactory.SortRuleItem item : items) {
			View itemView = inflater.inflate(R.layout.layout_sort_item, null);
			TextView tvName = itemView.findViewById(R.id.tv_sort_name);
			ImageView ivSelected = itemView.findViewById(R.id.iv_sort_select);
			TextUtil.setText(tvName, item.getSortName());
			if (item.getSortType() == sortType) {
				TextUtil.setVisibility(ivSelected,View.VISIBLE);
				tvName.setTextColor(Color.parseColor("#fff1453f"));
			} else {
				TextUtil.setVisibility(ivSelected,View.GONE);
				tvName.setTextColor(Color.parseColor("#ff28211a"));
			}
			TextUtil.setOnClickListener(itemView, new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The listener is read at click time, so one set after the menu is built still
					// receives the choice. dismiss runs even when no listener is set.
					if (getListener(SortPopupMenu.this) != null) {
						getListener(SortPopupMenu.this).onSortSelected(item.getSortType());
					}
					dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			parentLayout.addView(itemView,ruleParams);

		}
		return menuView;
	}
}
