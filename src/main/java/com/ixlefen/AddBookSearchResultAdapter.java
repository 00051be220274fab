package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.zhuishushenqi.R;

/** The books found when adding a book to a book list: title and author, one book a row, with 添加 while it is not in the list. */
public class AddBookSearchResultAdapter extends SingleLayoutAdapter<BookSummary> {

    public AddBookSearchResultAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int[] getViewIds() {
        return new int[]{R.id.title, R.id.item_add_tv};
    }

    /** 添加 shows while the book is not yet in the list (the page reads it to add the tapped book). */
    @Override
    public void update(int position, BookSummary item) {
        setText(0, item.getTitle() + " · " + item.getAuthor());
        setVisible(1, !BookListCache.getInstance().getBookIds().contains(item.getId()));
    }
}
