/*
 * Shows a horizontal list of books related to a given book id, together with a more button and a
 * countdown timer. newInstance stores the id in the arguments and onCreate reads it back;
 * initViewAndData then wires the views and asks the presenter to load related books, which come
 * back through updateBooks. Item button clicks go to the presenter or to BookActionHelper. The
 * more button opens MoreRelatedBookActivity with request code 1, and its result can trigger a full
 * list refresh.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.widget.TimerView;
import com.zhuishushenqi.R;

import java.util.List;

public class ReaderEndRecommendFragment extends BasePresenterFragment<ReaderEndPagePresenter> implements BookshelfView, EndPageBookAdapter.OnBookButtonListener, View.OnClickListener, TimerView.OnTimerCompleteListener {

    /**
     * This key holds the book id in the arguments and is also reused as the extra key when opening
     * the more-books screen.
     */
    private static final String EXTRA_BOOK_ID = "extra_book_id";
    /**
     * 更多
     */
    public TextView moreButton;
    /**
     * 限免倒计时
     */
    public TimerView freeTimer;
    public RecyclerView recommendRecycler;
    public EndPageBookAdapter adapter;
    public String bookId;

    public static ReaderEndRecommendFragment newInstance(String bookId) {
        ReaderEndRecommendFragment fragment = new ReaderEndRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BOOK_ID, bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBookButtonClick(View view, int position, int viewId, BookSummary info) {
        // viewId 2 adds the book to the shelf through the presenter, 3 opens the book and
        // refreshes that row, and any other id is ignored.
        switch (viewId) {
            case 2:
                mPresenter.addToBookshelf(info.getId(), position);
                break;
            case 3:
                BookActionHelper.openBookAction(getActivity(), position, info.getId(), info.getTitle());
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reader_end_page_recommend;
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getFragmentComponent().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        initViews(view);
        // bookId is set in onCreate and stays null if the fragment was created without arguments.
        mPresenter.loadRelatedBooks(bookId);
    }

    @Override
    public void updateBooks(List<BookSummary> books) {
        adapter.setBooks(books);
        // All data is replaced, so the whole list is redrawn rather than single rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the more-books launch in onClick; a true extra redraws the list,
        // while a missing extra counts as false.
        if (1 == requestCode) {
            if (data != null) {
                boolean needUpdate = data.getBooleanExtra("extra_more_book_update", false);
                if (needUpdate) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recommend_more) {
            Intent intent = new Intent(getActivity(), MoreRelatedBookActivity.class);
            intent.putExtra(EXTRA_BOOK_ID, bookId);
            startActivityForResult(intent, 1);
        }
        // Click tracking runs for every click, including views other than the more button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString(EXTRA_BOOK_ID);
        }
    }

    @Override
    public void refreshItem(int position) {
        // Does nothing until initAdapter has created the adapter.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void openBookDetail(BookInfo info, int position) {
        // The helper receives position minus one, while the adapter row refreshed is the unchanged
        // position.
        BookActionHelper.openBookDetail(getActivity(), info, position - 1);
        adapter.notifyItemChanged(position);
    }

    public final void initAdapter() {
        adapter = new EndPageBookAdapter(getActivity(), R.layout.reader_end_page_recommend_recycler_item);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recommendRecycler.setLayoutManager(manager);
        recommendRecycler.setAdapter(adapter);
        // The recycler must still have a DefaultItemAnimator or this cast fails; turning off
        // change animations lets notifyItemChanged update rows without a cross-fade.
        DefaultItemAnimator animator = ((DefaultItemAnimator) recommendRecycler.getItemAnimator());
        animator.setSupportsChangeAnimations(false);
        adapter.setActionListener(this);
    }

    public final void initViews(View view) {
        moreButton = (TextView) view.findViewById(R.id.tv_recommend_more);
        freeTimer = (TimerView) view.findViewById(R.id.free_timer);
        recommendRecycler = (RecyclerView) view.findViewById(R.id.rv_recommend_book);
        moreButton.setOnClickListener(this);
        // initAdapter uses recommendRecycler, so it runs only after the view lookups above.
        initAdapter();
        // The fragment itself receives the timer's completion callback.
        freeTimer.setOnTimerCompleteListener(this);
    }
}
