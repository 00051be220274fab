package com.ixlefen;

import com.sollalix.zhuishushenqi.community.fragment.BookCircleFragment;

/** The topic home's forum tab: the book circle's posts with the circle's default column and sort. */
public class ForumFragment extends BookCircleFragment {
    public static ForumFragment newInstance() {
        return new ForumFragment();
    }
}
