/*
 * Static helpers behind the privacy and permissions page. openPermissionSettings picks a vendor
 * permission screen from RomUtils checks, and each vendor launcher falls back to the standard
 * app-details screen when its launch throws. The show*Dialog methods wrap a popup in a centred
 * dialog. Two of them only report the choice and log a click; the other two also write the
 * personalised-recommendation flag to session preferences and post a ReaderConstants event.
 * showRecommendIfNeeded compares a stored timestamp with now through DateTimeUtil.isSameDate, so
 * it skips the enable prompt if it was already offered on the same date.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.sollalix.zhuishushenqi.about.privacy.widget.CloseTipsPopupView;
import com.sollalix.zhuishushenqi.about.privacy.widget.OpenTipsPopupView;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingsHelper {

    /**
     * From API 9 this builds the application-details settings action with a "package:<name>" data
     * URI. Older versions name the legacy InstalledAppDetails activity and pass the package as an
     * extra. NEW_TASK lets a non-Activity context start either one.
     */
    public static Intent getAppDetailsIntent(Context paramContext) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 9) {
            Intent localIntent1 = new Intent();
            localIntent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent1.setData(Uri.fromParts("package", paramContext.getPackageName(), null));
            localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return localIntent1;
        } else if (i <= 8) {
            Intent localIntent2 = new Intent();
            localIntent2.setAction("android.intent.action.VIEW");
            localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent2.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent2.putExtra("com.android.settings.ApplicationPkgName", paramContext.getPackageName());
            return localIntent2;
        } else {
            return null;
        }
    }

    /** The privacy page's push switch: the personalised recommendation choice that its dialogs store. */
    public static boolean isPushEnabled() {
        return isPersonalRecommendEnabled();
    }

    /**
     * Returns 0 when no time has been saved yet.
     */
    public static long getLastRecommendOpenTime() {
        return PreferenceManager2.getSessionPrefs().getLong(
                "sp_last_time_privacy_persional_recommend_opened_in_bookcity", 0L);
    }

    /**
     * Defaults to true when the key has never been written, so until a dialog stores false,
     * showRecommendIfNeeded returns without prompting.
     */
    public static boolean isPersonalRecommendEnabled() {
        return PreferenceManager2.getSessionPrefs().getBoolean("sp_privacy_personal_recommend", Boolean.valueOf(true));
    }

    /**
     * Launches a vendor security activity by explicit component. If that launch throws for any
     * reason, the app-details screen opens instead.
     */
    public static void openQihooSafeSettings(Context paramContext) {
        try {
            Intent localIntent = new Intent("android.intent.action.MAIN");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("packageName", paramContext.getPackageName());
            localIntent.setComponent(new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"));
            paramContext.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            openAppDetailSettings(paramContext);
            return;
        }
    }

    /**
     * Last step of every fallback chain. A null intent does nothing, and launch errors are printed
     * and swallowed, so callers never see an exception from here.
     */
    public static void openAppDetailSettings(Context paramContext) {
        try {
            Intent localIntent = getAppDetailsIntent(paramContext);
            if (localIntent == null) {
                return;
            }
            paramContext.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
            return;
        }
    }

    public static void openHuaweiPermissionSettings(Context paramContext) {
        try {
            Intent localIntent = new Intent();
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            paramContext.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
            openAppDetailSettings(paramContext);
            return;
        }
    }

    /**
     * Uses an implicit vendor action. On failure it falls back to app details, and the inner catch
     * only prints the first error.
     */
    public static void openMeizuPermissionSettings(Context paramContext) {
        try {
            Intent localIntent1 = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            localIntent1.addCategory("android.intent.category.DEFAULT");
            localIntent1.putExtra("packageName", paramContext.getPackageName());
            paramContext.startActivity(localIntent1);
            return;
        } catch (Exception localException1) {
            try {
                openAppDetailSettings(paramContext);
                return;
            } catch (Exception localException2) {
                localException1.printStackTrace();
                return;
            }
        }
    }

    /**
     * Tries two activity class names in order under the same action and extra, then falls back to
     * the app-details screen.
     */
    public static void openMiuiPermissionSettings(Context paramContext) {
        try {
            Intent localIntent1 = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent1.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent1.putExtra("extra_pkgname", paramContext.getPackageName());
            paramContext.startActivity(localIntent1);
            return;
        } catch (Exception localException) {
            try {
                Intent localIntent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent2.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent2.putExtra("extra_pkgname", paramContext.getPackageName());
                paramContext.startActivity(localIntent2);
                return;
            } catch (Exception localException1) {
                openAppDetailSettings(paramContext);
                return;
            }
        }
    }

    /**
     * Same explicit-component launch as the other vendor methods, with app details as the
     * fallback.
     */
    public static void openColorPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            intent.setComponent(new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            openAppDetailSettings(context);
        }

    }

    /**
     * Returns true when CollectionUtils.isEmpty reports the list empty. Otherwise it stops at the
     * first permission that is not granted.
     */
    public static boolean hasAllPermissions(Context paramContext, List<String> paramList) {
        if (!CollectionUtils.isEmpty(paramList)) {
            for (String permission : paramList) {
                if (ContextCompat.checkSelfPermission(paramContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the #EE4745 colour from the first 《 through the first 》. The span end is exclusive,
     * so j + 1 includes the closing mark: for "See 《Terms》 now", i is 4 and j is 10, so indexes 4
     * to 10 are coloured. The text must contain 《 before 》; otherwise an index is -1 or the pair
     * is reversed, and setSpan throws.
     */
    public static SpannableStringBuilder buildRationaleText(String paramString) {
        int i = paramString.indexOf("《");
        int j = paramString.indexOf("》");
        SpannableStringBuilder localSpanableString = new SpannableStringBuilder(paramString);
        ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4745"));
        localSpanableString.setSpan(localForegroundColorSpan, i, j + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return localSpanableString;
    }

    /**
     * The first matching RomUtils check wins, so branch order decides the screen if more than one
     * check matches. A device that matches none goes straight to app details.
     */
    public static void openPermissionSettings(Activity activity) {
        if (RomUtils.isEmui()) {
            openHuaweiPermissionSettings(activity);
        } else if (RomUtils.isMiui()) {
            openMiuiPermissionSettings(activity);
        } else if (RomUtils.isFlyme()) {
            openMeizuPermissionSettings(activity);
        } else if (RomUtils.isOppo()) {
            openColorPermissionSettings(activity);
        } else if (RomUtils.isQiku360()) {
            openQihooSafeSettings(activity);
        } else {
            openAppDetailSettings(activity);
        }
    }

    /**
     * Starts the web intent that IntentFactory.createHeartModeWebIntent builds for storeUrl. An
     * empty URL does nothing, and launch errors are swallowed.
     */
    public static void openAppMarket(Context context, String title, String storeUrl) {
        if (TextUtils.isEmpty(storeUrl)) {
            return;
        }

        try {
            Intent intent = IntentFactory.createHeartModeWebIntent(context, title, storeUrl);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dismisses the dialog, reports false to any listener and logs the click. It does not
     * write the preference itself, unlike showCloseDisableDialog. Cancel only dismisses, and the
     * listener is not told.
     */
    public static void showCloseRecommendDialog(Activity context, final OnRecommendResultListener listener) {
        CloseTipsPopupView popupView = new CloseTipsPopupView(context);
        popupView.setTitleAndContent("关闭个性化推荐", "关闭后，您看到的广告数量不会减少，但广告相关度会降低");
        final DialogManager.DialogHandle dialog = DialogManager.createCenterDialog(context, popupView);
        popupView.setOnResultPopupListener(new CloseTipsPopupView.OnResultPopupListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
                // 广告个性化推荐弹窗关闭点击
                StatisticsTracker.trackButtonClickLevels(null, "我的", "广告个性化推荐弹窗", "关闭");
            }
        });
        dialog.show();
    }

    /**
     * Confirm writes false to the session preference before telling the listener. It then posts a
     * ReaderConstants event to EventBus.getStore().
     */
    public static void showCloseDisableDialog(Activity context, final OnRecommendResultListener listener) {
        CloseTipsPopupView popupView = new CloseTipsPopupView(context);
        popupView.setTitleAndContent("关闭个性化推荐", "关闭此权限后会导致无法获得与你相关度更高、更适合你的书籍内容，确定要关闭嘛？");
        final DialogManager.DialogHandle dialog = DialogManager.createCenterDialog(context, popupView);
        popupView.setOnResultPopupListener(new CloseTipsPopupView.OnResultPopupListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                setPersonalRecommend(false);
                if (listener != null) {
                    listener.onResult(false);

                }
                EventBus.getStore().post(new ReaderConstants());
            }
        });
        dialog.show();
    }

    /**
     * Works like showCloseRecommendDialog but for enabling: confirm reports true and logs the
     * click without writing the preference.
     */
    public static void showOpenRecommendDialog(Activity context, final OnRecommendResultListener listener) {
        OpenTipsPopupView popupView = new OpenTipsPopupView(context);
        popupView.setTitleAndContent("开启个性化推荐", "立即开启，获得与你相关度更高、更适合你的广告");
        final DialogManager.DialogHandle dialog = DialogManager.createCenterDialog(context, popupView);
        popupView.setOnResultPopupListener(new OpenTipsPopupView.OnResultPopupListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
                // 广告个性化推荐弹窗开启点击
                StatisticsTracker.trackButtonClickLevels(null, "我的", "广告个性化推荐弹窗", "开启");
            }
        });
        dialog.show();
    }

    /**
     * Confirm stores true, reports true to any listener and posts the same ReaderConstants event
     * as showCloseDisableDialog.
     */
    public static void showOpenPushDialog(Activity context, final OnRecommendResultListener listener) {
        OpenTipsPopupView popupView = new OpenTipsPopupView(context);
        popupView.setTitleAndContent("开启个性化推荐", "立即开启推送，获得与你相关度更高、更适合你的书籍内容");
        final DialogManager.DialogHandle dialog = DialogManager.createCenterDialog(context, popupView);
        popupView.setOnResultPopupListener(new OpenTipsPopupView.OnResultPopupListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                setPersonalRecommend(true);
                if (listener != null) {
                    listener.onResult(true);
                }
                EventBus.getStore().post(new ReaderConstants());
            }
        });
        dialog.show();
    }

    public static void showRecommendIfNeeded(Activity context) {
        // 是否已经打开个性化推荐
        if (isPersonalRecommendEnabled()) {
            return;
        }
        // 是否已经显示过当天
        if (DateTimeUtil.isSameDate(getLastRecommendOpenTime(), System.currentTimeMillis())) {
            return;
        }
        // 标记为已经显示过
        saveRecommendOpenTime();

        // The time is saved before the dialog appears, so cancelling it still suppresses the
        // prompt for the rest of that date. No listener is passed, because showOpenPushDialog
        // writes the preference itself.
        showOpenPushDialog(context, null);
    }

    /**
     * Copies the arguments into a new mutable list. A null or empty argument array gives an empty
     * list.
     */
    public static List<String> listOf(String... strings) {
        List<String> list = new ArrayList<String>(4);
        if (strings != null && strings.length > 0) {
            for (String item : strings) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Writes the same key that getLastRecommendOpenTime reads, so the two strings must stay
     * identical.
     */
    public static void saveRecommendOpenTime() {
        PreferenceManager2.getSessionPrefs().putLong(
                "sp_last_time_privacy_persional_recommend_opened_in_bookcity", System.currentTimeMillis());
    }

    /**
     * Writes the key that isPersonalRecommendEnabled, and through it isPushEnabled, reads.
     */
    public static void setPersonalRecommend(boolean enabled) {
        PreferenceManager2.getSessionPrefs().putBoolean(
                "sp_privacy_personal_recommend", enabled);
    }

}
