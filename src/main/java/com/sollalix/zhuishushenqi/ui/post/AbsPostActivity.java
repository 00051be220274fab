/*
 * Abstract base for comment screens on posts, book reviews and book-help requests. Subclasses
 * supply the type, source id, paging and the callbacks that run after publishing. setupInput binds
 * the send button for a top-level comment, which runs the tourist, login and 512-character checks
 * and then calls publish. setReplyTarget switches the same input into reply mode and binds the
 * button to replyToComment. BOOK_HELP goes through BookAidCommentApi, and the other types go
 * through PublishTask or ReplyTask. The fields replying, replyee and draftContent carry the mode
 * and the text between these calls. Every result is reported to Sensors analytics.
 */
package com.sollalix.zhuishushenqi.ui.post;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.ReplyeeInfo;
import com.sollalix.zhuishushenqi.ui.BaseLoadingActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.widget.CommentItemView;
import com.sollalix.zhuishushenqi.widget.PostHeader;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.sollalix.zhuishushenqi.widget.SendView;
import com.ixlefen.ApiError;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BookAidCommentApi;
import com.ixlefen.Logger4;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.io.IOException;

public abstract class AbsPostActivity
  extends BaseLoadingActivity
{
  public boolean initialized;
  public ScrollLoadListView commentListView;
  public PostHeader headerView;
  public String targetId;
  public String category;
  public String subject;
  public String sourceId;
  /**
   * Holds the comment being replied to. setReplyTarget sets it, and a top-level commit clears it
   * to null.
   */
  public ReplyeeInfo replyee;
  /**
   * True while the input is in reply mode. A second setReplyTarget call, or a touch scroll of the
   * list, reads this flag to return to top-level comment mode.
   */
  public boolean replying;
  /**
   * The last text submitted. Both publish paths and reply paths store it before sending.
   */
  public String draftContent;
  
  public abstract void loadPage(int paramInt);
  
  public abstract String getPlaceholder();
  
  public abstract void scrollToPosition(int paramInt);
  
  public abstract void onReplySuccess(String paramString);
  
  public abstract void onPublished(String paramString);
  
  public abstract Type getType();
  
  public abstract String getSourceId();
  
  /**
   * account must be non-null, because its token is read. BOOK_HELP posts with an empty comment id,
   * which marks a top-level comment.
   */
  public void publish(Account account, String content)
  {
    // 书荒走单独的评论接口
    if (getType().equals(Type.BOOK_HELP))
    {
      publishComment(content, "");
    }
    else
    {
      // The order targetId, token, content, sourceId matches the params[0..3] that PublishTask
      // passes to postCommentWithType.
      new PublishTask(this, R.string.post_publish_loading).start(new String[] { this.targetId, account.getToken(), content, getSourceId() });
    }
  }
  
  public void setPublishing(boolean publishing) {}
  
  public void onPostReset() {}
  
  /**
   * The draft is saved before any check, so the text is kept even when a login or bind-phone flow
   * interrupts. A null account ends the call silently. Text over 512 characters only shows a
   * toast.
   */
  public void replyToComment(ReplyeeInfo replyee, String content)
  {
    setDraftContent(content);
    Account account = AccountManager.getCurrentAccount();
    if (account == null) {
      return;
    }
    if (AccountUtils.isTourist()) {
      AccountUtils.startLoginActivity(this);
    } else if (!AccountManager.isLoggedIn()) {
      DialogUtil.showBindPhoneDialog(this);
    } else if (this.draftContent.length() > 512) {
      ToastUtil.showToast(this, R.string.alert_too_many_words);
    } else if (getType().equals(Type.BOOK_HELP)) {
      publishComment(this.draftContent, replyee.getCommentId());
    } else {
      // The five strings map in order to ReplyTask's params[0..4]: target, token, text, replied
      // comment id and source id.
      new ReplyTask(this, R.string.post_publish_loading).start(new String[] { this.targetId, account.getToken(), this.draftContent, replyee.getCommentId(), getSourceId() });
    }
  }
  
  /**
   * Sends a BOOK_HELP comment. commentId is "" for a top-level comment and the replyee's id for a
   * reply. A null result is handled like a network error.
   */
  public final void publishComment(String content, String commentId)
  {
    BookAidCommentApi.postComment(this.targetId, content, commentId, new ResponseCallback<PostCommentResult>()
    {
      public void onSuccess(PostCommentResult o)
      {
        if (o == null)
        {
          ToastUtil.showToast(AbsPostActivity.this, "发布失败，请检查网络或稍后再试");
          SensorsPostEvent.reportCommentEvent(AbsPostActivity.getActivityTypeLabel(AbsPostActivity.this, AbsPostActivity.this.getType()), AbsPostActivity.this.targetId, Boolean.FALSE, "", "网络错误");
        }
        else
        {
          SensorsPostEvent.reportCommentEvent(AbsPostActivity.getActivityTypeLabel(AbsPostActivity.this, AbsPostActivity.this.getType()), AbsPostActivity.this.targetId, o.isOk(), o.getMsg(), o.getCode());
          if (!o.isOk())
          {
            AbsPostActivity.this.setPublishing(false);
            if ("TOKEN_INVALID".equals(o.getCode())) {
              AbsPostActivity.this.handleTokenInvalid();
            } else if ("FORBIDDEN".equals(o.getCode())) {
              ToastUtil.showToast(TextUtils.isEmpty(o.getMsg()) ? AbsPostActivity.this.getResources().getString(R.string.forbidden_tips) : o.getMsg());
            } else {
              ToastUtil.showToast(AbsPostActivity.this, "发布失败，请重试");
            }
          }
          else
          {
            AbsPostActivity.clearInputStatic(AbsPostActivity.this);
            AbsPostActivity.this.setPublishing(true);
            // Content still under review clears the input and marks publishing done, but
            // onPublished is not called.
            if (o.isUgcExamine())
            {
              ToastUtil.showToast("你的内容正在审核，请耐心等待");
            }
            else
            {
              AbsPostActivity.this.onPublished(o.getId());
              ToastUtil.showToast(AbsPostActivity.this, "发布成功");
            }
          }
        }
      }
      
      public void onFailure(ApiError e)
      {
        ToastUtil.showToast(e.toString());
        SensorsPostEvent.reportCommentEvent(AbsPostActivity.getActivityTypeLabel(AbsPostActivity.this, AbsPostActivity.this.getType()), AbsPostActivity.this.targetId, Boolean.FALSE, "网络异常", e.getCode());
      }
    });
  }
  
  public final void clearInput()
  {
    getInputView().setText("");
  }
  
  /**
   * Only list rows that are currently attached as children get refreshed. Rows that are recycled
   * or off-screen are not touched.
   */
  public void refreshCommentItems()
  {
    for (int i = 0; i < this.commentListView.getChildCount(); i++)
    {
      View view = this.commentListView.getChildAt(i);
      if ((view instanceof CommentItemView)) {
        ((CommentItemView)view).refreshView();
      }
    }
  }
  
  public final void trackPostResult(PostCommentResult result)
  {
    // Book reviews shown in ReviewActivity also report that activity's bookId. Every other case
    // uses the shorter event.
    if (((this instanceof ReviewActivity)) && (getType() == Type.BOOK_REVIEW)) {
      SensorsPostEvent.reportCommentWithBook(getTypeLabel(getType()), this.targetId, ((ReviewActivity)this).bookId, null, null, null, null, null, result.isOk(), result.getMsg(), result.getCode());
    } else {
      SensorsPostEvent.reportCommentEvent(getTypeLabel(getType()), this.targetId, result.isOk(), result.getMsg(), result.getCode());
    }
  }
  
  /**
   * Runs the reply request through AsyncTaskBase with a loading text. Any exception in the
   * background yields null, which is shown as a network failure.
   */
  public class ReplyTask
    extends AsyncTaskBase<String, PostCommentResult>
  {
    public ReplyTask(Activity context, int textId)
    {
      super(context, textId);
    }
    
    public PostCommentResult doTaskInBackground(String... params)
    {
      try
      {
        return AbsPostActivity.getCommentApi(AbsPostActivity.this).getApi().postComment(params[0], params[1], params[2], params[3], params[4]);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }
    
    public void doStuffWithResult(PostCommentResult result)
    {
      // Passed to setupInput as its reset flag. It is false only for a FORBIDDEN result that
      // carries a message, so the typed text is kept in that case.
      boolean enable = true;
      if (result != null)
      {
        AbsPostActivity.reportResult(AbsPostActivity.this, result);
        if (result.isOk())
        {
          if (result.isUgcExamine())
          {
            ToastUtil.showToast("你的内容正在审核，请耐心等待");
            // Returning here skips setupInput, so after a reply that is under review, the input is
            // not reset and the button is not rebound.
            return;
          }
          ToastUtil.showToast(AbsPostActivity.this, "回复成功");
          onPublished(result.getId());
        }
        else if ("TOKEN_INVALID".equals(result.getCode()))
        {
          AbsPostActivity.this.handleTokenInvalid();
        }
        else if ("FORBIDDEN".equals(result.getCode()))
        {
          String msg = result.getMsg();
          if (msg != null)
          {
            enable = false;
            ToastUtil.showToast(AbsPostActivity.this, msg);
          }
          else
          {
            ToastUtil.showToast(AbsPostActivity.this, R.string.forbidden_tips);
          }
        }
        else
        {
          ToastUtil.showToast(AbsPostActivity.this, "回复失败，请重试");
        }
      }
      else
      {
        ToastUtil.showToast(AbsPostActivity.this, "回复失败，请检查网络或稍后再试");
        SensorsPostEvent.reportCommentEvent(AbsPostActivity.getActivityTypeLabel(AbsPostActivity.this, AbsPostActivity.this.getType()), AbsPostActivity.this.targetId, Boolean.FALSE, "", "网络错误");
      }
      AbsPostActivity.this.setupInput(enable);
    }
  }
  
  /**
   * Posts a top-level comment with the four strings built in publish. Any exception in the
   * background yields null.
   */
  public class PublishTask
    extends AsyncTaskBase<String, PostCommentResult>
  {
    public PublishTask(Activity context, int textId)
    {
      super(context, textId);
    }
    
    public PostCommentResult doTaskInBackground(String... params)
    {
      try
      {
        return AbsPostActivity.getPostApi(AbsPostActivity.this).getApi().postCommentWithType(params[0], params[1], params[2], params[3]);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }
    
    public void doStuffWithResult(PostCommentResult result)
    {
      if (result != null)
      {
        AbsPostActivity.reportResult(AbsPostActivity.this, result);
        if (!result.isOk())
        {
          // Failure resets the publishing state, and success sets it to true. These are subclass
          // hooks with empty defaults.
          AbsPostActivity.this.setPublishing(false);
          if ("TOKEN_INVALID".equals(result.getCode()))
          {
            AbsPostActivity.this.handleTokenInvalid();
          }
          else if ("FORBIDDEN".equals(result.getCode()))
          {
            String msg = result.getMsg();
            if (msg != null)
            {
              ToastUtil.showToast(AbsPostActivity.this, msg);
            }
            else
            {
              ToastUtil.showToast(AbsPostActivity.this, R.string.forbidden_tips);
            }
          }
          else
          {
            ToastUtil.showToast(AbsPostActivity.this, "发布失败，请重试");
          }
        }
        else
        {
          AbsPostActivity.clearInputStatic(AbsPostActivity.this);
          AbsPostActivity.this.setPublishing(true);
          if (result.isUgcExamine())
          {
            ToastUtil.showToast("你的内容正在审核，请耐心等待");
            return;
          }
          AbsPostActivity.this.onPublished(result.getId());
          ToastUtil.showToast(AbsPostActivity.this, "发布成功");
        }
      }
      else
      {
        ToastUtil.showToast(AbsPostActivity.this, "发布失败，请检查网络或稍后再试");
        SensorsPostEvent.reportCommentEvent(AbsPostActivity.getActivityTypeLabel(AbsPostActivity.this, AbsPostActivity.this.getType()), AbsPostActivity.this.targetId, Boolean.FALSE, "", "网络错误");
      }
    }
  }
  
  public void showError(String hint)
  {
    ToastUtil.showToast(this, hint);
  }
  
  /**
   * Puts the screen back into top-level comment mode. It focuses the input, shows the keyboard,
   * optionally clears the text, restores the hint and rebinds the commit button to publish.
   */
  public void setupInput(boolean reset)
  {
    final TextView input = (TextView)findViewById(R.id.send_content);
    AccountManager.focusAndShowInput(this, input);
    if (reset) {
      input.setText("");
    }
    input.setHint("添加评论...");
    findViewById(R.id.commit).setOnClickListener(new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View v)
      {
        if (AccountUtils.isTourist())
        {
          AccountUtils.startLoginActivity(AbsPostActivity.this);
        }
        else
        {
          Account account = AccountManager.getCurrentAccount();
          if (!AccountManager.isLoggedIn())
          {
            DialogUtil.showBindPhoneDialog(AbsPostActivity.this);
          }
          else if ((account != null) && (AbsPostActivity.isContentValid(AbsPostActivity.this)))
          {
            // Clearing replyee makes this commit a top-level comment, even if reply mode was
            // active before.
            AbsPostActivity.this.replyee = null;
            String content = input.getText().toString();
            AbsPostActivity.setDraftContentOf(AbsPostActivity.this, content);
            if (AbsPostActivity.this.getType().equals(Type.BOOK_HELP)) {
              Logger4.logError("Robin", "BOOK_HELP commit");
            }
            AbsPostActivity.this.publish(account, content);
          }
        }
        // Click tracking runs after every branch, including the login and bind-phone ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }
  
  public final EditText getInputView()
  {
    return ((SendView)findViewById(R.id.bottom_container)).getEditText();
  }
  
  /**
   * Exactly 512 characters passes, and 513 shows the too-many-words toast.
   */
  public final boolean isContentWithinLimit()
  {
    TextView sendContent = (TextView)findViewById(R.id.send_content);
    if (sendContent.getText().toString().length() > 512)
    {
      ToastUtil.showToast(this, R.string.alert_too_many_words);
      return false;
    }
    return true;
  }
  
  public void setDraftContent(String draftContent)
  {
    this.draftContent = draftContent;
  }
  
  /**
   * Works as a toggle. While replying, any call returns to comment mode and ignores info.
   * Otherwise it enters reply mode for info, and -1 skips scrolling the list. The new click
   * listener captures info, so every later send goes to that comment until the mode changes.
   */
  public void setReplyTarget(final ReplyeeInfo info, int scrollToPosition)
  {
    if (this.replying)
    {
      setupInput(true);
      this.replying = false;
      return;
    }
    if ((info == null) || (info.getAuthor() == null)) {
      ToastUtil.showToast(this, "请重试");
      return;
    }
    this.replyee = info;
    SendView sendView = (SendView)findViewById(R.id.bottom_container);
    final EditText input = sendView.getEditText();
    input.setText("");
    input.setHint(String.format("回复 %s：", new Object[] { info.getAuthor().getNickname() }));
    
    AccountManager.showInputMethod(this, input);
    this.replying = true;
    if (scrollToPosition != -1) {
      this.commentListView.setSelection(scrollToPosition);
    }
    View commit = sendView.getSendButton();
    commit.setOnClickListener(new View.OnClickListener()
    {
      @SensorsDataInstrumented
      public void onClick(View v)
      {
        String content = input.getText().toString();
        AbsPostActivity.this.replyToComment(info, content);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  /**
   * The listener is installed again on every resume. It forwards scroll events to the list's own
   * handlers first.
   */
  public void onResume()
  {
    super.onResume();
    if (this.commentListView != null) {
      this.commentListView.setOnScrollListener(new AbsListView.OnScrollListener()
      {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
          AbsPostActivity.this.commentListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
          AbsPostActivity.this.commentListView.onScrollStateChanged(view, scrollState);
          // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL. The Handler is created on the
          // calling (main) thread, so the input loses focus and reply mode ends just after this
          // event finishes dispatching.
          if (scrollState == 1) {
            new Handler().post(new Runnable()
            {
              public void run()
              {
                AbsPostActivity.getInputViewOf(AbsPostActivity.this).clearFocus();
                if (AbsPostActivity.this.replying)
                {
                  AbsPostActivity.this.setupInput(true);
                  AbsPostActivity.this.replying = false;
                }
              }
            });
          }
        }
      });
    }
  }
  
  public String getDraftContent()
  {
    return this.draftContent;
  }
  
  /**
   * The labels are used in analytics events. null gives "".
   */
  public final String getTypeLabel(Type type)
  {
    if (type == Type.POST_DETAIL) {
      return "帖子";
    }
    if (type == Type.BOOK_REVIEW) {
      return "书评";
    }
    if (type == Type.BOOK_HELP) {
      return "书荒";
    }
    return "";
  }
  
  /**
   * Only runs when the launching intent carries replier info. setReplyTarget runs at once and
   * scrolls to the first row. After 200 ms the keyboard is forced open and replying is set to true
   * again, whatever setReplyTarget returned.
   */
  public void showReplyFromIntent()
  {
    if (!getIntent().hasExtra("KEY_POST_REPLIER_INFO")) {
      return;
    }
    final EditText input = getInputView();
    new Handler().postDelayed(new Runnable()
    {
      public void run()
      {
        AbsPostActivity.this.getWindow().setSoftInputMode(5);
        input.requestFocus();
        ((InputMethodManager)AbsPostActivity.this.getSystemService("input_method")).showSoftInput(input, 1);
        AbsPostActivity.this.replying = true;
      }
    }, 200L);
    ReplyeeInfo info = (ReplyeeInfo)getIntent().getSerializableExtra("KEY_POST_REPLIER_INFO");
    setReplyTarget(info, 0);
  }
  
  public ListView getCommentListView()
  {
    return this.commentListView;
  }
  
  public String getTargetId()
  {
    return this.targetId;
  }
  
  /**
   * Loads one book comment in the background. params[0] is the token and params[1] is the detail
   * id.
   */
  public static abstract class CommentDetailTask
    extends AsyncTaskBase<String, CommentDetail>
  {
    public CommentDetailTask(Activity context)
    {
      super(context, R.string.loading);
    }
    
    public abstract void onDetailLoaded(CommentDetail paramCommentDetail);
    
    public void doStuffWithResult(CommentDetail result)
    {
      onDetailLoaded(result);
    }
    
    public CommentDetail doTaskInBackground(String... params)
    {
      String token = params[0];
      String detailId = params[1];
      // If an IOException occurs, the empty CommentDetail made here goes to onDetailLoaded instead
      // of null.
      CommentDetail result = new CommentDetail();
      try
      {
        result = ApiManager.getInstance().getApi().getBookComment(detailId, token);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return result;
    }
  }
  
  /**
   * These static helpers forward to instance members so the inner and anonymous classes can call
   * them.
   */
  public static void clearInputStatic(AbsPostActivity activity)
  {
    activity.clearInput();
  }
  
  public static void reportResult(AbsPostActivity activity, PostCommentResult result)
  {
    activity.trackPostResult(result);
  }
  
  /**
   * Both API getters ignore their argument and return the shared ApiManager instance.
   */
  public static ApiManager getCommentApi(AbsPostActivity activity)
  {
    return ApiManager.getInstance();
  }
  
  public static ApiManager getPostApi(AbsPostActivity activity)
  {
    return ApiManager.getInstance();
  }
  
  public static EditText getInputViewOf(AbsPostActivity cls)
  {
    return cls.getInputView();
  }
  
  public static boolean isContentValid(AbsPostActivity activity)
  {
    return activity.isContentWithinLimit();
  }
  
  /**
   * Writes the field directly, bypassing setDraftContent, and returns the same input.
   */
  public static String setDraftContentOf(AbsPostActivity activity, String input)
  {
    activity.draftContent = input;
    
    return input;
  }
  
  public static String getActivityTypeLabel(AbsPostActivity activity, Type type)
  {
    return activity.getTypeLabel(type);
  }
  
  /**
   * Selects the analytics label. BOOK_HELP also sends comments through BookAidCommentApi instead
   * of the post tasks.
   */
  public static enum Type
  {
    POST_DETAIL,  BOOK_REVIEW, BOOK_HELP;
    
    private Type() {}
  }
}
