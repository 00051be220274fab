/*
 * Base activity that reads the boolean preference customer_night_theme (default false) when
 * created. If it is set, a dimming view is laid over the window; if not, any such view is removed.
 * Shared fields make each direction run at most once. Pause and resume are also reported to
 * MobclickAgent.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.ixlefen.BookApiProvider;
import com.ixlefen.SharedPreferencesUtil;

public class BaseReadActivity extends FragmentActivity {
    public WindowManager.LayoutParams layoutParams;
    /**
     * True while nightOverlayView is attached; both theme methods check it so the overlay is never
     * added twice or removed when absent.
     */
    public boolean nightOverlayShown;
    public BookApiProvider themeHelper = BookApiProvider.getInstance();
    public WindowManager windowManager = null;
    public View nightOverlayView = null;

    public final void applyThemeFromPrefs() {
        if (SharedPreferencesUtil.getBoolean2(this, "customer_night_theme", false)) {
            changeToNight();
        } else {
            changeToDay();
        }
    }

    public void changeToDay() {
        if (this.nightOverlayShown && this.nightOverlayView != null) {
            this.windowManager.removeViewImmediate(this.nightOverlayView);
            // Dropping the references lets the next changeToNight build a fresh view and fetch the
            // window manager again.
            this.windowManager = null;
            this.nightOverlayView = null;
            this.nightOverlayShown = false;
        }
    }

    // Night mode dims the screen with a translucent view added on top of the window.
    public final void changeToNight() {
        if (!this.nightOverlayShown) {
            // Type 2 is TYPE_APPLICATION. Flags 24 are FLAG_NOT_FOCUSABLE plus FLAG_NOT_TOUCHABLE,
            // so touches and focus pass through to the content below. Format -2 is
            // PixelFormat.TRANSPARENT, and this constructor sizes the view to match the parent.
            this.layoutParams = new WindowManager.LayoutParams(2, 24, -2);
            // Gravity 48 is Gravity.TOP.
            this.layoutParams.gravity = 48;
            this.windowManager = getWindowManager();
            this.nightOverlayView = new TextView(this);
            this.nightOverlayView.setBackgroundColor(-1442840576);
            this.windowManager.addView(this.nightOverlayView, this.layoutParams);
            this.nightOverlayShown = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyThemeFromPrefs();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
