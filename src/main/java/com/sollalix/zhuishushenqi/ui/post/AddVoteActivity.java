package com.sollalix.zhuishushenqi.ui.post;

import com.ixlefen.ApiManager;
import com.sollalix.zhuishushenqi.model.PostPublish;

import java.io.IOException;

/**
 * The screen for starting a vote (or, without "add_post_category", a topic) in the channel
 * "add_post_mode", or about the book "book_post_list_bookId" when one is given.
 */
public class AddVoteActivity extends AddTopicActivity
{
  @Override
  public PostPublish publishPost(String token, String title, String content) throws IOException
  {
    String bookId = getIntent().getStringExtra("book_post_list_bookId");
    if (bookId != null) {
      return ApiManager.getInstance().getApi().publishVotedPost(token, bookId, title, content, "");
    }
    return ApiManager.getInstance().getApi().publishBlockPost(token, title, content, "", this.block);
  }
}
