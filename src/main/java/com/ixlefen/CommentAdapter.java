package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.zhuishushenqi.R;

import java.util.List;

/** A book list's comments, each with its author, the comment it answers, a like and a menu. */
public class CommentAdapter extends BaseLoadMoreAdapter<BookListCommentModel.DataBean, CommentAdapter.Holder> {

    /** What taps on a comment row ask the screen to do. */
    public interface CommentAdapterListener {
        void onMoreClick(View view, String commentId, String userName);

        void onLikeClick(String commentId);

        void onUserClick(String userId, String userName);
    }

    public CommentAdapterListener listener;

    public CommentAdapter(Context context, List<BookListCommentModel.DataBean> comments) {
        super(context, comments);
    }

    public void setListener(CommentAdapterListener listener) {
        this.listener = listener;
    }

    public List<BookListCommentModel.DataBean> getDataList() {
        return getItems();
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list_comment, parent, false));
    }

    @Override
    public void bindItem(Holder holder, int position) {
        final BookListCommentModel.DataBean comment = getItem(position);
        holder.avatar.setImageUrl(comment.getFullAvatar());
        holder.name.setText(comment.getNickname());
        holder.content.setText(comment.getContent());
        if (TextUtils.isEmpty(comment.getParentNickname())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setText("@" + comment.getParentNickname() + ": " + comment.getParentContent());
        }
        holder.time.setText(DateTimeUtil.formatRelativeTime(comment.getCreated()));
        holder.likeCount.setText(String.valueOf(comment.getPraiseCount()));
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(comment.getUserId(), comment.getNickname());
                }
            }
        };
        holder.avatar.setOnClickListener(userClick);
        holder.name.setOnClickListener(userClick);
        holder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(comment.get_id());
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v, comment.get_id(), comment.getNickname());
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public CircularSmartImageView avatar;
        public TextView name;
        public TextView content;
        public TextView reply;
        public TextView time;
        public TextView likeCount;
        public ImageView more;

        public Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.post_comment_item_avatar);
            name = view.findViewById(R.id.post_comment_item_name);
            content = view.findViewById(R.id.post_comment_item_content);
            reply = view.findViewById(R.id.post_comment_item_reply);
            time = view.findViewById(R.id.post_comment_item_time);
            likeCount = view.findViewById(R.id.post_comment_like_count);
            more = view.findViewById(R.id.post_more);
        }
    }
}
