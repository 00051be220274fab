/*
 * Plays a video in a Jzvd-based view with its own layout, and sets four overlay views each time
 * one of the base hooks A, B, C, D, F or z runs. Touches on the surface go through a
 * GestureDetector: a single tap toggles the controls, and a double tap plays a praise animation
 * and posts a FlagPair when an account exists. Playback commands go through the static
 * AppConfigSingleton. Progress reaches an optional VideoEventListener from both J and
 * setProgressAndText, with "near end" meaning within 300 ms of the duration. pauseForFocusLoss and
 * resumeAfterFocus share savedPosition and pausedForFocus, so a resume only acts after a pause
 * this view made itself.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.ImageCacheManager;
import com.ixlefen.UrlMap;
import com.ixlefen.StorageUtils;
import com.ixlefen.AppConfigSingleton;
import com.ixlefen.EventBus;
import com.ixlefen.FlagPair;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger4;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ToastUtil;
import com.ixlefen.VideoManager;
import com.ixlefen.AccountManager;
import com.ixlefen.VideoUtils;
import com.ixlefen.VideoControlsEvent;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;
import java.net.URL;

public class StarCircleSimpleVideoView extends Jzvd {

    public ImageView backAlwaysButton;
    public ImageView bottomStartButton;
    public FrameLayout loadingLayout;
    public FrameLayout thumbFrame;
    public ImageView thumbImage;
    /**
     * Minimum gap in milliseconds between two near-end callbacks sent by updateTapProgress;
     * isWithinTapInterval compares against it.
     */
    public final int tapIntervalMs = 1500;
    public GestureDetector gestureDetector;
    /**
     * Time of the latest isWithinTapInterval call, overwritten on every call whether or not that
     * call passed.
     */
    public long lastTapTime;
    public RelativeLayout praiseLayout;
    public ImageView praiseImageLeft;
    public ImageView praiseImageRight;
    public LinearLayout retryLayout;
    public TextView retryButton;
    /**
     * Created in o; J removes its pending messages 1 and 2, so o must have run before J.
     */
    public Handler handler;
    /**
     * Key for the cache lookup in u; when it is null or empty, pauseForFocusLoss and
     * resumeAfterFocus do nothing.
     */
    public String srcUrl;
    /**
     * Position from j() captured by pauseForFocusLoss; resumeAfterFocus copies it into G.
     */
    public long savedPosition;
    /**
     * Set only by pauseForFocusLoss and cleared by resumeAfterFocus, so each pause allows at most
     * one resume.
     */
    public boolean pausedForFocus;
    /**
     * May be null; every callback site checks it first.
     */
    public VideoEventListener videoEventListener;

    /**
     * onVideoStart fires after the base T; onVideoProgress gets whole seconds by integer division,
     * so position 12999 ms is reported as 12.
     */
    public interface VideoEventListener {
        void onVideoStart();

        void onVideoProgress(boolean nearEnd, int positionSeconds);
    }

    /**
     * Holds the view only weakly, so queued messages do not keep it alive; a message that arrives
     * after the view is collected is dropped. Message 1 repeats the single-tap logic and message 2
     * repeats the double-tap logic of the gesture listener in o.
     */
    public static class WeakHandler extends Handler {

        public final java.lang.ref.WeakReference<StarCircleSimpleVideoView> viewRef;

        public WeakHandler(StarCircleSimpleVideoView view) {
            this.viewRef = new java.lang.ref.WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            StarCircleSimpleVideoView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        // The toggle runs only when both f0 and e0 are false.
                        if (!isTouchBlocked(view) && !isGestureBlocked(view)) {
                            view.v(102);
                            view.onBottomStartClicked();
                        }
                        // This check is separate from the lock test above, so with E at 5 playback
                        // restarts even when f0 or e0 is set.
                        if (view.E == 5) {
                            AppConfigSingleton.start();
                            view.D();
                            return;
                        }
                        return;
                    case 2:
                        // Without an account from AccountManager, message 2 does nothing: no
                        // animation and no event.
                        if (AccountManager.getAccount(view.getContext()) == null) {
                            return;
                        }
                        triggerPraise(view);
                        EventBus.getStore().post(new FlagPair(true, true));
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public StarCircleSimpleVideoView(Context context) {
        super(context);
    }

    public StarCircleSimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void triggerPraise(StarCircleSimpleVideoView view) {
        view.showPraiseAnimation();
    }

    /**
     * isInteractionLocked and isTouchBlocked both read f0; isTapLocked and isGestureBlocked both
     * read e0.
     */
    public static boolean isInteractionLocked(StarCircleSimpleVideoView view) {
        return view.f0;
    }

    public static boolean isTapLocked(StarCircleSimpleVideoView view) {
        return view.e0;
    }

    public static RelativeLayout getPraiseLayout(StarCircleSimpleVideoView view) {
        return view.praiseLayout;
    }

    public static boolean isTouchBlocked(StarCircleSimpleVideoView view) {
        return view.f0;
    }

    public static boolean isGestureBlocked(StarCircleSimpleVideoView view) {
        return view.e0;
    }

    /**
     * Shows praiseLayout for one second. Within that window the right image bounces in scale for
     * 500 ms, and the left image fades in and out over 300 ms, starting at 200 ms and ending at
     * 500 ms.
     */
    public final void showPraiseAnimation() {
        this.praiseLayout.setVisibility(View.VISIBLE);
        // The hide is posted on this view, so it runs about 1000 ms after the layout is shown.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                praiseLayout.setVisibility(View.GONE);
            }
        }, 1000L);
        // ObjectAnimator resolves "ScaleX" to the view's scale setter. The keyframes 1.0, 1.3,
        // 1.0, 1.1, 1.0 give a large bounce followed by a smaller one.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.praiseImageRight, "ScaleX", new float[]{1.0f, 1.3f, 1.0f, 1.1f, 1.0f});
        scaleX.setDuration(500);
        scaleX.start();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.praiseImageRight, "ScaleY", new float[]{1.0f, 1.3f, 1.0f, 1.1f, 1.0f});
        scaleY.setDuration(500);
        scaleY.start();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.praiseImageLeft, "alpha", new float[]{0.0f, 1.0f, 0.0f});
        alpha.setDuration(300);
        alpha.setStartDelay(200);
        alpha.start();
    }

    /**
     * Each hook override below runs the base first and then the overlay helper, so
     * updateBottomStartIcon reads E as the base call left it.
     */
    @Override
    public void A() {
        super.A();
        showCompletedControls();
    }

    @Override
    public void B() {
        super.B();
        showPlayingControls();
    }

    @Override
    public void C() {
        super.C();
        showPausedControls();
    }

    @Override
    public void D() {
        super.D();
        hideClickControls();
    }

    @Override
    public void F() {
        super.F();
        showLoadingControls();
    }

    /**
     * Does not call the base. It fits the texture to the full screen width and scales the height
     * by the video's aspect: a 1280x720 video on a 1080-pixel screen gives 1080*720/1280 = 607.5,
     * truncated to 607. If videoWidth is 0, the float division yields infinity, which casts to
     * Integer.MAX_VALUE, or yields NaN, which casts to 0 when the height is 0 too.
     */
    @Override
    public void G() {
        int videoWidth = AppConfigSingleton.getInstance().videoWidth;
        int videoHeight = AppConfigSingleton.getInstance().videoHeight;
        if (AppConfigSingleton.textureView != null) {
            int width = DensityUtil2.getScreenWidth(GlobalConfig.getInstance().getContext());
            int height = (int) ((((float) width) * ((float) videoHeight)) / ((float) videoWidth));
            AppConfigSingleton.textureView.setVideoSize(width, height);
            Logger4.logWarn("StarCircleSimpleVideoView", "onVideoSizeChanged current=" + videoWidth + "*" + videoHeight + ", adjust=" + width + "*" + height);
        }
    }

    @Override
    public void J() {
        // With no R_2, neither the progress report nor super.J runs, and pending handler messages
        // stay queued.
        if (this.R_2 == null) {
            return;
        }
        // Runs before super.J so the report sees E and the positions as they were before the base
        // call.
        reportProgress();
        super.J();
        // Clears both message kinds so no queued tap or praise fires after J.
        this.handler.removeMessages(2);
        this.handler.removeMessages(1);
    }

    @Override
    public void T() {
        super.T();
        if (this.videoEventListener != null) {
            this.videoEventListener.onVideoStart();
        }
    }

    /**
     * Builds a full-screen JzvdStd inside the activity's view with id 16908290, and makes it the
     * primary player. It copies R_2, E and the secondary progress, and records the start time in
     * z. Any exception is printed and swallowed, leaving whatever steps already ran in place.
     */
    @Override
    public void U() {
        Log.i("JZVD", "startWindowFullscreen  [" + hashCode() + "] ");
        Jzvd.n(getContext());
        ViewGroup vg = (ViewGroup) VideoUtils.findActivity(getContext()).findViewById(16908290);
        // Removing an earlier view with the same id keeps at most one full-screen player attached.
        View old = vg.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vg.removeView(old);
        }
        // The shared texture view is detached from M before the new player is set up.
        M.removeView(AppConfigSingleton.textureView);
        try {
            JzvdStd jzvdStd = new JzvdStd(getContext());
            jzvdStd.setId(R.id.jz_fullscreen_id);
            vg.addView(jzvdStd, new FrameLayout.LayoutParams(-1, -1));
            jzvdStd.setSystemUiVisibility(4102);
            jzvdStd.setUp(this.R_2, 2);
            jzvdStd.setState(this.E);
            jzvdStd.a();
            VideoManager.setPrimary(jzvdStd);
            VideoUtils.setRequestedOrientation(getContext(), u);
            // Refreshes this inline view's own overlay through the B override and
            // showPlayingControls.
            B();
            jzvdStd.I.setSecondaryProgress(this.I.getSecondaryProgress());
            jzvdStd.S();
            z = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * o looks up its children by id in this layout, so the layout must contain every id used
     * there.
     */
    @Override
    public int l() {
        return R.layout.community_star_cicle_simple_video_view;
    }

    /**
     * Binds the overlay views, registers this view as click listener for the bottom start, back
     * and retry buttons, and creates the handler and gesture detector.
     */
    @Override
    public void o(Context context) {
        super.o(context);
        this.thumbFrame = findViewById(R.id.fl_thumb);
        this.thumbImage = findViewById(R.id.thumb);
        this.bottomStartButton = findViewById(R.id.bottom_start);
        this.backAlwaysButton = findViewById(R.id.back_always);
        this.loadingLayout = findViewById(R.id.fl_loading);
        this.retryLayout = findViewById(R.id.retry_layout);
        this.retryButton = findViewById(R.id.retry_btn);
        this.bottomStartButton.setOnClickListener(this);
        this.backAlwaysButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        this.praiseLayout = findViewById(R.id.rl_praise_big);
        this.praiseImageLeft = findViewById(R.id.iv_praise_big_2);
        this.praiseImageRight = findViewById(R.id.iv_praise_big_1);
        this.handler = new WeakHandler(this);
        // GestureDetector calls onSingleTapConfirmed only when no second tap follows, so a double
        // tap plays the praise animation without also toggling the controls.
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (AccountManager.getAccount(getContext()) == null) {
                    return super.onDoubleTap(e);
                }
                triggerPraise(StarCircleSimpleVideoView.this);
                EventBus.getStore().post(new FlagPair(true, true));
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!isInteractionLocked(StarCircleSimpleVideoView.this) && !isTapLocked(StarCircleSimpleVideoView.this)) {
                    v(102);
                    onBottomStartClicked();
                }
                if (E == 5) {
                    AppConfigSingleton.start();
                    D();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * On start or bottom_start, a missing URL shows a toast; otherwise E picks the action: 0
     * starts, 3 pauses, 5 resumes and 6 restarts, each after a v call with its own code. Every
     * path, early returns included, calls trackViewOnClick exactly once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        v.getId();
        int i = v.getId();
        if (i != R.id.start && i != R.id.bottom_start) {
            if (i == R.id.fullscreen) {
                if (this.E == 6) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (this.F == 2) {
                    Jzvd.b();
                } else {
                    v(7);
                    U();
                }
            } else if (i == R.id.back_always) {
                ((Activity) getContext()).finish();
            } else if (i == R.id.retry_btn) {
                if (this.R_2.urlMap.isEmpty() || this.R_2.getSelectedValue() == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Retry goes ahead for local sources (URLs starting with "file" or "/"), on Wi-Fi,
                // or when x is true. For example, an http URL on mobile data with x false calls
                // R() instead.
                if (!(this.R_2.getSelectedValue().toString().startsWith("file") || this.R_2.getSelectedValue().toString().startsWith("/") || VideoUtils.isWifiConnected(getContext()) || x)) {
                    R();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    // Re-prepares playback from R_2; the F override then shows the loading
                    // overlay.
                    p();
                    a();
                    AppConfigSingleton.setDataSource(this.R_2);
                    F();
                    v(1);
                }
            }
        } else if (this.R_2.urlMap == null || this.R_2.urlMap.isEmpty() || this.R_2.getSelectedValue() == null) {
            ToastUtil.show(getResources().getString(R.string.no_url));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (this.E == 0) {
            T();
            v(0);
        } else if (this.E == 3) {
            v(3);
            AppConfigSingleton.pause();
            C();
        } else if (this.E == 5) {
            v(4);
            AppConfigSingleton.start();
            D();
        } else if (this.E == 6) {
            v(2);
            T();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Surface touches feed the gesture detector, and then every touch still goes to the base
        // onTouch.
        if (v.getId() == R.id.surface_container) {
            this.gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
            }
        }
        return super.onTouch(v, event);
    }

    public void pauseForFocusLoss() {
        // Acts only while E is 3 (isPlaying), so a second call while already paused keeps the
        // first saved position.
        if (!TextUtils.isEmpty(this.srcUrl) && isPlaying()) {
            savedPosition = j();
            pausedForFocus = true;
            AppConfigSingleton.pause();
            C();
        }
    }

    public void resumeAfterFocus() {
        if (!TextUtils.isEmpty(this.srcUrl) && pausedForFocus) {
            // The flag is cleared before the branch, so when E is neither 0 nor 5 the pending
            // resume is dropped.
            pausedForFocus = false;
            if (isIdle()) {
                // With E at 0, G receives the saved position and super.T is called directly,
                // bypassing this class's T, so onVideoStart does not fire.
                G = this.savedPosition;
                super.T();
            } else if (isCompleted()) {
                AppConfigSingleton.start();
                D();
            }
        }
    }

    @Override
    public void s() {
        super.s();
    }

    /**
     * Reports only when E is 3 or 5, and stays silent when both duration and position are 0.
     * Example: duration 60000 and position 59800 differ by 200, which is under 300, so it reports
     * nearEnd true at second 59.
     */
    public final void reportProgress() {
        if (this.videoEventListener != null) {
            long position;
            if (this.E == 3 || this.E == 5) {
                position = j();
                long duration = k();
                if (duration != 0 || position != 0) {
                    if (Math.abs(duration - position) < 300) {
                        this.videoEventListener.onVideoProgress(true, (int) (position / 1000));
                    } else {
                        this.videoEventListener.onVideoProgress(false, (int) (position / 1000));
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns true when at least 1500 ms have passed since the previous call, and stores the
     * current time either way. The first call compares against 0 and passes; calls at t, t+1000
     * and t+2000 return true, false, false, because each gap is only 1000 ms.
     */
    public final boolean isWithinTapInterval() {
        long currentTime = System.currentTimeMillis();
        boolean result = currentTime - this.lastTapTime >= ((long) this.tapIntervalMs);
        this.lastTapTime = currentTime;
        return result;
    }

    public final void updateTapProgress(long current, long duration) {
        // Because of short-circuiting, isWithinTapInterval runs, and lastTapTime advances, only
        // when a listener exists and the update is within 300 ms of the end.
        if (this.videoEventListener != null && Math.abs(current - duration) < 300 && isWithinTapInterval()) {
            this.videoEventListener.onVideoProgress(true, (int) (current / 1000));
        }
    }

    /**
     * The arguments apply in order to H, loadingLayout, thumbFrame and retryLayout; every show or
     * hide helper below calls this and then updateBottomStartIcon.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro) {
        this.H.setVisibility(topCon);
        this.loadingLayout.setVisibility(bottomCon);
        this.thumbFrame.setVisibility(startBtn);
        this.retryLayout.setVisibility(loadingPro);
    }

    public boolean isIdle() {
        return this.E == 0;
    }

    public boolean isCompleted() {
        return this.E == 5;
    }

    public boolean isPlaying() {
        return this.E == 3;
    }

    /**
     * N is always set GONE; O is hidden when the controls are shown and made visible when they are
     * hidden.
     */
    public void setClickUIShowCallBack(boolean isShow) {
        if (isShow) {
            showClickControls();
            this.O.setVisibility(View.GONE);
            this.N.setVisibility(View.GONE);
            return;
        }
        hideClickControls();
        this.O.setVisibility(View.VISIBLE);
        this.N.setVisibility(View.GONE);
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        updateTapProgress(position, duration);
    }

    public void resetControlsForPrepare() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updateBottomStartIcon();
    }

    public void showCompletedControls() {
        // The only helper that shows retryLayout.
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        updateBottomStartIcon();
    }

    public void showPlayingControls() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updateBottomStartIcon();
    }

    public void hideAllControls() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateBottomStartIcon();
    }

    public void showPausedControls() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateBottomStartIcon();
    }

    public void hideClickControls() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateBottomStartIcon();
    }

    public void showClickControls() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateBottomStartIcon();
    }

    public void showLoadingControls() {
        // The only helper that shows loadingLayout; it also shows thumbFrame and hides H.
        setAllControlsVisiblity(INVISIBLE, VISIBLE, VISIBLE, View.INVISIBLE);
        updateBottomStartIcon();
    }

    public void setOnVideoEventListener(VideoEventListener listener) {
        this.videoEventListener = listener;
    }

    public void setSrcUrl(String url) {
        this.srcUrl = url;
    }

    /**
     * A null bitmap is ignored. Otherwise the thumbnail fills the screen width and keeps the
     * bitmap's aspect: a 540x960 bitmap on a 1080-pixel screen becomes 1080x1920. The layout
     * params are changed in place, then requestLayout applies them.
     */
    public void setThumbBitmap(Bitmap logo) {
        if (logo != null) {
            int current_width = logo.getWidth();
            int current_height = logo.getHeight();
            int hope_width = DensityUtil2.getScreenWidth(GlobalConfig.getInstance().getContext());
            int hope_height = (int) ((((float) hope_width) * ((float) current_height)) / ((float) current_width));
            ViewGroup.LayoutParams params = this.thumbImage.getLayoutParams();
            params.height = hope_height;
            params.width = hope_width;
            this.thumbImage.requestLayout();
            Logger4.logWarn("StarCircleSimpleVideoView", "setThumbBitmap current=" + current_width + "*" + current_height + ", adjust=" + hope_width + "*" + hope_height);
            this.thumbImage.setImageBitmap(logo);
        }
    }

    @Override
    public void setUp(UrlMap uRLSource, int screen) {
        super.setUp(uRLSource, screen);
    }

    @Override
    public void t() {
        super.t();
    }

    /**
     * After the base runs, this handles only what 1 with extra -38 on API 21 or 22.
     */
    @Override
    public void u(int what, int extra) {
        super.u(what, extra);
        // On Android 5.x error -38, delete the cached local file and rebuild the data source
        if (what == 1 && extra == -38 && (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22)) {
            A();
            // Releases the shared player only when r() returns true.
            if (r()) {
                AppConfigSingleton.getInstance().release();
            }
            String url = ImageCacheManager.getInstance().imageCache.getCachedUrl(this.srcUrl);
            // R_2 is rebuilt only when the cache lookup returns a file URL. A failure to parse the
            // URL or delete the file is printed, and R_2 is still rebuilt.
            if (url.startsWith("file")) {
                try {
                    String filePath = new URL(url).getFile();
                    StorageUtils.deleteFile(filePath);
                    Log.d("JZVD", " onError delete file:" + filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String srcUrl2 = ImageCacheManager.getInstance().imageCache.getCachedUrl(this.srcUrl);
                this.R_2 = new UrlMap(srcUrl2);
            }
        }
    }

    /**
     * Only E equal to 3 gets the pause icon. H is hidden for 3 and 7, shown for 6, and left as it
     * was for every other value.
     */
    public void updateBottomStartIcon() {
        if (this.E == 3) {
            this.H.setVisibility(View.INVISIBLE);
            this.bottomStartButton.setImageResource(R.drawable.community_star_circle_ic_bottom_pause);
        } else if (this.E == 7) {
            this.H.setVisibility(View.INVISIBLE);
            this.bottomStartButton.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        } else if (this.E == 6) {
            this.H.setVisibility(View.VISIBLE);
            this.bottomStartButton.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        } else {
            this.bottomStartButton.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        }
    }

    @Override
    public void w(int what, int extra) {
        Logger4.logInfo("StarCircleSimpleVideoView", "onInfo what=" + what + ", extra=" + extra);
        super.w(what, extra);
        // Loading is shown for what 701 and hidden for 702, but only while E is 3 or 5, so other
        // states' overlays are left as set.
        if (what == 701) {
            if (isPlaying() || isCompleted()) {
                this.loadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (what == 702 && (isPlaying() || isCompleted())) {
            this.loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void z() {
        super.z();
        resetControlsForPrepare();
    }

    /**
     * Called from a single tap and from message 1. With E at 3, it posts VideoControlsEvent 1 when
     * O is visible (getVisibility() of 0) and 2 otherwise. E values other than 1, 3 and 5 do
     * nothing.
     */
    public void onBottomStartClicked() {
        if (this.E == 1) {
            showLoadingControls();
        } else if (this.E == 3) {
            if (this.O.getVisibility() == 0) {
                EventBus.getStore().post(new VideoControlsEvent(1));
            } else {
                EventBus.getStore().post(new VideoControlsEvent(2));
            }
        } else if (this.E == 5) {
            hideAllControls();
        }
    }
}
