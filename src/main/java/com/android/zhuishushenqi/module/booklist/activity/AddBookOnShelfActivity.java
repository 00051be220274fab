/*
 * Lets the user choose books from their reading records to add to a book list. initEventAndData
 * binds the views and asks the presenter to load records. onReadRecordsLoaded switches between the
 * list and the empty view, and showRecords drops video records and seeds the selection from
 * BookListCache. Tapping a row toggles its checkbox and adds or removes the matching entry in
 * selectedBooks. Confirming writes the selection back to BookListCache, posts an EmptyStub event
 * and closes the screen.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booklist.view.BookListAddBookShelfActionView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.ixlefen.AddBookOnShelfAdapter;
import com.ixlefen.AddBookOnShelfPresenter;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookListCache;
import com.ixlefen.EmptyStub;
import com.ixlefen.EventBus;
import com.ixlefen.AddBookOnShelfView;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AddBookOnShelfActivity extends BaseActivity<AddBookOnShelfPresenter> implements AddBookOnShelfView, AdapterView.OnItemClickListener, View.OnClickListener, BookListAddBookShelfActionView.BackClickListener, BookListAddBookShelfActionView.SearchClickListener {

    public ListView listView;
    public Button selectButton;
    public View emptyView;
    public View selectBar;
    public AddBookOnShelfAdapter adapter;
    /**
     * The working selection handed back to BookListCache on confirm. It starts with the cached
     * books and changes on every row tap.
     */
    public List<BookListDetailModel.DataBean.BooksBean> selectedBooks = new ArrayList<>();

    /**
     * Used as a guard before confirming. When nothing is selected it also shows a toast, so
     * callers need no message of their own.
     */
    public final boolean hasSelectedBooks() {
        if (selectedBooks != null && selectedBooks.size() > 0) {
            return true;
        }
        ToastUtil.show(this, "至少选择一本书");
        return false;
    }

    public final void showRecords(List<BookReadRecord> records) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException. The caller's list is changed in place.
        Iterator<BookReadRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            BookReadRecord record = iterator.next();
            if (record.contentType.equals("video")) {
                iterator.remove();
            }
        }
        // Books already in the cache start out selected, and the adapter receives this list so it
        // can check their rows.
        selectedBooks.addAll(BookListCache.getInstance().getBooks());
        adapter = new AddBookOnShelfAdapter(this, records);
        adapter.updateSelection(selectedBooks);
        listView.setAdapter(adapter);
    }

    public void addBook(BookReadRecord record) {
        // Only the fields the book list needs are copied from the read record. The wrapper's
        // created time is set to the moment of selection.
        BookListDetailModel.DataBean.BooksBean.BookBean bookBean = new BookListDetailModel.DataBean.BooksBean.BookBean();
        bookBean.set_id(record.getBookId());
        bookBean.setCover(record.getCover());
        bookBean.setMajorCate(record.getMajorCate());
        bookBean.setAuthor(record.getAuthor());
        bookBean.setTitle(record.getTitle());
        bookBean.setAllowMonthly(record.isAllowMonthly());
        bookBean.setContentType(record.getContentType());

        BookListDetailModel.DataBean.BooksBean bookInfo = new BookListDetailModel.DataBean.BooksBean();
        bookInfo.setCreated(new Date());
        bookInfo.setBook(bookBean);
        selectedBooks.add(bookInfo);
    }

    @Override
    public void onReadRecordsLoaded(List<BookReadRecord> records) {
        if (records == null || records.size() <= 0) {
            setViewState(RECORDS_EMPTY);
        } else {
            setViewState(RECORDS_LOADED);
            showRecords(records);
        }
    }

    /**
     * Removes only the first entry with this book id. The break is needed because continuing the
     * for-each loop after remove would throw ConcurrentModificationException.
     */
    public void removeBook(String bookId) {
        if (selectedBooks != null && selectedBooks.size() > 0) {
            for (BookListDetailModel.DataBean.BooksBean books : selectedBooks) {
                if (books != null && books.getBook() != null && bookId.equals(books.getBook().get_id())) {
                    selectedBooks.remove(books);
                    break;
                }
            }
        }
    }

    /**
     * For example, three selected books give "已选中(3)". An empty selection shows the label without
     * a count.
     */
    public final void updateSelectedCount() {
        if (selectedBooks != null && selectedBooks.size() > 0) {
            selectButton.setText("已选中(" + selectedBooks.size() + ")");
        } else {
            selectButton.setText("已选中");
        }
    }

    /**
     * View states for setViewState. The empty and error states share one layout.
     */
    private static final int RECORDS_EMPTY = 0;
    private static final int RECORDS_LOADED = 1;
    private static final int RECORDS_ERROR = 2;

    /**
     * A state not listed here leaves every visibility unchanged.
     */
    public final void setViewState(int state) {
        switch (state) {
            case RECORDS_EMPTY:
            case RECORDS_ERROR:
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                selectBar.setVisibility(View.GONE);
                break;
            case RECORDS_LOADED:
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                selectBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ugc_shelf;
    }

    @Override
    public void onSearchClick() {
        Intent intent = new Intent(this, SearchBookActivity.class);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public final void init() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        listView = (ListView) findViewById(R.id.ugc_add_shelf_list);
        selectButton = (Button) findViewById(R.id.select_ok);
        emptyView = findViewById(R.id.empty_text);
        selectBar = findViewById(R.id.select_bar);
        listView.setOnItemClickListener(this);
        selectButton.setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {

        init();

        if (mPresenter != null) {
            mPresenter.loadBooks();
        }


    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        BookListAddBookShelfActionView customView = new BookListAddBookShelfActionView(this);
        customView.setOnBackClickListener(this);
        customView.setOnSearchClickListener(this);
        builder.setCustomView(customView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 998 from the search screen closes this screen as well.
        if (requestCode == 1 && resultCode == 998) {
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The cache is only overwritten when the selection is non-empty, so an empty confirm
        // leaves the cache and the screen as they were.
        if (id == R.id.select_ok) {
            if (hasSelectedBooks()) {
                BookListCache.getInstance().setBooks(selectedBooks);
                EventBus.getStore().post(new EmptyStub());
                finish();
            }
        } else if (id == R.id.ab_back) {
            finish();
        } else if (id == R.id.search_input_edit || id == R.id.search_cancel) {
            Intent intent = new Intent(this, SearchBookActivity.class);
            startActivity(intent);
        }
        // Runs after every branch, so each click is tracked whether or not it was handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        try {
            if (adapter != null) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checked);
                BookReadRecord record = adapter.getItem(position);
                // The row's checkbox state decides the toggle: a checked row is unchecked and its
                // book removed, otherwise it is checked and the book appended.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    removeBook(record.getBookId());
                } else {
                    checkBox.setChecked(true);
                    addBook(record);
                }
                // The adapter is given the updated selection so rows redrawn during scrolling keep
                // the right check state.
                adapter.updateSelection(selectedBooks);
                updateSelectedCount();
            }
        } catch (Exception e) {
            // Exceptions are caught here so that the list-view tracking below still runs.
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Any load error shows the same empty view as an empty record list.
        setViewState(RECORDS_ERROR);
    }

    @Override
    public void showErrorMsg(int code, String msg) {

    }
}
