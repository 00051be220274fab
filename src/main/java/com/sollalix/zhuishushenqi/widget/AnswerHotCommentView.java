/*
 * Linear layout that fetches an answer's best comments on a background task and, if any come back,
 * shows its two label views and inserts one inflated comment row per comment. The layout must
 * already hold the hot_comment_label and last_comment_label_line children, since the result
 * handler looks them up by id.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.bookhelp.HotCommentAnswer;
import com.ixlefen.ApiManager;
import com.ixlefen.BaseAsyncTask;
import com.zhuishushenqi.R;

public class AnswerHotCommentView extends LinearLayout {
    public AnswerHotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadHotComments(String id, String param) {
        // The two strings become the API call's two arguments in order. Each call adds its rows
        // without removing rows from earlier calls.
        new HotCommentTask().start(id, param);
    }

    public class HotCommentTask extends BaseAsyncTask<String, Void, HotCommentAnswer> {
        public HotCommentTask() {
        }

        @Override
        public HotCommentAnswer doInBackground(String... args) {
            try {
                return ApiManager.getInstance().getApi().getBestAnswerComments(args[0], args[1]);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure turns into null, which onPostExecute treats the same as having no
                // comments.
                return null;
            }
        }

        @Override
        public void onPostExecute(HotCommentAnswer hotCommentAnswer) {
            super.onPostExecute(hotCommentAnswer);
            if (hotCommentAnswer != null && hotCommentAnswer.getComments() != null && hotCommentAnswer.getComments().length > 0) {
                // Visibility 0 is View.VISIBLE.
                findViewById(R.id.hot_comment_label).setVisibility(0);
                findViewById(R.id.last_comment_label_line).setVisibility(0);
                // Comment views are inserted after the two label children
                int i = 2;
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for (PostComment postComment : hotCommentAnswer.getComments()) {
                    // attachToRoot false gives the row this layout's params but leaves the adding
                    // to the indexed addView below.
                    View view = inflater.inflate(R.layout.list_item_topic_comment, AnswerHotCommentView.this, false);
                    ((CommentItemView) view.findViewById(R.id.comment_item)).bindComment(postComment, -1);
                    // The index rises by one per row, so comments keep server order: three
                    // comments go to indices 2, 3 and 4, ahead of any later children.
                    AnswerHotCommentView.this.addView(view, i);
                    i++;
                }
            }
        }
    }
}
