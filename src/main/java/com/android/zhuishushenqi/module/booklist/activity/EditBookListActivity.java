/*
 * Runs the screen for creating or editing a book list: a title, a description capped at 200
 * characters, and a list of books held in the shared BookListCache singleton. On start it asks the
 * presenter to load the draft named by the intent, and showBookListDetail fills the fields and the
 * cache from the result. The back button leads to save-draft or discard dialogs, and the toolbar's
 * publish button runs validation, a phone-binding check and a login check. Both saving and
 * publishing send saveBookList with the draft's flagged state marking which one it is, and
 * showError reads that flag back to pick the list tab to refresh. A floating helper bar for the
 * keyboard is shown only while the description field has focus and the keyboard is up.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.BookListCache;
import com.ixlefen.BookListDetailView;
import com.ixlefen.BookListIntentParams;
import com.ixlefen.BookListItemHolder;
import com.ixlefen.BookListEditPresenter;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.AppComponent;
import com.ixlefen.EmptyStub;
import com.ixlefen.EventBus;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.LoginChecker;
import com.ixlefen.OnEvent;
import com.ixlefen.PresenterContract;
import com.ixlefen.SoftKeyboardDetector;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.BookListRefreshEvent;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.List;

public class EditBookListActivity extends BaseActivity<BookListEditPresenter> implements BookListDetailView, SoftKeyboardDetector.KeyboardListener,
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    public ImageView emptyImage;
    public SoftKeyboardDetector inputHelper;
    public InputMethodManager inputMethodManager;
    public BookListItemHolder adapter;
    public EditText titleEdit, contentEdit;
    public ProgressDialog progressDialog;
    public TextView limitText, addBookText;
    public ListView bookListView;
    public RelativeLayout addBookLayout, microSoftHelperContainer;
    public ImageButton hideKeyboardButton;
    /**
     * Last text seen by onTextChanged; afterTextChanged measures this, not the field, to enforce
     * the 200-character cap.
     */
    public CharSequence inputText;
    public int selectionStart, selectionEnd;
    /**
     * Draft parameters read from the launching intent; its jumpFrom picks the back-press branch
     * and its flagged state tells save from publish.
     */
    public BookListIntentParams draft;

    @Override
    public int getLayout() {
        return R.layout.activity_new_book_list_edit;
    }

    @Override
    public void initIntentData() {

    }

    /**
     * Binds the views and wires the listeners, then reads the draft from the intent. It must run
     * before the presenter is called, because the load reads draft and the result writes to these
     * views.
     */
    public final void init() {
        titleEdit = (EditText) findViewById(R.id.et_book_list_title);
        contentEdit = (EditText) findViewById(R.id.et_book_list_content);
        limitText = (TextView) findViewById(R.id.tv_edit_limit);
        bookListView = (ListView) findViewById(R.id.list_add_book);
        addBookLayout = (RelativeLayout) findViewById(R.id.rl_add_book);
        microSoftHelperContainer = (RelativeLayout) findViewById(R.id.micro_soft_helper_container);
        hideKeyboardButton = (ImageButton) findViewById(R.id.ib_hide_micro_soft_keyboard);
        addBookText = (TextView) findViewById(R.id.tv_add_book);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white));
        // 添加软键盘监听
        inputHelper = new SoftKeyboardDetector(contentEdit);
        inputHelper.addListener(this);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        titleEdit.setOnFocusChangeListener(this);
        contentEdit.addTextChangedListener(this);
        contentEdit.setOnFocusChangeListener(this);
        addBookLayout.setOnClickListener(this);
        hideKeyboardButton.setOnClickListener(this);
        addBookText.setOnClickListener(this);
        draft = BookListIntentParams.fromIntent(getIntent());
        adapter = new BookListItemHolder(this, R.layout.book_list_add_book_item);
        bookListView.setAdapter(adapter);
    }

    @Override
    public void initEventAndData() {
        init();
        if (getIntent() != null) {
            // The dialog opened here is closed by showBookListDetail or showErrorMsg, whichever
            // the presenter calls.
            showProgress("正在获取草稿...");
            mPresenter.loadBookListDetail(draft);
        }
    }
    /**
     * EventBus方法
     */
    @OnEvent
    public void onAddBookEvent(EmptyStub event) {
        if (adapter != null) {
            List<BookListDetailModel.DataBean.BooksBean> list = BookListCache.getInstance().getBooks();
            if (list.size() > 0) {
                emptyImage.setVisibility(View.GONE);
                bookListView.setVisibility(View.VISIBLE);
            }
            adapter.setData(list);
        }
    }

    @Override
    public void showBookListDetail(BookListDetailModel detailModel) {
        // Clearing first means books from an earlier screen never mix with the loaded ones, and a
        // failed load leaves the cache empty.
        BookListCache.getInstance().clear();
        if (detailModel != null && detailModel.isOk()) {
            titleEdit.setText(detailModel.getData().getTitle().trim());
            contentEdit.setText(detailModel.getData().getDesc().trim());
            BookListCache.getInstance().setBooks(detailModel.getData().getBooks());
            if (adapter != null) {
                adapter.setData(BookListCache.getInstance().getBooks());
            }
        } else {
            // A failed or missing load turns the screen into a new list: jumpFrom 0 makes a later
            // back press offer save or discard instead of discard only.
            draft.setBookListIdEmpty(true);
            draft.setJumpFrom(0);
            emptyImage.setVisibility(View.VISIBLE);
            bookListView.setVisibility(View.GONE);
        }
        dismissProgress();
    }

    @Override
    public void showError() {
        // Publishing sets flagged to true and a back press sets it to false, so the refresh goes
        // to the published tab after a publish and to the draft tab after a draft save.
        if (draft.isFlagged()) {
            EventBus.getStore().post(new BookListRefreshEvent("fragment_tag_publish"));
        } else {
            EventBus.getStore().post(new BookListRefreshEvent("fragment_tag_draft"));
        }
        finish();
    }

    @Override
    public void initToolbar(ToolbarBuilder container) {
        container.withTitleBar().setTitle("创建书单");
        container.setRightButton("", "发布")
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        invokeBack(EditBookListActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // When the account check blocks the click, the click is still tracked
                        // before returning.
                        if (AccountUtils.shouldBlockClick(EditBookListActivity.this)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Publishing needs a bound phone. publish repeats this check, so a direct
                        // call to it is covered too.
                        if (!AccountManager.isPhoneBound()) {
                            DialogUtil.showBindPhoneDialog(EditBookListActivity.this);
                        } else {
                            invokePublish(EditBookListActivity.this);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getLtService().inject(this);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Reuses one dialog for the whole screen, so each call only swaps the message. The dialog can
     * be cancelled, so users can dismiss it before the presenter answers.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissProgress();
        ToastUtil.show(EditBookListActivity.this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // The cache is a singleton shared with other screens, so its books are released here once
        // the editor is gone.
        BookListCache.getInstance().release();
    }

    @Override
    public void onKeyboardShown(int height) {
        // The helper bar only makes sense for the description field, so it is not shown when the
        // title field has the keyboard. The add-book bar is hidden either way.
        if (contentEdit.hasFocus()) {
            showMicroSoftHelper();
        }
        addBookLayout.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        hideMicroSoftHelper();
        addBookLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception while trimming is printed and the edit is left as it is.
        try {
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            // The counter shows the length before any trimming, so typing a 201st character
            // briefly shows 201/200.
            limitText.setText(inputText.length() + "/200");
            // Over the limit, the character just before the cursor is removed. For example, with
            // the cursor at 201 after typing, the range [200, 201) is deleted, the text is set
            // back and the cursor is restored to 201.
            if (inputText.length() > 200) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                contentEdit.setText(s);
                contentEdit.setSelection(tempSelection);
                ToastUtil.show(EditBookListActivity.this, "您输入的字数已经超过限制!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The title field only ever hides the helper bar. The description field shows it on focus
        // and hides it on blur.
        switch (v.getId()) {
            case R.id.et_book_list_title:
                if (hasFocus) {
                    hideMicroSoftHelper();
                }
                break;

            case R.id.et_book_list_content:
                if (hasFocus) {
                    showMicroSoftHelper();
                } else {
                    hideMicroSoftHelper();
                }
                break;

            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add-book bar and its text both open the shelf picker, which adds books to the
            // cache. onAddBookEvent then refreshes the list.
            case R.id.rl_add_book:
            case R.id.tv_add_book:
                startActivity(new Intent(this, AddBookOnShelfActivity.class));
                break;

            case R.id.ib_hide_micro_soft_keyboard:
                KeyboardUtils.hideSoftInput(this, contentEdit, inputMethodManager);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 处理返回按钮点击
    public final void handleBackPress() {
        // Clearing the flag marks any save made from the dialog as a draft, so showError later
        // refreshes the draft tab.
        draft.setFlagged(false);
        // Cases 0 and 1 offer to save a draft only when the title and description are both filled
        // in. Case 2 only offers to discard, and any other value does nothing, so the screen stays
        // open.
        switch (draft.getJumpFrom()) {
            case 0:
            case 1:
                if (hasRequiredFields()) {
                    showSaveDraftDialog(); // 写入草稿
                } else {
                    showDiscardDialog(); // 不写入草稿
                }
                break;

            case 2:
                showDiscardDialog();
                break;

            default:
                break;
        }
    }

    public final void showDiscardDialog() {
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "继续编辑", new MyAlertDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Confirming saves a draft and leaves the closing to the presenter's callback, while
     * cancelling closes the screen without saving. A draft needs at least one book, compared with
     * five for publishing.
     */
    public final void showSaveDraftDialog() {
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，是否保存为草稿？", "保存并离开", "直接离开", new MyAlertDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                if (presenterAccess(EditBookListActivity.this) == null || draft == null) {
                    return;
                }
                List<BookListDetailModel.DataBean.BooksBean> books = BookListCache.getInstance().getBooks();
                if (books == null || books.size() == 0) {
                    ToastUtil.show(EditBookListActivity.this, "请添加书籍");
                    return;
                }
                showProgressFor(EditBookListActivity.this, "正在保存草稿...");
                BookListDetailBody body = buildBody(EditBookListActivity.this, books);
                ((BookListEditPresenter) presenterForSave(EditBookListActivity.this)).saveBookList(draft, body);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Builds the request from the trimmed title and description plus the given books, so stray
     * spaces are never sent.
     */
    public final BookListDetailBody buildBookListBody(List<BookListDetailModel.DataBean.BooksBean> books) {
        BookListDetailBody body = new BookListDetailBody();
        body.setTitle(titleEdit.getText().toString().trim());
        body.setDesc(contentEdit.getText().toString().trim());
        body.translateBooks(books);
        return body;
    }

    public final void hideMicroSoftHelper() {
        // The visibility is changed only when it differs, so the method can be called often from
        // the focus and keyboard callbacks.
        if (microSoftHelperContainer != null && microSoftHelperContainer.getVisibility() == View.VISIBLE) {
            microSoftHelperContainer.setVisibility(View.GONE);
        }
    }

    public final void showMicroSoftHelper() {
        if (microSoftHelperContainer != null && microSoftHelperContainer.getVisibility() == View.GONE) {
            microSoftHelperContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: title, then
     * description, then books. For example, a filled list with 4 books fails with the at-least-5
     * message, and one with 5 books passes.
     */
    public final boolean validateInput() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(EditBookListActivity.this, "书单标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(EditBookListActivity.this, "书单内容不能为空");
            return false;
        }
        if (BookListCache.getInstance().getBooks() != null) {
            List<BookListDetailModel.DataBean.BooksBean> books = BookListCache.getInstance().getBooks();
            if (books.size() == 0) {
                ToastUtil.show(EditBookListActivity.this, "添加书籍不能为空");
                return false;
            }
            if (books.size() < 5) {
                ToastUtil.show(EditBookListActivity.this, "请至少添加5本书籍");
                return false;
            }
        } else {
            ToastUtil.show(EditBookListActivity.this, "添加书籍不能为空");
            return false;
        }
        return true;
    }

    /**
     * Validation runs first, then the phone check, then the login check. Only after login succeeds
     * does onSuccess set the flag, show progress and send the save request.
     */
    public final void publish() {
        if (!validateInput()) {
            return;
        }
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
            return;
        }
        LoginChecker.check(this, 11, new LoginChecker.LoginCallback() {
            @Override
            public void onSuccess() {
                // A missing presenter or adapter makes the publish do nothing, without a toast and
                // without progress.
                if (presenterForPublish(EditBookListActivity.this) == null || adapter == null) {
                    return;
                }
                draft.setFlagged(true);
                showProgressFor(EditBookListActivity.this, "正在发布书单...");
                BookListDetailBody body = buildBody(EditBookListActivity.this, BookListCache.getInstance().getBooks());
                ((BookListEditPresenter) presenterForUpload(EditBookListActivity.this)).saveBookList(draft, body);
            }
        });
    }

    /**
     * Unlike validateInput, this ignores the books and shows no toast. It only decides whether the
     * back press offers to save a draft.
     */
    public final boolean hasRequiredFields() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        return !TextUtils.isEmpty(title) &&
                !TextUtils.isEmpty(content);
    }

    // 访问器
    public static PresenterContract presenterAccess(EditBookListActivity activity) {
        return activity.mPresenter;
    }

    // 访问器
    public static void showProgressFor(EditBookListActivity outerActivity, String msg) {
        outerActivity.showProgress(msg);
    }

    // 访问器
    public static BookListDetailBody buildBody(EditBookListActivity outerActivity, List<BookListDetailModel.DataBean.BooksBean> books) {
        return outerActivity.buildBookListBody(books);
    }

    // 访问器
    public static PresenterContract presenterForSave(EditBookListActivity activity) {
        return activity.mPresenter;
    }

    // 访问器
    public static PresenterContract presenterForPublish(EditBookListActivity activity) {
        return activity.mPresenter;
    }

    // 访问器
    public static PresenterContract presenterForUpload(EditBookListActivity activity) {
        return activity.mPresenter;
    }

    // 访问器
    public static void invokePublish(EditBookListActivity activity) {
        activity.publish();
    }

    // 访问器
    public static void invokeBack(EditBookListActivity activity) {
        activity.handleBackPress();
    }
}
