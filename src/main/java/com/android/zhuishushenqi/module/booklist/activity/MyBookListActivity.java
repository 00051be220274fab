/*
 * Shows the book lists of the current user or of another user as tabs in a ViewPager, driven by
 * the intent's user_page extra. Page 1 gives four tabs (published, collected, draft, awaiting
 * review) and an edit button that opens EditBookListActivity once logged in. Page 2 gives the
 * published and collected tabs under the other user's name and hides the edit button. The
 * adapter's constructor fills the activity's fragment list, reusing fragments the fragment manager
 * already holds by tag, and adds any missing ones in one transaction. After that, the intent's
 * book_list_fragment_index picks the starting tab.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.MyBookListFragment;
import com.ixlefen.SelectionListener;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TabFragmentAdapter;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class MyBookListActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public FrameLayout editContainer;
    /**
     * Visible tab labels handed to the tab layout. They stay empty unless userPage is 1 or 2.
     */
    public String[] tabTitles = {};
    /**
     * Static, so it is shared by every instance. It is only set for userPage 1 or 2; any other
     * value keeps whatever was set before, starting at 0. The adapter uses it for the fragment
     * loop; the page count comes from this instance's fragment list.
     */
    public static int tabCount;
    /**
     * Pages in tab order, filled by the TabPagerAdapter constructor. Index i pairs with
     * fragmentTags[i].
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tags used both to find existing fragments and to add new ones, so a recreated activity
     * reuses its fragments instead of stacking duplicates.
     */
    public String[] fragmentTags = {
            "fragment_tag_publish",
            "fragment_tag_collection",
            "fragment_tag_draft",
            "fragment_tag_wait_check"
    };
    public String userId;
    public String postSourcePositionId;
    public String postSourceDirectPath;
    /**
     * Defaults to 1, the own-list layout, when the extra is absent.
     */
    public int userPage = 1;

    // 访问器
    public static int getUserPage(MyBookListActivity activity) {
        return activity.userPage;
    }

    // 访问器
    public static String[] getFragmentTags(MyBookListActivity activity) {
        return activity.fragmentTags;
    }

    // 访问器
    public static List getFragments(MyBookListActivity activity) {
        return activity.fragments;
    }

    // 访问器
    public static int getTabCount() {
        return MyBookListActivity.tabCount;
    }

    // 访问器
    public static ViewPager getViewPager(MyBookListActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_list);

        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF));
        tabLayout = (SlidingTabLayout) findViewById(R.id.my_book_list_tab);
        viewPager = (ViewPager) findViewById(R.id.my_book_list_viewpager);
        editContainer = (FrameLayout) findViewById(R.id.my_book_list_edit);
        Intent intent = getIntent();
        if (intent != null) {
            userPage = intent.getIntExtra("user_page", 1);
            userId = intent.getStringExtra("user_id");
            postSourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
            postSourceDirectPath = getIntent().getStringExtra("extra_post_source_direct_path");
            if (userPage == 1) {
                tabCount = 4;
                tabTitles = new String[]{"发布", "收藏", "草稿", "未发布"};
                setupToolbar("我的书单", false);
            }
            if (userPage == 2) {
                tabCount = 2;
                tabTitles = new String[]{"发布", "收藏"};
                setupToolbar(intent.getStringExtra("user_name") + " 的书单", false);
                editContainer.setVisibility(View.GONE);
            }
        }
        // The adapter must be created after userPage and userId are read, because its constructor
        // builds the fragments from them.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // Keeping as many offscreen pages as there are tabs keeps every tab's fragment alive while
        // swiping.
        viewPager.setOffscreenPageLimit(tabCount);
        setupTabs(getIntent().getIntExtra("book_list_fragment_index", 0));

        editContainer.setOnClickListener(v ->
                onEditButtonClick(v));
    }

    @SensorsDataInstrumented
    private void onEditButtonClick(View view) {
        try {
            if (AccountUtils.shouldBlockClick(MyBookListActivity.this)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (!AccountManager.isLogin()) {
                ZssqLoginActivity.launchLogin(MyBookListActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            startActivity(new Intent(MyBookListActivity.this, EditBookListActivity.class));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Serves pages from the activity's fragment list. The constructor also attaches them to the
     * pager's container directly, so they exist before the pager first asks for an item.
     */
    public class TabPagerAdapter extends TabFragmentAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // 创建fragment
            if (getUserPage(MyBookListActivity.this) == 1) {
                MyBookListActivity.getFragments(MyBookListActivity.this).add(0,
                        getOrCreateFragment(getFragmentTags(MyBookListActivity.this)[0]));
                MyBookListActivity.getFragments(MyBookListActivity.this).add(1,
                        getOrCreateFragment(MyBookListActivity.getFragmentTags(MyBookListActivity.this)[1]));
                MyBookListActivity.getFragments(MyBookListActivity.this).add(2,
                        getOrCreateFragment(MyBookListActivity.getFragmentTags(MyBookListActivity.this)[2]));
                MyBookListActivity.getFragments(MyBookListActivity.this).add(3,
                        getOrCreateFragment(MyBookListActivity.getFragmentTags(MyBookListActivity.this)[3]));
            }
            if (getUserPage(MyBookListActivity.this) == 2) {
                MyBookListActivity.getFragments(MyBookListActivity.this).add(0,
                        getOrCreateFragment(getFragmentTags(MyBookListActivity.this)[0]));
                MyBookListActivity.getFragments(MyBookListActivity.this).add(1,
                        getOrCreateFragment(MyBookListActivity.getFragmentTags(MyBookListActivity.this)[1]));
            }
            FragmentTransaction trans = fm.beginTransaction();
            if (MyBookListActivity.getFragments(MyBookListActivity.this).size() > 0) {
                // Loops to the static tab count while the list holds this instance's pages, so the
                // two counts are expected to match.
                for (int i = 0; i < getTabCount(); i++) {
                    Fragment fragment = (Fragment) MyBookListActivity.getFragments(MyBookListActivity.this).get(i);
                    if (!fragment.isAdded()) {
                        trans.add(viewPager.getId(), fragment, fragmentTags[i]);
                    }
                }

                // The commit and the immediate run of pending transactions happen only if
                // something was added, so the fragments are attached before the pager uses them.
                if (!trans.isEmpty()) {
                    trans.commit();
                    fm.executePendingTransactions();
                }
            }
        }

        @Override
        public String getTabTitle(int position) {
            return getFragmentTags(MyBookListActivity.this)[position];
        }

        @Override
        public int getCount() {
            return MyBookListActivity.getFragments(MyBookListActivity.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) MyBookListActivity.getFragments(MyBookListActivity.this).get(position);
        }
    }

    /**
     * A fragment the manager already holds, for example after the activity is recreated, is
     * returned as it is. Otherwise a new one is built for this tag, the user id and the
     * post-source extras.
     */
    public MyBookListFragment getOrCreateFragment(String tag) {
        MyBookListFragment fragment = (MyBookListFragment) getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? MyBookListFragment.newInstance(
                tag, userId, postSourcePositionId, postSourceDirectPath) : fragment;
    }

    /**
     * Tab taps move the pager to the matching page. The starting index is applied last, after the
     * listener is in place.
     */
    public final void setupTabs(int index) {
        tabLayout.setOnTabSelectListener(new SelectionListener() {
            @Override
            public void onSelected(int position) {
                MyBookListActivity.getViewPager(MyBookListActivity.this).setCurrentItem(position);
            }

            @Override
            public void onDeselected(int position) {

            }
        });
        viewPager.setCurrentItem(index);
    }
}
