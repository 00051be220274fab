package com.ixlefen;

/**
 * The "not published" tab of one's own posts: the user's post list in the "unpublished" state, through the same
 * request as MyPostListFragment.
 */
public class DiscussExamineFragment extends MyPostListFragment {

    public DiscussExamineFragment() {
        publishState = "unpublished";
    }

    public static DiscussExamineFragment newInstance() {
        return new DiscussExamineFragment();
    }
}
