/*
 * Shows custom toast views anchored with a y offset of half the screen height and remembers the
 * latest one in currentToast. Plain text toasts are posted to a main-looper handler and built
 * there; image toasts are built right away on the calling thread. Both use the application context
 * for the toast and inflater and show nothing when the text is empty or the context is null.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alimm.tanx.core.R;

public class ToastUtils {

    /**
     * Overwritten by each new toast; the previous toast is not cancelled.
     */
    public static Toast currentToast;
    public static int shortDuration = 2000;
    public static int longDuration = 3500;
    /**
     * Bound to the main looper so showDelayedToast can be called from any thread; the runnable
     * runs later on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast toast) {
        currentToast = toast;
        return toast;
    }

    public static void showAppToast(String text) {
        showToast(AppContextHolder.getContext(), text);
    }

    public static void showDefaultImageToast(String text, int imageRes) {
        showImageToast(AppContextHolder.getContext(), text, longDuration, imageRes);
    }

    public static void showDelayedToast(final Context context, final String text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The empty-text and null-context checks run inside the runnable, on the main
                // thread.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                Context ctx = context;
                if (ctx == null) {
                    return;
                }
                Context applicationContext = ctx.getApplicationContext();
                ToastUtils.setCurrentToast(new Toast(applicationContext));
                View inflate = ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(R.layout.layout_commont_toast, null);
                ToastUtils.getCurrentToast().setView(inflate);
                // The y offset uses the passed context, for example a screen height of 1920 gives
                // 960.
                ToastUtils.getCurrentToast().setGravity(80, 0, ScreenUtils.getScreenHeight(context) / 2);
                ToastUtils.getCurrentToast().setDuration(duration);
                ((TextView) inflate.findViewById(R.id.tv_toast)).setText(text);
                ToastUtils.getCurrentToast().show();
            }
        });
    }

    /**
     * Returns the shown toast, or null when the text is empty or the context is null.
     */
    public static Toast showImageToast(Context context, String text, int duration, int imageRes) {
        if (!TextUtils.isEmpty(text) && context != null) {
            Context applicationContext = context.getApplicationContext();
            currentToast = new Toast(applicationContext);
            View inflate = ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(R.layout.layout_commont_toast_img, null);
            currentToast.setView(inflate);
            currentToast.setGravity(80, 0, ScreenUtils.getScreenHeight(context) / 2);
            currentToast.setDuration(duration);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_toast);
            ((ImageView) inflate.findViewById(R.id.iv_img)).setImageResource(imageRes);
            textView.setText(text);
            currentToast.show();
            return currentToast;
        }
        return null;
    }

    public static void showToast(Context context, String text) {
        showDelayedToast(context, text, shortDuration);
    }
}
