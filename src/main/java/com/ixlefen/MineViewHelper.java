/*
 * Implements the mine-page callbacks for MineNestedScrollView. initViews inflates the layout into
 * the scroll view, stores each block in the view's public fields, wires most of them to the view
 * as click listener, and then calls onViewInflated. The other methods read those stored fields, so
 * initViews must run before them or they meet null fields. bindUserState asks the presenter for
 * raffle and shitu data. updateEnterCodeVisibility decides from a UserShituInfoBean whether the
 * shop entry is shown. bindFollowModel and onViewInflated have empty bodies here.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;
import com.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.mine.widget.MineNestedScrollView;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.widget.DividerSection;

public class MineViewHelper implements MineViewCallback {

    /**
     * The raffle load is always requested. Shitu info is requested only when the global context
     * reports a network connection, so no shitu request is made while offline.
     */
    @Override
    public void bindUserState(AccountPresenter presenter) {
        presenter.loadActiveRaffle();
        if (NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
            presenter.loadShituInfo();
        }

    }

    /**
     * Shows shopView only when all checks pass: a non-null view, a logged-in account, an ok bean
     * with info, an empty promoter and info allowing binding. A null view or a logged-out user
     * returns without touching visibility, so the entry keeps whatever state it had. Every other
     * failed check hides it.
     */
    @Override
    public void updateEnterCodeVisibility(final MineNestedScrollView stackView, final UserShituInfoBean bean) {
        if (stackView == null) {
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        if (bean == null || !bean.isOk() || bean.getInfo() == null) {
            stackView.shopView.setVisibility(View.GONE);
            return;
        }
        // A non-empty promoter string hides the entry even when isCanBind would allow it.
        if (!TextUtils.isEmpty(bean.getInfo().getPromoter())) {
            stackView.shopView.setVisibility(View.GONE);
            return;
        }
        if (!bean.getInfo().isCanBind()) {
            stackView.shopView.setVisibility(View.GONE);
            return;
        }
        stackView.shopView.setVisibility(View.VISIBLE);
    }

    /**
     * The invite page opens only when checkLogin returns true, with the title and spreadFreeUrl
     * passed to IntentFactory. The tracking call runs either way, so clicks from logged-out users
     * are recorded too.
     */
    @Override
    public void onInviteFriendsClick(MineNestedScrollView stackView, View v) {
        if (stackView.checkLogin()) {
            v.getContext().startActivity(IntentFactory.createIntent(v.getContext(), "邀请好友，坐享收益", AppConfig3.spreadFreeUrl));
        }
        SensorsTracker.trackMineElement(v, "邀请好友");
    }

    @Override
    public void initViews(Context context, MineNestedScrollView stackView) {
        // Inflating with stackView as root attaches the layout to it and returns stackView itself.
        // The findViewById calls below therefore search the newly added children.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_mine_scroll, stackView);
        stackView.accountView = view.findViewById(R.id.user_account_block);
        stackView.userInfoView = view.findViewById(R.id.user_monthly_block);
        stackView.messageView = view.findViewById(R.id.user_message_block);
        stackView.readHistoryView = view.findViewById(R.id.user_read_history);
        stackView.serviceView = view.findViewById(R.id.user_feed_back);
        stackView.taskCenterView = view.findViewById(R.id.user_task_block);
        stackView.signInView=view.findViewById(R.id.user_teenager_mode);
        // stackView is the single click listener for every wired block, so its own onClick must
        // tell the sources apart.
        stackView.accountView.setOnClickListener(stackView);
        stackView.userInfoView.setOnClickListener(stackView);
        stackView.messageView.setOnClickListener(stackView);
        stackView.readHistoryView.setOnClickListener(stackView);
        stackView.serviceView.setOnClickListener(stackView);
        stackView.taskCenterView.setOnClickListener(stackView);
        stackView.signInView.setOnClickListener(stackView);
        stackView.shopView = view.findViewById(R.id.user_enter_code);
        stackView.topicEntryView = view.findViewById(R.id.user_topic_container);
        stackView.bookListEntryView = view.findViewById(R.id.user_ugc_block);
        stackView.shopView.setOnClickListener(stackView);
        stackView.topicEntryView.setOnClickListener(stackView);
        stackView.bookListEntryView.setOnClickListener(stackView);
        // These casts throw ClassCastException if a layout id points to a view of another type, so
        // the layout and these types must stay in step.
        stackView.taskDivider = (DividerSection) view.findViewById(R.id.user_invite_friends);
        stackView.taskDivider.setOnClickListener(stackView);

        stackView.redPackageSection = (DividerSection) view.findViewById(R.id.user_redpackage_active);
        stackView.redPackageSection.setOnClickListener(stackView);
        stackView.newCover = (NewCoverView) view.findViewById(R.id.shitu_banner);
        stackView.redPackageCover = (NewCoverView) view.findViewById(R.id.user_redpackage_icon);
        stackView.redPackageTitle = (TextView) view.findViewById(R.id.text_redpackage);
        stackView.redPackageSubtitle = (TextView) view.findViewById(R.id.text_redpackage_subtitle);
        stackView.voucherCountView = (TextView) view.findViewById(R.id.tv_user_voucher_info);
        stackView.coinCountView = (TextView) view.findViewById(R.id.tv_user_coin_info);
        stackView.membershipTypeView = (TextView) view.findViewById(R.id.user_monthly_open_text);
        stackView.membershipExpireView = (TextView) view.findViewById(R.id.user_monthly_status_text);
        stackView.rechargeView = (TextView) view.findViewById(R.id.user_account_charge);
        stackView.membershipTypeView = (TextView) view.findViewById(R.id.user_monthly_open_text);
        stackView.membershipExpireView = (TextView) view.findViewById(R.id.user_monthly_status_text);
        stackView.rechargeView = (TextView) view.findViewById(R.id.user_account_charge);
        stackView.rechargeView.setOnClickListener(stackView);
        stackView.goldView = (TextView) view.findViewById(R.id.tv_user_balance);
        stackView.raffleLayout = (LinearLayout) view.findViewById(R.id.ll_task_activity);
        stackView.raffleImage = (SmartImageView) view.findViewById(R.id.iv_raffle);
        stackView.msgView = (MsgView) view.findViewById(R.id.msg_tip);
        stackView.guideTarget = (TextView) view.findViewById(R.id.mask_text);
        // guideArrow does not come from the layout. It is created here with the guide drawable as
        // its background and is not added to any parent in this method.
        stackView.guideArrow = new ImageView(context);
        stackView.guideArrow.setBackgroundResource(com.zhuishushenqi.R.drawable.personal_guide);
        // Runs last, after every field above is assigned, so an override can rely on all of them.
        // Here its body is empty.
        onViewInflated(stackView);
    }

    @Override
    public void bindFollowModel(MineNestedScrollView mineNestedScrollView, UserFollowModel userFollowModel) {

    }

    /**
     * Hides redPackageSection and taskDivider whatever the network state is, and uses fields that
     * initViews must already have set.
     */
    @Override
    public void hideActivityEntries(MineNestedScrollView stackView) {
        stackView.redPackageSection.setVisibility(View.GONE);

        if (NetworkUtils4.isNetworkConnected(stackView.getContext())) {
            stackView.taskDivider.setVisibility(View.GONE);
        } else {
            stackView.taskDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewInflated(MineNestedScrollView mineNestedScrollView) {

    }
}
