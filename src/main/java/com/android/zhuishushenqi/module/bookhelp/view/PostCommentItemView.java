/*
 * Displays one comment in a list: avatar, name, user-type icon, level, relative time, floor
 * number, rich content, reply target and like state, all filled in by bindComment. onClick handles
 * taps on the item, the like controls, the more button and the avatar. Apart from opening the
 * author page, it reports actions to a CommentViewListener supplied by the host and does not
 * perform them itself. The more button builds a new popup menu on each tap, and which items it
 * shows depends on the bound comment, the tweet flag and the optional BookHelpAnswerParams. For
 * that reason setTweet and setBookHelper should be called before the menu can open.
 */
package com.android.zhuishushenqi.module.bookhelp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.module.rich.view.PostDetailSpanView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.ReplyeeInfo;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiTasks;
import com.ixlefen.BookHelpAnswerParams;
import com.ixlefen.ClickBehaviorFactory;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ForumConstants;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.ReaderScreenUtils;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class PostCommentItemView extends FrameLayout implements View.OnClickListener {
    public PostDetailSpanView contentView;
    public View commentContainer;
    public CircularSmartImageView avatarView;
    public TextView likeCountView;
    public ImageView likeIconView;
    public TextView nameView;
    public TextView levelView;
    public TextView timeView;
    public PostComment comment;
    public TextView floorView;
    public TextView replyToView;
    public ImageView userTypeIcon;

    public CommentViewListener commentViewListener;
    public TextView replyMenuItem;
    public TextView reportMenuItem;
    public View replyDivider;
    public View reportDivider;

    public Activity activity;
    public PopupWindow popupWindow;
    public View popupView;

    public boolean tweet;
    public BookHelpAnswerParams bookHelper;

    public ImageView moreButton;

    public PostCommentItemView(Context context) {
        super(context);
        initView(context);
    }

    public PostCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views are inflated and found only when the context is an Activity. With any other context
     * every view field stays null, so bindComment and the menu code need an Activity context.
     */
    public final void initView(Context context) {

        if (context instanceof Activity) {
            activity = (Activity) context;
            LayoutInflater.from(context).inflate(R.layout.post_comment_list_item, this);
            commentContainer = findViewById(R.id.comment_view);
            avatarView = findViewById(R.id.post_comment_item_avatar);
            nameView = findViewById(R.id.post_comment_item_name);
            userTypeIcon = findViewById(R.id.iv_user_type);
            levelView = findViewById(R.id.post_comment_item_lv);
            contentView = findViewById(R.id.post_comment_item_content);

            timeView = findViewById(R.id.post_comment_item_time);
            floorView = findViewById(R.id.post_comment_item_floor);
            replyToView = findViewById(R.id.post_comment_item_reply);

            moreButton = findViewById(R.id.post_more);
            likeCountView = findViewById(R.id.post_comment_like_count);
            likeIconView = findViewById(R.id.post_comment_like_count_img);

            avatarView.setOnClickListener(this);
            commentContainer.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            likeIconView.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
            avatarView.setOnClickListener(this);

        }
    }

    public final void showMoreMenu() {
        // A fresh content view and PopupWindow are created on every call and replace the previous
        // ones in the fields. The last constructor argument makes the popup focusable.
        popupView = LayoutInflater.from(activity).inflate(R.layout.comment_more_popupwindow, null);
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        replyMenuItem = popupView.findViewById(R.id.text_item0);
        reportMenuItem = popupView.findViewById(R.id.text_item2);
        replyDivider = popupView.findViewById(R.id.divider);
        reportDivider = popupView.findViewById(R.id.divider2);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);// 设置点击popWindow外屏幕其它地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // showMenuItems only ever switches the report item on, and hideReplyItems only switches
        // the first item off. Any item they leave alone keeps the visibility set in the layout.
        showMenuItems();
        hideReplyItems();
        popupWindow.setAnimationStyle(R.style.home_menu_anim);
        // When AccountManager reports that the popup would overflow from the button, it is placed
        // at screen coordinates from ReaderScreenUtils instead of being anchored to the button.
        if (AccountManager.isPopupOverflowing(moreButton, popupView)) {
            popupWindow.showAtLocation(moreButton, Gravity.TOP, ReaderScreenUtils.getPopupX(activity),
                    ReaderScreenUtils.getPopupY(activity));
        } else {
            // The popup has not been laid out yet, so it is measured with UNSPECIFIED specs to get
            // its natural width for the offset below.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int xOffset = DensityUtil2.dp2px(getContext(), 25.0f);
            // The x offset is 25dp minus the popup width, which puts the popup's right edge 25dp
            // right of the button's left edge. For example, at density 2, 25dp is 50px; a
            // 300px-wide popup gets an offset of -250, so its right edge sits 50px past the
            // button's left edge.
            popupWindow.showAsDropDown(moreButton, xOffset - popupView.getMeasuredWidth(), 0);
        }
        // text_item0, held in replyMenuItem, dismisses the popup and reports onDeleteClick with
        // the comment id, but only when both the listener and the comment are present.
        replyMenuItem.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View v) {
                getPopupWindow(PostCommentItemView.this).dismiss();
                if (getCommentViewListener(PostCommentItemView.this) != null && getComment(PostCommentItemView.this) != null) {
                    getCommentViewListener(PostCommentItemView.this).onDeleteClick(getComment(PostCommentItemView.this).get_id());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // text_item1 has no field and reports onCopyClick with the comment id.
        popupView.findViewById(R.id.text_item1).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View v) {
                getPopupWindow(PostCommentItemView.this).dismiss();
                if (getCommentViewListener(PostCommentItemView.this) != null && getComment(PostCommentItemView.this) != null) {
                    getCommentViewListener(PostCommentItemView.this).onCopyClick(getComment(PostCommentItemView.this).get_id());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // text_item2 reports onReportClick. Any exception from dismiss or from the listener is
        // caught and printed, so the tap is still tracked.
        popupView.findViewById(R.id.text_item2).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View v) {
                try {
                    getPopupWindow(PostCommentItemView.this).dismiss();
                    if (getCommentViewListener(PostCommentItemView.this) != null && getComment(PostCommentItemView.this) != null) {
                        getCommentViewListener(PostCommentItemView.this).onReportClick(getComment(PostCommentItemView.this).get_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * These static accessors let the anonymous menu listeners read the current field values at tap
     * time, not the values from when the menu was built.
     */
    public static PopupWindow getPopupWindow(PostCommentItemView postCommentItemView) {
        return postCommentItemView.popupWindow;
    }

    public static CommentViewListener getCommentViewListener(PostCommentItemView postCommentItemView) {
        return postCommentItemView.commentViewListener;
    }

    public static PostComment getComment(PostCommentItemView postCommentItemView) {
        return postCommentItemView.comment;
    }

    /**
     * The comment must be non-null here; onClick opens the menu only when it is. If the comment
     * has no reply target, the first menu item and its divider are hidden.
     */
    public final void hideReplyItems() {
        // 评论不能回复
        if (comment.getReplyTo() == null) {
            replyMenuItem.setVisibility(GONE);
            replyDivider.setVisibility(GONE);
        }
    }

    /**
     * The report item and its divider are shown when the author is the current user and the view
     * is not in tweet mode, or whenever bookHelper reports the help as blocked. For example, the
     * user's own comment with tweet set to true and no bookHelper leaves them as the layout has
     * them.
     */
    public final void showMenuItems() {
        Author author = comment.getAuthor();
        boolean isMyComment = (author != null && AccountManager.isCurrentUser(author.get_id()));
        boolean needShowReport = isMyComment && !tweet;
        if (null != bookHelper && bookHelper.isHelpBlocked()) {
            needShowReport = true;
        }
        if (needShowReport) {
            reportMenuItem.setVisibility(VISIBLE);
            reportDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * The comment is stored even when it is null, but then every view keeps the content from its
     * previous binding.
     */
    public void bindComment(PostComment comment) {
        this.comment = comment;
        if (comment != null) {
            if (this.comment.getAuthor() != null) {
                Author author = this.comment.getAuthor();
                this.avatarView.setImageUrl(author.getScaleAvatar(), R.drawable.avatar_default);
                this.nameView.setText(author.getNickname());
                final int stateType = author.getStateType();
                // A nonzero stateType is used directly as an index into
                // ForumConstants.bookHelpIcons, so it must lie within that array. A stateType of 0
                // hides the icon.
                if (stateType != 0) {
                    userTypeIcon.setVisibility(VISIBLE);
                    userTypeIcon.setImageResource(ForumConstants.bookHelpIcons[stateType]);
                } else {
                    userTypeIcon.setVisibility(GONE);
                }
                this.levelView.setText("Lv." + author.getLv());
            }

            // Time, floor, content and like state are set even when the author is null. In that
            // case the author views keep their previous values.
            timeView.setText(" · " + DateTimeUtil.formatRelativeTime(comment.getCreated()));
            floorView.setText(this.comment.getFloor() + "楼");
            this.contentView.setRichText(ClickBehaviorFactory.getInstance().parse(NumberFormatUtil.removeWhitespace(comment.getContent())));

            final PostComment.PostCommentReply replyTo = this.comment.getReplyTo();
            // The reply label appears only when both the reply target and its author exist;
            // otherwise it is hidden.
            if (replyTo != null && replyTo.getAuthor() != null) {
                replyToView.setVisibility(View.VISIBLE);
                replyToView.setText("回复了 " + replyTo.getAuthor().getNickname());
            } else {
                replyToView.setVisibility(View.GONE);
            }

            if (this.comment.isLike()) {
                showLiked();
            } else {
                showUnliked();
            }
            // Zero likes shows empty text instead of "0". Any other count goes through
            // NumberFormatUtil.formatWanFloat.
            if (this.comment.getLikeCount() == 0) {
                likeCountView.setText("");
            } else {
                likeCountView.setText(NumberFormatUtil.formatWanFloat(this.comment.getLikeCount()));
            }
        }
    }

    /**
     * This shows the liked state and the stored count plus one, without changing the comment.
     * Calling it twice still shows count plus one, and the next bindComment replaces it. It needs
     * a bound comment.
     */
    public void incrementLikeCount() {
        showLiked();
        likeCountView.setText(NumberFormatUtil.formatWanFloat(comment.getLikeCount() + 1));
    }

    public final void showLiked() {
        likeIconView.setImageResource(R.drawable.ic_book_help_praised);
        likeCountView.setTextColor(Color.parseColor("#D82626"));
    }

    public final void showUnliked() {
        likeIconView.setImageResource(R.drawable.ic_book_help_praise);
        likeCountView.setTextColor(Color.parseColor("#879099"));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A tap on the whole comment asks the listener to reply, passing the comment converted by
        // toRepliedInfo.
        if (id == R.id.comment_view) {
            // 回复评论
            if (commentViewListener != null && comment != null) {
                commentViewListener.onReply(comment.toRepliedInfo());
            }

        } else if (id == R.id.post_comment_like_count || id == R.id.post_comment_like_count_img) {
            // 点赞
            if (commentViewListener != null && comment != null) {
                // An already-liked comment only shows a toast. The tap is tracked here because the
                // early return skips the tracking call at the end.
                if (comment.isLike()) {
                    ToastUtil.show("您已经赞过了～～");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                commentViewListener.onLikeClick(comment.get_id());
            }
        } else if (id == R.id.post_more) {
            // The menu reads the comment while it is being built, so it opens only when a comment
            // is bound.
            if (comment != null) {
                showMoreMenu();
            }

        } else if (id == R.id.post_comment_item_avatar) {
            if (activity != null && comment != null) {
                // The author page is opened directly rather than through the listener, using the
                // comment's author as given.
                activity.startActivity(ApiTasks.createAuthorIntent(activity, comment.getAuthor()));
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBookHelper(BookHelpAnswerParams bookHelper) {
        this.bookHelper = bookHelper;
    }

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.commentViewListener = commentViewListener;
    }

    public void setTweet(boolean tweet) {
        this.tweet = tweet;
    }

    /**
     * The like, report, delete and copy callbacks receive the comment id. onReply receives the
     * reply info built from the comment.
     */
    public static interface CommentViewListener {
        void onLikeClick(String commentId);

        void onReportClick(String commentId);

        void onDeleteClick(String commentId);

        void onCopyClick(String commentId);

        void onReply(ReplyeeInfo replyTo);
    }
}
