/*
 * Extends JzvdStd into a video cell that adds a sound-control button and a loading view, and
 * remembers playback position and mute state for each url. srcUrl, set through setSrcUrl, is the
 * SimpleKeyValueCache key for both. t() saves the position that j() returns, s() resets it to 0,
 * and E() seeks to it and reapplies the saved volume. setSrcUrl must therefore run before those
 * calls for anything to be saved or restored. Most of the single-letter overrides pick one
 * visibility pattern through setAllControlsVisiblity, and most then let m0 settle H from E. A
 * ReleaseListener hears "0" from t() and C() and "1" from s().
 */
package com.android.zhuishushenqi.module.homebookcity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AppConfigSingleton;
import com.ixlefen.NetworkUtils3;
import com.ixlefen.SimpleKeyValueCache;
import com.ixlefen.ToastUtil;
import com.ixlefen.VideoManager;
import com.zhuishushenqi.R;

public class CustomBookVideoView extends JzvdStd {

    public ImageView soundControlView;
    public View loadingView;
    public String srcUrl;
    /**
     * Mirrors the icon on soundControlView: E() loads it from the cache and each tap on the
     * control flips it.
     */
    public boolean soundEnabled;
    /**
     * Optional; every place that calls it checks for null first.
     */
    public ReleaseListener releaseListener;

    public CustomBookVideoView(Context context) {
        super(context);
    }

    public CustomBookVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int l() {
        return R.layout.book_city_custom_book_video_view;
    }

    @Override
    public void o(Context context) {
        // The extra views are looked up after super.o returns, and the sound control's clicks go
        // to this class's onClick, which sends them to muteSound or unmuteSound.
        super.o(context);
        soundControlView = (ImageView) findViewById(R.id.iv_sound_control);
        loadingView = findViewById(R.id.fl_loading);
        soundControlView.setOnClickListener(this);
    }

    @Override
    public void t() {
        // Reports "0" for every E except 5 and 6; this check and the save below read E and j()
        // before super.t() runs.
        if (releaseListener != null && E != 6 && E != 5) {
            releaseListener.onRelease("0");
        }
        // The position is saved only when E is 3 or 5, under srcUrl, for E() to seek to later.
        if (E == 3 || E == 5) {
            long position = j();
            SimpleKeyValueCache.getInstance().putLong(srcUrl, position);
        }
        super.t();
    }

    /**
     * An empty override, so the superclass's Y code does not run for this view, whatever screen
     * value is passed.
     */
    @Override
    public void Y(int screen) {
    }

    @Override
    public void C() {
        // Reports "0" only when E is 3 at the moment C() is called.
        if (releaseListener != null && E == 3) {
            releaseListener.onRelease("0");
        }
        super.C();
    }

    @Override
    public void D() {
        super.D();
    }

    @Override
    public void E() {
        // Restore the saved progress and the sound state for this url
        long position = G;
        // A nonzero G takes priority over the cached value and is cleared right after use, so it
        // seeks once; with G at 0 the cached position for srcUrl is used, and a cached 0 means no
        // seek.
        if (position != 0) {
            AppConfigSingleton.seekTo(position);
            G = 0;
        } else if (getContext() != null && srcUrl != null) {
            long saveProgress = SimpleKeyValueCache.getInstance().getLong(srcUrl);
            if (saveProgress != 0) {
                AppConfigSingleton.seekTo(saveProgress);
            }
        }

        // Volume is set on both channels, 1.0f when the cached flag is true and 0.0f otherwise,
        // and the icon and soundEnabled are matched to it; with srcUrl null none of this changes.
        if (srcUrl != null) {
            boolean enable = SimpleKeyValueCache.getInstance().getBoolean(srcUrl);
            soundEnabled = enable;
            AppConfigSingleton.getInstance().videoProvider.setVolume(enable ? 1.0f : 0.0f, enable ? 1.0f : 0.0f);
            soundControlView.setImageResource(enable ? R.drawable.book_city_ic_video_sound_on : R.drawable.book_city_ic_video_sound_off);
        }
    }

    @Override
    public void G() {
        // Passes M's width and height to the shared texture view, and skips the call when there is
        // none.
        if (AppConfigSingleton.textureView != null) {
            AppConfigSingleton.textureView.setVideoSize(M.getWidth(), M.getHeight());
        }
    }

    @Override
    public void Z() {
        // Arguments go, in order, to H, loadingView, t0, q0, C0 and soundControlView; this pattern
        // shows only H and t0, and m0 then sets H's image and may change its visibility.
        setAllControlsVisiblity(View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE);
        m0();
    }

    @Override
    public void a0() {
        // Shows only H and C0; as in each pattern that ends in m0, m0 runs last and can override
        // H, for example hiding it again when E is 7.
        setAllControlsVisiblity(View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE);
        m0();
    }

    @Override
    public void b0() {
        // Same pattern as Z: H and t0 visible, then m0.
        setAllControlsVisiblity(View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE);
        m0();
    }

    @Override
    public void c0() {
        // Shows only q0 and the sound control with H hidden; m0 is not called, so H stays hidden
        // whatever E is.
        setAllControlsVisiblity(View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE);
    }

    @Override
    public void d0() {
        // Shows H, q0 and the sound control, then lets m0 set H's image from E.
        setAllControlsVisiblity(View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE);
        m0();
    }

    @Override
    public void e0() {
        // Same pattern as c0, also without m0.
        setAllControlsVisiblity(View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE);
    }

    @Override
    public void f0() {
        // Same pattern as d0, ending in m0.
        setAllControlsVisiblity(View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.VISIBLE);
        m0();
    }

    @Override
    public void g0() {
        // Shows loadingView and t0 with H hidden; m0 runs afterwards, so H becomes visible again
        // when E is 3 or 6.
        setAllControlsVisiblity(View.INVISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE);
        m0();
    }

    /**
     * Each argument maps to exactly one view, so every pattern method sets all six controls in a
     * single call.
     */
    public void setAllControlsVisiblity(
            int startBtn, int center, int topCon, int bottomCon,
            int bottomPro, int soundControl) {
        H.setVisibility(startBtn);
        loadingView.setVisibility(center);
        t0.setVisibility(topCon);
        q0.setVisibility(bottomCon);
        C0.setVisibility(bottomPro);
        soundControlView.setVisibility(soundControl);
    }

    @Override
    public void j0() {
        // Acts only while H is visible: E 1, 3 and 5 switch to g0, e0 and c0, which hide H, while
        // E 6 switches to Z, which keeps it; any other E changes nothing.
        if (E == 1) {
            if (H.getVisibility() == View.VISIBLE) {
                g0();
            }
        } else if (E == 3) {
            if (H.getVisibility() == View.VISIBLE) {
                e0();
            }
        } else if (E == 5) {
            if (H.getVisibility() == View.VISIBLE) {
                c0();
            }
        } else if (E == 6) {
            if (H.getVisibility() == View.VISIBLE) {
                Z();
            }
        }
    }

    @Override
    public void k0() {
        // When O is not visible, the time and battery are refreshed and z0 shows the selected key
        // of R_2.
        if (O.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
            z0.setText(R_2.getSelectedKey().toString());
        }
        // For E 3 and 5 this toggles: with H visible, e0 or c0 hides it; otherwise f0 or d0 shows
        // H, q0 and the sound control. E 1 always goes to g0.
        if (E == 1) {
            g0();
            if (O.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if (E == 3) {
            if (H.getVisibility() == View.VISIBLE) {
                e0();
            } else {
                f0();
            }
        } else if (E == 5) {
            if (H.getVisibility() == View.VISIBLE) {
                c0();
            } else {
                d0();
            }
        }
    }

    @Override
    public void m0() {
        // E 3 gives a visible pause image, 6 a visible play image and 7 a hidden H; any other E
        // only swaps in the play image and keeps whatever visibility the caller set.
        if (E == 3) {
            H.setVisibility(VISIBLE);
            H.setImageResource(R.drawable.book_city_ic_video_pause);
        } else if (E == 7) {
            H.setVisibility(INVISIBLE);
        } else if (E == 6) {
            H.setVisibility(VISIBLE);
            H.setImageResource(R.drawable.book_city_ic_video_play);
        } else {
            H.setImageResource(R.drawable.book_city_ic_video_play);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path, the early returns included, calls trackViewOnClick, so each click is
        // recorded once.
        int id = v.getId();
        if (id == R.id.start) {
            // With no network, only the toast is shown and nothing else happens.
            if (!NetworkUtils3.isNetworkAvailable(getContext())) {
                ToastUtil.show("似乎已断开与互联网的连接");
            } else {
                // A null or empty urlMap, or no selected value, stops here with the no_url toast
                // before any action based on E.
                if (R_2.urlMap == null || R_2.urlMap.isEmpty() || R_2.getSelectedValue() == null) {
                    ToastUtil.show(getResources().getString(R.string.no_url));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // For E 0, T() runs before v(0); for 3, 5 and 6, v is called first with 3, 4 or 2,
                // followed by pause then C(), start then D(), or T().
                if (E == 0) {
                    T();
                    v(0);
                } else if (E == 3) {
                    v(3);
                    AppConfigSingleton.pause();
                    C();
                } else if (E == 5) {
                    v(4);
                    AppConfigSingleton.start();
                    D();
                } else if (E == 6) {
                    v(2);
                    T();
                }
            }
        } else if (id == R.id.fullscreen) {
            // There is no fullscreen action when E is 6.
            if (E == 6) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // F equal to 2 calls Jzvd.b(); otherwise v(7) runs before U().
            if (F == 2) {
                Jzvd.b();
            } else {
                v(7);
                U();
            }
        } else if (id == R.id.thumb) {
        } else if (id == R.id.surface_container) {
            l0();
        } else if (id == R.id.back) {
            Jzvd.b();
        } else if (id == R.id.back_tiny) {
            // Chooses between I() and b() by the F of VideoManager's primary instance, not by this
            // view's own F.
            if (VideoManager.getPrimary().F == 1) {
                I();
            } else {
                b();
            }
        } else if (id == R.id.clarity) {

        } else if (id == R.id.retry_btn) {
            if (!NetworkUtils3.isNetworkAvailable(getContext())) {
                ToastUtil.show("似乎已断开与互联网的连接");
            } else {
                // The retry path makes similar network and url checks, then calls p(), a(),
                // setDataSource with R_2, F() and v(1), in that order.
                if (R_2.urlMap.isEmpty() || R_2.getSelectedValue() == null) {
                    ToastUtil.show(getResources().getString(R.string.no_url));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                p();
                a();
                AppConfigSingleton.setDataSource(R_2);
                F();
                v(1);
            }
        } else if (id == R.id.iv_sound_control) {
            // Flips soundEnabled and persists the new state through muteSound or unmuteSound.
            if (soundEnabled) {
                soundEnabled = false;
                muteSound();
            } else {
                soundEnabled = true;
                unmuteSound();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void muteSound() {
        // Stores false for srcUrl only when it is set, but mutes both channels in any case; E()
        // reads the flag back the next time it runs.
        if (srcUrl != null) {
            SimpleKeyValueCache.getInstance().putBoolean(srcUrl, false);
        }
        AppConfigSingleton.getInstance().videoProvider.setVolume(0, 0);
        soundControlView.setImageResource(R.drawable.book_city_ic_video_sound_off);
    }

    public void unmuteSound() {
        // Mirror of muteSound: stores true when srcUrl is set and sets both channels to full
        // volume.
        if (srcUrl != null) {
            SimpleKeyValueCache.getInstance().putBoolean(srcUrl, true);
        }
        AppConfigSingleton.getInstance().videoProvider.setVolume(1, 1);
        soundControlView.setImageResource(R.drawable.book_city_ic_video_sound_on);
    }

    @Override
    public void s() {
        super.s();
        if (releaseListener != null) {
            releaseListener.onRelease("1");
        }
        // Zero is the value E() treats as nothing saved, so the next E() for this url starts
        // without seeking.
        SimpleKeyValueCache.getInstance().putLong(srcUrl, 0);
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public boolean isPlaying() {
        // True only when E is 3.
        return E == 3;
    }

    public void setOnVideoViewReleaseEvent(ReleaseListener listener) {
        this.releaseListener = listener;
    }

    public interface ReleaseListener {
        void onRelease(String state);
    }
}
