/*
 * Supplies the tab fragments for a state-saving pager. There are two category tabs, plus an
 * optional third follow tab.
 */
package com.ixlefen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public String category;
    public boolean showThirdTab;

    public TabPagerAdapter(FragmentManager fragmentManager, String category, boolean showThirdTab) {
        super(fragmentManager);
        this.category = category;
        this.showThirdTab = showThirdTab;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2 exists only when getCount returns 3; positions 0 and 1 get category tabs.
        return position == 2
                ? FollowContactFragment.newInstance()
                : TabFragment.newInstance(this.category, position, showThirdTab);
    }

    @Override
    public int getCount() {
        // showThirdTab decides between three pages and two pages.
        return showThirdTab ? 3 : 2;
    }
}
