/*
 * Plays a video in a JzvdStd subclass with its own layout, keeps the playback position per srcUrl
 * in SimpleKeyValueCache, and notifies an optional VideoReleaseListener. t stores j() when E is 3
 * or 5. E seeks to G when it is nonzero, otherwise to the stored position, and s zeroes the stored
 * entry. Taps toggled through k0 post VideoControlsEvent 1 or 2, and the X, Y, i0 and l0 overrides
 * do nothing.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.SimpleKeyValueCache;
import com.ixlefen.AppConfigSingleton;
import com.ixlefen.EventBus;
import com.ixlefen.VideoManager;
import com.ixlefen.ToastUtil;
import com.ixlefen.NetworkUtils3;
import com.ixlefen.VideoControlsEvent;
import com.zhuishushenqi.R;

public class StarCircleVideoView extends JzvdStd {

    public View loadingView;
    public ImageView backAlwaysView;
    public ImageView bottomStartView;
    public VideoReleaseListener releaseListener;
    /**
     * Key into SimpleKeyValueCache for the saved position; when it is null, E skips the cache
     * lookup.
     */
    public String srcUrl;

    /**
     * Receives "0" from C, when E is 3, and from t, when E is neither 5 nor 6; it receives "1"
     * from s.
     */
    public interface VideoReleaseListener {
        void onRelease(String str);
    }

    public StarCircleVideoView(Context context) {
        super(context);
    }

    public StarCircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void C() {
        // The listener runs before super.C, so it sees E as it was before the base call.
        if (this.releaseListener != null && this.E == 3) {
            this.releaseListener.onRelease("0");
        }
        super.C();
    }

    /**
     * G takes precedence and is reset after use: with G at 5000 it seeks to 5000 and clears G, so
     * the next call falls through to the cache. A stored value of 0 means no seek.
     */
    @Override
    public void E() {
        if (G != 0) {
            AppConfigSingleton.seekTo(G);
            G = 0;
        } else if (getContext() == null || srcUrl == null) {
            return;
        } else {
            long savedPosition = SimpleKeyValueCache.getInstance().getLong(srcUrl);
            if (savedPosition != 0) {
                AppConfigSingleton.seekTo(savedPosition);
            }
        }
    }

    @Override
    public void G() {
        int current_width = AppConfigSingleton.getInstance().videoWidth;
        int current_height = AppConfigSingleton.getInstance().videoHeight;
        if (AppConfigSingleton.textureView != null) {
            // Uses M's current width rather than the screen width; before layout that width is 0,
            // which makes the height 0 too.
            int hope_width = M.getWidth();
            int hope_height = (int) ((((float) hope_width) * ((float) current_height)) / ((float) current_width));
            AppConfigSingleton.textureView.setVideoSize(hope_width, hope_height);
        }
    }

    /**
     * Empty override, so the base X does not run; Y, i0 and l0 below work the same way.
     */
    @Override
    public void X() {
    }

    @Override
    public void Y(int progress) {
    }

    @Override
    public void c0() {
        super.c0();
        // Refreshes the start icons after the base hook; e0 below does the same.
        m0();
    }

    @Override
    public void e0() {
        super.e0();
        m0();
    }

    @Override
    public void i0() {
    }

    @Override
    public int l() {
        return R.layout.community_star_cicle_video_view;
    }

    /**
     * E at 3 or 7 only hides H. E at 6, and any other value, sets H to the middle start image; 6
     * also makes H visible.
     */
    @Override
    public void m0() {
        if (this.E == 3) {
            this.H.setVisibility(View.INVISIBLE);
            this.bottomStartView.setImageResource(R.drawable.community_star_circle_ic_bottom_pause);
        } else if (this.E == 7) {
            this.H.setVisibility(View.INVISIBLE);
            this.bottomStartView.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        } else if (this.E == 6) {
            this.H.setVisibility(View.VISIBLE);
            H.setImageResource(R.drawable.community_star_circle_ic_middle_start);
            this.bottomStartView.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        } else {
            H.setImageResource(R.drawable.community_star_circle_ic_middle_start);
            this.bottomStartView.setImageResource(R.drawable.community_star_circle_ic_bottom_start);
        }
    }

    @Override
    public void o(Context context) {
        super.o(context);
        this.loadingView = findViewById(R.id.fl_loading);
        this.bottomStartView = findViewById(R.id.bottom_start);
        this.backAlwaysView = findViewById(R.id.back_always);
        this.bottomStartView.setOnClickListener(this);
        this.backAlwaysView.setOnClickListener(this);
    }

    /**
     * Start and bottom_start need a network and a URL before acting on E, as in the simple view. A
     * surface tap calls l0, which is empty here, and then resumes when E is 5.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.start && id != R.id.bottom_start) {
            if (id == R.id.fullscreen) {
                if (this.E == 6) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (this.F == 2) {
                    Jzvd.b();
                } else {
                    v(7);
                    U();
                }
            } else if (id == R.id.thumb) {
            } else {
                if (id == R.id.surface_container) {
                    l0();
                    if (this.E == 5) {
                        AppConfigSingleton.start();
                        D();
                    }
                } else if (id == R.id.back) {
                    Jzvd.b();
                } else if (id == R.id.back_always) {
                    ((Activity) getContext()).finish();
                } else if (id == R.id.back_tiny) {
                    // Takes the Jzvd.I path when the current player's F is 1, and Jzvd.b
                    // otherwise.
                    if (VideoManager.getCurrent().F == 1) {
                        Jzvd.I();
                    } else {
                        Jzvd.b();
                    }
                } else if (id != R.id.clarity && id == R.id.retry_btn) {
                    // Retry checks the network before the URL, so when offline the URL is never
                    // examined.
                    if (!NetworkUtils3.isNetworkAvailable(getContext())) {
                        ToastUtil.show("似乎已断开与互联网的连接");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else if (this.R_2.urlMap.isEmpty() || this.R_2.getSelectedValue() == null) {
                        ToastUtil.show(getResources().getString(R.string.no_url));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else {
                        p();
                        a();
                        AppConfigSingleton.setDataSource(this.R_2);
                        F();
                        v(1);
                    }
                }
            }
        } else if (!NetworkUtils3.isNetworkAvailable(getContext())) {
            ToastUtil.show("似乎已断开与互联网的连接");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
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

    /**
     * Does not call the base s. Zeroing the entry means the next E finds 0 and does not seek.
     */
    @Override
    public void s() {
        if (this.releaseListener != null) {
            this.releaseListener.onRelease("1");
        }
        SimpleKeyValueCache.getInstance().putLong(this.srcUrl, 0);
    }

    /**
     * topCon sets both N and backAlwaysView; startBtn, loadingPro, thumbImg and retry set H,
     * loadingView, t0 and C0; bottomCon and bottomPro are not applied.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retry) {
        this.N.setVisibility(topCon);
        this.backAlwaysView.setVisibility(topCon);
        this.H.setVisibility(startBtn);
        this.loadingView.setVisibility(loadingPro);
        this.t0.setVisibility(thumbImg);
        this.C0.setVisibility(retry);
    }

    public void setOnVideoViewReleaseEvent(VideoReleaseListener releaseEvent) {
        this.releaseListener = releaseEvent;
    }

    public void setSrcUrl(String url) {
        this.srcUrl = url;
    }

    @Override
    public void t() {
        // Order matters: the listener and the save both read E before super.t runs.
        if (this.releaseListener != null && this.E != 6 && this.E != 5) {
            this.releaseListener.onRelease("0");
        }
        // Remember the playback position so the next start can resume from it
        if (this.E == 3 || this.E == 5) {
            SimpleKeyValueCache.getInstance().putLong(this.srcUrl, j());
        }
        super.t();
    }

    /**
     * With E at 3, it toggles O through f0 or e0, posting VideoControlsEvent 1 when hiding and 2
     * when showing; E at 1 calls g0, and E at 5 calls c0.
     */
    @Override
    public void k0() {
        if (this.E == 1) {
            g0();
        } else if (this.E == 3) {
            if (this.O.getVisibility() == 0) {
                f0();
                this.O.setVisibility(View.GONE);
                EventBus.getStore().post(new VideoControlsEvent(1));
                return;
            }
            e0();
            this.O.setVisibility(View.VISIBLE);
            EventBus.getStore().post(new VideoControlsEvent(2));
        } else if (this.E == 5) {
            c0();
        }
    }

    @Override
    public void l0() {
    }
}
