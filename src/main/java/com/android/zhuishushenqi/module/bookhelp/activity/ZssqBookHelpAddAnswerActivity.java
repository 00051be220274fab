/*
 * Screen for writing an answer to a question in a rich-text editor that mixes plain text with
 * embedded book cards. Books come in through the subscribed BookInfoHolder event or the
 * AddAnswerView callbacks, become ZssqBookSpan cards, and have their ids recorded in
 * bookIdsBuilder. That id list is trimmed by the editor's deletion callback and used to reject
 * duplicates. Submitting serializes the editor through SpanPatterns, validates the result, checks
 * the account state and hands the text to the injected presenter. An AnswerPostedEvent then closes
 * the page. Backing out with non-blank content asks for confirmation first.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.rich.view.ZssqRichTextEditor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AddAnswerParams;
import com.ixlefen.AddAnswerView;
import com.ixlefen.AnswerPostedEvent;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookHelpPresenter;
import com.ixlefen.BookInfoHolder;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.LoginChecker;
import com.ixlefen.SpanPatterns;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

/**
 * Implements AddAnswerView so the presenter can push text and book cards into the editor. It
 * implements the editor listener interfaces so focus changes toggle the keyboard and deleted cards
 * drop out of the id list.
 */
public class ZssqBookHelpAddAnswerActivity extends BaseActivity<BookHelpPresenter>
        implements AddAnswerView, View.OnClickListener, ZssqRichTextEditor.EditFocusListener,
        ZssqRichTextEditor.BookDeletedListener {
    public TextView questionTitleView;
    public TextView communityRuleView;
    public ZssqRichTextEditor richEditor;
    public TextView addBookButton;
    public RelativeLayout addBookContainer;
    public ProgressDialog loadingDialog;
    // Ids of the books already inserted, each followed by "|"
    public StringBuilder bookIdsBuilder = new StringBuilder();
    /**
     * Built from the launch intent in initEventAndData and null before that. It supplies the
     * question title, question id, my-answer id and the my-answer content read in initData.
     */
    public AddAnswerParams answerParams;

    /**
     * Inserts at the editor's reported insert position rather than at the cursor. It records the
     * id so a later duplicate from addBookToShelf is rejected.
     */
    @Override
    public void insertBookSpan2(ZssqBookSpan zssqBookSpan) {
        richEditor.insertBookSpan(richEditor.getInsertPosition(), zssqBookSpan);
        bookIdsBuilder.append(zssqBookSpan.getBookId()).append("|");
    }

    @Override
    public void onEditFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            showSoftInput();
        } else {
            hideSoftInput();
        }

    }

    @Override
    public void insertText(String text) {
        richEditor.insertEditText(richEditor.getInsertPosition(), text);
    }

    /**
     * Removes the id together with its separator, so with "a1|b2|" deleting b2 leaves "a1|".
     */
    @Override
    public void onBookDeleted(String bookId) {
        if (bookIdsBuilder.toString().contains(bookId)) {
            bookIdsBuilder = new StringBuilder(bookIdsBuilder.toString().replace(bookId + "|", ""));
        }
    }

    /**
     * Runs a measure pass with unspecified specs before inserting at the cursor. The id is
     * appended only after insertion, as in insertBookSpan2.
     */
    public void insertBookSpan(ZssqBookSpan zssqBookSpan) {
        richEditor.measure(0, 0);
        richEditor.insertBookSpanAtCursor(zssqBookSpan);
        showSoftInput();
        bookIdsBuilder.append(zssqBookSpan.getBookId()).append("|");
    }

    /**
     * The page closes without asking only when the serialized content is blank by
     * ContentTypeUtils.isBlank. Otherwise the dialog guards the typed text.
     */
    public final void handleBackPressed() {
        if (ContentTypeUtils.isBlank(SpanPatterns.toContentString
                (richEditor.getContentItems()))) {
            hideSoftInput();
            finish();
        } else {
            showLeaveConfirmDialog();
        }
    }

    public final void showLeaveConfirmDialog() {
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "留在此页", new MyAlertDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                hideSoftInput();
                finish();
            }

            // The negative handler does nothing, so the user stays on the page with the text
            // intact.
            @Override
            public void onNegativeClick() {

            }
        });
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A focused view is needed for its window token, so with no focus nothing is hidden.
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            if (imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow((getCurrentFocus()).getWindowToken(), 2);
            }
        }
    }

    /**
     * A null BookInfo is ignored. An id already present in bookIdsBuilder only shows a toast. Any
     * other book has its display fields copied into a new span, which is inserted at the cursor.
     */
    @Subscribe
    public void addBookToShelf(BookInfoHolder bookInfoHolder) {
        BookInfo bookInfo = bookInfoHolder.getBookInfo();
        if (bookInfo != null) {
            if (bookIdsBuilder.toString().contains(bookInfo.getId())) {
                ToastUtil.showToast("书籍不能重复添加");
                return;
            }
            ZssqBookSpan zssqBookSpan = new ZssqBookSpan();
            zssqBookSpan.setBookTitle(bookInfo.getTitle());
            zssqBookSpan.setBookId(bookInfo.getId());
            zssqBookSpan.setCover(bookInfo.getCover());
            zssqBookSpan.setLatelyFollower(bookInfo.getLatelyFollower());
            zssqBookSpan.setAuthor(bookInfo.getAuthor());
            zssqBookSpan.setRetentionRatio(bookInfo.getRetentionRatio());
            zssqBookSpan.setSuperscript(bookInfo.getSuperscript());
            zssqBookSpan.setAllowMonthly(bookInfo.isAllowMonthly());
            zssqBookSpan.setAllowFree(bookInfo.isAllowFree());
            zssqBookSpan.setWordCount(bookInfo.getWordCount());
            zssqBookSpan.setContentType(bookInfo.getContentType());
            insertBookSpan(zssqBookSpan);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Acts only when the input method reports inactive. It focuses the editor first so the
            // window token is the editor's. Flag 2 is InputMethodManager.SHOW_FORCED.
            if (!imm.isActive()) {
                if (richEditor != null) {
                    richEditor.requestFocus();
                    imm.showSoftInputFromInputMethod(richEditor.getWindowToken(), 2);
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. They are: empty content, then no book
     * card (the serialized form must contain "type:book"), then a guest account sent to login,
     * then an unbound phone shown the bind dialog. Only after all of these does LoginChecker gate
     * the post.
     */
    public final void submitAnswer() {
        final String answer = SpanPatterns.toContentString(richEditor.getContentItems());
        if (TextUtils.isEmpty(answer)) {
            ToastUtil.showShortToast(this, "回答内容不能为空");
            return;
        } else {
            if (!answer.contains("type:book")) {
                ToastUtil.showShortToast(this, "请添加一本相关书籍");
                return;
            }
        }
        if (AccountUtils.isTourist()) {
            AccountUtils.startLoginActivity(this);
            return;
        }
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
            return;
        }
        // The answer is captured as a final local, so the callback posts exactly the string
        // validated above even if the editor changes meanwhile. Nothing is posted when no
        // presenter was injected.
        LoginChecker.checkBeforePublish(this, 9, new LoginChecker.LoginCallback() {
            @Override
            public void onSuccess() {
                if (mPresenter != null) {
                    mPresenter.postAnswer(answer, answerParams.getQuestionId(), answerParams.getMyAnswerId());
                }
            }
        });
    }

    /**
     * Reuses a single dialog across calls; only the message changes.
     */
    public void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_activity_add_answer;
    }

    /**
     * Needs initView to have run, since it uses richEditor and questionTitleView. A non-empty
     * my-answer value clears the editor and streams that content back through the presenter under
     * a progress dialog, which hideLoading dismisses.
     */
    public final void initData() {
        if (!TextUtils.isEmpty(answerParams.getMyAnswer())) {
            if (mPresenter != null) {
                showProgressDialog("正在加载回答");
                richEditor.clearAll();
                mPresenter.streamAnswer(answerParams.getMyAnswer());
            }
        }
        questionTitleView.setText(answerParams.getQuestionTitle());
    }

    @Override
    public void initEventAndData() {
        // answerParams must exist before initData reads it, and views must be bound before
        // initListener attaches to them.
        answerParams = new AddAnswerParams(getIntent());
        initView();
        initData();
        initListener();
        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-回答页");
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().injectAddAnswer(this);
    }

    public final void initListener() {
        addBookButton.setOnClickListener(this);
        richEditor.setOnEditFocusChangeListener(this);
        richEditor.setOnBookDeletedListener(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        // Both custom toolbar buttons route to onClick: cancel goes through the back-press check
        // and push submits.
        View view = LayoutInflater.from(this).inflate(R.layout.newbookhelp_add_question_title_bar,
                null, false);
        ((TextView) view.findViewById(R.id.tv_page_cancel)).setOnClickListener(this);
        view.findViewById(R.id.tv_go_push).setOnClickListener(this);
        toolbarBuilder.setCustomView(view);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
    }

    public final void initView() {
        questionTitleView = (TextView) findViewById(R.id.tv_question_title);
        richEditor = (ZssqRichTextEditor) findViewById(R.id.et_add_answer);
        communityRuleView = (TextView) findViewById(R.id.community_rule);
        addBookContainer = (RelativeLayout) findViewById(R.id.add_book_container);
        addBookButton = (TextView) findViewById(R.id.add_book);
        LoginChecker.bindCommunityRule(communityRuleView, this);
        showSoftInput();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_page_cancel) {
            // Goes through onBackPressed so cancel gets the same unsaved-content check as the
            // system back key.
            onBackPressed();
        } else if (id == R.id.tv_go_push) {
            submitAnswer();
        } else if (id == R.id.add_book) {
            Intent intent = new Intent(this, ZssqBookHelpAddBookActivity.class);
            startActivity(intent);

        }
        // Reports every click to the analytics SDK, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the page on any AnswerPostedEvent; the event's contents are not read.
     */
    @Subscribe
    public void postAnswerSuccess(AnswerPostedEvent postedEvent) {
        finish();
    }

}
