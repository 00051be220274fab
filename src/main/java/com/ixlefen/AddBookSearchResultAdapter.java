package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.BookSummary;

/** The books found when adding a book to a book list: title and author, one book a row. */
public class AddBookSearchResultAdapter extends BaseAdapter2<BookSummary> {

    public AddBookSearchResultAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int[] getViewIds() {
        return new int[0];
    }

    @Override
    public void update(int position, BookSummary item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView text = row.findViewWithTag(AddBookSearchResultAdapter.class);
        if (text == null && row instanceof LinearLayout) {
            text = new TextView(row.getContext());
            text.setTag(AddBookSearchResultAdapter.class);
            ((LinearLayout) row).addView(text);
        }
        if (text != null) {
            BookSummary book = getItem(position);
            text.setText(book.getTitle() + " · " + book.getAuthor());
        }
        return row;
    }
}
