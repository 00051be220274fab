/*
 * Bottom action bar for a topic: author avatar and subscribe button, praise with an animation,
 * plus share, collect and comment counts. bind() copies counts and flags from a topic into fields
 * and draws them. Most clicks do not change that state: they post events to the bus store and
 * record analytics. The local state changes only when markPraised, markUnpraised, markCollected,
 * markUncollected, onShared or setSubscribed is called. Those methods do nothing until bind() has
 * stored topicData, and they adjust the stored counts in place so the display updates without a
 * fresh topic.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.ixlefen.AccountManager;
import com.ixlefen.BusProvider;
import com.ixlefen.CommunityRouter;
import com.ixlefen.DashenAnalytics;
import com.ixlefen.FlagPair;
import com.ixlefen.FlagResult;
import com.ixlefen.ImageLoader;
import com.ixlefen.PraiseEvent;
import com.ixlefen.ShareClickEvent;
import com.ixlefen.SubscribeUserEvent;
import com.ixlefen.TextLayoutUtils;
import com.ixlefen.ToastUtil;
import com.ixlefen.TopicShareEvent;
import com.zhuishushenqi.R;

public class BottomFunctionView extends ConstraintLayout implements View.OnClickListener {

    //头像
    public ImageView avatarView;
    //订阅按钮
    public ImageView subscribeIcon;
    //点赞布局
    public RelativeLayout praiseLayout;
    //点赞图标
    public ImageView praiseIcon;
    //点赞特效1
    public ImageView praiseEffectOne;
    //点赞特效2
    public ImageView praiseEffectTwo;
    //点赞文字
    public RollEnterTextView praiseText;
    //分享图标
    public ImageView shareIcon;
    //分享数量
    public TextView shareCountView;
    //收藏图标
    public ImageView collectIcon;
    //收藏数量
    public TextView collectCountView;
    //评论图标
    public ImageView commentIcon;
    //评论数量
    public TextView commentCountView;

    /**
     * Local copies of the topic's counts and flags, set by bind() and then adjusted by the mark
     * and share methods; the icons and texts always reflect these fields, not the topic object.
     */
    public int praiseCount;
    /**
     * True from the start of a praise until the praise animation's effect fade ends; while it is
     * set, markPraised and markUnpraised are ignored.
     */
    public boolean praiseInProgress;
    public int shareCount;
    public int collectCount;
    public int commentCount;
    public String userId;
    public String nickname;
    public TopicDetailBean.DataBean topicData;
    public boolean subscribed;
    public boolean collected;
    public boolean praised;

    public boolean isPraised() {
        return praised;
    }

    public BottomFunctionView(Context context) {
        super(context);
        init(context);
    }

    public BottomFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null topic leaves the view and all fields as they were. topicData must be assigned before
     * the update calls, because updatePraise reads the count from the field, not from its
     * argument.
     */
    public void bind(TopicDetailBean.DataBean topic) {
        if (topic == null) {
            return;
        }
        setVisibility(VISIBLE);
        this.topicData = topic;
        //更新用户信息
        updateUser(topic);
        //更新点赞信息
        updatePraise(topic);
        //更新分享信息
        updateShare(topic);
        //更新收藏信息
        updateCollect(topic);
        //更新评论信息
        updateComment(topic);
    }

    /**
     * A zero count shows the word label instead of a number. setTextEntered and setTextNormal pick
     * the text style for the praised and unpraised states.
     */
    public final void updatePraise(TopicDetailBean.DataBean topic) {
        praiseCount = topicData.getPraiseCount();
        String countText = praiseCount == 0 ? "赞" : TextLayoutUtils.formatCount(praiseCount);
        if (topic.isPraised()) {
            praiseText.setTextEntered(countText);
            praiseIcon.setImageResource(R.drawable.community_star_circle_ic_video_praise_already);
            this.praised = true;
        } else {
            praiseText.setTextNormal(countText);
            praiseIcon.setImageResource(R.drawable.community_star_circle_ic_video_praise);
            this.praised = false;
        }
    }

    public final void updateShare(TopicDetailBean.DataBean topic) {
        shareCount = topic.getShareCount();
        String countText = shareCount == 0 ? "转发" : TextLayoutUtils.formatCount(shareCount);
        shareCountView.setText(countText);
    }

    /**
     * When the topic has no user, the avatar, id, nickname and subscribe flag keep their earlier
     * values.
     */
    public final void updateUser(TopicDetailBean.DataBean topic) {
        TopicDetailBean.DataBean.UserBean user = topic.getUser();
        if (user != null) {
            ImageLoader.getInstance()
                    .load(avatarView, user.getAvatar(), R.drawable.avatar_default);
            this.userId = user.getUserId();
            this.nickname = user.getNickname();
            subscribed = user.isSubscribed();
            subscribeIcon.setImageResource(subscribed ? R.drawable.community_star_circle_ic_video_unsubscribe : R.drawable.community_star_circle_ic_video_subcribe);
        }
    }

    /**
     * Unlike praise and share, a zero collect count is still formatted as a number.
     */
    public final void updateCollect(TopicDetailBean.DataBean topic) {
        collectCount = topic.getCollectCount();
        String countText = TextLayoutUtils.formatCount(collectCount);
        collectCountView.setText(countText);
        if (topic.isCollected()) {
            collectIcon.setImageResource(R.drawable.community_star_circle_ic_video_topic_collect);
            this.collected=true;
        } else {
            collectIcon.setImageResource(R.drawable.community_star_circle_ic_video_topic_uncollect);
            this.collected=false;
        }
    }

    public final void updateComment(TopicDetailBean.DataBean topic) {
        commentCount = topic.getCommentCount();
        String countText = TextLayoutUtils.formatCount(commentCount);
        commentCountView.setText(countText);
    }

    /**
     * The share, collect and comment actions each have two click targets, icon and count text, and
     * onClick treats both the same.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_bottom_function_view, this);
        avatarView = findViewById(R.id.iv_avatar);
        subscribeIcon = findViewById(R.id.iv_subscribe);
        praiseLayout = findViewById(R.id.rl_praise);
        praiseIcon = findViewById(R.id.iv_praise_already);
        praiseEffectOne = findViewById(R.id.praise_already_1);
        praiseEffectTwo = findViewById(R.id.praise_already_2);
        praiseText = findViewById(R.id.roll_enter_text);
        shareIcon = findViewById(R.id.iv_share);
        shareCountView = findViewById(R.id.tv_share);
        collectIcon = findViewById(R.id.iv_collect);
        collectCountView = findViewById(R.id.tv_collect);
        commentIcon = findViewById(R.id.iv_comment);
        commentCountView = findViewById(R.id.tv_comment);

        shareIcon.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        subscribeIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        collectCountView.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch reaches analytics tracking exactly once: the early returns call
        // trackViewOnClick themselves, and all other paths fall through to the call at the end.
        int id = v.getId();
        if (id == R.id.iv_share || id == R.id.tv_share) {
            BusProvider.getStore()
                    .post(new ShareClickEvent());
        } else if (id == R.id.rl_praise) {
            // Logged-out users only get a click record; no praise event is posted.
            if (AccountManager.getAccount(getContext()) == null) {
                DashenAnalytics.trackPostClick("点赞", topicData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Removing a praise only posts the FlagPair event. The view stays praised until
            // markUnpraised is called, while adding a praise updates the view at once through
            // markPraised.
            if (praised) {
                //取消点赞
                BusProvider.getStore()
                        .post(new FlagPair(false, false));
            } else {
                BusProvider.getStore()
                        .post(new FlagPair(true, false));
                markPraised();
            }
        } else if (id == R.id.iv_avatar) {
            DashenAnalytics.trackPostClick("头像点击", topicData);
            if (!TextUtils.isEmpty(userId)) {
                CommunityRouter.openUserPage(getContext(), userId);
            }
        } else if (id == R.id.iv_subscribe) {//关注事件
            // An existing subscription is not cancelled from here; the user only sees a toast.
            if (subscribed) {
                DashenAnalytics.trackPostClick("取消订阅", topicData);
                ToastUtil.show("可以在“个人主页—订阅”中取消订阅哦");
            } else {
                DashenAnalytics.trackPostClick("订阅", topicData);
                if (AccountManager.getAccount(getContext()) == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!TextUtils.isEmpty(userId)) {
                    BusProvider.getStore()
                            .post(new SubscribeUserEvent(userId));
                }
            }
        } else if (id == R.id.iv_collect || id == R.id.tv_collect) {
            if (AccountManager.getAccount(getContext()) == null) {
                DashenAnalytics.trackPostClick("收藏", topicData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only the request is posted, carrying the wanted state and the topic id. The icon and
            // count change when markCollected or markUncollected is called.
            if (collected) {
                BusProvider.getStore()
                        .post(new FlagResult(false, topicData.get_id()));
                DashenAnalytics.trackPostClick("取消收藏", topicData);
            } else {
                BusProvider.getStore()
                        .post(new FlagResult(true, topicData.get_id()));
                DashenAnalytics.trackPostClick("收藏", topicData);
            }
        } else if (id == R.id.iv_comment || id == R.id.tv_comment) {
            // topicData is read without a null check, so this branch relies on bind() having run.
            CommunityRouter.openCommentPage(getContext(), topicData.get_id());
            DashenAnalytics.trackPostClick("评论按钮", topicData);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The collected check keeps repeated calls from counting twice; with collectCount 5, two calls
     * leave it at 6.
     */
    public void markCollected() {
        if (topicData == null) {
            return;
        }
        if (collected) {
            //已经收藏过
            return;
        }
        collected = true;
        collectCount = collectCount + 1;
        collectIcon.setImageResource(R.drawable.community_star_circle_ic_video_topic_collect);
        collectCountView.setText(TextLayoutUtils.formatCount(collectCount));
    }

    public void markUncollected() {
        if (topicData == null) {
            return;
        }
        if (!collected) {
            return;
        }
        collected = false;
        collectCount = collectCount - 1;
        collectIcon.setImageResource(R.drawable.community_star_circle_ic_video_topic_uncollect);
        collectCountView.setText(TextLayoutUtils.formatCount(collectCount));
    }

    /**
     * Sets the praised state and count at once, starts the animation, and posts a PraiseEvent only
     * when the topic has a non-empty id. The praiseInProgress guard ignores a second call while
     * the animation is still running.
     */
    public void markPraised() {
        if (topicData == null) {
            return;
        }
        if (praised) {
            //已经点过
            return;
        }
        if (praiseInProgress) {
            return;
        }
        praiseInProgress = true;
        praised = true;
        praiseCount++;
        String countText = praiseCount == 0 ? "赞" : TextLayoutUtils.formatCount(praiseCount);
        praiseIcon.setImageResource(R.drawable.community_star_circle_ic_video_praise_already);
        playPraiseAnimation(countText);
        if (!TextUtils.isEmpty(topicData.get_id())) {
            BusProvider.getStore()
                    .post(new PraiseEvent(true, topicData.get_id()));
        }
    }

    /**
     * Has no animation, so praiseInProgress is set and cleared within this call. It only blocks
     * this method while a praise animation from markPraised is still running.
     */
    public void markUnpraised() {
        if (topicData == null) {
            return;
        }
        if (!praised) {
            //未点赞
            return;
        }
        if (praiseInProgress) {
            return;
        }
        praiseInProgress = true;
        praised = false;
        praiseCount--;
        String countText = praiseCount == 0 ? "赞" : TextLayoutUtils
                .formatCount(praiseCount);
        praiseIcon.setImageResource(R.drawable.community_star_circle_ic_video_praise);
        praiseText.setTextNormal(countText);
        praiseInProgress = false;
        if (!TextUtils.isEmpty(topicData.get_id())) {
            BusProvider.getStore()
                    .post(new PraiseEvent(false, topicData.get_id()));
        }
    }

    /**
     * result must not be null; failed results leave the count unchanged. With shareCount 0 the
     * text becomes a formatted 1, and a TopicShareEvent follows when the topic has an id.
     */
    public void onShared(TopicResult result) {
        if (!result.isOk()) {
            return;
        }
        if (topicData == null) {
            return;
        }
        shareCount++;
        String countText = shareCount == 0 ? "转发" : TextLayoutUtils.formatCount(shareCount);
        shareCountView.setText(countText);
        if (!TextUtils.isEmpty(topicData.get_id())) {
            BusProvider.getStore()
                    .post(new TopicShareEvent(topicData.get_id()));
        }
    }

    /**
     * The Handler takes the calling thread's looper, so this must run on the main thread; the
     * label starts rolling in 300ms after the icon starts moving.
     */
    public final void playPraiseAnimation(String text) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                praiseText.setTextEntering(text);
            }
        }, 300);
        //点赞成功之后的动画
        praiseIcon.setPivotX(praiseIcon.getMeasuredWidth() / 2);
        praiseIcon.setPivotY(praiseIcon.getMeasuredHeight() / 2);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(praiseIcon, "Rotation", new float[]{0, -30f, 0});
        objectAnimator.setDuration(500);
        objectAnimator.start();
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(praiseIcon, "ScaleX", new float[]{1.0F, 1.2F, 1.0F});
        animator2.setDuration(500);
        animator2.start();
        ObjectAnimator animator3 = ObjectAnimator
                .ofFloat(praiseIcon, "ScaleY", new float[]{1.0F, 1.2F, 1.0F});
        animator3.setDuration(500);
        animator3.start();
        // The first effect starts 200ms late and lasts 500ms, so the praise stays locked for about
        // 700ms. Clearing the flag is tied to this animator because it ends last.
        ObjectAnimator animator4 = ObjectAnimator
                .ofFloat(praiseEffectOne, "Alpha", new float[]{0, 1.0F, 0});
        animator4.setDuration(500);
        animator4.setStartDelay(200);
        animator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                praiseInProgress = false;
            }
        });
        animator4.start();
        ObjectAnimator animator5 = ObjectAnimator
                .ofFloat(praiseEffectTwo, "Alpha", new float[]{0, 1.0F, 0});
        animator5.setDuration(500);
        animator5.setStartDelay(100);
        animator5.start();
    }

    /**
     * Does nothing when the state is unchanged; otherwise it picks the same icon updateUser picks.
     */
    public void setSubscribed(boolean subscribed) {
        if (this.subscribed == subscribed) {
            return;
        }
        this.subscribed = subscribed;
        subscribeIcon.setImageResource(subscribed ? R.drawable.community_star_circle_ic_video_unsubscribe : R.drawable.community_star_circle_ic_video_subcribe);
    }
}
