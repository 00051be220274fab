package com.sollalix.zhuishushenqi.ui.post;

import android.os.Bundle;
import android.widget.TextView;

import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.PostCommentAdapter;
import com.sollalix.zhuishushenqi.model.Post;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.PostDetail;
import com.sollalix.zhuishushenqi.model.PostDetailComment;
import com.sollalix.zhuishushenqi.widget.PostAgreeView;
import com.sollalix.zhuishushenqi.widget.PostHeader;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One book review (the "extraReviewId" extra, by "post_user_id"): its title, author and text in the
 * list's header, with the follow of its author and its agree button, and its comments, loaded 20 at a
 * time as the list reaches its end; the bar at the bottom comments on it or replies.
 */
public class ReviewActivity extends AbsPostActivity
{
  public static final int PAGE_SIZE = 20;

  public String bookId;
  private PostCommentAdapter adapter;
  private final List<PostComment> comments = new ArrayList<>();
  private CommentsTask task;

  private final ScrollLoadListView.OnLastItemListener lastItemListener = new ScrollLoadListView.OnLastItemListener()
  {
    @Override
    public void onLastItem()
    {
      loadPage(ReviewActivity.this.comments.size());
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.targetId = getIntent().getStringExtra(getIdExtra());
    this.bookId = getIntent().getStringExtra("bookId");
    this.category = getIntent().getStringExtra("extra_post_source_position_id");
    this.sourceId = getIntent().getStringExtra("extra_post_source_direct_path");
    inflateContent(R.layout.post_detail_list);
    this.commentListView = (ScrollLoadListView) findViewById(R.id.content_list);
    setupInput(true);
    this.headerView = new PostHeader(this, AccountManager.isCurrentUser(getIntent().getStringExtra("post_user_id")));
    this.commentListView.addHeaderView(this.headerView);
    this.adapter = new PostCommentAdapter(getLayoutInflater());
    this.adapter.setSourcePage(this.category);
    this.commentListView.setAdapter(this.adapter);
    showReplyFromIntent();
    loadData();
  }

  /** One page of the post's comments from the given offset. */
  public PostDetailComment fetchComments(String postId, int start) throws Exception
  {
    return ApiManager.getInstance().getApiService().getForumPostComments(postId, start, PAGE_SIZE);
  }

  /** The id of the last comment loaded, or null. */
  public String getLastCommentId()
  {
    return this.comments.isEmpty() ? null : this.comments.get(this.comments.size() - 1).get_id();
  }

  /** The intent extra that holds the id of the post shown. */
  public String getIdExtra()
  {
    return "extraReviewId";
  }

  @Override
  public void loadData()
  {
    showLoadingView();
    this.comments.clear();
    new HeaderTask().start(this.targetId);
    loadPage(0);
  }

  /** Loads the comments from the given offset; one load runs at a time, and a load from 0 replaces a running one. */
  @Override
  public void loadPage(int start)
  {
    if (start > 0 && this.task != null && !this.task.done) {
      return;
    }
    this.task = new CommentsTask(start);
    this.task.start(this.targetId);
  }

  @Override
  public String getPlaceholder()
  {
    return this.targetId;
  }

  @Override
  public void scrollToPosition(int position)
  {
    this.commentListView.setSelection(position);
  }

  @Override
  public void onReplySuccess(String result)
  {
    loadData();
  }

  @Override
  public void onPublished(String result)
  {
    loadData();
  }

  @Override
  public Type getType()
  {
    return Type.BOOK_REVIEW;
  }

  @Override
  public String getSourceId()
  {
    return this.sourceId;
  }

  /** Loads the post into the header: its title, its author's name and its text. */
  private class HeaderTask extends BaseAsyncTask<String, Void, PostDetail>
  {
    @Override
    public PostDetail doInBackground(String... params)
    {
      try {
        return ApiManager.getInstance().getApiService().getForumPostDetail(params[0]);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    @Override
    public void onPostExecute(PostDetail result)
    {
      super.onPostExecute(result);
      if (result == null || !result.isOk() || result.getPost() == null) {
        return;
      }
      Post post = result.getPost();
      ((TextView) ReviewActivity.this.headerView.findViewById(R.id.post_detail_title)).setText(post.getTitle());
      ((TextView) ReviewActivity.this.headerView.findViewById(R.id.post_detail_author)).setText(post.getAuthor() == null ? "" : post.getAuthor().getNickname());
      ((TextView) ReviewActivity.this.headerView.findViewById(R.id.post_detail_content)).setText(post.getContent());
      // Bound once: a reload after a comment keeps a follow that was just made.
      if (ReviewActivity.this.headerView.followView == null) {
        ReviewActivity.this.headerView.bindFollow(ReviewActivity.this.headerView.isSelf || post.getAuthor() == null, post.getAuthor() == null ? null : post.getAuthor().get_id());
      }
      ((PostAgreeView) ReviewActivity.this.headerView.findViewById(R.id.post_agree_view)).setPostId(ReviewActivity.this.targetId);
    }
  }

  private class CommentsTask extends BaseAsyncTask<String, Void, PostDetailComment>
  {
    private final int start;
    private boolean done;

    CommentsTask(int start)
    {
      this.start = start;
    }

    @Override
    public PostDetailComment doInBackground(String... params)
    {
      try {
        return fetchComments(params[0], this.start);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    @Override
    public void onPostExecute(PostDetailComment result)
    {
      super.onPostExecute(result);
      this.done = true;
      if (ReviewActivity.this.task != this) {
        return;
      }
      if (result == null || !result.isOk() || result.getComments() == null) {
        if (ReviewActivity.this.comments.isEmpty()) {
          showErrorView();
        }
        return;
      }
      List<PostComment> page = Arrays.asList(result.getComments());
      ReviewActivity.this.comments.addAll(page);
      ReviewActivity.this.adapter.setData(ReviewActivity.this.comments);
      showContentView();
      ReviewActivity.this.commentListView.setOnLastItemListener(page.size() < PAGE_SIZE ? null : ReviewActivity.this.lastItemListener);
    }
  }
}
