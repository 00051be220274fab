package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.view.stickheaderlayout.PlaceHoderHeaderLayout;

/**
 * A page under a sticky header: its content keeps a placeholder (headerLayout) where the header
 * stands, which the page hands to the helper once its view is made.
 */
public abstract class StickHeaderFragment extends Fragment {
    public StickHeaderHelper stickHeaderHelper;
    public int pageIndex;
    public boolean pinned;
    public PlaceHoderHeaderLayout headerLayout;

    public StickHeaderFragment() {
    }

    public StickHeaderFragment(StickHeaderHelper stickHeaderHelper, int pageIndex, boolean pinned) {
        this.stickHeaderHelper = stickHeaderHelper;
        this.pageIndex = pageIndex;
        this.pinned = pinned;
    }

    /** Makes the page's view; it sets headerLayout to its placeholder. */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        if (stickHeaderHelper != null) {
            stickHeaderHelper.attachHeaderLayout(pageIndex, headerLayout, pinned);
        }
        return view;
    }
}
