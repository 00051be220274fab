/*
 * Forwards playback commands and queries to a replaceable AudioPlayManager, and answers with fixed
 * defaults while no player is attached. Listeners are kept in a local set and also registered on
 * the current player. This lets setPlayer re-register them when the player is swapped, and lets
 * removeListener drop them from both places. The proxy owns the player it holds, so replacing or
 * detaching a player releases it. The navigation checks read the ChapterProvider queue, not the
 * player, and release tears down the player, the listeners, the queue and the shared PlayerPrefs
 * state together.
 */
package com.ixlefen;

import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.HashSet;
import java.util.Set;

public class AudioPlayerProxy implements FreeTimeListener {

    public AudioPlayManager player;
    public ChapterProvider<ChapterLink> chapterQueue;

    /**
     * Registrations made through this proxy; they outlive any single player so setPlayer can
     * re-apply them.
     */
    public Set<PlaybackListener> listeners;

    public AudioPlayerProxy() {
        // Initial capacity 2 with load factor 1, so the first two listeners fit before the set has
        // to grow.
        listeners = new HashSet<>(2, 1);
    }

    @Override
    public void seekForward() {
        if (player != null) {
            player.seekForward();
        }
    }

    @Override
    public boolean setLooping(boolean looping) {
        if (player != null) {
            return player.pause(looping);
        }
        return false;
    }

    @Override
    public boolean isPlaying2() {
        if (player != null) {
            return player.isReady();
        }
        return false;
    }

    @Override
    public void replay() {
        if (player != null) {
            player.replay();
        }
    }

    @Override
    public boolean playAt(PlayableItem chapter, int progress) {
        if (player != null) {
            return player.playWith(chapter, progress);
        }
        return false;
    }

    @Override
    public void playNext() {
        if (player != null) {
            player.playNext();
        }
    }

    @Override
    public PlayStatus getStatus() {
        if (player != null) {
            return player.getPlayStatus();
        }
        return PlayStatus.IDLE;
    }

    public void setPlayer(AudioPlayManager player) {
        // Returning for the same instance matters, since falling through would release the very
        // player that is about to be kept.
        if (player == this.player) {
            return;
        }
        // The outgoing player is released rather than just dropped before the reference is
        // replaced.
        detachPlayer();
        this.player = player;
        if (player != null && !listeners.isEmpty()) {
            // 将已注册的监听器挂到新的播放器上
            for (PlaybackListener listener : listeners) {
                this.player.addListener(listener);
            }
        }
    }

    public void setChapterQueue(ChapterProvider<ChapterLink> chapterQueue) {
        this.chapterQueue = chapterQueue;
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        if (player != null) {
            player.removeListener(listener);
        }
    }

    @Override
    public boolean hasNext() {
        return chapterQueue != null && !chapterQueue.isPaged();
    }

    @Override
    public int getPercent() {
        if (player != null) {
            return player.getPercent();
        }
        return 0;
    }

    @Override
    public int getBufferedProgress() {
        return player != null ? player.bufferedPercent : 0;
    }

    @Override
    public boolean isCompleted() {
        return player != null && player.isCompleted();
    }

    @Override
    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        // Without a player, -1 marks an unknown duration, unlike progress, percent and mode, which
        // fall back to 0.
        return -1;
    }

    @Override
    public int getProgress() {
        if (player != null) {
            return player.getProgress();
        }
        return 0;
    }

    @Override
    public boolean seekTo2(int progress) {
        // Negative targets are clamped before the player sees them, e.g. -500 becomes 0.
        progress = Math.max(progress, 0);
        return player != null && player.seekTo(progress);
    }

    public void detachPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onTrackEnded() {
        if (player != null) {
            player.onTrackEnded();
        }
    }

    @Override
    public int getMode() {
        if (player != null) {
            return player.getMode();
        }
        return 0;
    }

    public AudioPlayManager getPlayer() {
        return player;
    }

    @Override
    public boolean hasPrevious() {
        return chapterQueue != null && !chapterQueue.isFinished();
    }

    @Override
    public void rewind() {
        if (player != null) {
            player.rewind();
        }
    }

    @Override
    public void release() {
        // The player is released while listeners are still registered on it; afterwards the proxy
        // can be reused by setting a new player and adding listeners again.
        detachPlayer();
        if (listeners != null) {
            listeners.clear();
        }
        chapterQueue = null;
        // Also resets the PlayerPrefs singleton, so release affects state beyond this proxy.
        PlayerPrefs.getInstance().reset();
    }

    @Override
    public void applySpeed(float speed) {
        if (player != null) {
            player.applySpeed(speed);
        }
    }

    public boolean playWith(CacheConfig cfg) {
        if (player != null) {
            return player.canPlay(cfg);
        }
        return false;
    }

    @Override
    public String getCurrentText() {
        if (player != null) {
            return player.getCurrentText();
        }
        return "";
    }

    @Override
    public boolean resume() {
        return player != null && player.resume();
    }

    @Override
    public boolean isEnabled() {
        return player != null && player.isEnabled();
    }

    @Override
    public boolean setSpeed(float speed) {
        // Without a player the request counts as accepted and returns true, the opposite of stop
        // and resume.
        return player == null || player.setSpeed(speed);
    }

    @Override
    public boolean stop() {
        return player != null && player.stop();
    }

    @Override
    public void addListener(PlaybackListener listener) {
        if (listener == null) {
            return;
        }
        // The set keeps one copy of a repeated listener, but the player is still handed it again.
        listeners.add(listener);
        if (player != null) {
            player.addListener(listener);
        }
    }

    @Override
    public void playPrevious() {
        if (player != null) {
            player.playPrevious();
        }
    }

    @Override
    public void seekPercent(int percent) {
        if (player != null) {
            player.seekPercent(percent);
        }
    }
}
