/*
 * Runs a search screen for book-help questions. Text typed in the toolbar field is sent to the
 * presenter for prompt suggestions. A search can start four ways: the keyboard search action, a
 * tap on a history entry, the intent's "tag" extra, or a load-more at the end of the result list.
 * Presenter callbacks return here and pick a panel through showState, which chooses among history,
 * prompts, results, empty/error and loading. keyword and nextPage are the state shared between a
 * search and its paging: every fresh search clears nextPage and the result adapter, and every page
 * response stores the cursor that the next load-more sends.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchMainSearchHistoryViewV2;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.ixlefen.AccountManager;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.BookHelpParams;
import com.ixlefen.BookHelpSearchAdapter;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.Reserved;
import com.ixlefen.BaseBookHelpSearchPresenter;
import com.ixlefen.QuestionPromptAdapter;
import com.ixlefen.BookHelpSearchView;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.SearchHistoryClickEvent;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class ZssqBookHelpSearchActivity extends BaseActivity<BaseBookHelpSearchPresenter> implements BookHelpSearchView, View.OnClickListener, QuestionPromptAdapter.PromptItemListener {

    /**
     * Paging cursor from the last response. An empty string asks for the first page. It is set
     * back to "" before each fresh search and replaced by bean.getNext() on every page.
     */
    public String nextPage = "";
    /**
     * Term of the current search. Load-more sends this value rather than the field text, so paging
     * stays on the same query even if the user has since edited the field.
     */
    public String keyword;
    public SearchEditText searchEdit;
    public PullLoadMoreRecyclerView resultList;
    public ProgressBar loadingBar;
    public LinearLayout searchLayout;
    public PullLoadMoreRecyclerView promptList;
    public BookHelpSearchAdapter questionAdapter;
    public SearchMainSearchHistoryViewV2 historyView;
    public InputMethodManager inputMethodManager;
    public ImageButton cleanButton;
    public BookHelpParams intentData;
    /**
     * Shared by the empty state (3) and the error state (4) in showState.
     */
    public LinearLayout emptyLayout;

    @Override
    public void onRefreshState(boolean refresh) {

    }

    /**
     * The order matters. intentData feeds the result adapter built in initView. initView and
     * initInputMethodManager must both finish before searchFromIntentTag, which uses resultList,
     * showState and hideKeyboard.
     */
    @Override
    public void initEventAndData() {
        initIntentData();
        initView();
        initInputMethodManager();
        loadSearchHistory();
        searchFromIntentTag();
        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-搜索页");
    }

    public final void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        this.intentData = new BookHelpParams(getIntent());
    }

    /**
     * Inflates the custom search bar and attaches three listeners. User input loads prompts or
     * returns to history. Text changes toggle the clean button. The IME search action runs
     * performSearch.
     */
    @Override
    public void initToolbar(ToolbarBuilder builder) {
        View view = LayoutInflater.from(this).inflate(R.layout.search_action_bar, null, false);
        searchLayout = view.findViewById(R.id.search_input_layout);
        searchEdit = view.findViewById(R.id.search_input_edit);
        cleanButton = view.findViewById(R.id.search_input_clean);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        searchEdit.setOnUserInputListener(new SearchEditText.OnUserInputListener() {
            @Override
            public void onUserInput() {
                // The text is trimmed first, so "  abc " asks for prompts for "abc", while "   "
                // counts as empty and switches back to the history panel (state 0).
                String s = getSearchEditText(ZssqBookHelpSearchActivity.this).getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // Both accessors return mPresenter, so this null check guards the loadPrompt
                    // call.
                    if (getPresenterForInput(ZssqBookHelpSearchActivity.this) != null) {
                        getPresenterForSearch(ZssqBookHelpSearchActivity.this).loadPrompt(s);
                    }
                } else {
                    setViewState(ZssqBookHelpSearchActivity.this, 0);
                }
            }
        });
        searchEdit.setAfterUserInputListener(new SearchEditText.UserInputListener() {
            @Override
            public void afterUserInput(String s) {
                boolean hasContent = !TextUtils.isEmpty(s);
                // The clean button shows only when there is text and the field has focus.
                updateCleanButton(hasContent);
                if (!hasContent) {
                    setViewState(ZssqBookHelpSearchActivity.this, 0);
                }
            }
        });
        builder.setCustomView(view);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false, so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    triggerSearch(ZssqBookHelpSearchActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        resultList = findViewById(R.id.search_list);
        loadingBar = findViewById(R.id.pb_loading);
        historyView = findViewById(R.id.select_word_layout);
        promptList = findViewById(R.id.search_prompt_list);
        emptyLayout = findViewById(R.id.search_empty_layout);
        initPromptList();
        initResultList();
        // Starts on the history panel, which also focuses searchEdit, so initToolbar must already
        // have set that field.
        showState(0);
    }

    public final void initPromptList() {
        // The prompt list starts empty. Passing this as the PromptItemListener routes prompt taps
        // to onQuestionClicked.
        QuestionPromptAdapter promptAdapter = new QuestionPromptAdapter(new ArrayList<SuggestAddQuestion.QuestionsBean>(), this);
        promptList.setLinearLayout(promptAdapter);
        // Prompts form one non-paged list, so both pull-to-refresh and the load-more footer are
        // turned off.
        promptList.setRefreshEnable(false);
        promptList.setHasFooter(false);
    }

    public final void loadSearchHistory() {
        if (mPresenter != null) {
            mPresenter.loadSearchHistory();
        }
    }

    public final void initResultList() {
        // intentData goes to the adapter here, which is why initIntentData runs before initView.
        questionAdapter = new BookHelpSearchAdapter(this, new ArrayList<>(), intentData);
        resultList.setRefreshEnable(false);
        resultList.setLinearLayout(questionAdapter);
        resultList.setPullLoadMoreListener(new BookHelpAnswerView() {

            @Override
            public void onLoadMore() {
                // Load-more fires only when results are already shown and a presenter exists. It
                // sends the stored keyword and nextPage with page size 20 and the flag set to
                // true; fresh searches pass false.
                if (!getResultList(ZssqBookHelpSearchActivity.this).isAdapterEmpty() && getPresenterForLoadMore(ZssqBookHelpSearchActivity.this) != null) {
                    getPresenterForPaging(ZssqBookHelpSearchActivity.this).searchQuestions(getKeyword(ZssqBookHelpSearchActivity.this), AccountManager.getToken(), getNextPage(ZssqBookHelpSearchActivity.this), 20, true);
                }
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadData() {

            }

        });
    }

    /**
     * These static accessors let anonymous listeners reach the activity's fields through an
     * explicit instance.
     */
    public static PullLoadMoreRecyclerView getResultList(
            ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.resultList;
    }

    public static BaseBookHelpSearchPresenter getPresenterForLoadMore(
            ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.mPresenter;
    }

    public static BaseBookHelpSearchPresenter getPresenterForPaging(
            ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.mPresenter;
    }

    public static String getKeyword(ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.keyword;
    }

    public static String getNextPage(ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.nextPage;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_book_help_search;
    }

    /**
     * Entry point for history taps. Unlike performSearch, it does not save the term to history. If
     * mPresenter is null, only the field text and keyword change and no request is sent.
     */
    public void searchKeyword(String keyword) {
        hideKeyboard();
        this.keyword = keyword;
        if (searchEdit != null) {
            // setTextByCode is the setter these paths use when filling the field programmatically.
            searchEdit.setTextByCode(keyword);
        }
        if (mPresenter != null) {
            // The cursor and list are reset before the request, so the first page never appends to
            // an older result set.
            nextPage = "";
            resultList.resetAdapter();
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            showState(5);
            mPresenter.searchQuestions(keyword, AccountManager.getToken(), nextPage, 20, false);
        }
    }

    @Override
    public void onPromptResult(SuggestAddQuestion bean) {
        // Prompts replace the list only when the response holds at least one question. An empty
        // response leaves the current panel as it is.
        if (!CollectionUtils.isEmpty(bean.getQuestions())) {
            showState(1);
            promptList.resetAdapter();
            promptList.appendData(bean.getQuestions());
        }
    }

    @Override
    public void onHistoryLoaded(List<String> historyList) {
        historyView.setHistoryItem(historyList);
    }

    /**
     * Shows the first page. For example, a next of "p2" calls finishLoading(true) and
     * setHasMore(true); a next of "" or null passes false to both, which stops load-more.
     */
    @Override
    public void onSearchResult(NewBookHelpQuestionBean bean) {
        showState(2);
        nextPage = bean.getNext();
        resultList.appendData(bean.getQuestions());
        resultList.finishLoading(!TextUtils.isEmpty(nextPage));
        resultList.setHasMore(!TextUtils.isEmpty(nextPage));
    }

    /**
     * Same cursor handling as onSearchResult, but the panel is not switched. The new rows are
     * appended below the rows already shown.
     */
    @Override
    public void onMoreResult(NewBookHelpQuestionBean bean) {
        nextPage = bean.getNext();
        resultList.appendData(bean.getQuestions());
        resultList.finishLoading(!TextUtils.isEmpty(nextPage));
        resultList.setHasMore(!TextUtils.isEmpty(nextPage));
    }

    @Override
    public void onSearchEmpty() {
        showState(3);
    }

    @Override
    public void onSearchError() {
        showState(4);
    }

    public void updateCleanButton(boolean showCleanIcon) {
        // INVISIBLE rather than GONE keeps the button's space in the bar.
        cleanButton.setVisibility(showCleanIcon && searchEdit.isFocused() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A history-clear event only forwards to the presenter. The history view is refreshed only if
     * the presenter calls onHistoryLoaded again.
     */
    @Subscribe
    public void onSearchHistoryClearEvent(Reserved event) {
        if (mPresenter != null) {
            mPresenter.clearSearchHistory();
        }
    }

    @Subscribe
    public void onSearchHistoryItemClickEvent(SearchHistoryClickEvent entity) {
        String value = entity.getValue();
        searchKeyword(value);
    }

    /**
     * Resets to the history panel before opening the detail page, so that panel is what shows on
     * return. The position and path from intentData are forwarded with the question id.
     */
    @Override
    public void onQuestionClicked(SuggestAddQuestion.QuestionsBean question) {
        showState(0);
        Intent intent = new Intent(this, ZssqBookHelpQuestionDetailActivity.class);
        intent.putExtra("questionId", question.getId());
        PostSourceHelper.putPositionAndPath(intent, intentData.getPosition(), intentData.getPath());
        startActivity(intent);
    }

    /**
     * Panel states: 0 history (also requests the keyboard), 1 prompts, 2 results, 3 empty, 4 error
     * (same view as 3), 5 loading. Each handled state leaves exactly one of the five views
     * visible. Any other value changes nothing.
     */
    public final void showState(int state) {
        switch (state) {
        case 0:
            historyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            promptList.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            showSoftInput();
            break;
        case 1:
            historyView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            promptList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            break;
        case 2:
            historyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            promptList.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            break;
        case 3:
        case 4:
            historyView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            promptList.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            break;
        case 5:
            historyView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            promptList.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            break;
        }
    }

    public final void showSoftInput() {
        // Asks for the keyboard to stay visible and for the window to resize around it, then
        // focuses the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchEdit.requestFocus();
    }

    /**
     * Starts a search from the launch intent's "tag" extra and also saves the tag to history. A
     * missing or empty tag does nothing, which leaves the history panel from initView in place.
     * The keyboard is hidden even when there is no presenter.
     */
    public final void searchFromIntentTag() {
        Intent dataIntent = getIntent();
        String tag = dataIntent.getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            this.keyword = tag;
            searchEdit.setTextByCode(tag);
            if (mPresenter != null) {
                nextPage = "";
                resultList.resetAdapter();
                showState(5);
                mPresenter.searchQuestions(tag, AccountManager.getToken(), nextPage, 20, false);
                mPresenter.saveSearchHistory(tag);
            }
            hideKeyboard();
        }
    }

    /**
     * Keyboard search action. Blank or whitespace-only text shows a toast and returns without
     * touching keyword or the lists. Otherwise it resets paging, shows loading, requests the first
     * page of 20, and saves the term to history.
     */
    public final void performSearch() {
        String searchKeyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtil.show("搜索内容不能为空");
            return;
        }

        this.keyword = searchKeyword;
        if (mPresenter != null) {
            nextPage = "";
            resultList.resetAdapter();
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            showState(5);
            mPresenter.searchQuestions(searchKeyword, AccountManager.getToken(), nextPage, 20, false);
            mPresenter.saveSearchHistory(searchKeyword);
        }
    }

    public static BaseBookHelpSearchPresenter getPresenterForSearch(
            ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.mPresenter;
    }

    public static BaseBookHelpSearchPresenter getPresenterForInput(
            ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.mPresenter;
    }

    public static void triggerSearch(ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        ZssqBookHelpSearchActivity.performSearch();
    }

    /**
     * Used by the toolbar listeners to switch panels from inside anonymous classes.
     */
    public static void setViewState(ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity, int state) {
        ZssqBookHelpSearchActivity.showState(state);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The cancel button goes back. The clean button empties the field through setTextByCode.
        switch (v.getId()) {
        case R.id.tv_cancel:
            onBackPressed();
            break;
        case R.id.search_input_clean:
            searchEdit.setTextByCode("");
            break;
        default:
            break;
        }
        // Click tracking runs after the switch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this, searchEdit, inputMethodManager);
    }

    public static SearchEditText getSearchEditText(ZssqBookHelpSearchActivity ZssqBookHelpSearchActivity) {
        return ZssqBookHelpSearchActivity.searchEdit;
    }
}
