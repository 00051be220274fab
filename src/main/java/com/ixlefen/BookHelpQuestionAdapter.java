package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.sollalix.zhuishushenqi.model.community.BookHelpQuestionModel;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * One user's book help questions (title, time, follows, answers, reads); a tap opens the question.
 * position is the tab the list belongs to.
 */
public class BookHelpQuestionAdapter extends BaseLoadMoreAdapter<BookHelpQuestionModel.Question, BookHelpQuestionAdapter.QuestionHolder> {
    public final Context context;
    public final int position;

    public BookHelpQuestionAdapter(Context context, List<BookHelpQuestionModel.Question> questions, int position) {
        super(context, questions);
        this.context = context;
        this.position = position;
    }

    @Override
    public QuestionHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookhelp_question, parent, false));
    }

    @Override
    public void bindItem(QuestionHolder holder, int index) {
        final BookHelpQuestionModel.Question question = getItem(index);
        holder.titleView.setText(question.title);
        holder.timeView.setText(question.created == null ? "" : DateTimeUtil.formatRelativeTime(question.created));
        holder.zanView.setText(question.followCount);
        holder.discussView.setText(question.answerCount);
        holder.readCountView.setText(CommonUtils.formatReadCount(question.readCount));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
                intent.putExtra("questionId", question.id);
                intent.putExtra("answerCount", question.answerCount);
                context.startActivity(intent);
            }
        });
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView zanView;
        public TextView discussView;
        public TextView readCountView;

        public QuestionHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tx_title);
            timeView = view.findViewById(R.id.text_time);
            zanView = view.findViewById(R.id.tx_zan);
            discussView = view.findViewById(R.id.tx_discuss);
            readCountView = view.findViewById(R.id.read_count);
        }
    }
}
