/*
 * Runs a book search screen whose chosen result is added to a book list. The toolbar action view
 * built in initToolbar reports typing, search and back to this activity. Typing asks the presenter
 * for suggestions, and searching asks it for results. The presenter answers through
 * showSuggestComplete, showSearchResult and showErrorMsg, which switch between the result list,
 * the suggestion list and an empty layout. Tapping a suggestion runs a search for it. Tapping an
 * addable result stores the book in the shared BookListCache, posts an event, sets a result code
 * and finishes.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.booklist.view.BookListSearchBookActionView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;
import com.ixlefen.BookListCache;
import com.ixlefen.BookSearchPresenter;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.EmptyStub;
import com.ixlefen.EventBus;
import com.ixlefen.SearchPromptAdapter;
import com.ixlefen.AddBookSearchResultAdapter;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.SearchBookView;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.List;

public class SearchBookActivity extends BaseActivity<BookSearchPresenter> implements SearchBookView, BookListSearchBookActionView.SearchListener
        , BookListSearchBookActionView.BackListener, BookListSearchBookActionView.UserInputListener {
    public ListView resultList;
    public SearchFixListView promptList;
    public SearchPromptAdapter promptAdapter;
    public AddBookSearchResultAdapter resultAdapter;
    public LinearLayout otherEmptyLayout;
    /**
     * Created in initToolbar rather than found in the layout; the suggestion click handler and
     * onUserInput both read it, so they rely on the toolbar having been set up first.
     */
    public BookListSearchBookActionView actionView;

    @Override
    public void onSearch(String query) {
        // Empty queries are dropped here; the action view passes trimmed text, so a query of only
        // spaces arrives as an empty string and never reaches the presenter.
        if (this.mPresenter != null && !TextUtils.isEmpty(query)) {
            this.mPresenter.loadSearchResult(query);
        }

    }

    @Override
    public void showSearchResult(SearchResultRoot resultRoot) {
        // A null or not-ok reply and an ok reply with no books both end in state 0, the empty
        // layout; only a non-empty book list fills the result adapter.
        if (resultRoot != null && resultRoot.isOk()) {
            List<BookSummary> books = resultRoot.getBooks();
            if (books != null && books.size() > 0) {
                this.setViewState(1);
                this.resultAdapter.setData(books);
            } else {
                this.setViewState(0);
            }
        } else {
            this.setViewState(0);
        }

    }

    @Override
    public void showSuggestComplete(SuggestCompleteRoot suggestCompleteRoot) {
        if (suggestCompleteRoot != null && suggestCompleteRoot.isOk() && suggestCompleteRoot.getKeywords() != null && suggestCompleteRoot.getKeywords().size() > 0) {
            // setViewState(1) hides the prompt list while showing results, so the prompt list has
            // to be made visible after that call, not before it.
            this.setViewState(1);
            this.promptList.setVisibility(0);
            this.promptAdapter.setData(suggestCompleteRoot.getKeywords());
        } else {
            // Failed or empty suggestions hide only the prompt list, leaving whichever of the
            // results or the empty layout was already showing.
            this.promptList.setVisibility(8);
        }

    }

    // 0 and 2 show the empty layout, 1 shows the result list; other values change nothing
    public final void setViewState(int state) {
        // Both handled branches also hide the prompt list, so any handled state change closes open
        // suggestions.
        switch(state) {
            case 0:
            case 2:
                this.resultList.setVisibility(8);
                this.promptList.setVisibility(8);
                this.otherEmptyLayout.setVisibility(0);
                break;
            case 1:
                this.resultList.setVisibility(0);
                this.promptList.setVisibility(8);
                this.otherEmptyLayout.setVisibility(8);
        }

    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public int getLayout() {
        return R.layout.acticity_booklist_search_book;
    }

    @Override
    public void initEventAndData() {
        this.resultList = (ListView)this.findViewById(R.id.result_list);
        this.promptList = (SearchFixListView)this.findViewById(R.id.search_prompt_list);
        this.otherEmptyLayout = (LinearLayout)this.findViewById(R.id.search_other_empty_layout);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white));
        this.promptAdapter = new SearchPromptAdapter(this, R.layout.list_item_search_prompt);
        this.resultAdapter = new AddBookSearchResultAdapter(this, R.layout.ugcbook_add_search_result);
        this.promptList.setAdapter(this.promptAdapter);
        this.resultList.setAdapter(this.resultAdapter);
        // Picking a suggestion hides the list, writes the keyword into the toolbar input and
        // searches through the presenter directly, bypassing onSearch and its empty-query check.
        this.promptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    if (SearchBookActivity.this.promptAdapter != null) {
                        SuggestCompleteRoot.KeywordsBean promptBean = SearchBookActivity.this.promptAdapter.getItem(position);
                        if (promptBean != null) {
                            SearchBookActivity.this.promptList.setVisibility(8);
                            actionView.setTextByCode(promptBean.getText());
                            if(mPresenter!=null){
                                mPresenter.loadSearchResult(promptBean.getText());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions in the handler are printed and swallowed, so the tracking call
                    // below still runs for every tap.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, position);
            }
        });
        this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                try {
                    if (SearchBookActivity.this.resultAdapter != null) {
                        View addBookBtn = view.findViewById(R.id.item_add_tv);
                        // Visibility of the row's add button decides the branch: if it is visible
                        // the book is added; otherwise a toast says the book is already added and
                        // the screen stays open.
                        if (addBookBtn.getVisibility() == View.VISIBLE) {
                            BookSummary bookSummary = SearchBookActivity.this.resultAdapter.getItem(position);
                            // The chosen book goes into the shared BookListCache singleton and an
                            // empty event is posted on the bus; result code 998 is set before
                            // finishing so the caller receives it.
                            BookListCache.getInstance().addBook(bookSummary);
                            EventBus.getStore().post(new EmptyStub());
                            SearchBookActivity.this.setResult(998);
                            SearchBookActivity.this.finish();
                        } else {
                            ToastUtil.showToast(SearchBookActivity.this, "此书已经添加");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, view, position);
            }
        });
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initInject() {
        // Injects this activity's dependencies through the app component; mPresenter is used
        // elsewhere only behind null checks.
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder bar) {
        // The activity registers itself for all three listener types, so back, search and typing
        // events from the view arrive in onBack, onSearch and onUserInput.
        actionView = new BookListSearchBookActionView(this);
        actionView.setOnBackClickListener(this);
        actionView.setOnSearchClickListener(this);
        actionView.setOnUserInputListener(this);
        bar.setCustomView(actionView);
    }

    @Override
    public void onUserInput() {
        // Runs on every text change, reading the trimmed input twice; empty input requests no
        // suggestions.
        if (mPresenter != null && !TextUtils.isEmpty(actionView.getInputText())) {
            mPresenter.loadSuggest(actionView.getInputText());
        }
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        // Code 1 hides only the suggestions, code 2 switches to the empty layout, and any other
        // code leaves the views unchanged.
        switch (code) {
            case 1:
                promptList.setVisibility(View.GONE);
                break;
            case 2:
                setViewState(2);
                break;
        }
    }
}
