/*
 * Drives read-aloud playback of one book at a time through a lazily created singleton that holds
 * the book, its start parameters, a chapter manager, a play tracker and a proxy into which a play
 * handler is installed. startPlayback stores the book and parameters, starts the TTS service and
 * opens the audio page. prepare, stop and isPageReady then pass chapter requests through the
 * access checks in shouldInterceptPlay to handlePlaylistItem, which fetches chapter text
 * asynchronously. The fetch callbacks update currentIndex and initParam and call playChapter.
 * playChapter builds a CacheConfig and plays it with a TtsSdkPlayHandler or, when an audio path is
 * resolved, a TextRecordHandler, both started through prepareAndPlay. The fields are shared and
 * rewritten by these callbacks, and shutdown releases everything and clears instance so the next
 * getInstance builds a fresh player.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.activity.AudioPlayActivity;
import com.android.zhuishushenqi.module.audio.chapter.AudChapMgr;
import com.android.zhuishushenqi.module.audio.chapter.cache.AudLiveStateKt;
import com.android.zhuishushenqi.module.audio.chapter.event.Act;
import com.android.zhuishushenqi.module.audio.model.AudioBookInfo;
import com.android.zhuishushenqi.module.audio.model.AudioInitParam;
import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.tts.CurrentTtsStateModel;
import com.sollalix.zhuishushenqi.reader.tts.service.XunFeiTtsSpeakingService;

public class AudioPlayer implements VoicePlayer, ChapterProvider<ChapterLink> {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object;
     * shutdown sets it back to null.
     */
    public static volatile AudioPlayer instance;

    public FloatingAudioPlayer audioPlayer;
    public PlaybackCallback callback;
    public VoicePlayTracker playbackHelper;
    /**
     * Zero-based chapter index; getCurrentChapterIndex clamps negatives to 0, and error reports
     * use index + 1.
     */
    public int currentIndex = 0;

    /**
     * Written only by setPaused and read only by showPlayerDialog; startPlayback sets it false, so
     * the floating player stays hidden until setPaused(true) is called.
     */
    public boolean enabled;
    public AudioInitParam initParam;
    public AudioBookInfo bookInfo;
    public AudChapMgr chapterManager;
    public AudioPlayerProxy playlistController;
    /**
     * Set true by prepareAndPlay and false by startPlayback; isPlaying and isReadyToPlay report
     * it.
     */
    public boolean prepared;

    public AudioPlayer() {
        // The proxy pulls chapters back from this object; getPlayer repeats this wiring if
        // releaseController has nulled the proxy.
        playlistController = new AudioPlayerProxy();
        playlistController.setChapterQueue(this);
    }

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * players.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Per-book resources are dropped only when both the old and new book exist and their ids
     * differ, so a first start or a restart of the same book keeps the chapter manager and
     * tracker. bookInfo itself is not replaced here; startPlayback assigns it afterwards, which is
     * why this must run before that assignment.
     */
    public final void releaseOnBookChange(AudioBookInfo newBook) {
        AudioBookInfo oldBook = this.bookInfo;
        if (oldBook != null && newBook != null && !TextUtils.equals(oldBook.getBookId(), newBook.getBookId())) {
            if (chapterManager != null) {
                chapterManager.close();
            }
            chapterManager = null;
            if (playbackHelper != null) {
                playbackHelper.onDestroy();
            }
            playbackHelper = null;
            if (playlistController != null) {
                playlistController.detachPlayer();
            }
            BitmapCache.getInstance().clearCache();
        }
    }

    /**
     * Type 2 only turns looping off without a message; any other type shows a toast of message and
     * type, e.g. "timeout" with 3 gives "timeout:3". The loading animation is stopped in both
     * cases.
     */
    public final void handlePlaybackError(int type, String message) {
        notifyPlaybackStopped();
        if (2 == type) {
            if (playlistController != null) {
                playlistController.setLooping(false);
            }
        } else {
            ToastUtil.show(message + ":" + type);
        }
    }

    /**
     * Returns false on every path; the outcome arrives later through onChapterFetched or
     * onChapterError. A type-4 request for the chapter that is already current is ignored.
     */
    public final boolean handlePlaylistItem(int type, int index) {
        Act.instance.log("handlePlaylistItem:  " + index + "  " + type);
        if (index == currentIndex && type == 4) {
            return false;
        }
        AudChapMgr controller = getChapterManager();
        if (controller == null) {
            Act.instance.log("handlePlaylistItem AudChapMgr is null");
            return false;
        }
        // Timing started here is ended in onChapterFetched.
        AnalyticsTracker.getInstance().start("ChapterLogger");
        controller.fetchChapter(index, type,
                (chapterIndex, chapter) -> onChapterFetched(index, type, chapterIndex, chapter),
                (chapterIndex, message) -> onChapterError(index, chapterIndex, message));
        return false;
    }

    public boolean hasCallback() {
        return callback != null;
    }

    /**
     * Exceptions thrown by the UI callback are printed and swallowed so they never abort the
     * playback path that called this.
     */
    public final void notifyPlaybackStopped() {
        if (callback != null) {
            try {
                callback.stopLoadingAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when playback must be held back. Type 5 is never held. Limit type 2 needs a
     * valid login and 3 a valid VIP. Type 4 passes with free time left, otherwise it refreshes
     * status and returns true at once. Type 7 records the 1-based chapter, e.g. index 4 gives 5,
     * then passes only with play rights. Any other limit type is held.
     */
    public final boolean shouldInterceptPlay(int type, int index) {
        if (5 == type) return false;

        int statusCode = AudioPlayerManager.getInstance().getLimitType();
        if (2 == statusCode) {
            return !AudioPlayerManager.getInstance().isLoginValid();
        }
        if (3 == statusCode) {
            return !AudioPlayerManager.getInstance().isVipValid();
        }
        if (4 == statusCode) {
            if (AudioPlayerManager.getInstance().hasFreeTime()) return false;

            // The refresh answers later; on success the same request is replayed through
            // handlePlaylistItem, otherwise the loading animation is stopped.
            AudioPlayerManager.getInstance().refreshStatus(new CommentCallback<Boolean>() {
                @Override
                public void onFailure(Object p0) {
                    // Failure is routed to onSuccess; the Boolean is ignored there and canPlay is
                    // checked again.
                    onSuccess(false);
                }

                @Override
                public void onSuccess(Boolean p0) {
                    if (AudioPlayerManager.getInstance().canPlay()) {
                        handlePlaylistItem(type, index);
                    } else if (callback != null) {
                        callback.stopLoadingAnimation();
                    }
                }
            });
            return true;
        }
        if (7 == statusCode) {
            VipManager2.getInstance().updateChapter(index + 1);
            if (AudioPlayerManager.getInstance().hasPlayRight()) return false;
        }
        return true;
    }

    public boolean isPlayerActive() {
        return audioPlayer != null && audioPlayer.isShowing();
    }

    /**
     * Needs prepareAndPlay to have run, a book to be set, and a handler installed in the proxy.
     */
    public boolean isReadyToPlay() {
        return prepared && getBookInfo() != null && playlistController != null && playlistController.getPlayer() != null;
    }

    /**
     * The handler gets the chapter provider, callback and tracker before it is installed and
     * started, so it never plays unwired. prepared is set before playWith, so isReady and
     * isPlaying report true from here even if playback then fails.
     */
    public final void prepareAndPlay(@NonNull CacheConfig config, AudioPlayManager handler) {
        if (playlistController == null) return;
        handler.setChapterProvider(getController());
        handler.setPlaybackCallback(callback);
        handler.setStats(playbackHelper);
        prepared = true;
        playlistController.setPlayer(handler);
        playlistController.playWith(config);
        notifyUiUpdate();
    }

    /**
     * Precondition: getChapterManager() must be non-null, which needs bookInfo. The current
     * handler is reset first. The start offset grows by the title length when both are non-zero,
     * e.g. start 120 with the 9-character title "Chapter 3" gives 129.
     */
    public final void playChapter(AudioInitParam initParam) {
        detachController();
        ChapterLink chapterLink = getChapterManager().getChapterLink(initParam.getIndex());
        String title = chapterLink != null ? chapterLink.getTitle() : "";
        int startPosition = initParam.getStartPosition();
        if (startPosition > 0 && !TextUtils.isEmpty(title)) {
            startPosition += title.length();
        }
        // Field mapping: key is the chapter text, sizeLimit the chapter index, url the book id,
        // priority the start offset, tag the title, encrypted the VIP flag, enabled the isOnline()
        // result and extra the file path.
        CacheConfig.Builder builder = new CacheConfig.Builder().setKey(initParam.getContent())
                .setSizeLimit(initParam.getIndex()).setUrl(getBookId())
                .setPriority(startPosition).setTag(title).setEncrypted(initParam.isVipChapter())
                .setEnabled(isOnline()).setExtra(bookInfo != null ? bookInfo.getFilePath() : "");

        VoiceConfig config = AudioPlayerManager.getInstance().getVoiceConfig();
        if (config != null) {
            builder.setMimeType(config.getKey());
        }
        // Checked in order: an isOnline() book or an offline voice plays through TTS at once, as
        // does an online-mode voice while the play type is "offline". A chapter link holding the
        // voice tone key has its audio path resolved asynchronously. Anything else falls back to
        // TTS.
        if (isOnline() || (config != null && config.isOfflineVoice())) {
            playWithStateOptions(builder.build(), false);
            return;
        }
        String playType = SpeedManager.getInstance().getPlayType();
        if (config != null && TextUtils.equals("online", config.getMode()) && TextUtils.equals(playType, "offline")) {
            playWithStateOptions(builder.build(), false);
            return;
        }
        String toneKey = config != null ? config.getVoiceToneKey() : "";
        if (chapterLink != null && chapterLink.hasVoiceToneKey(toneKey)) {
            String state = DistributeChapterManager.getInstance().getChapterUrl(getChapterManager().describeState());
            String chapterName = getChapterManager().linkToText(chapterLink);
            // The resolved path arrives in onTranslatedContent, which picks the handler once it is
            // known.
            new AudioChapterLinkResolver().loadAudioUrl(getBookId(), state, chapterName, chapterLink, toneKey,
                    path -> onTranslatedContent(builder, path));
        } else {
            playWithStateOptions(builder.build(), false);
        }
    }

    /**
     * Teardown order: TTS service stopped, live state notified, proxy released and nulled,
     * floating player released, book state cleared, then shared managers and caches. The chapter
     * manager is remapped to currentIndex before it is closed. Clearing instance makes the next
     * getInstance build a new player.
     */
    public void shutdown() {
        stopTtsService();
        AudLiveStateKt.onAudioStop();
        releaseController();
        release();
        clearState();
        AudioPlayerManager.getInstance().release();
        PlayerPrefs.getInstance().clear();
        BitmapCache.getInstance().release();
        if (chapterManager != null) {
            chapterManager.remapIndex(currentIndex, 0);
            chapterManager.close();
            chapterManager = null;
        }
        if (playbackHelper != null) playbackHelper.onDestroy();
        TtsReaderSync.getInstance().release();
        VipManager2.clear();
        playbackHelper = null;
        callback = null;
        instance = null;
        System.gc();
    }

    /**
     * Only the book, start parameters and callback are cleared; currentIndex, the chapter manager
     * and the tracker are kept.
     */
    public final void clearState() {
        initParam = null;
        bookInfo = null;
        callback = null;
    }

    public final void releaseController() {
        if (playlistController != null) {
            playlistController.release();
        }
        playlistController = null;
    }

    /**
     * Resets the installed handler but leaves it in the proxy, so playWithStateOptions and
     * onTranslatedContent can reuse it when it has the right type.
     */
    public final void detachController() {
        if (playlistController == null) return;
        AudioPlayManager handler = playlistController.getPlayer();
        if (handler != null) {
            handler.resetPlayback();
        }
    }

    /**
     * Remaps only on a real change; needs a non-null chapter manager in that case.
     */
    public void setCurrentIndex(final int index) {
        if (currentIndex != index) {
            getChapterManager().remapIndex(index, 0);
        }
        currentIndex = index;
    }

    /**
     * Also pushes the callback into the handler already installed; handlers installed later get it
     * in prepareAndPlay. Returns this for chaining.
     */
    public AudioPlayer setListener(PlaybackCallback callback) {
        this.callback = callback;
        AudioPlayManager player = playlistController != null ? playlistController.getPlayer() : null;
        if (player != null) {
            player.setPlaybackCallback(callback);
        }
        return this;
    }

    /**
     * True when no handler is installed, the floating player is not showing, or the book differs.
     * Non-local books compare the stored book id and local books the file path; an empty stored id
     * or path, or a missing book, forces a reload.
     */
    public boolean shouldReloadBook(String bookId, String filePath, boolean local) {
        if (playlistController != null && playlistController.getPlayer() == null) {
            return true;
        }
        if (!isPlayerActive()) {
            return true;
        }
        if (!local) {
            BookSummary oldBookInfo = getBookInfo();
            String oldBookId = oldBookInfo != null ? oldBookInfo.getId() : null;
            return TextUtils.isEmpty(oldBookId) || !TextUtils.equals(oldBookId, bookId);
        } else {
            if (bookInfo == null) {
                return true;
            }
            String oldFilePath = bookInfo.getFilePath();
            return TextUtils.isEmpty(oldFilePath) || !TextUtils.equals(oldFilePath, filePath);
        }
    }

    public void showPlayerDialog(Activity activity) {
        if (!enabled) return;
        if (audioPlayer == null) {
            // Created lazily and kept until release() nulls it.
            audioPlayer = new FloatingAudioPlayer();
        }
        BookSummary bookInfo = getBookInfo();
        String cover = bookInfo != null ? bookInfo.getFullCover() : "";
        audioPlayer.show(activity, getPlayer(), cover,
                isOnline());
    }

    public final void launchAudioPage(Activity ctx) {
        AudioPlayActivity.launch(ctx, "reader_audio_btn");
    }

    @Override
    public BookInfo getBookInfo() {
        return bookInfo != null ? bookInfo.getBookInfo() : null;
    }

    /**
     * Network and UI checks come first and end the call silently apart from the network toast. The
     * floating player and, when the book id changes, per-book resources are released before the
     * new book is stored, because releaseOnBookChange compares against the old bookInfo.
     */
    public void startPlayback(@NonNull Activity ctx, @NonNull AudioBookInfo bookInfo,
                              @NonNull AudioInitParam initParam) {
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("听书需要开启网络连接");
            return;
        }
        if (!ListenUiUtils.check(ctx)) return;
        AudioPlayerManager.getInstance().init();
        setPaused(false);
        release();
        releaseOnBookChange(bookInfo);
        this.initParam = initParam;
        this.bookInfo = bookInfo;
        currentIndex = initParam.getIndex();
        prepared = false;
        FeatureSwitch.bookTitle = bookInfo.getBookTitle();
        // Stays null when TTS state is already cached, so loadTtsState then opens nothing and the
        // page is launched directly below.
        CommentCallback<CurrentTtsStateModel.StateBean> callback = null;
        if (!AudioPlayerManager.getInstance().isLoginValid()) {
            AudioPlayerManager.getInstance().refreshStatus(null);
        }
        if (bookInfo.isIxleFenBook()) {
            IxleFenBookHelper.prepare(ctx);
        }
        startTtsService();
        AudLiveStateKt.onAudioStart();
        // The tracker is created lazily here and bound to the new book before any chapter plays.
        getPlaybackHelper().bindBook(bookInfo.getBookInfo());
        if (AudioPlayerManager.getInstance().hasTtsState()) {
            launchAudioPage(ctx);
        } else {
            callback = new CommentCallback<CurrentTtsStateModel.StateBean>() {
                @Override
                public void onFailure(Object p0) {
                    launchAudioPage(ctx);
                }

                @Override
                public void onSuccess(CurrentTtsStateModel.StateBean stateBean) {
                    launchAudioPage(ctx);
                }
            };
        }
        AudioPlayerManager.getInstance().loadTtsState(callback);
    }

    /** Whether the chapter being read aloud is a VIP one. */
    public boolean isChapterVip() {
        return initParam != null && initParam.isVipChapter();
    }

    public AudioBookInfo getAudioBookInfo() {
        return bookInfo;
    }

    @Override
    public boolean isReady() {
        return isReadyToPlay();
    }

    @Override
    public void prepare() {
        // isDownloaded also reloads the chapter manager, so this call does more than a check.
        if (isDownloaded() && initParam != null) {
            if (TextUtils.isEmpty(initParam.getContent())) {
                // A book opened without its text (from the detail page): the chapter is fetched,
                // and onChapterFetched plays it.
                isPageReady(5, currentIndex);
            } else {
                playChapter(initParam);
            }
        }
    }

    @Override
    public boolean isDownloaded() {
        // Fails when the book source is not available for the current online flag, path and id; on
        // success the chapter manager is reloaded as a side effect.
        if (!BookSourceChecker.isAvailable(isOnline(), getFilePath(), getBookId())) {
            return false;
        }
        AudChapMgr chapterController = getChapterManager();
        if (chapterController != null) {
            chapterController.reload();
        }
        return true;
    }

    /**
     * Creates the manager from bookInfo on first use, and recreates it when its bound book source
     * no longer matches bookInfo. Returns null when no book is set and no manager exists yet.
     */
    public AudChapMgr getChapterManager() {
        if (chapterManager == null) {
            if (bookInfo != null) {
                chapterManager = AudioChapterMgrKt.createChapterMgr(bookInfo);
            }
        } else if (chapterManager.getBookSource().isBound() &&
                !chapterManager.getBookSource().matches(bookInfo)) {
            chapterManager.close();
            chapterManager = null;
            if (bookInfo != null) {
                chapterManager = AudioChapterMgrKt.createChapterMgr(bookInfo);
            }
        }
        return chapterManager;
    }

    public ChapterLink getCurrentChapterLink() {
        // Any exception from the manager is swallowed and null is returned.
        try {
            AudChapMgr chapterController = getChapterManager();
            if (chapterController != null) {
                return chapterController.getChapterLink(getCurrentChapterIndex());
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String getFilePath() {
        return bookInfo != null ? bookInfo.getFilePath() : "";
    }

    public final VoicePlayTracker getPlaybackHelper() {
        if (playbackHelper == null) {
            playbackHelper = new VoicePlayTracker();
        }
        return playbackHelper;
    }

    /**
     * The installed handler is reused only when it is already a TtsSdkPlayHandler, otherwise a new
     * one is created; every caller here passes false for online mode.
     */
    public final void playWithStateOptions(CacheConfig unit, boolean isOnline) {
        if (playlistController == null) return;
        AudioPlayManager handler = playlistController.getPlayer();
        if (!(handler instanceof TtsSdkPlayHandler)) {
            handler = new TtsSdkPlayHandler();
        }
        ((TtsSdkPlayHandler) handler).setOnlineMode(isOnline);
        prepareAndPlay(unit, handler);
    }

    @Override
    public void play(VoiceConfig voice, int progress) {
        if (voice == null || initParam == null) return;
        detachController();
        String content = initParam.getContent();
        if (TextUtils.isEmpty(content)) {
            // With no text to position in, stop() requests the current chapter again instead.
            stop();
            return;
        }
        // Progress is a percentage of the chapter text; e.g. 25 with 2000 characters starts at
        // 500, with integer division rounding down.
        int startPosition = progress * content.length() / 100;
        initParam.setStartPosition(startPosition);
        playChapter(initParam);
    }

    public final void startTtsService() {
        try {
            Context context = GlobalConfig.getInstance().getContext();
            Intent intent = new Intent(context, XunFeiTtsSpeakingService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPaused(boolean isPaused) {
        // The value is stored in enabled, which is what showPlayerDialog checks.
        enabled = isPaused;
    }

    public final void stopTtsService() {
        try {
            if (TtsServiceState.isRunning()) {
                Context context = GlobalConfig.getInstance().getContext();
                Intent intent = new Intent(context, XunFeiTtsSpeakingService.class);
                context.stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the prepared flag only: true once prepareAndPlay has run, until startPlayback
        // resets it.
        return prepared;
    }

    public final void notifyUiUpdate() {
        if (callback != null) {
            try {
                callback.updateChapterTitle();
                callback.updatePlayButtons();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public FreeTimeListener getPlayer() {
        // Rebuilds the proxy after releaseController has nulled it, wired the same way as the
        // constructor.
        if (playlistController == null) {
            playlistController = new AudioPlayerProxy();
            playlistController.setChapterQueue(this);
        }
        return playlistController;
    }

    public final void reportChapterError(int type, String message, int index) {
        // Type 2 is never reported, matching the silent path in handlePlaybackError.
        if (2 == type) return;
        BookSummary bookInfo = getBookInfo();
        if (bookInfo != null) {
            ReadEventReporter.reportPlayerFail(bookInfo.getId(), bookInfo.getTitle(), index,
                    String.valueOf(type), message);
        }
    }

    @Override
    public void stop() {
        // Re-requests the current chapter with type 5, which skips interception and keeps the
        // existing initParam in onChapterFetched.
        isPageReady(5, currentIndex);
    }

    @Override
    public String getBookId() {
        return bookInfo != null ? bookInfo.getBookId() : "";
    }

    @Override
    public boolean isFinished() {
        AudChapMgr controller = getChapterManager();
        return controller != null && controller.isChapterFinished(getCurrentChapterIndex());
    }

    @Override
    public String getBookId2() {
        AudChapMgr controller = getChapterManager();
        return controller != null ? controller.getChapterId(getCurrentChapterIndex()) : "";
    }

    @Override
    public String getCurrentChapterName() {
        AudChapMgr controller = getChapterManager();
        return controller != null ? controller.linkToText(controller.getChapterLink(getCurrentChapterIndex())) : "";
    }

    @Override
    public void runWhenReady(@NonNull Runnable runnable) {
        // isOnline() books run at once; others wait until the chapter manager has loaded, or run
        // at once when there is no manager.
        if (isOnline()) {
            runnable.run();
        } else {
            AudChapMgr chapterController = getChapterManager();
            if (chapterController != null) {
                chapterController.runWhenLoaded(runnable);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public int getCurrentChapterIndex() {
        // A negative index is written back as 0, so later reads see the clamped value too.
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        return currentIndex;
    }

    @Override
    public boolean isOnline() {
        // True only when a book is set and it reports isLocalBook().
        return bookInfo != null && bookInfo.isLocalBook();
    }

    @Override
    public void release() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer.unbindActivity();
        }
        audioPlayer = null;
    }

    @Override
    public boolean isPaged() {
        AudChapMgr controller = getChapterManager();
        return controller != null && controller.isChapterPaged(getCurrentChapterIndex());
    }

    @Override
    public ChapterProvider<ChapterLink> getController() {
        return this;
    }

    @Override
    public boolean isPageReady(int type, int index) {
        Act.instance.log("onPlaylistItemClick:  " + index + "  " + type);
        // A held request only stops the loading animation. Either way the result is false, since
        // handlePlaylistItem also always returns false.
        boolean shouldDelay = shouldInterceptPlay(type, index);
        if (shouldDelay) {
            notifyPlaybackStopped();
        } else {
            return handlePlaylistItem(type, index);
        }
        return false;
    }

    /**
     * Returns 0 when text arrived and playback started, 1 when it was empty. index is only logged.
     * A type-5 fetch reuses the existing initParam and keeps its start position; other types build
     * a fresh one at offset 0 of the new chapter.
     */
    private Integer onChapterFetched(int index, int type, Integer chapterIndex, Chapter chapterInfo) {
        String content = null;
        boolean vipChapter = false;
        if (chapterInfo != null) {
            content = chapterInfo.getDeContent();
            vipChapter = chapterInfo.isVip();
        }
        Act.instance.log("chap fetch:   " + index + content);
        AnalyticsTracker.getInstance().end("ChapterLogger");
        if (!TextUtils.isEmpty(content)) {
            String decrypted = ContentDecoder.decode(content);
            setCurrentIndex(chapterIndex);
            if (5 != type || initParam == null) {
                initParam = new AudioInitParam(decrypted, chapterIndex);
            }
            initParam.setIndex(chapterIndex);
            initParam.setContent(decrypted);
            initParam.setVipChapter(vipChapter);
            playChapter(initParam);
            Act.instance.finish();
        } else {
            // The empty-content failure is reported as type -2 with the 1-based chapter number,
            // and only while a callback is set.
            if (callback != null) {
                callback.stopLoadingAnimation();
                reportChapterError(-2, "获取章节内容失败", chapterIndex + 1);
            }
            return 1;
        }
        return 0;
    }

    /**
     * The Integer passed as chapterIndex is used as the error type, so 2 only turns looping off
     * and is not reported. The chapter number is index + 1 but at least 1, e.g. -1 gives 1.
     */
    private Integer onChapterError(int index, Integer chapterIndex, String message) {
        handlePlaybackError(chapterIndex, message);
        reportChapterError(chapterIndex, message, Math.max(index + 1, 1));
        return 1;
    }


    private void onTranslatedContent(CacheConfig.Builder unit, String path) {
        // The path is stored even when empty, so the TTS fallback carries the same builder state.
        unit.setPath(path);
        if (!TextUtils.isEmpty(path)) {
            if (playlistController != null) {
                AudioPlayManager handler = playlistController.getPlayer();
                if (!(handler instanceof TextRecordHandler)) {
                    handler = new TextRecordHandler();
                }
                prepareAndPlay(unit.build(), handler);
            }
        } else {
            playWithStateOptions(unit.build(), false);
        }
    }

}
