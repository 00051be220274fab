/*
 * Shows one book-help answer: the question header, the author with follow controls, the rich-text
 * answer body, upvote and share actions, and a paged comment list with an input bar for comments
 * and replies. initEventAndData runs initView, then initData, then initListener. initView builds
 * paramsHelper from the launch intent and creates the views and adapter that the other two steps
 * use. AnswerCommentPresenter does the loading and posting and reports back through the
 * CommentView callbacks. One of those callbacks stores the loaded answer in the answer field,
 * which the click handlers check before acting. A layout listener, attached only while resumed,
 * switches the input bar between compact and expanded styles as the keyboard appears and
 * disappears.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.bookhelp.adapter.ZssqAnswerDetailAdapter;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.rich.view.BookHelpDetailSpanView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.ReplyeeInfo;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.widget.SendView;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.AnswerCommentPresenter;
import com.ixlefen.AddOrDeleteBookEvent;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.ApiTasks;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpAnswerParams;
import com.ixlefen.ChoiceDialog;
import com.ixlefen.ClickBehaviorFactory;
import com.ixlefen.CollectionUtils;
import com.ixlefen.CommentView;
import com.ixlefen.CountFormatter;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FollowQuestionEvent;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.ForumConstants;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PraiseEvent;
import com.ixlefen.PresenterContract;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.ShareActionListener;
import com.ixlefen.WechatShareDialog;
import com.ixlefen.ShareHelper;
import com.ixlefen.SharePlatform;
import com.ixlefen.ShareTracker;
import com.ixlefen.ScreenUtils;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for presenter callbacks (CommentView), comment-row actions from
 * the adapter, view clicks, app-bar scrolling, root layout changes and the adapter's load-more
 * requests, so most behaviour is spread across these override methods rather than in separate
 * objects.
 */
public class ZssqBookHelpAnswerDetailActivity extends BaseActivity<AnswerCommentPresenter> implements CommentView, ZssqAnswerDetailAdapter.AnswerDetailListener,
        View.OnClickListener, AppBarLayout.OnOffsetChangedListener, View.OnLayoutChangeListener, BaseQuickAdapter.RequestLoadMoreListener {

    public View rootView;
    public RecyclerView recyclerView;
    public ZssqAnswerDetailAdapter adapter;
    public SendView sendView;
    public RelativeLayout errorContainer;
    public LinearLayout questionRootLayout;
    public TextView questionTitleView;
    public TextView totalAnswerCountView;
    public Button errorRefreshButton;
    public ProgressBar loadingProgressBar;
    public CircularSmartImageView authorAvatarView;
    public ImageView userTypeView;
    public TextView authorNameView;
    public TextView goToAnswerView;
    public CheckBox attentionCheckBox;
    public TextView authorLevelView;
    public TextView updateTimeView;
    public TextView readCountView;
    public BookHelpDetailSpanView answerDescView;
    public CheckBox priseCheckBox;
    public TextView priseCountView;
    public TextView commentCountView;
    public TextView shareView;
    public ImageView moreButton;
    public TextView followButton;
    public RelativeLayout titleContainer;
    public TextView toolbarQuestionTitleView;
    public TextView toolbarAnswerNumView;
    public TextView toolbarGoToAnswerView;
    public View moreMenuView;
    /**
     * Created only on the first showMoreMenu call and reused after that, so the delete row's
     * visibility is decided once, from the flags at that moment.
     */
    public PopupWindow moreMenuPopup;
    /**
     * Stays null until the presenter delivers the detail through showError; click handlers and
     * follow callbacks read it and either guard against null or assume it is already set.
     */
    public NewbookHelpAnswerDetail.AnswerBean answer;
    /**
     * Built from the launch intent in initView, before the presenter and adapter use it; it
     * carries the answer id, the answer count and the answerable and help-blocked flags, and
     * showError may change the answerable flag.
     */
    public BookHelpAnswerParams paramsHelper;

    /**
     * Static helpers that the anonymous listeners in this class call to reach the activity's
     * methods and fields; each one only forwards to the instance member and adds no checks.
     */
    public static void callSendComment(ZssqBookHelpAnswerDetailActivity activity, ReplyeeInfo replyeeInfo) {
        activity.sendComment(replyeeInfo);
    }

    public static NewbookHelpAnswerDetail.AnswerBean getAnswerAccess(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.answer;
    }

    public static SendView getSendViewAccess(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.sendView;
    }

    public static Activity getActivityAccess(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.getCurrentActivity();
    }

    public static PopupWindow getMoreMenuPopupAccess(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.moreMenuPopup;
    }

    public static void showDeleteConfirmAccess(ZssqBookHelpAnswerDetailActivity activity) {
        activity.showDeleteConfirm();
    }

    public static BookHelpAnswerParams getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.paramsHelper;
    }

    /**
     * These three getters all return the same presenter; showDeleteConfirm casts the result to
     * AnswerCommentPresenter before calling the delete methods.
     */
    public static PresenterContract getPresenterForDelete(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.mPresenter;
    }

    public static PresenterContract getPresenterForDeleteAction(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.mPresenter;
    }

    public static PresenterContract getPresenterForUnfollow(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.mPresenter;
    }

    public static void callReplyToUser(ZssqBookHelpAnswerDetailActivity activity, ReplyeeInfo replyeeInfo) {
        activity.replyToUser(replyeeInfo);
    }

    public static Activity getActivityForKeyboard(ZssqBookHelpAnswerDetailActivity activity) {
        return activity.getCurrentActivity();
    }

    /**
     * Although this is the reply callback from the adapter, it likes the comment: a logged-out
     * user is sent to the login screen and nothing else happens, otherwise the click is reported
     * and the presenter is asked to like the comment, passing the row position so that row can be
     * updated later.
     */
    @Override
    public void onCommentReply(String commentId, int position) {
        if (!AccountManager.isLoggedIn()) {
            startActivity(ZssqLoginActivity.createIntent(this));
            return;
        }
        if (mPresenter != null) {
            EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "评论点赞");
            mPresenter.likeComment(commentId, position);
        }
    }

    /**
     * Used for later pages of comments: the header shows the label alone when totalCount is 0,
     * otherwise the label plus the count, for example 25 gives the label followed by 25. A null or
     * empty page leaves the adapter unchanged; otherwise the rows are appended after the rows
     * already shown.
     */
    @Override
    public void appendComments(List<MultiItemEntity> comments, int totalCount) {
        if (totalCount == 0) {
            commentCountView.setText("精彩评论 ");
        } else {
            commentCountView.setText("精彩评论 " + totalCount);
        }
        if (!CollectionUtils.isEmpty(comments)) {
            adapter.addData(comments);
        }
    }

    /**
     * Clears the input bar and hides the keyboard after a short delay, so the keyboard closes
     * after the reset rather than racing it.
     */
    @Override
    public void showEmptyView() {
        if (sendView != null) {
            sendView.reset();
        }
        hideInputDelayed();
    }

    /**
     * Removes a comment row after the presenter reports a successful action, and only when isLike
     * is true. The position counts header rows, so it is shifted into the data list. For example,
     * with one header and position 3 the index is 2. Any index past the end of the data returns
     * early, and any exception is printed and swallowed so the screen is not torn down.
     */
    @Override
    public void showRefreshResult(boolean isLike, int position) {
        if (!isLike) {
            return;
        }
        try {
            if (adapter == null) {
                return;
            }
            int index = position - adapter.getHeaderLayoutCount();
            List<MultiItemEntity> data = adapter.getData();
            if (CollectionUtils.isEmpty(adapter.getData())) {
                return;
            }
            if (index >= data.size()) {
                return;
            }
            // Counts the rows of type 94 so that removeEmptyPlaceholder removes the row only when
            // at least one such row exists and the row at index is itself of that type; header
            // index 1 is the row refreshed to show the lower reply count.
            int emptyCount = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 94) {
                    emptyCount++;
                }
            }
            removeEmptyPlaceholder(0, emptyCount, index, data, 1);
            // After removal, the header shows the number of rows left in the adapter, not a server
            // total. When none are left, a PostComment of type 93 is added as the only row and the
            // whole list is redrawn.
            int newSize = adapter.getData().size();
            if (newSize == 0) {
                commentCountView.setText("精彩评论 ");
                adapter.addData(new PostComment(93));
                adapter.notifyDataSetChanged();
            } else {
                commentCountView.setText("精彩评论 " + newSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First page of comments: switches to the list state, updates the header the same way
     * appendComments does, and replaces the adapter data. An empty or null page keeps whatever
     * rows were already there.
     */
    @Override
    public void showComments(List<MultiItemEntity> comments, int totalCount) {
        setViewState(1);
        if (totalCount == 0) {
            commentCountView.setText("精彩评论 ");
        } else {
            commentCountView.setText("精彩评论 " + totalCount);
        }
        if (!CollectionUtils.isEmpty(comments)) {
            adapter.setNewData(comments);
        }
    }

    /**
     * hasMore tells the adapter it may request another page; otherwise load-more is ended, and
     * isLoadMore is passed straight to loadMoreEnd.
     */
    @Override
    public void setRefreshing(boolean hasMore, boolean isLoadMore) {
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(isLoadMore);
        }
    }

    /**
     * Despite the name, this receives the result of deleting the answer. On success, result code
     * 1001 is set before finish so the calling screen receives it, and the toast is shown after
     * finishing. On failure only a toast is shown and the screen stays open.
     */
    @Override
    public void setLoading(boolean success) {
        if (success) {
            setResult(1001);
            finish();
            ToastUtil.show("删除成功");
        } else {
            ToastUtil.show("删除失败");
        }
    }

    /**
     * Shows the full comment in a dialog, using an empty title when the comment has no author. The
     * confirm button turns the comment into ReplyeeInfo and goes through onReplyeeClick, so the
     * missing-author check there still applies.
     */
    @Override
    public void showCommentDetail(CommentDetail detail) {
        final PostComment comment = detail.getComment();
        DialogUtil.showMyAlertDialog(
                this,
                comment.getAuthor() == null ? "" : comment.getAuthor().getNickname(),
                comment.getContent(),
                "回复TA",
                "关闭",
                new MyAlertDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        ZssqBookHelpAnswerDetailActivity.this.onReplyeeClick(comment.toRepliedInfo());
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    public final void applyCompactInput() {
        EditText edit = sendView.getEditText();
        TextView sendBtn = sendView.getSendButton();
        sendView.setPadding(0, 0, 0, DensityUtil2.dpToPx(6.0f));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) edit.getLayoutParams();
        lp.height = DensityUtil2.dpToPx(36.0f);
        int margin = DensityUtil2.dpToPx(15.0f);
        lp.setMargins(margin, DensityUtil2.dpToPx(6.0f), margin, DensityUtil2.dpToPx(6.0f));
        edit.setLayoutParams(lp);
        edit.setGravity(16);
        edit.setPadding(margin, 0, margin, 0);
        sendBtn.setVisibility(8);
        edit.setBackgroundResource(R.drawable.bg_book_help_tag_normal);
        edit.setMaxLines(1);
    }

    /**
     * Style used when the keyboard is shown: an 80dp field with no line limit, text aligned left
     * (Gravity.LEFT is 3), 12dp vertical margins, and the send button VISIBLE (0). Only
     * onLayoutChange switches between this and applyCompactInput.
     */
    public final void applyExpandedInput() {
        EditText edit = sendView.getEditText();
        TextView sendBtn = sendView.getSendButton();
        sendView.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) edit.getLayoutParams();
        lp.height = DensityUtil2.dpToPx(80.0f);
        int margin = DensityUtil2.dpToPx(15.0f);
        lp.setMargins(margin, DensityUtil2.dpToPx(12.0f), margin, DensityUtil2.dpToPx(12.0f));
        edit.setLayoutParams(lp);
        edit.setGravity(3);
        edit.setPadding(margin, DensityUtil2.dpToPx(10.0f), margin, 0);
        sendBtn.setVisibility(0);
        edit.setBackgroundResource(R.drawable.community_star_circle_bg_comment_input);
        edit.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_activity_answer_detail;
    }

    /**
     * This is where the answer detail arrives, despite the method name. The argument must be a
     * NewbookHelpAnswerDetail or null; null or a missing answer leaves the screen untouched. When
     * the author's id is the current user's, the answerable flag is set, which later enables the
     * delete menu and the edit path in onClick. Both go-to-answer labels then switch to the modify
     * wording and icon.
     */
    @Override
    public void showError(Object data) {
        NewbookHelpAnswerDetail detail = (NewbookHelpAnswerDetail) data;
        if (detail != null && detail.getAnswer() != null) {
            answer = detail.getAnswer();
            fillAnswer(detail.getAnswer());
            NewbookHelpAnswerDetail.AnswerBean.AuthorBean author = detail.getAnswer().getAuthor();
            if (author != null) {
                paramsHelper.setAnswerable(AccountManager.isCurrentUser(author.get_id()));
                if (paramsHelper.isAnswerable()) {
                    toolbarGoToAnswerView.setText("去修改");
                    goToAnswerView.setText("去修改");
                    goToAnswerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_book_help_modify_answer, 0, 0, 0);
                }
            }
        }
    }

    /**
     * The keyboard is hidden 500 ms later through the send view's message queue, which gives
     * pending layout and reset work time to finish first.
     */
    public final void hideInputDelayed() {
        sendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(
                        getActivityForKeyboard(ZssqBookHelpAnswerDetailActivity.this),
                        getSendViewAccess(ZssqBookHelpAnswerDetailActivity.this).getEditText()
                );
            }
        }, 500L);
    }

    /**
     * Applies an un-follow of the question: the checkbox and its label are reset, a
     * FollowQuestionEvent is posted so other screens can sync, and the cached answer is updated.
     * The answer must already be loaded, since its setter is called without a null check.
     */
    @Override
    public void showToast(String questionId) {
        attentionCheckBox.setChecked(false);
        attentionCheckBox.setText("关注问题");
        EventBus.getStore().post(new FollowQuestionEvent(questionId, false));
        answer.setFollow(false);
    }

    /**
     * Guards run in order: not logged in or a tourist goes to login, and an account without a
     * bound phone gets the bind dialog. Text longer than 512 characters after trimming is rejected
     * with a toast. A null replyeeInfo posts a top-level comment on the answer; otherwise a reply
     * is sent to that comment's id. An empty string is not blocked here.
     */
    public final void sendComment(ReplyeeInfo replyeeInfo) {
        if (!AccountManager.isLoggedIn() || AccountUtils.isTourist()) {
            startActivity(ZssqLoginActivity.createIntent(this));
            return;
        }
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(this);
            return;
        }
        String content = sendView.getEditText().getText().toString().trim();
        if (content.length() > 512) {
            ToastUtil.show(this, R.string.alert_too_many_words);
            return;
        }
        if (mPresenter != null) {
            if (replyeeInfo != null) {
                mPresenter.replyComment(paramsHelper.getAnswerId(), replyeeInfo.getCommentId(), content);
            } else {
                mPresenter.submitComment(paramsHelper.getAnswerId(), content);
            }
        }
    }

    /**
     * Shows the loading state, then asks the presenter for the answer detail. Without a presenter
     * the screen keeps its current state. The error-refresh button calls this method again.
     */
    public final void initData() {
        if (mPresenter != null) {
            setViewState(3);
            mPresenter.loadDetail(paramsHelper.getAnswerId());
        }
    }

    /**
     * initView must come first because it creates paramsHelper and the adapter, which initData and
     * initListener use.
     */
    @Override
    public void initEventAndData() {
        initView();
        initData();
        initListener();
        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-回答详情页");
        GeTuiIntentService.sendFeedbackFromIntent(getIntent());
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    /**
     * The toolbar views used here are assigned in initToolbar, so that must already have run.
     * Every view shares the one onClick dispatcher. Registering load-more with the RecyclerView is
     * what makes the adapter call onLoadMoreRequested.
     */
    public final void initListener() {
        totalAnswerCountView.setOnClickListener(this);
        authorAvatarView.setOnClickListener(this);
        questionTitleView.setOnClickListener(this);
        priseCheckBox.setOnClickListener(this);
        shareView.setOnClickListener(this);
        toolbarAnswerNumView.setOnClickListener(this);
        toolbarGoToAnswerView.setOnClickListener(this);
        attentionCheckBox.setOnClickListener(this);
        goToAnswerView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        errorRefreshButton.setOnClickListener(this);
    }

    /**
     * Inflates the custom action bar and fills the toolbar fields, including moreButton, that
     * initListener and onOffsetChanged use later.
     */
    @Override
    public void initToolbar(ToolbarBuilder container) {
        View view = LayoutInflater.from(this).inflate(R.layout.newbookhelp_answer_detail_action_bar, null, false);
        ImageView backBtn = (ImageView) view.findViewById(R.id.ab_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleContainer = (RelativeLayout) view.findViewById(R.id.rl_title_container);
        toolbarQuestionTitleView = (TextView) view.findViewById(R.id.tv_question_title);
        toolbarAnswerNumView = (TextView) view.findViewById(R.id.tv_answer_num_top);
        toolbarGoToAnswerView = (TextView) view.findViewById(R.id.tv_go_to_answer_top);
        moreButton = (ImageView) view.findViewById(R.id.more);
        container.setCustomView(view);
    }

    /**
     * Looks up every content view and wires the list to the adapter. It also adds this activity as
     * the app-bar offset listener, so the toolbar title follows scrolling.
     */
    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Created before anything else because the adapter constructor below and later calls read
        // the answer id and flags from it.
        paramsHelper = new BookHelpAnswerParams(getIntent());
        if (mPresenter != null) {
            mPresenter.setListType(6);
        }
        rootView = findViewById(R.id.root);
        questionRootLayout = (LinearLayout) findViewById(R.id.ll_root_question);
        questionTitleView = (TextView) findViewById(R.id.question_title);
        totalAnswerCountView = (TextView) findViewById(R.id.total_answer_count);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar_header);
        appBar.addOnOffsetChangedListener(this);
        authorAvatarView = (CircularSmartImageView) findViewById(R.id.answer_author_avator);
        authorNameView = (TextView) findViewById(R.id.answer_author_name);
        goToAnswerView = (TextView) findViewById(R.id.tv_goto_answer);
        attentionCheckBox = (CheckBox) findViewById(R.id.attention);
        userTypeView = (ImageView) findViewById(R.id.item_user_type);
        authorLevelView = (TextView) findViewById(R.id.answer_author_level);
        updateTimeView = (TextView) findViewById(R.id.update_time);
        readCountView = (TextView) findViewById(R.id.read_count);
        answerDescView = (BookHelpDetailSpanView) findViewById(R.id.answer_desc);
        priseCheckBox = (CheckBox) findViewById(R.id.cb_prise);
        priseCountView = (TextView) findViewById(R.id.prise_count);
        commentCountView = (TextView) findViewById(R.id.total_comment);
        shareView = (TextView) findViewById(R.id.share);
        followButton = (TextView) findViewById(R.id.tv_follow);
        recyclerView = (RecyclerView) findViewById(R.id.pull_list);
        sendView = (SendView) findViewById(R.id.comment_view);
        // The default send action posts a top-level comment; replyToUser later replaces this
        // listener to target a specific comment.
        TextView sendSendBtn = sendView.getSendButton();
        sendSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSendComment(ZssqBookHelpAnswerDetailActivity.this, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        errorRefreshButton = (Button) findViewById(R.id.btn_error_refresh);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        // The adapter starts with no data. It gets paramsHelper and this activity as its
        // row-action listener, and comments arrive later through showComments.
        adapter = new ZssqAnswerDetailAdapter(null, paramsHelper, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the header and body from a loaded answer. Author fields fall back to empty text or a
     * default avatar when the author is missing.
     */
    public final void fillAnswer(NewbookHelpAnswerDetail.AnswerBean answerBean) {
        toolbarQuestionTitleView.setText(answerBean.getTitle());
        questionTitleView.setText(answerBean.getTitle());
        authorNameView.setText(answerBean.getAuthor() != null ? answerBean.getAuthor().getNickname() : "");
        // The avatar URL is the static image base, then the avatar path, then the "-avatars"
        // suffix. Without an author the URL is empty and the default drawable is shown.
        String avatarUrl = answerBean.getAuthor() != null ? ApiService.staticsImageBase + answerBean.getAuthor().getAvatar() + "-avatars" : "";
        authorAvatarView.setImageUrl(avatarUrl, R.drawable.avatar_default);
        NewbookHelpAnswerDetail.AnswerBean.AuthorBean authorBean = answerBean.getAuthor();
        if (authorBean != null) {
            // A non-zero state type is used as an index into ForumConstants.bookHelpIcons and the
            // badge is shown. A value of 0 hides the badge.
            int stateType = authorBean.getStateType();
            if (stateType != 0) {
                userTypeView.setVisibility(0);
                userTypeView.setImageResource(ForumConstants.bookHelpIcons[stateType]);
            } else {
                userTypeView.setVisibility(8);
            }
            // The follow button is hidden when the author is the current user. Otherwise the
            // author id is stored as its tag, which the tv_follow click branch reads back as the
            // followee id.
            if (TextUtils.equals(authorBean.get_id(), AccountManager.getUserId())) {
                followButton.setVisibility(8);
            } else {
                followButton.setVisibility(0);
                followButton.setTag(authorBean.get_id());
                updateFollowButton(authorBean.isFollowing());
            }
        }
        if (answerBean.isFollow()) {
            attentionCheckBox.setChecked(true);
            attentionCheckBox.setText("已关注");
        } else {
            attentionCheckBox.setChecked(false);
            attentionCheckBox.setText("关注问题");
        }
        // Without an author this prints the "Lv. " prefix alone.
        authorLevelView.setText("Lv. " + (answerBean.getAuthor() != null ? Integer.valueOf(answerBean.getAuthor().getLv()) : ""));
        // The count comes from the intent params, not from the answer. For example, 12 gives the
        // "all 12 answers" wording, while 0 or less gives the "other answers" wording.
        totalAnswerCountView.setText(paramsHelper.getAnswerCount() > 0 ? "全部" + paramsHelper.getAnswerCount() + "条回答" : "其它回答");
        toolbarAnswerNumView.setText(paramsHelper.getAnswerCount() > 0 ? "全部" + paramsHelper.getAnswerCount() + "条回答" : "其它回答");
        updateTimeView.setText(DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(answerBean.getCreated())));
        readCountView.setText(CountFormatter.formatReadCount(answerBean.getReadCount()));
        // The exposure model and cache entry are keyed by this activity's hashCode, tying the
        // tracked book exposures in the rich text to this screen instance.
        BookHelpExpModel model = BookHelpExpModel.createModel(paramsHelper, answerBean, hashCode());
        ExposureTracker.cacheExposure(hashCode(), answerBean.getId(), new SensorsBookExposureBean()
                .fillCommunityBean("发现", "书荒互助", "书荒互助-回答详情页", -1, answerBean.getId(), null, answerBean.getId(), model.answerUser)
                .setShortageSearch(paramsHelper.isFromBookHelpSearch())
                .fillBookInfoSourceBean("书籍曝光"));
        // Whitespace is stripped from the content before it becomes rich text, and the click
        // behaviour built from the exposure model is attached to its spans.
        answerDescView.setRichText(ClickBehaviorFactory.create(model).toRichText(NumberFormatUtil.removeWhitespace(answerBean.getContent())));
        priseCountView.setText(NumberFormatUtil.formatWan(answerBean.getUpvoteCount()));
        priseCheckBox.setChecked(answerBean.isIsUpvote());
        // The red count colour is applied only when already upvoted; nothing here resets it for an
        // answer that is not upvoted.
        if (answerBean.isIsUpvote()) {
            priseCountView.setTextColor(Color.parseColor("#D82626"));
        }
        // The header count is written only when positive, so a zero keeps whatever showComments or
        // the layout put there.
        int commentCount = answerBean.getCommentCount();
        if (commentCount > 0) {
            commentCountView.setText("精彩评论 " + commentCount);
        }
        if (adapter != null) {
            adapter.setReplyCount(answerBean.getCommentCount());
        }
    }

    /**
     * Despite the name, this loads the comment's full detail, and the presenter's answer lands in
     * showCommentDetail.
     */
    @Override
    public void onCommentLike(String commentId) {
        if (mPresenter != null) {
            mPresenter.loadCommentDetail(commentId);
        }
    }

    /**
     * Applies a follow of the question, mirroring showToast: the checkbox shows the followed
     * label, a FollowQuestionEvent with true is posted, and the cached answer is marked followed.
     */
    @Override
    public void showMessage(String questionId) {
        attentionCheckBox.setChecked(true);
        attentionCheckBox.setText("已关注");
        EventBus.getStore().post(new FollowQuestionEvent(questionId, true));
        answer.setFollow(true);
    }

    /**
     * Builds the popup once, with wrap-content size (-2) and focus enabled, and an opaque white
     * background (ColorDrawable(-1)) so outside touches can dismiss it. The delete row is made
     * visible only for the answer's author or when the help-blocked flag is set; otherwise it
     * keeps its layout visibility. Its click listener is attached either way.
     */
    public final void initMoreMenu() {
        moreMenuView = getLayoutInflater().inflate(R.layout.shuhuang_more_dlg, null);
        moreMenuPopup = new PopupWindow(moreMenuView, -2, -2, true);
        moreMenuPopup.setTouchable(true);
        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setBackgroundDrawable(new ColorDrawable(-1));
        if (paramsHelper.isAnswerable() || paramsHelper.isHelpBlocked()) {
            moreMenuView.findViewById(R.id.delete_ll).setVisibility(0);
        }
        moreMenuView.findViewById(R.id.delete_ll).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        getMoreMenuPopupAccess(ZssqBookHelpAnswerDetailActivity.this).dismiss();
                        showDeleteConfirmAccess(ZssqBookHelpAnswerDetailActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        moreMenuView.findViewById(R.id.report_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        getMoreMenuPopupAccess(ZssqBookHelpAnswerDetailActivity.this).dismiss();
                        String[] arrayStr = getResources().getStringArray(R.array.post_detail_report);
                        new AlertDialogBuilder(ZssqBookHelpAnswerDetailActivity.this).setTitle("举报").setItems(arrayStr, new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // The report type is the 1-based position of the chosen reason;
                                // picking the first item sends "1". The success toast is shown
                                // before the request is made, so it does not reflect the server
                                // result.
                                String type = String.valueOf(which + 1);
                                ToastUtil.show("举报成功，我们会尽快处理");
                                ApiTasks.reportUser(getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).getAnswerId(), type, AccountManager.getAccountId());
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Despite the name, this deletes the comment at the given row. The help-blocked flag is passed
     * so the presenter can pick the deletion path.
     */
    @Override
    public void onSubReplyClick(String commentId, int position) {
        if (mPresenter != null && paramsHelper != null) {
            mPresenter.deleteComment(commentId, position, paramsHelper.isHelpBlocked());
        }
    }

    /**
     * Applies a successful answer upvote. The displayed count is the stored count plus one (99
     * shows as the formatted 100), while the stored count itself is left unchanged. A PraiseEvent
     * carries the answer id to other screens. Any exception is printed and ignored.
     */
    @Override
    public void setEmptyState(boolean isLike) {
        try {
            priseCheckBox.setChecked(isLike);
            answer.setIsUpvote(true);
            priseCountView.setText(NumberFormatUtil.formatWanFloat(answer.getUpvoteCount() + 1));
            EventBus.getStore().post(new PraiseEvent(answer.getId()));
            priseCountView.setTextColor(Color.parseColor("#D82626"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the follow request through BookCommunityApi.postLike. A null result is ignored
     * silently. On success the event and button update happen only while the activity is alive,
     * and a server error message or failure message is shown as a toast.
     */
    public void followUser(String followeeId) {
        BookCommunityApi.postLike(followeeId, new CommunityApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if (result != null) {
                    if (result.ok) {
                        ToastUtil.show("关注成功");
                        if (!isDestroyed() && !isFinishing()) {
                            EventBus.getStore().post(new FollowUserEvent(followeeId, true));
                            updateFollowButton(true);
                        }
                    } else {
                        ToastUtil.show(result.error);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Focuses the field right away but shows the keyboard 500 ms later, after the view has had
     * time to take focus.
     */
    public final void focusInputAndShowKeyboard() {
        sendView.getEditText().requestFocus();
        sendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(
                        getActivityAccess(ZssqBookHelpAnswerDetailActivity.this),
                        getSendViewAccess(ZssqBookHelpAnswerDetailActivity.this).getEditText()
                );
            }
        }, 500L);
    }

    /**
     * Despite the name, this opens a report dialog for the comment. The chosen reason's 0-based
     * position plus one is sent as the type, together with the answer id and the comment id, and
     * the toast appears without waiting for the request.
     */
    @Override
    public void onCommentCopy(final String commentId) {
        String[] arrayStr = getResources().getStringArray(R.array.post_detail_report);
        ChoiceDialog dialog = new ChoiceDialog(this, "举报", arrayStr, -1,
                new ChoiceDialog.OnReportListener() {
                    @Override
                    public void onReport(View view, int position) {
                        String type = String.valueOf(position + 1);
                        ToastUtil.show("举报成功，我们会尽快处理");
                        ApiTasks.reportComment(getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).getAnswerId(), commentId, type);
                    }
                });
        dialog.build().show();
    }

    // Item type 94 marks a comment entry; removing it also decrements the header's reply count.
    public final void removeEmptyPlaceholder(int offset, int emptyCount, int index, List<MultiItemEntity> data, int headerCount) {
        if (data.get(index).getItemType() == 94 && emptyCount >= 1) {
            adapter.decreaseReplyCount();
            adapter.notifyItemChanged(headerCount);
            adapter.remove(index);
        }
    }

    /**
     * Opens the keyboard, clears the input and sets the hint to the replyee's nickname. The send
     * button is then rebound to reply to this comment, and it keeps doing so until another
     * replyToUser call rebinds it. The replyee's author must be non-null, which onReplyeeClick
     * checks.
     */
    public final void replyToUser(final ReplyeeInfo replyeeInfo) {
        focusInputAndShowKeyboard();
        sendView.reset();
        sendView.getEditText().setHint(String.format("回复 %s：", replyeeInfo.getAuthor().getNickname()));
        sendView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSendComment(ZssqBookHelpAnswerDetailActivity.this, replyeeInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Event-bus handler that keeps the shelf state of books shown inside the rich-text answer in
     * sync when a book is added or removed elsewhere.
     */
    @Subscribe
    public void onAddOrDeleteBook(AddOrDeleteBookEvent event) {
        if (event != null && answerDescView != null) {
            answerDescView.updateShelfStatusById(event.bookId, event.isAdd);
        }
    }

    /**
     * Branches that return early report the click themselves, because the shared tracking call at
     * the end is skipped when they return.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_error_refresh) {
            initData();
        } else if (id == R.id.total_answer_count || id == R.id.tv_answer_num_top) {
            if (answer != null) {
                Intent intent = new Intent(this, ZssqBookHelpQuestionDetailActivity.class);
                PostSourceHelper.putPositionAndPath(intent, "70", "我的$_$书荒提问");
                intent.putExtra("questionId", answer.getQuestionId());
                intent.putExtra("isFromBookHelpSearch", paramsHelper.isFromBookHelpSearch());
                startActivity(intent);
                EventTrackUtil.reportClick(null, "发现", "书荒互助-回答详情页", "查看全部回答点击");
            }
        } else if (id == R.id.answer_author_avator) {
            if (answer != null && answer.getAuthor() != null) {
                Intent intent = PersonalMesActivity.createIntent(this, answer.getAuthor().get_id());
                PostSourceHelper.putPositionId(intent, paramsHelper.getPrimaryText());
                startActivity(intent);
            }
        } else if (id == R.id.question_title) {
            if (answer != null) {
                Intent intent = new Intent(this, ZssqBookHelpQuestionDetailActivity.class);
                PostSourceHelper.putPositionAndPath(intent, "70", "我的$_$书荒提问");
                intent.putExtra("questionId", answer.getQuestionId());
                startActivity(intent);
            }
        } else if (id == R.id.cb_prise) {
            // A logged-out tap unchecks the box again, since the CheckBox has already toggled
            // itself, and then opens the login screen.
            if (!AccountManager.isLoggedIn()) {
                ToastUtil.show("请先登录哦～～");
                priseCheckBox.setChecked(false);
                startActivity(ZssqLoginActivity.createIntent(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (answer != null && mPresenter != null) {
                // An answer that is already upvoted stays checked and only shows a toast; no
                // request is sent, so an upvote cannot be undone from here.
                if (answer.isIsUpvote()) {
                    priseCheckBox.setChecked(true);
                    ToastUtil.show("您已经赞过了～～");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mPresenter.upvoteAnswer(answer.getId());
                EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "回答点赞");
            }
        } else if (id == R.id.share) {
            if (answer != null) {
                ShareTracker.trackShareClick("社区书荒互助回答分享", answer.getId());
                // The share type picked in the dialog is forwarded to tracking and to ShareHelper.
                // In the result callbacks, type 2 selects the share wording and any other type
                // selects the copy wording.
                WechatShareDialog shareDialog = new WechatShareDialog(this, new WechatShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        ShareTracker.trackShareChooseByIndex(type, "社区书荒互助回答分享", getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getId(), getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getTitle(), getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getShareLink());
                        ShareHelper.shareWebContent(
                                ZssqBookHelpAnswerDetailActivity.this,
                                getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getTitle(),
                                "我在追书上回答了TA的问题，可把我牛X坏了!",
                                getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getShareLink(),
                                getAnswerAccess(ZssqBookHelpAnswerDetailActivity.this).getShareIcon(),
                                type, new ShareActionListener() {
                                    @Override
                                    public void onCancel(SharePlatform platform, int type) {
                                        ToastUtil.show(type == 2 ? "取消分享" : "取消复制");
                                    }

                                    @Override
                                    public void onError(SharePlatform platform, int type, Throwable error) {
                                        ToastUtil.show(type == 2 ? "分享失败" : "复制失败");
                                    }

                                    @Override
                                    public void onComplete(SharePlatform platform, int type, HashMap<String, Object> args) {
                                        ToastUtil.show(type == 2 ? "分享成功" : "复制成功");
                                    }
                                });
                    }
                });
                shareDialog.buildDialog().show();
                EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "分享");
            }
        } else if (id == R.id.more) {
            showMoreMenu();
        } else if (id == R.id.tv_go_to_answer_top || id == R.id.tv_goto_answer) {
            if (answer == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (!AccountManager.isLoggedIn()) {
                startActivity(ZssqLoginActivity.createIntent(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent(this, ZssqBookHelpAddAnswerActivity.class);
            intent.putExtra("questionId", answer.getQuestionId());
            intent.putExtra("question_title", answer.getTitle());
            if (!TextUtils.isEmpty(paramsHelper.getMyAnswer()) && !TextUtils.isEmpty(paramsHelper.getMyAnswerId())) {
                intent.putExtra("myAnswer", paramsHelper.getMyAnswer());
                intent.putExtra("myAnswerId", paramsHelper.getMyAnswerId());
            } else if (paramsHelper.isAnswerable()) {
                intent.putExtra("myAnswer", answer.getContent());
                intent.putExtra("myAnswerId", answer.getId());
            }
            startActivity(intent);
            EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "去回答");
        } else if (id == R.id.attention) {
            if (answer == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (!AccountManager.isLoggedIn()) {
                attentionCheckBox.setChecked(false);
                ToastUtil.show(getCurrentActivity(), "请先登录哦～～", 0);
                startActivity(ZssqLoginActivity.createIntent(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (mPresenter != null) {
                if (answer.isFollow()) {
                    mPresenter.cancelAttentionQuestion2(answer.getQuestionId());
                    EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "取消关注问题");
                } else {
                    mPresenter.attentionQuestion2(answer.getQuestionId());
                    EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "关注问题");
                }
            }
        } else if (id == R.id.tv_follow) {
            if (answer == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (AccountManager.getAccount() == null) {
                startActivity(ZssqLoginActivity.createIntent(this));
            } else {
                String text = followButton.getText().toString();
                String followeeId = (String) followButton.getTag();
                if ("关注".equals(text)) {
                    followUser(followeeId);
                    EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "关注");
                } else if ("已关注".equals(text)) {
                    unfollowUser(followeeId);
                    EventTrackUtil.reportClick(null, "发现", "书荒互助—回答详情页", "取消关注");
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps the follow button in step with follow changes from any screen, including the events
     * this activity posts itself, while it is alive.
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent followUserEvent) {
        if (!isDestroyed() && !isFinishing()) {
            updateFollowButton(followUserEvent.flag);
        }
    }

    // A bottom change of more than a third of the screen means the soft keyboard was shown or hidden.
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > screenHeight / 3) {
            applyExpandedInput();
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > screenHeight / 3) {
            applyCompactInput();
        }
    }

    /**
     * Each request asks the presenter for the next page of comments for this answer; setRefreshing
     * and showLoadMoreFailView report the outcome back to the adapter.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadComments(paramsHelper.getAnswerId());
        }
    }

    /**
     * Once the app bar has scrolled at least the question header's height, the toolbar title row
     * is shown and the more button is hidden, and the reverse applies below that height. For
     * example, with a 300 px header an offset of -300 shows the title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) >= questionRootLayout.getHeight()) {
            titleContainer.setVisibility(0);
            moreButton.setVisibility(8);
        } else {
            titleContainer.setVisibility(8);
            moreButton.setVisibility(0);
        }
    }

    /**
     * The layout listener is removed here and re-added in onResume, so keyboard detection runs
     * only while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        rootView.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * 1 shows the list, 2 shows the error container, 3 shows the progress bar, and 4 hides all
     * three; any other value changes nothing.
     */
    public final void setViewState(int state) {
        switch (state) {
            case 1:
                recyclerView.setVisibility(0);
                errorContainer.setVisibility(8);
                loadingProgressBar.setVisibility(8);
                break;
            case 2:
                recyclerView.setVisibility(8);
                errorContainer.setVisibility(0);
                loadingProgressBar.setVisibility(8);
                break;
            case 3:
                recyclerView.setVisibility(8);
                errorContainer.setVisibility(8);
                loadingProgressBar.setVisibility(0);
                break;
            case 4:
                recyclerView.setVisibility(8);
                errorContainer.setVisibility(8);
                loadingProgressBar.setVisibility(8);
                break;
        }
    }

    /**
     * On confirm, the answer's author deletes through deleteOwnAnswer; otherwise, when the
     * help-blocked flag is set, adminDeleteAnswer2 is used. With neither flag set, confirming does
     * nothing. Cancel just closes the dialog.
     */
    public final void showDeleteConfirm() {
        new AlertDialogBuilder(this).setTitle("提示").setMessage("是否确定删除该回答？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (getPresenterForDelete(ZssqBookHelpAnswerDetailActivity.this) != null) {
                    if (getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).isAnswerable()) {
                        ((AnswerCommentPresenter) getPresenterForDeleteAction(ZssqBookHelpAnswerDetailActivity.this)).deleteOwnAnswer(getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).getAnswerId());
                    } else if (getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).isHelpBlocked()) {
                        ((AnswerCommentPresenter) getPresenterForUnfollow(ZssqBookHelpAnswerDetailActivity.this)).adminDeleteAnswer2(getParamsHelperAccess(ZssqBookHelpAnswerDetailActivity.this).getAnswerId());
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Rejects a missing replyee or a replyee without an author with a toast, so that replyToUser
     * can read the nickname safely.
     */
    @Override
    public void onReplyeeClick(ReplyeeInfo info) {
        if (info == null || info.getAuthor() == null) {
            ToastUtil.show("回复的该用户不存在");
            return;
        }
        replyToUser(info);
    }

    /**
     * The label set here also serves as the follow state, because the tv_follow click branch
     * compares the button text to choose between follow and un-follow.
     */
    public void updateFollowButton(boolean isFollowed) {
        if (isFollowed) {
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#879099"));
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_book_help_followed, 0, 0, 0);
            followButton.setBackgroundResource(R.drawable.bg_book_help_followed);
        } else {
            followButton.setText("关注");
            followButton.setTextColor(Color.parseColor("#ffd82626"));
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_book_help_add_follow, 0, 0, 0);
            followButton.setBackgroundResource(R.drawable.bg_book_help_follow);
        }
    }

    /**
     * The menu is built on first use. Where AccountManager allows, it is placed with Gravity.TOP
     * (48) using the screen size as offsets. Otherwise it drops below the more button, shifted
     * left by 104dp minus 25dp, which is 79dp, so it lines up under the button.
     */
    public final void showMoreMenu() {
        if (moreMenuPopup == null) {
            initMoreMenu();
        }
        moreMenuPopup.setAnimationStyle(R.style.home_menu_anim);
        if (AccountManager.canShowAtLocation(moreButton, moreMenuView)) {
            moreMenuPopup.showAtLocation(moreButton, 48, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        } else {
            int xOffset = DensityUtil2.dpToPx(this, 25.0f);
            int width = DensityUtil2.dpToPx(this, 104.0f);
            moreMenuPopup.showAsDropDown(moreButton, xOffset - width, 0);
        }
    }

    /**
     * Only switches to the error state; the message is not shown, and the refresh button in that
     * state calls initData.
     */
    @Override
    public void showErrorMsg(String msg) {
        setViewState(2);
    }

    /**
     * Marks the pending page as failed so the adapter can offer a retry.
     */
    @Override
    public void showLoadMoreFailView() {
        adapter.loadMoreFail();
    }

    /**
     * Sends the un-follow through BookCommunityApi.postReport. Unlike followUser, the
     * FollowUserEvent is posted before the liveness check, so other screens are updated even when
     * this one is finishing, while the button itself is updated only while alive.
     */
    public void unfollowUser(String followeeId) {
        BookCommunityApi.postReport(followeeId, new CommunityApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if (result == null) {
                    return;
                }
                if (result.ok) {
                    ToastUtil.show("关注已取消");
                    EventBus.getStore().post(new FollowUserEvent(followeeId, false));
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    updateFollowButton(false);
                } else {
                    ToastUtil.show(result.error);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * The view holder is looked up by adapter position and handed to the adapter with that
     * position. The lookup returns null when the row is not currently laid out.
     */
    @Override
    public void updateCount(boolean isLike, int position) {
        if (isLike && adapter != null) {
            adapter.setItemLiked((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position), position);
        }
    }
}
