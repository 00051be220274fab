package com.sollalix.zhuishushenqi.ui.post;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.EventBus;
import com.ixlefen.RefreshEvent;
import com.ixlefen.ToastUtil;
import com.sollalix.zhuishushenqi.model.PostPublish;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.zhuishushenqi.R;

import java.io.IOException;

/**
 * The screen for starting a topic in the channel "add_post_mode": a title and a text, published
 * there; on success it posts RefreshEvent and closes.
 */
public class AddTopicActivity extends BaseActivity
{
  public EditText titleEdit;
  public EditText contentEdit;
  public String block;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_post);
    this.block = getIntent().getStringExtra("add_post_mode");
    this.titleEdit = (EditText) findViewById(R.id.add_post_title);
    this.contentEdit = (EditText) findViewById(R.id.add_post_content);
    initTitleBar(getIntent().getBooleanExtra("add_post_category", false) ? "发布投票" : "发布话题", "发布", new TitleBarActionListener()
    {
      @Override
      public void onAction()
      {
        new PublishTask(AddTopicActivity.this).start(AccountManager.getToken(), AddTopicActivity.this.titleEdit.getText().toString().trim(),
            AddTopicActivity.this.contentEdit.getText().toString().trim());
      }
    });
  }

  /** Publishes the title and text in the channel. */
  public PostPublish publishPost(String token, String title, String content) throws IOException
  {
    return ApiManager.getInstance().getApi().publishPostWithBlock(token, title, content, this.block);
  }

  /** The start() arguments are token, title and content. */
  public class PublishTask extends AsyncTaskBase<String, PostPublish>
  {
    public PublishTask(Activity activity)
    {
      super(activity, R.string.post_publish_loading);
    }

    @Override
    public PostPublish doTaskInBackground(String... params)
    {
      try {
        return publishPost(params[0], params[1], params[2]);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    @Override
    public void doStuffWithResult(PostPublish result)
    {
      if (result == null) {
        ToastUtil.showToast(AddTopicActivity.this, "发布异常，请检查网络或者稍后再试");
      } else if (result.isOk()) {
        EventBus.getStore().postEvent(new RefreshEvent());
        ToastUtil.showToast(AddTopicActivity.this, "发布成功");
        finish();
      } else if ("TOKEN_INVALID".equals(result.getCode())) {
        handleTokenInvalid();
      } else {
        ToastUtil.showToast(AddTopicActivity.this, "发布失败，请重试");
      }
    }
  }
}
