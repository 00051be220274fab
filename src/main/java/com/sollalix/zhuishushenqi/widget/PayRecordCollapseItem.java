/*
 * Shows a list of record strings as stacked text rows inside an item_container child. The rows are
 * rebuilt each time bindItems is called with a row position.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhuishushenqi.R;

public class PayRecordCollapseItem extends LinearLayout {
	public int position;
	public LinearLayout itemContainer;

	public PayRecordCollapseItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Depends on itemContainer, which bindItems looks up, so this works only after a first
	 * bindItems call.
	 */
	public void addSubItem(LayoutInflater inflater, String recordItem) {
		TextView item = (TextView) inflater.inflate(R.layout.pay_record_sub_item, itemContainer, false);
		item.setText(recordItem);
		itemContainer.addView(item);
	}

	public void bindItems(String[] data, int position) {
		this.position = position;
		this.itemContainer = findViewById(R.id.item_container);
		// Clearing first lets the same view be rebound without keeping old rows. data must be
		// non-null, and an empty array leaves the container empty.
		this.itemContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (String item: data) {
			addSubItem(inflater, item);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

}
