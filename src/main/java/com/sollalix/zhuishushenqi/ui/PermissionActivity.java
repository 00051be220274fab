/*
 * Shows the app's permission screen: it works out which permissions are still missing and either
 * asks the system for them or shows a dialog that sends the user to the settings page. onResume
 * calls requestNeededPermissions. That method uses checkPermission to fill pendingPermissions and
 * to decide which tip rows showPermissionDialog shows. onRequestPermissionsResult then decides
 * whether to go on, finish or stay. Stored preference flags keep state across launches: one marks
 * that the first system prompt has been made, and two mark that the contacts and camera prompts
 * have been shown.
 */
package com.sollalix.zhuishushenqi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AccountManager;
import com.ixlefen.ContactPermissionEvent;
import com.ixlefen.EventBus;
import com.ixlefen.Logger2;
import com.ixlefen.PermissionUtils;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Passed to every requestPermissions call here; onRequestPermissionsResult hands any other
     * code to super.
     */
    public final int requestCode = 4096;
    /**
     * Default-mode list, used when no "Permission" extra is given; index i lines up with
     * permissionTitles[i] and permissionContents[i].
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Title and content pairs indexed like permissions; index 1 (READ_EXTERNAL_STORAGE) is blank,
     * so that permission is still requested but adds no dialog row.
     */
    public String[] permissionTitles = {"·  存储权限", "", "·  电话权限", ""};
    public String[] permissionContents = {"下载书籍文件，降低流量消耗", "", "检验IMEI，保证帐号安全，防止帐号被盗", ""};
    /**
     * Parallel arrays: the extra value sensitiveKeys[i] picks sensitivePermissions[i] and its
     * dialog title and content at the same index, e.g. "CAMERA" selects CAMERA.
     */
    public String[] sensitivePermissions = {Manifest.permission.CAMERA, Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String[] sensitiveKeys = {"CAMERA", "MESSAGE", "CONTACTS", "WRITE_SDCARD"};
    public String[] sensitiveTitles = {"相机权限申请", "发送短信权限申请", "联系人权限申请", "存储权限申请"};
    public String[] sensitiveContents = {"扫码服务","短信支付","通讯录分享","为获取到本地书籍内容并上传， 您可在阅读器、书架直接阅读"};
    /**
     * Refilled on each requestNeededPermissions call with every permission that is not yet
     * granted.
     */
    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * Kept so that a later all-granted check or a successful result can dismiss the settings
     * dialog.
     */
    public Dialog permissionDialog = null;
    public String requestedPermission = null;
    /**
     * Starts true, so the first onResume always runs requestNeededPermissions, which then replaces
     * it with the is_force extra (default true); with is_force false, later resumes skip the check
     * and a cancel, dismiss or denial finishes the screen.
     */
    public boolean forced = true;
    public static String isForceKey = "is_force";

    /**
     * Adds the permission to the list when it is not granted, and returns true when it is granted
     * or a rationale may still be shown. When it is not granted and no rationale is shown, it
     * returns false, except that contacts and camera return true until their "_dialog_shown" flag
     * is stored. The caller treats false as needing a settings tip.
     */
    @SuppressLint("NewApi")
    public final boolean checkPermission(List<String> permissionWaitingRequest, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionWaitingRequest.add(permission);

            if (!shouldShowRequestPermissionRationale(permission)) {
                Logger2.error("PermissionActivity",permission + " shouldShowRequestPermissionRationale=false");

                if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    if (SharedPreferencesUtil.getBoolean2(PermissionActivity.this, "bool_read_contacts_permission_dialog_shown", false)) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    if (SharedPreferencesUtil.getBoolean2(PermissionActivity.this, "bool_camera_permission_dialog_shown", false)) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        }
        Logger2.error("PermissionActivity",permission + " shouldShowRequestPermissionRationale=true");
        return true;
    }

    /**
     * Inflates the dialog layout and fills its six rows from permissionTip, which holds title and
     * content strings in alternating order, then wires the go button and, in non-forced mode, the
     * close listeners.
     */
    public final Dialog showPermissionDialog(Context context, List<String> permissionTip) {
        int[] viewIds = new int[]{R.id.linearLayout1, R.id.linearLayout2, R.id.linearLayout3, R.id.linearLayout4, R.id.linearLayout5,
                R.id.linearLayout6};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.permission_activity_dlg, null);
        List<LinearLayout> linearLayouts = new ArrayList<>();
        // All six rows are hidden first so that only rows that receive text are shown.
        for (int i = 0; i < 6; i++) {
            LinearLayout ll = (LinearLayout) layout.findViewById(viewIds[i]);
            ll.setVisibility(View.GONE);
            linearLayouts.add(ll);
        }

        // Each row holds a title and its description
        for (int i = 0; i < permissionTip.size(); i++) {
            // Two strings per row, e.g. four tips: i=0,1 fill row 0 as title and content, i=2,3
            // fill row 1, and rows 2–5 stay hidden; the layout holds at most six pairs.
            LinearLayout ll = linearLayouts.get(i / 2);
            ll.setVisibility(View.VISIBLE);
            TextView tv = (TextView) ll.getChildAt(i % 2);
            tv.setText(permissionTip.get(i));
        }

        TextView tvGo = (TextView) layout.findViewById(R.id.tv_go);
        // Back can cancel only in non-forced mode, and a touch outside never closes the dialog.
        final Dialog dialog = builder.setCancelable(!forced).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // The inflated layout is set on the window after show(), replacing the builder's own
            // content.
            window.setContentView(layout);
            // Transparent background; width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, with
            // the dialog pinned to the top.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.TOP;
                layoutParams.width = -1;
                layoutParams.height = -2;
                window.setAttributes(layoutParams);
            }
        }

        tvGo.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the settings page; in forced mode the next onResume checks again when the
                // user returns.
                AccountManager.openPermissionSettings(PermissionActivity.this);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In non-forced mode any cancel or dismiss, including the dismiss from the go button,
        // finishes the activity.
        if (!forced) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        }

        return dialog;
    }

    /**
     * Reads the intent extras, then collects missing permissions and tips. On the first run it
     * asks the system directly. Later it shows the settings dialog if any permission cannot be
     * prompted and asks the system again otherwise. It finishes when nothing is missing.
     */
    @SuppressLint("NewApi")
    public final void requestNeededPermissions() {
        getString(R.string.permission_format_title);
        getString(R.string.permission_format_content);
        Intent intent = getIntent();
        requestedPermission = intent.getStringExtra("Permission");
        forced = intent.getBooleanExtra(isForceKey, true);

        List<String> permissionTip = new ArrayList<>();
        // Cleared because this runs on every resume.
        pendingPermissions.clear();
        if (null != requestedPermission) {
            // Only the entry whose key equals the extra is checked, and a tip is added only when
            // checkPermission returns false; an unknown key leaves pendingPermissions empty, so
            // the screen finishes.
            for (int i = 0; i < sensitivePermissions.length; i++) {
                if (sensitiveKeys[i].equals(requestedPermission) && !checkPermission(pendingPermissions, sensitivePermissions[i])) {
                    permissionTip.add(sensitiveTitles[i]);
                    permissionTip.add(sensitiveContents[i]);
                    break;
                }
            }
        } else {
            int len = permissions.length;
            if (len > 0 && Manifest.permission.READ_CONTACTS.equals(permissions[len - 1])
                    && SharedPreferencesUtil.getBoolean2(PermissionActivity.this, "bool_read_contacts_permission_dialog_shown", false)) {
                len = len - 1;
            }

            for (int i = 0; i < len; i++) {
                if (!checkPermission(pendingPermissions, permissions[i])) {
                    if (!permissionTitles[i].equals("")) {
                        permissionTip.add(permissionTitles[i]);
                        permissionTip.add(permissionContents[i]);
                    }
                }
            }
        }

        // False until the first request is made, so the first request skips the dialog and goes
        // straight to the system prompt.
        boolean isFisrt = SharedPreferencesUtil.getBoolean2(this, "PermissionsActivityIsFirst", false);
        if (pendingPermissions.size() > 0) {
            if (!isFisrt) {
                // On API 26, when AccountManager asks for it, each permission gets its own request
                // with the same code; otherwise one batched request is made.
                if (AccountManager.shouldRequestPermissionsSeparately() && Build.VERSION.SDK_INT == 26) {
                    for (String pendingPermission : pendingPermissions) {
                        requestPermissions(new String[]{pendingPermission}, requestCode);
                    }
                } else {
                    requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
                }

                SharedPreferencesUtil.putBoolean(PermissionActivity.this, "PermissionsActivityIsFirst", true);
            } else if (permissionTip.size() > 0) {
                permissionDialog = showPermissionDialog(PermissionActivity.this, permissionTip);
            } else {
                // Every pending permission can still be prompted. The contacts flag is stored, or
                // the camera flag if contacts is not pending, so the next check for it returns
                // false and shows the dialog instead.
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
                if (pendingPermissions.contains(Manifest.permission.READ_CONTACTS)) {
                    SharedPreferencesUtil.putBoolean(PermissionActivity.this, "bool_read_contacts_permission_dialog_shown", true);

                } else if (pendingPermissions.contains(Manifest.permission.CAMERA)) {
                    SharedPreferencesUtil.putBoolean(PermissionActivity.this, "bool_camera_permission_dialog_shown", true);

                }
            }
        } else {
            // Nothing is missing: close any open dialog and leave.
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }

            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        if (requestCode != this.requestCode) {
            super.onRequestPermissionsResult(requestCode, permission, grantResults);
        } else {
            try {
                // Grant results are 0 for granted and -1 for denied, so a sum of 0 means all were
                // granted; e.g. [0, -1, 0] sums to -1, which counts as success only when
                // READ_CONTACTS was part of the request.
                int p = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    p += grantResults[i];
                }

                List permissionList = Arrays.asList(permission);
                if (p == PackageManager.PERMISSION_GRANTED || (p == -1 && permissionList.contains(Manifest.permission.READ_CONTACTS))) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }

                    if (requestedPermission == null) {
                        // Default mode continues to SplashActivity once the permissions are in
                        // place.
                        startActivity(new Intent(PermissionActivity.this, SplashActivity.class));
                        finish();
                    } else {
                        // Specific mode: if contacts was in the request, post the event when it is
                        // granted and log it; logCode gets -1 for granted and 0 otherwise.
                        int pos = permissionList.indexOf(Manifest.permission.READ_CONTACTS);
                        if (pos >= 0 && pos < grantResults.length) {
                            int result = grantResults[pos];
                            if (result == PackageManager.PERMISSION_GRANTED) {
                                EventBus.getStore().post(new ContactPermissionEvent());
                            }

                            // 打埋点埋点
                            PermissionUtils.logPermission(Manifest.permission.READ_CONTACTS, "0");
                            PermissionUtils.logCode(Manifest.permission.READ_CONTACTS, "0",
                                    result == PackageManager.PERMISSION_GRANTED ? -1 : 0);
                        }

                        if (!forced) {
                            finish();
                        }
                    }
                } else if (!forced) {
                    finish();
                } else {
                    ToastUtil.showToast(this, getString(R.string.permission_fail), Toast.LENGTH_SHORT);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on API 23 and above, and only while forced, so returning from settings or from
        // the system prompt re-checks each time.
        if (Build.VERSION.SDK_INT >= 23 && forced) {
            requestNeededPermissions();
        }
    }
}
