package com.ixlefen;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of tab fragments kept under their tab's tag. The screen adds its fragments to the pager
 * under those tags; a page is the fragment found by its tag, or getItem's, added then. Pages stay
 * added when they leave the screen. The tag is also the tab's title.
 */
public abstract class TabFragmentAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /** The page shown. */
    public Fragment primary;

    public TabFragmentAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The tag (and title) of the tab at the position. */
    public abstract String getTabTitle(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = getTabTitle(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            fragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The page shown is told that the user sees it (a lazy page loads then), the page left that the user does not. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }
}
