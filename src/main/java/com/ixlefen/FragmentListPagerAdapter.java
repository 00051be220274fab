/*
 * Pager adapter over a fragment list supplied by the caller; a null or empty list is reported as
 * zero pages. Page titles come from a fixed array of seven entries.
 */
package com.ixlefen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] tabTitles;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        this.tabTitles = new String[]{"homeTag0", "homeTag1", "homeTag2", "homeTag3", "homeTag4", "homeTag5", "homeTag6"};
        this.fragments = list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        if (this.fragments == null || this.fragments.isEmpty()) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        // A missing list or an out-of-range position gives null instead of throwing.
        return (this.fragments == null || this.fragments.size() == 0 || i < 0 || i >= this.fragments.size()) ? null : this.fragments.get(i);
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public long getItemId(int i) {
        // Because the position is used as the id, the base adapter keys each fragment by its slot.
        return i;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int i) {
        int count = getCount();
        if (count == 0) {
            return "";
        }
        // Positions past the page count wrap around: with three pages, position 4 takes
        // tabTitles[1].
        return i >= count ? this.tabTitles[i % count] : this.tabTitles[i];
    }
}
