/*
 * Shows the comments on one book list in a pull-to-refresh, load-more list, and lets a signed-in
 * user with a bound phone post a comment, reply to one, or report one through a popup menu.
 * initEventAndData builds the views and requests the first 20 comments from the presenter; results
 * come back through showComments, showBookList and showErrorMsg. Paging state lives in start and
 * page: a refresh sets both to zero, and each load-more advances page and sets start to the
 * current item count. replyCommentId carries the reply target from the popup into sendComment, and
 * resetInput clears it.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.ChoiceDialog;
import com.ixlefen.CommentAdapter;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.AccountUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.SoftKeyboardDetector;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.BookListCommentView;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookListIntentParams;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.BookListCommentPresenter;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class BookListCommentActivity extends BaseActivity<BookListCommentPresenter> implements BookListCommentView, View.OnClickListener, SoftKeyboardDetector.KeyboardListener {
    public PullLoadMoreRecyclerView recyclerView;
    public ImageView emptyView;
    public ProgressBar loadingView;
    public EditText contentEdit;
    public TextView commitButton;
    public BookListIntentParams intentParams;
    public SoftKeyboardDetector keyboardDetector;
    public InputMethodManager inputMethodManager;
    public CommentAdapter adapter;
    /**
     * Offset passed to loadComments; 0 marks a first-page load, which showComments uses to clear
     * the list before appending.
     */
    public int start;
    /**
     * Number of load-more attempts since the last refresh; onLoadMore compares it with the item
     * count, and a failed load-more undoes the increment.
     */
    public int page;
    /**
     * Passed to sendComment as the reply target; empty means a top-level comment, and only
     * replyComment sets it to a comment id.
     */
    public String replyCommentId = "";
    public PopupWindow morePopup;
    public View replyItem;
    public View reportItem;
    /**
     * Kept current by the keyboard detector callbacks, so a drag on the list knows whether the
     * input needs resetting.
     */
    public boolean keyboardShown;
    public BookHelpAnswerView loadMoreListener = new BookHelpAnswerView() {
        @Override
        public void onLoadData() {
        }

        @Override
        public void onRefresh() {
            if (BookListCommentActivity.this.mPresenter != null) {
                // Both counters go back to zero so the response is treated as a first page and
                // replaces the current items.
                BookListCommentActivity.this.start = 0;
                BookListCommentActivity.this.page = 0;
                BookListCommentActivity.this.mPresenter.loadComments(BookListCommentActivity.this.intentParams.bookListId, BookListCommentActivity.this.start, 20, false);
            }
        }

        @Override
        public void onLoadMore() {
            BookListCommentActivity.this.page++;
            // Loads more only when every earlier page came back full. With 20 items after the
            // first page, page becomes 1 and 20 < 20 is false, so a request goes out; with 15
            // items, 15 < 20 stops loading without a request.
            if (BookListCommentActivity.this.adapter == null || BookListCommentActivity.this.adapter.getDataList() == null || BookListCommentActivity.this.adapter.getDataList().size() < BookListCommentActivity.this.page * 20) {
                BookListCommentActivity.this.recyclerView.finishLoading(false);
                return;
            }
            // The next request starts after the items already shown, e.g. start = 20 after one
            // full page.
            BookListCommentActivity.this.start = BookListCommentActivity.this.adapter.getDataList().size();
            if (BookListCommentActivity.this.mPresenter != null) {
                BookListCommentActivity.this.mPresenter.loadComments(BookListCommentActivity.this.intentParams.bookListId, BookListCommentActivity.this.start, 20, true);
            }
        }
    };
    public CommentAdapter.CommentAdapterListener adapterListener = new CommentAdapter.CommentAdapterListener() {
        @Override
        public void onMoreClick(View view, String commentId, String userName) {
            BookListCommentActivity.this.showMorePopup(view, commentId, userName);
        }

        @Override
        public void onLikeClick(String commentId) {
            if (BookListCommentActivity.this.mPresenter != null) {
                BookListCommentActivity.this.mPresenter.likeComment(commentId);
                // The toast appears as soon as the request is issued, not when a response arrives.
                ToastUtil.showToast(BookListCommentActivity.this, "点赞成功");
            }
        }

        @Override
        public void onUserClick(String userId, String userName) {
            Intent intent = PersonalMesActivity.createIntent(BookListCommentActivity.this, userId);
            BookListCommentActivity.this.startActivity(intent);
        }
    };
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Starting a drag closes the popup and, if the keyboard is up, also clears the draft
            // and reply target.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (!(BookListCommentActivity.this.morePopup == null || !BookListCommentActivity.this.morePopup.isShowing())) {
                    BookListCommentActivity.this.morePopup.dismiss();
                }
                if (BookListCommentActivity.this.keyboardShown) {
                    BookListCommentActivity.this.resetInput();
                }
            }
        }
    };

    @Override
    public void initIntentData() {
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        // intentParams is read here and is later needed by every loadComments call and by
        // sendComment, so it must be set before those run.
        this.intentParams = BookListIntentParams.fromIntent(getIntent());
        builder.build().setTitle(this.intentParams.bookListTitle);
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_book_list_comment;
    }

    @Override
    public void initEventAndData() {
        init();
        if (this.mPresenter != null) {
            // The loading state stays until showComments or showErrorMsg switches it.
            showState(3);
            // start still holds its default 0 here, so this is a first-page request.
            this.mPresenter.loadComments(this.intentParams.bookListId, this.start, 20, false);
        }
    }

    public final void init() {
        this.recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.my_book_list);
        this.emptyView = (ImageView) findViewById(R.id.my_book_list_empty);
        this.loadingView = (ProgressBar) findViewById(R.id.pb_loading);
        this.contentEdit = (EditText) findViewById(R.id.send_content);
        this.commitButton = (TextView) findViewById(R.id.commit);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
        // The string is the system input method service name.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.keyboardDetector = new SoftKeyboardDetector(this.contentEdit);
        this.keyboardDetector.addListener(this);
        // The adapter starts with an empty list; showComments fills it through the recycler view.
        this.adapter = new CommentAdapter(this, new ArrayList<>());
        this.recyclerView.setLinearLayout(this.adapter);
        this.recyclerView.setPullLoadMoreListener(this.loadMoreListener);
        this.recyclerView.getRecyclerView().addOnScrollListener(this.scrollListener);
        this.adapter.setListener(this.adapterListener);
        this.commitButton.setOnClickListener(this);
        initPopupWindow();
    }

    @Override
    public void showBookList(BookListResultRoot result) {
        if (result != null) {
            if (result.isOk()) {
                // A visible empty view means no comments were shown, so the list is made visible
                // again before it refreshes.
                if (this.emptyView.getVisibility() == View.VISIBLE) {
                    showState(1);
                }
                resetInput();
                // The refresh is requested 200 ms later, and only while recyclerView is still set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BookListCommentActivity.this.recyclerView != null) {
                            BookListCommentActivity.this.recyclerView.setRefreshing();
                        }
                    }
                }, 200);
            }
            // The server message is shown whether or not the result is ok.
            ToastUtil.showToast(this, result.getMsg());
        }
    }

    @Override
    public void showComments(BookListCommentModel result) {
        // An empty or missing response ends a load-more quietly, keeping the current items, but on
        // a first page it shows the empty view.
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            if (this.start > 0) {
                this.recyclerView.finishLoading(false);
                return;
            }
            showState(2);
            return;
        }
        showState(1);
        // For the first page the adapter is cleared before the new data is appended, so the list
        // shows only this response; a load-more appends to the items already shown.
        if (this.start == 0) {
            this.recyclerView.resetAdapter();
        }
        this.recyclerView.appendData(result.getData());
        // A full page of 20 allows another load-more; a short page, e.g. 12 items, marks the end.
        this.recyclerView.finishLoading(result.getData().size() >= 20);
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        this.keyboardShown = true;
    }

    @Override
    public void onKeyboardHidden() {
        this.keyboardShown = false;
    }

    /**
     * Built once and reused for every comment; its two items get new click listeners each time it
     * is shown.
     */
    public final void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.book_list_comment_more_popupwindow, null);
        // Both sizes are wrap-content, and the popup takes focus.
        this.morePopup = new PopupWindow(view, -2, -2, true);
        this.replyItem = view.findViewById(R.id.text_item0);
        this.reportItem = view.findViewById(R.id.text_item1);
        this.morePopup.setTouchable(true);
        this.morePopup.setOutsideTouchable(true);
        this.morePopup.setBackgroundDrawable(new ColorDrawable(0));
        this.morePopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first key-down of the menu key (action 0, key code 82) is consumed,
                // closing the popup; any other key passes through.
                if (event.getAction() != 0 || keyCode != 82 || event.getRepeatCount() != 0) {
                    return false;
                }
                if (BookListCommentActivity.this.morePopup != null && BookListCommentActivity.this.morePopup.isShowing()) {
                    BookListCommentActivity.this.morePopup.dismiss();
                }
                return true;
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.commit) {
            sendComment(this.replyCommentId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The checks run in order: a tourist is sent to login, an account without a bound phone gets
     * the bind dialog, and only then is the text checked. The text is trimmed first; empty text or
     * more than 140 characters (e.g. 141) is rejected with a toast, and nothing is sent.
     */
    public final void sendComment(String toUserId) {
        if (AccountUtils.isTourist()) {
            AccountUtils.startLoginActivity(this);
        } else if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
        } else {
            String content = this.contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(this, "发送内容不能为空");
            } else if (content.length() > 140) {
                ToastUtil.showToast(this, "评论内容不能超过140字");
            } else {
                // toUserId receives replyCommentId from onClick, so the body carries the reply
                // target or an empty string.
                BookListCommentBody body = new BookListCommentBody(this.intentParams.bookListId, content, toUserId);
                if (this.mPresenter != null) {
                    this.mPresenter.postComment(body);
                }
            }
        }
    }

    /**
     * Uses the same login and phone gate as sendComment, then focuses the input and shows the
     * keyboard.
     */
    public final void replyComment(String commentId, String item) {
        if (AccountUtils.isTourist()) {
            AccountUtils.startLoginActivity(this);
        } else if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
        } else {
            this.contentEdit.requestFocus();
            KeyboardUtils.showSoftInput(this, this.contentEdit, this.inputMethodManager);
            // The target, hint and text change only for a new, non-empty comment id, so choosing
            // the same comment again keeps the draft.
            if (!TextUtils.isEmpty(commentId) && !this.replyCommentId.equals(commentId)) {
                this.replyCommentId = commentId;
                this.contentEdit.setHint("回复" + item + ":");
                this.contentEdit.setText("");
            }
        }
    }

    public final void reportComment(final String commentId) {
        // Shows the report reasons from the string array, and the chosen one is sent for this
        // comment.
        new ChoiceDialog(this, "举报", getResources().getStringArray(R.array.post_detail_report), -1, new ChoiceDialog.OnReportListener() {
            @Override
            public void onReport(View view, int position) {
                // The success toast is shown before the report request is made.
                ToastUtil.showToastRes(BookListCommentActivity.this, R.string.post_report_successful);
                // The body gets the reason's 1-based position, e.g. the first option sends 1.
                BookListCommentActivity.this.mPresenter.reportComment(commentId, new BookListReportBody(position + 1));
            }
        }).create().show();
    }

    /**
     * Puts the input back to top-level mode by restoring the hint, clearing the text and reply
     * target, and hiding the keyboard. It runs after an ok result in showBookList and when a drag
     * starts with the keyboard up.
     */
    public final void resetInput() {
        this.contentEdit.setHint("添加评论...");
        this.contentEdit.setText("");
        this.replyCommentId = "";
        KeyboardUtils.hideSoftInput(this, this.contentEdit, this.inputMethodManager);
    }

    @Override
    public void showErrorMsg(int errorType, String errMsg) {
        // Type 0 shows the empty view, type 1 handles a failed load-more, type 2 only shows the
        // message, and any other type is ignored.
        switch (errorType) {
            case 0:
                showState(2);
                return;
            case 1:
                // Undoes the increment from onLoadMore so the next attempt checks the same item
                // count again.
                this.page--;
                PullLoadMoreRecyclerView pullLoadMoreRecyclerView = this.recyclerView;
                if (pullLoadMoreRecyclerView != null) {
                    pullLoadMoreRecyclerView.finishLoading(false);
                    return;
                }
                return;
            case 2:
                ToastUtil.showToast(this, errMsg);
                return;
            default:
                return;
        }
    }

    // 1 = list, 0 and 2 = empty view, 3 = loading
    public void showState(int type) {
        switch (type) {
            case 1:
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                return;
            case 0:
            case 2:
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                return;
            case 3:
                this.loadingView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Dims the activity window to alpha 0.7 while the popup is open, and the dismiss listener
     * restores it to 1.0.
     */
    public final void showMorePopup(View view, final String commentId, final String item) {
        if (this.morePopup != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            this.morePopup.setAnimationStyle(R.style.home_menu_anim);
            // The popup sits at screen width minus 100 dp across and 50 dp above the anchor's
            // bottom edge, placing it near the right side of the row.
            this.morePopup.showAsDropDown(view, DensityUtil2.getScreenWidth(this) - DensityUtil2.dpToPx(this, 100.0f), DensityUtil2.dpToPx(this, -50.0f));
            this.morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = BookListCommentActivity.this.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    BookListCommentActivity.this.getWindow().setAttributes(lp);
                }
            });
            // Listeners are set again on each show so the items act on this comment's id and user
            // name.
            this.replyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    BookListCommentActivity.this.replyComment(commentId, item);
                    // Dismissing fires the dismiss listener, which restores full window
                    // brightness.
                    BookListCommentActivity.this.morePopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            this.reportItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Without a presenter the click does nothing and the popup stays open.
                    if (BookListCommentActivity.this.mPresenter != null) {
                        BookListCommentActivity.this.reportComment(commentId);
                        BookListCommentActivity.this.morePopup.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
