/*
 * Shows the user's posts as a three-page tabbed screen. A ViewPager holds fixed fragments, and a
 * MagicIndicator tab strip is bound to it. initAllWidget sets the toolbar title and status-bar
 * style, fills the tab titles, builds TopicPagerAdapter and then calls showContent to wire the
 * indicator to the pager. The adapter reuses fragments the FragmentManager already holds under
 * fixed tags, so restored pages are not duplicated. onDestroy drops exposure-tracking entries
 * keyed by this activity's hash code.
 */
package com.sollalix.zhuishushenqi.ui.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixlefen.DiscussExamineFragment;
import com.ixlefen.ExposureTracker;
import com.ixlefen.MagicIndicatorBinder;
import com.ixlefen.MyPostListFragment;
import com.ixlefen.MyPostsFragment;
import com.ixlefen.RecommendTitleAdapter;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.TabFragmentAdapter;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class UserTopicActivityNew extends BaseActivity {
    /**
     * Tab titles read by the indicator adapter. Their order must match the pages in fragments:
     * published, collected, unpublished.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TopicPagerAdapter pagerAdapter;
    public CommonNavigator navigator;

    /**
     * Page fragments by position, filled only in the TopicPagerAdapter constructor; getItem reads
     * this list directly.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_help;
    }

    @Override
    public void initAllWidget() {
        YJToolBar mToolbar = (YJToolBar) findViewById(R.id.book_help_toolbar);
        mToolbar.setGravityTitle("我的帖子");

        setBarColor();
        titles.add("我发布的");
        titles.add("我收藏的");
        titles.add("未发布");

        magicIndicator = (MagicIndicator) findViewById(R.id.book_help_indicator);
        // viewPager must be assigned before the adapter is built, because the adapter constructor
        // uses its id as the fragment container.
        viewPager = (ViewPager) findViewById(R.id.book_help_viewpage);
        // With only three pages, a limit of 99 keeps every page alive once it is created.
        viewPager.setOffscreenPageLimit(99);

        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Runs after setAdapter, so the indicator binds to a pager that already has its pages.
        showContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions here are printed rather than thrown, so destruction is not interrupted by the
        // tracker.
        try {
            ExposureTracker.removeCachedExposures(hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBarColor() {
        // mTintManager comes from BaseActivity; tinting is switched on before the style is
        // applied.
        mTintManager.setStatusBarTintEnabled(true);
        StatusBarUtils.applyStatusBarStyle(this, this.mTintManager);
    }

    public final void showContent() {
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.9f);
        navigator.setAdjustMode(true);

        navigator.setAdapter(new RecommendTitleAdapter(viewPager, titles));
        magicIndicator.setNavigator(navigator);
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);
    }

    public class TopicPagerAdapter extends TabFragmentAdapter {

        public String[] tabTags = {
                "tabTag0", "tabTag1", "tabTag2"
        };

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
            // Each getter first looks up its tag, so after the activity is recreated the restored
            // fragment is reused instead of a second copy being created.
            fragments.add(0, getPublishedFragment(tabTags[0]));
            fragments.add(1, getCollectedFragment(tabTags[1]));
            fragments.add(2, getUnpublishedFragment(tabTags[2]));

            // Attach fragments not yet known to the manager under their tags so they can be found again
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < 3; i++) {
                Fragment fragment = fragments.get(i);
                // Only fragments not yet added join the transaction, and an empty transaction is
                // never committed.
                if (!fragment.isAdded()) {
                    ft.add(viewPager.getId(), fragment, tabTags[i]);
                }
            }
            if (!ft.isEmpty()) {
                ft.commit();
                // Runs the commit immediately, so all three fragments are attached before the
                // pager first asks for them.
                fm.executePendingTransactions();
            }
        }

        @Override
        public String getTabTitle(int position) {
            // Returns the tag rather than the visible title; for example, position 1 gives
            // "tabTag1".
            return tabTags[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching tabTags and the three entries added to fragments.
            return 3;
        }
    }

    public DiscussExamineFragment getUnpublishedFragment(String tag) {
        // The cast assumes this tag holds this type; a different fragment stored under the same
        // tag would throw ClassCastException.
        DiscussExamineFragment examineFragment =
                (DiscussExamineFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (examineFragment == null) {
            examineFragment = DiscussExamineFragment.newInstance();
        }
        return examineFragment;
    }

    public MyPostListFragment getPublishedFragment(String tag) {
        MyPostListFragment myPostListFragment = (MyPostListFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (myPostListFragment == null) {
            myPostListFragment = new MyPostListFragment();
        }
        return myPostListFragment;
    }

    public MyPostsFragment getCollectedFragment(String tag) {
        MyPostsFragment myPostsFragment = (MyPostsFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (myPostsFragment == null) {
            myPostsFragment = new MyPostsFragment();
        }
        return myPostsFragment;
    }
}
