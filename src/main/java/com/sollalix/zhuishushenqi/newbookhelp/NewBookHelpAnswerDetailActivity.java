/*
 * Shows one book-help answer with its comment thread and lets the reader upvote, share, follow the
 * author, report, delete and reply. onCreate reads the answer id and display hints from the
 * launching Intent and builds a list whose two header rows are the answer card and a hot-comments
 * view. DetailLoadTask then fetches the answer, bindAnswer fills the card, and loadComments starts
 * the paged CommentListTask. Each page is appended to the comments list, with nextPage carrying
 * the server cursor and lastItemListener asking for more at the list's end. onPublished puts the
 * reader's own new comment at the top locally, without fetching the thread again.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.rich.view.BookHelpDetailSpanView;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.bookhelp.AnswerCommentList;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.post.AbsPostActivity;
import com.sollalix.zhuishushenqi.util.PostHelper;
import com.sollalix.zhuishushenqi.widget.AnswerHotCommentView;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.ApiError;
import com.ixlefen.ApiManager;
import com.ixlefen.AccountManager;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.BookAidAdminApi;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpEvent;
import com.ixlefen.BusProvider;
import com.ixlefen.ClickBehaviorFactory;
import com.ixlefen.CommonUtils;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DeviceCompat;
import com.ixlefen.EventReceiver;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostCommentAdapter;
import com.ixlefen.PostMessageEvent;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.ResponseCallback;
import com.ixlefen.RichTextContent;
import com.ixlefen.WechatShareDialog;
import com.ixlefen.ShareHelper;
import com.ixlefen.ShareTracker;
import com.ixlefen.TaskCallback;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Inherits targetId, category, sourceId, initialized, replyee, commentListView and the reply input
 * from its superclass chain, and overrides its hooks such as loadData, loadPage and onPublished.
 */
public class NewBookHelpAnswerDetailActivity extends AbsPostActivity {

    /**
     * Set from the loaded answer in bindAnswer and used by report, delete and share tracking, so
     * it stays null until the detail request succeeds.
     */
    public String answerId;
    public View answerHeaderView;
    public TextView questionTitleView;
    public TextView totalAnswerCountView;
    public CircularSmartImageView authorAvatarView;
    public TextView authorNameView;
    public TextView authorLevelView;
    public TextView updateTimeView;
    public TextView readCountView;
    public BookHelpDetailSpanView descView;
    public LinearLayout priseView;
    public CheckBox priseCheckBox;
    public TextView priseCountView;
    public ImageView shareView;
    public ImageView moreView;
    /**
     * Taken from the Intent; the default 0 makes bindAnswer show the generic other-answers label
     * instead of a count.
     */
    public int answerCount;
    public NewbookHelpAnswerDetail.AnswerBean answer;
    /**
     * Passed to createRichText as the author id for the rich-text exposure model, not the answer
     * author's id.
     */
    public String questionUser;
    public View followView;
    public PopupWindow morePopup;
    public View loadingView;
    public TextView commentCountView;
    /**
     * Server cursor for the next comment page; null on the first request and replaced by
     * result.getNext() after each successful page.
     */
    public String nextPage;
    public TextView sendContentView;
    public boolean showKeyboard = false;

    public String token;

    public PostCommentAdapter adapter;

    /**
     * Filled only by ensureLoggedIn; onCreate reads the account into a local variable and does not
     * touch this field.
     */
    public Account account;

    /**
     * Holds the most recent comment request so lastItemListener can tell whether one is still
     * running.
     */
    public CommentListTask commentTask;
    public View bottomView;

    /**
     * Lets the first successful comment page show the send hint once; later pages skip it.
     */
    public boolean needsKeyboardFocus = false;
    public boolean isAuthor;
    public boolean isAdmin;
    public String eventId;

    /**
     * Every loaded comment page plus locally published comments, in display order; the adapter is
     * always handed this same list.
     */
    public List<PostComment> comments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Armed here so the first successful CommentListTask can show the keyboard hint once when
        // extra_show_keyboard was set.
        needsKeyboardFocus = true;
        inflateContent(R.layout.post_detail_list);
        showError("回答详情");
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("answerId");
            answerCount = intent.getIntExtra("answerCount", 0);
            questionUser = intent.getStringExtra("questionUser");
            showKeyboard = intent.getBooleanExtra("extra_show_keyboard", false);
            category = intent.getStringExtra("extra_post_source_position_id");
            sourceId = intent.getStringExtra("extra_post_source_direct_path");
            // Defaults to true, which hides the follow button unless the caller passes false for
            // extra_followed_author.
            initialized = intent.getBooleanExtra("extra_followed_author", true);
            eventId = getIntent().getStringExtra("eventId");
        }
        // For guests token stays null and the detail, hot-comment and comment requests are sent
        // with that null token.
        if (AccountManager.isLoggedIn()) {
            Account account = AccountManager.getCurrentAccount();
            token = account.getToken();
            // Admin rights are checked only for a logged-in user, so for guests isAdmin keeps its
            // default false.
            checkAdminRole();
        }
        commentListView = (ScrollLoadListView) findViewById(R.id.content_list);

        bottomView = findViewById(R.id.topic_detail_bottom_view);

        setupInput(true);

        answerHeaderView = createAnswerHeader();

        // Added as a non-selectable header before setAdapter, making the answer card list position
        // 0.
        commentListView.addHeaderView(answerHeaderView, null, false);
        AnswerHotCommentView answerHotCommentView = (AnswerHotCommentView) LayoutInflater.from(this)
                .inflate(R.layout.answer_hot_comment_view, commentListView, false);
        commentCountView = (TextView) answerHotCommentView.findViewById(R.id.comment_count);
        // The second header occupies position 1, so the first comment row is position 2, which
        // onPublished scrolls to.
        commentListView.addHeaderView(answerHotCommentView, null, false);
        // Hot comments load independently of DetailLoadTask, keyed by the Intent's answer id
        // rather than the loaded answer.
        answerHotCommentView.loadHotComments(targetId, token);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
        // The footer is added before the adapter and hidden; loadComments shows it while a page is
        // in flight.
        commentListView.addFooterView(loadingView);
        loadingView.setVisibility(View.GONE);
        adapter = new PostCommentAdapter(getLayoutInflater());
        adapter.setSourcePage(category);
        commentListView.setAdapter(adapter);
        showReplyFromIntent();
        loadData();
        genderIconEnabled = AppConfigUtil.isConfigEnabled(this, "community_user_gender_icon_toggle");
        sendContentView = (TextView) findViewById(R.id.send_content);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the exposure entries that bindAnswer cached under this same hashCode key.
        ExposureTracker.removeCachedExposures(hashCode());
    }

    public boolean genderIconEnabled = false;

    @Override
    public void setPublishing(boolean isPublishing) {

    }

    @Override
    public void scrollToPosition(int position) {

    }

    /**
     * Builds the answer body: wraps the answer and tracking fields in a BookHelpExpModel, then
     * renders its content through the click-behaviour factory. Any exception yields null, which
     * bindAnswer hands straight to descView.
     */
    public final RichTextContent createRichText(NewbookHelpAnswerDetail.AnswerBean answer, String title, String authorId,
            String promotionId, String infoFlowShareType, String recId) {
        try {
            BookHelpExpModel expModel =
                    BookHelpExpModel.createModel(answer, title, authorId, promotionId, infoFlowShareType, recId,
                            hashCode());
            return ClickBehaviorFactory.create(expModel).toRichText(NumberFormatUtil.removeWhitespace(answer.getContent()));
        } catch (Exception ignored) {
        }
        return null;
    }

    public final void initMoreMenu() {
        View moreDlgView = getLayoutInflater().inflate(R.layout.shuhuang_more_dlg, null);
        // -2 is WRAP_CONTENT for both dimensions; the final true makes the popup focusable so it
        // takes key and touch input.
        morePopup = new PopupWindow(moreDlgView, -2, -2, true);
        morePopup.setTouchable(true);
        morePopup.setOutsideTouchable(true);
        // Giving the popup a background drawable is what lets setOutsideTouchable dismiss it on
        // taps outside.
        morePopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        // The popup is built once, on first open, so isAuthor and isAdmin as they stand at that
        // moment decide whether the delete row is shown.
        if (isAuthor || isAdmin) {
            moreDlgView.findViewById(R.id.delete_ll).setVisibility(View.VISIBLE);
        }
        // The delete listener is attached whatever the row's visibility; it only dismisses the
        // menu and asks for confirmation first.
        moreDlgView.findViewById(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                showDeleteConfirm();
            }
        });
        moreDlgView.findViewById(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                new PostHelper(NewBookHelpAnswerDetailActivity.this).showReportList(answerId);
            }
        });
    }

    /**
     * Admin rights take precedence: an admin who is also the author goes through the admin API,
     * and a user who is neither sends no request at all.
     */
    public final void deleteAnswer() {
        if (isAdmin) {
            BookAidAdminApi.deleteAnswer(answerId, new ResponseCallback<DeleteResult>() {
                @Override public void onSuccess(DeleteResult result) {
                    if (result != null && result.isOk()) {
                        ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "删除成功");
                        // Result code 1001 tells the calling screen that this answer was deleted
                        // before the activity closes.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "删除失败");
                    }
                }

                @Override public void onFailure(ApiError e) {
                    ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "删除失败");
                }
            });
        } else  if (isAuthor) {
            // The token and answer id reach DeleteAnswerTask.doInBackground as params[0] and
            // params[1], in that order.
            DeleteAnswerTask deleteTask = new DeleteAnswerTask(this);
            deleteTask.start(token, answerId);
        }
    }

    @Override
    public void onReplySuccess(String content) {
        PostHelper PostHelper = new PostHelper(this);
        PostHelper.reportPost(answer.getId(), content);
    }

    @EventReceiver
    public void onBookHelpEventId(BookHelpEvent event) {
        throw null;
    }

    @Override
    public void loadData() {
        // The loading state also hides the bottom reply bar, until showContentView or
        // showErrorView runs.
        showLoadingView();
        new DetailLoadTask().start(targetId, token);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened with from_splash, HomeActivity is started before finishing,
        // so going back lands on the home screen.
        if (getIntent().getBooleanExtra("from_splash", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public String getSourceId() {
        return "bookAid";
    }

    @EventReceiver
    public void onPostMessageEvent(PostMessageEvent event) {
        throw null;
    }

    @EventReceiver
    public void onFollowUserEvent(FollowUserEvent followEvent) {
        // Follow events arrive from the bus and may come after the screen is closing, when its
        // views should no longer be updated.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        updateFollowState(followEvent.flag, followEvent.name);
    }

    @Override
    public Type getType() {
        return Type.BOOK_HELP;
    }

    /**
     * Turns the footer into a tap-to-retry row after a failed page. Tapping shows the spinner and
     * calls loadComments(false), which reuses the unchanged nextPage, so the same page is
     * requested again.
     */
    public final void showLoadMoreButton() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        final TextView tvLoading = (TextView) loadingView.findViewById(R.id.tv_loading);
        tvLoading.setText("点击加载评论");
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                tvLoading.setText("加载中...");
                loadComments(false);
            }
        });
    }

    public final View createAnswerHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.newbookhelp_answer_detail, null);
        questionTitleView = (TextView) headerView.findViewById(R.id.question_title);
        totalAnswerCountView = (TextView) headerView.findViewById(R.id.total_answer_count);
        authorAvatarView = (CircularSmartImageView) headerView.findViewById(R.id.answer_author_avator);
        authorNameView = (TextView) headerView.findViewById(R.id.answer_author_name);
        authorLevelView = (TextView) headerView.findViewById(R.id.answer_author_level);
        updateTimeView = (TextView) headerView.findViewById(R.id.update_time);
        readCountView = (TextView) headerView.findViewById(R.id.read_count);
        descView = (BookHelpDetailSpanView) headerView.findViewById(R.id.answer_desc);
        priseView = (LinearLayout) headerView.findViewById(R.id.prise_view);
        priseCheckBox = (CheckBox) headerView.findViewById(R.id.prise);
        priseCountView = (TextView) headerView.findViewById(R.id.prise_count);
        shareView = (ImageView) headerView.findViewById(R.id.share);
        moreView = (ImageView) headerView.findViewById(R.id.more);
        followView = headerView.findViewById(R.id.tv_follow);
        return headerView;
    }

    /**
     * Does nothing until the answer detail has loaded, because comments are requested by the
     * loaded answer's id together with the current cursor.
     */
    public final void loadComments(boolean isRefresh) {
        if (answer != null) {
            loadingView.setVisibility(View.VISIBLE);
            commentTask = new CommentListTask(isRefresh);
            commentTask.start(answer.getId(), token, nextPage);
        }
    }

    /**
     * Each of the three state overrides keeps the bottom reply bar in step: it is visible only
     * with content.
     */
    @Override public void showErrorView() {
        super.showErrorView();
        bottomView.setVisibility(View.GONE);
    }

    @Override public void showContentView() {
        super.showContentView();
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override public void showLoadingView() {
        super.showLoadingView();
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public String getPlaceholder() {
        // Returns null before the answer loads and the answer id afterwards.
        if (answer == null) {
            return null;
        }
        return answer.getId();
    }

    @Override
    public void loadPage(int page) {
        // Ignored until the answer has loaded, since every action here needs its id.
        if (answer == null) {
            return;
        }

        if (page == 1) {
            onReplySuccess(null);
            return;
        }

        if (page == 0) {
            // ensureLoggedIn fills the account field on success, which the next line reads for the
            // token; a guest is sent to login instead.
            if (ensureLoggedIn()) {
                PostHelper PostHelper = new PostHelper(this);
                PostHelper.collect(account.getToken(), answer.getId());
            }
        }
    }

    /**
     * Returns false after a toast and a login redirect when nobody is signed in; otherwise caches
     * the account in the field and returns true.
     */
    public final boolean ensureLoggedIn() {
        Account account = AccountManager.getCurrentAccount();
        if (account == null) {
            ToastUtil.show(this, "请登录后再操作");
            startActivity(ZssqLoginActivity.createIntent(this));
            return false;
        }
        this.account = account;
        return true;
    }

    /**
     * Grants admin when any block-manager role contains "help"; for example roles {"post",
     * "bookhelp"} match on the second entry. A missing user or role array ends in the catch, which
     * forces isAdmin back to false.
     */
    public final void checkAdminRole() {
        String[] roles;
        try {
            roles = AccountManager.getCurrentAccount().getUser().getBlockManager();
            if (roles == null || roles.length <= 0) {
                return;
            }
            for (int i = 0; i < roles.length; i++) {
                if (roles[i].contains("help")) {
                    isAdmin = true;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAdmin = false;
        }

    }

    /**
     * Fills the header card from the loaded answer and wires its click handlers. The author part
     * sits in its own try block, so a missing author leaves those views empty while the title,
     * counts, body and buttons are still bound.
     */
    public final void bindAnswer(final NewbookHelpAnswerDetail.AnswerBean answer) {

        try {
            answerId = answer.getId();
            // isAuthor is computed here, after the detail loads, so the more menu can offer delete
            // to the answer's author.
            isAuthor = AccountManager.isCurrentUser(answer.getAuthor().get_id());
            authorNameView.setText(answer.getAuthor().getNickname());
            // The avatar URL is the static image base, then the avatar path, then "-avatars"; the
            // default drawable shows until it loads.
            String avatarUrl = ApiService.staticsImageBase + answer.getAuthor().getAvatar() + "-avatars";
            authorAvatarView.setImageUrl(avatarUrl, R.drawable.avatar_default);
            authorLevelView.setText("LV. " + answer.getAuthor().getLv());
            // The author's id is passed as the second argument, which the follow button later
            // sends to postLike.
            updateFollowState(initialized, answer.getAuthor().get_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        questionTitleView.setText(answer.getTitle());
        questionTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent questionIntent = new Intent(NewBookHelpAnswerDetailActivity.this, NewBookHelpQuestionDetailActivity.class);
                questionIntent.putExtra("questionId",answer.getQuestionId());
                // Tags the question screen with the fixed position "70" and its source path before
                // opening it.
                PostSourceHelper.putPositionAndPath(questionIntent, "70", "我的$_$书荒提问");
                startActivity(questionIntent);
            }
        });
        // With answerCount 5 the label reads "5个回答 >"; with 0 it falls back to the generic text.
        if (answerCount > 0) {
            totalAnswerCountView.setText(answerCount + "个回答 >");
        } else {
            totalAnswerCountView.setText("其它回答 >");
        }
        totalAnswerCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent questionIntent = new Intent(NewBookHelpAnswerDetailActivity.this, NewBookHelpQuestionDetailActivity.class);
                questionIntent.putExtra("questionId",answer.getQuestionId());
                PostSourceHelper.putPositionAndPath(questionIntent, "70", "我的$_$书荒提问");
                startActivity(questionIntent);
            }
        });
        authorAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null author opens the profile with an empty id instead of failing.
                Intent intent = PersonalMesActivity.createIntent(
                        NewBookHelpAnswerDetailActivity.this,
                        answer.getAuthor() == null ? "" : answer.getAuthor().get_id());
                PostSourceHelper.putPositionId(intent, category);
                startActivity(intent);
            }
        });


        updateTimeView.setText(DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(answer.getCreated())));
        readCountView.setText(CommonUtils.formatReadCountWithoutPoint(answer.getReadCount()));

        // Joins the source path and answer id with "$_$"; for path "p" and id "42" this gives
        // "p$_$42".
        String promotionId = sourceId + "$_$" + answer.getId();

        SensorsBookExposureBean bookExposureBean =  new SensorsBookExposureBean()
                .fillCommunityBean("社区", "社区书荒回答详情", -1, answer.getId());

        // Cached under this activity's hashCode, the key onDestroy uses to remove it.
        ExposureTracker.cacheExposure(hashCode(),answer.getId(),bookExposureBean);
        descView.setRichText(
                createRichText(answer, answer.getTitle(), questionUser, promotionId, category, "-1"));

        priseCountView.setText(NumberFormatUtil.formatWan(answer.getUpvoteCount()));
        commentCountView.setText("共 " + answer.getCommentCount() + " 条");
        // An answer the reader already upvoted is shown checked and locked so it cannot be upvoted
        // again.
        if (answer.isIsUpvote()) {
            priseCheckBox.setChecked(true);
            priseCheckBox.setEnabled(false);
            priseCheckBox.setClickable(false);
        } else {
            priseCheckBox.setChecked(false);
            priseCheckBox.setEnabled(true);
            priseCheckBox.setClickable(true);
        }

        priseCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AccountManager.isLoggedIn()) {
                    // The box is locked as soon as the request starts, which stops repeat taps
                    // from sending more upvote requests.
                    priseCheckBox.setChecked(true);
                    priseCheckBox.setEnabled(false);
                    priseCheckBox.setClickable(false);
                    new PriseAnswerTask(answer).start(answer.getId(), AccountManager.getCurrentAccount().getToken());
                } else {
                    // The CheckBox has already toggled itself on the tap, so a guest's tap is
                    // undone here.
                    priseCheckBox.setChecked(false);
                    ToastUtil.showWithDuration(NewBookHelpAnswerDetailActivity.this, "请先登录哦～～", Toast.LENGTH_SHORT);
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share click is tracked before the dialog opens; the chosen channel is
                // tracked separately in onShareSelected.
                ShareTracker.trackShareClick("社区书荒互助回答分享", answerId);
                new WechatShareDialog(NewBookHelpAnswerDetailActivity.this,
                        new WechatShareDialog.ShareListener() {
                            @Override
                            public void onShareSelected(int id) {
                                ShareTracker.trackShareChooseByIndex(
                                        id,
                                        "社区书荒互助回答分享",
                                        answerId, answer.getTitle(), answer.getShareLink());
                                ShareHelper.shareWebContent(NewBookHelpAnswerDetailActivity.this, answer.getTitle(),
                                        "我在追书上回答了TA的问题，可把我牛X坏了!",
                                        answer.getShareLink(),answer.getShareIcon(), id, new TaskCallback() {
                                            @Override
                                            public void onSuccess2(
                                                    BasePayPlugin plugin,
                                                    int payType) {
                                                ToastUtil.show(NewBookHelpAnswerDetailActivity.this,
                                                        2 == payType? "取消分享" : "取消复制");
                                            }

                                            @Override
                                            public void onError(BasePayPlugin plugin, int payType,
                                                    Throwable e) {
                                                ToastUtil.show(NewBookHelpAnswerDetailActivity.this,
                                                        2 == payType? "分享失败" : "复制失败");
                                            }

                                            @Override
                                            public void onProgress(BasePayPlugin plugin, int payType,
                                                    HashMap<String, Object> extMap) {
                                                ToastUtil.show(NewBookHelpAnswerDetailActivity.this,
                                                        2 == payType? "分享成功" : "复制成功");
                                            }
                                        });
                            }
                        }).buildDialog().show();
            }
        });

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    /**
     * Shows the follow button only when initialized is false. Called by bindAnswer with the Intent
     * flag and by onFollowUserEvent with the event's flag.
     */
    public void updateFollowState(boolean initialized, final String bookName) {

        // With initialized true the button is hidden and no click listener is attached.
        if (!initialized) {
            followView.setVisibility(View.VISIBLE);

        } else {
            followView.setVisibility(View.GONE);
            return;
        }
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Account account = AccountManager.getCurrentAccount();
                if (account == null) {
                    startActivity(ZssqLoginActivity.createIntent(NewBookHelpAnswerDetailActivity.this));
                } else {

                    // The button is hidden before the request, so a second tap cannot send another
                    // follow.
                    followView.setVisibility(View.GONE);
                    BookCommunityApi.postLike(bookName, new CommunityApiCallback<BaseModel>() {
                        @Override public void onSuccess(BaseModel result) {
                            if (result.ok) {
                                // The posted event comes back through onFollowUserEvent, which
                                // calls this method again with the event's values.
                                BusProvider.getStore().post(new FollowUserEvent(bookName, true));
                                ToastUtil.showShort("关注成功");
                            } else {
                                ToastUtil.showShort(result.error);
                            }
                        }

                        @Override public void onFailure(String error) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Deletion happens only after the positive button; the negative button just closes the dialog.
     */
    public final void showDeleteConfirm() {
        new AlertDialogBuilder(NewBookHelpAnswerDetailActivity.this)
                .setTitle("提示")
                .setMessage("是否确定删除该回答？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialogInterface, int i) {
                        deleteAnswer();
                    }
                })
                .setNegativeButton("取消", null).show();
    }
    public final void showMoreMenu() {
        // Built lazily on first tap and reused afterwards.
        if (morePopup == null) {
            initMoreMenu();
        }
        morePopup.setAnimationStyle(R.style.home_menu_anim);
        // The x offset is 25dp minus 104dp, so the popup shifts 79dp left of the more icon; at a
        // density of 2 that is 50 - 208 = -158 pixels.
        int margin_right = DensityUtil2.dpToPx(this, 25);
        int menuLayoutWidth = DensityUtil2.dpToPx(this, 104);

        morePopup.showAsDropDown(moreView, margin_right - menuLayoutWidth, 0);
    }

    /**
     * Fetches one page of comments by answer id, token and cursor, and appends it to comments on
     * the UI thread.
     */
    public class CommentListTask extends BaseAsyncTask<String, Void, AnswerCommentList> {

        public boolean isRefresh;

        public CommentListTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public AnswerCommentList doInBackground(String... params) {
            try {
                // params are the answer id, token and nextPage, in the order loadComments passes
                // them to start.
                return apiProvider.getApiService().getAnswerComments(params[0], params[1], params[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AnswerCommentList result) {
            super.onPostExecute(result);
            if (result != null && result.isOk()) {
                // The flag is cleared first, so only the first successful page can trigger the
                // send hint.
                if (needsKeyboardFocus) {
                    needsKeyboardFocus = false;
                    if (showKeyboard && sendContentView != null) {
                        AccountManager.showSendHint(NewBookHelpAnswerDetailActivity.this, sendContentView);
                    }
                }

                // A refresh empties the list first; otherwise each page is appended after the ones
                // already shown.
                if (isRefresh) {
                    comments.clear();
                }
                nextPage = result.getNext();
                // Re-attached on every success because a failure or the last page detaches it.
                commentListView.setOnLastItemListener(lastItemListener);
                loadingView.setVisibility(View.GONE);
                List<PostComment> list = Arrays.asList(result.getComments());
                comments.addAll(list);
                adapter.setData(comments);
                // The header count becomes the number of loaded comments; after pages of 20 and 7
                // it shows 27.
                commentCountView.setText("共" + comments.size() + "条评论");
                // A page with fewer than 20 comments is taken as the last: for example 13 results
                // remove the footer and stop further loads.
                if (list.size() < 20) {
                    commentListView.removeFooterView(loadingView);
                    commentListView.setOnLastItemListener(null);
                }
            } else {
                // On failure automatic loading stops and the footer becomes the manual retry row.
                commentListView.setOnLastItemListener(null);
                showLoadMoreButton();
                ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "加载失败，请检查网络或者稍后再试");
            }
        }
    }

    public ScrollLoadListView.OnLastItemListener lastItemListener = new ScrollLoadListView.OnLastItemListener() {
        @Override
        public void onLastItem() {
            // Starts a page only when none is running, so scrolling cannot start overlapping
            // requests that append duplicates or race on nextPage.
            if (commentTask == null || commentTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadComments(false);
            }
        }
    };

    @TargetApi(11)
    @Override
    public void onPublished(String result) {
        // Builds the reader's new comment locally from the returned id, the draft text and the
        // current user, then puts it at the top of the list.
        PostComment lastComment = null;
        if (comments != null && comments.size() > 0) {
            lastComment = comments.get(0);
        }
        User currentUser = AccountManager.getCurrentAccount().getUser();
        Author currentAuthor = new Author();
        currentAuthor.set_id(currentUser.getId());
        currentAuthor.setAvatar(currentUser.getAvatar());
        currentAuthor.setNickname(currentUser.getNickname());
        currentAuthor.setLv(currentUser.getLv());
        PostComment comment = new PostComment();
        comment.set_id(result);
        comment.setAuthor(currentAuthor);
        comment.setContent(getDraftContent());
        comment.setCreated(new Date());
        // When replying to another comment, that comment's floor, author and id are copied into
        // the reply reference.
        if (replyee != null) {
            PostComment.PostCommentReply replyTo = new PostComment.PostCommentReply();
            replyTo.setFloor(replyee.getFloor());
            replyTo.setAuthor(replyee.getAuthor());
            replyTo.set_id(replyee.getCommentId());
            comment.setReplyTo(replyTo);
        }
        if (lastComment != null) {
            // The floor is one more than that of the comment at index 0: if it is 7 the new one is
            // 8, and with no comments it is 1.
            comment.setFloor(lastComment.getFloor() + 1);
        } else {
            comment.setFloor(1);
        }

        comments.add(0, comment);
        adapter.setData(comments);
        if (DeviceCompat.isSmoothScrollSupported()) {
            // Position 2 is the first row below the two headers, which is where the new comment
            // now sits; 60 is the pixel offset from the top.
            commentListView.smoothScrollToPositionFromTop(2, 60);
        } else {
            commentListView.setSelection(2);
        }
    }

    /**
     * Sends the upvote for the bound answer; params are the answer id and the reader's token.
     */
    public class PriseAnswerTask extends
            BaseAsyncTask<String, Void, PriseAnswerResult> {

        public NewbookHelpAnswerDetail.AnswerBean answer;
        public PriseAnswerTask(NewbookHelpAnswerDetail.AnswerBean answer) {
            this.answer = answer;
        }
        @Override public PriseAnswerResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApiService().upvoteAnswer(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override public void onPostExecute(PriseAnswerResult priseAnswerResult) {
            super.onPostExecute(priseAnswerResult);
            if(priseAnswerResult != null && priseAnswerResult.isOk()) {
                ToastUtil.showWithDuration(NewBookHelpAnswerDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT);
                // The shown count is the answer's loaded count plus one; for 41 loaded upvotes it
                // shows 42, formatted by formatWan.
                priseCountView.setText(NumberFormatUtil.formatWan(answer.getUpvoteCount() + 1));
            } else {
                ToastUtil.showWithDuration(NewBookHelpAnswerDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Author deletion through the regular API; on success it ends the screen with the same 1001
     * result as the admin path.
     */
    public class DeleteAnswerTask extends
            BaseAsyncTask<String, Void, DeleteResult> {

        public DeleteAnswerTask(Context context) {
            super(context);
        }

        @Override public DeleteResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApiService().deleteBookAidAnswer(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override public void onPostExecute(DeleteResult deleteResult) {
            super.onPostExecute(deleteResult);
            if (deleteResult != null && deleteResult.isOk()) {
                ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "删除成功");
                setResult(1001);
                finish();
            } else {
                ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "删除失败");
            }
        }
    }

    /**
     * Loads the answer detail by id and token and decides between closing, the error view and the
     * content view.
     */
    public class DetailLoadTask extends BaseAsyncTask<String, Void, NewbookHelpAnswerDetail> {

        @Override
        public NewbookHelpAnswerDetail doInBackground(String... params) {
            try {
                return apiProvider.getApiService().getAnswerDetail(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewbookHelpAnswerDetail apiAnswerDetail) {
            super.onPostExecute(apiAnswerDetail);

            if (apiAnswerDetail == null || apiAnswerDetail.getAnswer() == null) {
                // A response that is not ok and whose message contains "not found" closes the
                // screen with a toast; any other failure shows the error view.
                if (apiAnswerDetail != null && !apiAnswerDetail.isOk() && apiAnswerDetail.getMsg() != null && apiAnswerDetail.getMsg().contains("not found")) {
                    ToastUtil.show(NewBookHelpAnswerDetailActivity.this, "该回答不存在");
                    finish();
                    return;
                }

                showErrorView();
                return;
            }
            showContentView();
            answer = apiAnswerDetail.getAnswer();
            bindAnswer(answer);
            // Comments start loading only after the answer is stored, because loadComments needs
            // its id.
            if (answer.getCommentCount() >= 0) {
                loadComments(false);
            }
        }
    }
}
