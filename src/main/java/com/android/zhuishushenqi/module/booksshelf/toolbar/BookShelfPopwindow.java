/*
 * A bookshelf menu panel: initViews looks up the child views and wires one click handler per entry
 * (local scan, account, messages, sync, feedback, settings, day/night theme, Wi-Fi transfer,
 * grid/list mode). Most handlers record an analytics click and then either start an activity, post
 * an event on the app EventBus, or write preferences. Closing the panel is left to the host
 * through DismissListener. The host must also supply the mode-switch Runnable, or that entry does
 * nothing. Account-dependent entries check userHelper.getUser() and, when it is null, start the
 * login screen for result with request code 100, casting the context to Activity.
 */
package com.android.zhuishushenqi.module.booksshelf.toolbar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.model.db.dbhelper.AccountInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.AccountInfo;
import com.android.zhuishushenqi.model.event.BookRemoteUpdateEvent;
import com.android.zhuishushenqi.module.booksshelf.grid.BookShelfGridManager;
import com.android.zhuishushenqi.module.localbook.FileNodeCounter;
import com.android.zhuishushenqi.module.localbook.LocalBookActivity;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.permission.AndroidPermissionRequestDialog;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.PermissionActivity;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.WifiActivity;
import com.sollalix.zhuishushenqi.ui.user.MyMessageActivity;
import com.ixlefen.AppConstants;
import com.ixlefen.EventBus;
import com.ixlefen.MessageEnteredEvent;
import com.ixlefen.UnreadCountManager;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ScanCoordinator;
import com.ixlefen.SensorsTracker;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.StorageUtils;
import com.ixlefen.ThemeHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserHelper;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

/**
 * The other methods read fields that initViews assigns: the helpers and every view reference. They
 * therefore depend on initViews having run first.
 */
public class BookShelfPopwindow extends BaseLayout {

    public ThemeHelper themeHelper;
    public UserHelper userHelper;
    /**
     * Set by the host; while null, dismissPopup is a no-op and the panel stays open after any
     * action.
     */
    public DismissListener dismissListener;
    /**
     * While null, changeBookshelfMode returns without tracking, switching or dismissing.
     */
    public Runnable changeModeRunnable;
    public CircularSmartImageView avatarView;
    public TextView userNameView;
    public TextView themeTextView;
    public ImageView themeIconView;
    public ImageView firstScanDotView;
    public ImageView modeIconView;
    public TextView modeTextView;

    @Override
    public int getLayoutId() {
        return R.layout.home_popupwindow_layout;
    }

    public BookShelfPopwindow(@NonNull Context context) {
        super(context);
    }

    public BookShelfPopwindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfPopwindow(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        themeHelper = new ThemeHelper();
        userHelper = new UserHelper();
        avatarView = findViewById(R.id.home_menu_user_avatar);
        userNameView = findViewById(R.id.home_menu_user_name);
        themeTextView = findViewById(R.id.text_theme);
        themeIconView = findViewById(R.id.icon_theme);
        firstScanDotView = findViewById(R.id.iv_dot_first_scan);
        modeIconView = findViewById(R.id.iv_mode);
        modeTextView = findViewById(R.id.tv_mode);
        findViewById(R.id.home_menu_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The context is captured once so the Activity check below can cast it for the
                // permission dialog.
                Context context = getContext();
                // Android 11+: ask for all-files access before scanning unless already granted
                if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                    onScanClick();
                } else {
                    // This branch is reached either below API 30 or on API 30+ without all-files
                    // access. Only the API 30+ case with an Activity context goes through the
                    // dialog, with the scan deferred to its callback. Everything else scans
                    // directly and relies on onScanClick's own runtime-permission check.
                    if (Build.VERSION.SDK_INT >= 30 && context instanceof Activity) {
                        AndroidPermissionRequestDialog.launchWithCallback((Activity) context, new Runnable() {
                            @Override
                            public void run() {
                                onScanClick();
                            }
                        });
                    } else {
                        onScanClick();
                    }
                }
                // Runs after the branch whichever path was taken, so the click is tracked even
                // when the scan is still waiting on the dialog.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_user).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onUserClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onMessageClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onSyncClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onFeedbackClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onSettingsClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_theme).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onThemeClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.home_menu_wifi_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onWifiTransferClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Routed through a private method annotated like the other listeners, so this click is
        // tracked the same way.
        findViewById(R.id.home_menu_change_mode).setOnClickListener(view -> onChangeModeClick(view));
        updateUserInfo();
        hideFirstScanDot();
        // The label and icon name the mode a tap would switch to, so night mode shows the day
        // entry. This reads themeHelper.isNightMode(), whereas onThemeClick decides from the
        // customer_night_theme preference.
        if (themeHelper.isNightMode()) {
            themeTextView.setText(R.string.custom_theme_day);
            themeIconView.setImageResource(R.drawable.theme_day);
        } else {
            themeTextView.setText(R.string.custom_theme_night);
            themeIconView.setImageResource(R.drawable.theme_night);
        }
        FileNodeCounter.loadClass2Cache();
        // Must follow the view lookups above because it writes to modeIconView and modeTextView.
        updateModeView();
    }

    /**
     * Called unconditionally from initViews, so the first-scan dot is hidden as soon as the panel
     * is built; onScanClick hides it again.
     */
    public final void hideFirstScanDot() {
        firstScanDotView.setVisibility(GONE);
    }

    /**
     * Public so it can be called again, for example after a login, to refresh the header. With no
     * user it falls back to the bundled default avatar and a fixed login prompt.
     */
    public final void updateUserInfo() {
        User user = userHelper.getUser();
        if (user != null) {
            avatarView.setImageUrl(user.getFullAvatar());
            userNameView.setText(user.getNickname());
        } else {
            avatarView.setImageResource(R.drawable.home_menu_0);
            userNameView.setText("请登录");
        }
    }

    public void setChangeBookshelfModeRunnable(Runnable runnable) {
        changeModeRunnable = runnable;
    }

    public void setmPopwindowDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * The panel never hides itself; closing happens only through the host's listener.
     */
    public final void dismissPopup() {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @SensorsDataInstrumented
    private void onChangeModeClick(View view) {
        changeBookshelfMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tracking call reads isGridMode() before the runnable runs, so it records the mode in
     * effect at the click and the target label for that mode. Example: grid mode at the click is
     * recorded as grid with the switch-to-list label. updateModeView then reads the state again,
     * so the entry only changes if the runnable changed BookShelfGridManager.
     */
    public final void changeBookshelfMode() {
        if (changeModeRunnable != null) {
            StatisticsTracker.trackButtonClickLevels(null, "书架", null, null,
                    BookShelfGridManager.INSTANCE.isGridMode() ? "宫格模式" : "列表模式", null, BookShelfGridManager.INSTANCE.isGridMode() ? "切换列表模式" : "切换宫格模式");
            changeModeRunnable.run();
            updateModeView();
            dismissPopup();
        }
    }

    /**
     * Shows the opposite of the current mode: in grid mode it shows the list icon and the
     * switch-to-list text, and in list mode the grid pair.
     */
    public final void updateModeView() {
        modeIconView.setImageResource(BookShelfGridManager.INSTANCE.isGridMode() ? R.drawable.icon_list_mode : R.drawable.icon_grid_mode);
        modeTextView.setText(BookShelfGridManager.INSTANCE.isGridMode() ? "切换列表模式" : "切换宫格模式");
    }

    /**
     * Opens the FAQ page through IntentFactory with a fixed title, then asks the host to close the
     * panel.
     */
    public void onFeedbackClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_feedback), "书架", "意见反馈");
        getContext().startActivity(IntentFactory.createIntent(getContext(), "意见反馈", AppConstants.faqUrl));
        dismissPopup();
    }

    public void onMessageClick() {
        openMessageCenter();
    }

    /**
     * When logged in, it saves the entry time and copies the current unread-notification count
     * into the account record as the previous count. The record is persisted before
     * MessageEnteredEvent is posted and the message screen starts. When logged out it goes to
     * login instead. In neither case does it dismiss the panel.
     */
    public final void openMessageCenter() {
        if (userHelper.getUser() != null) {
            SharedPreferencesUtil.putLong(getContext(), "key_enter_msg_time",
                    System.currentTimeMillis());
            AccountInfo accountInfo =
                    AccountInfoHelper.getInstance().getOrCreate(userHelper.getUserId());
            accountInfo.setPrevUnimpNotif(UnreadCountManager.getInstance(getContext()).getUnreadNotifCount());
            AccountInfoHelper.getInstance().save(accountInfo);
            EventBus.getStore().post(new MessageEnteredEvent());
            Intent intent = new Intent(getContext(), MyMessageActivity.class);
            getContext().startActivity(intent);
        } else {
            ((Activity) getContext()).startActivityForResult(ZssqLoginActivity.createIntent(getContext()),
                    100);
        }
    }

    /**
     * The fromHome extra is set to true for the settings screen; the panel is left open.
     */
    public void onSettingsClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_settings), "书架", "设置");
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        intent.putExtra("fromHome", true);
        getContext().startActivity(intent);
    }

    /**
     * Dismisses the panel even when syncBookshelf redirected to login instead of posting the sync
     * event.
     */
    public void onSyncClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_sync), "书架", "书架同步");
        syncBookshelf();
        dismissPopup();
    }

    /**
     * Only a logged-in user gets the remote-update event; otherwise the login screen starts for
     * result with the same request code 100 used elsewhere.
     */
    public final void syncBookshelf() {
        if (userHelper.getUser() != null) {
            EventBus.getStore().post(new BookRemoteUpdateEvent(true, true));
        } else {
            ((Activity) getContext()).startActivityForResult(ZssqLoginActivity.createIntent(getContext()),
                    100);
        }
    }

    /**
     * Does nothing when a user is present. When no user is present, the login intent is tagged
     * with the home source before starting for result.
     */
    public final void startLogin() {
        if (userHelper.getUser() == null) {
            Intent intent = ZssqLoginActivity.createIntent(getContext());
            intent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
            ((Activity) getContext()).startActivityForResult(intent,
                    100);
        }
    }

    /**
     * Flips customer_night_theme and night_mode together to the same new value and sets the label
     * to the opposite entry. Example: stored false leads to both becoming true and the day label
     * being shown. A broadcast with a custom action is then sent before the panel closes.
     */
    public void onThemeClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_theme), "书架", "日夜模式");
        boolean isNightThemeCustomer = SharedPreferencesUtil.getBoolean(getContext(), "customer_night_theme", false);
        if (isNightThemeCustomer) {//夜间模式
            themeTextView.setText(R.string.custom_theme_night);
            themeIconView.setImageResource(R.drawable.theme_night);//夜间模式变日间模式ICON
            SharedPreferencesUtil.putBoolean(getContext(), "customer_night_theme", false);
            SharedPreferencesUtil.putBoolean(getContext(), "night_mode", false);
        } else {//日间模式
            themeTextView.setText(R.string.custom_theme_day);
            themeIconView.setImageResource(R.drawable.theme_day);//日间模式变夜间模式ICON
            SharedPreferencesUtil.putBoolean(getContext(), "customer_night_theme", true);
            SharedPreferencesUtil.putBoolean(getContext(), "night_mode", true);
        }
        Intent intent = new Intent();
        intent.setAction("broadcastOnThemeChanged");
        getContext().sendBroadcast(intent);
        dismissPopup();
    }

    public void onUserClick() {
        startLogin();
    }

    /**
     * The scan thread pool is prestarted before any permission check, so its core threads start
     * even when the user is sent to the permission screen.
     */
    public void onScanClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_scan), "书架", "扫描本地书籍");
        firstScanDotView.setVisibility(GONE);
        ScanCoordinator.getScanPool().prestartAllCoreThreads();
        try {
            // On API 23+ without write-storage permission, it opens the non-forced permission
            // screen in a new task and returns early, skipping dismissPopup.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Intent permissionIntent = new Intent(getContext(), PermissionActivity.class);
                    permissionIntent.putExtra(PermissionActivity.isForceKey, false);
                    permissionIntent.putExtra("Permission", "WRITE_SDCARD");
                    permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(permissionIntent);
                    return;
                }
            }

            getContext().startActivity(new Intent(getContext(), LocalBookActivity.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissPopup();
    }

    public void onWifiTransferClick() {
        SensorsTracker.trackClick(findViewById(R.id.home_menu_wifi_transfer), "书架", "wifi传书");
        // Both checks show a toast and return early without dismissing, so the panel stays open.
        if (!StorageUtils.isSdCardMounted()) {
            ToastUtil.show(getContext(), "无法使用，请检查SD卡是否挂载");
            return;
        }
        long flag = StorageUtils.getAvailableSize();
        // A size of 20000 or less is rejected; for example, 20000 shows the low-space toast, while
        // 20001 proceeds to the Wi-Fi screen.
        if (flag <= 20000) {
            ToastUtil.show(getContext(), "SD卡剩余容量不足");
            return;
        }
        Intent intent = new Intent(getContext(), WifiActivity.class);
        getContext().startActivity(intent);
        dismissPopup();
    }

    /**
     * Implemented by the host to close the panel; dismissPopup calls it after most actions.
     */
    public interface DismissListener {
        void dismiss();
    }

}
