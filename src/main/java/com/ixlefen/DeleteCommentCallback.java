/*
 * Passes the popup's delete choice to DiscussAdapter.deleteComment, using the id of the summary
 * held by the click listener that created this callback.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.community.widget.CommentMorePopupWindow;

public class DeleteCommentCallback implements CommentMorePopupWindow.OnDeleteCommentListener {
    public final CommentMoreClickListener clickListener;

    public DeleteCommentCallback(CommentMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDeleteComment() {
        clickListener.adapter.deleteComment(clickListener.summary._id);
    }
}
