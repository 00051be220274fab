/*
 * Shows a topic's author, title, description, tags and a horizontal book list as an overlay, with
 * a description that can be expanded and collapsed. bindTopic fills the author, title and books,
 * then calls bindIntro. bindIntro measures the description, works out the collapsed and expanded
 * heights of the intro container, and attaches the click listeners that start toggling.
 * toggleIntro animates the container between those two heights. The shared animating flag blocks a
 * new toggle until the running animation ends. collapseIfExpanded lets a caller close an open
 * intro. bindIntro must have run on expandable text before any toggle, because it sets
 * introResult, shortIntroLayoutParams and both heights.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.ixlefen.CommunityRouter;
import com.ixlefen.TextLayoutUtils;
import com.ixlefen.EventBus;
import com.ixlefen.ExpandableTextInfo;
import com.ixlefen.DensityUtil2;
import com.ixlefen.TopicBookAdapter;
import com.ixlefen.DashenAnalytics;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ScreenUtils;
import com.ixlefen.BookListShrinkEvent;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.List;

public class BottomVideoInfoView extends FrameLayout implements View.OnClickListener {

    /**
     * True from the start of a toggle until that animation's end listener runs. While set,
     * toggleIntro ignores calls.
     */
    public boolean animating;
    public TopicBookAdapter bookAdapter;
    public FrameLayout allBookLayout;
    public TextView authorText;
    public TextView titleText;
    public TextView shortIntroText;
    public TextView shrunkenText;
    public RelativeLayout bookContainer;
    public String authorId;
    public String authorName;
    public ExpandableTextInfo introResult;
    /**
     * Flipped at the start of toggleIntro, so it already holds the target state while the
     * animation runs.
     */
    public boolean expanded;
    public LinearLayout.LayoutParams shortIntroLayoutParams;
    public LinearLayout shortIntroContainer;
    /**
     * Pixel height of the container holding the shrunken text. Set by bindIntro.
     */
    public int collapsedHeight;
    /**
     * Pixel height of the expanded container: the capped full-text height plus the collapse label
     * and the tag row.
     */
    public int expandedHeight;
    public RecyclerView bookList;
    public ValueAnimator collapseAnimator;
    public ValueAnimator expandAnimator;
    public LinearLayout tagsContainer;
    public View shrinkView;

    public BottomVideoInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BottomVideoInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * When expanding, the full text is set before the height grows, so the text is revealed as the
     * container opens. When collapsing, the full text stays until the end, then the shrunken text,
     * the one-line title, the transparent background and the top view return.
     */
    public void toggleIntro() {
        if (animating) {
            return;
        }
        animating = true;
        expanded = !expanded;
        if (expanded) {
            shrinkView.setVisibility(GONE);

            shortIntroText.setText(introResult.getOriginalText());
            // 设置矩形的背景色
            this.setBackgroundColor(0xB3000000);

            if (expandAnimator == null) {
                expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
            }
            // The start and end values are re-applied on every toggle, because a later bindIntro
            // may have changed the heights since the animator was created.
            expandAnimator.setIntValues(collapsedHeight, expandedHeight);
            expandAnimator.setDuration(300);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated height into the shared layout params;
                    // requestLayout makes the container resize.
                    shortIntroLayoutParams.height = (int) animation.getAnimatedValue();
                    shortIntroContainer.requestLayout();
                }
            });
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The title line limit is lifted only after the height animation finishes.
                    titleText.setMaxLines(Integer.MAX_VALUE);
                    animating = false;
                }
            });
            expandAnimator.start();
        } else {
            if (collapseAnimator == null) {
                collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
            }
            collapseAnimator.setIntValues(expandedHeight, collapsedHeight);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shortIntroLayoutParams.height = (int) animation.getAnimatedValue();
                    shortIntroContainer.requestLayout();
                }
            });
            collapseAnimator.setDuration(300);
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The shrunken text is swapped in only at the end, so the full text stays
                    // visible while the container shrinks.
                    shortIntroText.setText(introResult.getShrunkenText());
                    titleText.setMaxLines(1);
                    setBackgroundColor(Color.TRANSPARENT);
                    shrinkView.setVisibility(VISIBLE);
                    animating = false;
                }
            });
            collapseAnimator.start();
        }
    }


    /**
     * A null or empty list hides the row. Otherwise at most the first three tags are shown. The
     * row's earlier views are removed first. Each tag fills the row's height, with 11 dp side
     * padding and a 10 dp right margin.
     */
    public final void addTagViews(LinearLayout tagsView, List<String> tags) {
        // Old tag views are removed before the empty check, so rebinding with no tags also clears
        // the previous row.
        tagsView.removeAllViews();
        if (CollectionUtils.isEmpty(tags)) {
            tagsView.setVisibility(GONE);
            return;
        }

        tagsView.setVisibility(VISIBLE);
        int padding = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 11);
        int margin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 10);
        // At most three tags are shown; with 5 tags, only tags 0 to 2 get views.
        int size = Math.min(tags.size(), 3);
        for (int i = 0; i < size; i++) {
            TextView tagText = new TextView(getContext());
            tagText.setText(tags.get(i));
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tagText.setBackgroundResource(R.drawable.community_star_circle_bg_post_tag);
            tagText.setTextColor(Color.WHITE);
            tagText.setPadding(padding, 0, padding, 0);
            tagText.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = margin;
            tagText.setLayoutParams(layoutParams);

            tagsView.addView(tagText);
        }
    }

    /**
     * Returns 0 while the row is hidden. Otherwise it returns a fixed 28 dp plus the row's top and
     * bottom margins, not the measured height. It depends on addTagViews having set the visibility
     * first.
     */
    public final int getTagsHeight() {
        int height = 0;
        if (tagsContainer.getVisibility() == VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagsContainer.getLayoutParams();
            int tagHeight = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 28);
            height = tagHeight + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        return height;
    }

    /**
     * Inflates the layout into this view and looks up every child. Each constructor calls it, so
     * the fields are set before any bind. The book adapter starts with no data and shows the books
     * horizontally.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_bottom_video_info_view_v2, this);
        shrinkView = findViewById(R.id.view_top_shrink);
        authorText = findViewById(R.id.tv_author);
        titleText = findViewById(R.id.tv_title);
        shortIntroContainer = findViewById(R.id.ll_short_intro_container);
        maxScrollView = findViewById(R.id.max_scroll_view);
        shortIntroText = findViewById(R.id.tv_short_intro);
        shrunkenText = findViewById(R.id.tv_shrunken);
        bookContainer = findViewById(R.id.rl_book_container);
        allBookLayout = findViewById(R.id.fl_all_book);
        bookList = findViewById(R.id.rv_book_list);
        tagsContainer = findViewById(R.id.ll_tags_container);

        authorText.setOnClickListener(this);
        allBookLayout.setOnClickListener(this);
        bookAdapter = new TopicBookAdapter(context, null);
        bookList.setAdapter(bookAdapter);
        bookList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Returns true only when an intro exists, is expandable and is currently expanded. It then
     * starts a collapse, and still returns true if toggleIntro ignores the call because an
     * animation is running.
     */
    public boolean collapseIfExpanded() {
        if (introResult == null) {
            return false;
        }
        if (!introResult.isExpandable()) {
            return false;
        }
        if (!expanded) {
            return false;
        }
        toggleIntro();
        return true;
    }

    /**
     * A null topic leaves the view as it is. If the topic has no user, authorId and authorName
     * keep their values from the previous topic.
     */
    public void bindTopic(TopicDetailBean.DataBean topic) {
        if (topic == null) {
            return;
        }
        // Kept for the analytics call made when the all-books button is clicked.
        currentTopic = topic;
        setVisibility(View.VISIBLE);
        TopicDetailBean.DataBean.UserBean user = topic.getUser();
        if (user != null) {
            authorId = user.getUserId();
            authorName = user.getNickname();
            authorText.setText("@" + authorName);
        }

        titleText.setText(topic.getTitle());

        bindIntro(topic.getDescription(), topic.getTags());

        List<TopicDetailBean.DataBean.BooksBean> bookDatas = topic.getBooks();
        if (!CollectionUtils.isEmpty(bookDatas)) {
            bookContainer.setVisibility(View.VISIBLE);
            // authorId must already be set, because it is passed to the adapter along with the
            // books and the post id.
            bookAdapter.setBooks(bookDatas).setUserId(authorId).setPostId(topic.get_id());
            bookAdapter.notifyDataSetChanged();
        } else {
            bookContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Height of the collapse label plus its top and bottom margins.
     */
    public int shrunkHeight;

    /**
     * Empty text with no tags hides the collapse label and returns with the heights untouched.
     * Empty text with tags is laid out as "", so its tags show when expanded. The text width
     * is the screen width minus 95 dp, and the shrunken intro is limited to 2 lines, with the
     * title layout and tags passed in.
     */
    public final void bindIntro(String text, List<String> tags) {
        if (TextUtils.isEmpty(text) && CollectionUtils.isEmpty(tags)) {
            shrunkenText.setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Both layouts use the screen width minus 95 dp as their wrapping width.
        int maxWidth = ScreenUtils.getScreenWidth() - DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 95);
        StaticLayout titleLayout = TextLayoutUtils.buildStaticLayout(titleText, titleText.getText(), maxWidth);
        introResult = TextLayoutUtils.ellipsizeText(shortIntroText, text == null ? "" : text, maxWidth, 2, titleLayout, tags);
        // Text that fits in the shrunken form is shown in full. The heights and click listeners
        // are then left untouched.
        if (!introResult.isExpandable()) {
            shortIntroText.setText(introResult.getOriginalText());
            shrunkenText.setVisibility(View.GONE);
            return;
        }

        StaticLayout shrunkLayout = TextLayoutUtils.buildStaticLayout(shrunkenText, "收起", maxWidth);
        // The cap is the screen height minus the title height minus 258 dp. For example, a 2000 px
        // screen, a 100 px title and 258 dp at 3x density (774 px) give 1126 px.
        int totalHeight = DensityUtil2.getScreenHeight(GlobalConfig.getInstance().getContext())
                - titleLayout.getHeight()
                - DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 258);
        // The scroll view around the intro is capped at this height, so long text scrolls inside
        // it.
        maxScrollView.setViewMaxHeight(totalHeight);
        int introHeight = introResult.getOriginalTextHeight();
        // A zero cap means no limit. Otherwise the full text height is clamped, so a 1500 px intro
        // with a 1126 px cap becomes 1126.
        int finalIntroHeight = totalHeight == 0 ? introHeight : Math.min(introHeight, totalHeight);
        LinearLayout.LayoutParams shrunkenParams = (LinearLayout.LayoutParams) shrunkenText.getLayoutParams();
        shrunkHeight = shrunkLayout.getHeight() + shrunkenParams.topMargin + shrunkenParams.bottomMargin;
        shortIntroText.setText(introResult.getShrunkenText());
        // The tag views must be added before getTagsHeight, which reads the row's visibility.
        addTagViews(tagsContainer, tags);
        int tagsHeight = getTagsHeight();
        collapsedHeight = introResult.getShrunkenTextHeight();
        expandedHeight = finalIntroHeight + shrunkHeight + tagsHeight;
        shortIntroLayoutParams = (LinearLayout.LayoutParams) shortIntroContainer.getLayoutParams();
        // The container starts collapsed, matching the shrunken text set above.
        shortIntroLayoutParams.height = collapsedHeight;
        shortIntroContainer.setLayoutParams(shortIntroLayoutParams);

        // Toggling is wired only here, after the heights toggleIntro relies on have been set.
        shortIntroContainer.setOnClickListener(this);
        shortIntroText.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    public TopicDetailBean.DataBean currentTopic;
    /**
     * The intro's scroll view, whose maximum height bindIntro sets.
     */
    public MaxHeightScrollView maxScrollView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The intro container, the intro text and the title all toggle. The author name opens the
        // author's home page only when authorId is non-empty. The all-books button posts a
        // BookListShrinkEvent with 3 and records the click with the current topic. Every click is
        // then passed to trackViewOnClick.
        int id = v.getId();
        if (id == R.id.ll_short_intro_container
                || id == R.id.tv_title
                || id == R.id.tv_short_intro) {
            toggleIntro();
        } else if (id == R.id.tv_author) {
            if (!TextUtils.isEmpty(authorId)) {
                CommunityRouter.openUserHome(getContext(), authorId);
            }
        } else if (id == R.id.fl_all_book) {
            EventBus.getStore().post(new BookListShrinkEvent(3));
            DashenAnalytics.trackPostClick("全部书籍按钮", currentTopic);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
