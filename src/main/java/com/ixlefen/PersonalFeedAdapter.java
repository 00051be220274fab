/*
 * Binds a user's personal feed of discussion posts, image posts and book comments into a
 * RecyclerView, below a profile header. Each item's itemType picks a holder and layout. The image
 * and book-comment holders extend the plain discussion holder, so bindDataViewHolder first fills
 * the shared author, count, title and tag views and then adds the type-specific images or book
 * card. Click handlers open post, review, book, channel or image-preview screens and tag each
 * intent with sourceId and a source path. Items that carry a book are also reported for exposure.
 * setSourceId and setPersonListModel supply the values used by the header and by the source tags.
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

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.community.widget.PerHeadView;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.ReviewHelpful;
import com.sollalix.zhuishushenqi.model.community.PersonListModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.widget.RatingView;
import com.zhuishushenqi.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class PersonalFeedAdapter extends BaseRecyclerAdapter<DiscussSummary, RecyclerView.ViewHolder> {
    /**
     * Source position id copied into outgoing intents and handed to the header view; null until
     * setSourceId is called.
     */
    public String sourceId;
    public Context context;
    /**
     * Profile data shown by the header holder, set through setPersonListModel.
     */
    public PersonListModel personListModel;

    public PersonalFeedAdapter(Context context, List<DiscussSummary> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * The item's own itemType drives holder selection in createDataViewHolder: 0 plain, 1 one
     * image, 2 several images, 3 book comment.
     */
    @Override
    public int getDataItemViewType(int position) {
        return getItem(position).itemType;
    }

    public static class DiscussViewHolder extends RecyclerView.ViewHolder {
        public NewCoverView avatar;
        public TextView nicknameView;
        public ImageView statusIcon;
        public ImageView levelIcon;
        public TextView discussCountView;
        public TextView likeCountView;
        public TextView readCountView;
        public TextView timeView;
        public TextView titleView;
        public TextView contentView;
        public LinearLayout rootLayout;
        public TextView communityFlagView;

        /**
         * Looks up the views shared by all feed items; subclasses call this first and then find
         * their extra views in the same inflated layout.
         */
        public DiscussViewHolder(View view) {
            super(view);
            // Sets 20dp left and right padding and zero top and bottom padding on the item root.
            int margin = DensityUtil2.dp2px(view.getContext(), 20.0f);
            view.setPadding(margin, 0, margin, 0);
            avatar = (NewCoverView) view.findViewById(R.id.item_img);
            nicknameView = (TextView) view.findViewById(R.id.item_name_icon);
            statusIcon = (ImageView) view.findViewById(R.id.item_status_icon);
            levelIcon = (ImageView) view.findViewById(R.id.item_leval_icon);
            likeCountView = (TextView) view.findViewById(R.id.tx_zan);
            discussCountView = (TextView) view.findViewById(R.id.tx_discuss);
            timeView = (TextView) view.findViewById(R.id.text_time);
            titleView = (TextView) view.findViewById(R.id.text_title);
            contentView = (TextView) view.findViewById(R.id.text_content);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
            communityFlagView = (TextView) view.findViewById(R.id.text_community_flag);
            communityFlagView.setVisibility(View.VISIBLE);
            readCountView = (TextView) view.findViewById(R.id.read_count);
        }
    }

    public static class PerHeaderViewHolder extends RecyclerView.ViewHolder {
        public PerHeadView perHeadView;

        public PerHeaderViewHolder(View view) {
            super(view);
            perHeadView = (PerHeadView) view.findViewById(R.id.per_head_view);
        }
    }

    public static class OneImageViewHolder extends DiscussViewHolder {
        public NewCoverView coverImage;

        public OneImageViewHolder(View view) {
            super(view);
            coverImage = (NewCoverView) view.findViewById(R.id.one_img_icon);
        }
    }

    public static class MoreImagesViewHolder extends DiscussViewHolder {
        public RecyclerView imageList;

        public MoreImagesViewHolder(View view) {
            super(view);
            imageList = (RecyclerView) view.findViewById(R.id.item_recycle);
            // Nested scrolling is turned off so this inner horizontal list does not take part in
            // nested scrolling with the outer feed.
            imageList.setNestedScrollingEnabled(false);
        }

    }

    public static class BookCommentViewHolder extends DiscussViewHolder {
        public RatingView ratingView;
        public TextView ratingDescView;
        public NewCoverView coverView;
        public TextView bookNameView;
        public TextView bookAuthorView;
        public TextView bookAuthorStateView;
        public CardView bookCardView;

        public BookCommentViewHolder(View view) {
            super(view);
            ratingView = (RatingView) view.findViewById(R.id.rating);
            ratingDescView = (TextView) view.findViewById(R.id.rating_desc);
            coverView = (NewCoverView) view.findViewById(R.id.img_cover);
            bookNameView = (TextView) view.findViewById(R.id.book_name_tx);
            bookAuthorView = (TextView) view.findViewById(R.id.book_author_tx);
            bookAuthorStateView = (TextView) view.findViewById(R.id.book_author_state);
            bookCardView = (CardView) view.findViewById(R.id.commentbook_card);
        }
    }

    public void setPersonListModel(PersonListModel personListModel) {
        this.personListModel = personListModel;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Any type outside 0 to 3 falls back to the plain discussion layout, the same as type 0.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_discuss_normal, parent, false);
            return new DiscussViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_discuss_one_img, parent, false);
            return new OneImageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_discuss_more_img, parent, false);
            return new MoreImagesViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_book_comment, parent, false);
            return new BookCommentViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_discuss_normal, parent, false);
            return new DiscussViewHolder(view);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The header holder is bound from personListModel and returns before getItem, so no
            // feed item is read for it.
            if (holder instanceof PerHeaderViewHolder) {
                final PerHeaderViewHolder holder1 = (PerHeaderViewHolder) holder;
                holder1.perHeadView.setSourcePositionId(this.sourceId);
                holder1.perHeadView.putDataIntoView(personListModel);
                AdConfigStore.getInstance().attachHeadView(holder1.perHeadView);
                return;
            }

            final DiscussSummary data = getItem(position);
            if (holder instanceof DiscussViewHolder) {
                DiscussViewHolder holder1 = (DiscussViewHolder) holder;
                holder1.avatar.setImageUrl(data.author.getScaleAvatar(), R.drawable.avatar_default);
                holder1.nicknameView.setText(data.author.getNickname());

                // Levels start at 1: lv 3 selects levelIcons[2], while lv 0 or a level beyond the
                // array falls back to the first icon.
                int levelIndex = data.author.getLv() - 1;
                if (levelIndex >= 0 && levelIndex < ForumConstants.levelIcons.length) {
                    holder1.levelIcon.setBackgroundResource(ForumConstants.levelIcons[levelIndex]);
                } else {
                    holder1.levelIcon.setBackgroundResource(ForumConstants.levelIcons[0]);
                }
                holder1.discussCountView.setText(data.commentCount + "");

                holder1.timeView.setText(DateTimeUtil.formatRelativeTime(data.created));
                holder1.readCountView.setText(CommonUtils.formatReadCount(data.getReadCount()));
                holder1.contentView.setText(data.contentMes);

                holder1.titleView.setText(data.title);
                // Reset to visible on every bind because the book branch below may hide it, and
                // holders are reused between items.
                holder1.communityFlagView.setVisibility(View.VISIBLE);

                // Book comments show the helpful yes count as their likes; other posts show
                // likeCount.
                if (data.isBookComment()) {
                    ReviewHelpful helpful = data.getHelpful();
                    if (helpful != null) {
                        holder1.likeCountView.setText(helpful.getYes() + "");
                    }
                } else {
                    holder1.likeCountView.setText(data.likeCount + "");
                }

                // In the book block the tag shows the book title, or is hidden when there is no
                // book id; any other block shows the category name indexed by getStateType.
                if ("book".equals(data.getBlock())) {
                    if (data.book == null || TextUtils.isEmpty(data.book._id))
                        holder1.communityFlagView.setVisibility(View.GONE);
                    else
                        holder1.communityFlagView.setText(data.book.title);
                } else {
                    holder1.communityFlagView.setText(ForumConstants.forumCategories[data.getStateType()]);
                }

                // Empty titles hide the title view; non-empty ones show it.
                if (!TextUtils.isEmpty(data.title)) {
                    holder1.titleView.setText(data.title);
                    holder1.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder1.titleView.setVisibility(View.GONE);
                }

                // Author state 0 hides the status icon; any other value selects authorIcons at
                // that index.
                if (data.author.getStateType() == 0) {
                    holder1.statusIcon.setVisibility(View.GONE);
                } else {
                    holder1.statusIcon.setVisibility(View.VISIBLE);
                    holder1.statusIcon.setBackgroundResource(ForumConstants.authorIcons[data.author.getStateType()]);
                }

                holder1.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Reads the view type when clicked: book comments (type 3) open the review
                        // screen with review and author ids, and all others open post detail with
                        // id, block and author id.
                        if (getDataItemViewType(position) == 3) {
                            Intent intent = new Intent(context, ReviewActivity.class);
                            intent.putExtra("extraReviewId", data._id);
                            intent.putExtra("post_user_id", data.author.get_id());
                            //点击来源：来源ID + 各级来源描述
                            PostSourceHelper.putPositionAndPath(intent, sourceId, "个人中心$_$动态");
                            context.startActivity(intent);
                        } else {
                            Intent intent = PostDetailActivity.newIntent(context, data._id, data.getBlock(), data.author.get_id());
                            PostSourceHelper.putPositionAndPath(intent, sourceId, "个人中心$_$动态");
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Routes by block; every branch ends in startActivityChecked, which may skip the
                // launch, and any exception is printed instead of thrown.
                holder1.communityFlagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        try {
                            String block = data.getBlock();
                            Intent intent = new Intent();
                            // The help block opens the book-help screen and carries the block
                            // along.
                            if ("help".equals(block)) {
                                intent.setClass(context, ZssqFindBookHelperActivity.class);
                                intent.putExtra("post_block", block);
                                PostSourceHelper.putPostSource(intent, "个人中心", sourceId, "个人中心$_$动态$_$书荒互助");
                            } else if ("book".equals(block)) {
                                // The book info page opens only when data.book exists, and the
                                // jump is recorded for exposure first.
                                if (data.book != null) {
                                    ExposureTracker.addGotoBookInfoData(data.book._id, "社区个人中心-动态", position, data._id, null);
                                    intent = NewBookInfoActivity.createIntent(context, data.book._id);
                                    intent.putExtra("isFromNormalPost", true);
                                    PostSourceHelper.attachDynamicSource(intent, position, data.get_id(), sourceId);
                                }
                            } else {
                                // Other blocks use the tag text; the label 综合讨论 under any block
                                // but ramble reroutes to the ramble channel, e.g. block x labelled
                                // 综合讨论 opens channel ramble.
                                String tagName = ((TextView) v).getText().toString();
                                if ("综合讨论".equals(tagName) && !"ramble".equals(block)) {
                                    block = "ramble";
                                }
                                intent = ChannelListActivity.createIntent(context, block);
                                PostSourceHelper.putPostSource(intent, "个人中心", sourceId, "个人中心$_$动态$_$" + tagName);
                            }
                            // Casts context to Activity, so the adapter must be built with an
                            // Activity context for this click to launch anything.
                            startActivityChecked((Activity) context, block, intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }


            // These checks come after the shared binding, so image holders already carry author,
            // counts and tag before their images are added.
            if (holder instanceof OneImageViewHolder) {
                final OneImageViewHolder holder2 = (OneImageViewHolder) holder;
                // get(0) needs imgUrls to hold at least one URL; otherwise the exception is caught
                // and the rest of this bind is skipped.
                holder2.coverImage.setImageUrl(data.imgUrls.get(0), R.drawable.bg_community_big);
                holder2.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image_info", data.imgUrls);
                        // Passes the cover's global visible rectangle in a one-element LinkedList,
                        // which is Serializable and so fits the bundle; the preview starts at
                        // image 0.
                        bundle.putSerializable("image_rect", (Serializable) getVisibleRects(holder2.coverImage));
                        bundle.putInt("current_item", 0);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (holder instanceof MoreImagesViewHolder) {
                MoreImagesViewHolder holder3 = (MoreImagesViewHolder) holder;
                // A new grid adapter and horizontal layout manager are created on every bind,
                // replacing those left from the holder's previous item.
                ImageGridAdapter adapter = new ImageGridAdapter(context, holder3.imageList, data.imgUrls);
                holder3.imageList.setAdapter(adapter);
                holder3.imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            if (holder instanceof BookCommentViewHolder) {
                BookCommentViewHolder holder1_ = (BookCommentViewHolder) holder;
                // Without a book id the card is hidden and the method returns early, which also
                // skips the exposure report below.
                if (data.book == null || TextUtils.isEmpty(data.book._id)) {
                    holder1_.bookCardView.setVisibility(View.GONE);
                    return;
                } else {
                    holder1_.bookCardView.setVisibility(View.VISIBLE);
                    holder1_.ratingView.setValue(data.rating);
                    // The rating doubles as an index into reviewTags, e.g. rating 4 shows
                    // reviewTags[4].
                    holder1_.ratingDescView.setText(ForumConstants.reviewTags[data.rating]);
                    holder1_.coverView.setImageUrl(data.book.getCover(), R.drawable.cover_default);
                    holder1_.bookNameView.setText(data.book.title);
                    holder1_.bookAuthorView.setText(data.book.author);
                    holder1_.bookAuthorStateView.setText(data.book.majorCate);
                    holder1_.bookCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ExposureTracker.addGotoBookInfoData(data.book._id, "社区个人中心-动态", position, data._id, null);
                            Intent intent = NewBookInfoActivity.createIntent(context, data.book._id);
                            context.startActivity(PostSourceHelper.attachDynamicSource(intent, position, data.get_id(), sourceId));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            // Reports exposure for any item with a book attached, whatever its type.
            if (data.book != null) {
                ExposureTracker.reportCommunityExposure(context, data.book._id, data.book.title, "社区个人中心-动态", position, data._id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header rows always use the profile header layout, whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_per_header, parent, false);
        return new PerHeaderViewHolder(view);
    }

    /**
     * Fills a Rect with the part of the view visible on screen in global coordinates; a null view
     * gives null.
     */
    public final Rect getVisibleRect(View view) {
        if (view != null) {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            return r;
        }
        return null;
    }

    /**
     * Always a one-element list; a null view gives a list holding null.
     */
    public List<Rect> getVisibleRects(View view) {
        List<Rect> rectList = new LinkedList<Rect>();
        rectList.add(getVisibleRect(view));
        return rectList;
    }

    /**
     * 处理点击后跳转问题
     */
    public final void startActivityChecked(Activity activity, final String block, final Intent intent) {
        // Posts in the girl block open only for a logged-in account whose user gender is female,
        // otherwise the click does nothing; all other blocks start directly.
        if ("girl".equals(block)) {
            if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
                if (Boolean.valueOf("female".equals(AccountManager.getAccount().getUser().getGender())))
                    activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
