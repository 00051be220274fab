package com.ixlefen;

import android.content.Context;
import android.widget.CheckBox;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.zhuishushenqi.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The books on the shelf, each with a box checked when it is already picked for the book list. */
public class AddBookOnShelfAdapter extends SingleLayoutAdapter<BookReadRecord> {
    private final Set<String> selectedIds = new HashSet<>();

    public AddBookOnShelfAdapter(Context context, List<BookReadRecord> records) {
        super(context, R.layout.list_item_ugc_shelf_book);
        setData(records);
    }

    /** Checks the rows of the picked books. */
    public void updateSelection(List<BookListDetailModel.DataBean.BooksBean> selected) {
        selectedIds.clear();
        if (selected != null) {
            for (BookListDetailModel.DataBean.BooksBean book : selected) {
                if (book != null && book.getBook() != null) {
                    selectedIds.add(book.getBook().get_id());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int[] getViewIds() {
        return new int[]{R.id.title, R.id.checked};
    }

    @Override
    public void update(int position, BookReadRecord item) {
        setText(0, item.getTitle());
        findView(1, CheckBox.class).setChecked(selectedIds.contains(item.getBookId()));
    }
}
