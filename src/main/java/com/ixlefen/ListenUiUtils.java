package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * The listening screens' helpers: the network check, coloured text, a deep copy, a countdown's
 * text, the characters a word count skips, click listeners and visibility for many views, and
 * the player's window drawn under a transparent status bar.
 */
public class ListenUiUtils {
    private static final Gson GSON = new Gson();

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils4.isNetworkConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean check(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The text in the colour (ARGB). */
    public static SpannableString colored(CharSequence text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString coloredText(CharSequence text, int color) {
        return colored(text, color);
    }

    /** A copy of the object with nothing shared, made through its JSON form; null if that fails. */
    public static <T> T copy(T source, Class<T> type) {
        try {
            return source == null ? null : GSON.fromJson(GSON.toJson(source), type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A remaining time as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds / 60L % 60L;
        long secs = seconds % 60L;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** Spaces and punctuation, which a word count leaves out. */
    public static boolean isExcludedChar(char c) {
        if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
            return true;
        }
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    public static void setClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setVisibility(int visibility, View... views) {
        TextUtil.setVisibility(visibility, views);
    }

    /** The content is laid out under a transparent status bar. */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setupWindow(Activity activity) {
        setTranslucentStatusBar(activity);
    }
}
