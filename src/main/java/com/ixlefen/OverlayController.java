/*
 * Shows a transparent TextureView over an activity's decor view while a TextureRenderer draws into
 * it. startOverlay admits one run at a time through the running flag, calls onPrepare and attaches
 * the view. The renderer's show and hide callbacks are moved to the UI thread, where the view is
 * made visible or removed and the flag cleared so a later start is accepted.
 */
package com.ixlefen;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @description 播放控制器
 */
public class OverlayController {
    private Activity activity;
    private TextureView textureView;
    private OverlayCallback listener;
    private int animationType;
    private TextureRenderer animator;
    /**
     * Set by startOverlay and cleared only in the hide handler below.
     */
    private boolean running;

    public OverlayController(Activity activity) {
        this.activity = activity;
    }

    /**
     * @description 停止播放
     */
    public void stop() {
        if (animator != null) {
            animator.stop();
        }
    }

    /**
     * @description 添加一层播放器
     */
    public final void attachOverlay(@NonNull List<StatusBuilder> data) {
        textureView = new TextureView(activity);
        textureView.setOpaque(false);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(textureView);
        // Only the list's size reaches the renderer, not its entries.
        animator = new TextureRenderer(activity.getResources(), data.size());
        animator.setRendererListener(new TextureRenderer.RendererListener() {
            @Override
            public void onShow() {
                if (textureView != null) {
                    // Callbacks are posted to the UI thread because views may only be touched
                    // there, and are skipped once the activity is finishing.
                    if(activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> showView());
                    }
                }
            }

            @Override
            public void onHide() {
                if(activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> hideView(decorView));
                }
            }

            // listener is the one stored by startOverlay, which has to run before these callbacks
            // fire.
            private void showView() {
                textureView.setVisibility(View.VISIBLE);
                listener.onShow();
            }

            private void hideView(ViewGroup decorView) {
                listener.onHide();
                if (textureView != null) {
                    textureView.setVisibility(View.GONE);
                    textureView.setSurfaceTextureListener(null);
                    decorView.removeView(textureView);
                    textureView = null;
                    // Dropping the view and renderer and clearing running lets the next
                    // startOverlay build fresh ones.
                    animator = null;
                    running = false;
                }
            }
        });
        textureView.setSurfaceTextureListener(animator);
        animator.start();
    }

    /**
     * @description 开始播放
     */
    public boolean startOverlay(int type, List<StatusBuilder> data, OverlayCallback listener) {
        if (!running) {
            if (!data.isEmpty()) {
                // running is set before attaching, so a second call during setup returns false; an
                // empty list also returns false without touching the listener.
                this.running = true;
                animationType = type;
                this.listener = listener;
                this.listener.onPrepare();
                attachOverlay(data);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 播放状态监听者
     */
    public interface OverlayCallback {

        void onPrepare();

        void onShow();

        void onHide();
    }


}
