package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort choices of a community list (review sorts, or the thread or post sorts); the chosen one
 * is posted as a ReaderStyles event with its label.
 */
public class SortPopupDialog extends PopupDialog {

    public SortPopupDialog(Context context, View anchor, boolean reviewSort, String selected, boolean threadSort,
            DialogCallback callback) {
        super(context, anchor, callback);
        String[] labels = reviewSort ? ForumConstants.reviewSortLabels
                : (threadSort ? ForumConstants.threadSortLabels : ForumConstants.postSortLabels);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String label : labels) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setSelected(label.equals(selected));
            item.setOnClickListener(v -> {
                ReaderStyles event = new ReaderStyles();
                event.displayName = label;
                event.description = ReaderStyles.style0;
                EventBus.getStore().post(event);
                dismiss();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
