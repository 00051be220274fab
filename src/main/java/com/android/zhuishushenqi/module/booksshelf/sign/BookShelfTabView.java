/*
 * Builds the bookshelf header strip: four entry tiles that open web pages, plus one slot that
 * switches between a sign-in streak prompt, a withdraw prompt, a cash red packet, a new-user red
 * packet and a red packet icon with a countdown. initViews binds the views, wires the clicks,
 * registers with the event bus and the host activity's lifecycle, then asks TaskManager to load
 * gold, top recommendations and a video gift, passing this view to receive the results. Event
 * handlers for remote sign, login, logout, new-user welfare and task updates reload that data or
 * redraw the slot. Sign-in and red packet state lives in static fields that onDestroy resets, and
 * the countdown runs on a main-looper Handler.
 */
package com.android.zhuishushenqi.module.booksshelf.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;
import com.android.zhuishushenqi.model.event.NewUserWalfareEvent;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.task.redpacket.logic.ConvertHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.ShelfMsg;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.TaskManager;
import com.ixlefen.CountdownTipHelper;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.UpdateTaskEvent;
import com.ixlefen.LoginEvent;
import com.ixlefen.LogoutEvent;
import com.ixlefen.Logger4;
import com.ixlefen.OnEvent;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.PopupHelper;
import com.ixlefen.RedPacketDialogHelper;
import com.ixlefen.CountdownRewardVideoHelper;
import com.ixlefen.StatTracker;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.UserHelper;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppConfig3;
import com.zhuishushenqi.R;

public class BookShelfTabView extends BaseLayout implements LifecycleObserver{

    public FrameLayout headerLayout;
    public ImageView topIcon1;
    public ImageView topIcon2;
    public ImageView topIcon3;
    public ImageView topIcon4;
    public TextView redPacketText;
    public TextView getRedPacketButton;
    public ImageView splitLine;
    public ImageView redPointIcon;
    public LinearLayout topItem1Layout;
    public LinearLayout topItem2Layout;
    public LinearLayout topItem3Layout;
    public LinearLayout topItem4Layout;
    public ImageView redPacketIcon;
    public BookShelfTopRecommendView topRecommendView;
    public LinearLayout activityLayout;
    public RelativeLayout signContainer;
    public String recommendSource;
    public PopupHelper popupHelper;
    /**
     * Bound to the main looper, so the countdown and tip runnables always touch views on the UI
     * thread.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Remaining countdown units. Each run of countdownRunnable subtracts exactly one and reposts
     * after 1000 ms, so it drops by one per second. Zero means no countdown is running.
     */
    public long countdownMillis = 0;
    // Ticks the red packet countdown once per second
    public Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            // Example: startCountdown(3) shows the formatted 3, 2 and 1 on three ticks one second
            // apart. The fourth run finds 0, shows the claim label and stops.
            if (countdownMillis > 0) {
                getRedPacketButton.setText(DateTimeUtil.formatDuration(countdownMillis));
                countdownMillis--;
            } else {
                getRedPacketButton.setText("立即领取");
                // Returning before the repost ends the chain. removeCallbacks also drops any other
                // queued copy of this runnable.
                uiHandler.removeCallbacks(countdownRunnable);
                return;
            }
            uiHandler.postDelayed(countdownRunnable, 1000);
        }
    };
    public Context context;
    /**
     * Days still needed for the big gift, set by setSignDays and shown in the sign prompt.
     * resetState puts it back to -1.
     */
    public static int nextRewardDays = -1;
    /**
     * Current sign-in streak, set by setSignDays and shown in the sign prompt. resetState puts it
     * back to -1.
     */
    public static int continuousSignDays = -1;
    public static int tabIndex = -1;
    public static boolean isLoginChecked = false;
    public static boolean isRewardShowing = false;
    public static boolean isTaskChecked = false;
    /**
     * Amount text shown by showRedPacketLayout. When it is non-empty, that method shows the cash
     * red packet instead of the sign prompt.
     */
    public static String cashText = null;
    /**
     * Passed to RedPacketDialogHelper.show when the red packet dialog opens. resetState does not
     * clear it.
     */
    public static String adCode;
    /**
     * Like a non-empty cashText, this flag sends showRedPacketLayout into its cash red packet
     * branch.
     */
    public static boolean isRedPacketReady = false;
    /**
     * Prefix joined to the coin label in the red packet dialog title. resetState leaves it
     * unchanged.
     */
    public static String coinName;
    public static String rewardTitle;
    public static String rewardDesc;

    public BookShelfTabView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called from onDestroy so a later instance does not inherit sign-in, red packet or message
     * state from an earlier one. adCode, coinName, rewardTitle and rewardDesc are not touched.
     */
    public static void resetState() {

        shelfMessage = null;
        nextRewardDays = -1;
        continuousSignDays = -1;
        tabIndex = -1;
        isLoginChecked = false;
        isRewardShowing = false;
        cashText = null;
        isRedPacketReady = false;
        isTaskChecked = false;
    }

    public boolean hasShownWithdraw = false;

    public BookShelfTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BookShelfTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Views must be found before the click wiring and adjustIconSize, which read them.
     * registerEvents runs last because its loads report back into these views.
     */
    @Override
    public void initViews() {
        Logger4.logDebug("zora", "BookShelfTabView onInitCompleted");
        headerLayout = (FrameLayout) findViewById(R.id.ll_book_shelf_header);
        topRecommendView = (BookShelfTopRecommendView) findViewById(R.id.book_shelf_top_recommend_view);
        topItem1Layout = (LinearLayout) findViewById(R.id.ll_top_1);
        topItem2Layout = (LinearLayout) findViewById(R.id.ll_top_2);
        topItem3Layout = (LinearLayout) findViewById(R.id.ll_top_3);
        topItem4Layout = (LinearLayout) findViewById(R.id.ll_top_4);
        topIcon1 = (ImageView) findViewById(R.id.iv_top1);
        topIcon2 = (ImageView) findViewById(R.id.iv_top2);
        topIcon3 = (ImageView) findViewById(R.id.iv_top3);
        topIcon4 = (ImageView) findViewById(R.id.iv_top4);
        redPacketText = (TextView) findViewById(R.id.tv_red_packet);
        redPointIcon = (ImageView) findViewById(R.id.iv_red_point);
        getRedPacketButton = (TextView) findViewById(R.id.tv_get_red_packet);

        splitLine = (ImageView) findViewById(R.id.iv_split_line);
        activityLayout = (LinearLayout) findViewById(R.id.ll_top_activity);
        signContainer = (RelativeLayout) findViewById(R.id.ll_sign_contain);
        redPacketIcon = (ImageView) findViewById(R.id.iv_red_packet);

        // The four tiles keep these listeners. The slot button's listener is replaced by whichever
        // slot state is drawn later.
        getRedPacketButton.setOnClickListener(v -> onGetRedPacketClick(v));
        topItem1Layout.setOnClickListener(v -> onLuckyWheelClick(v));
        topItem2Layout.setOnClickListener(v -> onTreasureClick(v));
        topItem3Layout.setOnClickListener(v -> onCoinMallClick(v));
        topItem4Layout.setOnClickListener(v -> onEarnMoreClick(v));

        // Casts the context to AppCompatActivity, so the view must be inflated in such an activity
        // or this throws ClassCastException.
        registerLifecycleObservers();
        adjustIconSize();
        setupEventBus();

        initExtras();
    }

    public final void initExtras() {
    }

    /**
     * Always returns false, so every branch guarded by it takes the regular path and
     * showNewUserRedPacket is never reached from those guards.
     */
    public final boolean shouldShowNewUserReward() {
        return false;
    }

    public final void ensureEventsRegistered() {
        registerEvents();
    }

    /**
     * Starts three TaskManager loads with this view as the target. Because shouldShowNewUserReward
     * is false, the video gift branch is always the one taken.
     */
    public void registerEvents() {
        TaskManager.getInstance().updateGoldAndBalance(this);
        TaskManager.getInstance().loadTopRecommend(true, this);
        if (shouldShowNewUserReward()) {
            showNewUserRedPacket();
        } else {
            TaskManager.getInstance().loadVideoGift(this);
        }
    }

    /**
     * popupHelper stays null until showRewardPopup first creates it, so this guard covers a view
     * that never showed the popup.
     */
    public void dismissPopup() {
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
    }

    @SensorsDataInstrumented
    private void onEarnMoreClick(View view) {
        openEarnMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void openLuckyWheel() {
        // recommendSource is appended to the raffle URL only when it is non-empty. With an empty
        // or null source, the base URL is used unchanged.
        Intent intent = IntentFactory.createHeartModeWebIntent(getContext(), "大转盘", AppConfig3.moneyCenterRaffleUrl + (TextUtils.isEmpty(recommendSource) ? "" : recommendSource));
        getContext().startActivity(intent);
        StatTracker.trackClick("书架", "大转盘入口点击", null, null);
    }

    @SensorsDataInstrumented
    private void onLuckyWheelClick(View view) {
        openLuckyWheel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGetRedPacketClick(View view) {
        openRedPacketPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void openTreasure() {
        Intent intent = IntentFactory.createHeartModeWebIntent(getContext(), "天天夺宝", AppConfig3.ttDuobaoUrl);
        getContext().startActivity(intent);
        StatTracker.trackClick("书架", "天天夺宝入口点击", null, null);
    }

    @SensorsDataInstrumented
    private void onTreasureClick(View view) {
        openTreasure();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRedPacketButtonClick(View view) {
        handleRedPacketClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRedPacketIconClick(View view) {
        handleRedPacketClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void openCoinMall() {
        Intent intent = IntentFactory.createHeartModeWebIntent(getContext(), "金币商城", AppConfig3.goldStoreUrl);
        getContext().startActivity(intent);
        StatTracker.trackClick("书架", "金币商城入口点击", null, null);
    }

    @SensorsDataInstrumented
    private void onCoinMallClick(View view) {
        openCoinMall();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Width is one twelfth of the screen width and height keeps a 76:63 ratio. Example: on a 1080
     * px screen the width is 90 and the height is (int)(90*76/63) = 108. The existing params
     * object is changed in place.
     */
    public final void adjustRedPacketIconSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) redPacketIcon.getLayoutParams();
        int width = (int) (DensityUtil2.getScreenWidth(context) / 12f);
        layoutParams.width = width;
        layoutParams.height = (int) (width * 76f / 63f);
    }

    public final void adjustIconSize() {
        // Example: a 1080 px screen with 86 dp converting to 258 px gives (1080-258)*2/12 = 137 px
        // square. One params object is shared by all four icons.
        int width = (int) ((DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 86f)) * 2 / 12f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        topIcon1.setLayoutParams(params);
        topIcon2.setLayoutParams(params);
        topIcon3.setLayoutParams(params);
        topIcon4.setLayoutParams(params);
    }

    public static ShelfMsg shelfMessage;


    /**
     * Draws one of two states. The sign prompt appears when isSignUp is true and signing is
     * enabled; otherwise the withdraw prompt appears. Both end with the slot shown and the red
     * packet icon hidden.
     */
    public void updateSignView(boolean isSignUp) {
        if (shouldShowNewUserReward()) {
            showNewUserRedPacket();
            return;
        }

        // Returns early when no resources are available, because every color lookup below depends
        // on them.
        if (getResources() == null) return;

        boolean showSign = isSignUp && UserHelper.getInstance().isSignEnabled();

        if (getRedPacketButton != null && redPacketText != null) {
            if (showSign) {
                getRedPacketButton.setText("立即签到");
                try {
                    // Cleared first because appendColoredText appends to whatever text is already
                    // there.
                    redPacketText.setText("");
                    // Example: a streak of 5 and 2 days left gives the five pieces joined into one
                    // line. The two numbers are red at 15 sp and the rest is gray at 12 sp.
                    appendColoredText(redPacketText, "已连续签到 ", 12, getResources().getColor(R.color.border_gray_88));
                    appendColoredText(redPacketText, "" + continuousSignDays, 15, getResources().getColor(R.color.text_red_EE));
                    appendColoredText(redPacketText, " 天,再签 ", 12, getResources().getColor(R.color.border_gray_88));
                    appendColoredText(redPacketText, "" + nextRewardDays, 15, getResources().getColor(R.color.text_red_EE));
                    appendColoredText(redPacketText, " 天获得大礼包", 12, getResources().getColor(R.color.border_gray_88));

                    // With one day left, the text is rebuilt from empty into the shorter "sign now
                    // for the gift" sentence, replacing the one built above.
                    if (nextRewardDays == 1) {
                        redPacketText.setText("");
                        appendColoredText(redPacketText, "已连续签到 ", 12, getResources().getColor(R.color.border_gray_88));
                        appendColoredText(redPacketText, "" + continuousSignDays, 15, getResources().getColor(R.color.text_red_EE));
                        appendColoredText(redPacketText, " 天,立即签到获取大礼包", 12, getResources().getColor(R.color.border_gray_88));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In the sign state, the button opens the sign page and checks login first.
                getRedPacketButton.setOnClickListener(v -> onSignClick(v));
            } else {
                redPacketText.setText("2元现金福利");
                redPacketText.setTextSize(0, AccountManager.sp2px(GlobalConfig.getInstance().getContext(), 12f));
                redPacketText.setTextColor(getResources().getColor(R.color.border_gray_88));
                getRedPacketButton.setText("去提现");
                // In the withdraw state, the button listener only records the click for tracking.
                getRedPacketButton.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
                if (!hasShownWithdraw) {
                    hasShownWithdraw = true;
                }
            }
            getRedPacketButton.setTextSize(0, DensityUtil2.dp2px(getContext(), 13f));
            // 0 and 8 are View.VISIBLE and View.GONE.
            BitmapTransformer.setVisibilities(0, signContainer, redPacketText, getRedPacketButton, topItem4Layout);
            BitmapTransformer.setVisibilities(8, redPacketIcon);
        }
    }

    @SensorsDataInstrumented
    private void onSignClick(View view) {
        openSign(getContext(), true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * When logged in, it opens welfare page code 2 only if the activity is valid and the network
     * is up; otherwise nothing happens. When logged out, it opens the login screen. The context is
     * cast to Activity, and any exception from that branch is caught and printed.
     */
    public static void openSign(Context context, boolean shouldCheckLogin) {
        if (AccountManager.isUserLogin()) {
            try {
                if (AccountManager.isActivityValid(context)) {
                    if (NetworkUtils4.isNetworkConnected(context)) {
                        NewUserWelfareManager.openWelfarePageWithCode((Activity) context, 2, shouldCheckLogin, null, -1, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        context.startActivity(ZssqLoginActivity.createIntent(context));
    }

    /**
     * Same page as openSign, but with no login check, so it is attempted even when logged out.
     */
    public static void openSignDirect(Context context, boolean shouldCheckLogin) {
        try {
            if (AccountManager.isActivityValid(context)) {
                if (NetworkUtils4.isNetworkConnected(context)) {
                    NewUserWelfareManager.openWelfarePageWithCode((Activity) context, 2, shouldCheckLogin, null, -1, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the popup's captured arguments to the reward video helper under the "bookshelf"
     * placement, using the shared UI handler.
     */
    private void requestReward(int c1, long c2, long c3, String discoveryId) {
        CountdownRewardVideoHelper.showRewardVideo((Activity) context, "bookshelf", c1, c2, c3, discoveryId, uiHandler, 0);
    }

    public void showRedPacketLayout() {
        if (shouldShowNewUserReward()) {
            showNewUserRedPacket();
            return;
        }

        // The cash state is used when the ready flag is set or cash text is present. Otherwise the
        // slot falls back to the sign prompt through updateSignView(true).
        if (isRedPacketReady || !TextUtils.isEmpty(cashText)) {
            if (redPacketText != null && getRedPacketButton != null) {
                try {
                    getRedPacketButton.setText("立即领取");
                    redPacketText.setText("");
                    appendColoredText(redPacketText, cashText, 15, getResources().getColor(R.color.text_red_EE));
                    getRedPacketButton.setTextSize(0, DensityUtil2.dp2px(getContext(), 15f));

                    BitmapTransformer.setVisibilities(0, redPacketText, getRedPacketButton, signContainer, topItem4Layout);
                    BitmapTransformer.setVisibility(redPacketIcon, 8);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The button and the amount text both open the red packet dialog. The button
                // passes isPrimary true and the text passes false.
                getRedPacketButton.setOnClickListener(v -> onRedPacketPopupClick(v));
                redPacketText.setOnClickListener(v -> onRedPacketPopupSecondaryClick(v));
            }
        } else {
            updateSignView(true);
        }
    }

    /**
     * Hides the sign container and shows the icon, the button and tile four. The button and the
     * icon both go to handleRedPacketClick, which chooses its action from the button's current
     * label.
     */
    public void showRedPacketIcon() {
        if (shouldShowNewUserReward()) {
            showNewUserRedPacket();
            return;
        }
        BitmapTransformer.setVisibility(signContainer, 8);
        BitmapTransformer.setVisibilities(0, redPacketIcon, getRedPacketButton, topItem4Layout);
        adjustRedPacketIconSize();
        getRedPacketButton.setOnClickListener(v -> onRedPacketButtonClick(v));
        redPacketIcon.setOnClickListener(v -> onRedPacketIconClick(v));
    }

    /**
     * Stores the source for openLuckyWheel's URL and shows tiles one and two according to the
     * flags (0 visible, 8 gone).
     */
    public void setTopEntrances(String source, boolean showLuckyWheel, boolean showTreasure) {
        this.recommendSource = source;
        BitmapTransformer.setVisibility(topItem1Layout, showLuckyWheel ? 0 : 8);
        BitmapTransformer.setVisibility(topItem2Layout, !showTreasure ? 8 : 0);
    }

    /**
     * The helper is created once and then reused. The reward arguments are captured in the lambda
     * until the popup triggers requestReward. The context must be a FragmentActivity.
     */
    public void showRewardPopup(int c1, String discoveryId, long c2, long c3) {
        if (popupHelper == null) {
            popupHelper = new PopupHelper();
        }
        popupHelper.show((FragmentActivity) context, () -> requestReward(c1, c2, c3, discoveryId));
    }

    private void navigateToSign() {
        openSign(getContext(), true);
    }

    @SensorsDataInstrumented
    private void onRedPacketPopupClick(View view) {
        showRedPacketDialog(view, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRedPacketPopupSecondaryClick(View view) {
        showRedPacketDialog(view, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stops the countdown and shows the "earn more" label with tile four gone. Because
     * countdownMillis is now 0 and the label is not the claim label, a later click in
     * handleRedPacketClick opens the sign page.
     */
    public void showEarnMoreState() {
        showRedPacketIcon();
        countdownMillis = 0;
        uiHandler.removeCallbacks(countdownRunnable);
        getRedPacketButton.setText("赚更多钱");
        BitmapTransformer.setVisibility(topItem4Layout, 8);
    }

    /**
     * Stops the countdown and sets the claim label, which is the text handleRedPacketClick matches
     * to request countdown gold. Tile four stays visible.
     */
    public void showGetRedPacketState() {
        showRedPacketIcon();
        countdownMillis = 0;
        uiHandler.removeCallbacks(countdownRunnable);
        getRedPacketButton.setText("立即领取");
        BitmapTransformer.setVisibility(topItem4Layout, 0);
    }

    public void openEarnMore() {
        openSignDirect(getContext(), true);
        StatTracker.trackClick("书架", "赚更多icon入口点击", null, null);
    }

    public void openRedPacketPage() {
        NewUserWelfareManager.openWelfarePageWithCode((Activity) getContext(), 0, false, null, -1, 1);
    }

    /**
     * Shows a fixed three-piece new-user amount text and a button that goes through
     * onClaimCoinsClick. Nothing is drawn if either text view is still null.
     */
    public final void showNewUserRedPacket() {
        if (redPacketText == null || getRedPacketButton == null) return;
        try {
            redPacketText.setText("");
            appendColoredText(redPacketText, "新用户红包 \n", 12, getResources().getColor(R.color.border_gray_88));
            appendColoredText(redPacketText, "2.18", 15, getResources().getColor(R.color.text_red_EE));
            appendColoredText(redPacketText, " 元，\n可提现 ", 12, getResources().getColor(R.color.border_gray_88));

            BitmapTransformer.setVisibilities(0, signContainer, redPacketText, getRedPacketButton, topItem4Layout);
            BitmapTransformer.setVisibilities(8, redPacketIcon);
            getRedPacketButton.setText("去领钱");
            redPacketText.setTextSize(0, DensityUtil2.dp2px(getContext(), 13f));
            getRedPacketButton.setOnClickListener(v -> onClaimCoinsClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onClaimCoinsClick(View view) {
        try {
            Context ctx = getContext();
            // Logged-out users go to login. Logged-in users get welfare page code -99 only when
            // the context is a valid Activity. Any exception is caught so the click is still
            // tracked.
            if (!AccountManager.isLogin()) {
                ctx.startActivity(ZssqLoginActivity.createIntent(ctx));
            } else {
                if (ctx instanceof Activity && AccountManager.isActivityValid(ctx)) {
                    NewUserWelfareManager.openWelfarePageWithCode((Activity) ctx, -99, false, null, -1, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setRecommendActivity(BookShelfTopRecommendBookResponse.RecommendActivityBean activity) {
        topRecommendView.bindActivity(activity);
    }

    /**
     * Wraps the whole text in one color span and one absolute size span, converting sp to pixels.
     * It then appends the result, so callers clear the view first. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * the spans from growing over text appended afterwards.
     */
    public final void appendColoredText(TextView target, String text, int textSizeSp, int color) {
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int pixelSize = AccountManager.sp2px(GlobalConfig.getInstance().getContext(), textSizeSp);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pixelSize);
        spannable.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.append(spannable);
    }

    public void setEmptyRecommend(BookShelfEmptyRecommendBean recommend) {
        topRecommendView.bindRecommend(recommend);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_shelf_tab_layout;
    }

    public void clearRecommend() {
        topRecommendView.hideRecommend();
    }

    /**
     * Zeroes the count and drops any queued tick. The button keeps whatever label the last tick
     * set.
     */
    public void cancelCountdown() {
        countdownMillis = 0;
        if (uiHandler != null && countdownRunnable != null) {
            uiHandler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * Switches to the icon state, removes any queued tick so only one one-second chain runs, then
     * posts immediately so the first value shows at once.
     */
    public void startCountdown(long durationMillis) {
        showRedPacketIcon();
        if (countdownRunnable != null) {
            uiHandler.removeCallbacks(countdownRunnable);
        }
        countdownMillis = durationMillis;
        uiHandler.post(countdownRunnable);
        BitmapTransformer.setVisibility(topItem4Layout, 0);
    }

    /**
     * Stores both counts in the static fields used by the sign prompt. The view redraws as the
     * sign prompt only when signing is enabled; otherwise it shows the withdraw prompt.
     */
    public void setSignDays(int total, int remaining) {
        continuousSignDays = total;
        nextRewardDays = remaining;
        if (UserHelper.getInstance().isSignEnabled()) {
            updateSignView(true);
        } else {
            updateSignView(false);
        }
    }

    @OnEvent
    public void onBookRemoteSignEvent(BookRemoteSignEvent event) {
        // A null event is ignored. Otherwise balance, top recommendations (reloaded per the event
        // flag), the video gift and the convert count are all refreshed.
        if (event == null) return;
        Logger4.logDebug("zora", "onBookRemoteSignEvent event=" + event.isReLoadRecommedActy());
        TaskManager.getInstance().updateGoldAndBalance(this);
        TaskManager.getInstance().loadTopRecommend(event.isReLoadRecommedActy(), this);
        TaskManager.getInstance().loadVideoGift(this);
        ConvertHelper.Companion.getLazyInstance().loadConvertNum(null);
    }

    @OnEvent
    public void onLogin(LoginEvent event) {
        Logger4.logDebug("zora", "onLogin");
        // A null event is ignored. Otherwise, after login, gold, balance and the video gift are
        // refreshed with this view as the target.
        if (event == null) return;
        TaskManager.getInstance().updateGoldAndBalance(this);
        TaskManager.getInstance().loadVideoGift(this);
    }

    @OnEvent
    public void onLogout(LogoutEvent event) {
        Logger4.logDebug("zora", "onLogoutEvent");
        // Stops any running countdown before the slot switches to the withdraw prompt.
        cancelCountdown();
        updateSignView(false);
    }

    @OnEvent
    public void onNewUserWalfareEvent(NewUserWalfareEvent event) {
        // Redraws as the new-user red packet only when the event is ok and shouldShowNewUserReward
        // is true. Since that method returns false, this never redraws.
        if (event != null && event.isOk() && shouldShowNewUserReward()) {
            showNewUserRedPacket();
        }
    }

    @OnEvent
    public void onUpdateTask(UpdateTaskEvent event) {
        Logger4.logDebug("zora", "onBookRemoteSignEvent");
        // A null event is ignored. Otherwise the convert count and the video gift are reloaded.
        if (event == null) return;
        ConvertHelper.Companion.getLazyInstance().loadConvertNum(null);
        TaskManager.getInstance().loadVideoGift(this);
    }

    public void showRedPacketDialog(View anchor, boolean isPrimary) {

        // Returns on a rapid repeat click, or when AccountUtils launched the login flow instead.
        if (ThirdPartyBinder.isRapidClick()) return;
        if (AccountUtils.launchLoginIfNeeded(context)) return;

        // The dialog opens only for an Activity context, only when no red packet dialog is already
        // showing and only for a valid activity. Any exception from showing it is caught.
        if (context instanceof Activity && !RedPacketDialogHelper.isShowing) {
            if (AccountManager.isActivityValid(context)) {
                try {
                    RedPacketDialogHelper.show((Activity) context, coinName + "金币", "100~500金币", adCode, 3, isPrimary);
                    StatTracker.trackShow("书架", "免费版书架领红包弹窗", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void handleRedPacketClick() {
        // The button's trimmed label, compared case-insensitively with the claim label, is the
        // state marker. Claim stops the ticks and requests countdown gold; anything else is
        // handled below.
        if ("立即领取".equalsIgnoreCase(getRedPacketButton.getText().toString().trim())) {
            uiHandler.removeCallbacks(countdownRunnable);
            TaskManager.getInstance().loadCountDownGold(this);
        } else {
            // While a countdown is running, a tip runnable built from the remaining count is
            // posted, and its callback can lead to the sign page. A null runnable is skipped.
            if (countdownMillis > 0) {
                Runnable runnable = CountdownTipHelper.createTipRunnable(countdownMillis, uiHandler, () -> {
                    navigateToSign();
                });
                if (runnable != null) {
                    uiHandler.post(runnable);
                }
            } else {
                // With no countdown, any queued tick is dropped and the sign page opens without
                // the login check.
                uiHandler.removeCallbacks(countdownRunnable);
                openSign(getContext(), false);
                StatTracker.trackClick("书架", "红包雨上限-赚更多", null, null);
            }
        }
    }

    public final void setupEventBus() {
        ensureEventsRegistered();
    }

    /**
     * Registers with the event bus and adds this view as a lifecycle observer of the host
     * activity. onDestroy undoes both.
     */
    public final void registerLifecycleObservers() {
        EventBus.getStore().register(this);
        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
    }

    private void removeLifecycleObserver2() {
        ((AppCompatActivity) getContext()).getLifecycle().removeObserver(this);
    }

    /**
     * When added to an already-created activity, the lifecycle replays ON_CREATE to a new
     * observer, so this runs right after registerLifecycleObservers.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger4.logDebug("zora", "OnLifecycleEvent onCreate");
        EventBus.getStore().register(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    /**
     * Unregisters from the event bus, detaches from the lifecycle, resets the static state and
     * dismisses the popup. Any exception is caught so teardown does not crash the activity.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            Logger4.logDebug("zora", "OnLifecycleEvent onDestroy");
            EventBus.getStore().unregister(this);
            removeLifecycleObserver2();
            resetState();
            dismissPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-outcome callback: success carries a message and failure carries an error message.
     */
    public interface SignCallback {
        void onSuccess(String message);

        void onFailure(String errorMessage);
    }
}
