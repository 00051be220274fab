/*
 * Fetches hot comments for an id on a background task and, when any come back, shows the label and
 * divider and inflates one comment row per result directly into this layout. loadHotComments
 * starts the task, doInBackground calls the book API, and onPostExecute builds the rows, so views
 * are only touched after the fetch returns.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.model.HotCommentRoot;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookApiProvider;
import com.zhuishushenqi.R;

public class HotCommentView extends LinearLayout {

  public HotCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String sourcePositionId;

  public void loadHotComments(String id) {
    LoadHotCommentsTask task = new LoadHotCommentsTask();
    task.start(new String[]{id});
  }

  /**
   * Takes a String id and returns a HotCommentRoot. Any exception from the API call is printed and
   * becomes a null result, which onPostExecute treats like an empty list, leaving the view
   * unchanged.
   */
  public class LoadHotCommentsTask extends BaseAsyncTask<String, Void, HotCommentRoot> {

    @Override
    public HotCommentRoot doInBackground(String... params) {
      try {
        return BookApiProvider.getInstance().getApiService().getHotComments(params[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(HotCommentRoot result) {
      super.onPostExecute(result);
      if (result != null && result.getComments() != null && result.getComments().length > 0) {
        HotCommentView.this.findViewById(R.id.hot_comment_label).setVisibility(View.VISIBLE);
        HotCommentView.this.findViewById(R.id.last_comment_label_line).setVisibility(View.VISIBLE);
        // Comments are inserted after the label and its divider line
        int index = 2;
        LayoutInflater inflater = LayoutInflater.from(HotCommentView.this.getContext());
        try {
          PostComment[] commentsArr = result.getComments();
          for (int i = 0; i < commentsArr.length; i++) {
            PostComment comment = commentsArr[i];
            View view = inflater.inflate(R.layout.list_item_topic_comment, HotCommentView.this, false);
            CommentItemView cv = view.findViewById(R.id.comment_item);
            cv.setComment(comment, -1);
            // Each row is inflated with this view as parent for layout params but not attached,
            // then placed at the running index. Three comments land at children 2, 3 and 4, in the
            // order the API returned them.
            HotCommentView.this.addView(view, index);
            index++;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

  }

  public void setSourcePositionId(String sourcePositionId) {
    this.sourcePositionId = sourcePositionId;
  }

}
