/*
 * Abstract FrameLayout that a video control overlay extends, listing the calls a player view makes
 * on it: muting, info, listener, visibility toggles and play-state changes. Its constructor calls
 * initView, so subclasses build their child views there.
 */
package com.galtedor.adsdk.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galtedor.adsdk.player.MediaPlayerListener;
import com.galtedor.adsdk.player.VideoConfig2;
import com.galtedor.adsdk.player.VideoPlayer;

public abstract class BaseControlView extends FrameLayout {
    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 在构造函数中调用，此时子类的字段初始化尚未执行
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract boolean isMuted();

    public abstract void onPlayReset();

    public abstract void restart();

    public abstract VideoConfig2 getInfo();

    public abstract VideoPlayer getVideoPlayer();

    public abstract void setAutoPauseVisible(boolean visible);

    public abstract void setInfo(VideoConfig2 info);

    public abstract void setMediaPlayListener(MediaPlayerListener listener);

    public abstract void setMute(boolean mute);

    public abstract void setMuteTimeVisible(int visibility);

    public abstract void setReadPlay(int visibility);

    public abstract void setVideoPlayer(VideoPlayer videoPlayer);

    /**
     * Receives integer play-state codes; implementations switch on them to update icons, timers
     * and listeners.
     */
    public abstract void onPlayStateChanged(int playState);
}
