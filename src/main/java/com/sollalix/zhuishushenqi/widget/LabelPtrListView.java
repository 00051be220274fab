/*
 * Adds a non-selectable label header to the inherited list view. Its text shows a formatted count
 * and stays hidden until setCountText receives a non-zero count.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zhuishushenqi.R;

public class LabelPtrListView extends HeaderPtrListView {
	public TextView countText;


	public LabelPtrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListView list = getListView();
		View labelView = LayoutInflater.from(context).inflate(R.layout.my_ugc_header_label, list, false);
		countText = labelView.findViewById(R.id.content);
		countText.setVisibility(View.GONE);
		list.addHeaderView(labelView, null, false);
		invalidate();
	}

	public void setCountText(String text, int count) {
		// text is a format string taking the count: "%d items" with 3 shows "3 items". A count of
		// 0 still formats the text but hides the label.
		countText.setText(String.format(text, count));
		if (count == 0) {
			countText.setVisibility(View.GONE);
		} else {
			countText.setVisibility(View.VISIBLE);
		}
	}
	

}
