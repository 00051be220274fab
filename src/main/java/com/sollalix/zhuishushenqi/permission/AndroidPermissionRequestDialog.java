/*
 * Shows a transparent activity hosting a top-aligned dialog that asks for storage access and
 * reports the outcome through local broadcasts. launchWithCallback starts the activity and
 * registers a one-shot receiver for the GRANTED, CANCEL and DENIED actions; only GRANTED runs the
 * callback. Tapping tv_go closes the dialog and requests access. On API 30 and above this opens
 * the all-files access screen, whose result arrives in onActivityResult. Below that the runtime
 * permission flow is used, with its result in onRequestPermissionsResult. Each path broadcasts an
 * action and finishes.
 */
package com.sollalix.zhuishushenqi.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.AccountManager;
import com.ixlefen.GlobalConfig;
import com.ixlefen.PermissionHelper;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

/**
 * 文件访问权限弹窗
 */
public class AndroidPermissionRequestDialog extends Activity {
    /**
     * Shared by the runtime request and the all-files access screen; both result callbacks filter
     * on it.
     */
    private static final int REQUEST_CODE = 1024;
    /**
     * dismissDialog sets this to null, so later calls do nothing.
     */
    public Dialog dialog = null;

    public static void launchWithCallback(Activity activity, final Runnable callback) {
        try {
            Intent intent = new Intent(activity, AndroidPermissionRequestDialog.class);
            activity.startActivity(intent);

            IntentFilter intentFilter = new IntentFilter("com.talvavan.action.FILE_ACCESS_GRANTED");
            intentFilter.addAction("com.talvavan.action.FILE_ACCESS_CANCEL");
            intentFilter.addAction("com.talvavan.action.FILE_ACCESS_DENIED");

            // Registered on the application context, so the receiver outlives the calling activity
            // until one of the three actions arrives.
            LocalBroadcastManager.getInstance(GlobalConfig.getInstance().getContext()).registerReceiver(

                    new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context context, Intent intent) {
                            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                            // Unregistering first makes the receiver one-shot: the first action
                            // ends the wait and later broadcasts are ignored.
                            LocalBroadcastManager.getInstance(GlobalConfig.getInstance().getContext())
                                    .unregisterReceiver(this);
                            String action = intent != null ? intent.getAction() : null;
                            if (callback != null && "com.talvavan.action.FILE_ACCESS_GRANTED".equals(action)) {
                                callback.run();
                            }
                        }

                    }, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissDialog() {
        // The isShowing check makes repeat calls harmless, as from a back handler and then
        // onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 动态检测存储权限
     */
    public final void checkStoragePermission() {
        if (PermissionHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 有权限，通知回调
            broadcastAction("com.talvavan.action.FILE_ACCESS_GRANTED");
            finish();
        } else if (!this.needsPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 被拒绝且点了不再弹窗-跳转设置页
            broadcastAction("com.talvavan.action.FILE_ACCESS_DENIED");
            // Below API 23 needsPermissionRationale returns false, so a missing permission there
            // goes straight to settings.
            try {
                AccountManager.openAppSettings(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else if (!PermissionHelper.requestPermissions(this, REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A false return from requestPermissions is treated like a permanent denial. On true
            // the activity stays open until onRequestPermissionsResult finishes it.
            broadcastAction("com.talvavan.action.FILE_ACCESS_DENIED");
            try {
                AccountManager.openAppSettings(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    /**
     * 请求存储权限
     */
    public final void requestStoragePermission() {
        // From API 30, all-files access is granted on a separate settings screen, not through the
        // runtime dialog.
        if (Build.VERSION.SDK_INT >= 30) {
            PermissionHelper.requestManageExternalStorage(this, REQUEST_CODE);
        } else {
            this.checkStoragePermission();
        }
    }

    public final void broadcastAction(String action) {
        // Local broadcasts reach only receivers in this process, such as the one from
        // launchWithCallback.
        LocalBroadcastManager.getInstance(GlobalConfig.getInstance().getContext()).sendBroadcast(new Intent(action));
    }

    /**
     * 权限临界点-是否需要显示shouldShowRequestPermissionRationale弹窗
     *
     * @param activity   引导申请的Activity
     * @param permission 申请的权限
     * @return 是否需要显示弹窗
     */
    public final boolean needsPermissionRationale(Activity activity, String permission) {
        // Returns false outside API 23 to 29. Inside that range a permission never asked before
        // needs a rationale, so on API 28 the first tap reaches the runtime request. After a
        // denial with "don't ask again" the platform returns false and checkStoragePermission
        // opens settings.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            return false;
        }
        if (sdkInt > Build.VERSION_CODES.Q) {
            return false;
        }
        if (PermissionHelper.isFirstRequest(permission)) {
            return true;
        } else {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Below API R nothing is broadcast here, but the activity still finishes.
        if (REQUEST_CODE == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // 有权限
                    broadcastAction("com.talvavan.action.FILE_ACCESS_GRANTED");
                } else {
                    // 无权限
                    broadcastAction("com.talvavan.action.FILE_ACCESS_DENIED");
                    ToastUtil.show("请开启存储访问权限～");
                }
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity; the cancel broadcast releases a waiting receiver.
        super.onBackPressed();
        broadcastAction("com.talvavan.action.FILE_ACCESS_CANCEL");
        dismissDialog();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.permission_activity);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The prompt comes from this layout placed in the dialog window, which is made
            // transparent, full width and pinned to the top.
            final View permissionRequestView = LayoutInflater.from(this).inflate(R.layout.file_access_permission_request_dialog, null);

            dialog = builder.setCancelable(true).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Window permissionRequestDialogWindow = dialog.getWindow();
            if (permissionRequestDialogWindow != null) {
                permissionRequestDialogWindow.setContentView(permissionRequestView);
                permissionRequestDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = permissionRequestDialogWindow.getAttributes();
                if (lp != null) {
                    lp.gravity = Gravity.TOP;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    permissionRequestDialogWindow.setAttributes(lp);
                }
            }

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of 0 skips auto-repeated back events. Returning false lets
                    // the dialog still handle the key itself.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        broadcastAction("com.talvavan.action.FILE_ACCESS_CANCEL");
                        dismissDialog();
                        finish();
                    }
                    return false;
                }
            });

            View tv_go = permissionRequestView.findViewById(R.id.tv_go);
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The activity stays alive after the dialog closes so it can receive the
                    // permission result.
                    dismissDialog();
                    requestStoragePermission();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Throwable tr) {
            // Any failure while building the dialog still sends CANCEL, so a waiting caller is
            // released.
            broadcastAction("com.talvavan.action.FILE_ACCESS_CANCEL");
            ToastUtil.show("请开启存储访问权限～");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window is not leaked.
        dismissDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && permissions != null && grantResults != null) {
            for (int i = 0, size = permissions.length; i < size; ++i) {
                String permission = permissions[i];
                // Marks each permission as asked, so later needsPermissionRationale calls rely on
                // the platform's answer.
                PermissionHelper.setFirstRequest(permission, false);
                // Only the write permission decides the outcome: for [WRITE, READ] with [GRANTED,
                // DENIED], a single GRANTED broadcast is sent.
                if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        broadcastAction("com.talvavan.action.FILE_ACCESS_GRANTED");
                    } else {
                        broadcastAction("com.talvavan.action.FILE_ACCESS_DENIED");
                        ToastUtil.show("请开启存储访问权限～");
                    }
                }
            }
        }
        // Finishes even on a different request code or null arrays, and then nothing is broadcast.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);

    }
}
