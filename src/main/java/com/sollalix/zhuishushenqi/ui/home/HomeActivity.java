package com.sollalix.zhuishushenqi.ui.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import arm.Loader;

import com.android.zhuishushenqi.model.event.TabRedDotEvent;
import com.android.zhuishushenqi.model.event.UserSecordGiftEvent;
import com.android.zhuishushenqi.model.event.ZsRemoteToastEvent;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.sollalix.zhuishushenqi.push.GeTuiInTentProxyActivity;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.model.UpdateMessage;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.recharge.dialog.RemindVip;
import com.sollalix.zhuishushenqi.ui.recharge.sub.SubscriptionRemind;
import com.sollalix.zhuishushenqi.util.broadcast.NetworkConnectChangedReceiver;
import com.ixlefen.AccountUtils;
import com.ixlefen.BaseTabPagerAdapter;
import com.ixlefen.PopupEvent;
import com.ixlefen.LoginRequiredEvent;
import com.ixlefen.BookCityFragment;
import com.ixlefen.FollowFriendClickEvent;
import com.ixlefen.MineFragment;
import com.ixlefen.ForumRefreshEvent;
import com.ixlefen.EmptyTag;
import com.ixlefen.ToggleHolder;
import com.ixlefen.UpdateCheckResult;
import com.ixlefen.OpenTeenagerEvent;
import com.ixlefen.AwakenEvent;
import com.ixlefen.ChargeEvent;
import com.ixlefen.LoginSuccessEvent;
import com.ixlefen.LogoutEvent;
import com.ixlefen.MoveBookShelfEvent;
import com.ixlefen.ReservedStubA;
import com.ixlefen.EmptyConstants;
import com.ixlefen.Subscribe;
import com.ixlefen.AdEvent;
import com.ixlefen.WelfareWebFragment;
import com.ixlefen.UnreadCountEvent;
import com.ixlefen.PopupPushEvent;
import com.ixlefen.AccountManager;
import com.ixlefen.BookApiProvider;
import com.ixlefen.BookShelfSignHelper;
import com.ixlefen.ConfigManager;
import com.ixlefen.EventParams;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.HomeTabEvent;
import com.ixlefen.HomeTabPagerAdapter;
import com.ixlefen.StatHelper;
import com.ixlefen.InterstitialManager;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.UnreadCountManager;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.VipManager;
import com.umeng.analytics.MobclickAgent;
import com.zhuishushenqi.R;

import java.lang.ref.SoftReference;

import kotlin.Unit;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity {
    public static final String TAG = null;
    
    /** Activity 软引用 */
    public static SoftReference<FragmentActivity> activityRef;
    
    public BaseTabPagerAdapter homeFragment;
    
    /**
     * Both start at 0 and false. No Java code in this class writes them, so any change happens
     * inside the native methods.
     */
    public long lastBackPressTime = 0L;
    public boolean exitConfirmed = false;
    
    /** Toast 提示 */
    public Toast toast;
    
    /** 网络变化广播 */
    public NetworkConnectChangedReceiver networkReceiver;
    
    /** 订阅弹窗 */
    public SubscriptionRemind subscriptionRemindDialog;

    public RemindVip remindVipDialog;

    public String pendingUrl;
    
    /**
     * Static, so the value is shared by every HomeActivity instance and survives any single
     * instance being destroyed.
     */
    public static boolean isForeground;
    
    /**
     * Static like isForeground, so it is shared across instances rather than reset with each one.
     */
    public static boolean isRestartPending;

    /** Set once the home tabs were switched, by the tab pager or a saved state. */
    public static boolean isTabSwitched;

    /** The requests made once the window first has focus (protocol version, new user's books). */
    private boolean startupRequestsDone;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /** 下载管理器 */
    public DownloadManager downloadManager = null;

    // 本类的方法体在 native 库中，加载时注册
    static {
        // Registration has to come before native_special_clinit0, because calling a native method
        // that is not yet bound throws UnsatisfiedLinkError.
        Loader.registerNativesForClass(4);
        native_special_clinit0();
    }

    /**
     * Runs once, during class initialisation, from the static block: a new process starts with
     * no home screen in front and no restart pending.
     */
    private static void native_special_clinit0() {
        isForeground = false;
        isRestartPending = false;
    }

    /**
     * Activity 结果返回
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        D4().onActivityResult2(this, request, result, data);
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms leaves; the first one only shows the hint.
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now;
            toast = Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        exitConfirmed = true;
        if (toast != null) {
            toast.cancel();
        }
        try {
            ActivityProcessor.getInstance().releaseCache();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity 重新启动
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // The teenager mode may have been switched on from another screen: its own home takes over.
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            onOpenTeenagerEvent(null);
        }
    }

    /**
     * Activity 资源释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this);
        if (homeFragment != null) {
            homeFragment.onDetach(this);
        }
        if (activityRef != null && activityRef.get() == this) {
            activityRef.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 新 Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        D4().handleBookHomeIntent(this, intent);
        InterstitialManager.getInstance().bind(this);
        // Only the push message of the new intent: the deferred start-up already ran.
        mainHandler.post(new GeTuiIntentRunnable(this, true));
    }

    /**
     * Activity 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        MobclickAgent.onPause(this);
    }

    /**
     * Activity 恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        MobclickAgent.onResume(this);
        D4().updateMineTabText(AccountManager.isLoggedIn());
    }

    /**
     * 保存 Activity 状态
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("extra_index", getCurrentTabIndex());
    }

    /**
     * Activity 创建
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activityRef = new SoftReference<>(this);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_home);
        H4(this);
        BaseTabPagerAdapter tabs = D4();
        tabs.initViews(this);
        tabs.registerTabListener(this);
        if (bundle != null && bundle.containsKey("extra_index") && tabs.viewPager != null) {
            isTabSwitched = true;
            tabs.viewPager.setCurrentItem(bundle.getInt("extra_index"), false);
        }
        tabs.handleBookHomeIntent(this, getIntent());
        // A deep link, shared text or CPS channel from the splash opens its page now.
        InterstitialManager.getInstance().bind(this);
        ActivityProcessor.getInstance().initAppEvents();
        ActivityProcessor.getInstance().initBookShelf();
        // The launch's push message, then the deferred SDK start-up (s4).
        mainHandler.postDelayed(new GeTuiIntentRunnable(this, false), 1000L);
    }

    /**
     * Activity 停止
     */
    @Override
    public void onStop() {
        super.onStop();
        D4().clearBadge(this);
    }

    /**
     * Window 焦点变化
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || startupRequestsDone) {
            return;
        }
        startupRequestsDone = true;
        // A newer user protocol is shown by ComplianceCallback.
        BookApiProvider.getInstance().getApi().checkCompliance(new ComplianceCallback(this));
        // A new user's empty shelf gets the recommended books once per install.
        if (!ConfigManager.getInstance().getBoolean("new_user_recommend_done", false)) {
            ConfigManager.getInstance().putBoolean("new_user_recommend_done", true);
            NewUserWelfareManager.requestFailAttributionBook(new NewUserRecommendCallback(this));
        }
        checkWelfareGift();
    }

    /**
     * Window 附加
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Every method still declared native here has no Java body: nothing in the app calls it.
     * Calling one throws UnsatisfiedLinkError.
     */
    public final native void A4();

    public native void F4();

    /** Listens for network changes while the home screen exists. */
    public void H4(Activity activity) {
        try {
            networkReceiver = new NetworkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            activity.registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The intent that opens the home screen. */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    private native Unit K4();

    public native Unit L4();

    /** The tab pager, made on first use. */
    public BaseTabPagerAdapter D4() {
        if (homeFragment == null) {
            homeFragment = new HomeTabPagerAdapter();
        }
        return homeFragment;
    }

    /** The welfare tab's page when it is a web page, else null. */
    public WelfareWebFragment getWelfareFragment() {
        Fragment fragment = tabFragment(2);
        return fragment instanceof WelfareWebFragment ? (WelfareWebFragment) fragment : null;
    }

    private Fragment tabFragment(int index) {
        BaseTabPagerAdapter tabs = D4();
        return index < tabs.fragments.size() ? tabs.getFragment(index) : null;
    }

    public BookCityFragment getBookCityFragment() {
        Fragment fragment = tabFragment(0);
        return fragment instanceof BookCityFragment ? (BookCityFragment) fragment : null;
    }

    public final native void G4();

    public MineFragment getMineFragment() {
        Fragment fragment = tabFragment(4);
        return fragment instanceof MineFragment ? (MineFragment) fragment : null;
    }

    public final native void T4();

    public final native void U4();

    public final native void V4();

    public native void X4();

    /** Shows the book city tab (from the shelf's "add books" entries). */
    public void Y4() {
        selectTab(0);
    }

    private void selectTab(int index) {
        BaseTabPagerAdapter tabs = D4();
        if (tabs.viewPager != null && index >= 0 && index < tabs.getFragmentCount()) {
            tabs.viewPager.setCurrentItem(index, false);
        }
    }

    public void showWelfareTab() {
        selectTab(2);
    }

    public void switchToBookshelf() {
        selectTab(3);
    }

    /** Asks whether this user gets the new user's welfare; the answer comes as an event. */
    public void checkWelfareGift() {
        NewUserWelfareManager.loadNewUserWelfare();
    }

    public void showTeenagerDialog() {
        TeenagerModeHelper.shouldShowOpenNotice(this);
    }

    /** Shows the update dialog: its button opens the new version's download address. */
    public final void b5(UpdateMessage updateMessage) {
        if (updateMessage == null || isFinishing() || VipManager.getInstance().appUpdatePopShowing) {
            return;
        }
        VipManager.getInstance().setAppUpdatePopShowing(true);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                .setTitle("发现新版本 " + updateMessage.getVersion())
                .setMessage(updateMessage.getLog())
                .setCancelable(!updateMessage.isConstraint())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (!TextUtils.isEmpty(updateMessage.getApk())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateMessage.getApk())));
                    }
                });
        if (!updateMessage.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.setOnDismissListener(new DialogDismissListener(this));
        builder.show();
    }

    public native void Z4();

    /**
     * This overloads Context.unregisterReceiver(BroadcastReceiver) rather than overriding it. The
     * parameter is an Activity, so calls that pass a receiver still reach the framework method.
     */
    public void unregisterReceiver(Activity activity) {
        try {
            if (networkReceiver != null) {
                activity.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final native void w4(String bookId, boolean isSubscribe);

    public static native boolean I4();

    public static native boolean J4();

    /** The selected home tab, 0 when the tabs are not built. */
    public int getCurrentTabIndex() {
        BaseTabPagerAdapter tabs = D4();
        return tabs.viewPager == null ? 0 : tabs.viewPager.getCurrentItem();
    }

    public native void a5();

    /** The app came back to the front: a jump that arrived meanwhile opens now. */
    @Subscribe
    public void onAwakenEvent(AwakenEvent event) {
        InterstitialManager.getInstance().bind(this);
    }

    @Subscribe
    public void onAppUpdate(UpdateCheckResult updateEvent) {
        if (updateEvent != null && updateEvent.getHasUpdate()) {
            mainHandler.post(new UpdateMessageRunnable(this, updateEvent.getUpdateMessage()));
        }
    }

    @Subscribe
    public void onApkDownload(AdEvent event) {
        mainHandler.post(() -> Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show());
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        mainHandler.post(() -> D4().updateMineTabText(true));
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // No one is signed in now: a tourist signs in, as at the start.
        AccountUtils.loginTouristIfNeeded();
        mainHandler.post(() -> {
            D4().updateMineTabText(false);
            if (D4().tabLayout != null) {
                D4().tabLayout.j(4);
            }
        });
    }

    /** After a recharge the mine tab reads its balances again. */
    @Subscribe
    public void chargeEvent(ChargeEvent chargeEvent) {
        mainHandler.post(() -> {
            MineFragment mine = getMineFragment();
            if (mine != null) {
                mine.refreshData();
            }
        });
    }

    @Subscribe
    public void onUserSecordGiftEvent(UserSecordGiftEvent event) {
        P4(event);
    }

    private void P4(UserSecordGiftEvent event) {
        mainHandler.post(() -> Q4(event));
    }

    /** The second-day gift waits on the welfare tab. */
    public void Q4(UserSecordGiftEvent event) {
        if (!isFinishing()) {
            showWelfareTab();
        }
    }

    /** A true flag shows the shelf tab. */
    @Subscribe
    public void moveBookShelfEvent(MoveBookShelfEvent event) {
        if (event != null && event.flag) {
            mainHandler.post(() -> selectTab(3));
        }
    }

    @Subscribe
    public void onZsRemoteToastEvent(ZsRemoteToastEvent event) {
        R4(event);
    }

    private void R4(ZsRemoteToastEvent event) {
        mainHandler.post(() -> S4(event));
    }

    public void S4(ZsRemoteToastEvent event) {
        if (event != null && !TextUtils.isEmpty(event.message) && isForeground) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(11)
    public final native void x4(String label, String action);

    /** A red packet waits: the welfare tab gets its dot. */
    @Subscribe
    public void redPackageEvent(ReservedStubA redPackageEvent) {
        mainHandler.post(() -> {
            if (D4().tabLayout != null) {
                D4().tabLayout.o(2, "");
            }
        });
    }

    /** The unread message count: shown on the mine tab, hidden at 0. */
    @Subscribe
    public void dispatchRedDotEvent(UnreadCountEvent dispatchRedDotEvent) {
        mainHandler.post(() -> {
            if (D4().tabLayout == null || dispatchRedDotEvent == null) {
                return;
            }
            if (dispatchRedDotEvent.value > 0) {
                D4().tabLayout.o(4, String.valueOf(dispatchRedDotEvent.value));
            } else {
                D4().tabLayout.j(4);
            }
        });
    }

    /** The unread count is asked again; its answer comes back as dispatchRedDotEvent. */
    @Subscribe
    public void updateRedDotEvent(LoginRequiredEvent event) {
        if (AccountManager.isLoggedIn()) {
            UnreadCountManager.getInstance(this).requestUnreadCount();
        }
    }

    /** The shelf's "add books" entries open the book city; a chosen gender opens its page there. */
    @Subscribe
    public void onHomeTabEvent(HomeTabEvent event) {
        if (event != null && event.isToBookCity()) {
            mainHandler.post(() -> {
                Y4();
                BookCityFragment bookCity = getBookCityFragment();
                String title = StatHelper.toCategoryLabel(event.getGender());
                if (bookCity != null && title != null) {
                    bookCity.selectTab(title);
                }
            });
        }
    }

    /** The forum link of a message opens the book city. */
    @Subscribe
    public void selectTabEvent(ForumRefreshEvent event) {
        mainHandler.post(() -> selectTab(0));
    }

    @Subscribe
    public void onCommunityInFindGuideRemoveEvent(EmptyConstants event) {
        mainHandler.post(() -> {
            if (D4().tabLayout != null) {
                D4().tabLayout.j(0);
            }
        });
    }

    /** A sign-in happened: the shelf's sign dot follows the selected tab. */
    @Subscribe
    public void onTabSign(ToggleHolder signChangeEvent) {
        mainHandler.post(() -> BookShelfSignHelper.getInstance().refreshDot(getCurrentTabIndex()));
    }

    @Subscribe
    public void onTabRedDotEvent(TabRedDotEvent event) {
        mainHandler.post(new TabRedDotRunnable(this, event));
    }

    /** The follow-friends entry lives on the mine tab. */
    @Subscribe
    public void onFollowFriendClickEvent(FollowFriendClickEvent event) {
        mainHandler.post(() -> selectTab(4));
    }

    public static native void W4();

    public static native void y4();

    public static native void c5(Activity activity);

    /** A push message to open now. */
    @Subscribe
    public void onPopupPushEvent(PopupPushEvent event) {
        if (event != null && !TextUtils.isEmpty(event.value)) {
            mainHandler.post(() -> GeTuiInTentProxyActivity.openPushMessage(this, event.value));
        }
    }

    /**
     * GeTuiIntentRunnable calls this only when it was not created as a direct call: after the
     * launch's push message, the push and analytics SDKs start.
     */
    public static void s4(HomeActivity activity) {
        new ApplicationInitRunnable(activity).run();
        new BackgroundInitRunnable(activity).run();
    }

    /** The teenager mode went on: its own home replaces this one. */
    @Subscribe
    public void onOpenTeenagerEvent(OpenTeenagerEvent event) {
        mainHandler.post(() -> {
            Intent intent = new Intent(this, TeenagerModeHomeActivity.class);
            intent.putExtra("home_tab_index", 0);
            startActivity(intent);
            finish();
        });
    }

    @Subscribe
    public void getUserGenderSucceedEvent(EmptyTag event) {
        mainHandler.post(this::checkWelfareGift);
    }

    /**
     * The yes and no dialog listeners call this with isAbandon true and false respectively. Kept
     * (not abandoned), the source book's page opens; either answer is reported.
     */
    public static void u4(HomeActivity activity, String sourceBookId, boolean isAbandon) {
        SensorsEventTracker.track("SourceBookDialogClick", EventParams.create()
                .put("book_id", sourceBookId).put("button_name", isAbandon ? "放弃" : "继续阅读"));
        if (!isAbandon && !TextUtils.isEmpty(sourceBookId) && !activity.isFinishing()) {
            activity.startActivity(NewBookInfoActivity.createIntent(activity, sourceBookId));
        }
    }

    public static native void M4();

    /**
     * UpdateMessageRunnable calls this and swallows any exception it throws.
     */
    public static void t4(HomeActivity activity, UpdateMessage updateMessage) {
        activity.b5(updateMessage);
    }

    private void N4(PopupEvent popupEvent) {
        mainHandler.post(() -> O4(popupEvent));
    }

    /** Shows the activity popup due for this user, if any. */
    public void O4(PopupEvent popupEvent) {
        if (!isFinishing()) {
            ActivityProcessor.getInstance().checkActivityPopup(this);
        }
    }

    @Subscribe
    public void onPopupEvent(PopupEvent popupEvent) {
        N4(popupEvent);
    }

}
