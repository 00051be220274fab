package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.ui.post.AbsPostActivity;
import com.zhuishushenqi.R;

/**
 * One comment under a post: who wrote it, when, its floor and its text. Compact mode shows it in
 * smaller type. On a post's page its reply button makes it the target of the page's reply bar.
 */
public class CommentItemView extends LinearLayout
{
  private final TextView headerView;
  private final TextView contentView;
  private PostComment comment;
  private int position;
  private boolean compact;

  public CommentItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.headerView = new TextView(context);
    this.contentView = new TextView(context);
    addView(this.headerView);
    addView(this.contentView);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    View reply = findViewById(R.id.post_comment_item_reply);
    if (!(getContext() instanceof AbsPostActivity)) {
      reply.setVisibility(GONE);
      return;
    }
    reply.setOnClickListener(v -> {
      if (this.comment != null) {
        ((AbsPostActivity) getContext()).setReplyTarget(this.comment.toRepliedInfo(), -1);
      }
    });
  }

  public void setType(boolean compact)
  {
    this.compact = compact;
    this.contentView.setTextSize(compact ? 13 : 15);
    this.headerView.setTextSize(compact ? 11 : 12);
  }

  public void setComment(PostComment comment, int position)
  {
    bindComment(comment, position);
  }

  public void bindComment(PostComment comment, int position)
  {
    this.comment = comment;
    this.position = position;
    refreshView();
  }

  /** Shows the bound comment again, e.g. after the times have aged. */
  public void refreshView()
  {
    if (this.comment == null) {
      resetViews();
      return;
    }
    Author author = this.comment.getAuthor();
    StringBuilder header = new StringBuilder(author != null && author.getNickname() != null ? author.getNickname() : "");
    if (this.comment.getFloor() > 0) {
      header.append("  ").append(this.comment.getFloor()).append('#');
    }
    if (this.comment.getCreated() != null) {
      header.append("  ").append(DateUtils.getRelativeTimeSpanString(this.comment.getCreated().getTime()));
    }
    this.headerView.setText(header);
    this.contentView.setText(this.comment.getContent());
  }

  public void resetViews()
  {
    this.headerView.setText("");
    this.contentView.setText("");
  }
}
