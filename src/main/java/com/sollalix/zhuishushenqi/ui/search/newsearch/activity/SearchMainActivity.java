/*
 * Runs a search screen that switches between three parts of one layout: a default page, a
 * suggestion list and a four-tab result pager, shown or hidden by setResultMode. Typed text goes
 * from the text watcher to the presenter's search call, and the answer comes back through
 * showResults as suggestions. A submitted keyword goes through performSearch to the presenter's
 * book-match request, and showSearchTip then either opens a linked page or calls
 * loadSearchResults, which hands the keyword to the tab fragments. Bus events from the default
 * page's history, hot-word and sort/filter views lead back into the same search path.
 * initEventAndData calls initView before initListener and initData, because both of those use the
 * views it looks up.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.event.CodeTestActivity;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.model.search.SearchPromotionResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.sollalix.zhuishushenqi.ui.search.codedebug.CodeDebugActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchTitleEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchAutoCompleteAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchBookConditionContainer;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchMainHotWordsView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchMainRecommendBookViewV2;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchMainSearchHistoryViewV2;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.peltario.epubreader.DensityUtil;
import com.ixlefen.SearchBookListFragment;
import com.ixlefen.SearchBookFragment;
import com.ixlefen.SearchCartoonFragment;
import com.ixlefen.SearchRouter;
import com.ixlefen.SearchFragmentFactory;
import com.ixlefen.SearchBookCommunityFragment;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ActivityUtils;
import com.ixlefen.RxTransformers;
import com.ixlefen.BusProvider;
import com.ixlefen.MessageContract;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.PagerAdapterBase;
import com.ixlefen.ExposureTracker;
import com.ixlefen.SensorsTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.IndicatorView;
import com.ixlefen.UserHelper;
import com.ixlefen.PagerTitleView;
import com.ixlefen.SearchExposureStats;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponent;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BaseSearchMainPresenter;
import com.ixlefen.SearchMainView;
import com.ixlefen.AutoCompleteClickEvent;
import com.ixlefen.ToggleFlag;
import com.ixlefen.SearchStatParams;
import com.ixlefen.Reserved;
import com.ixlefen.SearchHelper;
import com.ixlefen.SearchTracker;
import com.ixlefen.SearchHistoryClickEvent;
import com.ixlefen.EventParams;
import com.ixlefen.SearchHotWordsClickEvent;
import com.ixlefen.IntentBuilder;
import com.ixlefen.GoldCoinApiClient;
import com.ixlefen.SearchFilterEvent;
import com.ixlefen.FragmentListPagerAdapter;
import com.ixlefen.EventSubscribe;
import com.ixlefen.SearchStatusEvent;
import com.ixlefen.SearchKeywordEvent;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.HashMap;
import java.util.List;

/**
 * Search screen with three view states held in viewState: 1 shows the suggestion list, 2 the
 * default page (hot words, recommended books, history), 3 the tabbed result pager. The presenter
 * answers through the SearchMainView callbacks below.
 */
public class SearchMainActivity extends BaseActivity<BaseSearchMainPresenter>
  implements SearchMainView, View.OnClickListener
{

    /**
     * Views looked up in initView; every method that touches them assumes initView has already
     * run.
     */
    public ImageView backButton;

    public TextView searchButton;
    public SearchEditText searchInput;
    public ImageView clearInputButton;
    public LinearLayout resultContainer;
    public MagicIndicator magicIndicator;
    public SearchBookConditionContainer conditionContainer;
    public ViewPager resultPager;
    public ViewGroup scrollMainContainer;
    public SearchMainHotWordsView hotWordsView;
    public SearchMainRecommendBookViewV2 recommendBookView;
    public SearchMainSearchHistoryViewV2 searchHistoryView;
    public View frameMainContainer;
    public RecyclerView autoCompleteView;
    public SearchAutoCompleteAdapter autoCompleteAdapter;
    public InputMethodManager inputMethodManager;
    public String[] tabTitles;
    public SearchBookFragment bookFragment;
    public SearchCartoonFragment comicFragment;
    public SearchBookListFragment listFragment;
    public SearchBookCommunityFragment communityFragment;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Keyword taken from the launch intent, or from onNewIntent; searchInitialKeyword searches it
     * only when it is non-empty.
     */
    public String keyword;
    public String searchSource;
    /**
     * Comes from the search_mode extra and defaults to 1. It is passed to the fragment factory,
     * and mode 2 also strips percent signs from the incoming keyword.
     */
    public int searchMode;
    /**
     * Raised by the input's user-input listener. onTextChanged asks for suggestions only while it
     * is true, then clears it, and an emptied input also clears it.
     */
    public boolean userInputFlag;
    /**
     * Index of the selected result tab, set in onPageSelected; suggestions are requested only
     * while it is 0.
     */
    public int pageIndex;
    /**
     * Starts at 2. Because setResultMode returns early when asked for the current state, an early
     * setResultMode(2) changes no visibility.
     */
    public int viewState = 2;
    /**
     * True until the first loadSearchResults. That call passes the keyword straight to the
     * fragments; every later call posts it on the bus instead.
     */
    public boolean firstSearch = true;
    /**
     * Read from the isFromNormalPost extra and passed to the fragment factory; resetFragmentFlags
     * clears the matching per-fragment flags.
     */
    public boolean fromNormalPost;

    /**
     * Shows the clear button only when there is text and the input has focus; both must hold.
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    public final void updateClearButton(boolean paramBoolean)
    {
        boolean focused = this.searchInput.isFocused();
        this.clearInputButton.setVisibility(paramBoolean && focused ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keeps exactly one of the three containers visible. For example, setResultMode(3) shows
     * resultContainer and hides the other two, and a second call with 3 then does nothing.
     */
    public void setResultMode(int paramInt)
    {
        if (this.viewState == paramInt) {
            return;
        }
        this.viewState = paramInt;
        switch (paramInt)
        {
            case 1:
                this.resultContainer.setVisibility(View.GONE);
                this.scrollMainContainer.setVisibility(View.GONE);
                this.autoCompleteView.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.resultContainer.setVisibility(View.GONE);
                this.scrollMainContainer.setVisibility(View.VISIBLE);
                this.autoCompleteView.setVisibility(View.GONE);
                break;
          case 3:
                this.resultContainer.setVisibility(View.VISIBLE);
                this.scrollMainContainer.setVisibility(View.GONE);
                this.autoCompleteView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the frame keeps its space while hidden.
     */
    public final void setMainFrameVisible(boolean paramBoolean)
    {
        this.frameMainContainer.setVisibility(paramBoolean ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The null check lets a late presenter answer arrive without failing if the history view is
     * absent.
     */
    @Override
    public void showHistory(List<String> paramList)
    {
        if (this.searchHistoryView != null) {
            this.searchHistoryView.setHistoryItem(paramList);
        }
    }

    @Override
    public int getLayout()
    {
        return R.layout.search_activity_main;
    }

    /**
     * Order matters: views first, then the listeners that use them, then data loading (which may
     * start a search at once), and finally the default-page exposure.
     */
    @Override
    public void initEventAndData()
    {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        initView();
        initListener();
        initData();
        trackInitialPage();
    }

    @Override
    public void initInject()
    {
        AppComponent.getInstance().getComponent().inject(this);
    }

    /**
     * Missing extras fall back to mode 1, a false post flag and null strings.
     */
    @Override
    public void initIntentData()
    {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.searchMode = intent.getIntExtra("search_mode", 1);
        this.searchSource = intent.getStringExtra("extra_search_source");
        this.keyword = intent.getStringExtra("keyword");
        this.fromNormalPost = intent.getBooleanExtra("isFromNormalPost", false);
        // Removes percent signs in mode 2, the same way performSearch cleans input before it is
        // used.
        if (this.searchMode == 2) {
            this.keyword = this.keyword.replace("%", "");
        }
    }

    /**
     * Wires the buttons to onClick and the input to suggestion, submit, clear-button and keyboard
     * handling.
     */
    public final void initListener()
    {
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.clearInputButton.setOnClickListener(this);
        // Marks that the next text change came from the user, so onTextChanged can tell typing
        // apart from other text changes.
        this.searchInput.setOnUserInputListener(new SearchEditText.OnUserInputListener()
        {
            @Override
            public void onUserInput()
            {
                userInputFlag = true;
            }
        });
        this.searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Keeps the clear button in step with the text after each edit.
                updateClearButton(!TextUtils.isEmpty(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // An emptied input returns to the default page and moves the pager back to the
                // first tab. It also drops any pending user-input mark.
                if (TextUtils.isEmpty(charSequence))
                {
                    setResultMode(2);
                    resultPager.setCurrentItem(0);
                    userInputFlag = false;
                    return;
                }
                // Suggestions go out only for user input while the first tab is selected. For
                // example, typing "ab" on tab 0 calls search("ab") and gives the adapter "ab" as
                // its keyword; the same typing on tab 2 requests nothing.
                if ((userInputFlag) && (pageIndex == 0))
                {
                    mPresenter.search(charSequence.toString());
                    autoCompleteAdapter.setKeyword(charSequence.toString());
                    userInputFlag = false;
                }
            }
        });
        // Every editor action, whatever its id, submits the search; returning true consumes the
        // action.
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                submitSearch();
                return true;
            }
        });
        // A focus change can change the clear button's visibility, because updateClearButton also
        // checks focus.
        this.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                updateClearButton(!TextUtils.isEmpty(getSearchInput(SearchMainActivity.this).getText()));
            }
        });
        // Hides the keyboard when the default page is touched. Returning false leaves the touch
        // unhandled, so the page still scrolls.
        this.scrollMainContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                hideKeyboard();
                return false;
            }
        });
        // Each scroll-state change in the suggestion list hides the keyboard.
        this.autoCompleteView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                getInputMethod().hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Replaces the toolbar content with the search action bar layout, inflated with no parent.
     */
    @Override
    public void initToolbar(ToolbarBuilder paramToolbarContainer)
    {
        paramToolbarContainer.setCustomView(LayoutInflater.from(this).inflate(R.layout.search_main_action_bar_view, null));
    }

    /**
     * setupResultTabs runs once the pager, indicator and condition container are found, because it
     * uses all three. setupAutoComplete likewise waits until the suggestion list has been found.
     */
    public final void initView()
    {
        this.backButton = ((ImageView)findViewById(R.id.iv_back));
        this.searchButton = ((TextView)findViewById(R.id.tv_search));
        this.searchInput = ((SearchEditText)findViewById(R.id.search_input_edit));
        this.clearInputButton = ((ImageView)findViewById(R.id.iv_clear_input));
        this.resultContainer = ((LinearLayout)findViewById(R.id.ll_result_container));
        this.magicIndicator = ((MagicIndicator)findViewById(R.id.magic_indicator));
        this.conditionContainer = ((SearchBookConditionContainer)findViewById(R.id.search_condition_container));
        this.resultPager = ((ViewPager)findViewById(R.id.vp_search_result));
        setupResultTabs();
        this.scrollMainContainer = ((ViewGroup)findViewById(R.id.sl_main_container));
        this.hotWordsView = ((SearchMainHotWordsView)findViewById(R.id.search_hot_words_view));
        this.recommendBookView = ((SearchMainRecommendBookViewV2)findViewById(R.id.search_recommend_book_view_v2));
        this.searchHistoryView = ((SearchMainSearchHistoryViewV2)findViewById(R.id.search_history_view_v2));
        this.frameMainContainer = findViewById(R.id.fl_main_container);
        this.autoCompleteView = ((RecyclerView)findViewById(R.id.rv_auto_complete_view));
        setupAutoComplete();
    }

    /**
     * From the result pager or the suggestion list, back returns to the default page. Only from
     * the default page does it fall through to the normal back handling.
     */
    public final void handleBack()
    {
        int state = this.viewState;
        if (state == 3) {
            setResultMode(2);
            return;
        } else if (state == 1) {
            setResultMode(2);
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Typed text wins if it has any non-blank character, and the book fragment is marked as not
     * coming from a recommendation. Otherwise a non-empty hint is searched and marked as a
     * recommendation. With neither, a toast is shown. The fragment flags are reset afterwards in
     * all three branches.
     */
    public final void submitSearch()
    {
        Editable editable = this.searchInput.getText();
        if (editable != null && !editable.toString().trim().isEmpty())
        {
            bookFragment.setFromRecommend(false);
            performSearch(editable.toString());
        } else {
        CharSequence hintText = this.searchInput.getHint();
        if (hintText != null && !hintText.toString().isEmpty()) 
            {
                this.bookFragment.setFromRecommend(true);
                // Writes the hint into the input as text before searching, so the input then shows
                // the keyword that was searched.
                setKeywordAndSearch(hintText.toString());
            } else
            {
                ToastUtil.showToast(this, "请输入要搜索的关键字");
            }
        }
        resetFragmentFlags();
    }

    /**
     * Cleans the keyword by trimming it and removing percent signs. For example, "  50% " becomes
     * "50", while "%%" becomes empty and only a toast is shown.
     */
    public final void performSearch(String paramString)
    {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        String str = paramString.trim().replace("%", "");
        if (str.isEmpty())
        {
            ToastUtil.showToast(this, "非法输入");
            return;
        }
        // History is saved before the special-command check, so a command keyword is also
        // recorded.
        mPresenter.addSearchHistory(str);
        if (handleSpecialCommand(str)) {
            return;
        }
        // Shows the frame while the match request runs. showSearchTip hides it again.
        setMainFrameVisible(true);
        mPresenter.fetchBookMatch(str);
        // The promotion request needs a keyword longer than one character that starts with "@",
        // and a logged-in user. "@a" qualifies; "@" alone does not.
        if ((str.length() > 1) && (str.startsWith("@")) && (UserHelper.getInstance().isLogin())) {
            requestPromotion(str);
        }
    }

    /**
     * Puts the keyword into the input by code and then runs the same path as a typed search.
     */
    public final void setKeywordAndSearch(String paramString)
    {
        this.searchInput.setTextByCode(paramString);
        performSearch(paramString);
    }

    /**
     * Presenter callback for fetchBookMatch. It first hides the frame shown in performSearch, then
     * decides between a linked page and the normal result pager.
     */
    @Override
    public void showSearchTip(String paramString, String linkString, String bookType)
    {
        setMainFrameVisible(false);
        // without a matching link the keyword is searched normally
        if (linkString == null) {
            loadSearchResults(paramString);
            return;
        }
        try
        {
            // Any exception from parsing, starting an activity or tracking falls back to the
            // normal result search.
            InsideLink insideLink = new InsideLinkParser().parseInsideLink(linkString);
            // A book link opens the book detail page with the link value as book id and the given
            // book type. Every other link type goes through InsideLinkIntent.
            if (TextUtils.equals(InsideLinkType.BOOK.getName(), insideLink.getType().getName()))
            {
                startActivity(new IntentBuilder().setTarget(this, NewBookInfoActivity.class)
                        .withString("book_id", insideLink.getValue())
                        .withString("book_type", bookType)
                        .build());
            }
            else
            {
                startActivity(new InsideLinkIntent(this, insideLink));
            }
            // Tracking depends on the link type name: "link" records a topic jump with the
            // keyword, and "book" records a book exposure.
            if ("link".equals(insideLink.getType().getName()))
            {
                SearchTracker.trackTopicJump(SearchStatParams.buildKeywordParams("专题页H5", paramString));
            }
            else if ("book".equals(insideLink.getType().getName()))
            {
                SensorsTracker.trackBookExposure(insideLink.getValue(),
                        new SensorsBookExposureBean()
                        .fillNormalBean("搜索", "关键词跳专题页", null, paramString, null, null));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            loadSearchResults(paramString);
        }
    }

    /**
     * Returns true when the keyword was handled by opening another screen, which stops
     * performSearch. SearchRouter is asked first, and its intent wins over the fixed keywords.
     */
    public final boolean handleSpecialCommand(String paramString)
    {
        Intent intent = SearchRouter.resolveIntent(paramString, this);
        if (intent != null)
        {
            startActivity(intent);
            return true;
        }
        // Upper-casing the input makes this check case-insensitive, so "code:debug" also opens the
        // debug screen.
        if ("CODE:DEBUG".equals(paramString.toUpperCase()))
        {
            startActivity(new Intent(this, CodeDebugActivity.class));
            return true;
        }
        if ("coder:switch".equals(paramString.toUpperCase()))
        {
            startActivity(new Intent(this, CodeTestActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Presenter callback with suggestions. The exposure tag is the current input text, or a fixed
     * placeholder when the input is empty.
     */
    @Override
    public void showResults(List<SearchResultEntity> paramList)
    {
        String str3;
        String str2 = getInputText();
        if (TextUtils.isEmpty(str2)) {
            str3 = "无搜索词";
        } else {
            str3 = str2;
        }

        // An empty or null list still goes to the adapter, so old suggestions are replaced, and
        // the screen returns to the default page.
        if (CollectionUtils.isEmpty(paramList))
        {
            this.autoCompleteAdapter.setNewData(paramList);
            setResultMode(2);
            trackSearchPageExposure("搜索中间页-默认页", str3);
            return;
        }
        setResultMode(1);
        this.autoCompleteAdapter.setNewData(paramList);
        String str4 = "搜索中间页-联想";
        // Only the first entry is inspected. When it is a SearchTitleEntity whose title equals the
        // fixed heading checked here, the exposure is labelled as a bookshelf hit instead of a
        // plain suggestion.
        SearchResultEntity localSearchResultEntity = paramList.get(0);
        if ((localSearchResultEntity instanceof SearchTitleEntity)
                && TextUtils.equals(((SearchTitleEntity)localSearchResultEntity).getTitle(), "我的书架"))
        {
            str4 = "搜索中间页-书架";
        }
        trackSearchPageExposure(str4, str3);
    }

    /**
     * Passes recommended-book data to its view only when that view exists.
     */
    @Override
    public void showRecommendWords(List<SearchRecommendBookResult.NewHotWordsBean> paramList)
    {
        if (this.recommendBookView != null) {
            this.recommendBookView.setInitRecommendBookData(paramList);
        }
    }

    /**
     * Passes hot-word data to its view only when that view exists.
     */
    @Override
    public void showHotWords(List<SearchHotWordsResult.SearchHotWordsBean> paramList)
    {
        if (this.hotWordsView != null) {
            this.hotWordsView.setInitHotWordsData(paramList);
        }
    }

    /**
     * Shows the result pager and hides the keyboard. It also clears exposures recorded under this
     * activity's hash code, the same key that onDestroy clears.
     */
    public final void loadSearchResults(String paramString)
    {
        setResultMode(3);
        hideKeyboard();
        ExposureTracker.getInstance().clearExposures(hashCode());
        // the first search hands the keyword to the fragments directly, later ones go through the bus
        if (this.firstSearch)
        {
            this.firstSearch = false;
            dispatchKeywordToFragments(paramString);
        }
        else
        {
            // Later keywords reach the fragments through the bus. The selected tab's title is
            // tracked only when the index is within tabTitles.
            BusProvider.getStore().post(new SearchKeywordEvent(paramString));
            if ((this.tabTitles != null) && (this.resultPager != null))
            {
                int idx = this.resultPager.getCurrentItem();
                if ((idx >= 0) && (idx < this.tabTitles.length)) {
                    trackSearchPageExposure(this.tabTitles[idx], paramString);
                }
            }
        }
        HashMap localHashMap = new HashMap();
        localHashMap.put("param1", paramString);
    }

    /**
     * System back follows the same state rules as the back button.
     */
    @Override
    public void onBackPressed()
    {
        handleBack();
    }

    /**
     * Sort and filter clicks mark their condition as active and post SearchFilterEvent with type 1
     * or 2. onSearchSortOrFilterDismissEvent undoes this with the same types.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View paramView)
    {
        int id = paramView.getId();
        if (id == R.id.iv_back)
        {
            handleBack();
        }
        else if (id == R.id.tv_search)
        {
            submitSearch();
        }
        else if (id == R.id.iv_clear_input)
        {
            // Clearing uses setTextByCode, the same path the other code-driven text changes use.
            this.searchInput.setTextByCode("");
        }
        else if (id == R.id.rl_sort)
        {
            this.conditionContainer.setSortActive(true);
            BusProvider.getStore().post(new SearchFilterEvent(1));
        }
        else if (id == R.id.rl_filter)
        {
            this.conditionContainer.setFilterActive(true);
            BusProvider.getStore().post(new SearchFilterEvent(2));
        }
        // Each click is reported to the analytics helper, whether or not one of the ids above
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
    }

    /**
     * Drops exposures recorded under this activity's hash code once the activity is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ExposureTracker.getInstance().clearExposures(hashCode());
    }

    /**
     * Only the keyword is read again. The search mode and the other extras keep their values from
     * the first launch, and an empty keyword starts no search.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.keyword = intent.getStringExtra("keyword");
        searchInitialKeyword();
    }

    /**
     * Only fills the input and, when the event asks for it, saves history; this handler does not
     * start a search.
     */
    @EventSubscribe
    public void onSearchAutoCompleteItemClickEvent(AutoCompleteClickEvent autoCompleteClickEvent)
    {
        if (this.searchInput == null) {
            return;
        }
        this.searchInput.setTextByCode(autoCompleteClickEvent.getKeyword());
        
        if (autoCompleteClickEvent.isSaveHistory()) {
            this.mPresenter.addSearchHistory(autoCompleteClickEvent.getKeyword());
        }
    }

    /**
     * Shows or hides the sort/filter bar as the event flag says. onPageSelected also hides it on
     * every tab other than the first.
     */
    @EventSubscribe
    public void onSearchConditionViewVisiableEvent(ToggleFlag visibilityEvent)
    {
        if (conditionContainer != null)
            conditionContainer.setVisibility(visibilityEvent.getEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the presenter to clear history when the clear event arrives.
     */
    @EventSubscribe
    public void onSearchHistoryClearEvent(Reserved reserved)
    {
        mPresenter.clearHistory();
    }

    /**
     * All fragment flags are reset first, so only the history flags stay set for this search. The
     * keyword then goes through the normal search path.
     */
    @EventSubscribe
    public void onSearchHistoryItemClickEvent(SearchHistoryClickEvent event)
    {
        resetFragmentFlags();
        if (bookFragment != null)
            bookFragment.setFromBookCity(true);
        if (comicFragment != null)
            comicFragment.isHistory = true;
        if (listFragment != null)
            listFragment.isHistorySearch = true;
        if (communityFragment != null)
            communityFragment.isHistorySearch = true;
        setKeywordAndSearch(event.getValue());
    }

    /**
     * Works like the history handler, but sets the hot-word flags on each fragment that exists.
     */
    @EventSubscribe
    public void onSearchHotWordsItemClickEvent(SearchHotWordsClickEvent searchHotWordsClickEvent)
    {
        resetFragmentFlags();
        if (bookFragment != null)
            bookFragment.setFromHotSearch(true);
        if (comicFragment != null)
            comicFragment.isHotWord = true;
        if (listFragment != null)
            listFragment.isHotWordSearch = true;
        if (communityFragment != null)
            communityFragment.isHotKeySearch = true;
        setKeywordAndSearch(searchHotWordsClickEvent.getKeyword());
    }

    /**
     * Type 1 ends sort mode and shows the chosen sort text, and type 2 ends filter mode. Any other
     * type is ignored.
     */
    @EventSubscribe
    public void onSearchSortOrFilterDismissEvent(SearchStatusEvent paramSearchStatusEvent)
    {
        if (paramSearchStatusEvent.getType() == 1)
        {
            this.conditionContainer.setSortActive(false);
            this.conditionContainer.setSortText(paramSearchStatusEvent.getSortText());
        }
        else if (paramSearchStatusEvent.getType() == 2)
        {
            this.conditionContainer.setFilterActive(false);
        }
    }

    /**
     * Looks up the input method service once and reuses it after that.
     */
    public final InputMethodManager getInputMethod()
    {
        if (this.inputMethodManager == null) {
            this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
        }
        return this.inputMethodManager;
    }

    /**
     * Never returns null; a missing input or missing text gives an empty string.
     */
    public final String getInputText()
    {
        Editable editable = null;
        if (this.searchInput != null) {
            editable = this.searchInput.getText();
        }
        String keywordString;
        if (editable != null) keywordString = editable.toString();
        else keywordString = "";
        return keywordString;
    }

    /**
     * Clears focus before hiding the keyboard. Through the focus listener, this also hides the
     * clear button.
     */
    public final void hideKeyboard()
    {
        this.searchInput.clearFocus();
        getInputMethod().hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        getWindow().setSoftInputMode(2);
    }

    /**
     * Runs at start-up and on each new intent, and only when a keyword was supplied.
     */
    public final void searchInitialKeyword()
    {
        if (TextUtils.isEmpty(this.keyword)) {
            return;
        }
        setKeywordAndSearch(this.keyword);
    }

    /**
     * The hint comes from shared preferences and may be null; submitSearch falls back to this hint
     * when the input is blank. The three presenter fetches fill the default page through the show
     * callbacks.
     */
    public final void initData()
    {
        String placeholder = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "extra_search_text_hint", null);
        this.searchInput.setHint(placeholder);
        this.mPresenter.fetchHotWords();
        this.mPresenter.fetchRecommendBooks();
        this.mPresenter.loadSearchHistory();
        searchInitialKeyword();
        hideKeyboard();
    }

    /**
     * Each fragment is null-checked because createFragments leaves a slot null when the factory
     * returns fewer than four fragments.
     */
    public final void dispatchKeywordToFragments(String keyword)
    {
        if (this.bookFragment != null) {
            this.bookFragment.setSearchTag(keyword);
        }
        if (this.comicFragment != null) {
            this.comicFragment.setKeyword(keyword);
        }
        if (this.listFragment != null) {
            this.listFragment.setPendingKeyword(keyword);
        }
        if (this.communityFragment != null) {
            this.communityFragment.setPendingKeyword(keyword);
        }
    }

    /**
     * Sends a page-show event with a fixed page name, the given top item (a tab or view label) and
     * the tag (usually the keyword).
     */
    public final void trackSearchPageExposure(String topItem, String tag)
    {
        EventParams params = EventParams.create();
        params.put("page_name", "搜索");
        params.put("page_top_item", topItem);
        params.put("page_tag", tag);
        StatisticsTracker.trackPageShow(params);
    }

    /**
     * Reports where the search was opened from (searchSource, which may be null) and the
     * default-page exposure with the no-keyword placeholder.
     */
    public final void trackInitialPage()
    {
        SearchExposureStats.reportKeyword(this.searchSource);
        SearchTracker.trackSearchShow(this.searchSource);
        trackSearchPageExposure("搜索中间页-默认页", "无搜索词");
    }

    /**
     * Starts with no data and no load-more. The item animator is turned off, so swapping whole
     * suggestion lists is not animated.
     */
    public final void setupAutoComplete()
    {
        this.autoCompleteAdapter = new SearchAutoCompleteAdapter(null);
        this.autoCompleteAdapter.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.autoCompleteView.setLayoutManager(layoutManager);
        this.autoCompleteView.setAdapter(this.autoCompleteAdapter);
        this.autoCompleteView.setItemAnimator(null);
        this.autoCompleteView.setHasFixedSize(true);
    }

    /**
     * Builds four tab titles and their fragments. The offscreen limit equals the tab count, so all
     * pages stay alive and can each receive a keyword. The navigator counts tabs from tabTitles,
     * not from the fragment list.
     */
    public final void setupResultTabs()
    {
        this.tabTitles = new String[] { "书籍", "漫画", "书单", "社区" };
        List<Fragment> fragmentList = createFragments();
        this.pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        this.resultPager.setAdapter(this.pagerAdapter);
        this.resultPager.setOffscreenPageLimit(this.tabTitles.length);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new PagerAdapterBase()
        {
            @Override
            public int getCount()
            {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IndicatorView createIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2.0F));
                indicator.setLineWidth(DensityUtil.dip2px(context, 12.0F));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.0F));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setColors(SearchMainActivity.this.getResources().getColor(R.color.font_color));
                return indicator;
            }

            // Each title shows tabTitles[position] in bold 14-point text. Clicking it selects the
            // same index in the pager.
            @Override
            public PagerTitleView createPageView(Context context, final int position)
            {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_gray_39));
                titleView.setSelectedColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                titleView.setText(tabTitles[position]);
                titleView.setTypeface(Typeface.defaultFromStyle(1));
                titleView.setTextSize(14.0F);
                int padding = DensityUtil2.dip2px(GlobalConfig.getInstance().getContext(), 12.0F);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view)
                    {
                        resultPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return titleView;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        // Forwards pager movement to the indicator so the underline follows swipes. Selecting any
        // page other than 0 hides the condition bar.
        this.resultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx)
            {
                magicIndicator.onPageScrolled(position, offset, offsetPx);
            }

            @Override
            public void onPageSelected(int position)
            {
                pageIndex = position;
                magicIndicator.onPageSelected(position);
                if (position != 0) {
                    conditionContainer.setVisibility(View.GONE);
                }
            }
        });
        this.conditionContainer.setOnClickListener(this);
    }

    /**
     * Fragments are taken by position and cast: 0 book, 1 comic, 2 book list, 3 community. For
     * example, a list of size 2 sets the book and comic fragments and leaves the other two null.
     */
    public final List<Fragment> createFragments()
    {
        List<Fragment> list = new SearchFragmentFactory().createTabFragments(this.searchMode, this.fromNormalPost);
        int size = CollectionUtils.size(list);
        Fragment first = size > 0 ? list.get(0) : null;
        this.bookFragment = ((SearchBookFragment)first);
        this.comicFragment = ((SearchCartoonFragment)(size > 1 ? list.get(1) : null));
        this.listFragment = ((SearchBookListFragment)(size > 2 ? list.get(2) : null));
        first = (SearchBookCommunityFragment)(size > 3 ? list.get(3) : null);
        this.communityFragment = ((SearchBookCommunityFragment)first);
        return list;
    }

    /**
     * Asks the gold-coin API for a promotion for the keyword, with the user's token. The award
     * dialog opens only for a successful result while the activity is still valid. A failure flag
     * shows the server message, exceptions inside the handler are printed, and errors show their
     * message as a toast.
     */
    public final void requestPromotion(final String keyword)
    {
        GoldCoinApiClient.getInstance().getApi()
        .searchPromotionGo(UserHelper.getInstance().getToken(), "free", "android", keyword)
                .compose(RxTransformers.applySchedulers())
               .safeSubscribe(new NormalSubscriber<SearchPromotionResult>()
                {
                    @Override
                    public void onSuccess(SearchPromotionResult result)
                    {
                        if (result == null) {
                            return;
                        }
                        try
                        {
                            if (!result.isOk())
                            {
                                ToastUtil.showMessage(result.getMsg());
                                return;
                            }
                            if (!ActivityUtils.isActivityInvalid(SearchMainActivity.this))
                            {
                                SearchHelper.showAwardDialog(SearchMainActivity.this, result, keyword);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return;
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg)
                    {
                        ToastUtil.showMessage(msg);
                    }
                });
    }

    /**
     * Turns off the origin flags (history, hot word, normal post, book city) on each fragment that
     * exists. This must run before a handler sets one origin, so flags from an earlier search do
     * not carry over.
     */
    public final void resetFragmentFlags()
    {
        if (this.bookFragment != null) {
            this.bookFragment.setFromBookCity(false);
            this.bookFragment.setFromHotSearch(false);
            this.bookFragment.setFromNormalPost(false);
        }
        if (this.comicFragment != null) {
            SearchCartoonFragment searchCartoonFragment = this.comicFragment;
            searchCartoonFragment.isHistory = false;
            searchCartoonFragment.isHotWord = false;
            searchCartoonFragment.fromNormalPost = false;
        }
        if (this.listFragment != null) {
            SearchBookListFragment searchBookListFragment = this.listFragment;
            searchBookListFragment.isHistorySearch = false;
            searchBookListFragment.isHotWordSearch = false;
            searchBookListFragment.isFromNormalPost = false;
        }
        if (this.communityFragment != null) {
            SearchBookCommunityFragment searchBookCommunityFragment = this.communityFragment;
            searchBookCommunityFragment.isHistorySearch = false;
            searchBookCommunityFragment.isHotKeySearch = false;
            searchBookCommunityFragment.isFromNormalPost = false;
        }
    }

 
    /**
     * Static helpers that take the activity as their first argument and read or write its fields;
     * the setters return the value they stored.
     */
    public static boolean isUserInputFlag(SearchMainActivity paramAdapter)
    {
        return paramAdapter.userInputFlag;
    }

    public static boolean setUserInputFlag(SearchMainActivity paramAdapter, boolean paramBoolean)
    {
        paramAdapter.userInputFlag = paramBoolean;
        return paramBoolean;
    }

    public static ViewPager getResultPager(SearchMainActivity paramAdapter)
    {
        return paramAdapter.resultPager;
    }

    public static String[] getTabTitles(SearchMainActivity paramAdapter)
    {
        return paramAdapter.tabTitles;
    }

    public static MagicIndicator getMagicIndicator(SearchMainActivity paramAdapter)
    {
        return paramAdapter.magicIndicator;
    }

    public static SearchBookConditionContainer getConditionContainer(SearchMainActivity paramAdapter)
    {
        return paramAdapter.conditionContainer;
    }

    public static int getPageIndex(SearchMainActivity paramAdapter)
    {
        return paramAdapter.pageIndex;
    }

    public static int setPageIndex(SearchMainActivity paramAdapter, int paramInt)
    {
        paramAdapter.pageIndex = paramInt;
        return paramInt;
    }

    public static MessageContract getPresenter(SearchMainActivity paramAdapter)
    {
        return paramAdapter.mPresenter;
    }

    public static SearchAutoCompleteAdapter getAutoCompleteAdapter(SearchMainActivity paramAdapter)
    {
        return paramAdapter.autoCompleteAdapter;
    }

    /**
     * Builds a mode-1 intent and adds the keyword extra only when the keyword is non-empty.
     * onNewIntent and initIntentData both read that extra.
     */
    public static Intent createIntent(Context paramContext, String paramString)
    {
        Intent intent = createIntentWithMode(paramContext, 1);
        if (!TextUtils.isEmpty(paramString)) {
            intent.putExtra("keyword", paramString);
        }
        return intent;
    }

    public static void setClearButtonVisible(SearchMainActivity paramAdapter, boolean paramBoolean)
    {
        paramAdapter.updateClearButton(paramBoolean);
    }

    public static void submitSearchFromEditor(SearchMainActivity paramAdapter)
    {
        paramAdapter.submitSearch();
    }

    public static SearchEditText getSearchInput(SearchMainActivity paramAdapter)
    {
        return paramAdapter.searchInput;
    }

    public static void hideKeyboardFromTouch(SearchMainActivity paramAdapter)
    {
        paramAdapter.hideKeyboard();
    }

    public static InputMethodManager getInputMethodManager(SearchMainActivity paramAdapter)
    {
        return paramAdapter.getInputMethod();
    }

    /**
     * Mode-1 intent with no keyword, which opens the default page.
     */
    public static Intent createDefaultIntent(Context paramContext)
    {
        return createIntentWithMode(paramContext, 1);
    }

    /**
     * Sets only search_mode; initIntentData supplies the defaults for every other extra.
     */
    public static Intent createIntentWithMode(Context paramContext, int paramInt)
    {
        return new IntentBuilder().setTarget(paramContext, SearchMainActivity.class)
                .withInt("search_mode", paramInt)
                .build();
    }

}
