/*
 * Hosts two question-list tabs in a ViewPager under a pull-to-refresh layout, with a custom title
 * bar (close, ask a question) and an active-user ranking header. onCreate calls initActionBar,
 * initIntentData, initView and loadActiveRanking in that order, and initIntentData must run before
 * initView because the pager adapter's constructor reads tabTitles and the source fields.
 * currentPage is shared state: onPageSelected writes it, and updateTabStyles and refreshData read
 * it. A refresh, from a pull gesture or posted with a delay after an activity result, re-runs
 * initData on the fragment of the current page. The ranking loads asynchronously and fills at most
 * three avatars.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.ActiveUser;
import com.sollalix.zhuishushenqi.model.ActiveUserSet;
import com.sollalix.zhuishushenqi.model.bookhelp.ActiveRanking;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.ExposureTracker;
import com.ixlefen.LoadMoreListener;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;
import com.ixlefen.FloatLayerManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.ImageLoader;
import com.ixlefen.RxTransformers;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.SelectionListener;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.ExposureReporter;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BookHelpApiClient;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppConfig3;
import com.ixlefen.EventBusManager;
import com.ixlefen.RefreshLayout;
import com.ixlefen.TabFragmentAdapter;
import com.ixlefen.AccountManager;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.FusionSubscriber;
import com.zhuishushenqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ZssqBookHelpAnswerIndexActivity extends BaseActivity implements View.OnClickListener, LoadMoreListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public ImageView cancelView;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public BookHelpPagerAdapter pagerAdapter;
    public TextView goPushView;
    public SmartRefreshLayout refreshLayout;
    public String sourceModule;
    public String sourceDirectPath;
    public String sourcePositionId;
    public String[] tabTitles;
    /**
     * Filled by the pager adapter's constructor, "all" at index 0 and "wait" at index 1, and read
     * by getItem and refreshData.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible tab, starting at 0 and updated in onPageSelected.
     */
    public int currentPage = 0;
    /**
     * Bound to the main looper so the delayed refreshTask runs on the UI thread, and onDestroy
     * removes it from here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public class BookHelpPagerAdapter extends TabFragmentAdapter {

        public BookHelpPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Reuses fragments the FragmentManager already holds under their title tags, so
            // existing fragments are not duplicated.
            fragments.add(0, getOrCreateFragment("all"));
            fragments.add(1, getOrCreateFragment("wait"));
            // Attaches every fragment not yet added to the pager's container, tagged with its tab
            // title so getOrCreateFragment can find it again later.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < 2; i++) {
                Fragment fragment = fragments.get(i);
                if (!fragment.isAdded()) {
                    transaction.add(viewPager.getId(), fragment, tabTitles[i]);
                }
            }

            // Commits only when something was added, and runs the transaction at once so the
            // fragments are attached before setAdapter is called.
            if (!transaction.isEmpty()) {
                transaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at two, so tabTitles must hold at least two entries or the tab and tag lookups
            // fail.
            return 2;
        }

        @Override
        public String getTabTitle(int position) {
            return tabTitles[position];
        }
    }


    /**
     * Reuses a fragment already registered under its tab's title ("all" is tab 0, "wait" tab 1),
     * otherwise creates one. The source fields must be read from the intent first, or new fragments
     * get nulls.
     */
    public BookHelpWaitAnswerFragment getOrCreateFragment(String tabType) {
        // Any tabType other than "all" maps to tabTitles[1].
        BookHelpWaitAnswerFragment fragment = (BookHelpWaitAnswerFragment) getSupportFragmentManager().findFragmentByTag(tabTitles["all".equals(tabType) ? 0 : 1]);
        if (fragment == null) {
            fragment =  BookHelpWaitAnswerFragment.newInstance(tabType, sourceModule, sourcePositionId, sourceDirectPath);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book_help_activity);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        initActionBar();
        initIntentData();
        initView();
        loadActiveRanking();
        EventTrackUtil.reportAll(null, "发现","书荒互助","书荒互助-回答首页");
    }

    public final void initActionBar() {
        View rootView = getLayoutInflater().inflate(R.layout.newbookhelp_answer_index_title_bar, (ViewGroup) null, false);
        cancelView = (ImageView) rootView.findViewById(R.id.iv_page_cancel);
        goPushView = (TextView) rootView.findViewById(R.id.tv_go_push);
        cancelView.setOnClickListener(this);
        goPushView.setOnClickListener(this);
        setCustomActionBar(rootView);
    }
    public final void initIntentData() {
        // Tab titles are read here and not in initView because both the adapter and
        // getOrCreateFragment index into them.
        tabTitles = this.getResources().getStringArray(R.array.newbookhelp_tab);
        sourceModule = getIntent().getStringExtra("extra_post_source_module");
        sourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
        sourceDirectPath = getIntent().getStringExtra("extra_post_source_direct_path");
    }
    public final void initView() {
        refreshLayout = findViewById(R.id.main_refresh_layout);
        ZSRefreshHeaderView header = new ZSRefreshHeaderView(this);
        refreshLayout.H(true);
        refreshLayout.Q(header);

        tabLayout = findViewById(R.id.bookhelp_tab);
        viewPager = findViewById(R.id.bookhelp_viewpage);
        // A limit of 2 covers both pages, so neither fragment is torn down while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new BookHelpPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);

        viewPager.addOnPageChangeListener(this);
        refreshLayout.M(this);
        tabLayout.setCurrentTab(currentPage);
        // Applies the selected style to the starting tab, since onPageSelected does not fire for
        // the initial page.
        updateTabStyles(currentPage);
        tabLayout.setOnTabSelectListener(new SelectionListener() {
            @Override
            public void onSelected(int position) {
            }

            // Reports a tab-click event when a tab is deselected: position 0 gets one label and
            // any other position gets the other.
            @Override
            public void onDeselected(int position) {
                if (position == 0) {
                    EventTrackUtil.report(null, "发现", "书荒互助-回答首页", "最新tab点击");
                } else {
                    EventTrackUtil.report(null, "发现", "书荒互助-回答首页", "待回答tab点击");
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair schedules a refresh, one second later through the
        // main-thread handler.
        if (requestCode == 101 && resultCode == 1001) {
            handler.postDelayed(refreshTask, 1000);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch reaches exactly one trackViewOnClick call, the early returns making their
        // own call first.
        if (v == cancelView) {
            onBackPressed();
        } else if (v == goPushView) {
            // Guests and tourist accounts go to login, logged-in users without a bound phone get
            // the bind dialog, and only users who pass both checks open the question form with the
            // source position and path.
            if (!AccountManager.isLogin() || AccountUtils.isTourist()) {
                startActivity(ZssqLoginActivity.createIntent(getCurrentActivity()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!AccountManager.isBindPhone()) {
                DialogUtil.showBindPhoneDialog(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(this, AddQuestionActivity.class);
            PostSourceHelper.putPositionAndPath(intent, this.sourcePositionId, this.sourceDirectPath);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The splash flag can arrive as a boolean extra or as the string "true", so both forms are
        // checked. A real finish, not a configuration change, then reopens the home screen.
        boolean fromSplash = getIntent().getBooleanExtra("from_splash", false);
        if (!fromSplash) {
            fromSplash = TextUtils.equals("true", getIntent().getStringExtra("from_splash"));
        }
        if (fromSplash && isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class));
        }

        // Drops a pending delayed refresh so it cannot run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        // Exposure state is keyed by this activity's hashCode, so it is released with the same
        // key.
        ExposureReporter.getInstance().release(hashCode());
        ExposureTracker.removeCachedExposures(hashCode());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so a later refresh reloads the page the user is on.
        currentPage = position;
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @FusionSubscriber
    public void onPostQuestionSuccess(PostQuestionSuccessEvent message) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshData();
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Calls the refresh layout's own method, then reloads the current tab at once.
        this.refreshLayout.q(1000);
        refreshData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Managers are told only when focus is gained, not on every focus change.
        if (hasFocus) {
            FloatLayerManager.getInstance().onActivityResumed(this);
            EventBusManager.getInstance().onActivityResumed(this);
        }
    }

    public final void refreshData() {
        if (pagerAdapter != null) {
            // getItem returns the fragment list entry, so currentPage must be 0 or 1 here.
            BookHelpWaitAnswerFragment fragment = (BookHelpWaitAnswerFragment)pagerAdapter.getItem(currentPage);
            if (fragment != null) {
                fragment.initData();
            }
        }
    }
    ///// 活跃排行榜
    public void showActiveRanking(ActiveRanking activeRanking) {
        RelativeLayout container = findViewById(R.id.rl_star_user);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ZssqBookHelpAnswerIndexActivity.this.startActivity(
                        IntentFactory.createHeartModeWebIntent(ZssqBookHelpAnswerIndexActivity.this.getCurrentActivity(), "本周活跃用户",
                                AppConfig3.bookShortageRankUrl));
                EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-活跃用户榜单页");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (CollectionUtils.isEmpty(activeRanking.getUsers())) {
            return;
        }
        final ActiveUserSet users = activeRanking.getUsers();
        int size = users.size();
        TextView tvPeopleNum = (TextView) findViewById(R.id.user_num_rank);
        CircleImageView imgUserHeadFirst = (CircleImageView) findViewById(R.id.img_star_user_head_first);
        CircleImageView imgUserHeadSecond = (CircleImageView) findViewById(R.id.img_star_user_head_second);
        CircleImageView imgUserHeadThird = (CircleImageView) findViewById(R.id.img_star_user_head_third);
        // The count shown is the full list size, for example 5, even though at most three avatars
        // are drawn.
        tvPeopleNum.setText(String.valueOf(size) + "位用户已上榜");
        // One shared listener serves all avatars: each avatar's tag holds its list index, and the
        // listener uses it to pick the user whose profile to open.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Integer index = (Integer) v.getTag();
                openPersonalProfile(users.get(index.intValue()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // With 5 users max is 3 and all three slots fill. With 2 users only the first two are set,
        // and the third keeps its layout default.
        int max = Math.min(size, 3);
        for (int i = 0; i < max; i++) {
            // An entry with no user skips its slot entirely, leaving that avatar with no tag or
            // listener, so the click handler never gets a null index.
            if (users.get(i).getUser() != null) {
                switch (i) {
                    case 0:
                        // The avatar URL is the static image base plus the user's avatar path,
                        // with the default drawable used while loading or on failure.
                        ImageLoader.getInstance().loadImage(imgUserHeadFirst, ApiService.staticsImageBase + users.get(0).getUser().getAvatar(), R.drawable.avatar_default);
                        imgUserHeadFirst.setTag(Integer.valueOf(0));
                        imgUserHeadFirst.setOnClickListener(onClickListener);
                        break;
                    case 1:
                        ImageLoader.getInstance().loadImage(imgUserHeadSecond, ApiService.staticsImageBase + users.get(1).getUser().getAvatar(), R.drawable.avatar_default);
                        imgUserHeadSecond.setTag(Integer.valueOf(1));
                        imgUserHeadSecond.setOnClickListener(onClickListener);
                        break;
                    case 2:
                        ImageLoader.getInstance().loadImage(imgUserHeadThird, ApiService.staticsImageBase + users.get(2).getUser().getAvatar(), R.drawable.avatar_default);
                        imgUserHeadThird.setTag(Integer.valueOf(2));
                        imgUserHeadThird.setOnClickListener(onClickListener);
                        break;
                }
            }

        }
    }
    public final void loadActiveRanking() {
        BookHelpApiClient.getInstance().getApi().getActiveUser()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<ActiveRanking>() {

            @Override
            public void onSuccess(ActiveRanking obj) {
                // The response can arrive after the activity is closing, so views are touched only
                // while it is still alive.
                if (!isDestroyed() && !isFinishing()) {
                    if (obj != null && obj.isOk()) {
                        // Exceptions while binding the ranking are caught and printed, so a
                        // malformed response does not crash the screen.
                        try {
                            showActiveRanking(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public final void openPersonalProfile(ActiveUser item) {
        // Passes only the source position id, not the direct path, to the profile screen.
        Intent intent = PersonalMesActivity.createIntent(this, item.getUser().get_id());
        PostSourceHelper.putPositionId(intent, this.sourcePositionId);
        startActivity(intent);
    }

    public final void updateTabStyles(int selectPos) {
        for (int i = 0; i < tabLayout.i(); i++) {
            // The selected index gets 18sp bold text and every other index 16sp regular text, so
            // calling this after each page change keeps only one tab emphasised.
            if (i != selectPos) {
                tabLayout.k(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabLayout.k(i).setTypeface(Typeface.DEFAULT);
            } else {
                tabLayout.k(selectPos).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tabLayout.k(selectPos).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
