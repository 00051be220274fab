package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.zhuishushenqi.R;

import java.util.List;

/** The answers under a question; tapping one opens it. */
public class BookHelpAnswerAdapter extends BaseLoadMoreAdapter<NewBookHelpAnswers.AnswersBean, BookHelpAnswerAdapter.AnswerHolder> {
    public Activity activity;
    public BookHelpQuestionParams params;
    public BookHelpQuestionDetailPresenter presenter;

    public BookHelpAnswerAdapter(Activity activity, List<NewBookHelpAnswers.AnswersBean> answers,
                                 BookHelpQuestionParams params, BookHelpQuestionDetailPresenter presenter) {
        super(activity, answers);
        this.activity = activity;
        this.params = params;
        this.presenter = presenter;
    }

    public List<NewBookHelpAnswers.AnswersBean> getData() {
        return getItems();
    }

    /** Marks the answer with this id as praised by the user, one more praise. */
    public void updatePraise(String answerId) {
        List<NewBookHelpAnswers.AnswersBean> answers = getItems();
        for (int i = 0; answers != null && i < answers.size(); i++) {
            NewBookHelpAnswers.AnswersBean answer = answers.get(i);
            if (answer.getId() != null && answer.getId().equals(answerId) && !answer.isIsUpvote()) {
                answer.setIsUpvote(true);
                answer.setUpvoteCount(answer.getUpvoteCount() + 1);
                notifyItemChanged(i);
            }
        }
    }

    /** Sets whether the user follows the author with this id, on every answer of that author. */
    public void updateFollowState(String userId, boolean following) {
        List<NewBookHelpAnswers.AnswersBean> answers = getItems();
        for (int i = 0; answers != null && i < answers.size(); i++) {
            NewBookHelpAnswers.AnswersBean.AuthorBean author = answers.get(i).getAuthor();
            if (author != null && author.get_id() != null && author.get_id().equals(userId)) {
                author.setFollowing(following);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public AnswerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AnswerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookhelp_answer, parent, false));
    }

    @Override
    public void bindItem(AnswerHolder holder, int position) {
        final NewBookHelpAnswers.AnswersBean answer = getItem(position);
        NewBookHelpAnswers.AnswersBean.AuthorBean author = answer.getAuthor();
        holder.titleView.setText(author != null ? author.getNickname() : "");
        holder.contentView.setLinkifyText(answer.getContent(), false, false);
        holder.timeView.setText(DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(answer.getCreated())));
        holder.upvoteView.setText(String.valueOf(answer.getUpvoteCount()));
        holder.commentView.setText(String.valueOf(answer.getCommentCount()));
        holder.readCountView.setText(CommonUtils.formatReadCount(answer.getReadCount()));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ZssqBookHelpAnswerDetailActivity.class);
                intent.putExtra("answerId", answer.getId());
                PostSourceHelper.putPositionAndPath(intent, params.getPrimaryText(), params.getSecondaryText());
                activity.startActivity(intent);
            }
        });
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinkifyTextView contentView;
        public TextView timeView;
        public TextView upvoteView;
        public TextView commentView;
        public TextView readCountView;
        public LinearLayout rootLayout;

        public AnswerHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tx_title);
            contentView = (LinkifyTextView) view.findViewById(R.id.tx_content);
            timeView = (TextView) view.findViewById(R.id.text_time);
            upvoteView = (TextView) view.findViewById(R.id.tx_zan);
            commentView = (TextView) view.findViewById(R.id.tx_discuss);
            readCountView = (TextView) view.findViewById(R.id.read_count);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_root_answer);
        }
    }
}
