package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The book-type choices of the book comment page's second picker; the chosen one is posted as a
 * ReaderStyles event with its label.
 */
public class AllSortPopupDialog extends PopupDialog {

    public AllSortPopupDialog(Context context, View anchor, String selected, DialogCallback callback) {
        super(context, anchor, callback);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String label : ForumConstants.bookCategories) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setSelected(label.equals(selected));
            item.setOnClickListener(v -> {
                ReaderStyles event = new ReaderStyles();
                event.displayName = label;
                event.description = ReaderStyles.style1;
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
