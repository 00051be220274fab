/*
 * Lets the user search book-help questions, with typed-ahead suggestions, a saved history of
 * recent keywords and a paged result list. Typing starts SuggestFilter, which fetches question
 * titles off the main thread and fills the prompt list. Submitting a keyword goes through
 * doSearchKeyword, which saves history and starts SearchTask; the keyword can come from the search
 * button, the keyboard action, a history row or the "tag" extra. SearchTask replaces the shared
 * questions list and sets nextCursor, and LoadMoreTask, started by loadMoreListener when the last
 * row shows, appends later pages using that cursor. Because keyword, lastKeyword, nextCursor and
 * questions are shared by all of these, onCreate must build the views before it attaches listeners
 * and history.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;
import com.ixlefen.ApiManager;
import com.ixlefen.AccountManager;
import com.ixlefen.AppConfig3;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookHelpQuestionItem;
import com.ixlefen.DeviceCompat;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StorageUtils;
import com.ixlefen.ToastUtil;
import com.ixlefen.TextUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewBookHelpSearchActivity extends BaseActivity
{
  /**
   * Name of the file under AppConfig3.bookHelpSearchHistoryDir that holds the serialized history
   * list; saveHistory and clearSearchHistory rewrite it, and initHistory reads it.
   */
  private static final String BOOK_HELP_SEARCH_HISTORY = "book_help_search_history.txt";
  public ImageButton cleanButton;
  public InputMethodManager inputMethodManager;
  /**
   * Trimmed, percent-stripped keyword of the current search; both tasks send it, and SearchTask
   * hands it to the question adapter.
   */
  public String keyword;
  /**
   * Input text at the last suggestion fetch or history search; any edit resets it to null, which
   * is how isKeywordChanged tells a stale suggestion reply from a current one.
   */
  public String lastKeyword;
  public ImageView clearHistoryButton;
  public LoadMoreTask loadMoreTask;
  public View loadingFooter;
  public ProgressBar loadingProgress;
  public LinearLayout noResultLayout;
  public LinearLayout emptyLayout;
  public SearchFixListView promptListView;
  /**
   * Cursor returned with the last page; LoadMoreTask sends it to fetch the next page, and an empty
   * value stops further paging.
   */
  public String nextCursor;
  public TextView searchButton;
  public ImageView backButton;
  public SearchEditText searchInput;
  public LinearLayout searchInputLayout;
  public ListView historyListView;
  public ListView innerListView;
  public List<String> searchHistory;
  public LinearLayout selectWordLayout;
  /**
   * Set when the first search starts; after that, clearing the input no longer brings back
   * selectWordLayout.
   */
  public boolean searched;
  public TextView searchTipText;
  /**
   * First request parameter for both tasks; nothing here changes it.
   */
  public String searchType = "search";
  /**
   * Account token sent with each search request; stays null when no user is logged in.
   */
  public String token;
  public HistoryAdapter historyAdapter;
  public BookHelpQuestionItem questionAdapter;
  public PullToRefreshListView resultListView;
  public SuggestAdapter suggestAdapter;
  /**
   * Result rows shared by both tasks: SearchTask clears and refills the list, LoadMoreTask appends
   * to it, and the same list is handed to questionAdapter each time.
   */
  public List<NewBookHelpQuestionBean.QuestionsBean> questions = new ArrayList();
  public PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener()
  {
    @Override
    public void onLastItemVisible()
    {
      // Starts a page only when no load is running, so repeated last-item callbacks during a
      // request do not queue duplicate pages for the same cursor.
      if ((NewBookHelpSearchActivity.this.loadMoreTask == null) || (NewBookHelpSearchActivity.this.loadMoreTask.getStatus() == AsyncTask.Status.FINISHED))
      {
        // Shows the footer spinner (0 is View.VISIBLE); LoadMoreTask hides it again when the page
        // arrives.
        NewBookHelpSearchActivity.this.loadingFooter.setVisibility(0);
        NewBookHelpSearchActivity.this.loadMoreTask = new LoadMoreTask();
        // Parameters follow the order doInBackground reads them: type, keyword, token, cursor.
        NewBookHelpSearchActivity.this.loadMoreTask.start(new String[] { NewBookHelpSearchActivity.this.searchType, NewBookHelpSearchActivity.this.keyword, NewBookHelpSearchActivity.this.token, NewBookHelpSearchActivity.this.nextCursor });
      }
    }
  };
  public String postSourcePositionId;
  public String postSourceDirectPath;

  /**
   * Keeps the history most recent first, without duplicates and with at most six entries, then
   * persists it. Example: with [a,b,c,d,e,f], saving "g" drops "f" and gives [g,a,b,c,d,e]; saving
   * "c" instead moves it to the front as [c,a,b,d,e,f].
   */
  public final void saveHistory(String keyword)
  {
    // Removing an existing copy first moves a repeated keyword to the front instead of listing it
    // twice; it also means the size check below trims only when the keyword is new.
    if (this.searchHistory.contains(keyword))
      this.searchHistory.remove(keyword);
    if (this.searchHistory.size() >= 6)
      this.searchHistory.remove(this.searchHistory.size() - 1);
    this.searchHistory.add(0, keyword);
    this.historyAdapter.notifyDataSetChanged();
    StorageUtils.writeSerializedObject(this.searchHistory, AppConfig3.bookHelpSearchHistoryDir, BOOK_HELP_SEARCH_HISTORY);
    // The clear button is enabled whenever at least one entry exists.
    setHistoryClickable(true);
  }

  /**
   * Empties both the in-memory list and the stored file, and disables the clear button until the
   * next saveHistory.
   */
  public final void clearSearchHistory()
  {
    this.searchHistory.clear();
    this.historyAdapter.notifyDataSetChanged();
    StorageUtils.writeSerializedObject(this.searchHistory, AppConfig3.bookHelpSearchHistoryDir, BOOK_HELP_SEARCH_HISTORY);
    setHistoryClickable(false);
  }

  /**
   * Fetches the system input method service once and reuses it afterwards.
   */
  public final InputMethodManager getInputMethodManager()
  {
    if (this.inputMethodManager == null)
      this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    return this.inputMethodManager;
  }

  /**
   * Clearing focus first also hides the clear button through the focus listener. Soft input mode 2
   * (SOFT_INPUT_STATE_HIDDEN) asks for the keyboard to stay hidden when the window next gains
   * focus.
   */
  public final void hideSoftKeyboard()
  {
    this.searchInput.clearFocus();
    getInputMethodManager().hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
    getWindow().setSoftInputMode(2);
  }

  public final void initActionBar()
  {
    // The custom action bar holds the search input and the clear, search and back controls; later
    // setup steps read these fields, so this runs first in onCreate.
    View localView = LayoutInflater.from(this).inflate(R.layout.search_action_bar, null, false);
    this.searchInputLayout = ((LinearLayout)localView.findViewById(R.id.search_input_layout));
    this.searchInput = ((SearchEditText)localView.findViewById(R.id.search_input_edit));
    this.cleanButton = ((ImageButton)localView.findViewById(R.id.search_input_clean));
    this.searchButton = ((TextView)localView.findViewById(R.id.search));
    this.backButton = ((ImageView)localView.findViewById(R.id.iv_search_back));
    setCustomActionBar(localView);
    // Focuses the input and asks for the keyboard as soon as the screen opens.
    focusSearchInput();
  }

  public final void initHistory()
  {
    // Restores the list written by saveHistory; a null result starts an empty list instead.
    this.searchHistory = ((List)StorageUtils.readSerializedObject(AppConfig3.bookHelpSearchHistoryDir, BOOK_HELP_SEARCH_HISTORY));
    if (this.searchHistory == null)
      this.searchHistory = new ArrayList();
    // An empty history leaves the clear button disabled.
    if (this.searchHistory.size() == 0)
      setHistoryClickable(false);
    this.historyAdapter = new HistoryAdapter();
    this.historyListView.setAdapter(this.historyAdapter);
    // The same adapter handles row clicks, which run a history search through doSearchKeyword.
    this.historyListView.setOnItemClickListener(this.historyAdapter);
    this.clearHistoryButton.setOnClickListener(new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        NewBookHelpSearchActivity.this.clearSearchHistory();
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
  }

  /**
   * On recreation, puts back a keyword saved under "saved_keyword". When a bundle exists but lacks
   * that key, keyword is set to null. This runs before initListener, so no text or input listener
   * reacts to the restored text.
   */
  public final void restoreKeyword(Bundle bundle)
  {
    if (bundle != null && (this.keyword = bundle.getString("saved_keyword")) != null)
      this.searchInput.setTextByCode(this.keyword);
  }

  /**
   * Reports a suggestion reply as stale only when the input no longer matches the keyword it was
   * fetched for and that keyword is not the recorded lastKeyword either. Example: a reply was
   * fetched for "ab", then the user typed "abc", so the watcher reset lastKeyword to null. The
   * result is true and the reply is dropped. If the input were still "ab", the result would be
   * false.
   */
  public final boolean isKeywordChanged(String keyword)
  {
    return (!this.searchInput.getText().toString().equals(keyword)) && (!keyword.equals(this.lastKeyword));
  }

  /**
   * Runs a full search for a keyword from the input, a history row or the "tag" extra. The text is
   * written back into the input, read again, trimmed and stripped of "%", so " 50% " becomes "50".
   * That cleaned value is what gets saved and sent, and history is saved even when offline.
   */
  public final void doSearchKeyword(String keyword, boolean fromHisotry)
  {
    this.selectWordLayout.setVisibility(8);
    this.searchInput.setTextByCode(keyword);
    this.promptListView.setVisibility(8);
    this.keyword = this.searchInput.getText().toString().trim().replace("%", "");
    // Set before the task starts, so that setClearButtonVisible(false) in SearchTask.onPreExecute
    // leaves selectWordLayout hidden.
    this.searched = true;
    saveHistory(this.keyword);
    if (NetworkUtils4.isNetworkConnected(this))
    {
      showStateView(0);
      // History searches use KeywordSearchTask, which also records lastKeyword before the request;
      // both tasks send a null cursor, so the first page is fetched.
      if (fromHisotry)
        new KeywordSearchTask().start(new String[] { this.searchType, this.keyword, this.token, null });
      else
        new SearchTask().start(new String[] { this.searchType, this.keyword, this.token, null });
    }
    else
    {
      // Without a network nothing is requested; apart from the word and prompt layouts hidden
      // above, the views stay as they were.
      ToastUtil.showResToast(this, R.string.network_unconnected);
    }
  }

  public final void setHistoryClickable(boolean clickable)
  {
    this.clearHistoryButton.setClickable(clickable);
    this.clearHistoryButton.setEnabled(clickable);
    this.clearHistoryButton.setFocusable(clickable);
  }

  /**
   * Switches the result area between four states. State 0 shows the loading spinner, 1 the result
   * list, 2 hides everything after a failed or malformed reply, and 3 shows the empty layout with
   * its no-result part. The values are Android visibility constants: 0 is VISIBLE and 8 is GONE.
   * Any other state leaves the views unchanged.
   */
  public final void showStateView(int state)
  {
    switch (state)
    {
    case 0:
      this.loadingProgress.setVisibility(0);
      this.emptyLayout.setVisibility(8);
      this.resultListView.setVisibility(8);
      this.loadingFooter.setVisibility(8);
      break;
    case 1:
      this.loadingProgress.setVisibility(8);
      this.emptyLayout.setVisibility(8);
      this.resultListView.setVisibility(0);
      this.loadingFooter.setVisibility(8);
      break;
    case 2:
      this.loadingProgress.setVisibility(8);
      this.emptyLayout.setVisibility(8);
      this.resultListView.setVisibility(8);
      this.loadingFooter.setVisibility(8);
      break;
    case 3:
      this.loadingProgress.setVisibility(8);
      this.emptyLayout.setVisibility(0);
      this.noResultLayout.setVisibility(0);
      this.resultListView.setVisibility(8);
      this.loadingFooter.setVisibility(8);
    }
  }

  /**
   * Called by the text and focus listeners and by SearchTask. The clear button shows (0) only when
   * there is text and the input has focus; otherwise it is INVISIBLE (4), so its space is kept.
   * With text, selectWordLayout hides. Without text, the prompt list hides, and selectWordLayout
   * returns only before the first search.
   */
  public final void setClearButtonVisible(boolean visible)
  {
    this.cleanButton.setEnabled(visible);
    this.cleanButton.setVisibility((visible && this.searchInput.isFocused()) ? 0 : 4);
    if (this.selectWordLayout != null)
      if (visible)
      {
        this.selectWordLayout.setVisibility(8);
      }
      else
      {
        if (!this.searched)
          this.selectWordLayout.setVisibility(0);
        this.promptListView.setVisibility(8);
      }
  }

  /**
   * Mode 21 combines SOFT_INPUT_STATE_ALWAYS_VISIBLE (5) and SOFT_INPUT_ADJUST_RESIZE (16), so the
   * keyboard opens and the window resizes around it.
   */
  public final void focusSearchInput()
  {
    getWindow().setSoftInputMode(21);
    this.searchInput.requestFocus();
  }

  public final void initListener()
  {
    // Touching the word layout hides the keyboard; returning false leaves the touch unconsumed, so
    // the view's normal touch handling still runs.
    this.selectWordLayout.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
      {
        NewBookHelpSearchActivity.this.hideSoftKeyboard();
        return false;
      }
    });
    this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
      {
        // A blank input shows a toast instead of searching. The action is consumed either way, so
        // the keyboard's default action does not run.
        if (NewBookHelpSearchActivity.this.searchInput.getText().toString().trim().equals(""))
          ToastUtil.showToast(NewBookHelpSearchActivity.this, "请输入要搜索的关键字");
        else
          NewBookHelpSearchActivity.this.doSearchKeyword(NewBookHelpSearchActivity.this.searchInput.getText().toString().trim(), false);
        return true;
      }
    });
    this.searchInput.addTextChangedListener(new TextWatcher()
    {
      public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
      {
        // Any edit clears the keyword of the last suggestion fetch, so a reply arriving afterwards
        // counts as stale in isKeywordChanged.
        NewBookHelpSearchActivity.this.lastKeyword = null;
      }

      public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
      {
      }

      public void afterTextChanged(Editable paramEditable)
      {
        // Whether the text is blank drives the clear button and the word and prompt layouts.
        NewBookHelpSearchActivity.this.setClearButtonVisible(!NumberFormatUtil.isBlank(paramEditable.toString()));
      }
    });
    this.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      public void onFocusChange(View paramView, boolean paramBoolean)
      {
        // Focus changes matter because the clear button shows only while the input is focused.
        NewBookHelpSearchActivity.this.setClearButtonVisible(!NumberFormatUtil.isBlank(NewBookHelpSearchActivity.this.searchInput.getText().toString()));
      }
    });
    // Clearing is done by finishing this activity and starting a new one with no extras, so the
    // new screen opens empty except for the stored history.
    TextUtil.setClickListener(this.cleanButton, new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View v)
      {
        try
        {
          NewBookHelpSearchActivity.this.finish();
          Intent intent = new Intent(NewBookHelpSearchActivity.this, NewBookHelpSearchActivity.class);
          NewBookHelpSearchActivity.this.startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    TextUtil.setClickListener(this.backButton, new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View view)
      {
        NewBookHelpSearchActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    TextUtil.setClickListener(this.searchButton, new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        // Same blank check and search path as the keyboard action.
        if (NewBookHelpSearchActivity.this.searchInput.getText().toString().trim().equals(""))
          ToastUtil.showToast(NewBookHelpSearchActivity.this, "请输入要搜索的关键字");
        else
          NewBookHelpSearchActivity.this.doSearchKeyword(NewBookHelpSearchActivity.this.searchInput.getText().toString().trim(), false);
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    // Each user input starts a filter pass whose constraint is the current time in milliseconds,
    // so every pass gets a distinct value. The keyword itself is read from the input inside
    // performFiltering. Filter drops pending requests that have not started yet when a newer one
    // arrives.
    this.searchInput.setOnUserInputListener(new SearchEditText.OnUserInputListener()
    {
      @Override
      public void onUserInput()
      {
        String tag = String.valueOf(Calendar.getInstance().getTimeInMillis());
        NewBookHelpSearchActivity.this.suggestAdapter.getFilter().filter(tag);
      }
    });
  }

  /**
   * Binds the result, history, prompt and state views; it must run before initListener and
   * initHistory, which use them.
   */
  public final void initView()
  {
    this.resultListView = ((PullToRefreshListView)findViewById(R.id.search_list));
    // Pull-to-refresh is off; the wrapper is used only for its last-item callback, which drives
    // paging.
    this.resultListView.setPullToRefreshEnabled(false);
    this.innerListView = this.resultListView.getRefreshableView();
    this.loadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
    if (DeviceCompat.shouldHideFooterDividers())
      this.innerListView.setFooterDividersEnabled(false);
    // The loading footer is added before the adapter is set, as older ListView versions require,
    // and it starts hidden until a page load begins.
    this.innerListView.addFooterView(this.loadingFooter);
    this.loadingFooter.setVisibility(8);
    this.questionAdapter = new BookHelpQuestionItem(LayoutInflater.from(this), 3, this);
    this.questionAdapter.setReferrerPage(this.postSourcePositionId);
    this.questionAdapter.setTrackingSource(this.postSourceDirectPath);
    this.innerListView.setAdapter(this.questionAdapter);
    this.loadingProgress = ((ProgressBar)findViewById(R.id.pb_loading));
    this.searchTipText = ((TextView)findViewById(R.id.su));
    this.clearHistoryButton = ((ImageView)findViewById(R.id.clear_history));
    this.historyListView = ((ListView)findViewById(R.id.search_history_list));
    this.promptListView = ((SearchFixListView)findViewById(R.id.search_prompt_list));
    this.suggestAdapter = new SuggestAdapter();
    this.promptListView.setAdapter(this.suggestAdapter);
    this.promptListView.setOnItemClickListener(this.suggestAdapter);
    this.selectWordLayout = ((LinearLayout)findViewById(R.id.select_word_layout));
    this.emptyLayout = ((LinearLayout)findViewById(R.id.search_empty_layout));
    this.noResultLayout = ((LinearLayout)findViewById(R.id.ll_all_no_result));
  }

  /**
   * Reads the post-source extras first because initView passes them to the question adapter. Order
   * matters: initActionBar creates searchInput, initView creates the other views, and
   * restoreKeyword and initListener use both. initHistory must come before the "tag" search,
   * because doSearchKeyword calls saveHistory.
   */
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_newbookhelp_search);
    postSourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
    postSourceDirectPath = getIntent().getStringExtra("extra_post_source_direct_path");
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    // Users who are not logged in search with a null token.
    if (AccountManager.isLoggedIn())
      this.token = AccountManager.getAccount().getToken();
    initActionBar();
    initView();
    restoreKeyword(bundle);
    initListener();
    initHistory();
    String tag = getIntent().getStringExtra("tag");
    // A non-empty "tag" extra starts a search at once, and the keyboard is hidden because results
    // appear without any typing.
    if (!TextUtils.isEmpty(tag))
    {
      this.searchInput.setTextByCode(tag);
      doSearchKeyword(tag, false);
      hideSoftKeyboard();
    }
  }

  /**
   * SearchTask calls this with whether the first page had rows; here it does nothing.
   */
  public final void onLoadStateChanged(boolean success)
  {
  }

  /**
   * Reads searchHistory directly, so each change to that list must be followed by
   * notifyDataSetChanged, as saveHistory and clearSearchHistory do.
   */
  public class HistoryAdapter extends BaseAdapter
          implements AdapterView.OnItemClickListener
  {
    public HistoryAdapter()
    {
    }

    public int getCount()
    {
      return searchHistory.size();
    }

    public Object getItem(int position)
    {
      return searchHistory.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A fresh row is inflated on every call; the bounds check leaves the row text empty for
      // positions outside the current list.
      View itemView = getLayoutInflater().inflate(R.layout.list_item_search_history, parent, false);
      HistoryViewHolder holder = new HistoryViewHolder(itemView);
      if ((position >= 0) && (position < searchHistory.size()))
        holder.textView.setText((CharSequence)searchHistory.get(position));
      return itemView;
    }

    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      // The position is checked against the current list before its keyword is searched with
      // fromHisotry true.
      if ((paramInt >= 0) && (paramInt < searchHistory.size()))
        doSearchKeyword(searchHistory.get(paramInt), true);
      SensorsDataAutoTrackHelper.trackListView(paramAdapterView, paramView, paramInt);
    }

    public class HistoryViewHolder
    {
      public TextView textView;

      public HistoryViewHolder(View localView)
      {
        textView = ((TextView)localView.findViewById(R.id.search_history_item));
      }
    }
  }

  /**
   * Sends the same request and handles results the same way as SearchTask, but first records the
   * input text in lastKeyword, so isKeywordChanged counts a suggestion reply for that text as
   * current.
   */
  public class KeywordSearchTask extends NewBookHelpSearchActivity.SearchTask
  {
    public KeywordSearchTask()
    {
      super();
    }

    public void onPreExecute()
    {
      super.onPreExecute();
      NewBookHelpSearchActivity.this.lastKeyword = NewBookHelpSearchActivity.this.searchInput.getText().toString();
    }
  }

  /**
   * Fetches the page after nextCursor and appends it to questions.
   */
  public class LoadMoreTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean>
  {
    public LoadMoreTask()
    {
    }

    public NewBookHelpQuestionBean doInBackground(String[] paramArrayOfString)
    {
      try
      {
        // Requests 10 questions per page; any exception is logged and becomes a null result, which
        // onPostExecute reports as a failure.
        return ApiManager.getInstance().getApiService().searchBookAidQuestions(paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2], paramArrayOfString[3], 10);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    public void onPostExecute(NewBookHelpQuestionBean newRet)
    {
      super.onPostExecute(newRet);
      loadingFooter.setVisibility(8);
      if ((newRet != null) && (newRet.isOk()))
      {
        // nextCursor is updated before the row count is checked, so even an empty page replaces
        // it.
        nextCursor = newRet.getNext();
        int size = newRet.getQuestions() == null ? 0 : newRet.getQuestions().size();
        if (size > 0)
        {
          for (NewBookHelpQuestionBean.QuestionsBean item : newRet.getQuestions())
          {
            questions.add(item);
          }
          questionAdapter.setData(questions);
          // Paging stops on a short page or a missing cursor. Example: a page of 7 rows removes
          // the listener, while 10 rows with a non-empty cursor keep it for the next page.
          if (size < 10)
            resultListView.setOnLastItemVisibleListener(null);
          else if (TextUtils.isEmpty(nextCursor))
            resultListView.setOnLastItemVisibleListener(null);
          else
            resultListView.setOnLastItemVisibleListener(loadMoreListener);
        }
        else
        {
          resultListView.setOnLastItemVisibleListener(null);
        }
      }
      else
      {
        // On failure the listener stays attached, so reaching the end again retries with the same
        // cursor.
        ToastUtil.showToast(NewBookHelpSearchActivity.this, "加载失败，请检查网络或重试");
      }
    }
  }

  /**
   * Fetches the first page for a new keyword and replaces the result list.
   */
  public class SearchTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean>
  {
    public SearchTask()
    {
    }

    public NewBookHelpQuestionBean doInBackground(String[] paramArrayOfString)
    {
      try
      {
        return ApiManager.getInstance().getApiService().searchBookAidQuestions(paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2], paramArrayOfString[3], 10);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    public void onPostExecute(NewBookHelpQuestionBean newRet)
    {
      super.onPostExecute(newRet);
      // Enables the clear button again and hides selectWordLayout, whatever the reply.
      NewBookHelpSearchActivity.this.setClearButtonVisible(true);
      // A null reply, a reply that is not ok, or one with no question list all lead to state 2;
      // the earlier rows stay in questions while the list is hidden.
      if ((newRet != null) && (newRet.isOk()) && (newRet.getQuestions() != null))
      {
        NewBookHelpSearchActivity.this.showStateView(1);
        // Cleared only after a good reply, so earlier results are replaced rather than extended.
        questions.clear();
        nextCursor = newRet.getNext();
        int size = newRet.getQuestions().size();
        if (size > 0)
        {
          for (NewBookHelpQuestionBean.QuestionsBean item : newRet.getQuestions())
          {
            questions.add(item);
          }
          questionAdapter.setData(questions);
          // keyword is the activity field that doSearchKeyword set before starting this task.
          questionAdapter.setKeyword(keyword);
          if (size < 10)
            resultListView.setOnLastItemVisibleListener(null);
          else if (TextUtils.isEmpty(nextCursor))
            resultListView.setOnLastItemVisibleListener(null);
          else
            resultListView.setOnLastItemVisibleListener(loadMoreListener);
          NewBookHelpSearchActivity.this.onLoadStateChanged(true);
        }
        else
        {
          // A good reply with zero questions shows the no-result layout.
          showStateView(3);
          NewBookHelpSearchActivity.this.onLoadStateChanged(false);
        }
      }
      else
      {
        showStateView(2);
      }
      // Runs on every outcome, so the keyboard never covers the result or empty view.
      hideSoftKeyboard();
    }

    public void onPreExecute()
    {
      super.onPreExecute();
      // Hides the prompt list while the search runs; searched is already true, so selectWordLayout
      // stays hidden.
      setClearButtonVisible(false);
    }
  }

  /**
   * Holds the three text views of a suggestion row, stored in the row's tag.
   */
  public class SuggestViewHolder
  {
    public TextView answerCountView;
    public TextView attentionCountView;
    public TextView titleView;

    public SuggestViewHolder()
    {
    }
  }

  /**
   * suggestions holds the titles and sets the row count, while suggestQuestions holds the matching
   * questions, which rows and clicks read by position. publishResults replaces both from the same
   * reply, so their positions line up.
   */
  public class SuggestAdapter extends BaseAdapter
          implements Filterable, AdapterView.OnItemClickListener
  {
    public SuggestAdapter.SuggestFilter filter;
    public List<String> suggestions = new ArrayList();
    public List<SuggestAddQuestion.QuestionsBean> suggestQuestions = new ArrayList();

    public SuggestAdapter()
    {
    }

    public int getCount()
    {
      return suggestions.size();
    }

    public Filter getFilter()
    {
      if (filter == null)
        filter = new SuggestFilter();
      return filter;
    }

    public Object getItem(int position)
    {
      if ((position >= 0) && (position < suggestions.size()))
        return suggestions.get(position);
      return null;
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      SuggestViewHolder holder;
      // Rows are reused through convertView; only a newly inflated row builds a holder.
      if (convertView == null)
      {
        convertView = View.inflate(NewBookHelpSearchActivity.this, R.layout.list_item_add_question, null);
        holder = new SuggestViewHolder();
        holder.titleView = ((TextView)convertView.findViewById(R.id.question_title));
        holder.attentionCountView = ((TextView)convertView.findViewById(R.id.attention_count));
        holder.answerCountView = ((TextView)convertView.findViewById(R.id.answer_count));
        convertView.setTag(holder);
      }
      else
      {
        holder = (SuggestViewHolder)convertView.getTag();
      }
      holder.titleView.setText(suggestQuestions.get(position).getTitle());
      // Both counts go through NumberFormatUtil.formatWan before the suffix text is added.
      holder.attentionCountView.setText(NumberFormatUtil.formatWan(suggestQuestions.get(position).getFollowCount()) + "人关注问题");
      holder.answerCountView.setText(NumberFormatUtil.formatWan(suggestQuestions.get(position).getAnswerCount()) + "个回答");
      return convertView;
    }


    /**
     * Opens the detail screen for the tapped suggestion, passing its id under "questionId" and the
     * post-source extras this screen received; any exception is only logged.
     */
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent,View view,int position,long id)
    {
      try{
        promptListView.setVisibility(8);
        SuggestAddQuestion.QuestionsBean item = suggestQuestions.get(position);
        Intent intent = new Intent(NewBookHelpSearchActivity.this, NewBookHelpQuestionDetailActivity.class);
        intent.putExtra("questionId", item.getId());
        PostSourceHelper.putPositionAndPath(intent, postSourcePositionId, postSourceDirectPath);
        startActivity(intent);
      }catch (Exception e){
        e.printStackTrace();
      }
      SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public class SuggestFilter extends Filter
    {
      public SuggestFilter()
      {
      }

      /**
       * Runs on the filter's worker thread. It builds the suggested titles followed by the keyword
       * and the constraint, so keyword "ab" with three titles gives [t1, t2, t3, "ab",
       * constraint]. A blank keyword skips the request and leaves only those last two entries. An
       * exception from getQuestionSuggestions is logged and leaves no titles.
       */
      public Filter.FilterResults performFiltering(CharSequence paramCharSequence)
      {
        lastKeyword = searchInput.getText().toString();
        List<String> list = new ArrayList<String>();
        List<String> slist = new ArrayList<String>();
        List<SuggestAddQuestion.QuestionsBean> questions = new ArrayList<SuggestAddQuestion.QuestionsBean>();
        // The last two entries carry the typed keyword and the request token
        list.add(lastKeyword);
        list.add(paramCharSequence.toString());
        if (!TextUtils.isEmpty(lastKeyword))
        {
          try
          {
            SuggestAddQuestion suggest = ApiManager.getInstance().getApiService().getQuestionSuggestions(lastKeyword);
            // The title list is rebuilt from this reply, and its order matches questions.
            questions = suggest.getQuestions();
            for (int i = 0; i < questions.size(); i++)
            {
              slist.add(questions.get(i).getTitle());
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          // Titles go in front, so the keyword and constraint stay in the last two positions that
          // publishResults reads.
          list.addAll(0, slist);
        }
        FilterResults filterResults = new Filter.FilterResults();
        // The questions go with the titles, so the rows take both from the same reply.
        filterResults.values = new Object[] {list, questions};
        filterResults.count = list.size();
        return filterResults;
      }

      /**
       * Runs on the main thread. It reads the keyword at index size-2 and keeps the titles only
       * when there are some and isKeywordChanged says the reply still matches the input; otherwise
       * the prompt list is emptied and hidden. With [t1, t2, t3, "ab", c], size 5 puts the keyword
       * at index 3 and the titles in subList(0, 3).
       */
      public void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
      {
        if (paramFilterResults.values == null)
          return;
        List<String> localList = (List<String>) ((Object[]) paramFilterResults.values)[0];
        int i = localList.size();
        // Fewer than two entries cannot hold the keyword and constraint, so the current
        // suggestions are left unchanged.
        if (i < 2)
          return;
        String localObject = localList.get(i - 2);
        List<String> list = (i > 2) && (!isKeywordChanged(localObject)) ? localList.subList(0, i - 2) : new ArrayList<String>();
        suggestions = list;
        suggestQuestions = (List<SuggestAddQuestion.QuestionsBean>) ((Object[]) paramFilterResults.values)[1];
        // An empty result invalidates the adapter; otherwise the prompt list is told its data
        // changed.
        if (suggestions.isEmpty())
          notifyDataSetInvalidated();
        else
          notifyDataSetChanged();
        promptListView.setVisibility(suggestions.isEmpty() ? 8 : 0);
      }
    }
  }
}
