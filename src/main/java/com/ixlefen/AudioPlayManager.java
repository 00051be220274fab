/*
 * Drives text-to-speech playback of book chapters on top of a PlaybackEngine, and adds audio focus
 * handling, chapter navigation and statistics. loadChapter splits the chapter text into TtsBlocks
 * and picks the starting block, and playBlock makes a block current and reports its text and
 * offset to TtsReaderSync. Engine events come in through the PlaybackListener methods and are
 * passed on to every listener in the set; status changes also reach PlayStats. Chapter moves go
 * through chapterProvider and always pause before asking for the new chapter. The paused,
 * resumeOnFocus and completed flags are shared between the focus callbacks, the pause/resume calls
 * and the completion handling.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.android.zhuishushenqi.module.audio.tts.TtsBlock;
import com.android.zhuishushenqi.module.audio.tts.TtsBlockSplitter;
import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AudioPlayManager implements PlayController, PlaybackListener {

    /**
     * 记录播放信息
     */
    public PlayStats stats;
    /**
     * Built by loadChapter from the splitter, emptied by clearTtsBlocks and set to null by
     * release.
     */
    public List<TtsBlock> ttsBlocks;
    public TtsBlock currentBlock;
    public String currentText; // 当前播放的文本内容
    /**
     * Only written when a chapter has a non-empty title, so a chapter without a title keeps the
     * previous chapter's prefix.
     */
    public String prefixText; // 起始文本，标题文本
    public PlaybackCallback playbackCallback;
    public ChapterProvider<ChapterLink> chapterProvider;
    public PlaybackEngine player;
    /**
     * Set to true by onPlayCompleted; nothing in this class sets it back to false.
     */
    public volatile boolean completed;
    /**
     * Written by resume (false) and by pause (its argument), and read by both focus callbacks.
     */
    public volatile boolean paused = false;
    /**
     * 重新获得焦点时是否恢复播放
     */
    public boolean resumeOnFocus = true;
    public AudioFocusHelper audioFocus = null;
    /**
     * Integer share of the chapter text already loaded, set in loadChapter; 0 when either length
     * is 0.
     */
    public int bufferedPercent;
    /**
     * 估算播放总时长
     */
    public int estimatedDuration;
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and the order of notification
     * is unspecified.
     */
    public Set<PlaybackListener> listeners = new HashSet<PlaybackListener>(2, 1.0f);
    /**
     * onProgress overwrites this with each progress value it receives, and getMode returns it.
     */
    public int mode;


    /**
     * Called lazily by requestAudioFocus when no helper exists; calling it again replaces the
     * helper and its listener.
     */
    public final void initAudioFocus() {
        Context context = GlobalConfig.getInstance().getContext();
        audioFocus = new AudioFocusHelper(context);
        audioFocus.setFocusListener(new AudioFocusHelper.FocusChangeListener() {
            @Override
            public void onFocusLost(AudioFocusHelper helper, boolean shouldResumeOnHint) {
                // Remembers whether this loss came with a hint to resume; when it did not, focus
                // is given up at once.
                resumeOnFocus = shouldResumeOnHint;
                if (!shouldResumeOnHint) {
                    if (helper != null) {
                        helper.abandonFocus();
                    }
                }
                // Pauses if the paused flag is clear or the engine still reports PLAYING, so a
                // loss during playback always stops sound.
                if (!paused || getPlayStatus() == PlayStatus.PLAYING) {
                    pauseWithoutResume();
                }
            }

            @Override
            public void onFocusGained(AudioFocusHelper helper) {
                // Resumes only if not paused, a resume was allowed by the last loss, and focus is
                // granted again.
                if (!paused && resumeOnFocus && helper != null) {
                    if (helper.requestFocus()) {
                        resume();
                    }
                }
                // Cleared on every gain, so a later gain does not resume unless another loss sets
                // it again.
                resumeOnFocus = false;
            }
        });
    }


    /**
     * Stats are updated before the listeners are told; null entries in the set are skipped.
     */
    public void dispatchStatus(PlayStatus status) {
        notifyStats(status);
        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                if (l != null) {
                    l.onStatusChanged(status);
                }
            }
        }
    }

    /**
     * Any exception, such as a null book or voice config, is printed and ignored so reporting
     * never breaks playback.
     */
    public void reportPlay(String mode, int position, boolean isFree, boolean cache) {
        if (chapterProvider == null) {
            return;
        }
        try {
            BookSummary book = chapterProvider.getBookInfo();
            VoiceConfig config = AudioPlayerManager.getInstance().getVoiceConfig();
            ReadEventReporter.reportListenPlay(book.getId(), book.getTitle(), position, config.getKey(), mode, isFree, cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only PLAYING, PAUSE and STOP reach the stats; every other status is ignored.
     */
    public final void notifyStats(PlayStatus status) {
        if (stats == null) {
            return;
        }
        switch (status) {
            case PLAYING:
                stats.onPlay();
                break;
            case PAUSE:
                stats.onPause();
                break;
            case STOP:
                stats.onStop();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the chapter text from the key, the title from the tag and the loaded length from the
     * priority; for example, 500 loaded of 2000 characters gives bufferedPercent 25.
     */
    public void loadChapter(@NonNull CacheConfig cc) {
        final String text = cc.getKey();
        int textLen = text.length();
        String title = cc.getTag();
        int loadedLen = cc.getPriority();
        bufferedPercent = 0;
        if (loadedLen > 0 && textLen > 0) {
            bufferedPercent = loadedLen * 100 / textLen;
        }
        final TtsBlockSplitter splitter = new TtsBlockSplitter();
        this.ttsBlocks = splitter.split(title, text, loadedLen, 80);
        // The start index comes from the splitter instance that just ran split, so it must be read
        // after that call.
        int index = splitter.getStartPlayIndex();
        int len = textLen;
        if (!TextUtils.isEmpty(title)) {
            len += title.length();
            prefixText = title;
        }
        // 200 per character of text plus title, e.g. 1000 text characters and a 20-character title
        // give 204000.
        estimatedDuration = len * 200;
        currentBlock = TtsBlockSplitter.getTtsBlockByIndex(ttsBlocks, index);

    }

    public void clearTtsBlocks() {
        if (ttsBlocks != null) {
            ttsBlocks.clear();
        }
    }

    /**
     * A null block is ignored; otherwise the title prefix is cut from the block text, e.g. prefix
     * "Ch 1" and text "Ch 1 Rain" leave " Rain".
     */
    public void playBlock(TtsBlock block) {
        if (block == null) {
            return;
        }
        currentBlock = block;
        String text = block.getTtsText();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefixText)) {

            if (text.startsWith(prefixText)) {
                text = text.substring(prefixText.length());
            }
        }
        this.currentText = text;
        // The reader is told the stripped text together with the block's offset within the
        // chapter.
        TtsReaderSync.getInstance().onPositionChanged(this.currentText, currentBlock.getTtsOffset());
    }

    public void cancelPending() {
        throw null;
    }

    /**
     * Stats get the percent first, then each non-null listener gets it through onSeek.
     */
    public void updateProgress(int percent) {
        if (stats != null) {
            stats.onProgressChanged(percent);
        }

        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                if (l != null) {
                    l.onSeek(percent);
                }
            }
        }
    }

    public void reportChapterStart(CacheConfig cc, boolean cache, String mode) {
        if (stats == null || cc == null) {
            return;
        }
        Bundle data = new Bundle();
        // The order number is one-based, so chapter index 0 is sent as 1.
        data.putInt("chapter_order_num", cc.getSizeLimit() + 1);
        data.putBoolean("is_vip_chapter", cc.isEncrypted());
        data.putString("voice_key", cc.getMimeType());
        data.putString("voice_play_type", mode);
        data.putBoolean("is_transfer", cache);
        stats.onChapterStart(data);
    }

    public void notifyPlaybackChanged() {
        if (playbackCallback != null) {
            playbackCallback.updatePlayButtons();
        }
    }

    /**
     * Passes false to pause, so the paused flag ends up false.
     */
    public boolean pauseWithoutResume() {
        return pause(false);
    }

    /**
     * Clears blocks and pauses; the result of isReady is discarded.
     */
    public void resetPlayback() {
        clearTtsBlocks();
        pauseWithoutResume();
        isReady();
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }

    public boolean canPlay(@NonNull CacheConfig cc) {
        throw null;
    }

    /**
     * Does nothing unless stop-after-chapter is on; otherwise stores stop time -2 and refreshes
     * the timer display.
     */
    public void prepareNextTrack() {
        if (!PlayerPrefs.getInstance().isStopAfterChapter())
            return;
        PlayerPrefs.getInstance().setStopTime(-2L);
        if (playbackCallback != null) {
            playbackCallback.updateTimerDisplay();
        }
    }
    /**
     * A negative index is ignored, so playPrevious on the first chapter (index -1) does nothing;
     * otherwise playback pauses before the provider is asked.
     */
    public void seekToChapter(int reason, int chapterIndx) {
        if (chapterProvider != null && chapterIndx >= 0) {
            pause(false);
            chapterProvider.isPageReady(reason, chapterIndx);
        }
    }

    @Override
    public void replay() {
        seekTo(0);
        resume();
    }

    /**
     * True only when a provider is set and it is not paged; playNext itself does not check this.
     */
    @Override
    public boolean hasNext() {
        return chapterProvider != null && !chapterProvider.isPaged();
    }

    @Override
    public boolean hasPrevious() {
        return chapterProvider != null && !chapterProvider.isFinished();
    }

    @Override
    public boolean isReady() {
        return player != null && player.isPlaying2();
    }

    /**
     * Clears the paused flag and restarts reader scrolling before resuming the engine; returns
     * false without a player.
     */
    @Override
    public boolean resume() {
        paused = false;
        if (TtsReaderSync.hasInstance()) {
            TtsReaderSync.getInstance().resumeScroll();
        }
        return player != null && player.resume();
    }

    /**
     * Stores the argument in paused and passes it on to player.setLooping, after stopping reader
     * scrolling.
     */
    @Override
    public boolean pause(boolean resume) {
        paused = resume;
        if (TtsReaderSync.hasInstance()) {
            TtsReaderSync.getInstance().pauseScroll();
        }
        return player != null && player.setLooping(resume);
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void playPrevious() {
        if (chapterProvider == null) {
            return;
        }
        int idx = chapterProvider.getCurrentChapterIndex();
        seekToChapter(2, idx - 1);
    }

    @Override
    public void playNext() {
        if (chapterProvider == null) {
            return;
        }
        prepareNextTrack();
        int idx = chapterProvider.getCurrentChapterIndex();
        seekToChapter(1, idx + 1);
    }

    /**
     * Jumps 15 s ahead or moves to the next chapter: progress 50000 with duration 60000 gives
     * 65000, which is not below 60000, so playNext runs; an unknown duration (-1) also leads to
     * playNext.
     */
    @Override
    public void seekForward() {
        int current = getProgress();
        int duration = getDuration();
        int position = (int) (current + 15 * 1000L);
        if (position < duration) {
            seekTo(position);
        } else {
            playNext();
        }
    }

    @Override
    public void rewind() {
        long progress = getProgress();
        if (progress >= 15 * 1000) {
            seekTo((int) (progress - 15 * 1000));
        } else {
            seekTo(0);
        }
    }

    /**
     * 100 percent skips to the next chapter without seeking; otherwise 25 percent of 120000 seeks
     * to 30000, and progress is reported only if the seek succeeded.
     */
    @Override
    public void seekPercent(int percent) {
        int duration = getDuration();
        int msec = duration * percent / 100;
        if (percent == 100) {
            playNext();
        } else if (seekTo(msec)) {
            updateProgress(percent);
        }
    }

    @Override
    public boolean seekTo(int msec) {
        // Negative targets are clamped to 0, which also covers seekPercent with an unknown
        // duration of -1.
        msec = Math.max(msec, 0);
        return player != null && player.seekTo2(msec);
    }

    /**
     * 30000 of 120000 gives 25; an unknown duration gives 0 rather than a division by a
     * non-positive value.
     */
    @Override
    public int getPercent() {
        int duration = getDuration();
        if (duration > 0) {
            return getProgress() * 100 / duration;
        }
        return 0;
    }

    /**
     * The incoming value is treated as a position and turned into a percent of the duration before
     * being passed on through updateProgress.
     */
    @Override
    public void onSeek(int percent) {
        int duration = getDuration();
        if (duration > 0) {
            percent = percent * 100 / duration;
            updateProgress(percent);
        }
    }

    @Override
    public void addListener(PlaybackListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        if (listeners != null && !listeners.isEmpty() && listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public PlayStatus getPlayStatus() {
        return player != null ? player.getStatus() : PlayStatus.IDLE;
    }

    /**
     * A duration of zero or less from the engine, or no engine at all, is reported as -1.
     */
    @Override
    public int getDuration() {
        int duration = (player != null) ? player.getDuration() : -1;
        return duration > 0 ? duration : -1;
    }

    @Override
    public int getProgress() {
        return player != null ? player.getProgress() : 0;
    }

    /**
     * Reports success even when no player is attached.
     */
    @Override
    public boolean setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
        return true;
    }

    /**
     * Playback is only tried once audio focus is granted; a refused request returns false without
     * touching the player.
     */
    @Override
    public boolean playWith(PlayableItem entry, int enter) {
        if (!requestAudioFocus()) {
            return false;
        }
        return player != null && player.playAt(entry, enter);
    }

    /**
     * Creates the helper on first use; any exception is printed and treated as a refused request.
     */
    public boolean requestAudioFocus() {
        try {
            if (audioFocus == null) {
                initAudioFocus();
            }
            return audioFocus.requestFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean stop() {
        return player != null && player.stop();
    }

    @Override
    public String getCurrentText() {
        return currentText;
    }

    @Override
    public void onProgress(int progress) {
        this.mode = progress;
        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                l.onProgress(progress);
            }
        }
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                l.onBufferingChanged(buffering);
            }
        }
    }

    /**
     * The saved speed is applied before listeners learn playback has started.
     */
    @Override
    public void onPlayStart() {
        Logger4.logInfo("AudioPlayManager", "onPrepared");
        setSpeed(SpeedManager.getInstance().getSpeed());
        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                l.onPlayStart();
            }
        }
    }

    /**
     * Marks completion and notifies listeners, then either stops after the chapter, advances to
     * the next chapter with reason 6 when the provider is not paged, pauses when it is paged, or
     * does nothing when auto-next is disabled.
     */
    @Override
    public void onPlayCompleted() {
        completed = true;
        for (PlaybackListener l : listeners) {
            if (l != null) {
                l.onPlayCompleted();
            }
        }
        if (PlayerPrefs.getInstance().isStopAfterChapter()) {
            pauseWithoutResume();
            prepareNextTrack();
        } else if (!PlayerPrefs.getInstance().isAutoNextDisabled()) {
            if (chapterProvider == null) {
                return;
            }
            if (!chapterProvider.isPaged()) {
                seekToChapter(6, chapterProvider.getCurrentChapterIndex() + 1);
            } else {
                pauseWithoutResume();
            }
        }
    }

    public void setChapterProvider(ChapterProvider<ChapterLink> chapterProvider) {
        this.chapterProvider = chapterProvider;
    }

    @Override
    public void applySpeed(float speed) {
        setSpeed(speed);
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void onError(Exception e) {
        Logger4.logInfo("AudioPlayManager", "onError e: " + e.getMessage());
        if (listeners != null && !listeners.isEmpty()) {
            for (PlaybackListener l : listeners) {
                l.onError(e);
            }
        }
    }

    public void setStats(PlayStats stats) {
        this.stats = stats;
    }

    @Override
    public void onStatusChanged(PlayStatus status) {
        dispatchStatus(status);
    }

    /**
     * Detaches this manager from the player and releases focus before dropping references;
     * afterwards the player-based methods fall back to their null-player results.
     */
    @Override
    public void release() {
        cancelPending();
        clearListeners();
        clearTtsBlocks();
        if (player != null) {
            player.removeListener(this);
        }
        if (audioFocus != null) {
            audioFocus.release();
        }
        audioFocus = null;
        ttsBlocks = null;
        currentBlock = null;
        playbackCallback = null;
        chapterProvider = null;
        player = null;
        stats = null;
    }

    /**
     * The end of a track only pauses; moving on to the next chapter is handled in onPlayCompleted.
     */
    @Override
    public void onTrackEnded() {
        pauseWithoutResume();
    }
}
