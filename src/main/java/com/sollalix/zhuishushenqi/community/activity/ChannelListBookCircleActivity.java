/*
 * Shows one book's discussion area. A collapsing header holds the book's cover, title, author,
 * counts and star ratings, with a rating widget for the signed-in user, and a BookCircleFragment
 * lists posts, long reviews or short reviews. initAllWidget reads the launching intent, binds
 * views, then starts two loads: GetBookInfoTask, which fills the ratings and sets shelf-icon
 * visibility, and updateData, which loads the card model, fills the header and opens or refreshes
 * the fragment. onResume fetches the user's existing short-review rating, and the floating button
 * routes by changeType to the topic/vote chooser, the long-review editor or the short-review
 * editor. mBook and cardModel stay null until their loads succeed, so the actions that use them
 * skip or omit that data.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.widget.rankingview.StarRankingGroupView;
import com.android.zhuishushenqi.widget.ratingbar.SmallRippleStarRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.fragment.BookCircleFragment;
import com.sollalix.zhuishushenqi.community.widget.BookCommentFilterView;
import com.sollalix.zhuishushenqi.community.widget.FixAppBarLayoutBehavior;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookPostCountResponseBean;
import com.sollalix.zhuishushenqi.model.PostShort;
import com.sollalix.zhuishushenqi.model.RatingBean;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.model.Review;
import com.sollalix.zhuishushenqi.model.ReviewHistory;
import com.sollalix.zhuishushenqi.model.community.CardListMesModel;
import com.sollalix.zhuishushenqi.ui.post.AddVoteActivity;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.user.EditBookReviewActivity;
import com.sollalix.zhuishushenqi.ui.user.EditShortCommentActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.ixlefen.AccountManager;
import com.ixlefen.AdStateHolder;
import com.ixlefen.ApiError;
import com.ixlefen.ApiManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookApi;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookCommunityEvent;
import com.ixlefen.BookCommunityRefreshEvent;
import com.ixlefen.BookDataCallback;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.BooleanHolder;
import com.ixlefen.ChoiceDialog;
import com.ixlefen.CollectionHelper;
import com.ixlefen.CountFormatter;
import com.ixlefen.BusProvider;
import com.ixlefen.EventSubscriber;
import com.ixlefen.ImageLoader;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.IntentBuilder;
import com.ixlefen.JsonSerializer;
import com.ixlefen.Logger4;
import com.ixlefen.RatingPublishedEvent;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.StopRefreshEvent;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ChannelListBookCircleActivity extends BaseActivity implements LoadingView.OnClickRealodListener, RecyclerRefreshLayout.OnRefreshListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private static final String BOOK_ID = "BOOK_ID";
    private static final String BOOK_TITLE = "BOOK_TITLE";
    private static final String CLASSIFY_ALL = "all";
    private static final String CLASSITY_TOPIC = "by-book";
    /**
     * Public extra keys that callers put on the intent. initAllWidget reads EXTRA_TAB_INDEX
     * (default 0) into mDataType and EXTRA_TAB_SHOW_HOT (default false) into isShowHot, and
     * together they pick the first list in openCardFragment.
     */
    public static final String EXTRA_SORT_TYPE = "extra_sort_type";
    public static final String EXTRA_TAB_INDEX = "extra_tab_default_index";
    public static final String EXTRA_TAB_SHOW_HOT = "extra_tab_default_show_hot";
    private static final String FROM_READER = "FROM_READER";
    private static final int NORMAL_STATE = -1;
    /**
     * Sort values passed to BookCircleFragment. SORT_HOT is used only for the short-review tab
     * when isShowHot is set; every other tab gets "updated".
     */
    private static final String SORT_DEFAULT = "updated";
    private static final String SORT_HOT = "mostlike";
    private static final int TAB_SIZE = 3;
    public static final String TODAY_COUNT = "TODAY_COUNT";
    private ChannelListBookCircleActivity activity;
    /**
     * Card model from the last successful getCardList, null until then. getBookTitle, the
     * post-title extra and the floating button all depend on it being loaded.
     */
    private CardListMesModel cardModel;
    /**
     * Set in initAllWidget. Calling change records the selected list type in changeType, which the
     * floating button reads to decide what to publish.
     */
    public BookCommentChangeListener changeListener;
    private String communityEventId;
    private FrameLayout frameLayout;
    /**
     * Whether the book is on the shelf. It is seeded in initAllWidget from BookReadRecordHelper
     * and flipped by both collect buttons before addBook or deleteBook runs.
     */
    public boolean isAdded;
    private boolean isShowHot;
    /**
     * Read from the "book_type" extra. When true, the toolbar and header cover views get an empty
     * string instead of coverUrl.
     */
    private boolean isUnreachableBook;
    private AppBarLayout mAppBarLayout;
    /**
     * The "post_block" extra. openCardFragment chooses a fragment only when it is non-empty, and
     * isBookCommunity compares it with "book".
     */
    private String mBlock;
    /**
     * Book details from GetBookInfoTask, null until that finishes. While null, addBook and
     * deleteBook do nothing and the editor intents leave out "sensor_book_info".
     */
    private BookInfo mBook;
    private TextView mBookAuthor;
    private TextView mBookContent;
    private FrameLayout mBookCoverFrameLayout;
    private NewCoverView mBookCoverImage;
    private TextView mBookFans;
    private NewCoverView mBookIcon;
    private TextView mBookInfoCommentCount;
    private RelativeLayout mBookLayout;
    private TextView mBookScore;
    private StarBar mBookStar;
    private TextView mBookTitle;
    private CoordinatorLayout mCardListHeadLayout;
    private ImageView mCollectImage;
    private ImageView mCollection;
    private TextView mCommunityBackTx;
    private FloatingActionButton mFab;
    private BookCommentFilterView mFilterView;
    private BookCircleFragment mFragment;
    /**
     * Set by BookCommunityEvent and forwarded as "isFromBookBookCommunity" to the long-review
     * editor intents.
     */
    private boolean mFromBookCommunity;
    private RecyclerRefreshLayout mHeadRefreshView;
    private LoadingView mLoadingView;
    /**
     * Header collapse distance, cached from the first onOffsetChanged call and reused afterwards.
     */
    private int mMaxScrollSize;
    private TextView mRatingBtn;
    private TextView mRatingContentTextView;
    private FrameLayout mRootView;
    public String mSourceDirectPath;
    private String mSourcePositionId;
    private YJToolBar mToolbar;
    private TextView mTxCommunityTitle;
    private StarRankingGroupView mViewRanking;
    private SmallRippleStarRatingBar mViewRatingBar;
    private OnListOffsetChanged onListOffsetListener;
    /**
     * Required level, copied from the card block field that matches the current changeType before
     * verifyLeval runs; -1 until the floating button is first used.
     */
    private int leval = -1;
    /**
     * Initial tab taken from EXTRA_TAB_INDEX: 2 opens long reviews, 3 opens short reviews, and any
     * other value opens the book discussion list.
     */
    private int mDataType = 0;
    /**
     * Book id from the "book_id" extra. initAllWidget, initRatingView and onClickReaload each
     * re-read it, so every load uses the launching intent's value.
     */
    private String mBookId = "";
    /**
     * Current list type: "by-book", "review" or "short-review". openCardFragment and
     * changeListener set it, and the floating button reads it.
     */
    private String changeType = "by-book";
    /**
     * Star count chosen in the rating bar, where 0 means none. showWaringDialog refuses to publish
     * while it is below 1.
     */
    private int mRating = 0;
    /**
     * Full cover URL, built in putDataIntoView and loaded by setCoverAndBack.
     */
    private String coverUrl = "";
    /**
     * Keeps the confirm button in step with the rating bar. A positive count enables it with the
     * red background; zero disables it with the gray one. The count is also used as an index into
     * R.array.book_rating_content, so the bar must report values that are valid indices into that
     * array.
     */
    public SmallRippleStarRatingBar.OnRatingChangeListener mRatingChangeListener = new SmallRippleStarRatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(int ratingCount) {
            Logger4.logDebug("onRatingChange", "" + ratingCount);
            // Stored so that publishScore later sends this value.
            ChannelListBookCircleActivity.this.mRating = ratingCount;
            if (ratingCount <= 0) {
                ChannelListBookCircleActivity.this.mRatingBtn.setBackground(ChannelListBookCircleActivity.this.getResources().getDrawable(R.drawable.bg_gray_round_corners));
                ChannelListBookCircleActivity.this.mRatingBtn.setEnabled(false);
            } else {
                ChannelListBookCircleActivity.this.mRatingBtn.setBackground(ChannelListBookCircleActivity.this.getResources().getDrawable(R.drawable.bg_red_btn_round_corners));
                ChannelListBookCircleActivity.this.mRatingBtn.setText("确定");
                ChannelListBookCircleActivity.this.mRatingBtn.setEnabled(true);
            }
            ChannelListBookCircleActivity.this.mRatingContentTextView.setText(ChannelListBookCircleActivity.this.getResources().getStringArray(R.array.book_rating_content)[ratingCount]);
        }
    };
    /**
     * Confirm button handler. Publishing goes through publishScore, which checks sign-in first.
     */
    private View.OnClickListener mRatingBtnOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ChannelListBookCircleActivity.this.publishScore();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Callback through which the chosen list type reaches changeType; see changeListener.
     */
    public interface BookCommentChangeListener {
        void change(String str);
    }

    /**
     * Receives the app bar's vertical offset and its collapsed fraction from onOffsetChanged.
     */
    public interface OnListOffsetChanged {
        void listChanged(int i, float f);
    }

    /**
     * Builds an intent that carries only the block id. Without "book_id", getStringExtra yields
     * null for mBookId in initAllWidget.
     */
    public static Intent createIntent(Context context, String blockId) {
        return new IntentBuilder().setTarget(context, ChannelListBookCircleActivity.class).withString("post_block", blockId).build();
    }

    /**
     * Runs when the user confirms reloading an earlier review. It stores the review's title and
     * content under the two properties that GetHistoryTask clears when no history exists. It then
     * opens the long-review editor with the old rating, the book id and, if loaded, the book info.
     */
    private void editByHistory(Review review) {
        UserPropertyHelper.getInstance().putProperty("saveToLocalReviewTitle", review.getTitle());
        UserPropertyHelper.getInstance().putProperty("saveToLocalReviewDesc", review.getContent());
        Intent intent = new Intent(this, EditBookReviewActivity.class);
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            intent.putExtra("sensor_book_info", bookInfo);
        }
        intent.putExtra("bookReviewBookId", this.mBookId);
        intent.putExtra("isFromBookReviewList", true);
        intent.putExtra("block", "book");
        if (this.mFromBookCommunity) {
            intent.putExtra("isFromBookBookCommunity", true);
        }
        intent.putExtra("AddBookReviewRating", review.getRating());
        startActivity(intent);
    }

    /**
     * Runs on every onResume, so the rating bar shows the signed-in user's current short-review
     * rating. The button starts disabled. Signed-in users get an async lookup through
     * GetReEditShortTask, while everyone else sees rating 0. Any exception is printed and ignored.
     */
    private void initRatingView() {
        try {
            this.mBookId = getIntent().getStringExtra("book_id");
            this.mRatingBtn.setEnabled(false);
            this.mRatingBtn.setOnClickListener(this.mRatingBtnOnClickListener);
            if (AccountManager.getAccount() != null) {
                // The task's params are the book id and then the token. Its onPostExecute calls
                // showBookRating with the fetched rating, or with 0 when the rating is absent or
                // invalid.
                new GetReEditShortTask().start(this.mBookId, AccountManager.getAccount().getToken());
            } else {
                showBookRating(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the long-review editor with nothing preloaded. It is used when there is no account or
     * book id, or when GetHistoryTask finds no earlier review.
     */
    private void launchEdit() {
        Intent intent = new Intent(this, EditBookReviewActivity.class);
        intent.putExtra("bookReviewBookId", this.mBookId);
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            intent.putExtra("sensor_book_info", bookInfo);
        }
        intent.putExtra("isFromBookReviewList", true);
        if (this.mFromBookCommunity) {
            intent.putExtra("isFromBookBookCommunity", true);
        }
        startActivity(intent);
    }

    /**
     * Opens the post editor in book mode for a topic. The title extra is added only once the card
     * block has loaded.
     */
    private void postTopic() {
        Intent intent = new Intent(this, AddVoteActivity.class);
        intent.putExtra("book_post_list_bookId", this.mBookId);
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            intent.putExtra("sensor_book_info", bookInfo);
        }
        CardListMesModel cardListMesModel = this.cardModel;
        if (!(cardListMesModel == null || cardListMesModel.block == null)) {
            intent.putExtra("book_post_list_bookTitle", this.cardModel.block.title);
        }
        intent.putExtra("book_post_list_from_reader", false);
        intent.putExtra("extra_post_from_discuss", true);
        intent.putExtra("add_post_mode", "book");
        startActivity(intent);
    }

    /**
     * Builds the same intent as postTopic plus "add_post_category" set to true, which is the only
     * difference between the two choices in discassEdit.
     */
    private void postVote() {
        Intent intent = new Intent(this, AddVoteActivity.class);
        intent.putExtra("book_post_list_bookId", this.mBookId);
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            intent.putExtra("sensor_book_info", bookInfo);
        }
        CardListMesModel cardListMesModel = this.cardModel;
        if (!(cardListMesModel == null || cardListMesModel.block == null)) {
            intent.putExtra("book_post_list_bookTitle", this.cardModel.block.title);
        }
        intent.putExtra("add_post_category", true);
        intent.putExtra("book_post_list_from_reader", false);
        intent.putExtra("extra_post_from_discuss", true);
        intent.putExtra("add_post_mode", "book");
        startActivity(intent);
    }

    /**
     * Without an account, shows a sign-in toast and opens the login screen instead of publishing.
     */
    private void publishScore() {
        Account account = AccountManager.getAccount();
        if (account == null) {
            ToastUtil.showToast(this, "请登录后再评分");
            startActivity(ZssqLoginActivity.createIntent(this));
            return;
        }
        showWaringDialog(account.getToken());
    }

    /**
     * Called after a successful publish. It labels the button as rated and disables it with the
     * gray background.
     */
    private void refreshScoreView() {
        this.mRatingBtn.setText("已评分");
        this.mRatingBtn.setBackground(getResources().getDrawable(R.drawable.bg_gray_round_corners));
        this.mRatingBtn.setEnabled(false);
    }

    /**
     * Lets the first content view fit system windows and makes the status bar translucent. API 21+
     * clears the window flag that the API 19–20 branch adds, sets a semi-transparent white status
     * bar colour and sets system UI visibility flags. Older levels change nothing, and failures
     * are printed and ignored.
     */
    private void setImmersion() {
        try {
            View mChildView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (mChildView != null && Build.VERSION.SDK_INT >= 17) {
                mChildView.setFitsSystemWindows(true);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(67108864);
                getWindow().setStatusBarColor(Color.parseColor("#66FFFFFF"));
                getWindow().getDecorView().setSystemUiVisibility(1280);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(67108864);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the score text, star bar and five-bar distribution from bookInfo, and does nothing
     * unless getStarRatings is non-null. Without a RatingBean, the score text's visibility
     * changes, the stars read zero and a not-enough-raters message appears. An empty distribution
     * list falls back to setDefaultRatingData.
     */
    private void setRatingData(BookInfo bookInfo) {
        if (bookInfo != null && bookInfo.getStarRatings() != null) {
            try {
                RatingBean rating = bookInfo.getRating();
                if (rating != null) {
                    this.mBookStar.setVisibility(0);
                    this.mBookScore.setText(AccountManager.formatScore(rating.getScore()));
                    this.mBookStar.setIntegerMark(false);
                    // The score is halved for the star bar; for example, a score of 8.6 shows 4.3
                    // stars.
                    this.mBookStar.setStarMark(rating.getScore() / 2.0f);
                    this.mBookInfoCommentCount.setText(rating.getTip());
                } else {
                    this.mBookScore.setVisibility(8);
                    this.mBookStar.setIntegerMark(false);
                    this.mBookStar.setStarMark(0.0f);
                    this.mBookInfoCommentCount.setText("评分人数不足");
                }
                this.mBookStar.setEnableTouch(true);
                List<BookInfo.StarRatingBean> mStarRatings = bookInfo.getStarRatings();
                if (CollectionHelper.isEmpty(mStarRatings)) {
                    this.mViewRanking.setDefaultRatingData();
                    return;
                }
                // Each star level's bar is its percentage of getStarRatingCount, truncated. For
                // example, 73 of 200 ratings gives 7300/200 = 36.5, which the cast turns into 36.
                // Entries whose star is outside 1 to 5 are ignored, and levels missing from the
                // list stay 0.
                int totalStar = bookInfo.getStarRatingCount();
                int colorAmount = 0;
                int blueAmount = 0;
                int yellowAmount = 0;
                int orangeAmount = 0;
                int redAmount = 0;
                for (int i = 0; i < mStarRatings.size(); i++) {
                    BookInfo.StarRatingBean starRatingBean = mStarRatings.get(i);
                    int step = (int) ((((float) starRatingBean.getCount()) * 100.0f) / ((float) totalStar));
                    if (starRatingBean.getStar() == 1) {
                        colorAmount = step;
                    } else if (starRatingBean.getStar() == 2) {
                        blueAmount = step;
                    } else if (starRatingBean.getStar() == 3) {
                        yellowAmount = step;
                    } else if (starRatingBean.getStar() == 4) {
                        orangeAmount = step;
                    } else if (starRatingBean.getStar() == 5) {
                        redAmount = step;
                    }
                }
                // Arguments run in order from one star to five stars.
                this.mViewRanking.setRatingData(colorAmount, blueAmount, yellowAmount, orangeAmount, redAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the same drawable on both collect icons, so the header icon and the toolbar icon always
     * match.
     */
    private void setZanStyle(boolean isAdded) {
        Drawable drawable = getResources().getDrawable(isAdded ? R.drawable.book_circles_collectioned : R.drawable.book_circles_collection);
        this.mCollection.setImageDrawable(drawable);
        this.mCollectImage.setImageDrawable(drawable);
    }

    /**
     * Posts a BooleanHolder(true) on the bus, then opens the short-review editor with the book id
     * and the title from cardModel. getBookTitle needs cardModel.block, which the floating button
     * checks before reaching this point.
     */
    private void shortReviewlaunchEdit() {
        BusProvider.getStore().post(new BooleanHolder(true));
        Intent intent = EditShortCommentActivity.newIntent(this, this.mBookId, getBookTitle(), "fromShortComment");
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            intent.putExtra("sensor_book_info", bookInfo);
        }
        startActivity(intent);
    }

    /**
     * Applies a rating to the bar and its description text, skipped once the activity is destroyed
     * or finishing, since GetReEditShortTask calls this after a network lookup. The rating indexes
     * R.array.book_rating_content. A rating of 0 gives the button the confirm label and 1 to 5
     * give it the rated label. A missing resource is printed and ignored.
     */
    private void showBookRating(int rating) {
        try {
            if (this.mViewRatingBar != null && !isDestroyed() && !isFinishing()) {
                this.mViewRatingBar.setRating(rating);
                this.mRatingContentTextView.setText(getResources().getStringArray(R.array.book_rating_content)[rating]);
                if (rating == 0) {
                    this.mRatingBtn.setText("确定");
                } else if (rating <= 5) {
                    this.mRatingBtn.setText("已评分");
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to reload the previously published review. Only a positive button is set, and
     * it calls editByHistory; dismissing the dialog opens no editor.
     */
    private void showHistoryDialog(final Review review) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("再次编辑");
        builder.setMessage("即将载入之前发布的书评");
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                ChannelListBookCircleActivity.this.editByHistory(review);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    /**
     * Rejects a rating below 1 with a choose-a-score toast. Otherwise it starts PublishPostTask
     * with the token, the book id and the rating as a decimal string, so 4 becomes "4".
     */
    private void showWaringDialog(String token) {
        if (this.mRating < 1) {
            ToastUtil.showToast(this, "请选择分数");
        } else {
            new PublishPostTask(this, R.string.post_publish_loading).start(token, this.mBookId, this.mRating + "");
        }
    }

    /**
     * Fetches post counts for the filter tabs. Success passes the discussion, long-review and
     * short-review counts to mFilterView; failure resets all three to 0. It is called from
     * updateData and on each BookCommunityRefreshEvent, including the one PublishPostTask posts
     * after a successful rating.
     */
    private void updateBookPostCount() {
        BookApi.getBookPostCount(this.mBookId, "", new BookDataCallback<BookPostCountResponseBean>() {
            @Override
            public void onGetDataSuccess(BookPostCountResponseBean postCountResponseBean) {
                if (ChannelListBookCircleActivity.this.mFilterView != null && postCountResponseBean != null) {
                    ChannelListBookCircleActivity.this.mFilterView.updateCount(postCountResponseBean.getBook(), postCountResponseBean.getReview(), postCountResponseBean.getShortReview());
                }
            }

            @Override
            public void onGetDataFail(ApiError apiError) {
                if (ChannelListBookCircleActivity.this.mFilterView != null) {
                    ChannelListBookCircleActivity.this.mFilterView.updateCount(0, 0, 0);
                }
            }
        });
    }

    /**
     * True when a signed-in account with a user object exists; the floating button publishes only
     * in that case.
     */
    private boolean verifyLeval(int leval) {
        return AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null;
    }

    /**
     * Adds mBook to the shelf. A full shelf stops with an overflow toast. Otherwise, once mBook is
     * loaded, it creates the local read record, syncs the addition for mBookId, shows a toast with
     * the title and reports the add under the community labels. Any exception shows the generic
     * failure toast.
     */
    public void addBook() {
        if (AccountManager.isShelfFull()) {
            ToastUtil.showToast(this, getString(R.string.book_add_overflow));
            return;
        }
        try {
            if (this.mBook != null) {
                HashMap<String, String> params = new HashMap<>();
                this.communityEventId = AccountManager.createEventId();
                params.put("param1", this.mBookId + "");
                BookReadRecordHelper.getInstance().create(this.mBook);
                BookSyncHelper.syncShelfAdd(this, this.mBookId);
                ToastUtil.showToast(this, String.format(getString(R.string.add_book_event), this.mBook.getTitle()));
                SensorsBookInfoHelper.reportAddToShelf(new BookInfoDecorator(new SensorsBookExposureBean().fillNormalBean("社区", "书籍讨论区", null, null, 1, null)).fillBookData(this.mBook.getId(), this.mBook.getTitle(), Boolean.valueOf(this.mBook.isAllowMonthly()), Boolean.valueOf(this.mBook.isAllowFree()), Boolean.valueOf(!this.mBook.isSerial())), "书籍讨论区");
            }
        } catch (Exception e) {
            ToastUtil.showToast(this, getString(R.string.intent_fail_str));
        }
    }

    /**
     * Counterpart of addBook that runs only when mBook has loaded. It removes the local read
     * record, syncs the removal, toasts the title and reports it.
     */
    public void deleteBook() {
        BookInfo bookInfo = this.mBook;
        if (bookInfo != null) {
            BookReadRecordHelper.getInstance().delete(this.mBookId);
            BookSyncHelper.syncShelfRemove(this, this.mBookId);
            ToastUtil.showToast(this, String.format(getString(R.string.remove_book_event), this.mBook.getTitle()));
            SensorsBookInfoHelper.reportRemoveFromShelf(this.mBookId, this.mBook.getTitle(), "书籍讨论区");
        }
    }

    /**
     * Offers topic (index 0) or vote (index 1); any other index does nothing.
     */
    public void discassEdit() {
        new ChoiceDialog(this, "发布", new String[]{"话题", "投票"}, -1, new ChoiceDialog.OnReportListener() {
            @Override
            public void onReport(View v, int typeNum) {
                if (typeNum == 0) {
                    ChannelListBookCircleActivity.this.postTopic();
                } else if (typeNum == 1) {
                    ChannelListBookCircleActivity.this.postVote();
                }
            }
        }).create().show();
    }

    public String getBookId() {
        return this.mBookId;
    }

    /**
     * Reads cardModel.block directly, so it must run only after updateData has stored a model that
     * has a block.
     */
    public String getBookTitle() {
        return this.cardModel.block.title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_community_cardlist;
    }

    /**
     * Reads the intent extras, binds the header and rating views, wires listeners, then starts
     * both loads. The loading view is created before initData, because initData shows it
     * immediately. mBookId is read before GetBookInfoTask and initData because both request data
     * for it.
     */
    @Override
    public void initAllWidget() {
        setImmersion();
        this.activity = this;
        this.mBlock = getIntent().getStringExtra("post_block");
        this.mDataType = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
        this.isShowHot = getIntent().getBooleanExtra(EXTRA_TAB_SHOW_HOT, false);
        this.mSourcePositionId = getIntent().getStringExtra("extra_book_community_source_position_id");
        this.mSourceDirectPath = getIntent().getStringExtra("extra_book_community_source_direct_path");
        this.isUnreachableBook = getIntent().getBooleanExtra("book_type", false);
        this.mCardListHeadLayout = (CoordinatorLayout) findViewById(R.id.community_coordinatorlayout);
        this.mFilterView = (BookCommentFilterView) findViewById(R.id.filter);
        this.mRootView = (FrameLayout) findViewById(R.id.fl_root);
        this.mBookStar = (StarBar) findViewById(R.id.book_star);
        this.mBookScore = (TextView) findViewById(R.id.book_score);
        this.mBookInfoCommentCount = (TextView) findViewById(R.id.book_info_comment_count);
        this.mViewRanking = (StarRankingGroupView) findViewById(R.id.view_ranking);
        this.mViewRatingBar = (SmallRippleStarRatingBar) findViewById(R.id.view_rating_bar);
        this.mViewRatingBar.setmRatingChangeListener(this.mRatingChangeListener);
        this.mRatingBtn = (TextView) findViewById(R.id.bt_grade_make_sure);
        this.mRatingContentTextView = (TextView) findViewById(R.id.tv_rating_content);
        initHead();
        // Status-bar alpha follows the header collapse, and pull-to-refresh is allowed only while
        // the header is fully expanded (offset 0 or above).
        setlistOffsetChanged(new OnListOffsetChanged() {
            @Override
            public void listChanged(int verticalOffset, float percent) {
                Logger4.logDebug("listChanged", verticalOffset + " " + percent);
                ChannelListBookCircleActivity.this.mTintManager.setStatusBarAlpha(percent);
                ChannelListBookCircleActivity.this.mHeadRefreshView.setEnabled(verticalOffset >= 0);
            }
        });
        this.mHeadRefreshView = (RecyclerRefreshLayout) findViewById(R.id.swipe_refresh);
        this.mHeadRefreshView.setOnRefreshListener(this);
        this.mFab = (FloatingActionButton) findViewById(R.id.fab);
        setBarColor();
        // Requires sign-in, then a loaded card block, before anything is published. changeType
        // picks the block's level field and the action: the long-review editor, the short-review
        // editor, or the topic/vote chooser. Every path records the click for analytics.
        this.mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (AccountManager.getAccount() == null) {
                    ChannelListBookCircleActivity channelListBookCircleActivity = ChannelListBookCircleActivity.this;
                    channelListBookCircleActivity.startActivity(ZssqLoginActivity.createIntent(channelListBookCircleActivity));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else if (ChannelListBookCircleActivity.this.cardModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else if (ChannelListBookCircleActivity.this.cardModel.block == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    if (ChannelListBookCircleActivity.this.changeType.equals("review")) {
                        // Long reviews take their level from reviewLv; the short-review and
                        // discussion branches use shortReviewLv and lv.
                        ChannelListBookCircleActivity.this.leval = ChannelListBookCircleActivity.this.cardModel.block.reviewLv;
                        if (ChannelListBookCircleActivity.this.verifyLeval(ChannelListBookCircleActivity.this.leval)) {
                            if (AccountManager.getAccount() != null) {
                                ChannelListBookCircleActivity.this.reviewEdit();
                                v.setContentDescription("写书评");
                            } else {
                                ChannelListBookCircleActivity channelListBookCircleActivity2 = ChannelListBookCircleActivity.this;
                                channelListBookCircleActivity2.startActivity(ZssqLoginActivity.createIntent(channelListBookCircleActivity2));
                            }
                        }
                    } else if (ChannelListBookCircleActivity.this.changeType.equals("short-review")) {
                        ChannelListBookCircleActivity.this.leval = ChannelListBookCircleActivity.this.cardModel.block.shortReviewLv;
                        if (ChannelListBookCircleActivity.this.verifyLeval(ChannelListBookCircleActivity.this.leval)) {
                            if (AccountManager.getAccount() != null) {
                                ChannelListBookCircleActivity.this.shortReviewEdit();
                                v.setContentDescription("写短评");
                            } else {
                                ChannelListBookCircleActivity channelListBookCircleActivity3 = ChannelListBookCircleActivity.this;
                                channelListBookCircleActivity3.startActivity(ZssqLoginActivity.createIntent(channelListBookCircleActivity3));
                            }
                        }
                    } else if (ChannelListBookCircleActivity.this.changeType.equals("by-book")) {
                        ChannelListBookCircleActivity channelListBookCircleActivity4 = ChannelListBookCircleActivity.this;
                        channelListBookCircleActivity4.leval = channelListBookCircleActivity4.cardModel.block.lv;
                        if (ChannelListBookCircleActivity.this.verifyLeval(ChannelListBookCircleActivity.this.leval)) {
                            if (AccountManager.getAccount() != null) {
                                ChannelListBookCircleActivity.this.discassEdit();
                                v.setContentDescription("发布讨论");
                            } else {
                                ChannelListBookCircleActivity channelListBookCircleActivity5 = ChannelListBookCircleActivity.this;
                                channelListBookCircleActivity5.startActivity(ZssqLoginActivity.createIntent(channelListBookCircleActivity5));
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        this.changeListener = new BookCommentChangeListener() {
            @Override
            public void change(String type) {
                ChannelListBookCircleActivity.this.changeType = type;
            }
        };
        // Attaches the loading and retry overlay to the root frame; its reload callback is
        // onClickReaload.
        this.mLoadingView = LoadingView.addTo(this.mRootView, this).setErrorStyle0();
        this.mBookId = getIntent().getStringExtra("book_id");
        // Shelf state starts from whether a read record exists for this book.
        this.isAdded = BookReadRecordHelper.getInstance().getOnShelf(this.mBookId) != null;
        // Shows default bars until GetBookInfoTask supplies the real distribution.
        this.mViewRanking.setDefaultRatingData();
        new GetBookInfoTask().start(this.mBookId);
        initData();
    }

    /**
     * Shows the loading overlay, then requests the card data and post counts.
     */
    public void initData() {
        this.mLoadingView.showLoading(true);
        updateData();
    }

    /**
     * Binds the header views and starts the toolbar fully transparent, so onOffsetChanged can fade
     * it in as the header collapses. Back and collect clicks go to onClick and offset changes go
     * to onOffsetChanged. The app bar gets FixAppBarLayoutBehavior through its layout params.
     */
    public void initHead() {
        this.mToolbar = (YJToolBar) findViewById(R.id.community_toolbar);
        this.frameLayout = (FrameLayout) findViewById(R.id.fm_main_shade);
        this.mToolbar.setAlpha(0.0f);
        this.mBookLayout = (RelativeLayout) findViewById(R.id.book_layout);
        this.mCommunityBackTx = (TextView) findViewById(R.id.tx_community_back);
        this.mCommunityBackTx.setOnClickListener(this);
        this.mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        this.mAppBarLayout.addOnOffsetChangedListener(this);
        this.mCollection = (ImageView) findViewById(R.id.book_circle_collect);
        this.mCollectImage = (ImageView) findViewById(R.id.iv_collect);
        this.mCollection.setOnClickListener(this);
        this.mBookIcon = (NewCoverView) findViewById(R.id.book_title_icon);
        this.mBookTitle = (TextView) findViewById(R.id.book_content_title);
        this.mBookAuthor = (TextView) findViewById(R.id.book_author);
        this.mBookContent = (TextView) findViewById(R.id.book_content);
        this.mBookFans = (TextView) findViewById(R.id.book_tx_fan);
        this.mTxCommunityTitle = (TextView) findViewById(R.id.tx_community_title);
        this.mBookCoverImage = (NewCoverView) findViewById(R.id.iv_book_cover);
        this.mBookCoverFrameLayout = (FrameLayout) findViewById(R.id.fl_book_cover);
        ((CoordinatorLayout.LayoutParams) this.mAppBarLayout.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
    }

    /**
     * True only for a non-empty block equal to "book".
     */
    public boolean isBookCommunity() {
        if (TextUtils.isEmpty(this.mBlock)) {
            return false;
        }
        return this.mBlock.equals("book");
    }

    /**
     * Bus handler that records whether the long-review editor intents should carry the
     * book-community flag.
     */
    @EventSubscriber
    public void onBookCommunityEvent(BookCommunityEvent event) {
        this.mFromBookCommunity = event.getEnabled();
    }

    @EventSubscriber
    public void onBookCommunityRefrenshEvent(BookCommunityRefreshEvent event) {
        // Keeps the filter tab counts current whenever any part of the app posts a refresh.
        updateBookPostCount();
    }

    /**
     * Handles the back text and the header collect icon. The collect toggle flips isAdded and the
     * icons first, then adds or removes the book, the same toggle as the toolbar cover click in
     * putDataIntoView.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tx_community_back) {
            finish();
        } else if (id == R.id.book_circle_collect) {
            if (this.isAdded) {
                this.isAdded = false;
                setZanStyle(false);
                deleteBook();
            } else {
                this.isAdded = true;
                setZanStyle(true);
                addBook();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Retry from the loading overlay re-reads the book id and repeats the card and count requests;
     * GetBookInfoTask is not restarted here.
     */
    @Override
    public void onClickReaload() {
        this.mBookId = getIntent().getStringExtra("book_id");
        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Fades the toolbar in and the header title and icon out as the app bar collapses. For
     * example, offset -150 with a 400 pixel range gives 15000/400 = 37, so alpha is 0.37 and p is
     * 0.63. The fraction is also passed to the list offset listener, and the back text's
     * visibility differs only at offset 0.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Cached on the first call; later calls reuse that range.
        if (this.mMaxScrollSize == 0) {
            this.mMaxScrollSize = appBarLayout.getTotalScrollRange();
        }
        // collapse ratio, truncated to whole percent by the integer division
        double max = Math.abs(verticalOffset) * 100 / this.mMaxScrollSize / 100.0;
        float p = (float) (1.0 - max);
        float alpha = (float) max;
        OnListOffsetChanged onListOffsetChanged = this.onListOffsetListener;
        if (onListOffsetChanged != null) {
            onListOffsetChanged.listChanged(verticalOffset, alpha);
        }
        this.mToolbar.setAlpha(alpha);
        this.mBookTitle.setAlpha(p);
        this.mBookIcon.setAlpha(p);
        if (Math.abs(verticalOffset) == 0) {
            this.mCommunityBackTx.setVisibility(0);
        } else {
            this.mCommunityBackTx.setVisibility(8);
        }
    }

    /**
     * Pull-to-refresh is delegated to the fragment; the spinner stops when a StopRefreshEvent
     * arrives.
     */
    @Override
    public void onRefresh() {
        BookCircleFragment bookCircleFragment = this.mFragment;
        if (bookCircleFragment != null) {
            bookCircleFragment.refreshHeadData();
        }
    }

    /**
     * Refreshes the user's rating each time the screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRatingView();
    }

    /**
     * Picks the first list from mDataType and marks the matching filter tab. 2 gives long reviews
     * sorted by update, 3 gives short reviews sorted by likes when isShowHot is set, and anything
     * else gives book discussions. The choice runs only when mBlock is non-empty. The fragment
     * replaces the content frame through commitAllowingStateLoss, and exceptions are swallowed.
     */
    public void openCardFragment() {
        try {
            if (!TextUtils.isEmpty(this.mBlock)) {
                int i = this.mDataType;
                if (i == 2) {
                    this.changeType = "review";
                    this.mFragment = BookCircleFragment.newInstance(this.mBookId, "book", "review", "updated", this.mSourcePositionId, this.mSourceDirectPath);
                    this.mFilterView.selectedStatus(false, true, false);
                } else if (i == 3) {
                    this.changeType = "short-review";
                    this.mFragment = BookCircleFragment.newInstance(this.mBookId, "book", "short-review", this.isShowHot ? SORT_HOT : "updated", this.mSourcePositionId, this.mSourceDirectPath);
                    this.mFilterView.selectedStatus(false, false, true, !this.isShowHot ? 0 : 2);
                } else {
                    this.changeType = "by-book";
                    this.mFragment = BookCircleFragment.newInstance(this.mBookId, "book", "by-book", "updated", this.mSourcePositionId, this.mSourceDirectPath);
                    this.mFilterView.selectedStatus(true, false, false);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, this.mFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e2) {
            e2.getStackTrace();
        }
    }

    /**
     * Fills the header and toolbar from the card block: cover, title, author, and the formatted
     * post and fan counts. The toolbar's cover click toggles the shelf like the header collect
     * icon. If anything throws, the counts are rewritten unformatted straight from the block. A
     * null block draws nothing.
     */
    public void putDataIntoView(CardListMesModel model) {
        try {
            if (model.block != null) {
                // Only the on-shelf icon is applied here; nothing sets the off-shelf icon when
                // isAdded is false.
                if (this.isAdded) {
                    setZanStyle(true);
                }
                // The block's cover path is appended to a fixed URL prefix.
                this.coverUrl = "https://static.bookcdn.example" + model.block.book.cover;
                setCoverAndBack();
                this.mToolbar.setGravityTitle("" + model.block.book.title);
                YJToolBar yJToolBar = this.mToolbar;
                yJToolBar.setBookCoverInfo(this.isUnreachableBook ? "" : this.coverUrl, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ChannelListBookCircleActivity.this.isAdded) {
                            ChannelListBookCircleActivity.this.isAdded = false;
                            ChannelListBookCircleActivity.this.setZanStyle(false);
                            ChannelListBookCircleActivity.this.deleteBook();
                        } else {
                            ChannelListBookCircleActivity.this.isAdded = true;
                            ChannelListBookCircleActivity.this.setZanStyle(true);
                            ChannelListBookCircleActivity.this.addBook();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                TextView textView = this.mBookTitle;
                textView.setText("" + model.block.book.title);
                TextView textView2 = this.mBookAuthor;
                textView2.setText("" + model.block.book.author);
                TextView textView3 = this.mBookContent;
                // Counts are converted to double for CountFormatter and followed by the Chinese
                // labels for content items and popularity.
                textView3.setText(CountFormatter.formatCount(Double.valueOf(model.block.count).doubleValue()) + "条内容");
                TextView textView4 = this.mBookFans;
                textView4.setText(CountFormatter.formatCount(Double.valueOf(model.block.fans).doubleValue()) + "人气");
                this.mBookCoverImage.setImageUrl(this.isUnreachableBook ? "" : this.coverUrl, R.drawable.cover_default);
                TextView textView5 = this.mTxCommunityTitle;
                textView5.setText("" + model.block.book.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TextView textView6 = this.mBookContent;
            textView6.setText(model.block.count + "条内容");
            TextView textView7 = this.mBookFans;
            textView7.setText(model.block.fans + "人气");
        }
    }

    /**
     * Signed-in users with a book id first look up an earlier review through GetHistoryTask;
     * otherwise the empty editor opens directly.
     */
    public void reviewEdit() {
        Account account = AccountManager.getAccount();
        if (account == null || TextUtils.isEmpty(this.mBookId)) {
            launchEdit();
        } else {
            new GetHistoryTask(this).start(this.mBookId, account.getToken());
        }
    }

    /**
     * Enables status-bar tinting at alpha 0, so the bar starts clear and the offset listener can
     * raise the alpha as the header collapses.
     */
    public void setBarColor() {
        this.mTintManager.setStatusBarTintEnabled(true);
        this.mTintManager.setStatusBarAlpha(0.0f);
        StatusBarUtils.applyStatusBarStyle(this, this.mTintManager);
    }

    /**
     * Loads coverUrl into the small header icon and falls back to the default cover when loading
     * fails.
     */
    public void setCoverAndBack() {
        ImageLoader.getInstance().loadImage(this.coverUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String str, View view) {
            }

            @Override
            public void onLoadingFailed(String str, View view, Throwable th) {
                ChannelListBookCircleActivity.this.mBookIcon.setImageResource(R.drawable.cover_default);
            }

            @Override
            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                ChannelListBookCircleActivity.this.mBookIcon.setImageBitmap(bitmap);
            }

            public void onLoadingCancelled(String str, View view) {
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setlistOffsetChanged(OnListOffsetChanged listener) {
        this.onListOffsetListener = listener;
    }

    public void shortReviewEdit() {
        shortReviewlaunchEdit();
    }

    /**
     * Stops the pull-to-refresh spinner, if it is running, when a StopRefreshEvent is posted.
     */
    @EventSubscriber
    public void stopRefreshEvent(StopRefreshEvent event) {
        if (this.mHeadRefreshView.isRefreshing()) {
            this.mHeadRefreshView.setRefreshing(false);
        }
    }

    /**
     * Requests the card model and, separately, the post counts. On success the header is filled
     * before cardModel is stored, then the fragment is opened the first time or told to reload
     * after that. A null model leaves the loading view as it was. On failure the floating button's
     * visibility changes, a failure toast appears and the retry view is shown.
     */
    public void updateData() {
        BookCommunityApi.getCardList(this.mBookId, new CommunityApiCallback<CardListMesModel>() {
            @Override
            public void onSuccess(CardListMesModel cardListMesModel) {
                if (cardListMesModel != null) {
                    ChannelListBookCircleActivity.this.mLoadingView.showLoading(false);
                    ChannelListBookCircleActivity.this.mFab.setVisibility(0);
                    ChannelListBookCircleActivity.this.putDataIntoView(cardListMesModel);
                    ChannelListBookCircleActivity.this.cardModel = cardListMesModel;
                    if (ChannelListBookCircleActivity.this.mFragment == null) {
                        ChannelListBookCircleActivity.this.openCardFragment();
                    } else {
                        ChannelListBookCircleActivity.this.mFragment.initData(false);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ChannelListBookCircleActivity.this.mFab.setVisibility(4);
                ToastUtil.showToast(ChannelListBookCircleActivity.this, ChannelListBookCircleActivity.this.getString(R.string.intent_fail_str));
                ChannelListBookCircleActivity.this.mLoadingView.showRetry();
            }
        });
        updateBookPostCount();
    }

    /**
     * Looks up the user's earlier long review from the book id and token. A null or not-ok
     * response and IO errors all yield null.
     */
    public class GetHistoryTask extends AsyncTaskBase<String, Review> {
        public GetHistoryTask(Activity activity) {
            super(activity, "正在获取历史书评...");
        }

        @Override
        public Review doTaskInBackground(String... params) {
            try {
                ReviewHistory reviewHistory = ApiManager.getInstance().getApi().getReviewHistory(params[0], params[1]);
                if (reviewHistory == null || !reviewHistory.ok) {
                    return null;
                }
                return reviewHistory.review;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        }

        /**
         * Acts only while the task still has an activity. A found review leads to
         * showHistoryDialog. Otherwise the saved title and description properties are cleared, so
         * no earlier text stays stored, and the empty editor opens.
         */
        @Override
        public void doStuffWithResult(Review result) {
            if (this.getActivity() != null) {
                if (result != null) {
                    ChannelListBookCircleActivity.this.showHistoryDialog(result);
                    return;
                }
                UserPropertyHelper.getInstance().removeProperties("saveToLocalReviewTitle", "saveToLocalReviewDesc");
                ChannelListBookCircleActivity.this.launchEdit();
            }
        }
    }

    /**
     * Fetches the user's short-review rating for the book. The params are the book id and then the
     * token, as initRatingView passes them.
     */
    public class GetReEditShortTask extends BaseAsyncTask<String, Void, ReEditShortComment> {
        private GetReEditShortTask() {
        }

        @Override
        public ReEditShortComment doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().getReEditShortComment(params[0], params[1]);
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        }

        /**
         * Maps failures and out-of-range ratings to 0, so showBookRating only receives values from
         * 0 to 5. For example, a stored rating of 7 shows as 0 and a rating of 4 shows as 4.
         */
        @Override
        public void onPostExecute(ReEditShortComment result) {
            int star;
            super.onPostExecute(result);
            try {
                if (result == null || !result.isOk()) {
                    star = 0;
                } else {
                    star = result.getRating();
                    if (1 > star || star > 5) {
                        star = 0;
                    }
                }
                ChannelListBookCircleActivity.this.showBookRating(star);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Intent carrying the block id and the book id, the form that opens a specific book's area.
     */
    public static Intent createIntent(Context context, String blockId, String bookid) {
        return new IntentBuilder().setTarget(context, ChannelListBookCircleActivity.class).withString("post_block", blockId).withString("book_id", bookid).build();
    }

    /**
     * Publishes the score as a rating short review. The params are the token, the book id and the
     * rating string, matching showWaringDialog, and IO errors give null.
     */
    public class PublishPostTask extends AsyncTaskBase<String, PostShort> {
        public PublishPostTask(Activity activity, int message) {
            super(activity, message);
        }

        @Override
        public PostShort doTaskInBackground(String... strings) {
            PostShort result = null;
            try {
                result = ApiManager.getInstance().getApi().postRatingShortReview(strings[0], strings[1], strings[2]);
                return result;
            } catch (IOException e2) {
                e2.printStackTrace();
                return result;
            }
        }

        /**
         * Success shows a thank-you toast, posts BookCommunityRefreshEvent (which makes this
         * screen reload its counts) and RatingPublishedEvent, then locks the button. An invalid
         * token opens login, too low a level shows a toast, and forbidden shows the server message
         * or a default text. Other codes get a retry toast, and a null result gets a network
         * failure message.
         */
        @Override
        public void doStuffWithResult(PostShort result) {
            try {
                if (result != null) {
                    if (result.isOk()) {
                        ToastUtil.showToast(ChannelListBookCircleActivity.this, "感谢评分");
                        BusProvider.getStore().post(new BookCommunityRefreshEvent());
                        BusProvider.getStore().post(new RatingPublishedEvent());
                        ChannelListBookCircleActivity.this.refreshScoreView();
                    } else if ("TOKEN_INVALID".equals(result.getCode())) {
                        ZssqLoginActivity.launchLogin(ChannelListBookCircleActivity.this);
                    } else if ("LV_NOT_ENOUGH".equals(result.getCode())) {
                        ToastUtil.showToast(ChannelListBookCircleActivity.this, "很抱歉，您的等级不够");
                    } else if ("FORBIDDEN".equals(result.getCode())) {
                        String msg = result.getMsg();
                        if (msg != null) {
                            ToastUtil.showToast(ChannelListBookCircleActivity.this, msg);
                        } else {
                            ToastUtil.showToastRes(ChannelListBookCircleActivity.this, R.string.forbidden_tips);
                        }
                    } else {
                        ToastUtil.showToast(ChannelListBookCircleActivity.this, "评分失败，请重试");
                    }
                } else {
                    ToastUtil.showToast(ChannelListBookCircleActivity.this, "评分失败，请检查网络或稍后再试");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Loads full book info. The request body is a BookInfo carrying only the id, serialized to
     * JSON.
     */
    public class GetBookInfoTask extends BaseAsyncTask<String, Void, BookInfo> {
        private GetBookInfoTask() {
        }

        @Override
        public BookInfo doInBackground(String... params) {
            try {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(params[0]);
                return ApiManager.getInstance().getApi().getCryptoBookInfo(params[0], JsonSerializer.getInstance().toJson(bookInfo));
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        }

        /**
         * A null result changes nothing, so mBook stays null. Otherwise the book is stored and
         * shared with AdStateHolder, both collect icons follow isCollectDisabled, and the rating
         * summary is drawn.
         */
        @Override
        public void onPostExecute(BookInfo info) {
            super.onPostExecute(info);
            if (info != null) {
                ChannelListBookCircleActivity.this.mBook = info;
                AdStateHolder.getInstance().setBookInfo(ChannelListBookCircleActivity.this.mBook);
                if (!BookApi.isCollectDisabled(ChannelListBookCircleActivity.this.mBook)) {
                    ChannelListBookCircleActivity.this.mCollection.setVisibility(0);
                    ChannelListBookCircleActivity.this.mCollectImage.setVisibility(0);
                } else {
                    ChannelListBookCircleActivity.this.mCollection.setVisibility(8);
                    ChannelListBookCircleActivity.this.mCollectImage.setVisibility(8);
                }
                ChannelListBookCircleActivity.this.setRatingData(info);
            }
        }
    }

    /**
     * Adds the default tab index that initAllWidget reads into mDataType; 2 and 3 open the review
     * lists.
     */
    public static Intent createIntent(Context context, String blockId, String bookid, int defaultTabIndex) {
        return new IntentBuilder().setTarget(context, ChannelListBookCircleActivity.class).withString("post_block", blockId).withInt(EXTRA_TAB_INDEX, defaultTabIndex).withString("book_id", bookid).build();
    }

    /**
     * Adds the title and the from-reader flag under the BOOK_TITLE and FROM_READER keys.
     */
    public static Intent createIntent(Context context, String blockId, String bookid, String bookTitle, boolean fromReader) {
        return new IntentBuilder().setTarget(context, ChannelListBookCircleActivity.class).withString("post_block", blockId).withString("book_id", bookid).withString("BOOK_TITLE", bookTitle).withBoolean("FROM_READER", fromReader).build();
    }
}
