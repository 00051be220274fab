package com.ixlefen;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;

import java.util.List;

/**
 * The book city's pages, one per tab: a web page for a kind-5 tab, a native page otherwise. The
 * page at the initial index is told it is the selected one, so it loads at once.
 */
public class BookCityPagerAdapter extends FragmentStatePagerAdapter {
    private final BookCityFragment parent;
    private List<BookCityTabsInfo> tabs;
    private int initialIndex;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public BookCityPagerAdapter(FragmentManager fm, BookCityFragment parent, List<BookCityTabsInfo> tabs) {
        super(fm);
        this.parent = parent;
        this.tabs = tabs;
    }

    public void setInitialIndex(int index) {
        this.initialIndex = index;
    }

    /** Replaces the tabs; every page is made again. */
    public void updateData(List<BookCityTabsInfo> tabs, int index) {
        this.tabs = tabs;
        this.initialIndex = index;
        fragments.clear();
        notifyDataSetChanged();
    }

    /** The page made for this position, or null while it is not made. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        BookCityTabsInfo tab = tabs.get(position);
        boolean selected = position == initialIndex;
        if (BookCityTabUtils.isKindFive(tab.getTabType())) {
            return BookCityWebFragment.newInstance(selected, tab);
        }
        return BookCityNativeFragment.newInstance(selected, tab, parent);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabTitle();
    }
}
