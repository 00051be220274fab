/*
 * Sets up the home screen's five tabs and reacts to tab events. TAB_TITLES, the two icon arrays
 * and the fragment list from createFragments share one index order: 0 book city, 1 category, 2
 * welfare, 3 shelf, 4 mine. The handlers below test those indices directly. The fragment list is
 * built once and then reused by getFragment and onActivityResult2. onTabSwitch resolves the start
 * tab and the status bar style, and onTabClicked adds per-tab tracking, a shelf sync and a VIP
 * expiry check.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.task.fls.fragment.FlsMainFragment;
import com.sollalix.zhuishushenqi.ui.category.fragment.CategoryHomeFragment;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter extends BaseTabPagerAdapter {
    public static final String[] TAB_TITLES = {"书城", "分类", "福利", "书架", "我的"};
    public final int[] selectedIcons = {R.drawable.tab_bookcity_select, R.drawable.tab_category_select, R.drawable.tab_fls_select, R.drawable.tab_shelf_select, R.drawable.tab_mine_select};
    public final int[] unselectedIcons = {R.drawable.tab_bookcity_unselect, R.drawable.tab_category_unselect, R.drawable.tab_fls_unselect, R.drawable.tab_shelf_unselect, R.drawable.tab_mine_unselect};

    /**
     * Logs the tab title as the button name; an i outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void reportTabClick(int i) {
        EventTracker.track("HomePageNavClick", EventParams.create().put("button_name", TAB_TITLES[i]));
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public ArrayList<TabEntity> createTabItems() {
        ArrayList<TabEntity> arrayList = new ArrayList<>();
        // Each index reads all three arrays, so getFragmentCount must not exceed their length of
        // five.
        int fragmentCount = getFragmentCount();
        for (int i = 0; i < fragmentCount; i++) {
            arrayList.add(new TabItem(TAB_TITLES[i], this.selectedIcons[i], this.unselectedIcons[i]));
        }
        return arrayList;
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public List<Fragment> createFragments(FragmentActivity fragmentActivity) {
        // The lock and the empty check build the list only once; later calls return the same list
        // unchanged.
        synchronized (this.fragments) {
            if (this.fragments.size() == 0) {
                String stringExtra = fragmentActivity.getIntent().getStringExtra("key_new_user_tab");
                // A book city tab the intent asks for (handleSpecificPager's select-tab event comes
                // before this page is up) is opened as the tabs load.
                if (stringExtra == null) {
                    // key_new_user_tab wins when both extras are set; if neither is set, the book
                    // city fragment gets null.
                    stringExtra = fragmentActivity.getIntent().getStringExtra("book_city_tab_title");
                }
                this.fragments.add(BookCityFragment.newInstance(stringExtra));
                this.fragments.add(CategoryHomeFragment.Companion.newInstance());
                // Must stay at index 2, because onActivityResult2 forwards results to that
                // position.
                this.fragments.add(FlsMainFragment.newInstance(2));
                this.fragments.add(new BookShelfFragment());
                this.fragments.add(MineFragment.newInstance());
            }
        }
        return this.fragments;
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public Fragment getFragment(int i) {
        // No bounds check, so this throws until createFragments has filled the list.
        return this.fragments.get(i);
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onActivityResult2(FragmentActivity fragmentActivity, int i, int i2, Intent intent) {
        try {
            // Only the fragment at index 2 receives results; any exception it throws is printed
            // and swallowed.
            if (!CollectionUtils.isEmpty(this.fragments) && this.fragments.size() > 2) {
                this.fragments.get(2).onActivityResult(i, i2, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onDetach(FragmentActivity fragmentActivity) {
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onPageScrollStateChanged(FragmentActivity fragmentActivity, int i) {
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onPageScrolled(FragmentActivity fragmentActivity, int i, float f, int i2) {
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onTabClicked(FragmentActivity fragmentActivity, int i) {
        // When the check fails, a login event is posted, but the tab switch below still runs.
        if (!ClickThrottle.check()) {
            BusProvider.getInstance().post(new LoginRequiredEvent());
        }
        this.viewPager.setCurrentItem(i, false);
        BookShelfSignHelper.getInstance().refreshDot(i);
        BookShelfSignHelper.getInstance().updateTurntableTip(i);
        if (i != 0 && i != 1 && i != 2) {
            if (i == 3) {
                // A sync is posted only while pageSize is under 30 and its last digit is 0 or 1.
                // Starting from 0, clicks raise it to 1 and then 2 with a sync each time. At 2, 2
                // % 10 = 2 stops further syncs unless pageSize changes elsewhere.
                if (ActivityProcessor.getInstance().pageSize < 30 && ActivityProcessor.getInstance().pageSize % 10 <= 1) {
                    ActivityProcessor.getInstance().pageSize++;
                    BusProvider.getInstance().post(new BookSyncEvent());
                }
                reportTabClick(i);
                // Only the shelf tab calls setCurrentTab here; the other tabs rely on the pager
                // switch above.
                setCurrentTab(i);
                BusProvider.getInstance().post(new BookRemoteSignEvent());
            } else if (i == 4) {
                reportTabClick(i);
                // The expiry dialog check runs only for a logged-in account.
                if (AccountManager.isLoggedIn()) {
                    VipExpireDialogHelper.checkAndShowExpireDialog(fragmentActivity);
                }
            }
        } else {
            reportTabClick(i);
        }
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onTabPreSelect(FragmentActivity fragmentActivity, int i) {
        // Only reselecting the book city tab posts an event.
        if (i == 0) {
            BusProvider.getInstance().post(new BookCityTabReSelectedEvent());
        }
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onTabSelected(FragmentActivity fragmentActivity, int i) {
        this.tabLayout.setCurrentTab(i);
        Fragment item = this.pagerAdapter.getItem(i);
        // Fragments that implement LazyTabFragment are handed to LazyLoadHelper whenever they
        // become selected.
        if (item instanceof LazyTabFragment) {
            LazyLoadHelper.loadIfNeeded((LazyTabFragment) item);
        }
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void onTabSwitch(FragmentActivity fragmentActivity, int i) {
        // -1 asks for a default: the shelf if any book has been read, otherwise book city.
        if (i == -1) {
            if (!BookReadRecordHelper.getInstance().hasReadBook()) {
                i = 0;
            } else {
                i = 3;
            }
        }
        // The switch is recorded both in the static flag and in shared preferences, which persist
        // across restarts.
        HomeActivity.isTabSwitched = true;
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), AppConstants.KEY_HOME_TAB_SWITCHED, true);
        if (i == 3) {
            // On API 23 and up, the shelf gets light status bar mode and book city has it turned
            // off; older versions give both the same fixed color, and other tabs leave the status
            // bar untouched.
            if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setStatusBarLightMode(fragmentActivity.getWindow(), true);
            } else {
                StatusBarUtil.setStatusBarColor(fragmentActivity, ContextCompat.getColor(fragmentActivity, com.sollalix.zhuishushenqi.R.color.bg_red_FF));
            }
        } else if (i == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setStatusBarLightMode(fragmentActivity.getWindow(), false);
            } else {
                StatusBarUtil.setStatusBarColor(fragmentActivity, ContextCompat.getColor(fragmentActivity, com.sollalix.zhuishushenqi.R.color.bg_red_FF));
            }
        }
        // Out-of-range indices still set the flags and status bar above but do not move the pager.
        if (i >= 0 && i < getFragmentCount()) {
            this.viewPager.setCurrentItem(i, false);
        }
    }

    @Override // com.ixlefen.BaseTabPagerAdapter
    public void registerTabListener(FragmentActivity fragmentActivity) {
        // Gives BookShelfSignHelper the tab layout that refreshDot and updateTurntableTip later
        // act on from onTabClicked.
        BookShelfSignHelper.getInstance().setTabLayout(this.tabLayout);
    }
}
