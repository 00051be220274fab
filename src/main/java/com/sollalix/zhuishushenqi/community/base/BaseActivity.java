/*
 * Base for activities that share one creation sequence in onCreate. It registers with the event
 * store, optionally makes the status bar translucent, creates the tint manager, inflates the
 * subclass layout and lets the subclass bind widgets. It then applies a night overlay when the
 * stored preference asks for one. Because initAllWidget runs after setContentView and after
 * mTintManager exists, subclasses can both find views and use the tint manager there. finish drops
 * the MapCache entry keyed by this activity's hashCode, and onDestroy unregisters from the event
 * store.
 */
package com.sollalix.zhuishushenqi.community.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.EventBus;
import com.ixlefen.MapCache;
import com.ixlefen.OverlayUtils;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.TintManager;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int NIGHT_RES = -1442840576;
    private OverlayUtils.BaseOverlay mDayNightAdapter;
    public TintManager mTintManager;

    /**
     * Detaching before clearing the field lets a later changeToNight create a new overlay.
     */
    private final void changeToDay() {
        OverlayUtils.BaseOverlay baseOverlay = this.mDayNightAdapter;
        if (baseOverlay != null) {
            baseOverlay.detach();
        }
        this.mDayNightAdapter = null;
    }

    /**
     * An existing overlay is reused and attached to this activity.
     */
    private final void changeToNight() {
        if (this.mDayNightAdapter == null) {
            this.mDayNightAdapter = OverlayUtils.createOverlay();
        }
        this.mDayNightAdapter.attach(this);
    }

    /**
     * This only switches to night. When the preference is false nothing happens, because no
     * overlay has been created yet.
     */
    private final void initTheme() {
        if (SharedPreferencesUtil.getBoolean2(this, "customer_night_theme", false)) {
            changeToNight();
        }
    }

    public abstract int getLayoutId();

    public abstract void initAllWidget();

    /**
     * Subclasses return false to keep the status bar opaque.
     */
    public boolean isTranslucentBack() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        MapCache.removeCache(hashCode());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getStore().register(this);
        // The SDK check keeps the translucent flag off devices below API 19.
        if (Build.VERSION.SDK_INT >= 19 && isTranslucentBack()) {
            setTranslucentStatus(true);
        }
        this.mTintManager = new TintManager(this);
        setContentView(getLayoutId());
        initAllWidget();
        initTheme();
    }

    @Override
    public void onDestroy() {
        // Unregister errors are printed and ignored so super.onDestroy still runs.
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean z) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // FLAG_TRANSLUCENT_STATUS
        if (z) {
            attributes.flags |= 67108864;
        } else {
            attributes.flags &= -67108865;
        }
        window.setAttributes(attributes);
    }
}
