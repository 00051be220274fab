/*
 * Shows a book's community screen: a header with cover, title, author, popularity and a shelf
 * toggle, above a three-page pager of discussion, review and short-comment fragments kept in step
 * with a radio-button indicator. onCreate reads the book id, title and default tab from the
 * intent, builds the views and fragments, starts a background fetch of the book info that fills
 * the header when it returns, and then wires the click listeners. The pager adapter, the refresh
 * handler and refreshCurrentFragment all share the activity's fragments list, whose indices 0 to 2
 * follow the same tab order as the radio ids. Pull-to-refresh is allowed only when the sticky
 * header is at its top, the pager is not flagged as swiping horizontally, and the current tab's
 * list shows its first row flush at the top.
 */
package com.sollalix.zhuishushenqi.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.bookcity.BookCityRefreshHeader;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.view.BookCityViewPager;
import com.sollalix.zhuishushenqi.view.stickheaderlayout.BookPostStickyNavLayout;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AdStateHolder;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BaseTopicListFragment;
import com.ixlefen.BookApi;
import com.ixlefen.BookApiProvider;
import com.ixlefen.BookCommentFragment;
import com.ixlefen.BookCommunityEvent;
import com.ixlefen.BookTopicListFragment;
import com.ixlefen.ChoiceDialog;
import com.ixlefen.CommunityIdEvent;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.EventBus;
import com.ixlefen.FlagHolder;
import com.ixlefen.JsonSerializer;
import com.ixlefen.PageTracker;
import com.ixlefen.PtrHandler;
import com.ixlefen.ReaderCommandHelper;
import com.ixlefen.RefreshEvent;
import com.ixlefen.RefreshScrollHandler;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.ShortCommentFragment;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Page changes and radio checks feed each other: onPageSelected checks the matching radio button,
 * and onCheckedChanged moves the pager to the matching page.
 */
public class BookPostTabActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in onCreate before initView runs, because the adapter built there calls
     * createFragments, which hands this tag to the review fragment.
     */
    public String sourceTag;
    public String bookId;
    public String bookTitle;
    public BookCityRefreshHeader refreshHeader;
    public HashMap<String, String> params;
    /**
     * Values 0, 1 and 2 pick a tab in initView; any other value checks no radio button.
     */
    public int defaultTabIndex;
    public BookCityViewPager viewPager;
    public RadioGroup indicatorGroup;
    public PtrFrameLayout refreshLayout;
    public BookPostStickyNavLayout stickyNavLayout;
    public TextView titleView;
    public TextView authorView;
    public TextView discussView;
    public CoverView coverView;
    public View driverView;
    public TextView collectButton;
    public TextView increasedView;
    /**
     * True when the read-record helper has a shelf entry for bookId. Only refreshCollectState
     * writes it, and that method keeps the collect button's text and background in line with it.
     */
    public boolean onShelf;
    public boolean communityEnabled;
    public boolean communityReady;
    /**
     * Stays null until LoadBookTask returns a non-null result, and is cleared again by
     * onNewIntent; deleteBook does nothing while it is null.
     */
    public BookInfo bookInfo;
    public BookPagerAdapter pagerAdapter;
    public FloatingActionButton fabButton;
    /**
     * Filled by the BookPagerAdapter constructor and read by position in getItem,
     * refreshCurrentFragment and checkCanDoRefresh, so index 0 must stay the topic list, 1 the
     * reviews and 2 the short comments.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabhost3);
        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.bg_white_FF));
        tabTitles = getTabTitles();
        bookId = getIntent().getStringExtra("BOOK_ID");
        bookTitle = getIntent().getStringExtra("BOOK_TITLE");
        defaultTabIndex = getIntent().getIntExtra("extra_tab_default_index", 0);
        // Computed before initView so that refreshCollectState(onShelf) there shows the right
        // button state on first draw.
        onShelf = (BookReadRecordHelper.getInstance()
                .getOnShelf(bookId) != null);
        String title = bookTitle;
        params = new HashMap<String, String>();
        params.put("param1", bookId);
        params.put("param2", title);
        sourceTag = AccountManager.getSourceTag();
        if (title != null && title.length() > 10) {
            String shortTitle = title.substring(0, 10) + "...";
        }
        initTitleBar(bookTitle);
        // initView must come first: initListener attaches to views it looks up, the floating
        // button included, and the load task's result writes into the header views.
        initView();

        loadData();
        initListener();
        if (getIntent().getBooleanExtra("FROM_READER", false))
            ReaderCommandHelper.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance swaps in the new id and title and posts a RefreshEvent for
        // subscribers. bookInfo, the shelf flag and the header views are reloaded for the new id.
        bookId = intent.getStringExtra("BOOK_ID");
        bookTitle = intent.getStringExtra("BOOK_TITLE");
        bookInfo = null;
        // Re-reads the shelf for the new id so the button is right before the new book info
        // arrives.
        refreshCollectState(BookReadRecordHelper.getInstance().getOnShelf(bookId) != null);
        loadData();
        updateTitleBar(bookTitle);
        EventBus.getStore().post(new RefreshEvent());
    }

    /**
     * The listener receives the option's position in the array, so index 0 starts a topic post and
     * index 1 a vote post; any other index is ignored.
     */
    public void showPublishDialog() {
        ChoiceDialog dialog = new ChoiceDialog(this, "发布",
                new String[] {
                        "话题", "投票"
                }, -1,
                new ChoiceDialog.OnReportListener() {
                    @Override
                    public void onReport(View view, int index) {
                        switch (index) {
                            case 0:
                                postTopic();
                                break;
                            case 1:
                                postVote();
                                break;
                        }
                    }
                });
        dialog.build().show();
    }

    /**
     * Titles are in the same order as the fragments built by createFragments and the radio ids.
     */
    public String[] getTabTitles() {
        return new String[] {
                "讨论", "书评", "短评"
        };
    }

    /**
     * The array order fixes the pager positions. Each call builds new fragment instances, and only
     * the review fragment gets the source tag.
     */
    public Fragment[] createFragments() {
        BookCommentFragment commentList = BookCommentFragment
                .newInstance();
        commentList.setSourceTag(sourceTag);
        return new Fragment[] {
                BookTopicListFragment.newInstance(),//discuss
                commentList,
                ShortCommentFragment.newInstance()
        };
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    /**
     * Needs collectButton, coverView and fabButton already assigned, so it must run after
     * initView.
     */
    public final void initListener() {
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onShelf follows what the add or delete did, and the button text and background
                // follow it, as they do for the initial state in initView. The delete runs on the
                // database pool, so the shelf is not re-read for it.
                if (onShelf) {
                    BookPostTabActivity.this.deleteBook();
                    // deleteBook returns early while bookInfo is null, so the state passed here
                    // tracks that: with no info nothing was removed and the button stays on; with
                    // info loaded it turns off.
                    refreshCollectState(bookInfo == null);
                } else {
                    BookPostTabActivity.this.addBook();
                    // Re-reading the shelf means a full shelf or a failed create in addBook leaves
                    // the button showing not collected.
                    refreshCollectState(BookReadRecordHelper.getInstance().getOnShelf(bookId) != null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = NewBookInfoActivity.createIntent(BookPostTabActivity.this, bookId);
                PageTracker.getInstance().putPageSource(intent, "Q", "-1", "书籍社区", "-1", "1", "-1");
                BookPostTabActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The floating button's action follows the checked radio button, and each cast
                // expects the fragment kept at that index; changing the fragment order would break
                // these casts.
                indicatorGroup.getCheckedRadioButtonId();
                int checkedId = indicatorGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.tab_discuss) {
                    ((BookTopicListFragment) pagerAdapter.getItem(0))
                            .notifyParentRefresh();
                    v.setContentDescription("发布讨论");
                } else if (checkedId == R.id.tab_book_comment) {
                    ((BookCommentFragment) pagerAdapter.getItem(1))
                            .writeReview();
                    v.setContentDescription("写书评");
                } else if (checkedId == R.id.tab_short_comment) {
                    ((ShortCommentFragment) pagerAdapter.getItem(2))
                            .onWriteCommentClicked();
                    v.setContentDescription("写短评");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The one place that writes onShelf, so the flag and the button's look cannot drift apart;
     * callers pass the state they have just determined.
     */
    private void refreshCollectState(boolean shelved) {
        onShelf = shelved;
        if (onShelf) {
            collectButton.setText("已收藏");
            collectButton.setBackgroundResource(R.drawable.bg_chapter_comment_has_send);
        } else {
            collectButton.setText("收藏本书");
            collectButton.setBackgroundResource(R.drawable.bg_chapter_comment_send);
        }
    }

    public final void initView() {
        stickyNavLayout = ((BookPostStickyNavLayout) findViewById(R.id.stick));
        refreshLayout = ((PtrFrameLayout) findViewById(R.id.rotate_refresh));
        refreshLayout.setPtrHandler(ptrHandler);
        refreshHeader = new BookCityRefreshHeader(this);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        coverView = ((CoverView) findViewById(R.id.cover));
        titleView = ((TextView) findViewById(R.id.title));
        authorView = ((TextView) findViewById(R.id.author));
        collectButton = ((TextView) findViewById(R.id.collect));
        discussView = ((TextView) findViewById(R.id.discuss));
        increasedView = ((TextView) findViewById(R.id.increased));
        driverView = findViewById(R.id.driver);
        indicatorGroup = ((RadioGroup) findViewById(R.id.book_post_stickynavlayout_indicator));
        viewPager = ((BookCityViewPager) findViewById(R.id.book_post_stickynavlayout_viewpager));
        // The adapter constructor fills the fragments list, so the list holds three fragments from
        // here on.
        pagerAdapter = new BookPagerAdapter(
                getSupportFragmentManager());
        // A limit of 3 keeps all three pages attached, so the fragment lists stay alive when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        refreshCollectState(onShelf);
        // The first page and radio are set before the change listeners are attached below, so this
        // initial selection does not go through onPageSelected or onCheckedChanged.
        viewPager.setCurrentItem(defaultTabIndex);
        switch (defaultTabIndex) {
            case 0:
                indicatorGroup.check(R.id.tab_discuss);
                break;
            case 1:
                indicatorGroup.check(R.id.tab_book_comment);
                break;
            case 2:
                indicatorGroup.check(R.id.tab_short_comment);
                break;
        }
        viewPager.addOnPageChangeListener(this);
        indicatorGroup.setOnCheckedChangeListener(this);
        // Looked up last; initListener relies on it being set.
        fabButton = ((FloatingActionButton) findViewById(R.id.fab));
    }

    /**
     * Each call starts its own task for the current bookId, so onNewIntent can fetch the header
     * for a new book.
     */
    public final void loadData() {
        new LoadBookTask().start(new String[] {
                this.bookId
        });
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {}


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}


    /**
     * Keeps the indicator in step with swipes; checking a button then calls onCheckedChanged,
     * which points the pager at the page already showing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                indicatorGroup.check(R.id.tab_discuss);
                break;
            case 1:
                indicatorGroup.check(R.id.tab_book_comment);
                break;
            case 2:
                indicatorGroup.check(R.id.tab_short_comment);
                break;
        }
    }

    /**
     * Both post screens get the book id and title under the same keys; only the vote intent adds
     * the category flag.
     */
    public final void postTopic() {
        Intent intent = new Intent(this, AddTopicActivity.class);
        intent.putExtra("book_post_list_bookId", bookId);
        intent.putExtra("book_post_list_bookTitle", bookTitle);
        intent.putExtra("book_post_list_from_reader", false);
        // AddTopicActivity and AddVoteActivity read these extra keys. The from-reader flag
        // is always false from this screen.
        intent.putExtra("extra_post_from_discuss", true);
        startActivity(intent);
    }

    public final void postVote() {
        Intent intent = new Intent(this, AddVoteActivity.class);
        intent.putExtra("book_post_list_bookId", bookId);
        intent.putExtra("book_post_list_bookTitle", bookTitle);
        intent.putExtra("add_post_category", true);
        intent.putExtra("book_post_list_from_reader", false);
        intent.putExtra("extra_post_from_discuss", true);
        startActivity(intent);
    }

    /**
     * A full shelf shows the overflow message and writes nothing. Otherwise the record is created
     * locally from bookInfo, then the add is synced; if create throws, the sync is skipped and the
     * exception's message is shown instead.
     */
    public final void addBook() {
        if (AccountManager.isShelfFull()) {// 达到上限
            ToastUtil.show(this, getString(R.string.book_add_overflow));
            return;
        }
        try {
            BookReadRecordHelper.getInstance().create(bookInfo);
            BookSyncHelper.syncShelfAdd(this, bookId);
            // The format string gets the book title as its only argument.
            String message = String.format(getString(R.string.add_book_event),
                    new Object[] {
                            bookTitle
                    });
            ToastUtil.show(this, message);
        } catch (Exception e) {
            String message = e.getMessage();
            ToastUtil.show(this, message);
        }
    }

    /**
     * Removes the local record first, then syncs the removal, then shows a message built from the
     * title.
     */
    public final void deleteBook() {
        if (bookInfo == null) {
            return;
        }
        BookReadRecordHelper.getInstance().delete(bookId);
        BookSyncHelper.syncShelfRemove(this, bookId);
        String message = String.format(getString(R.string.remove_book_event),
                new Object[] {
                        bookTitle
                });
        ToastUtil.show(this, message);
    }

    /**
     * Dispatches to the current page's own reload method; a current item outside 0 to 2 does
     * nothing.
     */
    public final void refreshCurrentFragment() {
        if (fragments == null || fragments.size() <= 0)
            return;
        switch (viewPager.getCurrentItem()) {
            case 0:
                BookTopicListFragment topicFragment = (BookTopicListFragment) fragments
                        .get(0);
                if (topicFragment != null)
                    topicFragment.loadLatestTopics();
                break;
            case 1:
                BookCommentFragment commentFragment = (BookCommentFragment) fragments
                        .get(1);
                if (commentFragment != null)
                    commentFragment.reloadComments();
                break;
            case 2:
                ShortCommentFragment posterFragment = (ShortCommentFragment) fragments
                        .get(2);
                if (posterFragment != null)
                    posterFragment.startReloadTask();
                break;
        }
    }

    /**
     * The two handlers share a name but take different event types, so the event bus tells them
     * apart by parameter type.
     */
    @Subscribe
    public void onBookCommunityEvent(BookCommunityEvent event) {
        communityReady = event.getEnabled();
    }


    /**
     * Stores the FlagHolder's flag, separate from the readiness value set by the handler above.
     */
    @Subscribe
    public void onBookCommunityEvent(FlagHolder holder) {
        communityEnabled = holder.getFlag();
    }

    /**
     * A field initializer, so it exists before onCreate's body runs and initView can register it.
     */
    public PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // After a fixed 2000 ms delay it starts the current fragment's reload and closes the
            // header at once, without waiting for the reload to finish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCurrentFragment();
                    refreshLayout.refreshComplete();
                }
            }, 2000L);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame,
                View content, View header) {
            // Refuses while the sticky layout is scrolled off its top or the pager's isHorizontal
            // flag is set, so vertical pulls elsewhere cannot start a refresh.
            if (stickyNavLayout.getScrollY() != 0
                    || viewPager.isHorizontal) {
                return false;
            }
            // getChildAt takes a child index. When the first visible position is 0 this is the top
            // row, and refresh is considered only if its top edge is at 0; an empty list has no
            // child, so it returns false.
            if (fragments != null && fragments.size() > 0) {
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        BaseTopicListFragment topicFragment = (BookTopicListFragment) fragments
                                .get(0);
                        if (topicFragment != null) {
                            ListView list = topicFragment.listView;
                            if (list != null) {
                                View view = list.getChildAt(list
                                        .getFirstVisiblePosition());
                                if (view == null) {
                                    return false;
                                }
                                if (view.getTop() != 0) {
                                    return false;
                                }
                                return RefreshScrollHandler.canDoRefresh(
                                        frame, content, header);
                            }
                        }
                        break;
                    case 1:
                        BaseTopicListFragment commentFragment = (BookCommentFragment) fragments
                                .get(1);
                        if (commentFragment != null) {
                            ListView list = commentFragment.listView;
                            if (list != null) {
                                View view = list.getChildAt(list
                                        .getFirstVisiblePosition());
                                if (view == null) {
                                    return false;
                                }
                                if (view.getTop() != 0) {
                                    return false;
                                }
                                return RefreshScrollHandler.canDoRefresh(
                                        frame, content, header);
                            }
                        }
                        break;
                    case 2:
                        BaseTopicListFragment posterFragment = (ShortCommentFragment) fragments
                                .get(2);
                        if (posterFragment != null) {
                            ListView list = posterFragment.listView;
                            if (list != null) {
                                View view = list.getChildAt(list
                                        .getFirstVisiblePosition());
                                if (view == null) {
                                    return false;
                                }
                                if (view.getTop() != 0) {
                                    return false;
                                }
                                return RefreshScrollHandler.canDoRefresh(
                                        frame, content, header);
                            }
                        }
                        break;
                }
                // A missing fragment or list, or a position outside 0 to 2, ends here and blocks
                // the refresh.
                return false;
            }
            return false;
        }
    };

    /**
     * Returns the stored fragment instances instead of making new ones, and its count follows the
     * list size, which is 3 after construction.
     */
    public class BookPagerAdapter
            extends FragmentStatePagerAdapter {

        public BookPagerAdapter(
                FragmentManager fm) {
            super(fm);
            // Each line builds a fresh array and keeps only the element at its own index, giving
            // topic, review and short comment at 0, 1 and 2.
            fragments.add(0, createFragments()[0]);
            fragments.add(1, createFragments()[1]);
            fragments.add(2, createFragments()[2]);
        }


        @Override
        public Fragment getItem(int arg0) {
            // Positions past the end of the list give null.
            if (fragments != null && arg0 < fragments.size()) {
                return fragments.get(arg0);
            }
            return null;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Fetches book info off the main thread and fills the header with it on the main thread.
     */
    public class LoadBookTask
            extends BaseAsyncTask<String, Void, BookInfo> {
        public LoadBookTask() {}

        @Override
        public BookInfo doInBackground(String... params) {
            try {
                // The request sends the id both as an argument and inside a serialized BookInfo
                // that has only its id set.
                BookInfo info = new BookInfo();
                info.setId(params[0]);
                return BookApiProvider.getInstance().getApi().getCryptoBookInfo(
                        params[0],
                        JsonSerializer.getInstance().serialize(info));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(BookInfo info) {
            super.onPostExecute(info);
            // A null result leaves bookInfo unchanged, so after onNewIntent it stays null and
            // deleting is not possible.
            if (info != null) {
                bookInfo = info;
                AdStateHolder.getInstance().setBookInfo(bookInfo);
                // The URL is the static image base, then the cover path, then "-coverxxl"; a cover
                // of "/x.jpg" ends in "/x.jpg-coverxxl".
                String coverUrl = ApiService.staticsImageBase + info.getCover() + "-coverxxl";
                coverView.setImageUrl(coverUrl, R.drawable.cover_default);
                titleView.setText(info.getTitle());
                authorView.setText(info.getAuthor());
                int huobanpl = info.getLatelyFollower();
                discussView.setText(
                        "讨论区人气：" + ContentTypeUtils.formatCount(huobanpl));
                // Visibility is set on every successful load, so a reused instance shows the
                // button again for a book that allows collecting.
                if (BookApi.isCollectDisabled(bookInfo)) {
                    collectButton.setVisibility(View.GONE);
                    return;
                } else {
                    collectButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * Radio ids other than the three tabs leave the pager alone, but the change is still reported
     * to the click tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        if (arg1 == R.id.tab_discuss) {
            viewPager.setCurrentItem(0);
        } else if (arg1 == R.id.tab_book_comment) {
            viewPager.setCurrentItem(1);
        } else if (arg1 == R.id.tab_short_comment) {
            viewPager.setCurrentItem(2);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(arg0, arg1);
    }

    @Subscribe
    public void onCommunityIdEvent(CommunityIdEvent event) {
        throw null;
    }
}
