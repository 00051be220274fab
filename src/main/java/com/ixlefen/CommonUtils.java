/*
 * Static helpers for views and counts: dp-to-pixel conversion, localized read-count text, click
 * throttling and debouncing, in-place array reversal and null-tolerant string checks. Each click
 * guard keeps its own static timestamp, shared by every caller in the process. A click accepted
 * through one view therefore holds back the next click on any other view that uses the same guard.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class CommonUtils {
    private static final long THROTTLE_INTERVAL_MS = 500;
    public static long lastThrottleTime = 0;

    private static final long DEBOUNCE_INTERVAL_MS = 400;
    public static long lastClickTime = -1;

    public static long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Returns the value it stored, so a caller can set and read it in one step.
     */
    public static long setLastClickTime(long lastClickTime) {
        CommonUtils.lastClickTime = lastClickTime;
        return lastClickTime;
    }

    public static float dpToPx(float dp, Context context) {
        // Divides densityDpi by the 160 dpi baseline; for example, 10 dp at 480 dpi gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static String formatBookHelpReadCount(long reads) {
        // A zero count gives empty text. Any exception from the context or the string lookup is
        // printed and also returns "".
        if (reads == 0) return "";
        try {
            return GlobalConfig.getInstance().getContext().getString(R.string.book_help_read_count, CountFormatter2.formatCount(reads));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Handles zero and errors the same way as formatBookHelpReadCount, as does
     * formatReadCountWithoutPoint. Only the string resource differs.
     */
    public static String formatReadCount(long reads) {
        if (reads == 0) return "";
        try {
            return GlobalConfig.getInstance().getContext().getString(R.string.read_count, CountFormatter2.formatCount(reads));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatReadCountWithoutPoint(long reads) {
        if (reads == 0) return "";
        try {
            return GlobalConfig.getInstance().getContext().getString(R.string.read_count_without_point, CountFormatter2.formatCount(reads));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 检测是否节流快速点击
     */
    public static boolean isRapidClick() {
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastThrottleTime;
        if (diff < THROTTLE_INTERVAL_MS) {
            return true;
        }
        // Only a call that gets through moves the stamp. If one is accepted at 1000 ms, a call at
        // 1300 is blocked, and a call at 1500 passes and sets the new stamp.
        lastThrottleTime = curTime;
        return false;
    }

    public static void reverseArray(Object[] array) {
        if (array == null) return;

        reverseRange(array, 0, array.length);
    }

    public static void reverseRange(Object[] client, int start, int end) {
        if (client == null) return;

        if (start < 0) {
            start = 0;
        }

        // end is exclusive and is clamped to the array length. For [a,b,c,d,e] with start 1 and
        // end 4, indices 1 and 3 swap, giving a,d,c,b,e. If end is at or below start, nothing
        // moves.
        end = Math.min(client.length, end);
        end = end - 1;

        while (end > start) {
            Object temp = client[end];
            client[end] = client[start];
            client[start] = temp;

            end -= 1;
            start += 1;
        }
    }

    public static void setThrottledClickListener(final View view, final View.OnClickListener clickListener) {
        if (view != null && clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(final View v) {
                    long curTime = System.currentTimeMillis();
                    long diff = curTime - getLastClickTime();
                    // Fires when more than 400 ms have passed, or when the clock reads at or
                    // before the stored time, as after a clock change. The stamp is updated even
                    // when a click is swallowed, so taps every 300 ms keep being dropped after the
                    // first. lastClickTime starts at -1, so the first click passes unless it was
                    // set earlier.
                    if (diff > DEBOUNCE_INTERVAL_MS || curTime <= getLastClickTime()) {
                        clickListener.onClick(view);
                    }
                    setLastClickTime(curTime);


                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /** Whether the book id can name a download record: a non-empty id. */
    public static boolean isValidBookId(String bookId) {
        return !TextUtils.isEmpty(bookId);
    }

    /** The text to show, "" for none. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String formatCount(long count) {
        return CountFormatter2.formatCount(count);
    }
}
