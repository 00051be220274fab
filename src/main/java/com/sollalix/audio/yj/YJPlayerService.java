/*
 * Runs a bound service around one MediaPlayer, exposing play, pause, resume, stop, seek, reset and
 * speed control through the PlayerBinder returned by onBind. A play request resets or creates the
 * player, records the requested URI and starts asynchronous preparation. onPrepared then starts
 * playback at the stored position or, if another URI was requested meanwhile, calls playAt again
 * for that URI. Status, buffering, completion and progress changes are posted as numbered messages
 * to a main-looper PlayerHandler, and a ProgressThread posts the position every 500 ms.
 */
package com.sollalix.audio.yj;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.audio.PlayStatus;
import com.ixlefen.AudioFocusHelper;
import com.ixlefen.PlaybackEngine;
import com.ixlefen.PlayableItem;
import com.ixlefen.PlaybackListener;
import com.ixlefen.PlayerHandler;
import com.ixlefen.PlayerState2;
import com.ixlefen.SslUtil;
import com.ixlefen.UriMediaSource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * 播放器服务：管理MediaPlayer的播放、暂停、停止、跳转和倍速，
 * 并通过Handler把状态、缓冲和进度变化通知出去。
 */

public class YJPlayerService extends Service implements PlayerState2 {

    public static final String TAG = YJPlayerService.class.getSimpleName();

    // 服务自己维护的播放器监听器列表
    public Set<PlaybackListener> listeners = new HashSet<>();

    // 通过onBind返回给客户端的播放控制接口
    public final PlayerBinder binder = new PlayerBinder();

    /**
     * The single player, created lazily by initMediaPlayer and reused after reset; it is null
     * before the first play and after onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Written by the binder methods and player callbacks and read by ProgressThread, hence
     * volatile; the code below sets PLAYING, PAUSE, STOP and IDLE.
     */
    public volatile PlayStatus status = PlayStatus.IDLE;

    /**
     * Milliseconds from MediaPlayer.getDuration. It is reset to -1 by each playAt, so range checks
     * against it fail until onPrepared or the progress thread stores the new length.
     */
    public volatile int duration = -1;

    public int seekPosition = 0; // 准备完成后seekTo跳转的位置

    public boolean notifyEnabled = false;

    /**
     * True from markPreparing until onPrepared or onError fires, or until clearStalePending, a
     * failed startLoading or isPlaying2 clears it. A second request for the same URI is rejected
     * while it is set.
     */
    public volatile boolean preparing = false;

    /**
     * Posts message 0 with the current position in arg1 while playing. The first successful playAt
     * starts one instance, and onUnbind or onDestroy stops it.
     */
    public class ProgressThread extends Thread {
        // 子线程运行标记
        public volatile boolean running = true;

        @Override
        public void run() {
            // The stop paths set running to false before interrupting, so after an interrupted
            // sleep the catch only logs and this condition ends the thread.
            while (running) {
                try {
                    // 子线程更新进度条
                    if (getStatus() == PlayStatus.PLAYING && getMediaPlayer() != null
                            && getHandler() != null) {
                        // If the player is reset or released between the status check and this
                        // call, the exception is caught below and polling continues.
                        int progress = getMediaPlayer().getCurrentPosition();
                        setDuration(getMediaPlayer().getDuration());
                        // Only plausible positions are posted. For example, position 12000 with
                        // duration 180000 posts what=0, arg1=12000, while a duration of -1 or a
                        // paused player posts nothing.
                        if (progress <= getDuration() && getDuration() > 0 && progress >= 0
                                && getMediaPlayer().isPlaying()) {
                            sendMessage(0, progress, null);
                        }
                    }
                    Thread.sleep(500); // 每500毫秒刷新一次
                } catch (InterruptedException e) {
                    Log.d(getTag(), "Player unbounded");
                } catch (Exception e) {
                    Log.e(getTag(), "Exception happened in update progress");
                }
            }
        }
    }

    public ProgressThread progressThread;

    // MediaPlayer准备阶段的URI
    public Uri preparingUri;

    // 最后一次播放的URI
    public Uri sourceUri;

    /**
     * Bound to the main looper, so messages sent from the progress thread and from the player
     * callbacks are all handled on the main thread.
     */
    public PlayerHandler handler = new PlayerHandler(Looper.getMainLooper());

    public AudioFocusHelper releaseHandle;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "----onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "------ service onCreate");
        handler.bind(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "------ onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent when no start commands are pending.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client unbinds, only the poller stops. The player and status are left as
        // they are, so playback may continue without progress messages until a later playAt starts
        // a new thread.
        if (progressThread != null) {
            progressThread.running = false;
            progressThread.interrupt();
            progressThread = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "---- service onDestroy");
        // Releasing the player frees its native resources. Nulling the field makes the null checks
        // elsewhere treat the service as having no player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        status = PlayStatus.IDLE;
        if (progressThread != null) {
            try {
                progressThread.running = false;
                progressThread.interrupt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            progressThread = null;
        }
        if (handler != null) {
            handler.clearMessages();
            handler.unbind();
        }
        if (releaseHandle != null) {
            releaseHandle.release();
            releaseHandle = null;
        }
        clearListeners();
    }

    @Override
    public PlayStatus getStatus() {
        return status;
    }

    @Override
    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public Set<PlaybackListener> getListeners() {
        return listeners;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    // 具体逻辑的实现层
    public class PlayerBinder extends Binder implements PlaybackEngine {
        // 音频播放
        @Override
        public boolean playAt(PlayableItem source, int startPlayTime) {
            Log.i(getTag(), "-----play: -----");
            // A previous session is first marked IDLE and reported with message 5. Then message 7
            // with arg1 0 is posted, the same message onInfo sends when buffering starts.
            if (PlayStatus.IDLE != getStatus()) {
                setStatus(PlayStatus.IDLE);
                sendMessage(5, 0, null);
            }
            sendMessage(7, 0, null);
            Uri uri = null;
            // Only UriMediaSource items supply a URI. Any other item type, or a null URI, returns
            // false before the player is touched.
            if (source instanceof UriMediaSource) {
                UriMediaSource uriMediaSource = (UriMediaSource) source;
                uri = uriMediaSource.getUri();
            }
            if (uri == null) {
                return false;
            }
            // If a different URI is still preparing, its preparing state is dropped here so that
            // markPreparing accepts the new URI.
            clearStalePending(uri);
            if (!initMediaPlayer()) {
                return false;
            }
            // A true result means a preparation is still marked active, which after
            // clearStalePending means the same URI, or one not recorded, is loading. sourceUri is
            // updated anyway, and onPrepared compares against it.
            if (markPreparing(uri)) {
                return false;
            }

            // The start time is kept for onPrepared. Duration goes to -1 so that seeks and
            // progress posts are refused until the new source reports its length.
            setSeekPosition(startPlayTime);
            setDuration(-1);
            boolean opResult = startLoading(uri);
            if (!opResult) {
                setPreparing(false);
                setPreparingUri(null);
            }
            if (progressThread == null && opResult) {
                progressThread = new ProgressThread();
                progressThread.start();
            }
            return opResult;
        }

        // 移除音频监听
        @Override
        public void removeListener(PlaybackListener listener) {
            if (listener != null) {
                if (getListeners() != null && !getListeners().isEmpty()) {
                    getListeners().remove(listener);
                }
            }
        }

        // 获取音频时长
        @Override
        public int getDuration() {
            return YJPlayerService.this.getDuration();
        }

        @Override
        public int getProgress() {
            // Returns 0 when there is no player or when getCurrentPosition throws in the player's
            // current state.
            int progress = 0;
            if (getMediaPlayer() != null) {
                try {
                    progress = getMediaPlayer().getCurrentPosition();
                } catch (Exception ex) {
                }
            }
            return progress;
        }

        @Override
        public PlayStatus getStatus() {
            return YJPlayerService.this.getStatus();
        }

        @Override
        public boolean isPlaying2() {
            // Drops queued handler messages and the preparing markers, then resets the player so
            // it can accept a new data source. Returns false when there is no player or when reset
            // throws.
            if (getHandler() != null) {
                getHandler().clearMessages();
            }
            setPreparing(false);
            setPreparingUri(null);
            if (getMediaPlayer() != null) {
                try {
                    getMediaPlayer().reset();
                    setStatus(PlayStatus.IDLE);
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean resume() {
            Exception e = null;
            try {
                // Only a PAUSE status restarts the player; any other status does nothing and
                // returns true. A null player throws inside the try and yields false.
                if (YJPlayerService.this.status == PlayStatus.PAUSE) {
                    getMediaPlayer().start();
                    setStatus(PlayStatus.PLAYING);
                    sendMessage(5, 0, null);
                }
            } catch (IllegalStateException ex) {
                e = ex;
            } catch (Exception ex) {
                e = ex;
            } catch (Throwable ex) {
            }
            return handleError(e);
        }

        @Override
        public boolean setLooping(boolean flag) {
            Exception e = null;
            try {
                // Pauses the player and reports PAUSE through message 5. A null player or an
                // illegal player state yields false.
                getMediaPlayer().pause();
                setStatus(PlayStatus.PAUSE);
                sendMessage(5, 0, null);
            } catch (IllegalStateException ex) {
                e = ex;
            } catch (Exception ex) {
                e = ex;
            } catch (Throwable ex) {
            }
            return handleError(e);
        }

        // 添加音频监听
        @Override
        public void addListener(PlaybackListener listener) {
            getListeners().add(listener);
        }

        @Override
        public boolean setSpeed(float speed) {
            return applySpeed(speed);
        }

        @Override
        public boolean seekTo2(int position) {
            Exception e = null;
            try {
                // Out-of-range positions are skipped without error. For example, 200000 with a
                // duration of 180000 returns true without seeking, and while the duration is still
                // -1 no seek is possible.
                if (getMediaPlayer() != null && position >= 0 && position <= getDuration()) {
                    sendMessage(7, 0, null);
                    getMediaPlayer().seekTo(position);
                }
            } catch (IllegalStateException ex) {
                e = ex;
            } catch (Exception ex) {
                e = ex;
            } catch (Throwable ex) {
            }
            return handleError(e);
        }

        @Override
        public boolean stop() {
            Exception e = null;
            try {
                // A stopped player must be prepared again before it can start; resume will not
                // restart it, because resume acts only from PAUSE.
                getMediaPlayer().stop();
                setStatus(PlayStatus.STOP);
                sendMessage(5, 0, null);
            } catch (IllegalStateException ex) {
                e = ex;
            } catch (Exception ex) {
                e = ex;
            } catch (Throwable ex) {
            }
            return handleError(e);
        }
    }

    // 错误处理：有异常时打印堆栈并返回false
    public final boolean handleError(Exception e) {
        if (e != null) {
            e.printStackTrace();
            return false;
        } else {
            return true;
        }
    }

    // 正在准备的URI与目标URI不同时，清除准备状态
    public final void clearStalePending(Uri targetUri) {
        if (!preparing) {
            return;
        }
        if (preparingUri != null && !preparingUri.equals(targetUri)) {
            preparingUri = null;
            preparing = false;
        }
    }

    // 记录目标URI；未在准备时标记为准备中并返回false，已在准备时返回true
    public final boolean markPreparing(Uri targetUri) {
        // The URI is stored even when the request is rejected. This lets onPrepared notice that a
        // newer URI was asked for and load it.
        this.sourceUri = targetUri;
        {
            if (!preparing) {
                android.util.Log.i(getTag(), "没有进行异步资源准备: ");
                preparing = true;
                preparingUri = targetUri;
                return false;
            } else {
                android.util.Log.i(getTag(), "正在进行异步资源准备~~~~~~");
                return true;
            }
        }
    }

    // 初始化播放器
    public final boolean initMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            return true;
        }
        mediaPlayer = new MediaPlayer();
        Log.d(TAG, "-----------MediaPlayer :" + mediaPlayer);
        try {
            // A partial wake lock keeps the CPU running during playback with the screen off and
            // requires the WAKE_LOCK permission. If this step fails, the player is not set up.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(getTag(), "-----------MediaPlayer onCompletion!");
                sendMessage(6, 0, null);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(getTag(), "-----------MediaPlayer onError!");
                setPreparing(false);
                setPreparingUri(null);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The status field is left unchanged.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                sendMessage(3, percent, null);
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i(getTag(), "----onPrepared: ------");
                // Cleared first so that a playAt issued from the else branch below is not rejected
                // as a duplicate.
                setPreparing(false);
                if (YJPlayerService.this.getMediaPlayer() != null
                        && YJPlayerService.this.getBinder() != null) {
                    // Equal URIs mean no other track was requested during preparation. Example:
                    // play A, then play A again while it prepares; the second call is rejected,
                    // and here sourceUri A equals preparingUri A, so playback starts.
                    if (YJPlayerService.this.getSourceUri().equals(getPreparingUri())) {
                        Log.i(getTag(), "准备完毕，开始播放: ");
                        setDuration(getMediaPlayer().getDuration());
                        setPreparingUri(null);
                        getMediaPlayer().start();

                        // The stored start is applied only within 0..duration. For example, 30000
                        // in a 180000 track seeks there, while 200000, or any position when the
                        // duration is -1, starts from the beginning.
                        if (getSeekPosition() >= 0
                                && getSeekPosition() <= YJPlayerService.this.getDuration()) {
                            getMediaPlayer().seekTo(getSeekPosition());
                        }
                        setStatus(PlayStatus.PLAYING);
                        sendMessage(5, 0, null);
                        sendMessage(4, 0, null);
                    } else {
                        // 播放新的音频源URI
                        Log.i(getTag(), "重新准备资源");
                        // A different URI arrived during preparation, so it is loaded from scratch
                        // with the stored seek position; playAt resets this player before
                        // preparing again.
                        UriMediaSource mediaSource =
                                UriMediaSource.fromUri(YJPlayerService.this.getSourceUri());
                        YJPlayerService.this.getBinder().playAt(mediaSource, getSeekPosition());
                    }
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.i(getTag(), "onInfo: what = " + what + ", extra = " + extra);
                // Only buffering start and end are forwarded, as message 7 with arg1 0 or 1; other
                // info codes are only logged.
                switch (what) {
                    // 开始缓冲
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        sendMessage(7, 0, null);
                        break;

                    // 缓冲结束
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        sendMessage(7, 1, null);
                        break;
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.i(getTag(), "onSeekComplete");
                sendMessage(7, 1, null);
            }
        });
        return true;
    }

    // 设置HTTPS默认配置后，设置数据源并异步准备
    public final boolean startLoading(Uri sourceUri) {
        try {
            // Replaces the process-wide HttpsURLConnection defaults with those from SslUtil. A
            // failure here is only logged, and loading still goes ahead.
            HttpsURLConnection.setDefaultHostnameVerifier(SslUtil.hostnameVerifier());
            HttpsURLConnection.setDefaultSSLSocketFactory(SslUtil.sslSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.setDataSource(getApplicationContext(), sourceUri);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            return handleError(e);
        } catch (SecurityException e) {
            return handleError(e);
        } catch (IllegalStateException e) {
            return handleError(e);
        } catch (IOException e) {
            return handleError(e);
        } catch (Exception e) {
            return handleError(e);
        } catch (Throwable e) {
            return handleError(null);
        }
        return handleError(null);
    }

    private void setPreparing(boolean preparing) {
        this.preparing = preparing;
    }

    private void setPreparingUri(Uri preparingUri) {
        this.preparingUri = preparingUri;
    }

    private int getDuration() {
        return duration;
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    private int getSeekPosition() {
        return seekPosition;
    }

    private void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * Can be called from any thread and posts to the main-looper handler. When the handler is
     * null, the message is dropped.
     */
    public final void sendMessage(int msgNo, int arg, Object obj) {
        Handler handler = getHandler();
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = msgNo;
            msg.arg1 = arg;
            msg.obj = obj;
            getHandler().sendMessage(msg);
        }
    }

    private String getTag() {
        return TAG;
    }

    private PlayerHandler getHandler() {
        return handler;
    }

    private PlayerBinder getBinder() {
        return binder;
    }

    private MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private void setStatus(PlayStatus status) {
        this.status = status;
    }

    /**
     * Speed is set through PlaybackParams, which needs API 23. Below that level, when there is no
     * player, or when the status is not PLAYING, it returns false and does nothing.
     */
    public final boolean applySpeed(float speed) {
        boolean result = false;
        if (mediaPlayer != null && PlayStatus.PLAYING == status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(params);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private Uri getSourceUri() {
        return sourceUri;
    }

    private Uri getPreparingUri() {
        return preparingUri;
    }
}
