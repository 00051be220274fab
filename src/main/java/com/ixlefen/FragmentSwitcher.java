/*
 * Keeps a fixed list of fragments in one container and shows one of them at a time by hiding the
 * rest. The constructor adds every fragment hidden and then shows index 0. showFragment commits a
 * separate transaction for each fragment and records the chosen index.
 */
package com.ixlefen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

    public int containerId;
    public int currentIndex;
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fm, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
        // initFragments needs the manager, the container id and the list already set, so it runs
        // last.
        initFragments();
    }

    public final void initFragments() {
        for (Fragment fragment : fragments) {
            // 先added到容器中，再用hide隐藏
            fragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .hide(fragment)
                    .commit();
        }
        // 然后再显示
        showFragment(0);
    }

    public void showFragment(int index) {
        // 逐个处理：只显示选中的Fragment，其余的都隐藏
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            // An index outside the list hides every fragment, yet it is still stored in
            // currentIndex.
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentIndex = index;
    }
}
