/*
 * A scrolling "my account" panel that fills its balance, gold, red-packet and raffle entries and
 * turns taps on its child views into screen launches, most behind a login check. The child views
 * are public fields that must be assigned before the show methods or onClick run, and setProxy
 * must come before refreshData or loadData, because both dereference the MineViewCallback without
 * a null check. setProxy hands this view to the callback's initViews, and loadData asks the
 * callback to fill the panel. Each constructor registers the view with the EventBus store, and
 * onDetachedFromWindow unregisters it; while registered, the @MethodMarker methods receive red-dot
 * counts and follow-friend events. A first-run guide is shown from showBalance only while the
 * fragment-visible flag is true.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.readhistory.ZsReadHistoryActivity;
import com.flyco.tablayout.widget.MsgView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.MyBookHelpActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.message.activity.MessageActivity;
import com.sollalix.zhuishushenqi.mine.activity.MineFollowActivity;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.RedPackageActiveModel;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.redpackage.RedPackageDialogView;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;
import com.sollalix.zhuishushenqi.ui.user.UserTopicActivityNew;
import com.sollalix.zhuishushenqi.widget.DividerSection;
import com.ixlefen.MineViewCallback;
import com.ixlefen.SharedPrefs;
import com.ixlefen.RechargeLauncher;
import com.ixlefen.FollowFriendClickEvent;
import com.ixlefen.AlertDialogWrapper;
import com.ixlefen.AccountUtils;
import com.ixlefen.ImageLoader;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.NavigationHelper;
import com.ixlefen.MsgViewHelper;
import com.ixlefen.BalancePrefs;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppChannelManager;
import com.ixlefen.UserHelper;
import com.ixlefen.CustomerServiceUrl;
import com.ixlefen.AppConfig;
import com.ixlefen.PayClickTracker;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.SensorsTracker;
import com.ixlefen.AccountManager;
import com.ixlefen.RedPackageCache;
import com.ixlefen.MethodMarker;
import com.ixlefen.RedPackageHelper;
import com.ixlefen.IntValueHolder;
import com.zhuishushenqi.R;

/**
 * The view is its own click listener: onClick compares the clicked view by identity against the
 * fields below, so a tap is handled only when the field holds that same instance and its listener
 * is this view.
 */
public class MineNestedScrollView extends NestedScrollView implements View.OnClickListener {
    public Context context;
    public View shopView;
    public View serviceView;
    public View signInView;
    public View taskCenterView;
    public View accountView;
    public View userInfoView;
    public View messageView;
    public View readHistoryView;
    public View topicView;
    public View bookListView;
    public View bookHelpView;
    public View followView;
    public ImageView likeIcon;
    public View topicEntryView;
    public View bookListEntryView;
    public DividerSection taskDivider;
    public DividerSection redPackageSection;
    public TextView voucherCountView;
    public TextView coinCountView;
    public TextView membershipTypeView;
    //会员到期时间
    public TextView membershipExpireView;
    public TextView rechargeView;
    public TextView goldView;
    public MsgView msgView;
    public NewCoverView redPackageCover;
    public TextView redPackageTitle;
    public TextView redPackageSubtitle;
    public NewCoverView newCover;
    public TextView guideTarget;
    public ImageView guideArrow;
    public GuideView guideView;
    /**
     * Null until setProxy is called; refreshData, loadData and the taskDivider click all
     * dereference it.
     */
    public MineViewCallback proxy;
    public int scrollOffset = 0;
    public LinearLayout raffleLayout;
    public SmartImageView raffleImage;
    /**
     * Defaults to false, so showBalance shows no guide until setFragmentVisible(true) has been
     * called.
     */
    public boolean fragmentVisible;

    // 获取的是余额 PayBalance
    public void showBalance(PayBalance balance) {
        // A null balance hides all five balance views; refreshData passes null to clear the panel.
        if (balance == null) {
            voucherCountView.setVisibility(View.GONE);
            coinCountView.setVisibility(View.GONE);
            membershipTypeView.setVisibility(View.GONE);
            membershipExpireView.setVisibility(View.GONE);
            rechargeView.setVisibility(View.GONE);
        } else {

            // On this one distribution channel the coin, voucher and recharge views stay hidden
            // even with a balance; the membership rows are still shown.
            if ("FZhihuiyun".equals(AppChannelManager.getChannel())) {
                coinCountView.setVisibility(View.GONE);
                voucherCountView.setVisibility(View.GONE);
                rechargeView.setVisibility(View.GONE);
            } else {
                voucherCountView.setVisibility(View.VISIBLE);
                coinCountView.setVisibility(View.VISIBLE);
                rechargeView.setVisibility(View.VISIBLE);
            }
            membershipTypeView.setVisibility(View.VISIBLE);
            membershipExpireView.setVisibility(View.VISIBLE);
            // A monthly member gets the renew label and the expiry value followed by "到期"; anyone
            // else gets the open label and a fixed VIP prompt.
            if (balance.isMonthly()) {
                membershipTypeView.setText("续费");
                membershipExpireView.setText(balance.getExpire() + "到期");
            } else {
                membershipTypeView.setText("开通");
                membershipExpireView.setText("开通VIP，10万好书免广告畅读");
            }
            coinCountView.setText("书币: " + balance.getBalance());//余额
            voucherCountView.setText("书券: " + balance.getVoucherSum());
            //存入balance余额
            BalancePrefs.saveBalance(balance);
            // The guide is attempted only while the fragment is visible, and showGuide then skips
            // it when its key is already marked as shown.
            if (fragmentVisible) {
                showGuide();
            }
        }
    }


    // 获取的是 GoldAndBalanceBean
    public void showGold(GoldAndBalanceBean result) {
        // A null result hides the gold view; refreshData relies on this.
        if (result == null) {
            goldView.setVisibility(View.GONE);

        } else {
            // The cast requires goldView to sit inside a RelativeLayout; any other parent throws
            // ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goldView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // On the same channel that showBalance uses to hide the coin and voucher views, the
            // gold view gets no left margin; elsewhere it is set 10dp apart.
            if ("FZhihuiyun".equals(AppChannelManager.getChannel())) {
                layoutParams.leftMargin = 0;
                goldView.setLayoutParams(layoutParams);
            } else {
                layoutParams.leftMargin = DensityUtil2.dpToPx(10);
                goldView.setLayoutParams(layoutParams);
            }
            goldView.setVisibility(View.VISIBLE);
            GoldAndBalanceBean.GoldAndBalanceInfoBean goldAndBalance = result.getInfo();
            // When info is null the view is made visible but keeps its previous text.
            if (goldAndBalance != null) {
                //金币
                goldView.setText("金币: " + goldAndBalance.getGold());
            }
        }
    }

    public void dismissGuide() {
        // Removal happens only while the guide is attached, so calling this twice, or before any
        // guide exists, does nothing.
        if (guideView != null && guideView.getParent() != null) {
            ((ViewGroup) (guideView.getParent())).removeView(guideView);
        }
    }

    public MineNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public MineNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so each instance is registered once, when it is created.
     */
    public void init(Context context) {
        EventBus.getStore().register(this);
        this.context = context;
    }

    public final void openHomeTab() {
        // Only a HomeActivity host starts the flow, with request code 57; any other context does
        // nothing.
        if (context != null && context instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) context;
            UserHelper.getInstance().startForResult(homeActivity, 57);
        }
    }

    /**
     * Puts the panel back to its empty state: balance and gold are hidden, and the callback
     * receives a null follow model.
     */
    public void refreshData() {
        showBalance(null);
        proxy.bindFollowModel(this, null);
        showGold(null);
    }

    public void loadData() {
        proxy.onViewInflated(this);
    }

    // 需要登录，没有登录跳转到登录页面
    public final boolean loginIfNeeded() {
        // Returns true when it has just launched the login screen, tagged with the HOME source, so
        // callers can stop handling the tap.
        if (AccountUtils.needsLogin()) {
            Intent loginIntent = ZssqLoginActivity.createIntent(context);
            loginIntent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
            context.startActivity(loginIntent);
            return true;
        }
        return false;
    }


    public final void showGuide() {
        // The same key is used for the check and for show, so once GuideView reports that key as
        // shown, no guide is built.
        if (!GuideView.isGuideShown("show_guide_on_my_account")) {
            GuideView.Builder builder = GuideView.Builder.newBuilder(getContext());
            // The guide points at guideTarget with its arrow above the target, offset 35dp down,
            // highlights a rectangle with 100dp padding values, and closes on touch.
            builder.target(guideTarget)
                    .arrow(guideArrow)
                    .direction(GuideView.Direction.TOP)
                    .offset(0, DensityUtil2.dpToPx(35))
                    .backgroundColor(R.color.black_40)
                    .shape(GuideView.TargetViewShape.RECTANGULAR)
                    .dismissOnTouch(true)
                    .padding(new int[]{DensityUtil2.dpToPx(100), DensityUtil2.dpToPx(100)});
            // The built guide is kept so dismissGuide can later remove it from its parent.
            guideView = builder.build();
            guideView.show("show_guide_on_my_account");
        }
    }

    public void showRedPackage() {
        try {
            // Without a cached active model that has data, the method returns and leaves the
            // section as it is. With one, the red-packet section replaces the task divider. Any
            // exception is swallowed.
            RedPackageActiveModel redPackageActiveModel = RedPackageCache.getInstance().getActiveModel();
            if (redPackageActiveModel == null || redPackageActiveModel.data == null)
                return;
            redPackageSection.setVisibility(View.VISIBLE);
            taskDivider.setVisibility(View.GONE);
            redPackageCover.setImageUrl(redPackageActiveModel.data.icon, R.drawable.img_default);
            redPackageTitle.setText(redPackageActiveModel.data.title);
            redPackageSubtitle.setText(redPackageActiveModel.data.subHeader);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public void showRaffle(ActiveRaffleResult raffleResult) {
        // The timestamp is written when the task-center entry is tapped; it defaults to 0 when it
        // has never been stored.
        long lastTime = SharedPrefs.getInstance().getLong("long_mine_taskcenter_activity_last_show_timestamp", 0L);
        // 点击后当天不再显示
        if (lastTime >= 0 && NavigationHelper.isSameDay(lastTime, System.currentTimeMillis())) {
            BitmapTransformer.sVisible(raffleLayout, View.GONE);
            return;
        }
        try {
            ActiveRaffleResult.RaffleBean bean = null;
            if (raffleResult != null) {
                bean = raffleResult.getRaffle();
            }
            // The raffle is hidden when there is no image view, no raffle, or when the current
            // time fails the raffle's matchTime window.
            if (raffleImage == null || bean == null || !bean.matchTime(System.currentTimeMillis())) {
                BitmapTransformer.sVisible(raffleLayout, View.GONE);
            } else {
                BitmapTransformer.sVisible(raffleLayout, View.VISIBLE);
                BitmapTransformer.sVisible(raffleImage, View.VISIBLE);
                String icon = bean.getIcon();
                // The extension check is case-insensitive, so "x.GIF" also goes through
                // ImageLoader; other icons load through SmartImageView. A null icon throws here
                // and is caught below.
                if (icon.toLowerCase().endsWith(".gif")) {
                    ImageLoader.getInstance().display(raffleImage, icon, null);
                } else {
                    raffleImage.setImageUrl(bean.getIcon());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到登录页面
    public boolean checkLogin() {
        // The inverse of loginIfNeeded: it returns true when the user is already logged in, and
        // otherwise starts login with the HOME source and returns false.
        boolean isLogin = AccountManager.isLogin();
        if (!isLogin) {
            Intent intent = ZssqLoginActivity.createIntent(context);
            //设置来源
            intent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
            context.startActivity(intent);
        }
        return isLogin;
    }

    //消息小红点
    @MethodMarker
    public void dispatchRedDotEvent(final IntValueHolder event) {
        // The event is dropped when the badge view is not bound yet or no event arrived.
        if (msgView == null || event == null) {
            return;
        }
        // Posting defers the badge update to the badge view's message queue, which runs on the UI
        // thread. msgView is checked again because it may be cleared before the runnable runs.
        msgView.post(new Runnable() {
            @Override
            public void run() {
                if (msgView != null) {
                    MsgViewHelper.sWidgetValue(msgView, event.value);
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Branches that return early record the click themselves first, so every tap is tracked
        // exactly once, either there or by the call at the end.
        if (view == accountView) {
            if (checkLogin()) {
                Intent payAcountIntent = PayAccountActivity.createIntent(context, AccountManager.getAccount().getToken());
                context.startActivity(payAcountIntent);
            }
            SensorsTracker.trackMineElement(view, "我的账户");
        } else if (view == userInfoView) {
            if (checkLogin()) {
                // The cast assumes the host is a HomeActivity; any other context throws
                // ClassCastException.
                new PayClickTracker((HomeActivity) context).openVipCenter("userinfo");
            }
        } else if (view == messageView) {
            if (checkLogin()) {
                Intent intent = new Intent(context, MessageActivity.class);
                context.startActivity(intent);
            }
        } else if (view == readHistoryView) {
            Intent mIntent = new Intent(context, ZsReadHistoryActivity.class);
            context.startActivity(mIntent);
            SensorsTracker.trackMineElement(view, "阅读历史");
        } else if (view == serviceView) {
            Context context = this.context;
            context.startActivity(IntentFactory.createHeartModeWebIntent(context,"专属客服", CustomerServiceUrl.buildCustomerServiceUrl("我的-在线客服", AppConfig.faqUrl)));
            SensorsTracker.trackMineElement(view, "专属客服");
        } else if (view == taskDivider) {
            // Taps on the task divider go to the callback's invite-friends handler.
            proxy.onInviteFriendsClick(this, view);
        } else if (view == redPackageSection) {
            try {
                RedPackageActiveModel redPackageActiveModel = RedPackageCache.getInstance().getActiveModel();
                if (redPackageActiveModel != null && redPackageActiveModel.data != null) {
                    // If a red packet can be bound, a dialog hosting RedPackageDialogView is
                    // shown; otherwise the model's url opens in a styled web page titled with the
                    // model's title. getContext() must be an Activity for the dialog builder cast.
                    if (RedPackageHelper.canBindRedPacket()) {
                        RedPackageDialogView dialogView = new RedPackageDialogView(context);
                        final AlertDialogWrapper.DialogBuilder builder =
                                new AlertDialogWrapper.DialogBuilder((Activity) getContext());
                        final AlertDialogWrapper dialogWrapper = builder.setView(dialogView).setCancelable().create();
                        dialogWrapper.show();
                        // The dialog view runs this callback to close the dialog, and it closes
                        // the dialog only while it is still showing.
                        dialogView.setCallBack(new Runnable() {
                            @Override
                            public void run() {
                                if (dialogWrapper != null && dialogWrapper.isShowing()) {
                                    dialogWrapper.dismiss();
                                }
                            }
                        });
                    } else {
                        Context context = this.context;
                        RedPackageActiveModel.Data data = redPackageActiveModel.data;
                        Intent intent = IntentFactory.createStyledWebIntent(context, data.title,
                                data.url, 131152);
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == followView) {
            if (checkLogin()) {
                Intent intent2 = new Intent(context, MineFollowActivity.class);
                intent2.putExtra("user_id", AccountManager.getUserId());
                context.startActivity(intent2);
            }
        } else if (view == topicView) {
            //登录校验
            if (loginIfNeeded()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (checkLogin()) {
                Intent intent3 = new Intent(context, UserTopicActivityNew.class);
                context.startActivity(intent3);
            }
        } else if (view == bookListView) {
            //登录校验
            if (loginIfNeeded()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (checkLogin()) {
                Intent intent4 = new Intent(context, MyBookListActivity.class);
                intent4.putExtra("user_page", 1);
                intent4.putExtra("user_id", AccountManager.getUserId());
                intent4.putExtra("user_name", AccountManager.getUserName());
                context.startActivity(intent4);
            }
        } else if (view == bookHelpView) {
            //登录校验
            if (loginIfNeeded()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (checkLogin()) {
                Intent intent5 = new Intent(context, MyBookHelpActivity.class);
                intent5.putExtra("user_id", AccountManager.getUserId());
                intent5.putExtra("user_name", AccountManager.getUserName());
                context.startActivity(intent5);
            }
        } else if (view == taskCenterView) {
            // Storing the tap time makes showRaffle hide the raffle for the rest of the day, and
            // the raffle is also hidden at once. A HomeActivity host switches to its welfare tab;
            // any other host must be an Activity for the cast.
            if (AccountManager.isLogin()) {
                try {
                    SharedPrefs.getInstance().putLong("long_mine_taskcenter_activity_last_show_timestamp", System.currentTimeMillis());
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).showWelfareTab();
                    } else {
                        NewUserWelfareManager.openWelfarePage((Activity) context,
                                -99, false, -1, "我的");
                    }
                    BitmapTransformer.sVisible(raffleLayout, View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the user is logged out, login opens without a source extra, unlike the
                // other login paths.
                context.startActivity(ZssqLoginActivity.createIntent(context));
            }
        } else if (view == signInView) {
            TeenagerModeHelper.startTeenagerConfirmFlow(context);
        } else if (view == rechargeView) {
            // Recharge needs a logged-in, non-tourist account. Outside a HomeActivity such a tap
            // does nothing, while everyone else is sent to login.
            if (AccountManager.isLogin() && !AccountUtils.isTourist()) {
                Context context = this.context;
                if (context instanceof HomeActivity) {
                    new RechargeLauncher((HomeActivity) context).show("我的", "充值书币");
                }
            } else {
                // 未登录或游客，跳转到登录
                Intent intent = ZssqLoginActivity.createIntent(context);
                intent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
                context.startActivity(intent);
            }
        } else if (view == shopView) {
            //快捷登录判断
            if (AccountUtils.launchLoginIfNeeded(context)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            openHomeTab();
        } else if (view == topicEntryView) {
            if (loginIfNeeded()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (checkLogin()) {
                Intent intent3 = new Intent(context, UserTopicActivityNew.class);
                context.startActivity(intent3);
            }
        } else if (view == bookListEntryView) {
            // Unlike bookListView, this entry checks only checkLogin before opening the user's
            // book lists.
            if (checkLogin()) {
                Intent intent = new Intent(context, MyBookListActivity.class);
                intent.putExtra("user_page", 1);
                intent.putExtra("user_id", AccountManager.getUserId());
                intent.putExtra("user_name", AccountManager.getUserName());
                context.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregister failures are printed and swallowed so the detach can finish.
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @MethodMarker
    public void onFollowFriendClickEvent(FollowFriendClickEvent followFriendClickEvent) {
        // Any follow-friend event switches the like icon to its liked drawable, whatever the event
        // carries.
        if (likeIcon != null) {
            likeIcon.setImageResource(R.drawable.personal_icon_like);
        }
    }

    public void setProxy(MineViewCallback proxy) {
        this.proxy = proxy;
        // initViews runs at once with the stored context, so the proxy passed in must not be null.
        this.proxy.initViews(context, this);
    }

    public void setFragmentVisible(boolean fragmentVisible) {
        this.fragmentVisible = fragmentVisible;
    }
}
