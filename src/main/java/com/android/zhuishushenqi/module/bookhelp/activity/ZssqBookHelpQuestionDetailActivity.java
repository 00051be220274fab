/*
 * Shows one book-help question with its tags, author, description, follow count and a paged list
 * of answers sorted by trend or by newest. initEventAndData reads the request from the intent into
 * params, binds the views, wires the listeners, then calls loadData, which asks the presenter for
 * the question and its first page. Results come back through the view callbacks below. params is
 * the shared state: it carries the question id and sort key to every request, and it stores the
 * follow flag and the best answer that the click handlers read later. Event-bus handlers and a
 * main-thread handler keep counts, follow state and the list in step with other screens.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AnswerPostedEvent;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookHelpAnswerAdapter;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.BookHelpBinder;
import com.ixlefen.BookHelpQuestionParams;
import com.ixlefen.BookHelpQuestionDetailPresenter;
import com.ixlefen.BookHelpQuestionDetailView;
import com.ixlefen.CollectionUtils;
import com.ixlefen.CommonUtils;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FollowQuestionEvent;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.ForumConstants;
import com.ixlefen.LoadMoreListener;
import com.ixlefen.LoginEvent;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.PraiseEvent;
import com.ixlefen.RefreshLayout;
import com.ixlefen.ShareTracker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.EventTrackUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class ZssqBookHelpQuestionDetailActivity extends BaseActivity<BookHelpQuestionDetailPresenter> implements BookHelpQuestionDetailView, View.OnClickListener, BookHelpAnswerView, LoadMoreListener, AppBarLayout.OnOffsetChangedListener {
    public View backView;
    public View emptyView;
    public ImageView resortMoreIcon;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout tagsContainerEmpty;
    public LinearLayout bookInfoTagsRoot;
    public TextView descText;
    public TextView descArrow;
    public CheckBox attentionCheck;
    public NewCoverView avatarView;
    public TextView nickNameText;
    public ImageView userTypeIcon;
    public TextView userLevelText;
    public TextView publishTimeText;
    public TextView readCountText;
    public TextView attentionCountText;
    public TextView shareText;
    public PullLoadMoreRecyclerView answerList;
    public RelativeLayout errorContainer;
    public Button retryButton;
    public ProgressBar loadingBar;
    public TextView goAnswerText;
    /**
     * Paging cursor from the last answer response; the empty string asks for the first page, and
     * an empty "next" in a response means nothing more to load.
     */
    public String nextCursor = "";
    public FrameLayout totalAnswerContainer;
    public TextView totalAnswersText;
    public TextView newestText;
    public TextView hotestText;
    /**
     * Built from the launch intent in initEventAndData before initView runs, so setSortOrder and
     * the adapter see a non-null instance on first use.
     */
    public BookHelpQuestionParams params;
    public BookHelpAnswerAdapter answerAdapter;
    /**
     * Local follower count; follow and unfollow results change it by one and reformat it, with no
     * fresh fetch from the server.
     */
    public int followCount;
    /**
     * Set by showQuestion and stays null until a question with an author arrives, so the avatar
     * click checks it before opening a profile.
     */
    public QuestionDetailBean.QuestionBean.AuthorBean author;
    /**
     * Bound to the main looper so the delayed reloadTask touches views on the UI thread; onDestroy
     * sets it to null to stop later posts.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LinearLayout bottomOptionBar;
    public TextView bottomAnswerText;
    public TextView topAnswerText;
    public TextView bottomShareText;
    public TextView questionTitleText;
    public CheckBox bottomAttentionCheck;
    public TextView toolbarTitleText;
    public View searchView;
    /**
     * Reloads the question and the first answer page; posted with a 500 ms delay after an answer
     * is posted or a child screen returns 1001.
     */
    public Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    @Override
    public int getLayout() {
        return R.layout.layout_activity_book_help_question_detail;
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbar) {
        // The action bar layout holds back, search, more, title and the top answer button;
        // initListener and onOffsetChanged need these references.
        View view = LayoutInflater.from(this).inflate(R.layout.newbookhelp_question_detail_action_bar, null,
                false);
        backView = view.findViewById(R.id.ab_back);
        searchView = view.findViewById(R.id.iv_book_help_searh);
        resortMoreIcon = view.findViewById(R.id.resort_more);
        toolbarTitleText = view.findViewById(R.id.tv_question_title);
        topAnswerText = view.findViewById(R.id.tv_go_to_answer_top);
        toolbar.setCustomView(view);
    }

    @Override
    public void initEventAndData() {
        // Order matters: params must exist before initView builds the adapter and sets the sort,
        // and views must be bound before initListener and loadData use them.
        params = new BookHelpQuestionParams(getIntent());
        initView();
        initListener();
        loadData();
        EventTrackUtil.trackPageView(null, "发现", "书荒互助",
                "书荒互助-问题详情页");
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    public final void initListener() {
        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        topAnswerText.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        goAnswerText.setOnClickListener(this);
        newestText.setOnClickListener(this);
        hotestText.setOnClickListener(this);
        attentionCheck.setOnClickListener(this);
        resortMoreIcon.setOnClickListener(this);
        // This activity is both the load-more listener of the answer list and the pull-to-refresh
        // listener of the outer refresh layout.
        answerList.setPullLoadMoreListener(this);
        refreshLayout.M(this);
        bottomAnswerText.setOnClickListener(this);
        bottomAttentionCheck.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        bottomOptionBar.setOnClickListener(this);
    }

    /**
     * Binds every content view, sets up the answer list and refresh header, and picks trend (98)
     * as the starting sort, which also writes "trend" into params before the first request.
     */
    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        questionTitleText = findViewById(R.id.question_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(R.id.empty_view);
        tagsContainerEmpty = findViewById(R.id.ll_tags_container_empty);
        bookInfoTagsRoot = findViewById(R.id.book_info_tags_root_empty);
        descText = findViewById(R.id.question_detail_desc);
        descArrow = findViewById(R.id.desc_arrow);
        avatarView = findViewById(R.id.item_post_avatar);
        nickNameText = findViewById(R.id.item_nick_name);
        userTypeIcon = findViewById(R.id.item_user_type);
        userLevelText = findViewById(R.id.item_user_level);
        publishTimeText = findViewById(R.id.publish_time);
        readCountText = findViewById(R.id.read_count);
        attentionCheck = findViewById(R.id.attention);
        attentionCountText = findViewById(R.id.attention_count);
        shareText = findViewById(R.id.resort_share);
        AppBarLayout appbarHeader = findViewById(R.id.appbar_header);
        appbarHeader.b(this);
        answerList = findViewById(R.id.pull_refresh_list);
        errorContainer = findViewById(R.id.rl_error_container);
        retryButton = findViewById(R.id.btn_error_refresh);
        loadingBar = findViewById(R.id.pb_loading);
        goAnswerText = findViewById(R.id.tv_goto_answer);
        totalAnswerContainer = findViewById(R.id.total_answer_container);
        totalAnswersText = findViewById(R.id.total_answers);
        newestText = findViewById(R.id.newest);
        hotestText = findViewById(R.id.hotest);
        bottomOptionBar = findViewById(R.id.ll_bottom_option);
        bottomShareText = findViewById(R.id.resort_share_bottom);
        bottomAnswerText = findViewById(R.id.tv_goto_answer_bottom);
        bottomAttentionCheck = findViewById(R.id.attention_bottom);
        // Pull-to-refresh is turned off on the list itself; refreshing goes through the outer
        // SmartRefreshLayout instead.
        answerList.setRefreshEnable(false);
        // The adapter gets params and the presenter so rows can read the question context and send
        // their own actions.
        answerAdapter = new BookHelpAnswerAdapter(this, new ArrayList<>(),
                params, mPresenter);
        answerList.setLinearLayout(answerAdapter);
        ZSRefreshHeaderView refreshHeaderView = new ZSRefreshHeaderView(this);
        refreshLayout.H(true);
        refreshLayout.Q(refreshHeaderView);
        setSortOrder(98);
        GeTuiIntentService.sendFeedbackFromIntent(getIntent());
    }

    /**
     * Full reload: shows the loading state, drops any answers on screen, resets paging, then asks
     * for the question plus a first page of 20 in the current sort order.
     */
    public final void loadData() {
        showViewState(3);
        // Clearing only when data exists avoids a needless list refresh on first load.
        if (!CollectionUtils.isEmpty(answerAdapter.getData())) {
            answerList.clearData();
            answerList.notifyListChanged();
        }
        answerList.setLoadMoreEnable(true);
        // Reset before the request so the presenter always gets the first-page cursor on a reload.
        nextCursor = "";
        if (mPresenter != null) {
            mPresenter.loadQuestion(params.getQuestionId(), AccountManager.getToken(), params.getSourceContent(), nextCursor, 20);
        }
    }

    /**
     * Fills the header from the question. The best answer's content and id are kept in params so
     * the answer button can open the editor on that answer. A tag tap opens search for that tag,
     * and both share buttons share this same question.
     */
    @Override
    public void showQuestion(final QuestionDetailBean.QuestionBean question) {
        QuestionDetailBean.QuestionBean.BestAnswerBean bestAnswer = question.getBestAnswer();
        long readCount = question.getReadCount();
        readCountText.setText(CommonUtils.formatCount(readCount));
        // With no best answer, sourceFrom and sourceTag keep any earlier values, and the answer
        // button then sends no myAnswer extras unless both are set.
        if (bestAnswer != null) {
            params.setSourceFrom(bestAnswer.getContent());
            params.setSourceTag(bestAnswer.getId());
        }
        BookHelpBinder.bindTags(true, this, tagsContainerEmpty, bookInfoTagsRoot, question.getTagList(),
                new BookHelpBinder.TagClickListener() {
                    @Override
                    public void onTagClick(QuestionDetailBean.QuestionBean.TagListBean tagsBean) {
                        Intent intent = new Intent(ZssqBookHelpQuestionDetailActivity.this, ZssqBookHelpSearchActivity.class);
                        PostSourceHelper.putPositionAndPath(intent, params.getPrimaryText(), params.getSecondaryText());
                        intent.putExtra("tag", tagsBean.getName());
                        startActivity(intent);
                    }
                });
        String title = question.getTitle();
        // A null or empty title shows "暂无" in the header and toolbar, but params still stores the
        // raw title for the answer editor.
        questionTitleText.setText(!TextUtils.isEmpty(title) ? title : "暂无");
        toolbarTitleText.setText(questionTitleText.getText());
        params.setSourceTitle(title);
        author = question.getAuthor();
        if (author != null) {
            params.setSourceAuthor(author.get_id());
            // Avatar URL is the static image base, then the avatar path, then the "-avatars"
            // suffix.
            String url = ApiService.staticsImageBase + author.getAvatar() + "-avatars";
            avatarView.setImageUrl(url, R.drawable.avatar_default);
            nickNameText.setText(author.getNickname());
            int stateType = author.getStateType();
            // stateType 0 hides the badge; any other value indexes bookHelpIcons, so it must be a
            // valid index into that array.
            if (stateType != 0) {
                userTypeIcon.setVisibility(View.VISIBLE);
                userTypeIcon.setImageResource(ForumConstants.bookHelpIcons[stateType]);
            } else {
                userTypeIcon.setVisibility(View.GONE);
            }
            userLevelText.setText("Lv." + author.getLv());
            avatarView.setOnClickListener(this);
        }
        // An empty description hides the text, and the posted check below then also hides the
        // arrow, since a gone view reports no extra lines.
        final String desc = question.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc);
        } else {
            descText.setVisibility(View.GONE);
        }
        // Collapse long descriptions to two lines once the text has been laid out
        descText.post(new Runnable() {
            @Override
            public void run() {
                // Line count is only known after layout, which is why this runs in post(); two
                // lines or fewer need no expand arrow.
                if (descText.getLineCount() <= 2) {
                    descArrow.setVisibility(View.GONE);
                } else {
                    descText.setMaxLines(2);
                    descArrow.setVisibility(View.VISIBLE);
                    descArrow.setOnClickListener(ZssqBookHelpQuestionDetailActivity.this);
                }
            }
        });
        publishTimeText.setText("发布于" + DateTimeUtil.formatTime(DateTimeUtil.parseDate(question.getCreated())));
        // The server's count seeds followCount, and setFollowState records the follow flag in
        // params for the attention click handler.
        followCount = question.getFollowCount();
        setFollowState(question.isIsFollow());
        // Example: followCount 12 gives " · " plus the formatWan result for 12 plus "人关注"; large
        // numbers are shortened by formatWan.
        attentionCountText.setText(String.format(" · %s人关注", NumberFormatUtil.formatWan(followCount)));
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTracker.trackShareClick("社区书荒互助问题分享", question.getId());
                EventTrackUtil.trackClick(null, "发现", "书荒互助—问题详情页",
                        "分享");
                BookHelpBinder.shareQuestion(ZssqBookHelpQuestionDetailActivity.this, question);
            }
        });
        bottomShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTracker.trackShareClick("社区书荒互助问题分享", question.getId());
                EventTrackUtil.trackClick(null, "发现", "书荒互助—问题详情页",
                        "分享");
                BookHelpBinder.shareQuestion(ZssqBookHelpQuestionDetailActivity.this, question);
            }
        });
    }

    /**
     * isAnswered switches all three answer buttons to "我的回答" with the edit icon; false resets only
     * the middle and bottom buttons to "去回答", and the top button keeps its last text.
     */
    @Override
    public void setEmpty(boolean isAnswered) {
        if (isAnswered) {
            goAnswerText.setText("我的回答");
            goAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_book_help_modify_answer, 0,
                    0, 0);
            bottomAnswerText.setText("我的回答");
            bottomAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .ic_book_help_modify_answer, 0, 0, 0);
            topAnswerText.setText("我的回答");
        } else {
            goAnswerText.setText("去回答");
            goAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_book_help_answer_question, 0,
                    0, 0);
            bottomAnswerText.setText("去回答");
            bottomAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .ic_book_help_answer_question, 0, 0, 0);
        }
    }

    /**
     * Adds a page to the end of the list. Load-more stays on only while the response gives a
     * non-empty next cursor. The "回答 N" label counts answers loaded so far, so two full pages show
     * "回答 40"; an empty page leaves the label alone.
     */
    @Override
    public void showAnswers(NewBookHelpAnswers answers) {
        nextCursor = answers.getNext();
        answerList.finishLoading(!TextUtils.isEmpty(answers.getNext()));
        answerList.setHasMore(!TextUtils.isEmpty(answers.getNext()));
        answerList.setLoadMoreEnable(!TextUtils.isEmpty(answers.getNext()));
        if (!CollectionUtils.isEmpty(answers.getAnswers())) {
            answerList.appendData(answers.getAnswers());
            int total = answerAdapter.getData().size();
            totalAnswersText.setText("回答 " + total);
        }
    }

    /**
     * Reloads only the answers, keeping the question header, and uses the sort key that
     * setSortOrder last put in params.
     */
    public final void requestFirstPage() {
        answerList.setLoadMoreEnable(true);
        nextCursor = "";
        if (mPresenter != null) {
            mPresenter.loadAnswers(params.getQuestionId(), AccountManager.getToken(), params.getSourceContent(), nextCursor, 20,
                    false);
        }
    }

    /**
     * The follow flag is stored through setAnswerVisible; the attention click reads it back to
     * choose follow or unfollow, so the two checkboxes and params must change together.
     */
    public final void setFollowState(boolean isFollow) {
        if (isFollow) {
            params.setAnswerVisible(true);
            attentionCheck.setChecked(true);
            bottomAttentionCheck.setChecked(true);
            attentionCheck.setText("已关注");
            bottomAttentionCheck.setText("已关注");
        } else {
            params.setAnswerVisible(false);
            attentionCheck.setChecked(false);
            bottomAttentionCheck.setChecked(false);
            attentionCheck.setText("关注问题");
            bottomAttentionCheck.setText("关注问题");
        }
    }

    // 98: sort answers by trend, 99: sort answers by newest
    public void setSortOrder(int sortID) {
        switch (sortID) {
            case 98:
                hotestText.setTextColor(Color.parseColor("#FF393C3E"));
                hotestText.setBackgroundResource(R.drawable.bg_book_help_answer_order_choose);
                hotestText.setClickable(false);
                newestText.setTextColor(Color.parseColor("#879099"));
                newestText.setClickable(true);
                newestText.setBackground(null);
                // params can be null only if this is called before initEventAndData sets it; the
                // guard then skips the sort key.
                if (params != null) {
                    params.setSourceContent("trend");
                }
                break;
            case 99:
                newestText.setTextColor(Color.parseColor("#FF393C3E"));
                newestText.setClickable(false);
                newestText.setBackgroundResource(R.drawable.bg_book_help_answer_order_choose);
                hotestText.setTextColor(Color.parseColor("#879099"));
                hotestText.setBackground(null);
                hotestText.setClickable(true);
                if (params != null) {
                    params.setSourceContent("newest");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A finished load with nothing to list shows the empty state.
     */
    @Override
    public void hideLoading() {
        showViewState(0);
    }

    // 0: empty, 1: answers shown, 2: error, 3: loading
    public void showViewState(int viewState) {
        switch (viewState) {
            case 0:
                answerList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                goAnswerText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                totalAnswerContainer.setVisibility(View.GONE);
                break;
            case 1:
                answerList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                goAnswerText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                totalAnswerContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                answerList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                goAnswerText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                totalAnswerContainer.setVisibility(View.GONE);
                break;
            // Loading leaves emptyView as it was, so a reload started from the empty state keeps
            // the empty view under the spinner.
            case 3:
                answerList.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                goAnswerText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                totalAnswerContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Called after a follow request succeeds: marks followed and raises the local count by one
     * before formatting.
     */
    @Override
    public void showAuthorName(String isFollow) {
        setFollowState(true);
        attentionCountText.setText(String.format(" · %s人关注", NumberFormatUtil.formatWan(++followCount)));
    }

    /**
     * Called after an unfollow succeeds: marks not followed and lowers the local count by one.
     */
    @Override
    public void showTitle(String title) {
        setFollowState(false);
        attentionCountText.setText(String.format(" · %s人关注", NumberFormatUtil.formatWan(--followCount)));
    }

    /**
     * One handler for all view clicks, told apart by view id; the share buttons and the tag rows
     * use their own listeners set in showQuestion.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.ab_back) {
            finish();
        } else if (id == R.id.iv_book_help_searh) {
            Intent intent = new Intent(this, ZssqBookHelpSearchActivity.class);
            PostSourceHelper.putPositionAndPath(intent, params.getPrimaryText(), params.getSecondaryText());
            startActivity(intent);
        } else if (id == R.id.btn_error_refresh) {
            loadData();
        } else if (id == R.id.tv_goto_answer || id == R.id.tv_goto_answer_bottom ||
                id == R.id.tv_go_to_answer_top) {
            // Guest mode counts as logged out here, so guests go to the login screen instead of
            // the answer editor.
            if (AccountManager.isLoggedIn() && !AccountUtils.isGuestMode()) {
                Intent intent = new Intent(this, ZssqBookHelpAddAnswerActivity.class);
                intent.putExtra("questionId", params.getQuestionId());
                intent.putExtra("question_title", params.getSourceTitle());
                // Both the best answer's content and its id must be present; then the editor
                // receives them as myAnswer and myAnswerId.
                if (!TextUtils.isEmpty(params.getSourceFrom()) && !TextUtils.isEmpty(params
                        .getSourceTag())) {
                    intent.putExtra("myAnswer", params.getSourceFrom());
                    intent.putExtra("myAnswerId", params.getSourceTag());
                }
                startActivity(intent);
                EventTrackUtil.trackClick(null, "发现", "书荒互助—问题详情页",
                        "去回答");
            } else {
                startActivity(ZssqLoginActivity.createIntent(this));
            }
        } else if (id == R.id.newest) {
            // The list is reset before the sort changes so the first page of the new order does
            // not mix with rows of the old one.
            answerList.prepareReload();
            setSortOrder(99);
            requestFirstPage();
        } else if (id == R.id.hotest) {
            answerList.prepareReload();
            setSortOrder(98);
            requestFirstPage();
        } else if (id == R.id.attention || id == R.id.attention_bottom) {
            // A CheckBox flips its own state when clicked, so for a logged-out user both boxes are
            // set back to unchecked after the login screen opens.
            if (!AccountManager.isLoggedIn() || AccountUtils.isGuestMode()) {
                ToastUtil.showToast(this, "请先登录哦～～", 0);
                startActivity(ZssqLoginActivity.createIntent(getCurrentActivity()));
                attentionCheck.setChecked(false);
                bottomAttentionCheck.setChecked(false);
            } else if (mPresenter != null) {
                // The follow flag in params, not the checkbox state, decides the action, since the
                // box has already toggled when this runs.
                if (params.isAnswerVisible()) {
                    mPresenter.unfollowQuestion(params.getQuestionId());
                    EventTrackUtil.trackClick(null, "发现", "书荒互助—问题详情页",
                            "取消关注问题");
                } else {
                    mPresenter.followQuestion(params.getQuestionId());
                    EventTrackUtil.trackClick(null, "发现", "书荒互助—问题详情页",
                            "关注问题");
                }
            }
        } else if (id == R.id.resort_more) {
            BookHelpBinder.showMoreMenu(this, params, resortMoreIcon, mPresenter);
        } else if (id == R.id.item_post_avatar) {
            // author stays null until showQuestion gets a question with an author, so early taps
            // do nothing.
            if (author != null) {
                startActivity(PersonalMesActivity.createIntent(this, author.get_id()));
            }
        } else if (id == R.id.desc_arrow) {
            // Text "全部" means collapsed, so a tap expands to all lines and shows "收起"; any other
            // text collapses back to two lines.
            if ("全部".equals(descArrow.getText().toString())) {
                descText.setMaxLines(Integer.MAX_VALUE);
                descArrow.setText("收起");
            } else {
                descText.setMaxLines(2);
                descArrow.setText("全部");
            }
        }
    }

    /**
     * Praise changes from other screens are passed on to the adapter so the matching row updates.
     */
    @Subscribe
    public void onClickPraise(PraiseEvent event) {
        if (event == null) {
            return;
        }
        answerAdapter.updatePraise(event.value);
    }

    /**
     * Follow changes from elsewhere update both checkboxes and move the local count up or down by
     * one.
     */
    @Subscribe
    public void onFollowQuestion(FollowQuestionEvent event) {
        if (event == null) {
            return;
        }
        setFollowState(event.isFollow);
        if (event.isFollow) {
            followCount++;
        } else {
            followCount--;
        }
        attentionCountText.setText(String.format(" · %s人关注", NumberFormatUtil.formatWan(followCount)));
    }

    /**
     * Passes a user follow change to the adapter, keyed by event.name, so rows by that user can
     * show the new state.
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent event) {
        if (event == null) {
            return;
        }
        answerAdapter.updateFollowState(event.name, event.flag);
    }

    /**
     * Shows "删除成功", returns result 1001 to the caller and closes this screen.
     */
    @Override
    public void showLoadMoreView() {
        ToastUtil.showToast("删除成功");
        setResult(1001);
        finish();
    }

    @Override
    public void showLoadMoreFailView() {
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Asks for the next page with the saved cursor and the current sort key; the final true marks
     * it as load-more.
     */
    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadAnswers(params.getQuestionId(), AccountManager.getToken(), params.getSourceContent(),
                    nextCursor, 20, true);
        }
    }

    /**
     * Any failure shows the message and switches to the error state, whose retry button calls
     * loadData.
     */
    @Override
    public void showErrorMsg(String message) {
        ToastUtil.showToast(message);
        showViewState(2);
    }

    /**
     * The message string is handed to the adapter's praise update.
     */
    @Override
    public void showMessage(String message) {
        answerAdapter.updatePraise(message);
    }

    /**
     * Clears this page's cached exposures and any pending delayed reload. Setting handler to null
     * makes the later guards skip posting, and the refresh layout's listeners are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ExposureTracker.removeCachedExposures(hashCode());
        if (handler != null && reloadTask != null) {
            handler.removeCallbacks(reloadTask);
            handler = null;
        }
        if (refreshLayout != null) {
            refreshLayout.M(null);
            refreshLayout.L(null);
        }
    }

    /**
     * After login the answers are fetched again with the new token in the current sort order.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        requestFirstPage();
    }

    /**
     * At the offset equal to appBarLayout.m() the toolbar shows the title, the top answer button
     * and the bottom bar, and hides search and more; any other offset restores the opposite.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) == appBarLayout.m()) {
            toolbarTitleText.setVisibility(View.VISIBLE);
            topAnswerText.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            resortMoreIcon.setVisibility(View.GONE);
            bottomOptionBar.setVisibility(View.VISIBLE);
        } else {
            toolbarTitleText.setVisibility(View.INVISIBLE);
            topAnswerText.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            resortMoreIcon.setVisibility(View.VISIBLE);
            bottomOptionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reloads only the first answer page, not the question header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestFirstPage();
        this.refreshLayout.q(1200);
    }

    /**
     * A child screen that returns 1001 triggers a full reload after 500 ms, unless the activity is
     * already destroyed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && handler != null && reloadTask != null) {
            handler.postDelayed(reloadTask, 500);
        }
    }

    /**
     * When a new answer is posted, a full reload is scheduled after 500 ms so the list and the
     * answer buttons reflect it.
     */
    @Subscribe
    public void postAnswerSuccess(AnswerPostedEvent event) {
        if (handler != null && reloadTask != null) {
            handler.postDelayed(reloadTask, 500);
        }
    }

    /**
     * Replaces the list: switches to the answer view, updates paging from the next cursor, and
     * swaps old rows for the new page only when that page has answers.
     */
    @Override
    public void appendAnswers(NewBookHelpAnswers answers) {
        showViewState(1);
        nextCursor = answers.getNext();
        answerList.finishLoading(!TextUtils.isEmpty(answers.getNext()));
        answerList.setHasMore(!TextUtils.isEmpty(answers.getNext()));
        answerList.setLoadMoreEnable(!TextUtils.isEmpty(answers.getNext()));
        if (!CollectionUtils.isEmpty(answers.getAnswers())) {
            // An empty response keeps any rows already shown, and the state still switches to the
            // list view.
            if (!CollectionUtils.isEmpty(answerAdapter.getData())) {
                answerList.clearData();
            }
            answerList.appendData(answers.getAnswers());
            // The label counts rows now held by the adapter, which after a replace equals the size
            // of this page.
            int total = answerAdapter.getData().size();
            totalAnswersText.setText("回答 " + total);
        }
    }

}
