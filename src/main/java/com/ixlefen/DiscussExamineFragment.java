package com.ixlefen;

/**
 * The "not published" tab of one's own posts. The community API has no list of posts still under
 * review, so it shows the user's post list through the same request as MyPostListFragment.
 */
public class DiscussExamineFragment extends MyPostListFragment {

    public static DiscussExamineFragment newInstance() {
        return new DiscussExamineFragment();
    }
}
