/*
 * Routes playback events posted to a Looper onto the listeners of a PlayerState2. The player is
 * attached with bind and held only weakly, so once it is unbound or collected, handleMessage drops
 * every message. handleMessage maps msg.what to one dispatch method. Each dispatch method reads
 * the player's listener set, returns when that set is null or empty, and calls one
 * PlaybackListener method on every non-null listener, with a value taken from arg1, obj or the
 * player. clearMessages removes pending messages for the codes 0 through 7.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Set;

public class PlayerHandler extends Handler {

    /**
     * 弱引用持有 Player
     */
    public WeakReference<PlayerState2> playerRef;

    /**
     * 构造函数：仅需 Looper，Player 通过 bind() 注入
     */
    public PlayerHandler(@NonNull Looper looper) {
        // Messages are handled on this looper's thread, so listener callbacks run there too.
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // With no bound player, the message is discarded rather than kept for later.
        PlayerState2 player = getPlayer();
        if (player == null || msg == null) {
            return;
        }

        // Codes: 0 progress, 2 error, 3 buffer, 4 start, 5 status, 6 completion, 7 playing change.
        // Any other code, including 1, falls into default and is ignored.
        switch (msg.what) {
            case 0:
                dispatchProgress(player, msg);
                break;
            case 3:
                dispatchBufferUpdate(player, msg);
                break;
            case 6:
                dispatchPlayCompleted(player, msg);
                break;
            case 7:
                dispatchPlayingChanged(player, msg);
                break;
            case 2:
                dispatchError(player, msg);
                break;
            case 4:
                dispatchStart(player, msg);
                break;
            case 5:
                dispatchDuration(player, msg);
                break;
            default:
                break;
        }
    }

    /**
     * 清空所有消息
     */
    public void clearMessages() {
        // Removes queued messages for each code from 0 to 7 and leaves the bound player untouched.
        removeMessages(0);
        removeMessages(1);
        removeMessages(2);
        removeMessages(3);
        removeMessages(4);
        removeMessages(5);
        removeMessages(6);
        removeMessages(7);
    }

    /**
     * 解绑 Player
     */
    public void unbind() {
        // Clearing the reference and nulling the field make getPlayer return null, so messages
        // still in the queue are dropped by handleMessage.
        if (playerRef != null) {
            playerRef.clear();
        }
        playerRef = null;
    }

    /**
     * 绑定 Player
     */
    public void bind(PlayerState2 player) {
        // Replaces any earlier binding. Because the reference is weak, the caller must keep a
        // strong reference to the player for events to keep arriving.
        this.playerRef = new WeakReference<>(player);
    }

    /**
     * 获取 Player（从弱引用中取）
     */
    public final PlayerState2 getPlayer() {
        return playerRef != null ? playerRef.get() : null;
    }

    // ==================== 消息分发 ====================

    public final void dispatchProgress(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;

        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;

        // arg1 holds the position that is handed to onSeek.
        int position = msg.arg1;
        Log.i("PlayerHandler", "PROGRESS_UPDATE: " + listeners.size());
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onSeek(position);
            }
        }
    }

    public final void dispatchBufferUpdate(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;

        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;
        // arg1 holds the buffer value that is handed to onProgress.
        int buffer = msg.arg1;
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onProgress(buffer);
            }
        }
    }

    public final void dispatchPlayCompleted(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;
        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onPlayCompleted();
            }
        }
    }

    public final void dispatchPlayingChanged(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;
        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;
        // isPlaying is true only when arg1 is 0. The player's notify flag works as a latch: when
        // it is set, only a false value passes and clears it; when it is clear, only a true value
        // passes and sets it. For example, flag false and arg1 0 set the flag and listeners get
        // true; a second arg1 0 is then ignored.
        boolean isPlaying = msg.arg1 == 0;
        if (player.isNotifyEnabled()) {
            if (isPlaying) return;
            else player.setNotifyEnabled(false);
        } else {
            if (!isPlaying) return;
            else player.setNotifyEnabled(true);
        }
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onBufferingChanged(isPlaying);
            }
        }
    }

    public final void dispatchError(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;
        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;
        // obj must be an Exception or null; any other type makes this cast throw
        // ClassCastException on the handler thread.
        Exception error = (Exception) msg.obj;
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    public final void dispatchStart(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;
        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;

        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onPlayStart();
            }
        }
    }

    public final void dispatchDuration(PlayerState2 player, Message msg) {
        if (!hasPlayer(player)) return;
        Set<PlaybackListener> listeners = player.getListeners();
        if (listeners == null || listeners.isEmpty()) return;
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                // The status is read from the player when the message is dispatched, not taken
                // from the message.
                listener.onStatusChanged(player.getStatus());
            }
        }
    }


    // ==================== 工具方法 ====================

    public final boolean hasPlayer(PlayerState2 player) {
        // 非空判断
        return player != null;
    }
}
