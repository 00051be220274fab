/*
 * Shows a two-column grid of books related to the book id passed in the launching intent.
 * initIntentData reads the id, initEventAndData binds the views and asks the presenter for related
 * books, and the presenter reports back through setViewState, showBooks, showToast and
 * onItemUpdated. Item buttons either open a book for reading or ask the presenter for its full
 * info. Both paths record a result for the calling screen through setUpdateResult.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ActionBarTimerView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.MoreRelatedActionBar;
import com.ixlefen.EndPageBookAdapter;
import com.ixlefen.ExposureReporter;
import com.ixlefen.MoreRelatedView;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookActionHelper;
import com.ixlefen.ReaderEndPage;
import com.zhuishushenqi.R;

import java.util.List;

public class MoreRelatedBookActivity extends BaseActivity<ReaderEndPage> implements MoreRelatedView,
        EndPageBookAdapter.OnBookButtonListener, View.OnClickListener, ActionBarTimerView.OnTimerCompleteListener {

    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public ProgressBar loadingProgress;

    public MoreRelatedActionBar actionBar;
    public RecyclerView recyclerView;
    public EndPageBookAdapter adapter;

    /**
     * Read from the "extra_book_id" intent extra. It stays null when the intent is absent or lacks
     * that extra, and every presenter load receives it unchanged.
     */
    public String bookId;

    @Override
    public int getLayout() {
        return R.layout.activity_reader_end_page_more_related;
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        // Loading starts only after initView, because the presenter's callbacks touch the adapter
        // and state views created there.
        mPresenter.loadRelatedBooks(bookId);
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().injectMoreRelated(this);
    }

    @Override
    public void initIntentData() {
        if (getIntent() == null) {
            return;
        }
        bookId = getIntent().getStringExtra("extra_book_id");
    }

    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_more_recommend_book);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        adapter = new EndPageBookAdapter(this, R.layout.reader_end_page_more_related_recycler_item);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The activity receives both book actions and button clicks from the adapter; see
        // onBookAction and onBookButtonClick.
        adapter.setActionListener(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbar) {
        actionBar = new MoreRelatedActionBar(this);
        toolbar.setCustomView(actionBar);
        actionBar.getIconLeft().setOnClickListener(this);
    }

    public final void initView() {
        emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
        errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        errorRefreshButton = (Button) findViewById(R.id.btn_error_refresh);

        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        errorRefreshButton.setOnClickListener(this);

        initRecyclerView();
        // actionBar is created in initToolbar, so that callback must already have run when
        // initView is reached, or this line throws a NullPointerException.
        actionBar.getFreeTimer().setOnTimerCompleteListener(this);
    }

    @Override
    public void showBooks(List<BookSummary> books) {
        adapter.setBooks(books);
        adapter.notifyDataSetChanged();
    }

    // 0: empty, 1: content, 2: error, 3: loading
    @Override
    public void setViewState(int viewState) {
        // Each handled value shows exactly one of the four views and hides the other three; any
        // other value leaves visibility as it was.
        switch (viewState) {
            case 1:
                recyclerView.setVisibility(View.VISIBLE);

                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                break;
            case 0:
                recyclerView.setVisibility(View.GONE);

                emptyContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                break;
            case 3:
                recyclerView.setVisibility(View.GONE);

                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                recyclerView.setVisibility(View.GONE);

                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.btn_error_refresh) {
            // Showing the spinner first hides the error view at once; the same related-books
            // request made at start is then repeated.
            setViewState(3);
            mPresenter.loadRelatedBooks(bookId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exposures are keyed by this activity's hash code, so only those recorded by this
        // instance are cleared.
        ExposureReporter.getInstance().clearExposures(hashCode());
    }

    @Override
    public void onBookAction(BookInfo book, int action) {
        BookActionHelper.addToShelf(this, book, action);
        adapter.notifyItemChanged(action);
    }

    @Override
    public void onBookButtonClick(View view, int position, int type, BookSummary book) {
        // Type 3 opens the book for reading and refreshes its cell. Type 2 asks the presenter for
        // the book's full info, whose answer arrives later through the view callbacks. Any other
        // type does nothing. Both handled types first mark the result as changed.
        switch (type) {
            case 3:
                setUpdateResult(true);
                BookActionHelper.readBook(this, position, book.getId(), book.getTitle());
                adapter.notifyItemChanged(position);
                break;
            case 2:
                setUpdateResult(true);
                mPresenter.loadBookInfo(book.getId(), position);
                break;
        }
    }

    @Override
    public void onItemUpdated(int position) {
        // Guards against a callback that arrives before initRecyclerView has created the adapter.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public final void setUpdateResult(boolean update) {
        Intent intent = new Intent();
        intent.putExtra("extra_more_book_update", update);
        // Uses result code 2 with the "extra_more_book_update" flag. A later call replaces the
        // earlier result, and the caller receives it only when this activity finishes.
        setResult(2, intent);
    }
}
