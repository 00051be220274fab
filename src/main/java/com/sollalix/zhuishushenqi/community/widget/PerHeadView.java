/*
 * Builds the header of a community user's profile: a horizontal bookshelf strip, a book-list
 * preview card, one book-help answer or question card, and empty-state prompts, and routes taps on
 * them to other screens. putDataIntoView binds the header sections from the header model only on
 * its first call and stores that model. onClick later reads the stored model, mSourcePositionId
 * and mSourceDirectPath to build intents, so the section taps depend on the header having been
 * filled first. Each of the three sections is hidden on another user's page when it has no data,
 * but shows an empty prompt on the user's own page.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.CommunityBookShelfActivity;
import com.sollalix.zhuishushenqi.community.activity.MyBookHelpActivity;
import com.sollalix.zhuishushenqi.model.community.PersonListModel;
import com.sollalix.zhuishushenqi.model.community.PersonalHeaderModel;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.ixlefen.AppConstants;
import com.ixlefen.PersonalBookShelfAdapter;
import com.ixlefen.CommonUtils;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.ExposureTracker;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.ArrayList;

/**
 * Acts as the single click listener for the header buttons, the empty-state prompts, the book-list
 * card, and the answer or question card root added in putDataIntoView.
 */
public class PerHeadView extends FrameLayout implements View.OnClickListener {
    private LinearLayout book_shelf_ll;
    private LinearLayout find_book_ll;
    private RecyclerView mBookShelfRecycle;
    private PersonalBookShelfAdapter mBookShelfAdapter;
    private Button tx_book_shelf;
    private Button tx_book_list;
    private Button tx_find_book;
    private FrameLayout bookhelp_fl;
    private LinearLayout book_shelf_empty;
    private LinearLayout find_book_empty;

    /**
     * Kept from init and used both to inflate layouts and to start every activity launched from
     * onClick.
     */
    public Context context;
    /**
     * Stays null until the first putDataIntoView call, and is never replaced after that; onClick
     * dereferences it.
     */
    public PersonalHeaderModel model;

    private LinearLayout find_book_state;
    private TextView otherNoDynamic;
    private LinearLayout book_list;
    private CoverView leftCover;
    private CoverView centerCover;
    private CoverView rightCover;
    private TextView bookListTitle;
    private TextView bookListContent;
    private TextView bookListCount;
    private TextView mReadCountTv;
    private TextView bookListCollections;
    private RelativeLayout bookListLayout;
    private LinearLayout bookListNoLayout;
    private TextView noBookShell;
    private TextView noBookList;
    private TextView noAnwser;
    private TextView noDynamic;

    /**
     * Null until setSourcePositionId is called; it is forwarded in intents, in the book-list URL
     * and in the link text of the answer card.
     */
    private String mSourcePositionId;

    public PerHeadView(Context context) {
        super(context);
        init(context);
    }

    public PerHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PerHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 访问来源
    public String mSourceDirectPath = "个人中心";

    /**
     * Called from each of the three constructors, so every view field is looked up once, right
     * after the layout is inflated into this frame.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_community_person_head, this);
        tx_book_shelf = findViewById(R.id.community_book_shelf_tx);
        tx_book_shelf.setOnClickListener(this);

        tx_book_list = findViewById(R.id.community_book_list_tx);
        tx_book_list.setOnClickListener(this);

        tx_find_book = findViewById(R.id.community_find_book_tx);
        tx_find_book.setOnClickListener(this);

        bookhelp_fl = findViewById(R.id.bookhelp_fl);

        // 书架
        mBookShelfRecycle = findViewById(R.id.per_bookshelf_recycle);
        // Keeps the horizontal strip out of nested scrolling, so it does not take part in the
        // vertical scrolling of an enclosing container.
        mBookShelfRecycle.setNestedScrollingEnabled(false);
        // Starts with an empty list, and putDataIntoView supplies the books later through
        // setBooks.
        mBookShelfAdapter = new PersonalBookShelfAdapter(context, new ArrayList<>());
        mBookShelfRecycle.setAdapter(mBookShelfAdapter);
        mBookShelfRecycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        book_shelf_empty = findViewById(R.id.per_book_shelf_empty);
        find_book_empty = findViewById(R.id.per_find_book_empty);

        find_book_state = findViewById(R.id.my_book_state_empty);

        leftCover = findViewById(R.id.my_book_list_left_cover);
        centerCover = findViewById(R.id.my_book_list_right_cover);
        rightCover = findViewById(R.id.my_book_list_middle_cover);
        bookListTitle = findViewById(R.id.my_book_list_title);
        bookListContent = findViewById(R.id.my_book_list_content);
        bookListCount = findViewById(R.id.book_count);
        mReadCountTv = findViewById(R.id.read_count);
        bookListCollections = findViewById(R.id.book_list_collections);

        book_shelf_ll = findViewById(R.id.book_shelf_ll);
        find_book_ll = findViewById(R.id.find_book_ll);
        book_list = findViewById(R.id.book_list);

        bookListLayout = findViewById(R.id.book_list_item);
        // Opens the book-list detail web page for model.booklist.
        bookListLayout.setOnClickListener(this);

        // 空布局
        bookListNoLayout = findViewById(R.id.per_no_book_list_layout);
        noBookShell = findViewById(R.id.my_no_books);
        noBookList = findViewById(R.id.my_no_book_list);
        noAnwser = findViewById(R.id.my_no_answers);
        noDynamic = findViewById(R.id.my_no_dynamic);
        // 无数据时的文案
        otherNoDynamic = findViewById(R.id.per_book_state_empty);
        // 设置监听
        noBookShell.setOnClickListener(this);
        noBookList.setOnClickListener(this);
        noAnwser.setOnClickListener(this);
        noDynamic.setOnClickListener(this);
    }

    /**
     * Also passes the id to the bookshelf adapter, so shelf items report the same source; the
     * adapter already exists because init runs in every constructor.
     */
    public void setSourcePositionId(String mSourcePositionId) {
        this.mSourcePositionId = mSourcePositionId;
        mBookShelfAdapter.setSourceName(mSourcePositionId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Branches on the clicked view's id; an id that matches no branch only reaches the
        // tracking call at the end.
        int id = v.getId();
        if (id == R.id.community_book_shelf_tx) {
            // If the header has not been bound yet, model is null, and the resulting exception is
            // caught and printed instead of starting the screen.
            try {
                // 进入书架
                Intent intent = new Intent(context, CommunityBookShelfActivity.class);
                intent.putExtra("user_id", model.user.get_id());
                intent.putExtra("user_name", model.user.getNickname());
                PostSourceHelper.putPositionId(intent, mSourcePositionId);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.community_book_list_tx) {
            Intent intent = new Intent(context, MyBookListActivity.class);
            if (model != null) {
                // user_page is 1 when viewing one's own page and 2 for another user; no flag is
                // added when model is null.
                if (model.isOwnPage) {
                    intent.putExtra("user_page", 1);
                } else {
                    intent.putExtra("user_page", 2);
                }
            }
            intent.putExtra("user_id", model.user.get_id());
            intent.putExtra("user_name", model.user.getNickname());
            // Path segments are joined with "$_$"; with the default path the value becomes
            // "个人中心$_$书单".
            PostSourceHelper.putPositionAndPath(intent, mSourcePositionId, mSourceDirectPath + "$_$书单");
            context.startActivity(intent);
        } else if (id == R.id.community_find_book_tx) {
            Intent intent = new Intent(context, MyBookHelpActivity.class);
            intent.putExtra("user_id", model.user.get_id());
            intent.putExtra("user_name", model.user.getNickname());
            context.startActivity(intent);
        } else if (id == R.id.ll_root_answer) {
            try {
                Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
                // ll_root_answer exists only after putDataIntoView inflated an answer card, and
                // dataId and commentCount come from that same bookaid entry.
                intent.putExtra("answerId", model.bookaid.data.dataId);
                intent.putExtra("answerCount", model.bookaid.data.commentCount);
                PostSourceHelper.putPositionAndPath(intent, mSourcePositionId, mSourceDirectPath + "$_$书荒回答");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ll_root_question) {
            try {
                Intent intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
                intent.putExtra("questionId", model.bookaid.data.dataId);
                intent.putExtra("answerCount", model.bookaid.data.commentCount);
                PostSourceHelper.putPositionAndPath(intent, mSourcePositionId, mSourceDirectPath + "$_$书荒回答");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.my_no_books) {
            // The no-books prompt opens the home screen on the tab tagged "homeTag1"; the no-posts
            // prompt further down uses "homeTag2".
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("bookHome", "homeTag1");
            context.startActivity(intent);
        } else if (id == R.id.my_no_book_list) {
            Intent intent = IntentFactory.createHeartModeWebIntent(context, "主题书单", AppConstants.booklistUrl);
            context.startActivity(intent);
        } else if (id == R.id.my_no_answers) {
            Intent intent = new Intent(context, ZssqFindBookHelperActivity.class);
            // Gives a three-segment path, for example "个人中心$_$书荒回答$_$书荒互助", together with the
            // plain direct path and the position id.
            PostSourceHelper.putPostSource(intent, mSourceDirectPath, mSourcePositionId, mSourceDirectPath + "$_$书荒回答$_$书荒互助");
            intent.putExtra("post_block", "help");
            context.startActivity(intent);
        } else if (id == R.id.my_no_dynamic) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("bookHome", "homeTag2");
            context.startActivity(intent);
        } else if (id == R.id.book_list_item) {
            // Builds the page address by appending the list's dataId and then posCode,
            // navigationPathPrefix and pageFrom. For dataId "abc" and position "p1", the tail
            // reads "abc&posCode=p1&navigationPathPrefix=个人中心$_$书单&pageFrom=社区".
            Intent intent = IntentFactory.createHeartModeWebIntent(context, "书单详情", AppConstants.bookListDetailUrl + model.booklist.data.dataId + "&posCode=" + mSourcePositionId + "&navigationPathPrefix=" + mSourceDirectPath + "$_$书单&pageFrom=社区");
            context.startActivity(intent);
        }
        // Runs after every branch, including caught exceptions and unmatched ids, so each tap is
        // reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds the header sections once and refreshes the empty state for posts on every call. Its
     * argument supplies both the header model and the posts list.
     */
    public void putDataIntoView(PersonListModel model) {
        try {
            // Because of this guard, later calls neither rebind the sections nor add a second
            // book-help card to bookhelp_fl; they only re-evaluate the posts check below.
            if (this.model == null) {
                this.model = model.headerModel;
                //书架
                if (this.model.bookshelf == null || this.model.bookshelf.books.isEmpty()) {
                    // The bookshelf counts as empty when it is missing or has no books; the own
                    // page then shows the empty prompt and hides the "all" button.
                    if (!this.model.isOwnPage) {
                        book_shelf_ll.setVisibility(View.GONE);
                    } else {
                        book_shelf_empty.setVisibility(View.VISIBLE);
                        book_shelf_ll.setVisibility(View.VISIBLE);
                        tx_book_list.setVisibility(View.VISIBLE);
                        tx_book_shelf.setVisibility(View.GONE);
                    }
                } else {
                    mBookShelfAdapter.setBooks(this.model.bookshelf.books);
                    // The button shows the total count, not the size of the list shown; a total of
                    // 12 gives "全部 12 本".
                    tx_book_shelf.setText("全部 " + this.model.bookshelf.total + " 本");
                    book_shelf_empty.setVisibility(View.GONE);
                }

                // 书单
                if (this.model.booklist == null) {
                    if (!this.model.isOwnPage) {
                        book_list.setVisibility(View.GONE);
                    } else {
                        book_list.setVisibility(View.VISIBLE);
                        bookListNoLayout.setVisibility(View.VISIBLE);
                        tx_book_list.setVisibility(View.GONE);
                    }
                } else {
                    // For a total of 3, the label reads "全部 3 个".
                    tx_book_list.setText("全部 " + this.model.booklist.total + " 个");
                    bookListNoLayout.setVisibility(View.GONE);
                    bookListLayout.setVisibility(View.VISIBLE);
                    tx_book_list.setVisibility(View.VISIBLE);
                    // Up to three covers are shown, and an index is used only if it exists and is
                    // non-empty. For covers ["a", ""], only the left cover gets an image and the
                    // other two keep what they showed before.
                    if (this.model.booklist.data.covers != null) {
                        if (this.model.booklist.data.covers.size() > 0 && !TextUtils.isEmpty(this.model.booklist.data.covers.get(0))) {
                            // Cover entries are relative paths, joined to a fixed static-host
                            // prefix, with cover_default as the fallback drawable.
                            leftCover.setImageUrl("https://statics.reader.example" + this.model.booklist.data.covers.get(0), R.drawable.cover_default);
                        }

                        if (this.model.booklist.data.covers.size() > 1 && !TextUtils.isEmpty(this.model.booklist.data.covers.get(1))) {
                            centerCover.setImageUrl("https://statics.reader.example" + this.model.booklist.data.covers.get(1), R.drawable.cover_default);
                        }

                        if (this.model.booklist.data.covers.size() > 2 && !TextUtils.isEmpty(this.model.booklist.data.covers.get(2))) {
                            rightCover.setImageUrl("https://statics.reader.example" + this.model.booklist.data.covers.get(2), R.drawable.cover_default);
                        }
                    }

                    // Concatenating with "" turns the field into a String before it is passed to
                    // setText.
                    bookListTitle.setText(this.model.booklist.data.title + "");
                    bookListContent.setText(this.model.booklist.data.content + "");
                    bookListCount.setText(this.model.booklist.data.bookCount + " 本");
                    bookListCollections.setText(this.model.booklist.data.likeCount + " 收藏");
                    // 阅读量
                    mReadCountTv.setText(CommonUtils.formatReadCount(this.model.booklist.data.readCount));
                }

                // 书荒回答
                if (this.model.bookaid == null || this.model.bookaid.data == null) {
                    // Hidden on others' pages when there is no bookaid entry or no data in it; on
                    // the own page it shows the empty prompt instead.
                    if (!this.model.isOwnPage) {
                        find_book_ll.setVisibility(View.GONE);
                    } else {
                        find_book_ll.setVisibility(View.VISIBLE);
                        find_book_empty.setVisibility(VISIBLE);
                        tx_find_book.setVisibility(View.GONE);
                    }
                } else {
                    View bookhelp_item;
                    // isAnswer picks the answer layout or the question layout; the branch below
                    // must match it, since ll_root_answer and ll_root_question each exist in only
                    // one of them.
                    if (this.model.bookaid.data.isAnswer()) {
                        // Inflated without a parent, then attached to bookhelp_fl by the addView
                        // call further down.
                        bookhelp_item = LayoutInflater.from(context).inflate(R.layout.item_bookhelp_answer, null);
                    } else {
                        bookhelp_item = LayoutInflater.from(context).inflate(R.layout.item_bookhelp_question, null);
                    }

                    if (this.model.bookaid.data.isAnswer()) {
                        ((TextView) bookhelp_item.findViewById(R.id.tx_title)).setText("回答问题:  " + this.model.bookaid.data.title);
                        String content = TextUtils.isEmpty(this.model.bookaid.data.content) ? "" : this.model.bookaid.data.content;
                        // Only answer cards record an exposure, keyed by the hosting context's
                        // hashCode and the answer's dataId.
                        SensorsBookExposureBean sensorsBookExposureBean = new SensorsBookExposureBean().fillCommunityBean("社区",
                                "社区个人中心-书荒回答", 1, this.model.bookaid.data.dataId);
                        ExposureTracker.cacheExposure(context.hashCode(), this.model.bookaid.data.dataId, sensorsBookExposureBean);
                        ((LinkifyTextView) bookhelp_item.findViewById(R.id.tx_content)).setLinkifyText(
                                content, false, false, this.model.bookaid.data.title,
                                mSourceDirectPath + "$_$书荒问答$_$" + this.model.bookaid.data.dataId, mSourcePositionId, "-1");
                        // A tap on the card root reaches the ll_root_answer branch of onClick.
                        bookhelp_item.findViewById(R.id.ll_root_answer).setOnClickListener(this);
                    } else if (this.model.bookaid.data.isFollowQuestion()) {
                        ((TextView) bookhelp_item.findViewById(R.id.tx_title)).setText("关注问题:  " + this.model.bookaid.data.title);
                        // Followed questions and asked questions both open question detail through
                        // ll_root_question; only the title prefix differs.
                        bookhelp_item.findViewById(R.id.ll_root_question).setOnClickListener(this);
                    } else {
                        ((TextView) bookhelp_item.findViewById(R.id.tx_title)).setText("提问问题:  " + this.model.bookaid.data.title);
                        bookhelp_item.findViewById(R.id.ll_root_question).setOnClickListener(this);
                    }
                    ((TextView) bookhelp_item.findViewById(R.id.text_time)).setText(DateTimeUtil.formatRelativeTime(this.model.bookaid.data.created));
                    ((TextView) bookhelp_item.findViewById(R.id.tx_zan)).setText("" + this.model.bookaid.data.likeCount);
                    ((TextView) bookhelp_item.findViewById(R.id.tx_discuss)).setText("" + this.model.bookaid.data.commentCount);
                    ((TextView) bookhelp_item.findViewById(R.id.read_count)).setText(CommonUtils.formatReadCount(this.model.bookaid.data.getReadCount()));
                    // Hides the item_view part of the shared item layout inside this header card.
                    bookhelp_item.findViewById(R.id.item_view).setVisibility(View.GONE);
                    // Added only on the first bind, because of the model == null guard above.
                    bookhelp_fl.addView(bookhelp_item);

                    find_book_empty.setVisibility(GONE);
                }
            }

            // Uses the argument's posts list rather than this.model, so it is checked on every
            // call. With no posts, the own page shows the find_book_state prompt, and another
            // user's page shows the otherNoDynamic text.
            if (model.posts.size() == 0) {
                if (!this.model.isOwnPage) {
                    find_book_state.setVisibility(GONE);
                    otherNoDynamic.setVisibility(VISIBLE);
                } else {
                    otherNoDynamic.setVisibility(GONE);
                    find_book_state.setVisibility(VISIBLE);
                }
            } else {
                otherNoDynamic.setVisibility(GONE);
                find_book_state.setVisibility(GONE);
            }

        } catch (Exception e) {
            // Any exception stops the rest of the binding; sections already set stay as they are,
            // and nothing is reported beyond the stack trace.
            e.printStackTrace();
        }
    }

}
