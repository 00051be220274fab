/*
 * Posts a reply of at most 140 characters to a comment. The target id, kind and sub id come from
 * the intent. initEventAndData reads the extras, looks up the input and the commit button, and
 * then calls init to wire the listeners. A tap on commit runs submitComment, which checks the
 * account and the content, then sends the reply through the presenter or through BookAidCommentApi
 * depending on kind. Both paths end in handleCommentResult or onBookListCommentResult, which
 * either close the screen or clear the input.
 */
package com.sollalix.zhuishushenqi.message.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.widget.ZSToolBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.message.BookCommentBody;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.ResponseCallback;
import com.ixlefen.AccountUtils;
import com.ixlefen.SoftKeyboardDetector;
import com.ixlefen.ApiError;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.BookListCommentView;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponent;
import com.ixlefen.CommentPresenter;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.BookAidCommentApi;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

public class ReplyActivity extends BaseActivity<CommentPresenter> implements BookListCommentView, View.OnClickListener, SoftKeyboardDetector.KeyboardListener {

    public EditText sendContent;
    public TextView commitButton;
    /**
     * The "id" extra. It is the target of every post path.
     */
    public String targetId;
    /**
     * The "kind" extra. It selects the post path in submitComment.
     */
    public String kind;
    /**
     * The "subId" extra. It is sent with every post path.
     */
    public String subId;

    @Override
    public int getLayout() {
        return R.layout.activity_reply;
    }

    /**
     * A keyboard detector attached to the input. Its show and hide callbacks are empty here.
     */
    public SoftKeyboardDetector textCounter;
    /**
     * Set in init and used by resetInput to hide the keyboard.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Uses sendContent and commitButton, so it must run after initEventAndData has looked them up.
     * initEventAndData calls it last.
     */
    public final void init() {
        if (!AccountManager.isNightTheme()) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        textCounter = new SoftKeyboardDetector(sendContent);
        textCounter.addListener(this);

        // This view mirrors the input text on every change.
        final TextView preview = (TextView) this.findViewById(R.id.my_text);
        commitButton.setOnClickListener(this);

        sendContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                preview.setText(arg0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("id");
            kind = intent.getStringExtra("kind");
            subId = intent.getStringExtra("subId");
        }
        sendContent = (EditText) findViewById(R.id.send_content);
        commitButton = (TextView) findViewById(R.id.commit);
        init();
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getLtService().injectReplyActivity(this);
    }

    public final void submitComment() {
        // The checks run in a fixed order: tourist login first, then the phone binding, then the
        // content. A tourist is sent to login before the other two checks run.
        if (AccountUtils.isTourist()) {
            AccountUtils.startLoginActivity(this);
            return;
        }
        // Trimmed before checking, so "  hi  " is sent as "hi", and input made only of spaces
        // counts as empty.
        String content = sendContent.getText().toString().trim();
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "发送内容不能为空");
            return;
        } else if (content.length() > 140) {
            ToastUtil.showToast(this, "评论内容不能超过140字");
            return;
        }
        if (mPresenter != null) {
            // Kind "10" goes to the book comment endpoint, "13" to the book list endpoint, and
            // "11" or "12" straight to BookAidCommentApi. Any other kind, or a null presenter, sends
            // nothing.
            if ("10".equals(kind)) {
                BookCommentBody commentBody = new BookCommentBody(content, subId);
                mPresenter.postComment2(targetId, commentBody);
            } else if ("13".equals(kind)) {
                BookListCommentBody commentBody = new BookListCommentBody(targetId, content, subId);
                mPresenter.postBookListComment2(commentBody);
            } else if("11".equals(kind) || "12".equals(kind)) {
                ResponseCallback<PostCommentResult> callback = new ResponseCallback<PostCommentResult>() {
                    @Override
                    public void onSuccess(PostCommentResult data) {
                        // This direct API path ends in the same result handler as the presenter's
                        // comment path.
                        handleCommentResult(data);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastUtil.showMessage(error.toString());
                    }
                };
                BookAidCommentApi.postComment(targetId, content, subId, callback);
            }
        }
    }

    // ================================================================================
    // Presenter callbacks
    // ================================================================================

    @Override
    public void onBookListCommentResult(BookListResultRoot result) {
        // A null result is ignored. A failure shows the server message and clears the input, while
        // success closes the screen.
        if (result != null) {
            if (result.isOk()) {
                finish();
            } else {
                ToastUtil.showToast(this, result.getMsg());
                resetInput();
            }
        }
    }

    @Override
    public void onPostCommentResult(PostCommentResult result) {
        handleCommentResult(result);
    }


    /**
     * Shared by the presenter path and the direct BookAidCommentApi path.
     */
    public final void handleCommentResult(PostCommentResult result) {
        if (result != null) {
            if (result.isOk()) {
                // An accepted post that is under review keeps the screen open with the input
                // cleared. An accepted post with no review closes the screen.
                if (result.isUgcExamine()) {
                    ToastUtil.showMessage("你的内容正在审核，请耐心等待");
                    resetInput();
                } else {
                    ToastUtil.showMessage("发布成功");
                    finish();
                }
            } else {
                // Every failure clears the input first. A TOKEN_INVALID code then opens login, a
                // POST_DOES_NOT_EXIST message shows an expiry notice, and any other failure shows
                // the server message.
                resetInput();
                if ("TOKEN_INVALID".equals(result.getCode())) {
                    ZssqLoginActivity.launchLogin(ReplyActivity.this);
                } else if("POST_DOES_NOT_EXIST".equals(result.getMsg())){
                    ToastUtil.showMessage("该内容已过期");
                } else {
                    ToastUtil.showToast(this, result.getMsg());
                }
            }
        }
    }

    public final void resetInput() {
        // Restores the hint, empties the field and hides the keyboard. It needs the
        // inputMethodManager set in init.
        sendContent.setHint("添加评论...");
        sendContent.setText("");
        KeyboardUtils.hideSoftInput(this, sendContent, inputMethodManager);
    }

    // ================================================================================
    // Callbacks.
    // ================================================================================

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Only the commit button posts. The click is tracked for any view.
        if (view.getId() == R.id.commit) {
            submitComment();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarContainer) {
        // The toolbar is looked up in the layout by id rather than taken from toolbarContainer.
        ZSToolBar toolbar = (ZSToolBar) findViewById(R.id.base_toolbar);
        toolbar.setButtons("", "", R.drawable.bookdetails_icon_back_24_24, 0);
        toolbar.setTitle("回复评论");
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    @Override
    public void onKeyboardHidden() {

    }
}
