/*
 * Runs a book search screen whose chosen result is sent back as an event. The user types a
 * keyword, gets completion prompts, sees up to six persisted history entries, and runs a fuzzy
 * search whose callback switches the screen between loading, result, failure and no-result states.
 * Picking a result posts a BookSelectEvent with the book id and closes the screen, while the
 * add-book buttons open CustomSearchActivity with the keyword. The launching intent's mode decides
 * whether the screen opens focused for typing or searches a given keyword at once. The history
 * list, the searchStarted flag and the state views are shared by every path and are set up in
 * onCreate before any search runs.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CustomSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchMainSearchHistoryViewV2;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;
import com.ixlefen.BookSelectEvent;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ApiError;
import com.ixlefen.DataCallback;
import com.ixlefen.EventBus;
import com.ixlefen.IntentBuilder;
import com.ixlefen.OnEvent;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.Reserved;
import com.ixlefen.ResponseCallback;
import com.ixlefen.SearchApi;
import com.ixlefen.SearchResultAdapter2;
import com.ixlefen.SearchRouter;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StorageUtils;
import com.ixlefen.SearchHistoryClickEvent;
import com.ixlefen.ToastUtil;
import com.ixlefen.AppConfig3;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class AddBookSearchActivity
  extends BaseActivity
  implements View.OnClickListener
{
  public View cancelView;
  /**
   * Newest-first search history, capped at six entries by saveSearchHistory and written to
   * search_history.txt after each change.
   */
  public List<String> historyList;
  public SearchEditText searchEdit;
  public InputMethodManager inputMethodManager;
  public SearchFixListView promptList;
  public ListView resultList;
  public View clearView;
  public View loadingView;
  public View emptyView;
  /**
   * Last keyword searched, trimmed and stripped of every '%'; it is also saved across recreation
   * and handed to the add-book screen.
   */
  public String keyword;
  public SearchResultAdapter2 resultAdapter;
  /**
   * Shown while the search box is in its focused typing state and hidden again by hideKeyboard.
   */
  public View focusView;
  public LinearLayout monthNoResultLayout;
  public LinearLayout allNoResultLayout;
  public SearchMainSearchHistoryViewV2 historyView;
  /**
   * 1 opens the screen for typing; any other value makes onCreate fill the box with keyword and
   * search immediately. Mode 2 reads that keyword from the launching intent.
   */
  public int searchMode;
  /**
   * Becomes true once a search has run, after which clearing the text no longer brings the history
   * view back.
   */
  public boolean searchStarted = false;
  /**
   * Keyword from the searchKeyword extra; when present it is searched after onCreate has finished
   * its other setup.
   */
  public String pendingKeyword;
  /**
   * Either this extra or monthMode makes the no-result state show the monthly layout instead of
   * the general one.
   */
  public boolean monthSearch;
  public boolean monthMode = false;
  public ResponseCallback<SearchResultRoot> searchCallback = new ResponseCallback<SearchResultRoot>()
  {
    @Override
    public void onSuccess(SearchResultRoot root)
    {
      // Re-applies the has-text UI first, which hides the history view and restores the clear
      // button before the result state is chosen.
      AddBookSearchActivity.setSearchState(AddBookSearchActivity.this, true);
      // A null or not-ok response is handled like a failure: state 2 and a toast. A book-less
      // response shows the no-result state 3.
      if ((root == null) || (!root.isOk()))
      {
        AddBookSearchActivity.setResultState(AddBookSearchActivity.this, 2);
        ToastUtil.showToast(AddBookSearchActivity.this, R.string.search_failed);
        return;
      }
      if (CollectionUtils.isEmpty(root.getBooks()))
      {
        AddBookSearchActivity.setResultState(AddBookSearchActivity.this, 3);
        return;
      }
      AddBookSearchActivity.setResultState(AddBookSearchActivity.this, 1);
      if (AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this) != null) {
        try
        {
          // Results replace the empty view; the adapter receives the books plus a source tag built
          // from the keyword and a fixed page value.
          AddBookSearchActivity.getEmptyView(AddBookSearchActivity.this).setVisibility(8);
          AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this).setData(root.getBooks());
          AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this).setRefSource("书荒$__$" + AddBookSearchActivity.getKeyword(AddBookSearchActivity.this));
          AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this).setRefPage("25");
          // Runs 100 ms later on the main looper, after the new data has reached the adapter, to
          // drop any prompt list that reappeared and scroll the results back to the first item.
          new Handler().postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              if (AddBookSearchActivity.getResultList(AddBookSearchActivity.this) != null)
              {
                AddBookSearchActivity.getPromptList(AddBookSearchActivity.this).setVisibility(8);
                AddBookSearchActivity.getResultList(AddBookSearchActivity.this).setSelectionAfterHeaderView();
                AddBookSearchActivity.getResultList(AddBookSearchActivity.this).setSelection(0);
              }
            }
          }, 100L);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
    }
    
    @Override
    public void onFailure(ApiError error)
    {
      // A failed request also leaves every result view hidden (state 2) and shows the error text
      // as a toast.
      AddBookSearchActivity.setSearchState(AddBookSearchActivity.this, true);
      AddBookSearchActivity.setResultState(AddBookSearchActivity.this, 2);
      ToastUtil.showToast(error.toString());
    }
  };
  
  public final void addBook()
  {
    Intent intent = new Intent(this, CustomSearchActivity.class);
    // The '%' stripping matches doSearch, so the add-book screen gets the keyword as searched.
    String str = this.keyword.replace("%", "");
    if (str != null) {
      intent.putExtra("AddBookKey", str);
    }
    startActivity(intent);
  }
  
  public final void applySearchState(boolean hasText)
  {
    // The clear button is enabled whenever there is text, but shown only while the box also has
    // focus; otherwise it is INVISIBLE (4) rather than GONE (8), keeping its space in the action
    // bar.
    this.clearView.setEnabled(hasText);
    this.clearView.setVisibility((hasText) && (this.searchEdit.isFocused()) ? 0 : 4);
    if (this.historyView != null)
    {
      if (hasText)
      {
        this.historyView.setVisibility(8);
      }
      else
      {
        // With an empty box the history comes back only before the first search; after that the
        // last results stay on screen.
        if (!this.searchStarted) {
          this.historyView.setVisibility(0);
        }
        this.promptList.setVisibility(8);
      }
    }
  }
  
  public final void clearSearchHistory()
  {
    this.historyList.clear();
    // The cleared list is written to the same file onCreate reads, so the history stays empty
    // after a restart.
    StorageUtils.writeSerializedObject(this.historyList, AppConfig3.searchHistoryDir, "search_history.txt");
    this.historyView.setHistoryItem(this.historyList);
  }
  
  public final void fetchPrompts(String input, final PromptAdapter adapter)
  {
    // Empty input switches to the history state (5) without a request; a null adapter does the
    // same.
    if ((TextUtils.isEmpty(input)) || (adapter == null))
    {
      setResultState(5);
      return;
    }
    SearchApi.suggestComplete(input, new DataCallback()
    {
      @Override
      public void onFailure(String message) {}
      
      @Override
      public void onSuccess(Object... values)
      {
        List list = (List)values[0];
        // The prompt list is shown only for a non-empty suggestion list, so a prompt-less reply
        // never opens an empty dropdown.
        if (!CollectionUtils.isEmpty(list))
        {
          AddBookSearchActivity.getPromptList(AddBookSearchActivity.this).setVisibility(0);
          adapter.setPrompts(list);
        }
      }
    });
  }
  
  public final InputMethodManager getInputMethodManager()
  {
    // Fetched lazily on first use and then reused.
    if (this.inputMethodManager == null) {
      this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    }
    return this.inputMethodManager;
  }
  
  public final void hideKeyboard()
  {
    // Reverses showFocusState: hides the focus view, drops focus, closes the IME and sets the
    // window's soft input state to hidden (2).
    this.focusView.setVisibility(8);
    this.searchEdit.clearFocus();
    getInputMethodManager().hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
    getWindow().setSoftInputMode(2);
  }
  
  public final void hidePromptList()
  {
    this.promptList.setVisibility(8);
  }
  
  public final boolean isPromptListVisible()
  {
    return this.promptList.getVisibility() == 0;
  }
  
  /**
   * Reads the key written by onSaveInstanceState, so a recreated screen shows the last searched
   * keyword.
   */
  public final void restoreKeyword(Bundle bundle)
  {
    if (bundle != null)
    {
      this.keyword = bundle.getString("saved_keyword");
      if (this.keyword != null) {
        this.searchEdit.setTextByCode(this.keyword);
      }
    }
  }
  
  public final void saveSearchHistory(String entry)
  {
    // An entry already in the list moves to the front instead of appearing twice; the cap check
    // runs after that removal.
    if (this.historyList.contains(entry)) {
      this.historyList.remove(entry);
    }
    // Keeps at most six entries: with [a,b,c,d,e,f] and new g, f is dropped and the list becomes
    // [g,a,b,c,d,e]; with the same six and c again, c is removed first, so nothing else is dropped
    // and it becomes [c,a,b,d,e,f].
    if (this.historyList.size() >= 6) {
      this.historyList.remove(this.historyList.size() - 1);
    }
    this.historyList.add(0, entry);
    this.historyView.setHistoryItem(this.historyList);
    StorageUtils.writeSerializedObject(this.historyList, AppConfig3.searchHistoryDir, "search_history.txt");
  }
  
  public final void search(boolean fromUser)
  {
    doSearch(fromUser, false);
  }
  
  /**
   * Shared by history clicks and prompt clicks: hides the history, puts the text in the box and
   * searches it.
   */
  public final void searchWithKeyword(String text)
  {
    this.historyView.setVisibility(8);
    this.searchEdit.setTextByCode(text);
    search(true);
  }
  
  public final void setupListeners()
  {
    this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
      {
        // Any editor action on a blank box only shows a toast; otherwise it runs a search and
        // consumes the action.
        if (AddBookSearchActivity.getSearchEdit(AddBookSearchActivity.this).getText().toString().trim().equals("")) {
          ToastUtil.showToast(AddBookSearchActivity.this, "请输入要搜索的关键字");
        } else {
          AddBookSearchActivity.searchFromInput(AddBookSearchActivity.this, true, true);
        }
        return true;
      }
    });
    this.searchEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
        // XOR with true negates isBlank, so the has-text UI follows every edit, including the
        // clear button and programmatic text changes.
        AddBookSearchActivity.setSearchState(AddBookSearchActivity.this, NumberFormatUtil.isBlank(editable.toString()) ^ true);
      }
      
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {}
    });
    this.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View view, boolean hasFocus)
      {
        // Focus changes re-run the same has-text logic, because the clear button's visibility
        // depends on focus as well as text.
        AddBookSearchActivity activity = AddBookSearchActivity.this;
        boolean bool = NumberFormatUtil.isBlank(AddBookSearchActivity.getSearchEdit(activity).getText().toString());
        AddBookSearchActivity.setSearchState(activity, bool ^ true);
      }
    });
  }
  
  public final void showFocusState()
  {
    this.focusView.setVisibility(0);
    // 21 combines the platform's always-visible soft input state (5) with adjust-resize (16), so
    // the keyboard opens and the layout shrinks to fit above it.
    getWindow().setSoftInputMode(21);
    this.searchEdit.requestFocus();
  }
  
  public static Intent createIntent(Context context)
  {
    // Mode 1 is the typing mode, also the default onCreate uses when the extra is missing.
    return createIntentForMode(context, 1);
  }
  
  public static Intent createIntentForMode(Context context, int mode)
  {
    return new IntentBuilder().setTarget(context, AddBookSearchActivity.class).withInt("search_mode", mode).build();
  }
  
  // Static accessors used by the inner classes.
  public static void searchFromInput(AddBookSearchActivity activity, boolean fromUser, boolean fromAction)
  {
    activity.doSearch(fromUser, fromAction);
  }
  
  public static void setSearchState(AddBookSearchActivity activity, boolean hasText)
  {
    activity.applySearchState(hasText);
  }
  
  public static void setResultState(AddBookSearchActivity activity, int state)
  {
    activity.setResultState(state);
  }
  
  public static View getEmptyView(AddBookSearchActivity activity)
  {
    return activity.emptyView;
  }
  
  public static void loadPrompts(AddBookSearchActivity activity, String input, PromptAdapter adapter)
  {
    activity.fetchPrompts(input, adapter);
  }
  
  public static ListView getResultList(AddBookSearchActivity activity)
  {
    return activity.resultList;
  }
  
  public static String getKeyword(AddBookSearchActivity activity)
  {
    return activity.keyword;
  }
  
  public static void searchFromHistory(AddBookSearchActivity activity, String text)
  {
    activity.searchWithKeyword(text);
  }
  
  public static SearchResultAdapter2 getResultAdapter(AddBookSearchActivity activity)
  {
    return activity.resultAdapter;
  }
  
  public static void hideKeyboard(AddBookSearchActivity activity)
  {
    activity.hideKeyboard();
  }
  
  public static SearchFixListView getPromptList(AddBookSearchActivity activity)
  {
    return activity.promptList;
  }
  
  public static SearchEditText getSearchEdit(AddBookSearchActivity activity)
  {
    return activity.searchEdit;
  }
  
  public final void doSearch(boolean fromUser, boolean fromAction)
  {
    // The keyword is re-read from the box here, so every search path, including history and prompt
    // clicks, takes whatever text is shown now.
    this.promptList.setVisibility(8);
    this.keyword = this.searchEdit.getText().toString().trim().replace("%", "");
    // SearchRouter may turn the keyword into another screen's intent; in that case that screen
    // opens instead, and no history entry or request is made.
    Intent intent = SearchRouter.route(this.keyword, this);
    if ((this.keyword != null) && (intent != null))
    {
      startActivity(intent);
      return;
    }
    this.searchStarted = true;
    saveSearchHistory(this.keyword);
    hideKeyboard();
    // Without a network only a toast is shown, while the keyword has already been added to history
    // and the result views keep their previous state.
    if (NetworkUtils4.isNetworkConnected(this))
    {
      setResultState(0);
      SearchApi.fuzzySearch(this.keyword, this.searchCallback);
      return;
    }
    ToastUtil.showToast(this, R.string.network_unconnected);
  }
  
  @Override
  public void onBackPressed()
  {
    // Back first closes an open prompt list and only leaves the screen when none is showing.
    if (isPromptListVisible())
    {
      hidePromptList();
      return;
    }
    super.onBackPressed();
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    int i = view.getId();
    if (i == R.id.search_cancel) {
      finish();
    } else if (i == R.id.search_input_clean) {
      // Clearing the text triggers the TextWatcher, which disables the clear button and hides the
      // prompts.
      this.searchEdit.setText("");
    } else if (i == R.id.advance_search_container) {
      addBook();
    } else if (i == R.id.search_empty_add) {
      addBook();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_add_book_search);
    // Registered here and unregistered in onDestroy so the @OnEvent handlers for history clear and
    // history clicks reach this screen only while it exists.
    EventBus.getStore().register(this);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    Intent intent = getIntent();
    if (intent != null)
    {
      this.searchMode = intent.getIntExtra("search_mode", 1);
      this.monthSearch = intent.getBooleanExtra("monthSearch", false);
      if (this.monthSearch) {
        this.monthMode = true;
      }
      this.pendingKeyword = intent.getStringExtra("searchKeyword");
    }
    // Mode 2 reads its keyword from the "keyword" extra; this must precede the mode check further
    // down, which places keyword in the box.
    if (this.searchMode == 2)
    {
      this.keyword = intent.getStringExtra("keyword").replace("%", "");
    }
    LayoutInflater inflater = LayoutInflater.from(this);
    View actionBarView = inflater.inflate(R.layout.new_ab_search, null, false);
    setCustomActionBar(actionBarView);
    final PromptAdapter promptAdapter = new PromptAdapter();
    this.promptList = ((SearchFixListView)findViewById(R.id.search_prompt_list));
    this.promptList.setAdapter(promptAdapter);
    this.promptList.setOnItemClickListener(promptAdapter);
    // Any scroll state change on the prompt list closes the soft keyboard so more suggestions can
    // be seen.
    this.promptList.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
      
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        ((InputMethodManager)AddBookSearchActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    });
    this.searchEdit = ((SearchEditText)actionBarView.findViewById(R.id.search_input_edit));
    // Each user input requests fresh suggestions for the current text through fetchPrompts.
    this.searchEdit.setAfterUserInputListener(new SearchEditText.UserInputListener()
    {
      @Override
      public void onUserInput(String input)
      {
        AddBookSearchActivity.loadPrompts(AddBookSearchActivity.this, input, promptAdapter);
      }
    });
    this.cancelView = actionBarView.findViewById(R.id.search_cancel);
    this.clearView = actionBarView.findViewById(R.id.search_input_clean);
    this.loadingView = findViewById(R.id.pb_loading);
    this.emptyView = findViewById(R.id.search_empty_layout);
    this.monthNoResultLayout = ((LinearLayout)findViewById(R.id.ll_monthly_no_result));
    this.allNoResultLayout = ((LinearLayout)findViewById(R.id.ll_all_no_result));
    View emptyAddView = findViewById(R.id.search_empty_add);
    this.focusView = findViewById(R.id.focusable);
    this.clearView.setOnClickListener(this);
    emptyAddView.setOnClickListener(this);
    this.cancelView.setOnClickListener(this);
    this.resultList = ((ListView)findViewById(R.id.search_list));
    this.resultAdapter = new SearchResultAdapter2(inflater);
    this.resultList.setAdapter(this.resultAdapter);
    this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        try
        {
          // List positions include header rows, so they are offset: with one header, position 3
          // selects adapter item 2; header rows give a negative index and are skipped.
          int index = position - AddBookSearchActivity.getResultList(AddBookSearchActivity.this).getHeaderViewsCount();
          if ((index >= 0) && (index < AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this).getCount()))
          {
            BookSummary book = AddBookSearchActivity.getResultAdapter(AddBookSearchActivity.this).getItem(index);
            if (book != null)
            {
              // The chosen book leaves this screen only as an event carrying its id.
              EventBus.getStore().post(new BookSelectEvent(book.getId()));
              AddBookSearchActivity.this.finish();
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
      }
    });
    // Restoring runs before setupListeners, so the restored text does not pass through the
    // TextWatcher or focus listener.
    restoreKeyword(bundle);
    setupListeners();
    this.historyView = ((SearchMainSearchHistoryViewV2)findViewById(R.id.select_word_layout));
    this.historyView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View view, MotionEvent event)
      {
        AddBookSearchActivity.hideKeyboard(AddBookSearchActivity.this);
        return false;
      }
    });
    // History must be loaded before the search below, because doSearch writes into this list; a
    // missing or unreadable file yields an empty list.
    this.historyList = ((List)StorageUtils.readSerializedObject(AppConfig3.searchHistoryDir, "search_history.txt"));
    if (this.historyList == null) {
      this.historyList = new ArrayList<>();
    }
    this.historyView.setHistoryItem(this.historyList);
    // Typing mode opens with focus and keyboard; other modes search the given keyword without user
    // input and then close the keyboard again.
    if (this.searchMode != 1)
    {
      this.searchEdit.setTextByCode(this.keyword.replace("%", ""));
      search(false);
      hideKeyboard();
    }
    else
    {
      showFocusState();
    }
    // A pending keyword is searched last, after history and views exist, and replaces whatever the
    // mode-based step put in the box.
    if (this.pendingKeyword != null) {
      searchWithKeyword(this.pendingKeyword);
    }
  }
  
  @Override
  public void onDestroy()
  {
    // Reset before teardown so month-only no-result handling does not carry over.
    this.monthMode = false;
    super.onDestroy();
    try
    {
      EventBus.getStore().unregister(this);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    // Saved only once a keyword exists; restoreKeyword reads it back on recreation.
    if (this.keyword != null)
    {
      String str = this.keyword.replace("%", "");
      if (str != null) {
        bundle.putString("saved_keyword", str);
      }
    }
  }
  
  @OnEvent
  public void onSearchHistoryClearEvent(Reserved event)
  {
    clearSearchHistory();
  }
  
  @OnEvent
  public void onSearchHistoryItemClickEvent(SearchHistoryClickEvent event)
  {
    searchWithKeyword(event.getValue());
  }
  
  @Override
  public boolean onSearchRequested()
  {
    return super.onSearchRequested();
  }
  
  // States: 0 loading, 1 results, 2 failed, 3 no results, 5 history.
  public final void setResultState(int state)
  {
    // Any state value other than these five is ignored and leaves the views unchanged.
    switch (state)
    {
    case 0: 
      this.loadingView.setVisibility(0);
      this.emptyView.setVisibility(8);
      this.resultList.setVisibility(8);
      return;
    case 1: 
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(8);
      this.resultList.setVisibility(0);
      this.promptList.setVisibility(8);
      return;
    case 2: 
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(8);
      // Failure hides loading, empty and results together, leaving only the toast shown by the
      // caller.
      this.resultList.setVisibility(8);
      return;
    case 3: 
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(0);
      // monthSearch comes from the intent and monthMode is set with it, so either one selects the
      // monthly no-result layout.
      if ((this.monthSearch) || (this.monthMode))
      {
        this.monthNoResultLayout.setVisibility(0);
        this.allNoResultLayout.setVisibility(8);
      }
      else
      {
        this.monthNoResultLayout.setVisibility(8);
        this.allNoResultLayout.setVisibility(0);
      }
      this.resultList.setVisibility(8);
      return;
    case 5: 
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(8);
      // This state is reached from fetchPrompts on empty input and brings the history back while
      // hiding everything else.
      this.historyView.setVisibility(0);
      this.promptList.setVisibility(8);
      this.resultList.setVisibility(8);
      return;
    default: 
      return;
    }
  }
  
  /**
   * Holds the completion prompts for the prompt list and handles taps on them by running a search
   * with the tapped text.
   */
  public class PromptAdapter
    extends BaseAdapter
    implements AdapterView.OnItemClickListener
  {
    public List<String> prompts = new ArrayList<>();
    
    @Override
    public int getCount()
    {
      return this.prompts.size();
    }
    
    @Override
    public Object getItem(int position)
    {
      if ((position < 0) || (position >= this.prompts.size())) {
        return null;
      }
      return this.prompts.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
      return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A new row is inflated on every call and convertView is not reused.
      View itemView = AddBookSearchActivity.this.getLayoutInflater().inflate(R.layout.list_item_search_prompt, parent, false);
      PromptViewHolder holder = new PromptViewHolder(itemView);
      try
      {
        if ((position >= 0) && (position < this.prompts.size()))
        {
          // Binding any valid row also hides the empty view, so the prompts are not drawn over a
          // no-result message.
          AddBookSearchActivity.getEmptyView(AddBookSearchActivity.this).setVisibility(8);
          holder.promptText.setText(this.prompts.get(position));
          holder.tagImage.setVisibility(8);
          holder.genderImage.setVisibility(8);
        }
        return itemView;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return itemView;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      try
      {
        // The list is hidden before searching, and searchFromHistory routes the prompt through
        // searchWithKeyword, which also sets the box text.
        AddBookSearchActivity.getPromptList(AddBookSearchActivity.this).setVisibility(8);
        if ((position >= 0) && (position < this.prompts.size()))
        {
          String prompt = this.prompts.get(position);
          AddBookSearchActivity.searchFromHistory(AddBookSearchActivity.this, prompt);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
    
    /**
     * Replaces the list reference with the given list and redraws the rows.
     */
    public void setPrompts(List<String> list)
    {
      this.prompts = list;
      notifyDataSetChanged();
    }
    
    public class PromptViewHolder
    {
      public ImageView genderImage;
      public ImageView tagImage;
      public TextView promptText;
      
      public PromptViewHolder(View view)
      {
        this.tagImage = ((ImageView)view.findViewById(R.id.iv_search_result_tag));
        this.promptText = ((TextView)view.findViewById(R.id.search_prompt_list_item));
        this.tagImage = ((ImageView)view.findViewById(R.id.iv_search_tag));
        this.genderImage = ((ImageView)view.findViewById(R.id.iv_search_gender_tag));
      }
    }
  }
}
