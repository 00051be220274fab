/*
 * Shows the list of invited users after a question is published, with one row per user carrying
 * avatar, nickname, level, an optional state icon, a description and a subscribe button. `convert`
 * sends view type 1 rows to `bindUserView`, which fills the views from the item and attaches two
 * click listeners. Tapping the avatar passes the user id to `CommunityRouter.open` through
 * `copyText`. Tapping an unsubscribed button calls the subscribe API in `subscribeUser`. On
 * success, `updateSubscribed` flips the matching item's flag in the shared `mData` list and
 * refreshes that row, and a `NamedToggle` event is posted.
 */
package com.android.zhuishushenqi.module.bookhelp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.InvitedBigGodBeans.InvitedBigGod;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.ixlefen.AccountManager;
import com.ixlefen.CommunityRouter;
import com.ixlefen.EventBus;
import com.ixlefen.ForumConstants;
import com.ixlefen.CriticUserManager;
import com.ixlefen.NamedToggle;
import com.ixlefen.RxTransformers;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.List;

public class ZssqQuestionPublishSuccessAdapter extends BaseMultiItemQuickAdapter<InvitedBigGod,
        BaseViewHolder> {

    /**
     * Context that `copyText` hands to `CommunityRouter.open`.
     */
    public Activity activity;

    public ZssqQuestionPublishSuccessAdapter(List<InvitedBigGod> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Only type 1 is registered with a layout, and `convert` binds only type 1, so rows of any
        // other type are left unbound.
        addItemType(1, R.layout.newbookhelp_question_publish_success_item);
    }

    @Override
    public void convert(BaseViewHolder helper, InvitedBigGod item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Exceptions thrown while binding are caught and printed, so a failing row does
                // not stop the rest of the list from being bound.
                try {
                    bindUserView(item, helper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public final void bindUserView(final InvitedBigGod item, BaseViewHolder helper) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }
        String avatar = item.getAvatar();
        CircularSmartImageView avatarIv = helper.getView(R.id.answer_author_avator);
        avatarIv.setImageUrl(avatar, R.drawable.avatar_default);
        ((TextView) helper.getView(R.id
                .answer_author_name)).setText(item.getNickname());
        ((TextView) helper.getView((R.id
                .answer_author_level))).setText("Lv." + item.getLv());
        int stateType = item.getStateType();
        ImageView imageView = helper.getView(R.id.item_user_type);
        // A non-zero `stateType` is used directly as the index into
        // `ForumConstants.bookHelpIcons`; for example, 2 shows `bookHelpIcons[2]`. A `stateType`
        // of 0 hides the icon.
        if (stateType != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(ForumConstants.bookHelpIcons[stateType]);
        } else {
            imageView.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_manito_intro)).setText(item.getDescription());
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                copyText(item.getUserId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final TextView tvFollow = helper.getView(R.id.tv_follow);
        // The button look is redrawn from `isSubscribed()` on every bind, so after
        // `updateSubscribed` calls `notifyItemChanged`, the rebound row shows the subscribed
        // state.
        setFollowState(tvFollow, item.isSubscribed());
        // The list position is stored on the view so the subscribe callback can update the item
        tvFollow.setTag(mData.indexOf(item));
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!item.isSubscribed()) {
                    subscribeUser(tvFollow, item.getUserId());
                } else {
                    ToastUtil.show("可以在“个人主页—订阅”中取消订阅哦");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * All four properties (text, background, text colour, left drawable) are set in both branches,
     * so a recycled view never keeps part of its old state.
     */
    public final void setFollowState(TextView tvFollow, boolean followed) {
        if (followed) {
            tvFollow.setText("已订阅");
            tvFollow.setBackgroundResource(R.drawable.bg_book_help_followed);
            tvFollow.setTextColor(Color.parseColor("#FF879099"));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .ic_book_help_followed, 0, 0, 0);
        } else {
            tvFollow.setText("订阅");
            tvFollow.setTextColor(Color.parseColor("#FFD82626"));
            tvFollow.setBackgroundResource(R.drawable.bg_book_help_follow);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .ic_book_help_add_follow, 0, 0, 0);
        }
    }

    public final void copyText(String text) {
        // A null or empty user id does nothing.
        if (!TextUtils.isEmpty(text)) {
            CommunityRouter.open(activity, text);
        }
    }

    public void subscribeUser(final TextView followView, final String userId) {
        // Sends the subscribe request with the current account token and the target user id, and
        // handles the response in `onSuccess`.
        CriticUserManager.getInstance().getApi()
                .postCriticUserSubscribe(AccountManager.getToken(), userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult) {
                        // A null response is ignored, leaving the row unchanged.
                        if (topicResult == null) {
                            return;
                        }
                        // A non-empty message is shown whether or not the call succeeded, so a
                        // failed call can show two toasts: the message first, then the code.
                        if (!TextUtils.isEmpty(topicResult.getMsg())) {
                            ToastUtil.show(topicResult.getMsg());
                        }
                        if (!topicResult.isOk()) {
                            ToastUtil.show(topicResult.getCode());
                            return;
                        }
                        // The row is looked up again by user id, since the view may now show
                        // another row.
                        updateSubscribed(userId, true);
                        // Tells other listeners on the event store that this user is now
                        // subscribed.
                        EventBus.getStore().post(new NamedToggle(userId, true));
                    }
                });
    }

    /**
     * Scans `mData` in order and updates only the first item whose user id matches, then refreshes
     * just that position. For example, with three rows and the user at index 1, only row 1 is set
     * and rebound. No match, or a null list, changes nothing.
     */
    public void updateSubscribed(String userId, boolean subscribed) {
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            InvitedBigGod info = mData.get(i);
            if (TextUtils.equals(userId, info.getUserId())) {
                info.setSubscribed(subscribed);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
