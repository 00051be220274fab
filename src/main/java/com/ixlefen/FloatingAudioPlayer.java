/*
 * Shows a small draggable player widget in a window added through the current activity's
 * WindowManager, and keeps it in step with a FreeTimeListener playback source. show holds the
 * activity weakly, subscribes to playback events, builds the view and its layout params, adds it
 * and starts watching the soft keyboard. release undoes this, and both the close button and
 * opening the full player end in release. Playback callbacks update progress, the play/pause icon
 * and the cover rotation, while touches drag the window, whose final position is saved to session
 * prefs and reused by the next show. Keyboard callbacks detach and reattach the same view, tracked
 * through the showing flag.
 */
package com.ixlefen;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.activity.AudioPlayActivity;
import com.android.zhuishushenqi.module.audio.view.FloatingPlayView;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.zhuishushenqi.R;
import com.talvavan.rewardnews.sdk.ui.ExitAdActivity;
import com.talvavan.rewardnews.sdk.ui.NewsFeedActivity;
import com.talvavan.rewardnews.sdk.ui.RewardNewsActivity;

import java.lang.ref.WeakReference;

/**
 * 1，系统登录页面不展示
 * 2，正版书籍购买页面不展示
 * 3，第三方广告sdk的增励视频页面不展示
 * 4，键盘弹起不展示
 */
public class FloatingAudioPlayer implements PlaybackListener, FloatingPlayView.FloatingPlayListener {

    /**
     * Created by show and nulled by release; callbacks check it for null, so they do nothing while
     * no widget exists.
     */
    public FloatingPlayView floatingView;
    /**
     * Set in show and used only by dragFloatingView. Adding and removing look the manager up again
     * from the bound activity.
     */
    public WindowManager windowManager;
    /**
     * Source of status and percent, subscribed to in show and unsubscribed in release.
     */
    public FreeTimeListener playback;
    /**
     * Built by initLayoutParams. x is the left offset and y the bottom offset in pixels, and this
     * one object is shared by adding, dragging and saving the position.
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * Raw screen position of the previous touch event, so each move applies only the change since
     * then.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * Held weakly so the widget doesn't keep a finished activity alive; getActivity returns null
     * once it is cleared or collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * True while the view is taken to be attached; keyboard handling reads it to avoid adding the
     * view twice.
     */
    public boolean showing;
    public HomeKeyWatcher homeKeyWatcher;

    /**
     * Returning false lets the view still receive each event, so its own click handling keeps
     * working alongside dragging. The position is saved only on finger up, not on every move.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragFloatingView(event);
                break;
            case MotionEvent.ACTION_UP:
                if (layoutParams != null) {
                    PreferenceManager2.getSessionPrefs().putInt("int_floating_audio_player_pos_left_margin", layoutParams.x);
                    PreferenceManager2.getSessionPrefs().putInt("int_floating_audio_player_pos_bottom_margin", layoutParams.y);
                }
                break;
        }
        return false;
    }

    @Override
    public void onSeek(int percent) {
        if (floatingView != null) {
            floatingView.setProgress(percent);
        }
    }

    @Override
    public void onProgress(int percent) {
        Logger2.info("FloatingAudioPlayer", "onBufferingUpdated percentage: " + percent);
    }

    @Override
    public void onError(Exception e) {
        Logger2.info("FloatingAudioPlayer", "onError e: " + e.getMessage());
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
        Logger2.info("FloatingAudioPlayer", "onLoading start: " + buffering);
    }

    @Override
    public void onPlayStart() {
        Logger2.info("FloatingAudioPlayer", "onPrepared");
        if (floatingView != null) {
            floatingView.setPlayImageResource(R.drawable.icon_floating_player_btn_pause);
        }
    }

    @Override
    public void onStatusChanged(PlayStatus playStatus) {
        Logger2.info("FloatingAudioPlayer", "onPlayerStatusChanged playStatus: " + playStatus);
        updatePlayButton(playStatus);
    }

    @Override
    public void onPlayCompleted() {
        Logger2.info("FloatingAudioPlayer", "onPlayCompleted");
        // Drives the progress bar to 100 so a finished track shows as complete.
        onSeek(100);
    }

    @Override
    public void onCloseClick() {
        if (floatingView != null) {
            floatingView.stopRotation();
        }
        // The shared player is released and shut down only when AudioPlayer reports no other
        // callback; otherwise playback goes on and only this widget goes away.
        if (!AudioPlayer.getInstance().hasCallback()) {
            if (playback != null) {
                playback.release();
            }
            AudioPlayer.getInstance().shutdown();
        }
        release();
    }

    @Override
    public void togglePlayback() {
        FreeTimeListener player = playback;
        if (player == null) {
            return;
        }
        // Only PLAYING and PAUSE lead to an action; any other status leaves the player untouched.
        PlayStatus playStatus = player.getStatus();
        if (PlayStatus.PLAYING == playStatus) {
            player.setLooping(true);
        } else if (PlayStatus.PAUSE == playStatus) {
            // The manager state picks the action: 5 or 6 opens the full player screen, 2, 3, 4 or
            // 7 resumes in place, and any other state does nothing.
            switch (AudioPlayerManager.getInstance().getState()) {
                case 6:
                case 5:
                    openAudioPlayer();
                    break;
                case 7:
                case 4:
                case 3:
                case 2:
                    player.resume();
                    break;
            }
        }
    }

    @Override
    public void openAudioPlayer() {
        if (floatingView != null) {
            floatingView.stopRotation();
        }
        // The activity is read before release, because release clears activityRef.
        Activity activity = getActivity();
        if (activity != null) {
            AudioPlayActivity.launch(activity, "floating_audio_btn");
        }
        release();
    }

    public void bindActivity(Activity activity) {
        // Drops any earlier reference so only the latest activity is held.
        unbindActivity();
        activityRef = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public final void attachTouchListener(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    public void show(Activity activity, FreeTimeListener ftl, String bookCover, boolean local) {
        // Nothing is shown without an activity and a playback source, or on an excluded screen.
        if (activity == null
                || isExcludedActivity(activity)
                || ftl == null) {
            return;
        }
        // Binding comes first because removeFloatingView and addFloatingView find the window
        // through this activity.
        bindActivity(activity);
        try {
            playback = ftl;
            playback.addListener(this);
            floatingView = new FloatingPlayView(activity);
            floatingView.setOnFloatingPlayListener(this);
            floatingView.setShowProgress(true);
            // The view starts from the source's current percent and status instead of waiting for
            // the next callback.
            floatingView.setProgress(playback.getPercent());
            if (local) {
                floatingView.setCoverImageRes(R.drawable.local_audio_book_circle_cover);
                floatingView.setPlayerBgRes(R.drawable.local_play_page_bg);
            } else {
                floatingView.setCoverUrl(bookCover);
            }
            attachTouchListener(floatingView);
            updatePlayButton(playback.getStatus());
            // Layout params must exist before addView below uses them.
            initLayoutParams();
            windowManager = activity.getWindowManager();
            windowManager.addView(floatingView, layoutParams);
            registerHomeKeyListener(activity);
            registerPlayer();
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
        }
    }

    public final void registerHomeKeyListener(@NonNull Activity activity) {
        homeKeyWatcher = new HomeKeyWatcher();
        homeKeyWatcher.register(activity, new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                detachFromWindow(FloatingAudioPlayer.this);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Adding a view that is already attached makes WindowManager throw, so the view is
                // re-added only when showing is false.
                if (!isFloatingAttached(FloatingAudioPlayer.this)) {
                    reattachFloatingView(FloatingAudioPlayer.this);
                }
            }
        });
    }

    public final void registerPlayer() {
        // VoiceFreeTimer is asked to start its countdown for this source only in free-time mode.
        if (AudioPlayerManager.getInstance().isFreeTimeMode()) {
            VoiceFreeTimer.getInstance().startCountDownIfNeeded(playback);
        }
    }

    public void unbindActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    public void release() {
        // Order matters: the view is removed while activityRef still points at the activity, and
        // only then is the reference dropped and the fields nulled, so later callbacks find
        // nothing to update.
        FreeTimeListener player = playback;
        if (player != null) {
            player.removeListener(this);
        }
        if (floatingView != null) {
            floatingView.stopRotation();
        }
        removeFloatingView();
        unbindActivity();
        playback = null;
        floatingView = null;
        showing = false;
    }

    public final void removeFloatingView() {
        Activity activity = getActivity();
        // Does nothing when the activity is gone or no view was built. showing is cleared only
        // when the removal succeeds.
        if (activity != null && floatingView != null) {
            try {
                activity.getWindowManager().removeViewImmediate(floatingView);
                showing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addFloatingView() {
        Activity activity = getActivity();
        // A finishing or destroyed activity can't take a new window, so the view stays detached.
        // Reusing the same view and layoutParams keeps the dragged position.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        try {
            activity.getWindowManager().addView(floatingView, layoutParams);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dragFloatingView(MotionEvent event) {
        try {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            // Example: a down at (100, 500) and then a move to (130, 480) adds 30 to x and 20 to
            // y, so the widget follows the finger right and up. Before show has set layoutParams
            // and windowManager, the null access is caught and the move is ignored.
            layoutParams.x += rawX - lastRawX;
            // y is measured from the bottom edge, so moving down decreases it
            layoutParams.y -= rawY - lastRawY;
            lastRawX = rawX;
            lastRawY = rawY;
            windowManager.updateViewLayout(floatingView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCH_MODAL passes touches outside the widget to the windows behind it.
        // NOT_FOCUSABLE keeps key input, including the soft keyboard, with the activity.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        // Bottom-left gravity is what makes x an offset from the left edge and y an offset from
        // the bottom edge.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // -1 marks an unsaved position, which falls back to 16dp from the left and 80dp from the
        // bottom. A saved value of exactly -1 is treated the same way.
        Integer defaultVal = -1;
        int x = PreferenceManager2.getSessionPrefs().getInt("int_floating_audio_player_pos_left_margin", defaultVal);
        if (x == defaultVal) {
            x = DensityUtil2.dp2px(16f);
        }
        int y = PreferenceManager2.getSessionPrefs().getInt("int_floating_audio_player_pos_bottom_margin", defaultVal);
        if (y == defaultVal) {
            y = DensityUtil2.dp2px(80f);
        }
        layoutParams.x = x;
        layoutParams.y = y;
    }

    public final void updatePlayButton(PlayStatus playStatus) {
        // Statuses other than PLAYING and PAUSE leave the icon and rotation as they are.
        if (floatingView != null && playStatus != null) {
            if (PlayStatus.PLAYING == playStatus) {
                floatingView.startRotation();
                floatingView.setPlayImageResource(R.drawable.icon_floating_player_btn_pause);
            } else if (PlayStatus.PAUSE == playStatus) {
                floatingView.pauseRotation();
                floatingView.setPlayImageResource(R.drawable.icon_floating_player_btn_play);
            }
        }
    }

    public final boolean isExcludedActivity(@NonNull Activity activity) {
        // True for screens where the widget must stay hidden: the listed activity classes, ad
        // screens matched by package prefix, and web pages that ask for it.
        return activity instanceof SplashActivity
                || activity instanceof ReaderBuyActivity
                || activity instanceof ZssqLoginActivity
                || isRewardAdActivity(activity)
                || isWebActivityExempt(activity)
                || activity instanceof RewardNewsActivity
                || activity instanceof NewsFeedActivity
                || activity instanceof ExitAdActivity;
    }

    public final boolean isRewardAdActivity(@NonNull Activity activity) {
        // getCanonicalName is null for anonymous and local classes, and TextUtils.isEmpty turns
        // that into no match.
        String canonicalName = activity.getClass().getCanonicalName();
        return !TextUtils.isEmpty(canonicalName)
                && (canonicalName.startsWith("com.bytedanceopenadsdk.activity.base.TTReward")
                || canonicalName.startsWith("com.qq.eRewardvideo")
                || canonicalName.startsWith("com.baidu.mobads.production.rewardvideo")
                || canonicalName.startsWith("com.cbx.cbxlib")
                || canonicalName.startsWith("com.kwadapi.proxy.app.KsRewardVideo")
                || canonicalName.startsWith("com.tencent.klevinview.Reward")
                || canonicalName.startsWith("com.baidu.mobadsapi.")
                || canonicalName.startsWith("com.qq.e")
                || canonicalName.startsWith("com.bytedanceopenadsdk.")
                || canonicalName.startsWith("com.kwadapi.proxy.app.")
                || canonicalName.startsWith("com.sollalix.zhuishushenqi.lyadcomponents.adsdk.")
                || canonicalName.startsWith("com.wblyzz.ui.")
                || canonicalName.startsWith("com.vivo.mobilead.unified.reward.")
                || canonicalName.startsWith("com.anythink.basead.ui."));
    }

    public final boolean isWebActivityExempt(@NonNull Activity activity) {
        boolean exempt = false;
        if (activity instanceof ZssqWebActivity) {
            // The web activity decides per page; any other activity is never exempt here.
            exempt = ((ZssqWebActivity) activity).shouldHideFloatingPlayer();
        }
        return exempt;
    }

    /**
     * These static wrappers are what the keyboard listener in registerHomeKeyListener calls on the
     * outer instance.
     */
    public static void detachFromWindow(FloatingAudioPlayer player) {
        player.removeFloatingView();
    }

    public static boolean isFloatingAttached(FloatingAudioPlayer player) {
        return player.showing;
    }

    public static void reattachFloatingView(FloatingAudioPlayer player) {
        player.addFloatingView();
    }

    public boolean isShowing() {
        return showing;
    }

}
