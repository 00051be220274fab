/*
 * Book picker for the answer page: it lists the user's reading records, minus video entries, and
 * offers a search screen. Tapping a record, or receiving a BookSelectEvent with a non-null id,
 * asks the injected presenter to fetch that book's info by id. The presenter reports back through
 * ReadRecordView. An empty record list swaps the RecyclerView for the add-book entry. hideLoading
 * shows a shared progress dialog, showEmptyState dismisses it and showLoading closes the screen.
 * initToolbar must bind the search header views before initEventAndData attaches their listeners.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.newbookhelp.AddBookSearchActivity;
import com.ixlefen.AddBookPresenter;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookSelectEvent;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.ReadRecordAdapter;
import com.ixlefen.ReadRecordView;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ZssqBookHelpAddBookActivity extends
        BaseActivity<AddBookPresenter>
        implements ReadRecordView, View.OnClickListener, ReadRecordAdapter.OnRecordClickListener {
    public ImageView searchBackButton;
    public View searchInputLayout;
    public TextView addBookEntry;
    public ProgressDialog loadingDialog;
    public RecyclerView bookRecyclerView;

    public ReadRecordAdapter bookListAdapter;

    @Override
    public void showLoading() {
        // Closes the picker without touching loadingDialog.
        finish();
    }

    @Override
    public void onRecordSelected(BookReadRecord bookReadRecord) {
        // Only the record's book id is passed on; with no presenter injected the tap does nothing.
        if (mPresenter != null) {
            mPresenter.fetchBookInfo(
                    bookReadRecord.getBookId());
        }
    }

    @Override
    public void showReadRecords(ArrayList<BookReadRecord> bookReadRecords) {
        // An empty result hides the list and shows the container holding the add-book entry, which
        // leads to search.
        if (CollectionUtils.isEmpty(bookReadRecords)) {
            bookRecyclerView.setVisibility(View.GONE);
            ((ViewGroup) addBookEntry.getParent()).setVisibility(View.VISIBLE);
        } else {
            if (bookListAdapter != null) {
                // Video records cannot be attached to an answer
                Iterator<BookReadRecord> it = bookReadRecords.iterator();
                // Iterator.remove drops entries safely while walking, and it mutates the caller's
                // list. For example, three records with one video leave two for the adapter. If
                // the adapter is null, the list is neither filtered nor shown.
                while (it.hasNext()) {
                    BookReadRecord record = it.next();
                    if (record.contentType.equals("video")) {
                        it.remove();
                    }
                }
                bookListAdapter.setRecords(bookReadRecords);
            }

        }
    }

    @Override
    public void showEmptyState() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        // Creates the dialog lazily and reuses it; showEmptyState is what dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage("正在获取书籍信息");
        loadingDialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_activity_book_help_add_book;
    }

    @Override
    public void initEventAndData() {
        // Relies on initToolbar having already assigned searchBackButton and searchInputLayout,
        // which are dereferenced below. Read records are requested last, once the adapter and
        // click listeners are in place.
        StatusBarUtil.setStatusBarColorAndTextMode(this, getResources()
                .getColor(
                R.color.bg_white_FF), true);
        bookRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        bookListAdapter = new ReadRecordAdapter();
        bookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookRecyclerView.setAdapter(bookListAdapter);
        searchBackButton.setOnClickListener(this);
        searchInputLayout.setOnClickListener(this);
        addBookEntry = (TextView) findViewById(R.id.tv_bookshelf_addBook);
        bookListAdapter.setOnRecordClickListener(this);
        addBookEntry.setOnClickListener(this);
        if (mPresenter != null) {
            mPresenter.loadReadRecords(this);
        }
        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-回答页(书籍选择页)");
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().injectAddBook(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        View view = LayoutInflater.from(this).inflate(R.layout.newbookhelp_serach, null, false);
        searchBackButton = (ImageView) view.findViewById(R.id.ab_back);
        searchInputLayout = view.findViewById(R.id.search_input_edit_layout);
        ((TextView) view.findViewById(R.id.search_cancel)).setText("");
        toolbarBuilder.setCustomView(view);
    }

    @Subscribe
    public void onAddBookSearch(BookSelectEvent bookSelectEvent) {
        String bookId = bookSelectEvent.bookId;
        // A null id is ignored, and so is the event when no presenter was injected.
        if (bookId != null) {
            if (mPresenter == null) {
                return;
            } else {
                mPresenter.fetchBookInfo(bookId);
                return;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ab_back) {
            onBackPressed();
        } else if (id == R.id.search_input_edit_layout || id == R
                .id.tv_bookshelf_addBook) {
            // The search header and the add-book entry both open the same search screen.
            startActivity(AddBookSearchActivity.createIntent
                    (this));
        }
        // Reports every click to the analytics SDK, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
