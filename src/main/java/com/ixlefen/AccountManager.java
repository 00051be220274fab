package com.ixlefen;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

/**
 * The signed-in account and the device and screen facts that requests and views read, with the
 * small screen helpers that go with them. A tourist account counts as not logged in.
 */
public class AccountManager {

    // ---- account ----

    /** The current account, a tourist's too; null when there is none. */
    public static Account getAccount() {
        return AccountStore.getAccount();
    }

    public static Account getAccount(Context context) {
        return getAccount();
    }

    public static Account getInstance() {
        return getAccount();
    }

    public static Account getCurrentAccount() {
        return getAccount();
    }

    public static Account getCurrentUser() {
        return getAccount();
    }

    /** The account of a logged-in user; otherwise the login screen opens and null comes back. */
    public static Account getLoginAccount(Activity activity) {
        if (isLoggedIn()) {
            return getAccount();
        }
        AccountUtils.startLoginActivity(activity);
        return null;
    }

    public static Account getAccountOrLogin(Activity activity) {
        return getLoginAccount(activity);
    }

    /** True when logged in; otherwise opens the login screen. */
    public static boolean checkLogin(Context context) {
        return !AccountUtils.launchLoginIfNeeded(context);
    }

    public static boolean isLoggedIn() {
        return AccountUtils.isLoggedIn();
    }

    public static boolean isLoggedIn(Context context) {
        return isLoggedIn();
    }

    /** Like isLoggedIn, and false instead of a failure while no account can be read. */
    public static boolean isLoggedInSafe() {
        try {
            return isLoggedIn();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn();
    }

    public static boolean isLogined() {
        return isLoggedIn();
    }

    public static boolean isUserLogin() {
        return isLoggedIn();
    }

    public static boolean hasLoginAccount() {
        return isLoggedIn();
    }

    /** Any account with a token, a tourist's too. */
    public static boolean isAccountReady() {
        return AccountStore.isLoggedIn();
    }

    public static boolean isTourist() {
        return AccountUtils.isTourist();
    }

    public static boolean isCurrentUser(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(getUserId());
    }

    public static String getToken() {
        return AccountStore.getToken();
    }

    public static String getUserToken() {
        return getToken();
    }

    public static String getLoginToken() {
        return getToken();
    }

    public static String getAccessToken() {
        return getToken();
    }

    public static String getAuthToken() {
        return getToken();
    }

    public static String getUserId() {
        return AccountStore.getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getLoginUserId() {
        return isLoggedIn() ? getUserId() : null;
    }

    public static String getAccountId() {
        return getUserId();
    }

    /** The user id, or "" without an account: the key prefix of per-user settings. */
    public static String getUserIdentifier() {
        String userId = getUserId();
        return userId == null ? "" : userId;
    }

    public static String getUserName() {
        Account account = getAccount();
        return account == null || account.getUser() == null ? null : account.getUser().getNickname();
    }

    public static String getNickname() {
        return getUserName();
    }

    public static boolean isPhoneBound() {
        Account account = getAccount();
        return account != null && (account.isBindMobile() || (account.getUser() != null && account.getUser().getMobile() != 0));
    }

    public static boolean isPhoneBound(Context context) {
        return isPhoneBound();
    }

    public static boolean isBindPhone() {
        return isPhoneBound();
    }

    /** Forgets the account in memory and in the saved user properties. */
    public static void clearLoginState() {
        UserPropertyHelper.getInstance().clearAccountProperties();
        AccountStore.clearCache();
    }

    /** Forgets the account held in memory; the saved one is read again on the next access. */
    public static void clearAccount() {
        AccountStore.clearCache();
    }

    /** The server refused the token: the login is dropped and the login screen opens. */
    public static void onTokenInvalid(Context context) {
        clearLoginState();
        AccountUtils.startLoginActivity(context);
    }

    private static final ClickThrottle CLICKS = new ClickThrottle();

    public static boolean isFastClick(long windowMs) {
        return CLICKS.isFastClick(windowMs);
    }

    // ---- vip and ads ----

    /** A monthly (VIP) member whose membership has not run out. */
    public static boolean isVip(Context context) {
        boolean monthly = SharedPreferencesUtil.getBoolean(context, "user_account_monthly", false);
        long until = SharedPreferencesUtil.getLong2(context, "user_account_monthly_time", 0L);
        return monthly && System.currentTimeMillis() / 1000L < until;
    }

    public static boolean isVipUser() {
        return isVip(GlobalConfig.getInstance().getContext());
    }

    public static boolean isVipUser(Context context) {
        return isVip(context);
    }

    /** Ads show when the server's switch is on and the user is no VIP. */
    public static boolean isAdEnabled(Context context) {
        return AdConfigManager.getInstance().isAdEnabled() && !isVip(context);
    }

    public static boolean canShowAd(Context context) {
        return isAdEnabled(context);
    }

    public static boolean isAdSwitchOn(Context context) {
        return AdConfigManager.getInstance().isAdEnabled();
    }

    public static boolean isAdDisabled() {
        return !AdConfigManager.getInstance().isAdEnabled();
    }

    public static boolean isAdAvailable(Context context) {
        return !isVip(context);
    }

    public static boolean isAdConfigReady() {
        return AdConfigManager.getInstance().isAdEnabled();
    }

    /** The launcher badge is cleared on opening the app, unless the user turned it off. */
    public static boolean isBadgeResetEnabled() {
        return ConfigManager.getInstance().getBoolean("badge_reset_switch", true);
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.areNotificationsEnabled();
    }

    public static boolean isPushEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    // ---- device and app ----

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getDeviceId(GlobalConfig.getInstance().getContext());
    }

    /** The IMEI is not readable by apps; the device id stands for it. */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Apps read this fixed address on current Android versions. */
    public static String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getSerialNumber(Context context) {
        return Build.UNKNOWN;
    }

    public static boolean isHuaweiBrand() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static String getChannel(Context context) {
        return AppChannelManager.getChannel();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName(GlobalConfig.getInstance().getContext());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAndroidId() {
        return getDeviceId();
    }

    /** The device id hashed (MD5, hex), for reports that may not carry it in the clear. */
    public static String getAndroidIdCipher() {
        return md5(getDeviceId());
    }

    public static String getDeviceImei(Context context) {
        return getImei(context);
    }

    /** The advertising id the device's id service gave, "" before it answered. */
    public static String getOaid(Context context) {
        return ConfigManager.getInstance().getString("device_oaid", "");
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** When the app was first installed, in milliseconds. */
    public static String getFirstInstallTime() {
        PackageInfo info = packageInfo(GlobalConfig.getInstance().getContext());
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    public static boolean isNewUserWelfare() {
        return NewUserWelfareManager.isNewUser();
    }

    /** VIPs read every chapter free. */
    public static boolean hasFreeReadAccess(Context context) {
        return isVip(context);
    }

    /** Reading progress syncs for logged-in users. */
    public static boolean isSyncEnabled(Context context) {
        return isLoggedIn();
    }

    /** The cache file name of a chapter link: its MD5 in hex. */
    public static String getFileNameForLink(String link) {
        return md5(link);
    }

    private static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The shelf holds at most 300 books. */
    public static boolean isShelfFull() {
        String[] ids = BookReadRecordHelper.getInstance().getAllBookIdsNoDelete();
        return ids != null && ids.length >= 300;
    }

    /** A new id for one ad request or event. */
    public static String createEventId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- screen ----

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24);
    }

    /** True for a context that is no finished or destroyed activity. */
    public static boolean isActivityValid(Context context) {
        return context != null && !(context instanceof Activity && ActivityUtils.isActivityFinished((Activity) context));
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void showInputMethod(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void focusAndShowInput(Activity activity, View view) {
        if (view != null) {
            view.requestFocus();
            showInputMethod(activity, view);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- text ----

    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeUrl(String text) {
        return urlEncode(text);
    }

    public static String convertKeyword(String keyword) {
        return urlEncode(keyword == null ? null : keyword.trim());
    }

    /** One decimal, e.g. 8.0 or 9.3. */
    public static String formatScore(float score) {
        return String.format(Locale.US, "%.1f", score);
    }

    /** Two decimals with trailing zeros dropped, e.g. 6 or 6.5 or 6.58. */
    public static String formatPrice(double price) {
        String text = String.format(Locale.US, "%.2f", price);
        return text.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    // ---- system pages ----

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openAppSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void openPermissionSettings(Activity activity) {
        openAppSettings(activity);
    }

    public static void openNotificationSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    /** Opens a market link; shows failMessage when no market takes it. */
    public static void openMarketUrl(Activity activity, String url, String failMessage) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(activity, failMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openThirdApp(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // ---- more account facts ----

    /** The current user's id, which the community pages pass on as "eventId". */
    public static String getEventId() {
        return getUserId();
    }

    public static String userId() {
        return getUserId();
    }

    public static String getAccountToken() {
        return getToken();
    }

    public static String getBZssq() {
        return getZssqHeader();
    }

    /** The logged-in account; otherwise the login screen opens and null comes back. */
    public static Account m1(Context context) {
        if (isLoggedIn()) {
            return getAccount();
        }
        AccountUtils.startLoginActivity(context);
        return null;
    }

    public static boolean isContextValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isTimeExpired(long windowMs) {
        return !isFastClick(windowMs);
    }

    /** An account that has charged coins. */
    public static boolean isPaidAccount() {
        return UserPropertyHelper.getInstance().loadUserAttribute().isCharge();
    }

    /** The splash closes at once for a user who still has to log in. */
    public static boolean isLoginRequired(Activity activity) {
        return !isLoggedIn();
    }

    public static boolean shouldShowLoginDialog() {
        return false;
    }

    public static boolean isNewUserFlow(Context context) {
        return isNewUserWelfare();
    }

    /** "1" for a user in the new-user flow, else "0". */
    public static String getUserFlag(Context context) {
        return isNewUserFlow(context) ? "1" : "0";
    }

    /** The inviter (master) id that the invite request stored. */
    public static String getMasterId() {
        String id = ConfigManager.getInstance().getString("shitu_id", null);
        return TextUtils.isEmpty(id) ? null : id;
    }

    public static boolean hasMasterId() {
        return getMasterId() != null;
    }

    public static void saveLoginFrom(String token, String from) {
        UserPropertyHelper.getInstance().putProperty("login_from", from);
    }

    public static void handleTokenInvalid(Activity activity) {
        if (activity != null) {
            onTokenInvalid(activity);
        }
    }

    public static void startBindPhone(Activity activity) {
        start(activity, new Intent().setClassName(activity, "com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity"));
    }

    public static void copyUserInfo(Activity activity) {
        copyToClipboard(activity, getUserId());
    }

    /** The user may reply to anyone's comment but his own. */
    public static boolean canReplyTo(String userId) {
        return !isCurrentUser(userId);
    }

    public static boolean isCommentAllowed() {
        return true;
    }

    public static boolean isPostPermitted() {
        return true;
    }

    public static boolean isPublishAllowed() {
        return true;
    }

    public static boolean isShelfSignEnabled() {
        return true;
    }

    public static boolean isPayEnabled(Context context) {
        return true;
    }

    public static boolean isAdAllowed(Context context) {
        return isAdEnabled(context);
    }

    public static boolean isVideoGiftAllowed(Context context) {
        return isAdEnabled(context);
    }

    public static boolean isAliActivityHidden() {
        return false;
    }

    public static boolean canSyncShelf(Context context) {
        return isSyncEnabled(context);
    }

    public static boolean shouldSyncShelf(Context context) {
        return isSyncEnabled(context);
    }

    /** Android 8.0 asks for each permission on its own. */
    public static boolean shouldRequestPermissionsSeparately() {
        return Build.VERSION.SDK_INT == 26;
    }

    public static boolean isNightTheme() {
        return ThemeUtils.isNightThemeEnabled(GlobalConfig.getInstance().getContext());
    }

    public static boolean isNightMode(Activity activity) {
        return ThemeUtils.isNightThemeEnabled(activity);
    }

    /** No setting of this app hides the avatars, so they always show. */
    public static boolean isNoImageMode(Context context) {
        return false;
    }

    /** True for an activity that is gone or going, where no dialog may show. */
    public static boolean isActivityBlocked(Activity activity, String name) {
        return !isActivityValid(activity);
    }

    /** The customer service entry keeps no state of its own; the caller opens the page. */
    public static void onCustomerServiceEntry() {
    }

    /** The unread counts live in UnreadCountManager and the account record, which the caller resets. */
    public static void onUnimportantNotifRead(Context context) {
    }

    public static void onImportantNotifRead(Context context) {
    }

    public static void onActivityPause(Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    // ---- versions and device ----

    public static String getPlatformVersion() {
        return getAppVersion();
    }

    public static String getPlVersion() {
        return getAppVersion();
    }

    public static String getDefaultVersionInfo() {
        return getAppVersion();
    }

    /** The device id in Base64. */
    public static String getDeviceCode() {
        String id = getDeviceId();
        return Base64.encodeToString((id == null ? "" : id).getBytes(), Base64.NO_WRAP);
    }

    public static String getZssqHeader() {
        return getDeviceCode();
    }

    /** No chapter sign key is configured, so chapter links go unsigned. */
    public static String getChapterSignKey() {
        return "";
    }

    public static String getSourceChannel() {
        return getChannel(GlobalConfig.getInstance().getContext());
    }

    public static String getSourceTag() {
        return "";
    }

    public static String getSubId() {
        return "";
    }

    public static String getReaderOpenEventId() {
        return "reader_open";
    }

    /** The id under which a local audio file without a book of its own is recorded. */
    public static String getDefaultBookId() {
        return "local_audio";
    }

    // ---- chapter files and downloads ----

    public static String encodePath(String link) {
        return getFileNameForLink(link);
    }

    public static String getChapterFileName(String link) {
        return getFileNameForLink(link);
    }

    public static String getFileName(String link) {
        return getFileNameForLink(link);
    }

    public static String getFileKey(String link) {
        return getFileNameForLink(link);
    }

    public static String toChapterKey(String link) {
        return getFileNameForLink(link);
    }

    public static String sign(String text) {
        return md5(text);
    }

    public static boolean isDownloading(String bookId) {
        return BookDlRecordHelper.getInstance().get(bookId) != null;
    }

    /** The book's download status (0 when none was started). */
    public static int getDownloadStatus(String bookId) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        return record == null ? 0 : record.getStatus();
    }

    /** Queues the book's chapters for caching; the batch download service fetches what the account may read. */
    public static void purchaseChapters(Activity activity, String token, String bookId, String tocId, int start, int count, String extData) {
        new CacheDownloadHelper(activity).cacheBook(bookId);
    }

    public static void requestMonthlyChapters(Activity activity, String token, String bookId, String tocId, int start, int count) {
        new CacheDownloadHelper(activity).cacheBook(bookId);
    }

    // ---- background tasks ----

    /** True for a task that is not there or has finished. */
    public static boolean isNotRunning(AsyncTask<?, ?, ?> task) {
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }

    public static boolean isTaskDone(AsyncTask<?, ?, ?> task) {
        return isNotRunning(task);
    }

    public static boolean isTaskIdle(AsyncTask<?, ?, ?> task) {
        return isNotRunning(task);
    }

    public static boolean isTaskInactive(AsyncTask<?, ?, ?> task) {
        return isNotRunning(task);
    }

    public static boolean isNullOrFinished(AsyncTask<?, ?, ?> task) {
        return isNotRunning(task);
    }

    public static boolean isNull(AsyncTask<?, ?, ?> task) {
        return isNotRunning(task);
    }

    // ---- text ----

    public static String processText(String text) {
        return text;
    }

    public static String formatTitle(String title) {
        return title;
    }

    public static String formatBookTitle(String title) {
        return title;
    }

    public static String toDisplayName(String name) {
        return name;
    }

    public static String formatVoucherAmount(double amount) {
        return formatPrice(amount);
    }

    public static String formatYuan(float yuan) {
        return formatPrice(yuan);
    }

    public static String formatYuanPrice(float yuan) {
        return formatPrice(yuan);
    }

    /** The text with every occurrence of the given words in the color. */
    public static SpannableString highlightKeywords(String text, String[] words, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || words == null) {
            return spannable;
        }
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            for (int start = text.indexOf(word); start >= 0; start = text.indexOf(word, start + word.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The search's highlighted words in red. */
    public static SpannableString highlightText(String text, String[] words) {
        return highlightKeywords(text, words, Color.parseColor("#EE4745"));
    }

    public static SpannableString highlightTitle(String title, String[] words) {
        return highlightText(title, words);
    }

    public static SpannableString highlight(String text, String[] words) {
        return highlightText(text, words);
    }

    /** Sets the text with the characters start..end at sizeSp. */
    public static void setSmallTextRange(Activity activity, TextView view, String text, int start, int end, int sizeSp) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    /** Appends the suffix at sizeSp to the view's text. */
    public static void appendSmallText(Activity activity, TextView view, String suffix, int sizeSp) {
        String text = view.getText().toString();
        setSmallTextRange(activity, view, text + suffix, text.length(), text.length() + suffix.length(), sizeSp);
    }

    public static void restoreSavedText(EditText edit, String key) {
        String text = UserPropertyHelper.getInstance().getProperty(key);
        if (!TextUtils.isEmpty(text)) {
            edit.setText(text);
            edit.setSelection(text.length());
        }
    }

    public static void showSendHint(Activity activity, TextView view) {
        focusAndShowInput(activity, view);
    }

    // ---- popups and pages ----

    /** True when the popup, dropped below the anchor, would run past the bottom of the screen. */
    public static boolean isOutOfScreen(View anchor, View popup) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        return location[1] + anchor.getHeight() + popup.getMeasuredHeight() > screenHeight;
    }

    public static boolean isPopupOverflowing(View anchor, View popup) {
        return isOutOfScreen(anchor, popup);
    }

    public static boolean canShowAtLocation(View anchor, View popup) {
        return isOutOfScreen(anchor, popup);
    }

    public static void openWebUrl(Activity activity, String url) {
        openThirdApp(activity, url);
    }

    /** WeChat mini programs open through WeChat, which this build does not carry: nothing opens. */
    public static void openMiniProgram(String appId) {
    }

    public static void openMiniProgramPath(String appId, String path) {
    }
}
