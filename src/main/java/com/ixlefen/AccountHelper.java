package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** AccountManager under the name its callers use, with the click throttle and search highlights they ask it for. */
public class AccountHelper extends AccountManager {

    private static long lastClickTime;

    /** True when the previous call came less than interval ms ago; either way this call is the last one. */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static boolean isTimeExpired(long interval) {
        return !isFastClick(interval);
    }

    /** No setting of this app hides the avatars, so they always show. */
    public static boolean isNoImageMode(Context context) {
        return false;
    }

    /** The customer service entry keeps no state of its own; the caller opens the page. */
    public static void onCustomerServiceEntry() {
    }

    /** The session has expired: the user is told and sent to log in again. */
    public static void onTokenInvalid(Context context) {
        ToastUtil.show("登录已过期，请重新登录");
        AccountUtils.startLoginActivity(context);
    }

    /** The title with every occurrence of the search's highlighted words in red. */
    public static SpannableString highlightText(String text, String[] highlights) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || highlights == null) {
            return spannable;
        }
        for (String word : highlights) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            for (int start = text.indexOf(word); start >= 0; start = text.indexOf(word, start + word.length())) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4745")), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static SpannableString highlightTitle(String title, String[] highlights) {
        return highlightText(title, highlights);
    }
}
