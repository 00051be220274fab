package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

import java.util.List;

/**
 * The rows of a chapter's comment list: the writer's name, the comment, its time and praise count.
 * A long press on one of the user's own comments asks the list to delete it.
 */
public class ChapterCommentAdapter
        extends BaseLoadMoreAdapter<ChapterCommentBean.ChapterInfo.CommentBean, ChapterCommentAdapter.Holder> {
    public final Activity activity;
    public final String bookId;

    public ChapterCommentAdapter(Activity activity, List<ChapterCommentBean.ChapterInfo.CommentBean> comments,
                                 String bookId) {
        super(activity, comments);
        this.activity = activity;
        this.bookId = bookId;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView content;
        public final TextView info;

        public Holder(LinearLayout row, TextView name, TextView content, TextView info) {
            super(row);
            this.name = name;
            this.content = content;
            this.info = info;
        }
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        TextView content = new TextView(context);
        TextView info = new TextView(context);
        row.addView(name);
        row.addView(content);
        row.addView(info);
        return new Holder(row, name, content, info);
    }

    @Override
    public void bindItem(Holder holder, int position) {
        final ChapterCommentBean.ChapterInfo.CommentBean comment = getItem(position);
        if (comment == null) {
            return;
        }
        holder.name.setText(comment.getScreenname());
        holder.content.setText(comment.getContent());
        holder.info.setText(TextUtils.isEmpty(comment.getCreatetime()) ? comment.getPraisecount()
                : comment.getCreatetime() + "  " + comment.getPraisecount());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String userId = AccountManager.getUserId();
                if (userId == null || !userId.equals(comment.getUserid())) {
                    return false;
                }
                BusProvider.getInstance().post(new DeleteCommentEvent(comment.getId()));
                return true;
            }
        });
    }
}
