package com.sollalix.zhuishushenqi.ui.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import arm.Loader;

import com.android.zhuishushenqi.model.event.TabRedDotEvent;
import com.android.zhuishushenqi.model.event.UserSecordGiftEvent;
import com.android.zhuishushenqi.model.event.ZsRemoteToastEvent;
import com.sollalix.zhuishushenqi.model.UpdateMessage;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.recharge.dialog.RemindVip;
import com.sollalix.zhuishushenqi.ui.recharge.sub.SubscriptionRemind;
import com.sollalix.zhuishushenqi.util.broadcast.NetworkConnectChangedReceiver;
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
import com.ixlefen.EmptyPlaceholder3;
import com.ixlefen.EmptyPlaceholder4;
import com.ixlefen.ChargeEvent;
import com.ixlefen.LoginSuccessEvent;
import com.ixlefen.LogoutEvent;
import com.ixlefen.BooleanHolder3;
import com.ixlefen.ReservedStubA;
import com.ixlefen.EmptyConstants;
import com.ixlefen.Subscribe;
import com.ixlefen.AdEvent;
import com.ixlefen.WelfareWebFragment;
import com.ixlefen.IntValueHolder2;
import com.ixlefen.StringHolder4;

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
     * Runs once, during class initialisation, from the static block.
     */
    private static native void native_special_clinit0();

    /**
     * Activity 结果返回
     */
    @Override
    public native void onActivityResult(int request, int result, Intent data);

    /**
     * 返回键监听
     */
    @Override
    public native void onBackPressed();

    /**
     * Activity 重新启动
     */
    @Override
    public native void onRestart();

    /**
     * Activity 资源释放
     */
    @Override
    public native void onDestroy();

    /**
     * 新 Intent
     */
    @Override
    public native void onNewIntent(Intent intent);

    /**
     * Activity 暂停
     */
    @Override
    public native void onPause();

    /**
     * Activity 恢复
     */
    @Override
    public native void onResume();

    /**
     * 保存 Activity 状态
     */
    @Override
    public native void onSaveInstanceState(Bundle bundle);

    /**
     * Activity 创建
     */
    @Override
    public native void onCreate(Bundle bundle);

    /**
     * Activity 停止
     */
    @Override
    public native void onStop();

    /**
     * Window 焦点变化
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    /**
     * Window 附加
     */
    @Override
    public native void onAttachedToWindow();

    /**
     * Every method declared native in this class, including the lifecycle overrides above, has no
     * Java body. Calling one before the static block has registered the natives throws
     * UnsatisfiedLinkError.
     */
    public final native void A4();

    public native void F4();

    public native void H4(Activity activity);

    public static native Intent v4(Context context);

    private native Unit K4();

    public native Unit L4();

    public native BaseTabPagerAdapter D4();

    public native WelfareWebFragment C4();

    public native BookCityFragment z4();

    public final native void G4();

    public native MineFragment E4();

    public final native void T4();

    public final native void U4();

    public final native void V4();

    public native void X4();

    public native void Y4();

    public final native void b5(UpdateMessage updateMessage);

    public native void Z4();

    /**
     * This overloads Context.unregisterReceiver(BroadcastReceiver) rather than overriding it. The
     * parameter is an Activity, so calls that pass a receiver still reach the framework method.
     */
    public native void unregisterReceiver(Activity activity);

    public final native void w4(String bookId, boolean isSubscribe);

    public static native boolean I4();

    public static native boolean J4();

    public native int B4();

    public native void a5();

    @Subscribe
    public native void onAwakenEvent(EmptyPlaceholder4 emptyPlaceholder4);

    @Subscribe
    public native void onAppUpdate(UpdateCheckResult updateEvent);

    @Subscribe
    public native void onApkDownload(AdEvent event);

    @Subscribe
    public native void onLoginSuccess(LoginSuccessEvent event);

    @Subscribe
    public native void onLogoutEvent(LogoutEvent event);

    @Subscribe
    public native void chargeEvent(ChargeEvent chargeEvent);

    @Subscribe
    public native void onUserSecordGiftEvent(UserSecordGiftEvent event);

    private native void P4(UserSecordGiftEvent event);

    public native void Q4(UserSecordGiftEvent event);

    @Subscribe
    public native void moveBookShelfEvent(BooleanHolder3 booleanHolder3);

    @Subscribe
    public native void onZsRemoteToastEvent(ZsRemoteToastEvent event);

    private native void R4(ZsRemoteToastEvent event);

    public native void S4(ZsRemoteToastEvent event);

    @TargetApi(11)
    public final native void x4(String label, String action);

    @Subscribe
    public native void redPackageEvent(ReservedStubA redPackageEvent);

    @Subscribe
    public native void dispatchRedDotEvent(IntValueHolder2 dispatchRedDotEvent);

    @Subscribe
    public native void updateRedDotEvent(LoginRequiredEvent event);

    @Subscribe
    public native void selectTabEvent(ForumRefreshEvent event);

    @Subscribe
    public native void onCommunityInFindGuideRemoveEvent(EmptyConstants event);

    @Subscribe
    public native void onTabSign(ToggleHolder signChangeEvent);

    @Subscribe
    public native void onTabRedDotEvent(TabRedDotEvent event);

    @Subscribe
    public native void onFollowFriendClickEvent(FollowFriendClickEvent event);

    public static native void W4();

    public static native void y4();

    public static native void c5(Activity activity);

    @Subscribe
    public native void onPopupPushEvent(StringHolder4 event);

    /**
     * GeTuiIntentRunnable calls this only when it was not created as a direct call.
     */
    public static native void s4(HomeActivity activity);

    @Subscribe
    public native void onOpenTeenagerEvent(EmptyPlaceholder3 event);

    @Subscribe
    public native void getUserGenderSucceedEvent(EmptyTag event);

    /**
     * The yes and no dialog listeners call this with isAbandon true and false respectively.
     */
    public static native void u4(HomeActivity activity, String sourceBookId, boolean isAbandon);

    public static native void M4();

    /**
     * UpdateMessageRunnable calls this and swallows any exception it throws.
     */
    public static native void t4(HomeActivity activity, UpdateMessage updateMessage);

    private native void N4(PopupEvent popupEvent);

    public native void O4(PopupEvent popupEvent);

    @Subscribe
    public native void onPopupEvent(PopupEvent popupEvent);

}
