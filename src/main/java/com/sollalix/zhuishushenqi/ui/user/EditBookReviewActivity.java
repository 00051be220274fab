/*
 * Lets a signed-in user write or re-edit a review of one book: a 1–5 star rating, a title and a
 * body, then publish it. onCreate finds the views, reads intent extras and starts LoadReviewTask
 * to preset the rating from an earlier review. It then restores a local draft keyed by bookId and
 * attaches the text and rating listeners. The publish action runs through validateFields,
 * checkLoginAndPublish and showWaringDialog before PublishReviewTask sends the review. Back saves
 * a draft under the same bookId keys, and a successful publish clears them.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.widget.ratingbar.RippleStarRatingBar;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.PostPublish;
import com.sollalix.zhuishushenqi.model.ReEditBookReview;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.RefreshEvent;
import com.ixlefen.AccountUtils;
import com.ixlefen.EventBus;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.LoginChecker;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.UgcExamineUtil;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookCommunityEvent;
import com.ixlefen.AccountManager;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.BookApiProvider;
import com.ixlefen.BookReviewPostedEvent;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.io.IOException;

public class EditBookReviewActivity extends BaseActivity {
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView editNumView;
    public RippleStarRatingBar ratingBar;
    public TextView scoreDescView;
    /**
     * Current star score; 0 means not rated yet, and the publish action refuses to go on until it
     * is above 0. It is set by the rating bar listener, by LoadReviewTask or by initData.
     */
    public int rating;
    /**
     * Rating passed in through the intent; LoadReviewTask uses it only as a fallback, and only
     * when it lies in 1..5.
     */
    public int initialRating;
    /**
     * When this equals "book", a successful publish also shows a toast and posts
     * BookReviewPostedEvent.
     */
    public String block;
    public boolean isFromBookCommunity;
    public BookInfo bookInfo;
    /**
     * Chooses the endpoint in PublishReviewTask: postTweetBookReview when true, publishReview
     * otherwise.
     */
    public boolean isBookComment;
    public boolean isFromBookReviewList;
    public String bookId;
    public int level;
    public boolean postFromReviewList;
    /**
     * Minimum trimmed body length that validateFields accepts; initData replaces this default of
     * 200 with the "book_review_edit_limit" config value when that value parses as an int.
     */
    public int contentLimit = 200;

    /**
     * Sends the review off the main thread, then handles the server reply on completion;
     * showWaringDialog passes the loading-text string resource as the second constructor argument.
     */
    public class PublishReviewTask extends AsyncTaskBase<String, PostPublish> {
        public PublishReviewTask(Activity activity, int i) {
            super(activity, i);
        }

        @Override
        public void doStuffWithResult(PostPublish postPublish) {
            // A null result means the background call threw; the else branch reports it to
            // analytics as a network error.
            if (postPublish != null) {
                // With book metadata from the intent, analytics gets the title and flags; without
                // it, only bookId is sent, with an empty title and null flags.
                if (EditBookReviewActivity.this.bookInfo != null) {
                    SensorsPostEvent.reportPostWithBook(
                            "书评",
                            postPublish.getReviewId(),
                            EditBookReviewActivity.this.bookInfo.getId(),
                            EditBookReviewActivity.this.bookInfo.getTitle(),
                            null,
                            Boolean.valueOf(EditBookReviewActivity.this.bookInfo.isAllowMonthly()),
                            Boolean.valueOf(!EditBookReviewActivity.this.bookInfo.isSerial()),
                            Boolean.valueOf(EditBookReviewActivity.this.bookInfo.isAllowFree()),
                            Boolean.valueOf(postPublish.isOk()),
                            postPublish.getMsg(),
                            postPublish.getCode()
                    );
                } else {
                    SensorsPostEvent.reportPostWithBook(
                            "书评",
                            postPublish.getReviewId(),
                            EditBookReviewActivity.this.bookId,
                            "",
                            null,
                            null,
                            null,
                            null,
                            Boolean.valueOf(postPublish.isOk()),
                            postPublish.getMsg(),
                            postPublish.getCode()
                    );
                }
                // On success the draft is cleared before finish, so reopening the editor for the
                // same bookId does not restore text that was already published.
                if (postPublish.isOk()) {
                    EventBus.getStore().postEvent(new BookCommunityEvent(true));
                    if (!TextUtils.isEmpty(EditBookReviewActivity.this.block) && EditBookReviewActivity.this.block.equals("book")) {
                        ToastUtil.showToast(EditBookReviewActivity.this, "发布成功");
                        EventBus.getStore().postEvent(new BookReviewPostedEvent());
                    }
                    EditBookReviewActivity.this.clearDraft();
                    EditBookReviewActivity.this.setResult(256);
                    EventBus.getStore().postEvent(new RefreshEvent());
                    EditBookReviewActivity.this.finish();
                    // While the post is under review, the final success toast is skipped; the
                    // toast for the "book" block above has already been shown by then.
                    if (UgcExamineUtil.isUgcUnderReview(postPublish)) {
                        return;
                    }
                    ToastUtil.showToast(EditBookReviewActivity.this, "发布成功");
                } else if ("TOKEN_INVALID".equals(postPublish.getCode())) {
                    // The activity stays open, and the typed text is kept, after an expired login
                    // is handed to handleTokenInvalid.
                    EditBookReviewActivity.this.handleTokenInvalid();
                    return;
                } else if ("LV_NOT_ENOUGH".equals(postPublish.getCode())) {
                    ToastUtil.showToast(EditBookReviewActivity.this, "很抱歉，您的等级不够");
                    return;
                } else if ("FORBIDDEN".equals(postPublish.getCode())) {
                    // For FORBIDDEN, the server's own message is preferred; the forbidden_tips
                    // resource is shown only when that message is null.
                    String msg = postPublish.getMsg();
                    if (msg != null) {
                        ToastUtil.showToast(EditBookReviewActivity.this, msg);
                        return;
                    } else {
                        ToastUtil.showToastRes(EditBookReviewActivity.this, R.string.forbidden_tips);
                        return;
                    }
                } else {
                    // Any other failure code posts a failed community event and asks the user to
                    // retry.
                    EventBus.getStore().postEvent(new BookCommunityEvent(false));
                    ToastUtil.showToast(EditBookReviewActivity.this, "发布失败，请重试");
                    return;
                }
            } else {
                SensorsPostEvent.reportPostEvent("书评", "", Boolean.valueOf(false), "", "网络错误");
                ToastUtil.showToast(EditBookReviewActivity.this, "发布异常，请检查网络或者稍后再试");
            }
        }

        @Override
        public PostPublish doTaskInBackground(String... strArr) {
            // The argument order must match showWaringDialog: token, bookId, title, content and
            // rating as a string. Any exception turns into null, which the result handler reports
            // as a network error.
            try {
                if (!EditBookReviewActivity.this.isBookComment) {
                    return EditBookReviewActivity.this.apiProvider.getApi().publishReview(strArr[0], strArr[1], strArr[2], strArr[3], strArr[4], EditBookReviewActivity.this.postFromReviewList);
                }
                // The book-comment endpoint takes the same five arguments but not
                // postFromReviewList.
                return EditBookReviewActivity.this.apiProvider.getApi().postTweetBookReview(strArr[0], strArr[1], strArr[2], strArr[3], strArr[4]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Fetches the user's earlier review of this book, using the bookId and token, only to preset
     * the star rating.
     */
    public class LoadReviewTask extends BaseAsyncTask<String, Void, ReEditBookReview> {
        public LoadReviewTask() {
        }

        @Override
        public ReEditBookReview doInBackground(String... strArr) {
            // Only an IOException is caught here; it yields null, which onPostExecute treats like
            // a failed reply.
            try {
                return BookApiProvider.getInstance().getApi().getReEditBookReview(strArr[0], strArr[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ReEditBookReview reEditBookReview) {
            super.onPostExecute(reEditBookReview);
            // The rating is chosen like this: a server rating in 1..5 wins; if the reply failed,
            // initialRating is used when it lies in 1..5; otherwise rating is left as it was. For
            // example, a failed reply with initialRating 4 gives 4, but a good reply with rating 0
            // ignores initialRating. A value chosen here overwrites any star the user tapped
            // before the reply arrived.
            if (reEditBookReview == null || !reEditBookReview.isOk()) {
                int i = EditBookReviewActivity.this.initialRating;
                if (1 <= i && i <= 5) {
                    EditBookReviewActivity.this.rating = EditBookReviewActivity.this.initialRating;
                }
            } else {
                int rating = reEditBookReview.getRating();
                if (1 <= rating && rating <= 5) {
                    EditBookReviewActivity.this.rating = rating;
                }
            }
            // This runs on every path, so the bar and the label always show the final rating.
            EditBookReviewActivity.this.updateRatingViews();
        }
    }

    /**
     * Removes the same three keys that saveDraft writes and that initData checks, so the key
     * prefixes must stay the same in all three methods.
     */
    public final void clearDraft() {
        UserPropertyHelper.getInstance().removeProperties(
                "saveToLocalReviewTitle" + this.bookId,
                "saveToLocalReviewDesc" + this.bookId,
                "saveToLocalBookId" + this.bookId
        );
    }

    public final void setupPublishMenu() {
        setupTitleBar("编辑书评", "发布", new BaseActivity.TitleBarActionListener() {
            @Override
            public void onAction() {
                // The rating is checked before the text fields, so an unrated review gets the
                // rating toast even when its title is empty.
                if (EditBookReviewActivity.this.rating > 0) {
                    if (EditBookReviewActivity.this.validateFields()) {
                        AccountManager.hideKeyboard(EditBookReviewActivity.this, EditBookReviewActivity.this.contentEdit);
                        EditBookReviewActivity.this.checkLoginAndPublish();
                    }
                } else {
                    ToastUtil.showToast(EditBookReviewActivity.this, "发布前请先打分哦~~");
                }
            }
        });
    }

    /**
     * A tourist account counts as no account: the login screen opens and this publish attempt
     * ends, so the user has to tap publish again after logging in.
     */
    public final void checkLoginAndPublish() {
        Account account = AccountManager.getAccount();
        if (account == null || AccountUtils.isTourist()) {
            ToastUtil.showToast(this, "请登录后再发布");
            startActivity(ZssqLoginActivity.createIntent(this));
            return;
        }
        showWaringDialog(account.getToken());
    }

    public final void setupListeners() {
        // Caps the body at 2000 characters, which matches the denominator shown in the counter.
        this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            public CharSequence charSequence;
            public int selectionStart;
            public int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Keeps the new text for afterTextChanged, which Android calls after onTextChanged
                // for the same edit, so the field is set by the time it is read.
                this.charSequence = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                this.selectionStart = EditBookReviewActivity.this.contentEdit.getSelectionStart();
                this.selectionEnd = EditBookReviewActivity.this.contentEdit.getSelectionEnd();
                // Shows the raw, untrimmed length; for example, 150 characters shows as
                // "150/2000".
                EditBookReviewActivity.this.editNumView.setText(this.charSequence.length() + "/2000");
                if (this.charSequence.length() > 2000) {
                    // Over the limit, this removes the character before the cursor together with
                    // any selected text, writes the text back and places the cursor at the old
                    // start index.
                    editable.delete(this.selectionStart - 1, this.selectionEnd);
                    int i = this.selectionStart;
                    EditBookReviewActivity.this.contentEdit.setText(editable);
                    EditBookReviewActivity.this.contentEdit.setSelection(i);
                }
            }
        });
        this.ratingBar.setmRatingChangeListener(new RippleStarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int i) {
                // Any value is stored, but only 0..5 change the label; the labels must stay the
                // same as those in updateRatingViews.
                EditBookReviewActivity.this.rating = i;
                switch (i) {
                    case 0:
                        EditBookReviewActivity.this.scoreDescView.setText("打个分吧");
                        return;
                    case 1:
                        EditBookReviewActivity.this.scoreDescView.setText("浪费生命");
                        return;
                    case 2:
                        EditBookReviewActivity.this.scoreDescView.setText("打发时间");
                        return;
                    case 3:
                        EditBookReviewActivity.this.scoreDescView.setText("值得一看");
                        return;
                    case 4:
                        EditBookReviewActivity.this.scoreDescView.setText("非常喜欢");
                        return;
                    case 5:
                        EditBookReviewActivity.this.scoreDescView.setText("必看神作");
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * A blank title or body is not written, so an older non-blank value under the same key
     * survives. The bookId marker is always written, and initData compares it to decide whether to
     * restore. The rating itself is not saved.
     */
    public final void saveDraft() {
        String title = this.titleEdit.getText().toString();
        String content = this.contentEdit.getText().toString();
        if (!ContentTypeUtils.isBlank(title)) {
            UserPropertyHelper.getInstance().putProperty("saveToLocalReviewTitle" + this.bookId, title);
        }
        if (!ContentTypeUtils.isBlank(content)) {
            UserPropertyHelper.getInstance().putProperty("saveToLocalReviewDesc" + this.bookId, content);
        }
        UserPropertyHelper.getInstance().putProperty("saveToLocalBookId" + this.bookId, this.bookId);
    }

    /**
     * Pushes the rating into the bar and sets the matching label; a value outside 0..5 leaves the
     * label unchanged.
     */
    public final void updateRatingViews() {
        this.ratingBar.setRating(this.rating);
        switch (this.rating) {
            case 0:
                this.scoreDescView.setText("打个分吧");
                return;
            case 1:
                this.scoreDescView.setText("浪费生命");
                return;
            case 2:
                this.scoreDescView.setText("打发时间");
                return;
            case 3:
                this.scoreDescView.setText("值得一看");
                return;
            case 4:
                this.scoreDescView.setText("非常喜欢");
                return;
            case 5:
                this.scoreDescView.setText("必看神作");
                return;
            default:
                return;
        }
    }

    /**
     * Checks the trimmed title first, then the trimmed body, and shows one toast for the first
     * rule that fails. A title must have at least 4 characters; for example, "abc" fails.
     */
    public final boolean validateFields() {
        String title = this.titleEdit.getText().toString().trim();
        String content = this.contentEdit.getText().toString().trim();
        if (ContentTypeUtils.isBlank(title)) {
            ToastUtil.showToast(this, "请输入书评标题");
            return false;
        } else if (title.length() < 4) {
            ToastUtil.showToast(this, "标题字数不能少于4字");
            return false;
        } else if (ContentTypeUtils.isBlank(content)) {
            ToastUtil.showToast(this, "请输入书评正文");
            return false;
        } else if (ContentTypeUtils.isBlank(content) || content.length() >= this.contentLimit) {
            return true;
        } else {
            ToastUtil.showToast(this, "内容字数不能少于" + this.contentLimit + "字");
            return false;
        }
    }

    public final void initData() {
        try {
            // Must run first, because bookId is used by the load task and by every draft key
            // below.
            initIntentData();
            if (AccountManager.getAccount() != null) {
                String token = AccountManager.getAccount().getToken();
                new LoadReviewTask().start(this.bookId, token);
            } else {
                // Without an account no earlier review can be fetched, so the bar is reset to
                // unrated.
                this.rating = 0;
                updateRatingViews();
            }
            // A missing or non-numeric config value throws NumberFormatException (Integer.parseInt
            // also throws it for null). The jump to the catch keeps contentLimit at 200 and also
            // skips the draft restore below.
            this.contentLimit = Integer.parseInt(AppConfigUtil.getConfig(this, "book_review_edit_limit"));
            // Restore a locally saved draft for the same book
            if (TextUtils.equals(
                    UserPropertyHelper.getInstance().getProperty("saveToLocalBookId" + this.bookId),
                    this.bookId
            )) {
                // This happens only when the saved marker equals the current bookId, so a draft
                // saved for another book is never loaded.
                AccountManager.restoreSavedText(this.titleEdit, "saveToLocalReviewTitle" + this.bookId);
                AccountManager.restoreSavedText(this.contentEdit, "saveToLocalReviewDesc" + this.bookId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void initIntentData() {
        // Missing extras fall back to 0, null and false; bookInfo may therefore be null, which
        // selects the reduced analytics call.
        this.initialRating = getIntent().getIntExtra("AddBookReviewRating", 0);
        this.bookId = getIntent().getStringExtra("bookReviewBookId");
        this.bookInfo = (BookInfo) getIntent().getSerializableExtra("sensor_book_info");
        this.isFromBookReviewList = getIntent().getBooleanExtra("isFromBookReviewList", false);
        this.isFromBookCommunity = getIntent().getBooleanExtra("isFromBookBookCommunity", false);
        // This reads the same extra as isFromBookReviewList, so the two fields always hold the
        // same value.
        this.postFromReviewList = getIntent().getBooleanExtra("isFromBookReviewList", false);
        this.block = getIntent().getStringExtra("block");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // isBookComment stays false when the intent has no extras bundle.
            this.isBookComment = "BOOK_COMMENT".equals(extras.getString("INTENT_TYPE_NAME"));
        }
    }

    /**
     * Must run before initData, which writes into the rating bar, the label and the edit texts.
     */
    public final void initView() {
        this.ratingBar = (RippleStarRatingBar) findViewById(R.id.star_bar);
        this.scoreDescView = (TextView) findViewById(R.id.score_desc);
        this.titleEdit = (EditText) findViewById(R.id.et_title);
        this.contentEdit = (EditText) findViewById(R.id.et_review_content);
        this.editNumView = (TextView) findViewById(R.id.tv_edit_num);
        LoginChecker.bindCommunityRule((TextView) findViewById(R.id.community_rule), this);
        String string = getResources().getString(R.string.add_review_content_desc_hint);
        try {
            this.contentEdit.setHint(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A draft is saved when either text field has content, or when both are empty but a star
        // rating of 1..5 is set. In that case only the bookId marker is written, because saveDraft
        // skips blank text. With no text and rating 0, nothing is saved.
        if (!hasUnsavedContent()) {
            int i = this.rating;
            if (1 <= i && i <= 5) {
                saveDraft();
            }
        } else {
            saveDraft();
        }
        super.onBackPressed();
    }

    public final boolean hasUnsavedContent() {
        String title = this.titleEdit.getText().toString();
        String content = this.contentEdit.getText().toString();
        // The untrimmed strings are tested, and content in either field counts as unsaved.
        return !ContentTypeUtils.isBlank(title) || !ContentTypeUtils.isBlank(content);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_book_review);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        if (getIntent() != null) {
            // Defaults to 3 when the extra is absent.
            this.level = getIntent().getIntExtra("level", 3);
        }
        // The order matters: views are found before initData fills them, and listeners are
        // attached only afterwards, so restored draft text and the initial rating do not go
        // through the text watcher or the rating listener.
        setupPublishMenu();
        initView();
        initData();
        setupListeners();
        EventTrackUtil.trackOnce(null, "发现", "社区", "社区-书评发帖(填写书评)");
    }

    public final void showWaringDialog(final String str) {
        // Without post permission a dialog is shown and nothing is sent.
        if (!AccountManager.isPostPermitted()) {
            DialogUtil.showPostPermissionDialog(this);
        } else {
            LoginChecker.checkBeforePost(this, 12, new LoginChecker.LoginCallback() {
                @Override
                public void onSuccess() {
                    // Title and body are read again and trimmed at the moment the check succeeds,
                    // so any edits made during the check are sent.
                    String title = EditBookReviewActivity.this.titleEdit.getText().toString().trim();
                    String content = EditBookReviewActivity.this.contentEdit.getText().toString().trim();
                    new PublishReviewTask(EditBookReviewActivity.this, R.string.post_publish_loading).start(
                            str,
                            EditBookReviewActivity.this.bookId,
                            title,
                            content,
                            String.valueOf(EditBookReviewActivity.this.rating)
                    );
                }
            });
        }
    }
}
