/*
 * Binds community post summaries into RecyclerView rows of four kinds, picked by each item's
 * itemType: a plain post, a post with one image, a post with a horizontal image strip, and a book
 * review with a book card. createItemViewHolder inflates one layout per type. The three richer
 * holders extend DiscussViewHolder, so bindItem first fills the shared author, count, title, tag
 * and review-state views for every row, then adds the parts specific to the type. Click listeners
 * set during binding open the post, the author's page, the board or book page, or the image
 * preview. They read trackingRef and trackingPrefix only when tapped, so setTrackingParams should
 * run before users interact. Binding an item that carries a book also reports a community exposure
 * event.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.ReviewHelpful;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.widget.RatingView;
import com.zhuishushenqi.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 社区帖子type适配器
 */
public class CommunityDiscussAdapter extends BaseLoadMoreAdapter<DiscussSummary, RecyclerView.ViewHolder> {

    public String sourcePage;
    public String sourceBlock;
    public String sourceTag;
    public String sourceId;

    /**
     * Holds the position argument of setTrackingParams and is passed as the ref to every
     * PostSourceHelper call and to ExposureManager.
     */
    public String trackingRef;

    /**
     * Path argument of setTrackingParams. It is passed as the path to putPositionAndPath and,
     * joined with "$_$" and the post id, forms the source string of the book card click.
     */
    public String trackingPrefix;
    public int sourcePosition;
    /**
     * Starts every activity opened here; the image preview click and checkAndStart cast it to
     * Activity, so the adapter must be built with an Activity context for those taps to work.
     */
    public Context context;

    /**
     * When true, the board or book tag is hidden on every row whatever the block.
     */
    public boolean hideTagView;


    public CommunityDiscussAdapter(Context context, List<DiscussSummary> list, boolean hideTag) {
        super(context, list);
        this.context = context;
        hideTagView = hideTag;
    }

    /**
     * Returns the item's own itemType: 0 plain, 1 one image, 2 several images, 3 book review.
     * createItemViewHolder maps any other value to the plain layout, and the row click treats 3 as
     * a review.
     */
    @Override
    public int getItemType(int position) {
        return getItem(position).itemType;
    }

    /**
     * Fills a recycled holder for the item at position. Shared post views are bound only for
     * DiscussViewHolder instances, inside a try, so a failure there is printed and the image and
     * review sections still bind. Listeners capture this position and summary and report position
     * + 1 as the 1-based slot.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // Ends up holding the author's id, or null when there is no author, and is sent as the
        // last argument of the exposure report.
        String reviewId = null;
        final DiscussSummary discussSummary = getItems().get(position);
        try {
            if (holder instanceof DiscussViewHolder) {
                DiscussViewHolder discussHolder = (DiscussViewHolder) holder;
                if (discussSummary.isBookComment()) {
                    // For book reviews the like count is the helpful yes count; with no helpful
                    // data the text is left as it was.
                    ReviewHelpful reviewHelpful = discussSummary.getHelpful();
                    if (null != reviewHelpful) {
                        // Concatenating with "" passes a String, since TextView.setText(int) would
                        // treat the count as a string resource id.
                        discussHolder.likeCountView.setText("" + reviewHelpful.getYes());
                    }
                } else {//非书评
                    discussHolder.likeCountView.setText("" + discussSummary.likeCount);
                }
                discussHolder.commentCountView
                        .setText("" + discussSummary.commentCount);
                discussHolder.timeView.setText(DateUtils2
                        .formatRelativeTime(discussSummary.created));
                discussHolder.contentView.setText(discussSummary.contentMes);
                if (null != discussSummary.author) {
                    reviewId = discussSummary.author.get_id();
                    discussHolder.cover.setImageUrl(discussSummary.author.getScaleAvatar(),
                            R.drawable.avatar_default);
                    discussHolder.nameView.setText(discussSummary.author.getNickname());
                    // Levels are 1-based: level n uses index n - 1 when that index exists in
                    // levelIcons. Level 0, negative levels and levels past the end of the array
                    // all use index 0, so level 1 and level 0 both show the first icon.
                    int lev = discussSummary.author.getLv();
                    int index;
                    lev = lev - 1;
                    if (lev >= 0 && lev < ForumConstants.levelIcons.length) {
                        index = lev;
                    } else {
                        index = 0;
                    }
                    discussHolder.levelIcon.setBackgroundResource(ForumConstants.levelIcons[index]);
                    // A state type of 0 hides the status icon; any other value is used directly as
                    // an index into authorIcons.
                    if (discussSummary.author.getStateType() != 0) {
                        discussHolder.statusIcon.setVisibility(View.VISIBLE);
                        discussHolder.statusIcon.setBackgroundResource(ForumConstants.authorIcons[discussSummary.author.getStateType()]);
                    } else {
                        discussHolder.statusIcon.setVisibility(View.GONE);
                    }
                }
                // TextUtils.isEmpty treats null and empty alike, so either one hides the title
                // view.
                if (!TextUtils.isEmpty(discussSummary.title)) {
                    discussHolder.titleView.setText(discussSummary.title);
                    discussHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    discussHolder.titleView.setVisibility(View.GONE);
                }
                bindFlagState(discussSummary, discussHolder);

                if (hideTagView) {
                    discussHolder.communityFlag.setVisibility(View.GONE);
                } else {
                    // Book-board posts show the book title as the tag only when the book has an
                    // id. Other blocks show the category name indexed by the summary's state type.
                    if("book".equals(discussSummary.getBlock())){
                        if(discussSummary.book != null && !TextUtils.isEmpty(discussSummary.book._id)){
                            discussHolder.communityFlag.setVisibility(View.VISIBLE);
                            discussHolder.communityFlag.setText(discussSummary.book.title);
                        }else{
                            discussHolder.communityFlag.setVisibility(View.GONE);
                        }
                    }else {
                        discussHolder.communityFlag.setVisibility(View.VISIBLE);
                        discussHolder.communityFlag.setText(ForumConstants.forumCategories[discussSummary
                                .getStateType()]);
                    }
                }

                // Tapping the tag opens the target for the post's block: the book-help page for
                // help, the book page for book, and the channel list otherwise. Errors are printed
                // and the click is still tracked.
                discussHolder.communityFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        try {
                            String block = discussSummary.getBlock();
                            Intent intent = new Intent();
                            if ("help".equals(block)) {
                                intent = new Intent(context, ZssqFindBookHelperActivity.class);
                                intent.putExtra("post_block", block);
                                String pageName = "个人中心";
                                String refPrefix = "个人中心$_$动态$_$书荒互助";
                                PostSourceHelper
                                        .putPostSource(intent, pageName, trackingRef, refPrefix);
                            } else {
                                if ("book".equals(block)) {
                                    if(discussSummary.book != null){
                                        ExposureTracker.addGotoBookInfoData(discussSummary.book._id, "社区书评item"
                                                , position + 1, discussSummary._id,null);
                                        intent = NewBookInfoActivity
                                                .createIntent(context, discussSummary.book._id);
                                        intent.putExtra("isFromNormalPost", true);
                                        PostSourceHelper.attachDynamicSource(intent, position,
                                                discussSummary.get_id(), trackingRef);
                                    }
                                } else {
                                    // The tapped tag's own text decides the board. If it reads the
                                    // general-discussion label, block is forced to ramble, so both
                                    // the channel list and checkAndStart use ramble.
                                    String tab = ((TextView) view).getText().toString();
                                    if ("综合讨论".equals(tab) && !"ramble".equals(block)) {
                                        block = "ramble";
                                    }
                                    intent = ChannelListActivity.createIntent(context, block);
                                    String pageName = "个人中心";
                                    // The ref prefix is the fixed path prefix joined to the tab
                                    // text with "$_$".
                                    String refPrefix = "个人中心$_$动态$_$" + tab;
                                    PostSourceHelper
                                            .putPostSource(intent, pageName, trackingRef, refPrefix);
                                }
                            }
                            // The intent for every block goes through checkAndStart, which may
                            // refuse to start the girl board.
                            checkAndStart((Activity) context, block, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                discussHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {

                        // Review rows (type 3) open ReviewActivity with the review id, the author
                        // id or null, and the 1-based position as a string. Other rows open post
                        // detail only when an author exists, so tapping an authorless post does
                        // nothing beyond click tracking.
                        if (getItemType(position) == 3) {
                            Intent intent = new Intent(context, ReviewActivity.class);
                            intent.putExtra("extraReviewId", discussSummary._id);
                            intent.putExtra("post_user_id", null != discussSummary.author
                                    ? discussSummary.author.get_id() : null);
                            intent.putExtra("position", String.valueOf((position + 1)));
                            PostSourceHelper.putPositionAndPath(intent, trackingRef, trackingPrefix);
                            context.startActivity(intent);
                        } else {
                            if (null != discussSummary.author) {
                                Intent intent = PostDetailActivity
                                        .createIntent(context, discussSummary._id, discussSummary.getBlock(),
                                                discussSummary.author.get_id());
                                PostSourceHelper.putPositionAndPath(intent, trackingRef, trackingPrefix);
                                intent.putExtra("position", String.valueOf((position + 1)));
                                context.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                discussHolder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        try {
                            // With no author this lookup throws and the catch prints it, so
                            // nothing opens.
                            Intent intent = new Intent(context, PersonalMesActivity.class);
                            intent.putExtra("user_id", discussSummary.author.get_id());
                            PostSourceHelper.putPositionId(intent, trackingRef);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs imgUrls to hold at least one entry; only the first is shown in the single image
        // view.
        if (holder instanceof OneImageViewHolder) {
            final OneImageViewHolder oneImageHolder = ((OneImageViewHolder) holder);
            oneImageHolder.oneImage.setImageUrl(discussSummary.imgUrls.get(0),
                    R.drawable.mineno_default);
            oneImageHolder.oneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The preview receives the full url list, a one-element list with the image's
                    // on-screen rectangle, and start index 0. overridePendingTransition(0, 0)
                    // turns off the default window animation.
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_info", discussSummary.imgUrls);
                    bundle.putSerializable("image_rect", (Serializable) getVisibleRects(oneImageHolder.oneImage));
                    bundle.putInt("current_item", 0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (holder instanceof MoreImagesViewHolder) {
            final MoreImagesViewHolder moreImagesHolder = ((MoreImagesViewHolder) holder);
            // A new grid adapter and horizontal layout manager are created on each bind, so a
            // recycled holder always shows this item's urls.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context,
                    moreImagesHolder.imageList, discussSummary.imgUrls);
            moreImagesHolder.imageList.setAdapter(imageGridAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            moreImagesHolder.imageList.setLayoutManager(linearLayoutManager);
        }
        if (holder instanceof BookCommentViewHolder) {
            try {
                BookCommentViewHolder commentHolder = (BookCommentViewHolder) holder;
                // A missing summary or book id hides the card and returns early, which also skips
                // the exposure report below.
                if (null == discussSummary) {
                    BookCommentViewHolder.getCommentCard(commentHolder).setVisibility(View.GONE);
                    return;
                }

                if (null == discussSummary.book || TextUtils.isEmpty(discussSummary.book._id)) {
                    BookCommentViewHolder.getCommentCard(commentHolder).setVisibility(View.GONE);
                    return;
                }

                BookCommentViewHolder.getCommentCard(commentHolder).setVisibility(View.VISIBLE);
                // rating is used both as the rating value and as an index into reviewTags. An
                // index outside that array throws, and the catch leaves the card partly filled.
                BookCommentViewHolder.getCommentRating(commentHolder).setValue(discussSummary.rating);
                BookCommentViewHolder.getCommentRatingDesc(commentHolder).setText(
                        ForumConstants.reviewTags[discussSummary.rating]);
                BookCommentViewHolder.getBookCover(commentHolder).setImageUrl(discussSummary.book.getCover(),
                        R.drawable.cover_default);
                BookCommentViewHolder.getBookName(commentHolder).setText(discussSummary.book.title);
                BookCommentViewHolder.getBookAuthor(commentHolder).setText(discussSummary.book.author);
                BookCommentViewHolder.getBookAuthorState(commentHolder).setText(discussSummary.book.majorCate);
                BookCommentViewHolder.getCommentCard(commentHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ExposureTracker.addGotoBookInfoData(discussSummary.book._id, "社区书评item"
                                , position + 1, discussSummary._id, null);
                        Intent intent = NewBookInfoActivity
                                .createIntent(context, discussSummary.book._id);
                        intent.putExtra("isFromReview", true);
                        // Source params carry trackingRef, trackingPrefix + "$_$" + post id, and
                        // the 1-based position, with "-1" in the other slots. For example, prefix
                        // "p", post id "a" and position 2 give "p$_$a" and "3".
                        ExposureManager.getInstance().putSourceParams(intent, trackingRef
                                , "-1", trackingPrefix + "$_$" + discussSummary.get_id(), "-1", "" + (position + 1), "-1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every holder type, using the item's 1-based position and the author id held in
        // reviewId.
        if(discussSummary != null && discussSummary.book != null){
            ExposureTracker.reportCommunityExposureFull(holder.itemView.getContext(),
                    discussSummary.book._id,
                    discussSummary.book.title,
                    "发现", "社区", "社区-精彩书评首页", position + 1, discussSummary._id , reviewId);
        }
    }

    /**
     * Maps view type 0 to the plain layout, 1 to one image, 2 to the image strip and 3 to the book
     * review layout; any other value falls back to the plain layout.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DiscussViewHolder(
                  LayoutInflater.from(parent.getContext()).inflate(
                          R.layout.item_community_discuss_normal, parent, false));
        } else if (viewType == 1) {
            return new OneImageViewHolder(
                  LayoutInflater.from(parent.getContext()).inflate(
                          R.layout.item_community_discuss_one_img, parent, false));
        } else if (viewType == 2) {
            return new MoreImagesViewHolder(
                  LayoutInflater.from(parent.getContext()).inflate(
                          R.layout.item_community_discuss_more_img, parent, false));
        } else if (viewType == 3) {
            return new BookCommentViewHolder(
                  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_book_comment,
                          parent, false));
        } else {
            return new DiscussViewHolder(
                  LayoutInflater.from(parent.getContext()).inflate(
                          R.layout.item_community_discuss_normal, parent, false));
        }
    }

    /**
     * Returns null for a null view. Otherwise it fills a new Rect through getGlobalVisibleRect
     * with the view's visible area in global coordinates.
     */
    public final Rect getVisibleRect(View view) {

        Rect rect = null;
        if (view != null) {
            rect = new Rect();
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    /**
     * Always returns a one-element LinkedList; the element is null when the view is null.
     */
    public List<Rect> getVisibleRects(View view) {
        List<Rect> list = new LinkedList<>();
        list.add(getVisibleRect(view));
        return list;
    }

    /**
     * The girl board starts only for a logged-in account whose user gender is "female"; otherwise
     * the tap does nothing. Every other block starts at once.
     */
    public final void checkAndStart(Activity activity, String block, Intent intent){
        if ("girl".equals(block)) {
            if (AccountManager.isLoggedIn()
                    && null != AccountManager.getAccount() && "female".equals(AccountManager.getAccount().getUser().getGender())) {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Single-image row; it inherits the shared post views, so bindItem fills both parts for it.
     */
    public static class OneImageViewHolder extends DiscussViewHolder {

        public NewCoverView oneImage;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            oneImage = (NewCoverView) itemView.findViewById(R.id.one_img_icon);
        }
    }

    public static class MoreImagesViewHolder extends DiscussViewHolder {

        public RecyclerView imageList;

        public MoreImagesViewHolder(View itemView) {
            super(itemView);
            imageList = (RecyclerView) itemView.findViewById(R.id.item_recycle);
            // Nested scrolling is turned off so this inner horizontal list does not take part in
            // the outer list's nested scrolling.
            imageList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Shared post row; the constructor looks up each view once so bindItem can set it directly on
     * every rebind.
     */
    public static class DiscussViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public NewCoverView cover;

        public TextView nameView;
        public ImageView statusIcon;
        public ImageView levelIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView communityFlag;

        public TextView timeView;
        public TextView likeCountView;
        public TextView commentCountView;
        public RelativeLayout checkContainer; //待审核和审核未通过
        public TextView waitCheckView;//待审核
        public TextView notAllowView;
        public TextView readCountView;


        public DiscussViewHolder(View itemView) {
            super(itemView);

            cover = (NewCoverView) itemView.findViewById(R.id.item_img);
            nameView = (TextView) itemView.findViewById(R.id.item_name_icon);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status_icon);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_leval_icon);
            titleView = (TextView) itemView.findViewById(R.id.text_title);
            contentView = (TextView) itemView.findViewById(R.id.text_content);
            communityFlag = (TextView) itemView.findViewById(R.id.text_community_flag);
            timeView = (TextView) itemView.findViewById(R.id.text_time);
            likeCountView = (TextView) itemView.findViewById(R.id.tx_zan);
            commentCountView= (TextView) itemView.findViewById(R.id.tx_discuss);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            checkContainer = (RelativeLayout)itemView.findViewById(R.id.post_check_container);
            waitCheckView = (TextView) itemView.findViewById(R.id.wait_check);
            notAllowView = (TextView) itemView.findViewById(R.id.not_allow);
            readCountView = (TextView) itemView.findViewById(R.id.read_count);
        }
    }

    /**
     * Book review row; the static getters only return the matching fields, and bindItem reads the
     * card views through them.
     */
    public static class BookCommentViewHolder extends DiscussViewHolder {
        public CardView commentCard;
        public RatingView commentRating;
        public TextView commentRatingDesc;
        public NewCoverView bookCover;
        public TextView bookNameView;
        public TextView bookAuthorView;
        public TextView bookAuthorState;

        public BookCommentViewHolder(View itemView) {
            super(itemView);
            commentRating = (RatingView) itemView.findViewById(R.id.rating);
            commentRatingDesc = (TextView)itemView.findViewById(R.id.rating_desc);
            bookCover = (NewCoverView)itemView.findViewById(R.id.img_cover);
            bookNameView = (TextView)itemView.findViewById(R.id.book_name_tx);
            bookAuthorView = (TextView)itemView.findViewById(R.id.book_author_tx);
            bookAuthorState = (TextView)itemView.findViewById(R.id.book_author_state);
            commentCard = (CardView)itemView.findViewById(R.id.commentbook_card);
        }

        public static CardView getCommentCard(BookCommentViewHolder holder) {
            return holder.commentCard;
        }

        public static RatingView getCommentRating(BookCommentViewHolder holder) {
            return holder.commentRating;
        }

        public static TextView getCommentRatingDesc(BookCommentViewHolder holder) {
            return holder.commentRatingDesc;
        }

        public static NewCoverView getBookCover(BookCommentViewHolder holder){
            return holder.bookCover;
        }

        public static TextView getBookName(BookCommentViewHolder holder){
            return holder.bookNameView;
        }

        public static TextView getBookAuthor(BookCommentViewHolder holder){
            return holder.bookAuthorView;
        }

        public static TextView getBookAuthorState(BookCommentViewHolder holder) {
            return holder.bookAuthorState;
        }
    }

    /**
     * Flag 0 and any unknown value show the read count and hide the review-state container. Flag 1
     * shows the waiting label and flag 2 the rejected label, and in those two states the read
     * count text is not updated.
     */
    public final void bindFlagState(DiscussSummary item, DiscussViewHolder holder){
        if(item.flag == 0){//正常
            holder.checkContainer.setVisibility(View.GONE);
            holder.readCountView.setText(CommonUtils.formatReadCount(item.getReadCount()));
        } else {//待审核和审核未通过
            holder.checkContainer.setVisibility(View.VISIBLE);
            switch (item.flag){
                case 1://审核中
                    holder.notAllowView.setVisibility(View.GONE);
                    holder.waitCheckView.setVisibility(View.VISIBLE);
                    break;
                case 2://审核未通过
                    holder.notAllowView.setVisibility(View.VISIBLE);
                    holder.waitCheckView.setVisibility(View.GONE);
                    break;
                default://其他状态按正常处理
                    holder.checkContainer.setVisibility(View.GONE);
                    holder.readCountView.setText(CommonUtils.formatReadCount(item.getReadCount()));
                    break;
            }
        }
    }

    /**
     * position is stored as trackingRef and path as trackingPrefix. Listeners read them at click
     * time, so a later call changes the tracking of rows that are already bound.
     */
    public void setTrackingParams(String sourcePage, String sourceBlock, String sourceTag
            , String sourceId, String position, String path, int sourcePosition) {
        this.sourcePage = sourcePage;
        this.sourceBlock = sourceBlock;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        trackingRef = position;
        trackingPrefix = path;
        this.sourcePosition = sourcePosition;
    }
}
