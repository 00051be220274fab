package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;

import java.util.List;

/** The questions suggested while a book help search is typed, one title a row. */
public class QuestionPromptAdapter extends BaseLoadMoreAdapter<SuggestAddQuestion.QuestionsBean, QuestionPromptAdapter.PromptHolder> {
    private final PromptItemListener listener;

    public QuestionPromptAdapter(List<SuggestAddQuestion.QuestionsBean> questions, PromptItemListener listener) {
        super(questions);
        this.listener = listener;
    }

    @Override
    public PromptHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PromptHolder(row);
    }

    @Override
    public void bindItem(PromptHolder holder, int position) {
        final SuggestAddQuestion.QuestionsBean question = getItem(position);
        holder.title.setText(question.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQuestionClicked(question);
            }
        });
    }

    public static class PromptHolder extends RecyclerView.ViewHolder {
        final TextView title;

        PromptHolder(View row) {
            super(row);
            title = row.findViewById(android.R.id.text1);
        }
    }

    public interface PromptItemListener {
        void onQuestionClicked(SuggestAddQuestion.QuestionsBean question);
    }
}
