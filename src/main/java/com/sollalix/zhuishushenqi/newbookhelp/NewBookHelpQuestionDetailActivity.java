/*
 * Shows one book-help question with its description, author, tags and follow count, above a paged
 * list of answers that can be sorted by trend or by newest. The flow runs onCreate → initView →
 * initRefreshList → loadData, which starts LoadQuestionTask; that task binds the list header and
 * then starts LoadAnswersTask. LoadAnswersTask replaces the first page and arms loadMoreListener,
 * and that listener runs LoadMoreAnswersTask to append further pages. These steps share sortMode,
 * one cursor per sort mode, the answers list and the two task fields. Most visible items exist
 * twice: once in the activity layout, which bindMainQuestion fills when there are no answers, and
 * once in the list header views, which bindHeaderQuestion fills on every load.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.util.PostHelper;
import com.sollalix.zhuishushenqi.widget.TagsLayout;
import com.ixlefen.AccountManager;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.AnswerItemHolder;
import com.ixlefen.AnswerPostedEvent;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.ApiManager;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.CommonUtils;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DeviceCompat;
import com.ixlefen.EventBus;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.OnEvent;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.WechatShareDialog;
import com.ixlefen.ShareHelper;
import com.ixlefen.ShareTracker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TaskCallback;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static get, set and call helpers below are the path the anonymous listeners, the inner
 * AsyncTask subclasses and the static share listeners use to read and change this activity's
 * fields. Each setter returns the value it just stored, and each call helper forwards to the
 * matching instance method.
 */
public class NewBookHelpQuestionDetailActivity extends BaseActivity {

    /**
     * Taken from the "questionId" intent extra in onCreate. While it is null, loadData starts no
     * request, so nothing on the screen is ever filled.
     */
    public String questionId;
    public AnswerItemHolder adapter;
    public int answerCount;
    /**
     * Holds either "trend" or "newest"; only setTrendSort and setNewestSort change it. It decides
     * which cursor each answer request sends and which cursor the result is written back to.
     */
    public String sortMode = "trend";
    /**
     * Session token read in onCreate, and only when an account is logged in. Otherwise it stays
     * null and is still passed as the token argument of every request.
     */
    public String token;
    public PullToRefreshListView refreshList;
    public ListView listView;
    public View headerView;
    public TextView headerTitle;
    public TextView headerDescText;
    public FrameLayout headerDescArrow;
    public CircularSmartImageView headerAuthorAvatar;
    public TextView headerAuthorName;
    public TextView headerPublishTime;
    public TextView headerReadCount;
    public LinearLayout headerAttentionView;
    public CheckBox headerAttentionCheck;
    public TextView headerAttentionCount;
    public TextView headerAnswersCount;
    public ImageView headerMoreButton;
    public ImageView headerShareButton;
    public TextView emptyText;
    /**
     * Paging cursor for the "newest" order, stored from data.getNext() after each answer page.
     * Refresh and the header tabs reset it to "", so the next request starts again from the first
     * page.
     */
    public String newestCursor;
    /**
     * Paging cursor for the "trend" order. It follows the same rules as newestCursor and is kept
     * apart so each order pages on its own.
     */
    public String trendCursor;
    /**
     * The one list this activity hands to the adapter. LoadAnswersTask clears it and refills it
     * with the first page, and LoadMoreAnswersTask appends to it, so the adapter always shows what
     * has been loaded so far for the current order.
     */
    public ArrayList<NewBookHelpAnswers.AnswersBean> answers = new ArrayList<>();
    public boolean firstLoadFlag = true;
    public ProgressBar loadingBar;
    /**
     * The page-append task that is running or last ran. loadMoreListener reads its status to make
     * sure only one append request runs at a time.
     */
    public LoadMoreAnswersTask loadMoreTask;
    public LinearLayout emptyView;
    public TextView titleText;
    public TextView descText;
    public FrameLayout descArrow;
    public CircularSmartImageView authorAvatar;
    public TextView authorName;
    public TextView publishTime;
    public TextView readCountText;
    public LinearLayout attentionView;
    public CheckBox attentionCheck;
    public TextView attentionCount;
    public ImageView moreButton;
    public ImageView shareButton;
    public TextView answersCount;
    public TextView newestTab;
    public TextView hotTab;
    /**
     * Built anew by LoadQuestionTask on each load and started right away, so only the latest load
     * is kept here.
     */
    public LoadAnswersTask loadAnswersTask;
    public TextView searchInput;
    public ImageView backButton;
    public TextView searchCancel;
    /**
     * Set by readAdminFlag in onCreate. It shows the delete row in the more menu and sends
     * deletion through the admin endpoint.
     */
    public boolean isAdmin;
    public View loadingFooter;
    public FrameLayout answerContainer;
    public TextView headerNewestTab;
    public TextView headerHotTab;
    public FrameLayout answerButton;
    public TextView searchButton;
    public View answerHeaderView;
    /**
     * Content and id of the question's best answer, filled by LoadQuestionTask; both are reset to
     * null when there is none. The answer button passes them to AddAnswerActivity only when
     * neither is empty.
     */
    public String myAnswer;
    public String myAnswerId;
    public RelativeLayout searchLayout;
    public PopupWindow morePopup;
    /**
     * Running follow count for the header label, seeded from the server in bindHeaderQuestion. The
     * header check box then moves it up or down by one on each toggle.
     */
    public int followCount;
    /**
     * Id of the question's author, set whenever a question with an author is bound. It selects
     * which FollowUserEvent applies, decides whether the delete row shows and decides whether the
     * non-admin delete path runs.
     */
    public String authorId;

    /**
     * Read from the "extra_followed_author" intent extra, defaulting to true. With true, or with
     * the extra missing, the follow-author button stays hidden.
     */
    public boolean followedAuthor;
    public View followView;
    /**
     * A single expanded flag shared by the main and header description views, so a tap on either
     * one flips the state both of them read.
     */
    public boolean descExpanded;
    /**
     * These two mirror sortMode as booleans. The scroll listener reads them to re-style the pinned
     * tabs.
     */
    public boolean trendSelected;
    public boolean newestSelected;
    public String questionTitle;

    /**
     * Position id and path taken from the intent. They are forwarded to the adapter and to every
     * screen launched from here (search, ask, profile, tag search).
     */
    public String sourcePositionId;
    public String sourcePath;

    public static String getQuestionId(NewBookHelpQuestionDetailActivity activity) {
        return activity.questionId;
    }

    public static String getMyAnswer(NewBookHelpQuestionDetailActivity activity) {
        return activity.myAnswer;
    }

    public static String setMyAnswer(NewBookHelpQuestionDetailActivity activity, String answer) {
        activity.myAnswer = answer;
        return activity.myAnswer;
    }

    public static String getMyAnswerId(NewBookHelpQuestionDetailActivity activity) {
        return activity.myAnswerId;
    }

    public static String setMyAnswerId(NewBookHelpQuestionDetailActivity activity, String answerId) {
        activity.myAnswerId = answerId;
        return activity.myAnswerId;
    }

    public static ProgressBar getLoadingBar(NewBookHelpQuestionDetailActivity activity) {
        return activity.loadingBar;
    }

    public static String setNewestCursor(NewBookHelpQuestionDetailActivity activity, String newestCursor) {
        activity.newestCursor = newestCursor;
        return activity.newestCursor;
    }

    public static String setTrendCursor(NewBookHelpQuestionDetailActivity activity, String trendCursor) {
        activity.trendCursor = trendCursor;
        return activity.trendCursor;
    }

    public static LoadMoreAnswersTask getLoadMoreTask(NewBookHelpQuestionDetailActivity activity) {
        return activity.loadMoreTask;
    }

    public static LoadMoreAnswersTask setLoadMoreTask(NewBookHelpQuestionDetailActivity activity,
                                                      LoadMoreAnswersTask task) {
        activity.loadMoreTask = task;
        return activity.loadMoreTask;
    }

    public static boolean setFirstLoad(NewBookHelpQuestionDetailActivity activity, boolean firstFlag) {
        activity.firstLoadFlag = firstFlag;
        return activity.firstLoadFlag;
    }

    public static PullToRefreshBase.OnLastItemVisibleListener getLoadMoreListener(NewBookHelpQuestionDetailActivity activity) {
        return activity.loadMoreListener;
    }

    public static String getNewestCursor(NewBookHelpQuestionDetailActivity activity) {
        return activity.newestCursor;
    }

    public static String getTrendCursor(NewBookHelpQuestionDetailActivity activity) {
        return activity.trendCursor;
    }

    public static LoadAnswersTask setAnswersTask(NewBookHelpQuestionDetailActivity activity, LoadAnswersTask task) {
        activity.loadAnswersTask = task;
        return activity.loadAnswersTask;
    }

    public static LoadAnswersTask getLoadAnswersTask(NewBookHelpQuestionDetailActivity activity) {
        return activity.loadAnswersTask;
    }

    public static String getToken3(NewBookHelpQuestionDetailActivity activity) {
        return activity.token;
    }

    public static String getSortMode(NewBookHelpQuestionDetailActivity activity) {
        return activity.sortMode;
    }

    public static TextView getMainDescText(NewBookHelpQuestionDetailActivity activity) {
        return activity.descText;
    }

    public static FrameLayout getMainDescArrow(NewBookHelpQuestionDetailActivity activity) {
        return activity.descArrow;
    }

    public static boolean isDescExpanded(NewBookHelpQuestionDetailActivity activity) {
        return activity.descExpanded;
    }

    public static boolean setDescExpanded(NewBookHelpQuestionDetailActivity activity, boolean descExpanded) {
        activity.descExpanded = descExpanded;
        return activity.descExpanded;
    }

    public static CheckBox getAttentionCheck(NewBookHelpQuestionDetailActivity activity) {
        return activity.attentionCheck;
    }

    public static TextView getAttentionCount(NewBookHelpQuestionDetailActivity activity) {
        return activity.attentionCount;
    }

    public static void callShowMoreMenu(NewBookHelpQuestionDetailActivity activity) {
        activity.showMoreMenu();
    }

    public static PullToRefreshListView getRefreshList(NewBookHelpQuestionDetailActivity activity) {
        return activity.refreshList;
    }

    public static void callReportQuestion(NewBookHelpQuestionDetailActivity activity) {
        activity.reportQuestion();
    }

    public static TextView getHeaderDescText(NewBookHelpQuestionDetailActivity activity) {
        return activity.headerDescText;
    }

    public static FrameLayout getHeaderDescArrow(NewBookHelpQuestionDetailActivity activity) {
        return activity.headerDescArrow;
    }

    public static CheckBox getHeaderAttentionCheck(NewBookHelpQuestionDetailActivity activity) {
        return activity.headerAttentionCheck;
    }

    /**
     * Pre-increment, so the count returned is the new one. For example 12 becomes 13 and 13 is
     * passed on to the label.
     */
    public static int incrementFollowCount(NewBookHelpQuestionDetailActivity activity) {
        return ++activity.followCount;
    }

    public static int decrementFollowCount(NewBookHelpQuestionDetailActivity activity) {
        return --activity.followCount;
    }

    public static void updateFollowCount(NewBookHelpQuestionDetailActivity activity, int count) {
        activity.setFollowCountText(count);
    }

    public static void callShowList(NewBookHelpQuestionDetailActivity activity) {
        activity.showList();
    }

    public static ArrayList getAnswers(NewBookHelpQuestionDetailActivity activity) {
        return activity.answers;
    }

    public static AnswerItemHolder getAdapter(NewBookHelpQuestionDetailActivity activity) {
        return activity.adapter;
    }

    public static void callShowEmpty(NewBookHelpQuestionDetailActivity activity) {
        activity.showEmpty();
    }

    public static void callBindMainQuestion(NewBookHelpQuestionDetailActivity activity, QuestionDetailBean bean) {
        activity.bindMainQuestion(bean);
    }

    public static void callBindHeaderQuestion(NewBookHelpQuestionDetailActivity activity, QuestionDetailBean bean) {
        activity.bindHeaderQuestion(bean);
    }

    public static View getFollowView(NewBookHelpQuestionDetailActivity activity) {
        return activity.followView;
    }

    public static void callDeleteQuestion(NewBookHelpQuestionDetailActivity activity) {
        activity.deleteQuestion();
    }

    public static void callShowDeleteDialog(NewBookHelpQuestionDetailActivity activity) {
        activity.showDeleteDialog();
    }

    public static PopupWindow getMorePopup(NewBookHelpQuestionDetailActivity activity) {
        return activity.morePopup;
    }

    public static View getLoadingFooter(NewBookHelpQuestionDetailActivity activity) {
        return activity.loadingFooter;
    }

    public static void callSetTrendSort(NewBookHelpQuestionDetailActivity activity) {
        activity.setTrendSort();
    }

    public static void callSetNewestSort(NewBookHelpQuestionDetailActivity activity) {
        activity.setNewestSort();
    }

    public static void callLoadData(NewBookHelpQuestionDetailActivity activity) {
        activity.loadData();
    }

    public static FrameLayout getAnswerContainer(NewBookHelpQuestionDetailActivity activity) {
        return activity.answerContainer;
    }

    public static boolean isTrendSelected(NewBookHelpQuestionDetailActivity activity) {
        return activity.trendSelected;
    }

    public static boolean isNewestSelected(NewBookHelpQuestionDetailActivity activity) {
        return activity.newestSelected;
    }

    public static FrameLayout getAnswerButton(NewBookHelpQuestionDetailActivity activity) {
        return activity.answerButton;
    }

    /**
     * Rewrites only the header copy of the follow label. formatWan shapes the number before it
     * goes into the "%s 人关注问题" pattern.
     */
    public final void setFollowCountText(int count) {
        String countStr = NumberFormatUtil.formatWan(count);
        headerAttentionCount.setText(String.format("%s 人关注问题", countStr));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbookhelp_question_detail);
        Intent intent = getIntent();
        sourcePositionId = intent.getStringExtra("extra_post_source_position_id");
        sourcePath = intent.getStringExtra("extra_post_source_direct_path");
        followedAuthor = intent.getBooleanExtra("extra_followed_author", true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        this.questionId = getIntent().getStringExtra("questionId");
        this.answerCount = getIntent().getIntExtra("answerCount", 0);
        if (AccountManager.isLoggedIn()) {
            token = AccountManager.getAccount().getToken();
            readAdminFlag();
        }
        this.initSearchBar();
        findMainViews();
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        // Dismissing and nulling the popup keeps its window from outliving the activity. Exposure
        // records cached under this activity's hash code are also dropped.
        super.onDestroy();
        dismissMoreMenu();
        ExposureTracker.removeCachedExposures(this.hashCode());
    }

    /**
     * The positive button runs deleteQuestion, which picks the admin or the author endpoint. The
     * negative button has no listener, so it only closes the dialog.
     */
    public final void showDeleteDialog() {
        new AlertDialogBuilder(this).setTitle("提示").setMessage("是否确定删除该提问？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NewBookHelpQuestionDetailActivity.callDeleteQuestion(NewBookHelpQuestionDetailActivity.this);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Events can arrive while the screen is closing, and binding then would touch views of a
     * finishing activity. Only a FollowUserEvent naming this question's author is applied here.
     */
    @OnEvent
    public void onFollowUserEvent(FollowUserEvent e) {
        if (isDestroyed() || isFinishing() || !TextUtils.equals(e.name, authorId)) {
            return;
        }
        // A true flag hides the follow-author button. A false flag shows it again with a fresh
        // click handler for this author.
        bindFollowButton(e.flag, e.name);
    }

    @OnEvent
    public void onPostAnswerSuccessEvent(AnswerPostedEvent e) {
        loadData();
    }

    /**
     * Built lazily on the first showMoreMenu and kept until dismissMoreMenu nulls it. Because of
     * that, the delete row's visibility is decided from isAdmin and authorId at build time. The
     * delete listener is attached even when the row stays at its layout default.
     */
    public final void initMoreMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.shuhuang_more_dlg, null);
        // The -2 values are WRAP_CONTENT for width and height. The last argument makes the popup
        // focusable, and together with a background drawable and outside touch enabled, a tap
        // outside closes it.
        this.morePopup = new PopupWindow(menuView, -2, -2, true);
        morePopup.setTouchable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));

        boolean showDelete = isAdmin ||
                AccountManager.isCurrentUser(authorId);
        if (showDelete) {
            menuView.findViewById(R.id.delete_ll).setVisibility(View.VISIBLE);
        }
        menuView.findViewById(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                morePopup.dismiss();
                NewBookHelpQuestionDetailActivity.callShowDeleteDialog(NewBookHelpQuestionDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        menuView.findViewById(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                morePopup.dismiss();
                NewBookHelpQuestionDetailActivity.callReportQuestion(NewBookHelpQuestionDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void showMoreMenu() {
        // dismissMoreMenu nulls the popup, so the next call rebuilds it and checks the delete
        // row's visibility again.
        if (getMorePopup(this) == null) {
            initMoreMenu();
        }
        this.morePopup.setAnimationStyle(R.style.home_menu_anim);
        // The x offset is 25dp minus the 104dp menu width, which is -79dp. The menu's left edge is
        // shifted that far left of the anchor, so its right edge lands 25dp right of the anchor's
        // left edge. On a density-2 screen that is 50 − 208 = −158 px.
        int offset = DensityUtil2.dip2px(this, 25.0F);

        int menuWidth = DensityUtil2.dip2px(this, 104.0F);

        // The anchor is whatever view findViewById finds for resort_more in the activity's
        // hierarchy. Both more buttons call this method, so they share that anchor.
        morePopup.showAsDropDown(findViewById(R.id.resort_more), offset - menuWidth, 0);
    }

    public final void dismissMoreMenu() {
        // After dismissing, the field is cleared so that both onDestroy and a later showMoreMenu
        // see no stale popup.
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * Sets up the answer list. It adds the loading footer, creates the adapter and registers the
     * refresh and scroll listeners, then ends with loadData, which is the first network request of
     * the screen.
     */
    public final void initRefreshList() {
        this.loadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
        if (DeviceCompat.shouldDisableFooterDividers()) {
            listView.setFooterDividersEnabled(false);
        }
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getLoadingBar(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                NewBookHelpQuestionDetailActivity.setNewestCursor(NewBookHelpQuestionDetailActivity.this, "");
                NewBookHelpQuestionDetailActivity.setTrendCursor(NewBookHelpQuestionDetailActivity.this, "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AccountManager.isNullOrFinished(getLoadMoreTask(NewBookHelpQuestionDetailActivity.this))) {
                            getLoadMoreTask(NewBookHelpQuestionDetailActivity.this).cancel(true);
                        }
                        NewBookHelpQuestionDetailActivity.callLoadData(NewBookHelpQuestionDetailActivity.this);
                    }
                }, 1000L);
            }
        });
        // The footer is added before setAdapter and then hidden. Only loadMoreListener shows it,
        // and showList hides it again.
        listView.addFooterView(loadingFooter);
        loadingFooter.setVisibility(View.GONE);
        // The adapter is given sortMode and answerCount as they are at this moment. Later sort
        // changes are not passed to it here.
        adapter = new AnswerItemHolder(LayoutInflater.from(this), sortMode, answerCount, this);
        adapter.setReferer(sourcePositionId);
        adapter.setPositionPrefix(sourcePath);
        listView.setAdapter(adapter);
        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 1) {
                    getAnswerContainer(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
                    if (isTrendSelected(NewBookHelpQuestionDetailActivity.this)) {
                        callSetTrendSort(NewBookHelpQuestionDetailActivity.this);
                    }
                    if (isNewestSelected(NewBookHelpQuestionDetailActivity.this)) {
                        callSetNewestSort(NewBookHelpQuestionDetailActivity.this);
                    }
                } else {
                    getAnswerContainer(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                }
            }

        });
        loadData();
    }

    /**
     * Views that live in the activity layout itself. They are filled only by bindMainQuestion,
     * which runs when the list is replaced by the empty view.
     */
    public final void findMainViews() {
        this.emptyView = (LinearLayout) this.findViewById(R.id.empty_view);
        this.emptyText = (TextView) this.findViewById(R.id.voucher_empty_text);
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.descText = (TextView) this.findViewById(R.id.question_detail_desc);
        this.descArrow = (FrameLayout) this.findViewById(R.id.desc_arrow);
        this.authorAvatar = (CircularSmartImageView) this.findViewById(R.id.author_avator);
        this.authorName = (TextView) this.findViewById(R.id.author);
        this.publishTime = (TextView) this.findViewById(R.id.publish_time);
        this.readCountText = (TextView) this.findViewById(R.id.read_count);
        this.attentionView = (LinearLayout) this.findViewById(R.id.attention_view);
        this.attentionCheck = (CheckBox) this.findViewById(R.id.attention);
        this.attentionCount = (TextView) this.findViewById(R.id.attention_count);
        this.moreButton = (ImageView) this.findViewById(R.id.resort_more);
        this.shareButton = (ImageView) this.findViewById(R.id.resort_share);
    }

    /**
     * The question header is inflated on its own with the same ids as the activity layout. Lookups
     * therefore go through headerView, so they reach this copy and not the main one.
     */
    public final void findHeaderViews() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.newbookhelp_question_detail, null, false);
        this.headerTitle = (TextView) headerView.findViewById(R.id.title);
        this.headerDescText = (TextView) headerView.findViewById(R.id.question_detail_desc);
        this.headerDescArrow = (FrameLayout) headerView.findViewById(R.id.desc_arrow);
        this.headerAuthorAvatar = (CircularSmartImageView) headerView.findViewById(R.id.author_avator);
        this.headerAuthorName = (TextView) headerView.findViewById(R.id.author);
        this.headerPublishTime = (TextView) headerView.findViewById(R.id.publish_time);
        this.headerReadCount = (TextView) headerView.findViewById(R.id.read_count);
        this.headerAttentionView = (LinearLayout) headerView.findViewById(R.id.attention_view);
        this.headerAttentionCheck = (CheckBox) headerView.findViewById(R.id.attention);
        this.headerAttentionCount = (TextView) headerView.findViewById(R.id.attention_count);
        this.headerMoreButton = (ImageView) headerView.findViewById(R.id.resort_more);
        this.headerShareButton = (ImageView) headerView.findViewById(R.id.resort_share);
        this.followView = headerView.findViewById(R.id.tv_follow);
    }

    /**
     * Hides the button when follow is true. Otherwise it shows the button with a handler that
     * sends a logged-out user to login, or hides the button at once and calls postLike. On a
     * successful result the handler posts a FollowUserEvent, which onFollowUserEvent turns back
     * into a hidden button. A failure callback does nothing, so the button stays hidden. A result
     * that is not ok only shows its error text.
     */
    public void bindFollowButton(boolean follow, final String name) {
        this.followView.setVisibility(follow ? View.GONE : View.VISIBLE);
        if (follow)
            return;
        this.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (AccountManager.getAccount() == null) {
                    startActivity(ZssqLoginActivity.createIntent(NewBookHelpQuestionDetailActivity.this));
                } else {
                    getFollowView(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                    BookCommunityApi.postLike(name, new CommunityApiCallback<BaseModel>() {
                        @Override
                        public void onFailure(String error) {

                        }

                        @Override
                        public void onSuccess(BaseModel result) {
                            if (result.ok) {
                                EventBus.getStore().post(new FollowUserEvent(name, true));
                                ToastUtil.showMessage("关注成功");
                            } else {
                                ToastUtil.showMessage(result.error);
                            }
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Inflates the custom action bar holding the back button, the search field and searchCancel.
     * The field is made non-focusable so that a tap on searchLayout opens the search screen
     * instead of typing in place.
     */
    public final void initSearchBar() {
        View searchView = LayoutInflater.from(this).inflate(R.layout.newbookhelp_serach, null, false);
        this.backButton = (ImageView) searchView.findViewById(R.id.ab_back);
        this.searchInput = (TextView) searchView.findViewById(R.id.search_input_edit);
        this.searchLayout = (RelativeLayout) searchView.findViewById(R.id.search_input_edit_layout);
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(true);
        this.searchCancel = (TextView) searchView.findViewById(R.id.search_cancel);
        setCustomActionBar(searchView);
    }

    /**
     * Answer-count and sort-tab row inflated as the second list header. The pinned bar in the
     * activity layout holds a second copy of the same row.
     */
    public final void findAnswerHeaderViews() {
        this.answerHeaderView = LayoutInflater.from(this).inflate(R.layout.newbookhelp_answer_list, null, false);
        this.headerAnswersCount = (TextView) answerHeaderView.findViewById(R.id.total_answers);
        this.headerNewestTab = (TextView) answerHeaderView.findViewById(R.id.newest);
        this.headerHotTab = (TextView) answerHeaderView.findViewById(R.id.hotest);
    }

    /**
     * Both header views are added before initRefreshList sets the adapter, so they sit above the
     * answers at positions 0 and 1. The starting style matches the default "trend" sortMode: the
     * hot tab is highlighted and not clickable.
     */
    public final void initView() {
        this.findHeaderViews();
        this.findAnswerHeaderViews();
        this.answerContainer = (FrameLayout) this.findViewById(R.id.total_answer_container);
        this.answersCount = (TextView) this.findViewById(R.id.total_answers);
        this.newestTab = (TextView) this.findViewById(R.id.newest);
        this.hotTab = (TextView) this.findViewById(R.id.hotest);
        refreshList = (PullToRefreshListView) this.findViewById(R.id.answer_list);
        this.listView = refreshList.getRefreshableView();
        this.listView.setVerticalScrollBarEnabled(false);
        listView.addHeaderView(headerView);
        listView.addHeaderView(answerHeaderView);
        this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
        this.answerButton = (FrameLayout) this.findViewById(R.id.go_answer);
        this.initRefreshList();
        headerHotTab.setTextColor(Color.parseColor("#F49194"));
        headerHotTab.setTextSize(16);
        headerHotTab.setClickable(false);
        this.trendSelected = true;
        this.newestSelected = false;
    }

    public final void initListener() {
        // Each header tab switches the order, clears both cursors and starts a refresh through
        // setRefreshing. That refresh also reaches onRefresh, which clears the cursors again and
        // reloads after its delay.
        this.headerNewestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSetNewestSort(NewBookHelpQuestionDetailActivity.this);
                NewBookHelpQuestionDetailActivity.setNewestCursor(NewBookHelpQuestionDetailActivity.this, "");
                NewBookHelpQuestionDetailActivity.setTrendCursor(NewBookHelpQuestionDetailActivity.this, "");
                getRefreshList(NewBookHelpQuestionDetailActivity.this).setRefreshing();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.headerHotTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSetTrendSort(NewBookHelpQuestionDetailActivity.this);
                NewBookHelpQuestionDetailActivity.setNewestCursor(NewBookHelpQuestionDetailActivity.this, "");
                NewBookHelpQuestionDetailActivity.setTrendCursor(NewBookHelpQuestionDetailActivity.this, "");
                getRefreshList(NewBookHelpQuestionDetailActivity.this).setRefreshing();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The pinned tabs switch order and refresh without clearing cursors here. They rely on the
        // onRefresh path to reset them before the reload.
        this.newestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSetNewestSort(NewBookHelpQuestionDetailActivity.this);
                getRefreshList(NewBookHelpQuestionDetailActivity.this).setRefreshing();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.hotTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callSetTrendSort(NewBookHelpQuestionDetailActivity.this);
                getRefreshList(NewBookHelpQuestionDetailActivity.this).setRefreshing();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(NewBookHelpQuestionDetailActivity.this, NewBookHelpSearchActivity.class);
                PostSourceHelper.putPositionAndPath(intent, sourcePositionId, sourcePath);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Despite its name, searchCancel opens AddQuestionActivity for a logged-in user and the
        // login screen for anyone else.
        this.searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (AccountManager.isLoggedIn()) {
                    Intent intent = new Intent(NewBookHelpQuestionDetailActivity.this, AddQuestionActivity.class);
                    PostSourceHelper.putPositionAndPath(intent, sourcePositionId, sourcePath);
                    startActivity(intent);
                } else {
                    startActivity(ZssqLoginActivity.createIntent(NewBookHelpQuestionDetailActivity.this));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Login is required to answer. An earlier answer goes to AddAnswerActivity only when both
        // its text and id are non-empty, so a half-filled pair counts as no earlier answer.
        this.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (AccountManager.isLoggedIn()) {
                    Intent intent = new Intent(NewBookHelpQuestionDetailActivity.this, AddAnswerActivity.class);
                    intent.putExtra("questionId", getQuestionId(NewBookHelpQuestionDetailActivity.this));

                    if (!TextUtils.isEmpty(getMyAnswer(NewBookHelpQuestionDetailActivity.this)) && !TextUtils.isEmpty(getMyAnswerId(NewBookHelpQuestionDetailActivity.this))) {
                        intent.putExtra("myAnswer", getMyAnswer(NewBookHelpQuestionDetailActivity.this));
                        intent.putExtra("myAnswerId", getMyAnswerId(NewBookHelpQuestionDetailActivity.this));
                    }

                    startActivity(intent);
                } else {
                    startActivity(ZssqLoginActivity.createIntent(NewBookHelpQuestionDetailActivity.this));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Styles both copies of the tabs at once, so the header row and the pinned bar always agree.
     * The selected tab gets size 16 and the first color and is not clickable; the other tab gets
     * size 14 and the second color. This method changes state only and does not load anything; the
     * callers start the refresh.
     */
    public final void setTrendSort() {
        this.headerHotTab.setTextSize(16);
        this.headerHotTab.setTextColor(Color.parseColor("#f49194"));
        this.headerHotTab.setClickable(false);
        this.headerNewestTab.setTextSize(14);
        this.headerNewestTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.headerNewestTab.setClickable(true);

        this.hotTab.setTextSize(16);
        this.hotTab.setTextColor(Color.parseColor("#f49194"));
        this.hotTab.setClickable(false);
        this.newestTab.setTextSize(14);
        this.newestTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.newestTab.setClickable(true);
        this.sortMode = "trend";
        this.trendSelected = true;
        this.newestSelected = false;
    }

    /**
     * The same styling and state change as setTrendSort, with the two tabs swapped and sortMode
     * set to "newest".
     */
    public final void setNewestSort() {
        this.headerNewestTab.setTextSize(16);
        this.headerNewestTab.setTextColor(Color.parseColor("#f49194"));
        this.headerNewestTab.setClickable(false);
        this.headerHotTab.setTextSize(14);
        this.headerHotTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.headerHotTab.setClickable(true);

        this.newestTab.setTextSize(16);
        this.newestTab.setTextColor(Color.parseColor("#f49194"));
        this.newestTab.setClickable(false);
        this.hotTab.setTextSize(14);
        this.hotTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.hotTab.setClickable(true);

        this.sortMode = "newest";
        this.trendSelected = false;
        this.newestSelected = true;
    }

    /**
     * Swaps the whole list, header included, for the empty view. After this the question can only
     * be seen through the main-layout views that bindMainQuestion fills.
     */
    public final void showEmpty() {
        refreshList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showEmpty, hides both loading indicators and ends the pull-to-refresh animation. The
     * answer tasks call it first in their result handlers, so the spinner stops even for a
     * cancelled or failed request.
     */
    public final void showList() {
        emptyView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        loadingFooter.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);
        refreshList.onRefreshComplete();
    }

    public final void deleteQuestion() {
        // The admin check comes first, so an admin who also wrote the question uses the admin
        // endpoint. A user who is neither starts no request at all.
        if (isAdmin) {
            new AdminDeleteQuestionTask(this).start(token, questionId);
        } else if (AccountManager.isCurrentUser(authorId)) {
            new DeleteQuestionTask(this).start(token, questionId);
        }
    }

    public final void reportQuestion() {
        PostHelper postHelper = new PostHelper(this);
        postHelper.showReportList(this.questionId);
    }

    /**
     * Fills the main-layout copy of the question, which is visible only while the empty view
     * replaces the list. It returns early with nothing bound when the response has no question.
     */
    public final void bindMainQuestion(final QuestionDetailBean questionDetailBean) {
        QuestionDetailBean.QuestionBean question = questionDetailBean.getQuestion();
        if (question == null) {
            return;
        }
        long readCount = question.getReadCount();
        this.readCountText.setText(CommonUtils.formatReadCount(readCount));

        if (question.getTitle() != null) {
            this.titleText.setText(question.getTitle());
        } else {
            this.titleText.setText("暂无");
        }
        bindEmptyTags(questionDetailBean.getQuestion().getTagList());

        if (question.getDesc() != null) {
            this.descText.setText(question.getDesc());
            // getLineCount is only meaningful after layout, so the check is posted to run once the
            // text has been measured. For example, a six-line description is cut to 4 lines with
            // the arrow shown. A tap shows all six lines and hides the arrow, and a second tap
            // cuts it back to 4.
            this.descText.post(new Runnable() {
                @Override
                public void run() {
                    if (getMainDescText(NewBookHelpQuestionDetailActivity.this).getLineCount() > 4) {
                        getMainDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(4);
                        getMainDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
                        getMainDescText(NewBookHelpQuestionDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (isDescExpanded(NewBookHelpQuestionDetailActivity.this)) {
                                    getMainDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(4);
                                    getMainDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
                                    setDescExpanded(NewBookHelpQuestionDetailActivity.this, false);
                                } else {
                                    getMainDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                                    getMainDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(Integer.MAX_VALUE);
                                    setDescExpanded(NewBookHelpQuestionDetailActivity.this, true);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        getMainDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            });

        } else {
            this.descText.setText("暂无");
        }

        final QuestionDetailBean.QuestionBean.AuthorBean author = question.getAuthor();
        if (author != null) {
            this.authorId = author.get_id();
            // The avatar address is the static image base, then the avatar path, then the
            // "-avatars" suffix. The default avatar drawable is used until the image loads.
            String avatarUrl = ApiService.staticsImageBase + author.getAvatar() + "-avatars";
            this.authorAvatar.setImageUrl(avatarUrl, R.drawable.avatar_default);
            this.authorName.setText(author.getNickname());
            this.publishTime.setText("发布于 ："
                    + DateTimeUtil.formatDotDate(DateTimeUtil.parseIsoTime(question.getCreated())));

            // 跳转到个人详情
            this.authorAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = PersonalMesActivity.createIntent(NewBookHelpQuestionDetailActivity.this, author.get_id());
                    PostSourceHelper.putPositionId(intent, sourcePositionId);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        this.attentionCount.setText(String.format("%s 人关注问题",
                NumberFormatUtil.formatWan(question.getFollowCount())));
        this.attentionCheck.setChecked(question.isIsFollow());

        this.attentionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!AccountManager.isLoggedIn()) {
                    attentionCheck.setChecked(false);
                    ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "请先登录哦～～",
                            Toast.LENGTH_SHORT);
                } else if (attentionCheck.isChecked()) {
                    attentionCheck.setChecked(true);
                    attentionCount
                            .setText(String.format("%s 人关注问题",
                                    NumberFormatUtil.formatWan(question.getFollowCount() + 1)));
                    new FollowQuestionTask().start(question.getId(),
                            AccountManager.getAccount().getToken());
                } else {
                    attentionCheck.setChecked(false);
                    attentionCount.setText(String.format("%s 人关注问题", NumberFormatUtil.formatWan(question
                            .getFollowCount() - 1)));
                    new CancelFollowTask().start(question.getId(),
                            AccountManager.getAccount().getToken());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        emptyText.setText("暂无回答，您可关注问题\n有回答时将第一时间通知你～");
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NewBookHelpQuestionDetailActivity.callShowMoreMenu(NewBookHelpQuestionDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Each bind makes a new listener that holds this question, so a share always uses the most
        // recently bound data.
        this.shareButton.setOnClickListener(new ShareClickListener(this, question));
    }

    /**
     * Fills the list-header copy of the question, which LoadQuestionTask does on every load. It
     * also gives the adapter the title, the question id and the author id, but only when a title
     * or an author is present.
     */
    public final void bindHeaderQuestion(final QuestionDetailBean questionDetailBean) {
        QuestionDetailBean.QuestionBean question = questionDetailBean.getQuestion();
        if (question == null) {
            return;
        }
        long readCount = question.getReadCount();
        this.headerReadCount.setText(CommonUtils.formatReadCount(readCount));

        if (question.getTitle() != null) {
            this.questionTitle = question.getTitle();
            this.headerTitle.setText(questionTitle);
            if (adapter != null) {
                adapter.setSourcePage(this.questionTitle);
                adapter.setPageSource(questionId);
            }
        } else {
            this.headerTitle.setText("暂无");
        }
        bindTags(headerView, questionDetailBean.getQuestion().getTagList());

        if (question.getDesc() != null) {
            this.headerDescText.setText(question.getDesc());
            // The same posted four-line check as in bindMainQuestion, applied to the header's
            // description view and arrow. It uses the same shared descExpanded flag.
            this.headerDescText.post(new Runnable() {
                @Override
                public void run() {
                    if (getHeaderDescText(NewBookHelpQuestionDetailActivity.this).getLineCount() > 4) {
                        getHeaderDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(4);
                        getHeaderDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
                        getHeaderDescText(NewBookHelpQuestionDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (isDescExpanded(NewBookHelpQuestionDetailActivity.this)) {
                                    getHeaderDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(4);
                                    getHeaderDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
                                    setDescExpanded(NewBookHelpQuestionDetailActivity.this, false);
                                } else {
                                    getHeaderDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                                    getHeaderDescText(NewBookHelpQuestionDetailActivity.this).setMaxLines(Integer.MAX_VALUE);
                                    setDescExpanded(NewBookHelpQuestionDetailActivity.this, true);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        getHeaderDescArrow(NewBookHelpQuestionDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            });

        } else {
            this.headerDescText.setText("暂无");
        }

        final QuestionDetailBean.QuestionBean.AuthorBean author = question.getAuthor();
        if (author != null) {
            this.authorId = author.get_id();
            if (adapter != null) {
                adapter.setQuestionUser(authorId);
            }
            String avatarUrl = ApiService.staticsImageBase + author.getAvatar() + "-avatars";
            this.headerAuthorAvatar.setImageUrl(avatarUrl, R.drawable.avatar_default);
            this.headerAuthorName.setText(author.getNickname());
            this.headerPublishTime.setText("发布于 ："
                    + DateTimeUtil.formatDotDate(DateTimeUtil.parseIsoTime(question.getCreated())));

            this.headerAuthorAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = PersonalMesActivity.createIntent(NewBookHelpQuestionDetailActivity.this, author.get_id());
                    PostSourceHelper.putPositionId(intent, sourcePositionId);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The author-follow button is bound only here, from the intent extra, and only when
            // the question has an author.
            bindFollowButton(followedAuthor, authorId);
        }
        // The header count starts from the server value and is then changed by one per toggle
        // through followCount. For example 12 → checked 13 → unchecked 12.
        followCount = question.getFollowCount();
        String count = NumberFormatUtil.formatWan(followCount);
        this.headerAttentionCount.setText(String.format("%s 人关注问题", count));
        this.headerAttentionCheck.setChecked(question.isIsFollow());

        this.headerAttentionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!AccountManager.isLoggedIn()) {
                    headerAttentionCheck.setChecked(false);
                    ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "请先登录哦～～",
                            Toast.LENGTH_SHORT);
                } else if (headerAttentionCheck.isChecked()) {
                    headerAttentionCheck.setChecked(true);
                    updateFollowCount(NewBookHelpQuestionDetailActivity.this, incrementFollowCount(NewBookHelpQuestionDetailActivity.this));
                    new FollowQuestionTask().start(question.getId(),
                            AccountManager.getAccount().getToken());

                } else {
                    headerAttentionCheck.setChecked(false);
                    updateFollowCount(NewBookHelpQuestionDetailActivity.this, decrementFollowCount(NewBookHelpQuestionDetailActivity.this));
                    new CancelFollowTask().start(question.getId(),
                            AccountManager.getAccount().getToken());

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both answer-count labels, the header row and the pinned bar, show the same server count.
        headerAnswersCount.setText(question.getAnswerCount() + "条回答");
        this.answersCount.setText(question.getAnswerCount() + "条回答");
        headerMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NewBookHelpQuestionDetailActivity.callShowMoreMenu(NewBookHelpQuestionDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        headerShareButton.setOnClickListener(new HeaderShareClickListener(this, question));
    }

    /**
     * Fills one TagsLayout inside the given view with a tag chip per entry. A null or empty list
     * hides the ll_tags_container view and returns before anything is inflated.
     */
    public final void bindTags(View item, final List<QuestionDetailBean.QuestionBean.TagListBean> tagListBeans) {
        LinearLayout tags_root = item.findViewById(R.id.ll_tags_container);
        if (tagListBeans == null || tagListBeans.size() == 0) {
            tags_root.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = item.findViewById(R.id.book_info_tags_root);
        root.setVisibility(View.VISIBLE);
        int arraySize = tagListBeans.size();
        int bgResId = 0;
        TagsLayout tagsLayout = (TagsLayout) root.findViewById(R.id.tags_layout);
        int[] tagsBg;
        // The "customer_night_theme" preference picks the dark or the light background set. Both
        // sets have seven entries, and the first and last entries are the same drawable.
        if (SharedPreferencesUtil.getBoolean(this, "customer_night_theme", false))
            tagsBg = new int[]{R.drawable.bg_book_info_tag1_dark, R.drawable.bg_book_info_tag2_dark,
                    R.drawable.bg_book_info_tag3_dark, R.drawable.bg_book_info_tag4_dark,
                    R.drawable.bg_book_info_tag5_dark, R.drawable.bg_book_info_tag6_dark,
                    R.drawable.bg_book_info_tag1_dark};
        else
            tagsBg = new int[]{R.drawable.bg_book_info_tag1, R.drawable.bg_book_info_tag2,
                    R.drawable.bg_book_info_tag3, R.drawable.bg_book_info_tag4,
                    R.drawable.bg_book_info_tag5, R.drawable.bg_book_info_tag6,
                    R.drawable.bg_book_info_tag1};
        // Old chips are removed first, so rebinding on each reload does not add the same tags
        // again.
        tagsLayout.removeAllViews();
        for (int i = 0; i < arraySize; ++i) {
            View v = inflater.inflate(R.layout.book_info_tags_item, tagsLayout, false);
            TextView tagText = (TextView) v.findViewById(R.id.tag_text);
            tagText.setTextColor(Color.parseColor("#ffffff"));
            final QuestionDetailBean.QuestionBean.TagListBean tag = tagListBeans.get(i);
            tagText.setText(tag.getName());
            // bgResId cycles through the backgrounds. Tags 0–6 take entries 0–6, and when bgResId
            // reaches 7 it is reset, so tag 7 takes entry 0 again, tag 8 entry 1, and so on.
            if (bgResId >= tagsBg.length)
                bgResId = 0;
            tagText.setBackgroundResource(tagsBg[bgResId++]);

            // A tag tap opens the search screen with the tag name in the "tag" extra, along with
            // the position id and path.
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(NewBookHelpQuestionDetailActivity.this,
                            NewBookHelpSearchActivity.class);
                    PostSourceHelper.putPositionAndPath(intent, sourcePositionId, sourcePath);
                    intent.putExtra("tag", tag.getName());
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tagsLayout.addView(tagText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The same chip building as bindTags, but done on the tag views of the activity layout, which
     * appear with the empty state.
     */
    public final void bindEmptyTags(List<QuestionDetailBean.QuestionBean.TagListBean> tagListBeans) {
        LinearLayout tags_root_empty = this.findViewById(R.id.ll_tags_container_empty);
        if (tagListBeans == null || tagListBeans.size() == 0) {
            tags_root_empty.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = findViewById(R.id.book_info_tags_root_empty);
        root.setVisibility(View.VISIBLE);
        int arraySize = tagListBeans.size();
        int bgResId = 0;
        TagsLayout tagsLayout = (TagsLayout) root.findViewById(R.id.tags_layout_empty);
        int[] tagsBg;
        if (SharedPreferencesUtil.getBoolean(this, "customer_night_theme", false))
            tagsBg = new int[]{R.drawable.bg_book_info_tag1_dark, R.drawable.bg_book_info_tag2_dark,
                    R.drawable.bg_book_info_tag3_dark, R.drawable.bg_book_info_tag4_dark,
                    R.drawable.bg_book_info_tag5_dark, R.drawable.bg_book_info_tag6_dark,
                    R.drawable.bg_book_info_tag1_dark};
        else
            tagsBg = new int[]{R.drawable.bg_book_info_tag1, R.drawable.bg_book_info_tag2,
                    R.drawable.bg_book_info_tag3, R.drawable.bg_book_info_tag4,
                    R.drawable.bg_book_info_tag5, R.drawable.bg_book_info_tag6,
                    R.drawable.bg_book_info_tag1};
        tagsLayout.removeAllViews();
        for (int i = 0; i < arraySize; ++i) {
            View v = inflater.inflate(R.layout.book_info_tags_item, tagsLayout, false);
            TextView tagText = (TextView) v.findViewById(R.id.tag_text);
            tagText.setTextColor(Color.parseColor("#ffffff"));
            final QuestionDetailBean.QuestionBean.TagListBean tag = tagListBeans.get(i);
            tagText.setText(tag.getName());
            if (bgResId >= tagsBg.length)
                bgResId = 0;
            tagText.setBackgroundResource(tagsBg[bgResId++]);

            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(NewBookHelpQuestionDetailActivity.this,
                            NewBookHelpSearchActivity.class);
                    PostSourceHelper.putPositionAndPath(intent, sourcePositionId, sourcePath);
                    intent.putExtra("tag", tag.getName());
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tagsLayout.addView(tagText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * isAdmin becomes true when any block-manager entry of the current user contains the substring
     * "help". A null or empty array leaves it unchanged. Any exception while reading, for example
     * from a null user or entry, sets it to false.
     */
    public final void readAdminFlag() {
        try {
            String[] managers = AccountManager.getAccount().getUser().getBlockManager();
            if (null == managers || managers.length <= 0)
                return;
            for (int i = 0; i < managers.length; i++) {
                String manager = managers[i];
                if (manager.contains("help")) {
                    isAdmin = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAdmin = false;
        }
    }

    /**
     * Every refresh path goes through here: the first load, a pull, a tab switch, a posted answer
     * and the activity result.
     */
    public final void loadData() {
        if (this.questionId != null) {
            new LoadQuestionTask().start(this.questionId, this.token);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 1001) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callLoadData(NewBookHelpQuestionDetailActivity.this);
                    }
                }, 1000);

            }
        }
    }

    /**
     * Fetches the question detail with arguments (questionId, token) on a background thread. An
     * IOException is printed and becomes a null result.
     */
    public class LoadQuestionTask extends BaseAsyncTask<String, Void, QuestionDetailBean> {

        @Override
        public QuestionDetailBean doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().getBookAidQuestionDetail(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(QuestionDetailBean data) {
            super.onPostExecute(data);
            // A usable response updates the answer button's background and the stored answer,
            // binds the header, and then starts a new LoadAnswersTask holding this response. That
            // task needs the response to fill the main views if no answers come back.
            if (data != null && data.isOk() && data.getQuestion() != null) {
                //判断用户是否回答过该提问
                if (data.getQuestion().getBestAnswer() != null) {
                    setMyAnswer(NewBookHelpQuestionDetailActivity.this, data.getQuestion().getBestAnswer().getContent());
                    setMyAnswerId(NewBookHelpQuestionDetailActivity.this, data.getQuestion().getBestAnswer().getId());
                    getAnswerButton(NewBookHelpQuestionDetailActivity.this).setBackgroundResource(R.drawable.fix);
                } else {
                    setMyAnswer(NewBookHelpQuestionDetailActivity.this, null);
                    setMyAnswerId(NewBookHelpQuestionDetailActivity.this, null);
                    getAnswerButton(NewBookHelpQuestionDetailActivity.this).setBackgroundResource(R.drawable.answer);
                }

                callBindHeaderQuestion(NewBookHelpQuestionDetailActivity.this, data);
                NewBookHelpQuestionDetailActivity.setAnswersTask(NewBookHelpQuestionDetailActivity.this,
                        new LoadAnswersTask(data));
                // The page request sends the cursor of the current order. After a reset that
                // cursor is "", which asks for the first page.
                if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                    NewBookHelpQuestionDetailActivity.setFirstLoad(NewBookHelpQuestionDetailActivity.this, false);
                    NewBookHelpQuestionDetailActivity.getLoadAnswersTask(NewBookHelpQuestionDetailActivity.this).start(getQuestionId(NewBookHelpQuestionDetailActivity.this),
                            getToken3(NewBookHelpQuestionDetailActivity.this), getSortMode(NewBookHelpQuestionDetailActivity.this), getTrendCursor(NewBookHelpQuestionDetailActivity.this));
                } else if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                    NewBookHelpQuestionDetailActivity.setFirstLoad(NewBookHelpQuestionDetailActivity.this, true);
                    NewBookHelpQuestionDetailActivity.getLoadAnswersTask(NewBookHelpQuestionDetailActivity.this).start(getQuestionId(NewBookHelpQuestionDetailActivity.this),
                            getToken3(NewBookHelpQuestionDetailActivity.this), getSortMode(NewBookHelpQuestionDetailActivity.this), getNewestCursor(NewBookHelpQuestionDetailActivity.this));
                }
            } else if (data != null && !data.isOk() && data.getMsg() != null && data.getMsg().contains("not found")) {
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "该提问不存在");
                finish();
            }
        }
    }

    /**
     * Loads the first answer page of at most 10 answers and replaces the list with it. The
     * question response given to the constructor is kept for the empty state.
     */
    public class LoadAnswersTask extends BaseAsyncTask<String, Void, NewBookHelpAnswers> {

        public QuestionDetailBean question;

        public LoadAnswersTask(QuestionDetailBean detailBean) {
            this.question = detailBean;
        }

        @Override
        public NewBookHelpAnswers doInBackground(String... params) {
            try {
                // The arguments are questionId, token, sort order and cursor, and the page size is
                // 10.
                return ApiManager.getInstance().getApi().getBookAidAnswers(params[0], params[1], params[2], params[3], 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewBookHelpAnswers data) {
            super.onPostExecute(data);
            callShowList(NewBookHelpQuestionDetailActivity.this);
            // showList runs before the cancel check, so a cancelled load still stops the refresh
            // spinner and hides the footer. Its answers are then thrown away.
            if (isCancelled())
                return;
            if (data != null && data.isOk() && data.getAnswers() != null) {
                if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                    NewBookHelpQuestionDetailActivity.setTrendCursor(NewBookHelpQuestionDetailActivity.this, data.getNext());
                } else if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                    NewBookHelpQuestionDetailActivity.setNewestCursor(NewBookHelpQuestionDetailActivity.this, data.getNext());
                }

                // Clearing first makes this a replacement, so reloading under another order does
                // not keep answers from the previous one.
                getAnswers(NewBookHelpQuestionDetailActivity.this).clear();
                int answerSize = data.getAnswers().size();
                if (answerSize > 0) {
                    for (NewBookHelpAnswers.AnswersBean answersBean : data.getAnswers()) {
                        getAnswers(NewBookHelpQuestionDetailActivity.this).add(answersBean);
                    }
                    getAdapter(NewBookHelpQuestionDetailActivity.this).setAnswers(getAnswers(NewBookHelpQuestionDetailActivity.this));
                    // A page shorter than 10 means there are no more pages, so the append listener
                    // is removed. A full page arms it only when the server returned a non-empty
                    // cursor for the current order. For example, 10 answers with a cursor arm it;
                    // 7 answers, or 10 with an empty cursor, do not.
                    if (answerSize < 10) {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                    } else {
                        if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                            if (TextUtils.isEmpty(getTrendCursor(NewBookHelpQuestionDetailActivity.this))) {
                                getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                            } else {
                                getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(getLoadMoreListener(NewBookHelpQuestionDetailActivity.this));
                            }
                        } else if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                            if (TextUtils.isEmpty(getNewestCursor(NewBookHelpQuestionDetailActivity.this))) {
                                getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                            } else {
                                getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(getLoadMoreListener(NewBookHelpQuestionDetailActivity.this));
                            }
                        }
                    }
                } else {
                    // No answers, or a failed response, switch to the empty view and fill the
                    // main-layout copy of the question from the stored response.
                    callShowEmpty(NewBookHelpQuestionDetailActivity.this);
                    callBindMainQuestion(NewBookHelpQuestionDetailActivity.this, question);
                }
            } else {
                callShowEmpty(NewBookHelpQuestionDetailActivity.this);
                callBindMainQuestion(NewBookHelpQuestionDetailActivity.this, question);
            }
        }
    }

    /**
     * Fires when the list's last item comes into view, and only while it is registered by one of
     * the answer tasks. It returns early while an append task exists and is not FINISHED, so only
     * one page request runs at a time. Otherwise it shows the footer and starts a new task with
     * the current order's cursor.
     */
    public PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            if (getLoadMoreTask(NewBookHelpQuestionDetailActivity.this) != null
                    && getLoadMoreTask(NewBookHelpQuestionDetailActivity.this).getStatus() != AsyncTask.Status.FINISHED)
                return;

            getLoadingFooter(NewBookHelpQuestionDetailActivity.this).setVisibility(View.VISIBLE);
            if (!AccountManager.isNullOrFinished(getLoadMoreTask(NewBookHelpQuestionDetailActivity.this))) {
                getLoadMoreTask(NewBookHelpQuestionDetailActivity.this).cancel(true);
            }

            NewBookHelpQuestionDetailActivity.setLoadMoreTask(NewBookHelpQuestionDetailActivity.this, new LoadMoreAnswersTask());
            if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                getLoadMoreTask(NewBookHelpQuestionDetailActivity.this).start(getQuestionId(NewBookHelpQuestionDetailActivity.this),
                        getToken3(NewBookHelpQuestionDetailActivity.this), getSortMode(NewBookHelpQuestionDetailActivity.this), getTrendCursor(NewBookHelpQuestionDetailActivity.this));
            } else if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                getLoadMoreTask(NewBookHelpQuestionDetailActivity.this).start(getQuestionId(NewBookHelpQuestionDetailActivity.this),
                        getToken3(NewBookHelpQuestionDetailActivity.this), getSortMode(NewBookHelpQuestionDetailActivity.this), getNewestCursor(NewBookHelpQuestionDetailActivity.this));
            }
        }
    };

    /**
     * Appends the next page to answers, unlike LoadAnswersTask, which replaces them. It uses the
     * same request arguments and the same page size of 10.
     */
    public class LoadMoreAnswersTask extends BaseAsyncTask<String, Void, NewBookHelpAnswers> {
        @Override
        public NewBookHelpAnswers doInBackground(String... params) {

            try {
                return ApiManager.getInstance().getApi().getBookAidAnswers(params[0], params[1], params[2], params[3], 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewBookHelpAnswers data) {
            super.onPostExecute(data);
            callShowList(NewBookHelpQuestionDetailActivity.this);
            if (isCancelled())
                return;
            if (data != null && data.isOk() && data.getAnswers() != null) {
                if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                    NewBookHelpQuestionDetailActivity.setTrendCursor(NewBookHelpQuestionDetailActivity.this, data.getNext());
                } else if (NewBookHelpQuestionDetailActivity.getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                    NewBookHelpQuestionDetailActivity.setNewestCursor(NewBookHelpQuestionDetailActivity.this, data.getNext());
                }
                int answerSize = data.getAnswers().size();
                if (answerSize > 0) {
                    for (NewBookHelpAnswers.AnswersBean answersBean : data.getAnswers()) {
                        getAnswers(NewBookHelpQuestionDetailActivity.this).add(answersBean);
                    }
                    getAdapter(NewBookHelpQuestionDetailActivity.this).setAnswers(getAnswers(NewBookHelpQuestionDetailActivity.this));
                    // With new answers, a short page stops paging and a full page re-arms the
                    // listener without checking the cursor. An empty page keeps paging only when
                    // the cursor is non-empty.
                    if (answerSize < 10) {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                    } else {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(getLoadMoreListener(NewBookHelpQuestionDetailActivity.this));
                    }
                } else if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("trend")) {
                    if (TextUtils.isEmpty(getTrendCursor(NewBookHelpQuestionDetailActivity.this))) {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                    } else {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(getLoadMoreListener(NewBookHelpQuestionDetailActivity.this));
                    }
                } else if (getSortMode(NewBookHelpQuestionDetailActivity.this).equals("newest")) {
                    if (TextUtils.isEmpty(getNewestCursor(NewBookHelpQuestionDetailActivity.this))) {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(null);
                    } else {
                        getRefreshList(NewBookHelpQuestionDetailActivity.this).setOnLastItemVisibleListener(getLoadMoreListener(NewBookHelpQuestionDetailActivity.this));
                    }
                }
            } else {
                // On failure the listener is left as it was. It is still armed, because it is what
                // started this task, so scrolling to the bottom again retries the same cursor.
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "加载失败，请检查网络或重试");
            }
        }
    }

    /**
     * Author deletion. Its arguments are (token, questionId), the reverse order of the follow
     * tasks. On success it sets result 1001 and finishes; the caller can react to that value, as
     * onActivityResult here does for request 101.
     */
    public class DeleteQuestionTask extends BaseAsyncTask<String, Void, DeleteResult> {

        public DeleteQuestionTask(Context context) {
            super(context);
        }

        @Override
        public DeleteResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().deleteQuestion(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(DeleteResult data) {
            super.onPostExecute(data);
            if (data != null && data.isOk()) {
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "删除成功");
                NewBookHelpQuestionDetailActivity.this.setResult(1001);
                finish();
            } else {
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "删除失败");
            }
        }
    }

    /**
     * The same flow as DeleteQuestionTask through the admin delete endpoint, with the same (token,
     * questionId) arguments and result 1001.
     */
    public class AdminDeleteQuestionTask extends BaseAsyncTask<String, Void, DeleteResult> {

        public AdminDeleteQuestionTask(Context context) {
            super(context);
        }

        @Override
        public DeleteResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().adminDeleteQuestion(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(DeleteResult data) {
            super.onPostExecute(data);
            if (data != null && data.isOk()) {
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "删除成功");
                NewBookHelpQuestionDetailActivity.this.setResult(1001);
                finish();
            } else {
                ToastUtil.showToast(NewBookHelpQuestionDetailActivity.this, "删除失败");
            }
        }
    }

    /**
     * Follows the question with (questionId, token) and only shows a toast for the outcome. The
     * check state and count that the click set in advance stay as they are whatever result
     * arrives.
     */
    public class FollowQuestionTask extends BaseAsyncTask<String, Void, AttentionResult> {

        @Override
        public AttentionResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().followBookAidQuestion(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AttentionResult data) {
            super.onPostExecute(data);
            if (data != null && data.isOk()) {
                ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "关注成功，请在'我-书荒互助'中查看",
                        Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "关注问题失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Unfollows with (questionId, token). Like the follow task, it only shows a toast and leaves
     * the check box and count as the click set them.
     */
    public class CancelFollowTask extends BaseAsyncTask<String, Void, AttentionResult> {

        @Override
        public AttentionResult doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().unfollowBookAidQuestion(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AttentionResult data) {
            super.onPostExecute(data);
            if (data != null && data.isOk()) {
                ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "已取消关注", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToastWithDuration(NewBookHelpQuestionDetailActivity.this, "取消关注失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Share handler for the main-layout share button. It records the share click with the
     * activity's questionId and opens the share dialog. Choice handling passes through the nested
     * listener classes, each holding the one above it.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public final NewBookHelpQuestionDetailActivity activity;
        public final QuestionDetailBean.QuestionBean question;

        public ShareClickListener(NewBookHelpQuestionDetailActivity activity, QuestionDetailBean.QuestionBean question) {
            this.activity = activity;
            this.question = question;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ShareTracker.trackShareClick("社区书荒互助问题分享", getQuestionId(activity));
            new WechatShareDialog(activity, new ShareItemListener(this)).buildDialog().show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public static class ShareItemListener implements WechatShareDialog.ShareListener {
            public final ShareClickListener clickListener;

            public ShareItemListener(ShareClickListener listener) {
                clickListener = listener;
            }

            @Override
            public void onShareSelected(int id) {
                // Choice id 99 opens the report list instead of sharing, the same as the more
                // menu's report row. Any other id is tracked and passed as the platform to
                // shareWebContent, together with the question's title, a fixed subtitle, the share
                // link and the icon.
                if (id == 99) {
                    // 举报
                    NewBookHelpQuestionDetailActivity.callReportQuestion(clickListener.activity);
                } else {
                    ShareTracker.trackShareChooseByIndex(id, "社区书荒互助问题分享", getQuestionId(clickListener.activity), clickListener.question.getTitle(),
                            clickListener.question.getShareLink());
                    ShareHelper.shareWebContent(clickListener.activity, clickListener.question.getTitle(), "别再说找书难了！有这个神器还怕找不到?",
                            clickListener.question.getShareLink(), clickListener.question.getShareIcon(), id, new ShareResultListener(this));
                }
            }

            /**
             * Receives the share outcome through the TaskCallback methods. Each method only shows
             * a toast on the activity reached through the listener chain.
             */
            public static class ShareResultListener implements TaskCallback {
                public final ShareItemListener itemListener;

                public ShareResultListener(ShareItemListener listener) {
                    this.itemListener = listener;
                }

                @Override
                public void onSuccess2(BasePayPlugin plugin, int platformType) {
                    ToastUtil.showToast(itemListener.clickListener.activity, "取消分享");
                }

                @Override
                public void onError(BasePayPlugin plugin, int platformType, Throwable throwable) {
                    ToastUtil.showToast(itemListener.clickListener.activity, "分享失败");
                }

                @Override
                public void onProgress(BasePayPlugin plugin, int platformType, HashMap<String, Object> stringObjectHashMap) {
                    ToastUtil.showToast(itemListener.clickListener.activity, "分享成功");
                }
            }
        }
    }

    /**
     * Header copy of ShareClickListener. It differs in taking the question id from the bound
     * question instead of from the activity's questionId field.
     */
    public static class HeaderShareClickListener implements View.OnClickListener {
        public final NewBookHelpQuestionDetailActivity activity;
        public final QuestionDetailBean.QuestionBean question;

        public HeaderShareClickListener(NewBookHelpQuestionDetailActivity activity, QuestionDetailBean.QuestionBean question) {
            this.activity = activity;
            this.question = question;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ShareTracker.trackShareClick("社区书荒互助问题分享", question.getId());
            new WechatShareDialog(activity, new HeaderShareItemListener(this)).buildDialog().show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public static class HeaderShareItemListener implements WechatShareDialog.ShareListener {
            public final HeaderShareClickListener headerShareClick;

            public HeaderShareItemListener(HeaderShareClickListener headerShareClick) {
                this.headerShareClick = headerShareClick;
            }

            @Override
            public void onShareSelected(int id) {
                // Id 99 again opens the report list. Other ids share the bound question's title,
                // link and icon to the chosen platform.
                if (id == 99) {
                    // 举报
                    NewBookHelpQuestionDetailActivity.callReportQuestion(headerShareClick.activity);
                } else {
                    ShareTracker.trackShareChooseByIndex(id, "社区书荒互助问题分享", headerShareClick.question.getId(), headerShareClick.question.getTitle(),
                            headerShareClick.question.getShareLink());
                    ShareHelper.shareWebContent(headerShareClick.activity, headerShareClick.question.getTitle(), "别再说找书难了！有这个神器还怕找不到?",
                            headerShareClick.question.getShareLink(), headerShareClick.question.getShareIcon(), id, new HeaderShareResultListener(this));
                }
            }

            /**
             * Mirrors ShareResultListener and shows a toast per callback. It reaches the activity
             * through headerShareClick.
             */
            public static class HeaderShareResultListener implements TaskCallback {
                public final HeaderShareItemListener itemListener;

                public HeaderShareResultListener(HeaderShareItemListener itemListener) {
                    this.itemListener = itemListener;
                }

                @Override
                public void onSuccess2(BasePayPlugin p1, int p2) {
                    ToastUtil.showToast(itemListener.headerShareClick.activity, "取消分享");
                }

                @Override
                public void onError(BasePayPlugin p1, int p2, Throwable p3) {
                    ToastUtil.showToast(itemListener.headerShareClick.activity, "分享失败");
                }

                @Override
                public void onProgress(BasePayPlugin p1, int p2, HashMap<String, Object> p3) {
                    ToastUtil.showToast(itemListener.headerShareClick.activity, "分享成功");
                }
            }
        }
    }

}
