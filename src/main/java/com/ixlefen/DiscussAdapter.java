/*
 * Binds community discussion and book-comment rows in a load-more RecyclerView list. getItemType
 * reads each summary's itemType, and createItemViewHolder maps it to one of four layouts. bindItem
 * first fills the shared header for every holder, since all holder classes extend
 * DiscussViewHolder, and then adds the image or book-card parts according to the holder class.
 * Click handlers open post, review, profile, image-preview or book pages and tag each intent with
 * pageName and statPath. Likes go through ShortCommentLikeTask and deletions through
 * deleteComment, and both report results as events posted to BusProvider's store.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.ReviewHelpful;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.ShortCommentLike;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.widget.RatingView;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DiscussAdapter extends BaseLoadMoreAdapter<DiscussSummary, RecyclerView.ViewHolder> {

    public String bookId;
    public String bookName;
    public String bookAuthor;
    public String bookCover;
    /**
     * pageName and statPath are set through setBookInfo and copied into the tracking extras of
     * every intent that a row click starts.
     */
    public String pageName;
    public String statPath;
    public int position;
    /**
     * Set by updateManageState; it shows the more icon on other users' short reviews and chooses
     * which endpoint deleteComment calls.
     */
    public boolean canManage;
    /**
     * Book id last passed to updateManageState; deleteComment sends it with each delete request.
     */
    public String currentBookId;
    /**
     * Kept so that row listeners and CommentMoreClickListener can build intents and popups; the
     * one-image preview casts it to Activity.
     */
    public Context context;

    public DiscussAdapter(Context context, List<DiscussSummary> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getItemType(int position) {
        DiscussSummary item = getItem(position);
        return item.itemType;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int itemPosition) {
        final DiscussSummary item = getItems().get(itemPosition);
        // A null summary returns early and leaves the recycled holder showing whatever it was last
        // bound to.
        if (item == null) {
            return;
        }
        try {
            // Every holder class extends DiscussViewHolder, so this block binds the author header
            // and counters for all four layouts; an exception inside is printed and the image and
            // book-card parts below still run.
            if (holder instanceof DiscussViewHolder) {
                DiscussViewHolder viewHolder = (DiscussViewHolder) holder;
                // When a source is set, the counters follow tagType; a non-null but empty source
                // skips both counters and leaves the recycled views' old text.
                if (item.source != null) {
                    if (!TextUtils.isEmpty(item.source)) {
                        // Anything but a review shows likeCount; a negative count is clamped to 0
                        // in the model as well, so -3 shows as 0 and stays 0 on every later bind.
                        if (TextUtils.isEmpty(item.tagType) || !item.tagType.equals("review")) {
                            if (item.getLikeCount() < 0) {
                                item.setLikeCount(0);
                            }
                            viewHolder.likeCountView.setText("" + item.getLikeCount());
                        } else {
                            // Reviews prefer the helpful yes-count and fall back to likeCount only
                            // when the item carries no helpful data.
                            ReviewHelpful helpful = item.getHelpful();
                            if (helpful != null) {
                                viewHolder.likeCountView.setText(helpful.getYes() + "");
                            } else {
                                if (item.getLikeCount() < 0) {
                                    item.setLikeCount(0);
                                }
                                viewHolder.likeCountView.setText("" + item.getLikeCount());
                            }
                        }
                        // Short reviews have no reply count; INVISIBLE hides the counter but keeps
                        // its space in the row.
                        if (TextUtils.isEmpty(item.tagType) || !item.tagType.equals("short-review")) {
                            viewHolder.discussCountView.setVisibility(View.VISIBLE);
                            if (item.commentCount < 0) {
                                item.commentCount = 0;
                            }
                            viewHolder.discussCountView.setText("" + item.commentCount);
                        } else {
                            viewHolder.discussCountView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Without a source, book comments show the helpful yes-count and leave the
                    // like text unchanged when helpful is missing; other posts use the clamped
                    // likeCount.
                    if (item.isBookComment()) {
                        ReviewHelpful helpful = item.getHelpful();
                        if (helpful != null) {
                            viewHolder.likeCountView.setText(helpful.getYes() + "");
                        }
                    } else {
                        if (item.getLikeCount() < 0) {
                            item.setLikeCount(0);
                        }
                        viewHolder.likeCountView.setText("" + item.getLikeCount());
                    }
                    viewHolder.discussCountView.setVisibility(View.VISIBLE);
                    if (item.commentCount < 0) {
                        item.commentCount = 0;
                    }
                    viewHolder.discussCountView.setText("" + item.commentCount);
                }
                viewHolder.timeView.setText(DateUtils2.formatRelativeTime(item.created));
                // Cleared first because holders are reused; the read count appears only for a
                // non-empty tagType other than short-review, so an empty tagType shows nothing.
                viewHolder.readCountView.setText("");
                if (!TextUtils.isEmpty(item.tagType) && !item.tagType.equals("short-review")) {
                    viewHolder.readCountView.setText(CommonUtils.formatReadCount(item.getReadCount()));
                }
                viewHolder.contentView.setText(item.contentMes);
                if (item.author != null) {
                    viewHolder.cover.setImageUrl(item.author.getScaleAvatar(), R.drawable.avatar_default);
                    viewHolder.nameView.setText(item.author.getNickname());
                    // Levels start at 1, so lv 3 uses levelIcons[2]; lv 0, or any lv beyond the
                    // table's length, falls back to the first icon.
                    if (item.author.getLv() - 1 >= 0 && item.author.getLv() - 1 < ForumConstants.levelIcons.length) {
                        viewHolder.levelIcon.setBackgroundResource(ForumConstants.levelIcons[item.author.getLv() - 1]);
                    } else {
                        viewHolder.levelIcon.setBackgroundResource(ForumConstants.levelIcons[0]);
                    }
                    // A non-zero stateType indexes authorIcons directly and must fall inside that
                    // table; an out-of-range value throws and the outer catch swallows it.
                    if (item.author.getStateType() != 0) {
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        viewHolder.statusIcon.setBackgroundResource(ForumConstants.authorIcons[item.author.getStateType()]);
                    } else {
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(item.title)) {
                    viewHolder.titleView.setText(item.title);
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.titleView.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind because the holder is recycled and each
                // closure captures this item and its position.
                viewHolder.likeCountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Only short reviews can be liked from the list; a signed-in user starts
                        // ShortCommentLikeTask with the item id and token, and anyone else is sent
                        // to the login screen.
                        if (!TextUtils.isEmpty(item.tagType) && item.tagType.equals("short-review")) {
                            String blockId = item.get_id();
                            if (AccountManager.getAccount() != null) {
                                new ShortCommentLikeTask(item).start(blockId, AccountManager.getToken());
                            } else {
                                Intent intent = ZssqLoginActivity.createIntent(DiscussAdapter.this.context);
                                context.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Short reviews have no detail page, so tapping them only tracks the
                        // click. Other items open PostDetailActivity, or ReviewActivity when the
                        // item type is 3; both paths need an author because its id is passed on.
                        if (TextUtils.isEmpty(item.tagType) || !item.tagType.equals("short-review")) {
                            if (getItemType(itemPosition) != 3) {
                                if (item.author != null) {
                                    final Intent i = PostDetailActivity.createIntent(context, item._id,
                                            item.getBlock(), item.author.get_id());
                                    PostSourceHelper.putPositionAndPath(i, pageName,
                                            statPath);
                                    // The position extra is 1-based text, so the first row,
                                    // itemPosition 0, sends "1".
                                    i.putExtra("position", String.valueOf(itemPosition + 1));
                                    i.putExtra("post_type_key",
                                            "book");
                                    // An item without a book sends an empty book id rather than
                                    // null.
                                    i.putExtra("Post_Book_Id",
                                            item.book != null ? item.book._id : "");
                                    context.startActivity(i);
                                }
                            } else {
                                if (item.author != null) {
                                    Intent intent = new Intent(context, ReviewActivity.class);
                                    intent.putExtra("extraReviewId", item._id);
                                    intent.putExtra("post_user_id",
                                            item.author.get_id());
                                    intent.putExtra("position", String.valueOf(itemPosition + 1));
                                    PostSourceHelper.putPositionAndPath(intent, pageName, statPath);
                                    context.startActivity(intent);
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewHolder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A missing author makes get_id throw; the catch prints the trace, no
                        // profile opens, and the click is still tracked.
                        try {
                            Intent intent = new Intent(context,
                                    PersonalMesActivity.class);
                            intent.putExtra("user_id", item.author.get_id());
                            PostSourceHelper.putPositionId(intent, pageName);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // imgUrls must hold at least one url, since this call sits outside any try.
        if (holder instanceof OneImageViewHolder) {
            final OneImageViewHolder viewHolder = (OneImageViewHolder) holder;
            viewHolder.oneImage.setImageUrl(item.imgUrls.get(0), R.drawable.bg_community_big);
            viewHolder.oneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The preview receives the full url list and the image's on-screen rect for
                    // its opening position, and it starts at index 0.
                    bundle.putSerializable("image_info", item.imgUrls);
                    // The cast holds at run time because getVisibleRects returns a LinkedList,
                    // which is Serializable.
                    bundle.putSerializable("image_rect",
                            (Serializable) getVisibleRects(viewHolder.oneImage));
                    bundle.putInt("current_item", 0);
                    intent.putExtras(bundle);
                    // Transitions are set to 0 right after launch, and the cast requires the
                    // adapter to have been built with an Activity context.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (holder instanceof MoreImagesViewHolder) {
            final MoreImagesViewHolder viewHolder = (MoreImagesViewHolder) holder;
            // A new ImageGridAdapter and a horizontal LinearLayoutManager are set on every bind,
            // so a reused holder never keeps the previous row's images.
            viewHolder.itemRecycler
                    .setAdapter(new ImageGridAdapter(context, viewHolder.itemRecycler, item.imgUrls));
            viewHolder.itemRecycler.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
        }
        // Computed for every row but read only for book comments, where it decides whether the
        // more icon shows.
        boolean isMyComment = isOwnDiscuss(item);
        if (holder instanceof BookCommentViewHolder) {
            try {
                final BookCommentViewHolder viewHolder = (BookCommentViewHolder) holder;
                // rating indexes reviewTags directly; a value outside that table throws, and the
                // catch below skips the rest of this card.
                viewHolder.rating.setValue(item.rating);
                viewHolder.ratingDesc.setText(ForumConstants.reviewTags[item.rating]);
                // With a source, the embedded book card is hidden for short reviews and reviews;
                // on short reviews the more icon shows only to the author or to a manager of the
                // current book.
                if (!TextUtils.isEmpty(item.source)) {
                    if (!TextUtils.isEmpty(item.tagType) && item.tagType.equals("short-review")) {
                        viewHolder.commentCard.setVisibility(View.GONE);
                        if (!isMyComment && !canManage) {
                            viewHolder.moreIcon.setVisibility(View.GONE);
                        } else {
                            viewHolder.moreIcon.setVisibility(View.VISIBLE);
                        }
                        // Attached even when the icon is GONE; it can fire only once the icon is
                        // visible.
                        viewHolder.moreIcon.setOnClickListener(new CommentMoreClickListener(
                                DiscussAdapter.this, item));
                    }
                    if (!TextUtils.isEmpty(item.tagType) && item.tagType.equals("review")) {
                        viewHolder.commentCard.setVisibility(View.GONE);
                        viewHolder.moreIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Without a source, the row is shown apart from its book, so the card lists
                    // the book and opens its info page, and no more icon is offered.
                    viewHolder.bookNameView.setText(item.book.title);
                    viewHolder.bookAuthorView.setText(item.book.author);
                    viewHolder.bookStateView.setText(item.book.majorCate);
                    viewHolder.bookCoverView.setImageUrl(item.book.getCover(), R.drawable.cover_default);
                    viewHolder.moreIcon.setVisibility(View.GONE);
                    viewHolder.commentCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = NewBookInfoActivity.createIntent(context, item.book._id);
                            intent.putExtra("isFromReview", true);
                            // The tracking path joins statPath and the item id, so statPath "feed"
                            // with id "42" gives "feed$_$42"; the position is again 1-based.
                            PageTracker.getInstance().addTrackInfo(intent, pageName, "-1",
                                    statPath + "$_$" + item.get_id(), "-1",
                                    "" + (itemPosition + 1), "-1");
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // These lines run for every book-comment row whatever its source, so item.book
                // must be set; a null book throws and the catch ends the bind. This listener
                // replaces any set above.
                viewHolder.bookCoverView.setImageUrl(item.book.getCover(), R.drawable.cover_default);
                viewHolder.bookNameView.setText(item.book.title);
                viewHolder.bookAuthorView.setText(item.book.author);
                viewHolder.bookStateView.setText(item.book.majorCate);
                viewHolder.commentCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = NewBookInfoActivity.createIntent(context, item.book._id);
                        intent.putExtra("isFromReview", true);
                        PageTracker.getInstance().addTrackInfo(intent, pageName, "-1",
                                statPath + "$_$" + item.get_id(), "-1",
                                "" + (itemPosition + 1), "-1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types 0 to 3 select the normal, one-image, multi-image and book-comment layouts;
        // any other value falls back to the normal layout.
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
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_community_book_comment, parent, false));
        }
        return new DiscussViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_community_discuss_normal, parent, false));
    }

    /**
     * Likes one short review off the main thread and, on success, raises its local like count;
     * outcomes are announced as IntValueHolder codes posted to BusProvider's store.
     */
    public class ShortCommentLikeTask extends BaseAsyncTask<String, Void, ShortCommentLike> {

        public DiscussSummary summary;

        public ShortCommentLikeTask(DiscussSummary summary) {
            this.summary = summary;
        }

        @Override
        public ShortCommentLike doInBackground(String... params) {
            try {
                // params[0] is the item id and params[1] the account token, in the order the like
                // listener passes them to start; an IOException yields null.
                return BookApiProvider.getInstance().getApi().likeShortComment(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(ShortCommentLike result) {
            super.onPostExecute(result);
            // On success the count rises by one locally with no refetch: 5 becomes 6, and 0 or a
            // negative count becomes 1. notifyDataSetChanged then redraws every row to show it.
            if (result != null && result.isOk()) {
                BusProvider.getStore().post(new IntValueHolder(0));
                int likeCount = summary.getLikeCount();
                likeCount = likeCount > 0 ? (likeCount + 1) : 1;
                summary.setLikeCount(likeCount);
                DiscussAdapter.this.notifyDataSetChanged();
            } else {
                try {
                    // The failure code depends on the server message: ALREADY_LIKED posts 1 and
                    // any other message posts 3.
                    if ("ALREADY_LIKED".equals(result.getMsg())) {
                        BusProvider.getStore().post(new IntValueHolder(1));
                    } else {
                        BusProvider.getStore().post(new IntValueHolder(3));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds a horizontal image strip below the shared header fields.
     */
    public static class MoreImagesViewHolder extends DiscussViewHolder {
        public RecyclerView itemRecycler;

        public MoreImagesViewHolder(View itemView) {
            super(itemView);
            itemRecycler = itemView.findViewById(R.id.item_recycle);
            // Nested scrolling is turned off, so the inner strip takes no part in the parent
            // list's nested scroll handling.
            itemRecycler.setNestedScrollingEnabled(false);
        }
    }

    public static class OneImageViewHolder extends DiscussViewHolder {
        public NewCoverView oneImage;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            oneImage = itemView.findViewById(R.id.one_img_icon);
        }
    }

    /**
     * Book-comment layout, which adds the rating, the book card and the more icon to the shared
     * header.
     */
    public static class BookCommentViewHolder extends DiscussViewHolder {
        public RatingView rating;
        public TextView ratingDesc;
        public NewCoverView bookCoverView;
        public TextView bookNameView;
        public TextView bookAuthorView;
        public TextView bookStateView;
        public CardView commentCard;
        public ImageView moreIcon;

        public BookCommentViewHolder(View itemView) {
            super(itemView);
            rating = (RatingView) itemView.findViewById(R.id.rating);
            ratingDesc = (TextView) itemView.findViewById(R.id.rating_desc);
            bookCoverView = (NewCoverView) itemView.findViewById(R.id.img_cover);
            bookNameView = (TextView) itemView.findViewById(R.id.book_name_tx);
            bookAuthorView = (TextView) itemView.findViewById(R.id.book_author_tx);
            bookStateView = (TextView) itemView.findViewById(R.id.book_author_state);
            commentCard = (CardView) itemView.findViewById(R.id.commentbook_card);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Base holder for every layout, so each layout file needs these view ids.
     */
    public static class DiscussViewHolder extends RecyclerView.ViewHolder {
        public NewCoverView cover;
        public TextView nameView;
        public ImageView statusIcon;
        public ImageView levelIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView flagView;
        public TextView timeView;
        public TextView likeCountView;
        public TextView discussCountView;
        public LinearLayout rootLayout;
        public TextView readCountView;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            cover = (NewCoverView) itemView.findViewById(R.id.item_img);
            nameView = (TextView) itemView.findViewById(R.id.item_name_icon);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status_icon);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_leval_icon);
            titleView = (TextView) itemView.findViewById(R.id.text_title);
            contentView = (TextView) itemView.findViewById(R.id.text_content);
            flagView = (TextView) itemView.findViewById(R.id.text_community_flag);
            timeView = (TextView) itemView.findViewById(R.id.text_time);
            likeCountView = (TextView) itemView.findViewById(R.id.tx_zan);
            discussCountView = (TextView) itemView.findViewById(R.id.tx_discuss);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            // The community flag is hidden for every row type, and bindItem never shows it again.
            flagView.setVisibility(View.GONE);
            readCountView = (TextView) itemView.findViewById(R.id.read_count);
        }
    }

    /**
     * 获取条目可见范围
     */
    public final Rect getVisibleRect(View view) {
        // Returns null for a null view; otherwise it returns the rect filled by
        // getGlobalVisibleRect, even when that call reports the view as not visible.
        if (view != null) {
            Rect visibleRext = new Rect();
            view.getGlobalVisibleRect(visibleRext);
            return visibleRext;
        }
        return null;
    }

    /**
     * 返回只包含该视图可见范围的列表
     */
    public List<Rect> getVisibleRects(View view) {
        // The list always holds one element, which is null when view is null.
        LinkedList<Rect> linkedList = new LinkedList<>();
        linkedList.add(getVisibleRect(view));

        return linkedList;
    }

    /**
     * True only when a signed-in user with an id wrote the discussion; a missing account, user, id
     * or author gives false.
     */
    public final boolean isOwnDiscuss(DiscussSummary discuss) {
        Account account = AccountManager.getAccount();
        if (account != null && account.getUser() != null && account.getUser().getId() != null
                && discuss.getAuthor() != null) {
            return account.getUser().getId().equals(discuss.getAuthor().get_id());
        }
        return false;
    }

    public void updateManageState(String currentBookId) {
        this.currentBookId = currentBookId;
        // canManage is recomputed only for a signed-in user; with no account it keeps its previous
        // value, although the book id still changes.
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null) {
            canManage = AccountManager.getAccount().getUser().canManagerBook(currentBookId);
        }
    }

    public final void deleteComment(String reviewId) {
        // Managers delete through deleteDiscuss with the review id and the book id; otherwise
        // deleteShortReview is called with the current book id. In both cases success shows a
        // toast and posts CommentDeletedEvent so listeners can refresh, and any failure shows the
        // failure toast.
        if (canManage) {
            BookCommunityApi.deleteDiscuss(reviewId, currentBookId, new ResponseCallback<Root>() {
                @Override
                public void onSuccess(Root root) {
                    if (root != null && root.isOk()) {
                        ToastUtil.showToast(context, "删除成功");
                        BusProvider.getStore().post(new CommentDeletedEvent());
                    } else {
                        ToastUtil.showToast(context, "删除失败");
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(context, "删除失败");
                }
            });
        } else {
            BookCommunityApi.deleteShortReview(currentBookId, new ResponseCallback<DeleteResult>() {
                @Override
                public void onSuccess(DeleteResult root) {
                    if (root != null && root.isOk()) {
                        ToastUtil.showToast(context, "删除成功");
                        BusProvider.getStore().post(new CommentDeletedEvent());
                    } else {
                        ToastUtil.showToast(context, "删除失败");
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(context, "删除失败");
                }
            });
        }
    }

    public void setBookInfo(String bookId, String bookName, String bookAuthor, String bookCover,
                            String pageName, String statPath, int position) {
        // Of these values, only pageName and statPath are read in this class, by the click
        // tracking, so this should run before rows can be clicked.
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.bookCover = bookCover;
        this.pageName = pageName;
        this.statPath = statPath;
        this.position = position;
    }
}
