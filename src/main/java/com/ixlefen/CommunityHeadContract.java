package com.ixlefen;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.community.widget.PerHeadView;

import java.util.List;

/** What the community home shows: its tab pages and titles, and which header parts it hides. */
public interface CommunityHeadContract extends WebCallback {
    List<Fragment> getFragments();

    String[] getTabTitles();

    boolean isEnabled();

    int getDefaultIndex();

    void hideLayouts(LinearLayout categoryLayout, LinearLayout tagLayout);

    void hideDynamicViews(PerHeadView header);
}
