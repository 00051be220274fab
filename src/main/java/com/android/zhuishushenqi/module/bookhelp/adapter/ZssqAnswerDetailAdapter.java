/*
 * Shows the replies under a book-help answer as a multi-type list. Type 93 rows use an empty-state
 * layout with nothing bound, and type 94 rows bind a PostComment into a PostCommentItemView.
 * Clicks inside a comment view are forwarded to the AnswerDetailListener given at construction.
 * The host keeps a reply count here through setReplyCount and decreaseReplyCount. It calls
 * setItemLiked to update a liked row in place without rebinding it.
 */
package com.android.zhuishushenqi.module.bookhelp.adapter;

import com.android.zhuishushenqi.module.bookhelp.view.PostCommentItemView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.ReplyeeInfo;
import com.ixlefen.BookHelpAnswerParams;
import com.zhuishushenqi.R;

import java.util.List;

public class ZssqAnswerDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Plain counter with no bounds check, so decreaseReplyCount can take it below zero.
     */
    public int replyCount;

    public BookHelpAnswerParams bookHelper;

    public AnswerDetailListener listener;

    public interface AnswerDetailListener{
        void onSubReplyClick(String replyId, int position);
        void onCommentLike(String replyId);
        void onCommentReply(String replyId, int position);
        void onCommentCopy(String content);
        void onReplyeeClick(ReplyeeInfo info);
    }

    public ZssqAnswerDetailAdapter(List<MultiItemEntity> data, BookHelpAnswerParams params, AnswerDetailListener listener) {
        super(data);
        this.bookHelper = params;
        this.listener = listener;
        addItemType(93, R.layout.new_book_help_answer_empty_item);
        addItemType(94, R.layout.layout_post_comment_item);
    }

    public static AnswerDetailListener getListener(ZssqAnswerDetailAdapter adapter) {
        return adapter.listener;
    }

    public void decreaseReplyCount() {
        replyCount--;
    }

    /**
     * Marks the model as liked so that later binds see the flag. It then bumps the visible count
     * directly on the bound view, but only for comment rows (type 94).
     */
    public void setItemLiked(BaseViewHolder helper, int position) {
        PostComment comment = (PostComment) getItem(position);
        if (comment != null) {
            comment.setLike(true);
        }
        if (helper.getItemViewType() == 94) {
            PostCommentItemView commentItemView = helper.getView(R.id.comment_container);
            commentItemView.incrementLikeCount();
        }
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 94) {
            PostCommentItemView commentItemView = helper.getView(R.id.comment_container);
            commentItemView.setTweet(false);
            commentItemView.setBookHelper(bookHelper);
            PostComment postComment = (PostComment) item;
            commentItemView.bindComment(postComment);
            // A new listener is set on every bind so that its callbacks close over this row's
            // holder. Positions come from getLayoutPosition at click time, so they reflect moves
            // made after binding. Each callback forwards only when the adapter listener is
            // non-null; otherwise the click is dropped.
            commentItemView.setCommentViewListener(new PostCommentItemView.CommentViewListener() {
                @Override
                public void onReportClick(String replyId) {
                    if (listener != null) {
                        listener.onSubReplyClick(replyId, helper.getLayoutPosition());
                    }
                }

                @Override
                public void onDeleteClick(String replyId) {
                    if (listener != null) {
                        listener.onCommentLike(replyId);
                    }
                }

                @Override
                public void onCopyClick(String content) {
                    if (listener != null) {
                        listener.onCommentCopy(content);
                    }
                }

                @Override
                public void onReply(ReplyeeInfo replyee) {
                    if (listener != null) {
                        listener.onReplyeeClick(replyee);
                    }
                }

                @Override
                public void onLikeClick(String replyId) {
                    if (listener != null) {
                        listener.onCommentReply(replyId, helper.getLayoutPosition());
                    }
                }
            });
        }
    }
}
