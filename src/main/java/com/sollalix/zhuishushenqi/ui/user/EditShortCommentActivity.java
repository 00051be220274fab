/*
 * Lets a signed-in user give a book a star rating and a short text review, then publishes it.
 * onCreate reads the book id, title, source tag and optional book details from the intent. It then
 * wires the rating bar and a length watcher, and loadExistingComment prefills any review the
 * account already posted for this book. Sending runs publishComment, ensureLoggedInThenPublish and
 * showWaringDialog in that order, each able to stop the flow, before PublishCommentTask posts the
 * review. The rating field is shared state: the rating bar listener and LoadCommentTask write it,
 * and the publish checks and the request read it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.widget.ratingbar.RippleStarRatingBar;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.PostShort;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.EventBus;
import com.ixlefen.IntentBuilder;
import com.ixlefen.LoginChecker;
import com.ixlefen.PostPublishedEvent;
import com.ixlefen.ShortCommentRefreshEvent;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.UgcExamineUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.io.IOException;

public class EditShortCommentActivity extends BaseActivity
{
  public String bookId;
  public String bookTitle;
  public BookInfo bookInfo;
  /**
   * Current star score. 0 means not rated yet, and publishComment refuses any value of 0 or less.
   */
  public int rating;
  public EditText contentEdit;
  public RippleStarRatingBar ratingBar;
  public TextView scoreDesc;
  public EditNumView inputNumView;
  /**
   * Holds the prefilled review text from LoadCommentTask. The text that gets sent is read from
   * contentEdit, so edits made after loading are what get published.
   */
  public String content;
  public TextView outLimit;

  /**
   * Builds the launch intent with book_id, book_title and from_where, the three extras onCreate
   * reads. The sensor_book_info extra is not set here, so without it bookInfo stays null and the
   * publish report falls back to the bare book id.
   */
  public static Intent newIntent(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    return new IntentBuilder().setTarget(paramContext, EditShortCommentActivity.class).withString("book_id", paramString1).withString("book_title", paramString2).withString("from_where", paramString3).build();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Intent localIntent = getIntent();
    // The null check only guards reading the extras; with no intent the book id stays null and is
    // still passed to loadExistingComment.
    if (localIntent != null)
    {
      this.bookId = localIntent.getStringExtra("book_id");
      this.bookTitle = localIntent.getStringExtra("book_title");
      this.fromWhere = localIntent.getStringExtra("from_where");
      this.bookInfo = ((BookInfo)getIntent().getSerializableExtra("sensor_book_info"));
    }
    setContentView(R.layout.activity_edit_short_comment);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
    // The send action in the title bar hands the edit box to publishComment, which starts the
    // validation chain.
    initTitleWithAction("编辑短评", "发送", new BaseActivity.TitleBarActionListener()
    {
      @Override
      public void onActionClick()
      {
        EditShortCommentActivity.this.publishComment(EditShortCommentActivity.this.contentEdit);
      }
    });
    this.scoreDesc = ((TextView)findViewById(R.id.score_desc));
    this.ratingBar = ((RippleStarRatingBar)findViewById(R.id.star_bar));
    this.outLimit = ((TextView)findViewById(R.id.out_limit));
    TextView localTextView = (TextView)findViewById(R.id.community_rule);
    LoginChecker.setupCommunityRule(localTextView, this);
    // Keeps rating in step with the user's taps and shows the matching label. A value outside 0 to
    // 5 still updates rating but leaves the label as it was.
    this.ratingBar.setmRatingChangeListener(new RippleStarRatingBar.OnRatingChangeListener()
    {
      @Override
      public void onRatingChange(int paramInt)
      {
        EditShortCommentActivity.this.rating = paramInt;
        switch (paramInt)
        {
        default:
          break;
        case 0:
          EditShortCommentActivity.this.scoreDesc.setText("打个分吧");
          break;
        case 1:
          EditShortCommentActivity.this.scoreDesc.setText("浪费生命");
          break;
        case 2:
          EditShortCommentActivity.this.scoreDesc.setText("打发时间");
          break;
        case 3:
          EditShortCommentActivity.this.scoreDesc.setText("值得一看");
          break;
        case 4:
          EditShortCommentActivity.this.scoreDesc.setText("非常喜欢");
          break;
        case 5:
          EditShortCommentActivity.this.scoreDesc.setText("必看神作");
        }
      }
    });
    this.contentEdit = ((EditText)findViewById(R.id.et_short_content));
    this.inputNumView = ((EditNumView)findViewById(R.id.input_num));
    // The watcher is attached before loadExistingComment, so prefilled text also updates the
    // counter and the over-limit styling.
    this.contentEdit.addTextChangedListener(this.inputWatcher);
    loadExistingComment(this.bookId);
  }

  /**
   * Fetches this account's earlier review of the book in the background, passing the book id and
   * token in that order. With no account it resets the form at once to an unrated, empty state.
   */
  public final void loadExistingComment(String paramString)
  {
    Account localAccount = AccountManager.getAccount();
    if (localAccount != null)
    {
      String str = localAccount.getToken();
      new LoadCommentTask().start(new String[] { paramString, str });
    }
    else
    {
      applyRatingAndText(0, null);
    }
  }

  /**
   * Shows a rating and text on screen but does not write the rating field, so callers that need
   * the field changed must set it themselves, as LoadCommentTask does. A null text clears the edit
   * box, and the setText call runs inputWatcher.
   */
  public final void applyRatingAndText(int paramInt, String paramString)
  {
    this.ratingBar.setRating(paramInt);
    switch (paramInt)
    {
    default:
      break;
    case 0:
      this.scoreDesc.setText("打个分吧");
      break;
    case 1:
      this.scoreDesc.setText("浪费生命");
      break;
    case 2:
      this.scoreDesc.setText("打发时间");
      break;
    case 3:
      this.scoreDesc.setText("值得一看");
      break;
    case 4:
      this.scoreDesc.setText("非常喜欢");
      break;
    case 5:
      this.scoreDesc.setText("必看神作");
    }
    this.contentEdit.setText(paramString);
  }

  /**
   * First gate of publishing. The rating check comes before the length check, so an unrated
   * 60-character review gets the rating toast. Length is measured after trimming: 50 letters
   * followed by three spaces show 53 in the counter but count as 50 here, and pass.
   */
  public final void publishComment(EditText editText)
  {
    String str = editText.getText().toString().trim();
    if (this.rating <= 0)
    {
      ToastUtil.showToast(this, "发布前请先打分哦~");
      return;
    }
    if (str.length() > 50)
    {
      ToastUtil.showToastGlobal("短评最多50字哦~");
      return;
    }
    AccountManager.hideSoftInput(this, editText);
    ensureLoggedInThenPublish();
  }

  /**
   * Second gate. A publish limit shows a dialog, and a missing or tourist account is sent to the
   * login screen instead of publishing. Only a real account's token goes on to the warning step.
   */
  public final void ensureLoggedInThenPublish()
  {
    if (!AccountManager.isPublishAllowed())
    {
      DialogUtil.showPublishLimitDialog(this);
      return;
    }
    Account localAccount = AccountManager.getAccount();
    if (localAccount == null || AccountUtils.isTourist())
    {
      ToastUtil.showToast(this, "请登录后再发布");
      startActivity(ZssqLoginActivity.createIntent(this));
    }
    else
    {
      showWaringDialog(localAccount.getToken());
    }
  }

  /**
   * Rechecks the publish limit, so this method is gated even when called on its own. The text is
   * read again inside the callback, after the user confirms, and is sent with the token, book id
   * and rating as a string, in the order PublishCommentTask passes them to the API.
   */
  public final void showWaringDialog(String token) {
        if (!AccountManager.isPublishAllowed()) {
            DialogUtil.showPublishLimitDialog(EditShortCommentActivity.this);
        } else {
            LoginChecker.showWarningIfNeeded(EditShortCommentActivity.this, 10, new LoginChecker.LoginCallback() {
                @Override
                public void onSuccess() {
                    String content = contentEdit.getText().toString().trim();
                    new PublishCommentTask(EditShortCommentActivity.this, R.string.post_publish_loading).start(new String[]{token, bookId, "" + rating, content});
                }
            });
        }
    }

  /**
   * Updates the character counter on every edit. Past 50 characters it shows the outLimit notice
   * and greys the extra characters.
   */
  public TextWatcher inputWatcher = new TextWatcher()
  {
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
      EditShortCommentActivity.this.inputNumView.setInputNum(paramEditable.length());
      if (paramEditable.length() > 50)
      {
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the notice is toggled only when its
        // state actually changes.
        if (EditShortCommentActivity.this.outLimit.getVisibility() == 8)
          EditShortCommentActivity.this.outLimit.setVisibility(View.VISIBLE);
        // grey out the characters past the 50-character limit without re-triggering this watcher
        EditShortCommentActivity.this.contentEdit.removeTextChangedListener(EditShortCommentActivity.this.inputWatcher);
        // The span runs from index 50 to the end with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE: at 53
        // characters the last three are greyed. The span is rebuilt from the current text on each
        // edit.
        SpannableString localSpannableString = new SpannableString(paramEditable);
        localSpannableString.setSpan(new ForegroundColorSpan(-6710887), 50, paramEditable.length(), 33);
        EditShortCommentActivity.this.contentEdit.setText(localSpannableString);
        // Replacing the text moves the caret, so it is put back at the end before the watcher is
        // reattached.
        EditShortCommentActivity.this.contentEdit.setSelection(paramEditable.length());
        EditShortCommentActivity.this.contentEdit.addTextChangedListener(EditShortCommentActivity.this.inputWatcher);
      }
      else if (EditShortCommentActivity.this.outLimit.getVisibility() == 0)
      {
        EditShortCommentActivity.this.outLimit.setVisibility(View.GONE);
      }
    }
  };
  public String fromWhere;

  /**
   * Posts the review off the main thread and handles the reply on it. The constructor passes the
   * activity and a loading string resource to AsyncTaskBase.
   */
  public class PublishCommentTask extends AsyncTaskBase<String, PostShort>
  {
    public PublishCommentTask(Activity activity, int resId)
    {
      super(activity, resId);
    }

    @Override
    public PostShort doTaskInBackground(String... paramArrayOfString)
    {
      PostShort localPostShort = null;
      try
      {
        // Arguments are token, book id, rating and content, in that order. An IOException is only
        // logged and yields null, which doStuffWithResult treats as a network failure.
        localPostShort = EditShortCommentActivity.this.apiProvider.getApiService().postShortReview(paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2], paramArrayOfString[3]);
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return localPostShort;
    }

    @Override
    public void doStuffWithResult(PostShort paramPostShort)
    {
      // Every reply, success or not, is reported to analytics first. Book details are sent when
      // the intent carried them; otherwise only the book id is sent.
      if (paramPostShort != null)
      {
        if (EditShortCommentActivity.this.bookInfo != null)
        {
          BookInfo book = EditShortCommentActivity.this.bookInfo;
          BookInfo book1 = EditShortCommentActivity.this.bookInfo;
          Boolean isMonthly = book1.isAllowMonthly();
          BookInfo book2 = EditShortCommentActivity.this.bookInfo;
          Boolean isFee = !book2.isSerial();
          BookInfo book3 = EditShortCommentActivity.this.bookInfo;
          Boolean isFree = book3.isAllowFree();
          Boolean status = paramPostShort.isOk();
          String msg = paramPostShort.getMsg();
          String code = paramPostShort.getCode();
          SensorsPostEvent.reportPostWithBook("短评", "", book.getId(), book1.getTitle(), null, isMonthly, isFee, isFree, status, msg, code);
         }else{
            SensorsPostEvent.reportPostWithBook("短评", "", EditShortCommentActivity.this.bookId, "", null, null, null, null, paramPostShort.isOk(), paramPostShort.getMsg(), paramPostShort.getCode());
         }
        // On success, a refresh event goes out only when the screen was opened with the
        // fromShortComment tag. A published event always goes out, and the activity finishes. The
        // success toast is skipped when the review is held for moderation.
        if (paramPostShort.isOk())
        {
          if ((!TextUtils.isEmpty(EditShortCommentActivity.this.fromWhere)) && (EditShortCommentActivity.this.fromWhere.equals("fromShortComment")))
            EventBus.getStore().post(new ShortCommentRefreshEvent());
          EventBus.getStore().post(new PostPublishedEvent());
          EditShortCommentActivity.this.finish();
          if (UgcExamineUtil.isUgcUnderReview(paramPostShort))
            return;
          ToastUtil.showToast(EditShortCommentActivity.this, "发布成功");
        }
        else if ("TOKEN_INVALID".equals(paramPostShort.getCode()))
        {
          // Error codes are checked in order: an invalid token is handed to handleTokenInvalid, a
          // low account level and a forbidden account get their own messages, and any other code
          // gets a generic retry toast.
          EditShortCommentActivity.this.handleTokenInvalid();
        }
        else if ("LV_NOT_ENOUGH".equals(paramPostShort.getCode()))
        {
          ToastUtil.showToast(EditShortCommentActivity.this, "很抱歉，您的等级不够");
        }
        else if ("FORBIDDEN".equals(paramPostShort.getCode()))
        {
          // A forbidden reply shows the server's message when there is one, and a local string
          // otherwise.
          String str = paramPostShort.getMsg();
          if (str != null)
            ToastUtil.showToast(EditShortCommentActivity.this, str);
          else
            ToastUtil.showToastRes(EditShortCommentActivity.this, R.string.forbidden_tips);
        }
        else
        {
          ToastUtil.showToast(EditShortCommentActivity.this, "发布失败，请重试");
        }
      }else{
        // A null result means the request itself failed. It is reported without book details and
        // with an empty level.
        String level = "";
         SensorsPostEvent.reportPostEvent("短评", "",  false, level, "网络错误");
         ToastUtil.showToast(EditShortCommentActivity.this, "发布失败，请检查网络或稍后再试");
      }

    }
  }

  /**
   * Loads the review the account already posted for this book; it is started with the book id,
   * then the token.
   */
  public class LoadCommentTask extends BaseAsyncTask<String, Void, ReEditShortComment>
  {
    public LoadCommentTask()
    {
    }

    @Override
    public ReEditShortComment doInBackground(String... paramArrayOfString)
    {
      ReEditShortComment localReEditShortComment = null;
      try
      {
        localReEditShortComment = EditShortCommentActivity.this.apiProvider.getApiService().getReEditShortComment(paramArrayOfString[0], paramArrayOfString[1]);
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return localReEditShortComment;
    }

    @Override
    public void onPostExecute(ReEditShortComment paramReEditShortComment)
    {
      super.onPostExecute(paramReEditShortComment);
      // Only a successful reply prefills the form, and its rating is stored in the field so a
      // resent review keeps the old score unless changed. A missing doc leaves the text empty. Any
      // failure resets the display to unrated and empty, while the rating field keeps whatever it
      // held.
      if ((paramReEditShortComment != null) && (paramReEditShortComment.isOk()))
      {
        EditShortCommentActivity.this.rating = paramReEditShortComment.getRating();
        if (paramReEditShortComment.getDoc() != null)
          EditShortCommentActivity.this.content = paramReEditShortComment.getDoc().getContent();
        else
          EditShortCommentActivity.this.content = null;
        EditShortCommentActivity.this.applyRatingAndText(EditShortCommentActivity.this.rating, EditShortCommentActivity.this.content);
      }
      else
      {
        applyRatingAndText(0, null);
      }
    }
  }
}
