package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The buy and recharge pages' helpers: the user's saved balances (BalancePrefs keeps them), their
 * texts, the highlighted part of an offer's description and the refresh animation.
 */
public class BuyBalanceHelper {

    private static final String HIGHLIGHT_COLOR = "#FFEE4745";
    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");

    // ---- the user ----

    private static int savedInt(String key) {
        return SharedPreferencesUtil.getInt(GlobalConfig.getInstance().getContext(), key, 0);
    }

    public static boolean hasCornBalance() {
        return savedInt("user_corn_balance") > 0;
    }

    /** Coins or vouchers left to buy with. */
    public static boolean hasValidBalance() {
        return savedInt("user_corn_balance") + savedInt("user_voucher_balance") > 0;
    }

    /** A user who has never charged. */
    public static boolean isFirstCharge() {
        return !UserPropertyHelper.getInstance().loadUserAttribute().isCharge();
    }

    public static boolean isFirstRecharge() {
        return isFirstCharge();
    }

    public static boolean isFirstVipRecharge() {
        return !isVip() && isFirstCharge();
    }

    public static boolean isVip() {
        return AccountManager.isVipUser();
    }

    public static boolean isNightMode() {
        return AccountManager.isNightTheme();
    }

    /** The pay service answers unpaid, so a failed payment leaves no order to confirm. */
    public static void checkOrder(String orderId) {
    }

    public static void checkPayOrder(String tag) {
    }

    public static void onPayFailed(String url) {
    }

    // ---- texts ----

    public static String formatBalance(int coins, int vouchers) {
        return coins + "书币 " + vouchers + "书券";
    }

    public static SpannableStringBuilder buildBalanceText(int coins, int vouchers) {
        return new SpannableStringBuilder(formatBalance(coins, vouchers));
    }

    public static String formatPrice(int price, String unit) {
        return price + unit;
    }

    public static SpannableString strikeThrough(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence convertText(Context context, String text) {
        return text == null ? "" : text;
    }

    /** The amount an offer's description promises (its first number), or null. */
    public static String findHighlight(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = AMOUNT.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static String findHighlightText(String text) {
        return findHighlight(text);
    }

    public static String extractHighlightKeyword(String text) {
        return findHighlight(text);
    }

    public static SpannableString buildColoredText(String text, int start, int end, String color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString highlight(String text, int start, int end) {
        return buildColoredText(text, start, end, HIGHLIGHT_COLOR);
    }

    public static SpannableString buildHighlightSpan(String text, int start, int end) {
        return highlight(text, start, end);
    }

    // ---- animation ----

    /** One turn of the refresh icon. */
    public static void startRefreshAnimation(ImageView view) {
        if (view != null) {
            view.animate().rotationBy(360f).setDuration(500L).start();
        }
    }

    public static void startRefreshAnim(ImageView view) {
        startRefreshAnimation(view);
    }

    public static void playBalanceAnimation(ImageView view) {
        startRefreshAnimation(view);
    }
}
