/*
 * Runs the full-screen listening player: it attaches to a shared playback controller and its
 * player, shows their state in the cover, titles, progress bar, play/prev/next icons and loading
 * spinner, and turns taps into player calls. onCreate wires the presenter and registers this
 * activity as listener on the controller, the player and the event bus, then runs initView,
 * initData and bindListeners in that order, because each later step reads view fields the earlier
 * one filled. Playback callbacks, event-bus events (login, payment, VIP, membership,
 * listening-time rewards, video unlock) and setting-dialog callbacks all lead into the same
 * refresh and resume helpers. Free listening time is topped up through a rewarded video or a
 * dialog, after which playback resumes and a free-time countdown starts. onDestroy unregisters
 * what onCreate registered and nulls the controller and player, so late callbacks meet the null
 * checks used throughout.
 */
package com.android.zhuishushenqi.module.audio.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.audio.chapter.ui.ChapDialogPsr;
import com.android.zhuishushenqi.module.audio.dialog.SettingDialogView;
import com.android.zhuishushenqi.module.audio.model.AudioBookInfo;
import com.android.zhuishushenqi.module.audio.model.SettingItem;
import com.android.zhuishushenqi.module.audio.model.SpeedSettingItem;
import com.android.zhuishushenqi.module.audio.model.TimerSettingItem;
import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.android.zhuishushenqi.module.audio.view.PlayProgressBar;
import com.android.zhuishushenqi.module.audio.view.VoiceFreeTimeView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.advert.RewardVideoHelper;
import com.sollalix.zhuishushenqi.advert.RewardVideoLifecycleImpl;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.tts.CurrentTtsStateModel;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.ixlefen.AudioPlayPresenter;
import com.ixlefen.AudioPlayer;
import com.ixlefen.SettingListListener;
import com.ixlefen.AudioPlayPresenterImpl;
import com.ixlefen.FileMd5Util;
import com.ixlefen.ListenBookPopup;
import com.ixlefen.ShareHelper;
import com.ixlefen.AudioPlayCallback;
import com.ixlefen.AudioPlayerManager;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.VoiceFreeTimer;
import com.ixlefen.EventData;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.VoiceDialogManager;

import com.ixlefen.BookMenuDialog;
import com.ixlefen.VoiceDialog;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.UserHelper;
import com.ixlefen.ReaderManager;
import com.ixlefen.VideoUnlockVoiceEvent;
import com.ixlefen.ToastUtil;
import com.ixlefen.LoginEvent;
import com.ixlefen.ImageLoadingAdapter;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.PayApi2;
import com.ixlefen.VipManager2;
import com.ixlefen.Logger4;
import com.ixlefen.ReadEventReporter;
import com.ixlefen.PlayerPrefs;
import com.ixlefen.ToastOverlay;
import com.ixlefen.SpeedManager;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.EmptyPlaceholder6;
import com.ixlefen.PlaybackListener;
import com.ixlefen.Creator;
import com.ixlefen.ScreenMetrics;
import com.ixlefen.FreeTimeListener;
import com.ixlefen.AccountManager;
import com.ixlefen.MonthlyBookRefreshEvent;
import com.ixlefen.ListenTimeEvent;
import com.ixlefen.VoicePlayer;
import com.ixlefen.AdvertJudge;
import com.ixlefen.TaskCallback;
import com.ixlefen.PlaybackCallback;
import com.ixlefen.BitmapCache;
import com.ixlefen.AdSwitchConfig;
import com.ixlefen.PayEvent;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.ChapterProvider;
import com.ixlefen.ImageHelper;
import com.ixlefen.OnEvent;
import com.ixlefen.ObjectFactory5;
import com.ixlefen.ListenUiUtils;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.ApiCallback3;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class AudioPlayActivity extends AppCompatActivity implements View.OnClickListener, PlaybackListener, PlaybackCallback, SettingListListener {

    /**
     * Upper bound of the progress bar. showProgress clamps to it and treats reaching it as
     * "finished" (play icon), and onPlayCompleted pushes exactly this value.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Launch extra read in onCreate; the value "reader_audio_btn" picks the start-up path that
     * loads the voice list before deciding whether to prepare playback.
     */
    public String whereFrom;
    public AudioPlayPresenter presenter;

    /**
     * Controller taken from the AudioPlayer singleton in onCreate and nulled in onDestroy; most
     * methods return early when it is null so callbacks arriving after destroy do nothing.
     */
    public VoicePlayer ttsController;
    /**
     * The controller's player, kept to read status, progress and duration and to issue play, seek
     * and chapter commands. This activity is added as its listener in onCreate and removed in
     * onDestroy.
     */
    public FreeTimeListener ttsPlayer;

    /**
     * Drag-to-dismiss state for onTouchEvent: downY is the last raw Y seen, isDragging is set once
     * a move passes the threshold, and halfScreenHeight (set in initData) is the release line that
     * decides between closing and snapping back.
     */
    public float downY;
    public boolean isDragging;
    public int halfScreenHeight;

    public View playerRootView;
    public ImageView pageBgView;
    public ImageView logoView;
    public ImageView coverView;
    public TextView chapterTitleView;
    public TextView bookTitleView;
    public TextView voiceNameView;
    public TextView voiceKindView;
    public TextView playTimerTitleView;
    public TextView playSpeedTitleView;

    public ImageView addShelfIcon;
    public TextView addShelfTitleView;

    public PlayProgressBar progressBar;
    public TextView totalTimeView;
    public ImageView playButton;
    public ImageView loadingIcon;
    public View rewindButton;
    public View forwardButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public VoiceFreeTimeView freeTimeView;

    /**
     * Non-null only while the spinner animation exists; startLoadingAnimation uses it to avoid
     * starting a second spinner, and stopLoadingAnimation cancels and clears it.
     */
    public ObjectAnimator loadingAnimator;
    /**
     * Holds the most recent rewind or forward icon spin; both buttons overwrite it, and onDestroy
     * cancels whichever is still running.
     */
    public ObjectAnimator rewindAnimator;

    /**
     * Setting dialog currently on screen, stored by showSettingDialog so dismissDialog can close
     * it before another opens and on destroy.
     */
    public Dialog dialog;
    /**
     * Reused for the "minutes gained" toast; cancelled and dropped in onDestroy.
     */
    public ToastOverlay rewardToast;
    public RewardVideoHelper rewardHelper;
    public RewardVideoLifecycleImpl rewardLifecycle;
    /**
     * Ensures the reward hint toast in showRewardToast appears once per loadRewardVideo call;
     * loadRewardVideo resets it to false each time.
     */
    public boolean rewardDialogShown;

    /**
     * One timestamp shared by isRapidClick for rewind, forward, previous and next, so a quick tap
     * on one of these buttons also counts against a tap on another.
     */
    public long lastClickTime;

    public AudioPlayActivity() {
        this.rewardDialogShown = false;
        this.isDragging = false;
        this.lastClickTime = 0L;
    }

    /**
     * Static bridges that forward to instance methods; the anonymous listeners and callbacks below
     * call them with an explicit activity reference.
     */
    public static FreeTimeListener getPlayer(AudioPlayActivity vo) {
        return vo.ttsPlayer;
    }

    public static void onCoverLoaded(AudioPlayActivity vo, String str, Bitmap bitmap) {
        vo.setCoverImage(str, bitmap);
    }

    public static void onRewardPlayCompleted(AudioPlayActivity vo) {
        vo.applyRewardTime();
    }

    public static void onRewardVideoDismissed(AudioPlayActivity vo) {
        vo.showTimeRewardDialog();
    }

    public static void onPayUpdateFreeView(AudioPlayActivity vo) {
        vo.updateFreeTimeView();
    }

    public static void onPayResumed(AudioPlayActivity vo) {
        vo.resumePlayback();
    }

    public static void onShareOptionSelected(AudioPlayActivity vo, int i, BookInfo book) {
        vo.shareBook(i, book);
    }

    /**
     * Flag 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so if a player is already on the back stack
     * the activities above it are cleared instead of a second player being stacked.
     */
    public static void launch(Activity activity, String whereFrom) {
        Intent intent = new Intent(activity, AudioPlayActivity.class);
        intent.putExtra("where_from", whereFrom);
        intent.addFlags(67108864);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Slide-in from the bottom for this window; finish() pairs it with the matching slide-out.
        overridePendingTransition(R.anim.audio_player_bottom_in, 0);
        hideActionBar();
        super.onCreate(savedInstanceState);
        Logger4.logError("TtsPlayer", "AudioPlayActivity onCreate");
        setContentView(R.layout.layout_audio_player_main);
        ListenUiUtils.setupWindow(this);
        // Enables the @OnEvent handlers below; the matching unregister is in onDestroy.
        EventBus.getStore().register(this);

        Intent intent = getIntent();
        // A missing extra leaves whereFrom null; the literal-first equals below then simply takes
        // the else branch.
        whereFrom = intent != null ? intent.getStringExtra("where_from") : "";

        presenter = new AudioPlayPresenterImpl(this);
        presenter.attachView(this);

        // setListener returns the shared controller with this activity set as its listener. The
        // paused flag is false while this screen is in front and set back to true on pause, exit
        // and destroy.
        ttsController = AudioPlayer.getInstance().setListener(this);
        ttsController.setPaused(false);
        ttsPlayer = ttsController.getPlayer();
        // Subscribes to the player's callbacks (status, buffering, progress, seek, completion);
        // removed again in onDestroy.
        ttsPlayer.addListener(this);

        // Order matters: initData writes into the views initView finds, and bindListeners uses
        // fields such as progressBar that must already be set, otherwise it would throw.
        adjustStatusBarPadding();
        initView();
        initData();
        bindListeners();

        // Coming from the reader's audio button, the voice list is fetched first and
        // resumeOrPlayVoice then decides whether to prepare; from elsewhere playback already
        // exists, so the UI is synced to its current state.
        if ("reader_audio_btn".equals(whereFrom)) {
            presenter.loadVoiceList(list -> onReaderAudioLoaded(list));
        } else {
            updateChapterTitle();
            updatePlayButtons();
            syncPlayingState();
            refreshFreeTimeAndSync();
        }

        StatisticsTracker.trackPageShowLevels(null, "听书播放器");
    }

    /**
     * Caches every view used later; the update methods null-check these fields, except
     * bindListeners, which needs progressBar to be present.
     */
    public final void initView() {
        playerRootView = findViewById(R.id.player_root_view);
        pageBgView = (ImageView) findViewById(R.id.iv_player_page_bg);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        coverView = (ImageView) findViewById(R.id.cover);
        chapterTitleView = (TextView) findViewById(R.id.tv_chapter_title);
        bookTitleView = (TextView) findViewById(R.id.tv_book_title);
        voiceNameView = (TextView) findViewById(R.id.tv_voice_name);
        voiceKindView = (TextView) findViewById(R.id.tv_voice_kind);
        playTimerTitleView = (TextView) findViewById(R.id.menu_item_play_timer_title);
        playSpeedTitleView = (TextView) findViewById(R.id.menu_item_play_speed_title);
        addShelfIcon = (ImageView) findViewById(R.id.menu_item_addshelf_icon);
        addShelfTitleView = (TextView) findViewById(R.id.menu_item_addshelf_title);
        progressBar = (PlayProgressBar) findViewById(R.id.progress_bar);
        totalTimeView = (TextView) findViewById(R.id.tv_total_play_time);
        playButton = (ImageView) findViewById(R.id.btn_play);
        loadingIcon = (ImageView) findViewById(R.id.play_loading);
        rewindButton = findViewById(R.id.btn_play_backward);
        forwardButton = findViewById(R.id.btn_play_forward);
        nextButton = (ImageView) findViewById(R.id.btn_play_next);
        prevButton = (ImageView) findViewById(R.id.btn_play_prev);
        freeTimeView = (VoiceFreeTimeView) findViewById(R.id.voice_free_time_view);
    }

    /**
     * Fills the screen from the current player state: book info, primary and buffered progress,
     * speed, voice, duration and timer labels, then the free-time block and a reward-video
     * preload.
     */
    public final void initData() {
        loadBookInfo();

        if (ttsPlayer != null) {
            showProgress(ttsPlayer.getProgress());
            showSecondaryProgress(ttsPlayer.getBufferedProgress());
        }

        updateSpeedText();
        updateVoiceName();
        updateDuration();
        updateTimerDisplay();

        // Example: a 2400 px tall screen gives halfScreenHeight 1200 and shows the logo; a 1920 px
        // screen gives 960 and hides it, since the test is strictly greater than 1920.
        int screenHeight = ScreenMetrics.getScreenHeight(this);
        halfScreenHeight = screenHeight / 2;
        if (logoView != null) {
            logoView.setVisibility(screenHeight > 1920 ? View.VISIBLE : View.GONE);
        }

        updateFreeTimeView();
        // With lastClickTime at 0 the first isRapidClick difference is the whole current epoch
        // time, so the first tap is never treated as rapid.
        lastClickTime = 0L;
        preloadRewardVideo();
    }

    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * On API 19+ the status bar is made translucent and content draws under it, so ll_content is
     * padded down by the bar height; ll_content is assumed to exist in the layout.
     */
    public final void adjustStatusBarPadding() {
        ListenUiUtils.setTranslucentStatusBar(this);
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = AccountManager.getStatusBarHeight(this);
            View contentLayout = findViewById(R.id.ll_content);
            contentLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Promotes a pending voice (for example one picked before a purchase) to current, re-checks
     * voice state and refreshes the label. If the controller isn't ready it is prepared; otherwise
     * play gets the pending voice captured before clearing, which is null when none was pending,
     * and the player's current progress, or 0 without a player.
     */
    public final void resumePlayback() {
        if (ttsController == null) {
            return;
        }
        VoiceConfig voiceConfig = AudioPlayerManager.getInstance().getPendingVoice();
        if (voiceConfig != null) {
            AudioPlayerManager.getInstance().setCurrentVoice(voiceConfig);
            AudioPlayerManager.getInstance().setPendingVoice(null);
        }
        AudioPlayerManager.getInstance().checkVoiceState();
        updateVoiceName();
        if (!ttsController.isReady()) {
            ttsController.prepare();
        } else {
            FreeTimeListener player = ttsController.getPlayer();
            int resumeProgress = player != null ? player.getProgress() : 0;
            ttsController.play(voiceConfig, resumeProgress);
        }
    }

    /**
     * When the current chapter is locked, stops the spinner and starts the book-task flow through
     * VoiceDialogManager, returning true so the caller skips its own chapter navigation.
     */
    public final boolean handlePaidChapter() {
        if (AudioPlayerManager.getInstance().isChapterLocked()) {
            stopLoadingAnimation();
            VoiceDialogManager.getInstance().setController(ttsController).startBookTask(this);
            return true;
        }
        return false;
    }

    /**
     * Refreshes the free-time block, then starts the free-time countdown only when the manager
     * reports a check is needed.
     */
    public final void refreshFreeTimeAndSync() {
        updateFreeTimeView();
        if (AudioPlayerManager.getInstance().needsFreeTimeCheck()) {
            VoiceFreeTimer.getInstance().startCountDownIfNeeded(ttsPlayer);
        }
    }

    /**
     * Compares enum ordinals: PLAYING stops the spinner; every other status is passed on, and
     * startLoadingAnimation only acts for IDLE or LOADING, so PAUSE leaves the spinner as it is.
     */
    public final void syncPlayingState() {
        if (ttsPlayer == null) {
            return;
        }
        PlayStatus status = ttsPlayer.getStatus();
        if (status != null) {
            int playTaskState = status.ordinal();
            if (PlayStatus.PLAYING.ordinal() == playTaskState) {
                stopLoadingAnimation();
            } else {
                startLoadingAnimation(playTaskState);
            }
        }
    }

    /**
     * Three jobs in sequence: pick the cover and background, style the add-to-shelf button, and
     * record the listen with VipManager2. The local flag here is true when the chapter provider
     * reports isOnline(), the same test isLocalAudio uses.
     */
    public final void loadBookInfo() {
        if (ttsController == null) {
            return;
        }

        BookInfo book = ttsController.getBookInfo();
        ChapterProvider chapter = ttsController.getController();
        boolean isLocalAudio = chapter != null && chapter.isOnline();

        if (isLocalAudio) {
            coverView.setImageResource(R.drawable.local_audio_book_cover);
            pageBgView.setImageResource(R.drawable.local_play_page_bg);
        } else {
            String imageUrl = book != null ? book.getFullCover() : "";
            // A cached bitmap that is missing or recycled counts as a miss; the image then loads
            // asynchronously and is cached before being shown, otherwise the cached one is used at
            // once.
            Bitmap cachedCover = BitmapCache.getInstance().get(imageUrl);
            if (cachedCover == null || cachedCover.isRecycled()) {
                final String finalImageUrl = imageUrl;
                ImageHelper.loadImage(imageUrl, new ImageLoadingAdapter() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage == null || loadedImage.isRecycled()) {
                            return;
                        }
                        BitmapCache.getInstance().put(finalImageUrl, loadedImage);
                        AudioPlayActivity.onCoverLoaded(AudioPlayActivity.this, finalImageUrl, loadedImage);
                    }
                });
            } else {
                setCoverImage(imageUrl, cachedCover);
            }
        }

        if (book != null) {
            bookTitleView.setText(book.getTitle());
            // Only an online book not yet on the shelf gets the enabled half-transparent white
            // (0x80FFFFFF) style; local audio and shelved books get the grey disabled look,
            // matching addToShelf's early return for local audio.
            if (!isLocalAudio && BookReadRecordHelper.getInstance().getOnShelf(book.getId()) == null) {
                addShelfTitleView.setTextColor(0x80FFFFFF);
                addShelfTitleView.setText(getResources().getText(R.string.book_info_add_book_shelf));
                addShelfIcon.setImageResource(R.drawable.icon_audio_menu_addshelf);
            } else {
                addShelfTitleView.setTextColor(0x80888888);
                addShelfTitleView.setText(getResources().getText(R.string.book_info_added_book_shelf));
                addShelfIcon.setImageResource(R.drawable.icon_audio_menu_addshelf_disable);
            }
        }

        // Chapter numbers are 1-based, e.g. index 0 records chapter 1. The book id falls back from
        // the book's id, to the MD5 hex of the audio file path, to the default id. Any exception
        // is printed and swallowed so recording never stops screen setup.
        if (isLocalAudio) {
            try {
                String bookId = null;
                String bookTitle = "";
                int chapterNum = 1;
                if (book != null) {
                    bookId = book.getId();
                    bookTitle = book.getTitle();
                }
                if (chapter != null) {
                    chapterNum += chapter.getCurrentChapterIndex();
                    String fileName = AudioPlayer.getInstance().getFilePath();
                    if (TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(fileName)) {
                        bookId = FileMd5Util.md5Hex(fileName);
                    }
                }
                if (TextUtils.isEmpty(bookId)) {
                    bookId = AccountManager.getDefaultBookId();
                }
                VipManager2.getInstance().recordLocalListen(bookId, bookTitle, chapterNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (book != null) {
            // Same 1-based rule for online books: index 4 records chapter 5, and no chapter
            // provider records chapter 1.
            int chapterNum = chapter != null ? chapter.getCurrentChapterIndex() + 1 : 1;
            VipManager2.getInstance().recordListen(book, chapterNum);
        }
    }

    /**
     * Runs on BitmapCache's background executor; coverUrl here is already the "_blur" key, so the
     * blurred copy is cached separately from the sharp cover of the same URL, then handed to the
     * UI thread.
     */
    private void cacheBlurredCover(Bitmap coverBitmap, String coverUrl) {
        Bitmap blurredBitmap = ImageHelper.blur(coverBitmap);
        BitmapCache.getInstance().put(coverUrl, blurredBitmap);
        postBackground(blurredBitmap);
    }

    /**
     * Ignores null or recycled bitmaps; otherwise shows the cover and starts fetching or producing
     * its blurred background.
     */
    public final void setCoverImage(String imageUrl, Bitmap coverBitmap) {
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            if (coverView != null) {
                coverView.setImageBitmap(coverBitmap);
            }
            loadBlurredBackground(imageUrl, coverBitmap);
        }
    }

    /**
     * Key example: cover URL "X" is cached blurred under "X_blur". On a miss the blur is computed
     * in the background; on a hit it is posted straight to the page background.
     */
    public final void loadBlurredBackground(String imageUrl, Bitmap coverBitmap) {
        String cacheKey = imageUrl + "_blur";
        Bitmap blurredBitmap = BitmapCache.getInstance().get(cacheKey);
        if (blurredBitmap == null || blurredBitmap.isRecycled()) {
            BitmapCache.getInstance().runInBackground(() -> cacheBlurredCover(coverBitmap, cacheKey));
        } else {
            postBackground(blurredBitmap);
        }
    }

    /**
     * Hops to the UI thread because cacheBlurredCover calls this from a background thread.
     */
    public final void postBackground(final Bitmap blurredBitmap) {
        runOnUiThread(() -> setPageBackground(blurredBitmap));
    }

    /**
     * Re-checks for recycling, since the bitmap may be recycled between the post and this run.
     */
    private void setPageBackground(Bitmap blurredBitmap) {
        if (pageBgView == null || blurredBitmap == null || blurredBitmap.isRecycled()) {
            return;
        }
        pageBgView.setImageBitmap(blurredBitmap);
    }

    /**
     * True when the chapter provider reports isOnline(); callers use it to choose bundled artwork,
     * filter voices to local ones and block adding to the shelf.
     */
    public final boolean isLocalAudio() {
        if (ttsController == null) {
            return false;
        }
        ChapterProvider chapter = ttsController.getController();
        return chapter != null && chapter.isOnline();
    }

    /**
     * Reads the name from the controller's chapter provider; called on create and from onPlayStart
     * when a chapter begins.
     */
    @Override
    public void updateChapterTitle() {
        if (chapterTitleView != null && ttsController != null) {
            chapterTitleView.setText(ttsController.getController().getCurrentChapterName());
        }
    }

    /**
     * When the manager says the configured voice isn't available, the label asks the user to pick
     * a voice and the kind tag is hidden.
     */
    @Override
    public void updateVoiceName() {
        if (voiceNameView == null || voiceKindView == null) {
            return;
        }
        VoiceConfig voiceConfig = AudioPlayerManager.getInstance().getVoiceConfig();
        if (!AudioPlayerManager.getInstance().isVoiceAvailable(voiceConfig)) {
            voiceNameView.setText("请选择声音");
            voiceKindView.setVisibility(View.GONE);
            return;
        }
        voiceNameView.setText(voiceConfig.getName());
        voiceKindView.setVisibility(View.GONE);
        voiceKindView.setText(voiceConfig.getKindName());
        voiceKindView.setBackgroundResource(voiceConfig.getKindResId());
        // Kind-tag text colour: dark grey for free voice kinds, white for all others.
        int textColor = voiceConfig.isFreeKind() ? 0xFF4B4C5D : 0xFFFFFFFF;
        voiceKindView.setTextColor(textColor);
    }

    /**
     * Speed is printed with Java float formatting plus "X", e.g. 1.5 becomes "1.5X" and 1.0
     * becomes "1.0X".
     */
    @Override
    public void updateSpeedText() {
        if (playSpeedTitleView != null) {
            float speed = SpeedManager.getInstance().getSpeed();
            playSpeedTitleView.setText(speed + "X");
        }
    }

    /**
     * Timer mode -2 shows the plain timer label and -1 the end-of-chapter label; any other value
     * shows the remaining milliseconds formatted.
     */
    @Override
    public void updateTimerDisplay() {
        if (playTimerTitleView != null) {
            long offTime = PlayerPrefs.getInstance().getTimerMode();
            if (-2L == offTime) {
                playTimerTitleView.setText("定时");
            } else if (-1L == offTime) {
                playTimerTitleView.setText("听完本章");
            } else {
                long remaining = PlayerPrefs.getInstance().getRemainingMillis();
                playTimerTitleView.setText(ListenUiUtils.formatTime(remaining));
            }
        }

        // Registers for timer ticks so updateTimerText keeps the label live; each call sets the
        // listener again, and onDestroy sets it to null.
        PlayerPrefs.getInstance().setTimerListener(l -> updateTimerText(l));
    }

    /**
     * A positive remainder is formatted; zero or negative reverts to the plain timer label, so an
     * expired countdown resets the text.
     */
    private void updateTimerText(long remainingMs) {
        TextView timerView = this.playTimerTitleView;
        if (timerView == null) {
            return;
        }
        if (remainingMs > 0L) {
            timerView.setText(ListenUiUtils.formatTime(remainingMs));
        } else {
            timerView.setText("定时");
        }
    }

    /**
     * Total time comes straight from the player's duration, formatted by ListenUiUtils.
     */
    public void updateDuration() {
        if (totalTimeView == null || ttsPlayer == null) {
            return;
        }
        totalTimeView.setText(ListenUiUtils.formatTime(ttsPlayer.getDuration()));
    }

    /**
     * Clamps to MAX_PROGRESS, e.g. 130 shows as 100. Progress 0 leaves the spinner and icon
     * untouched; 1 to 99 stops the spinner and shows the pause icon; 100 stops it and shows the
     * play icon.
     */
    public void showProgress(int progress) {
        int displayProgress = Math.min(progress, MAX_PROGRESS);
        if (progressBar != null) {
            progressBar.setProgress(displayProgress);
        }
        if (displayProgress > 0) {
            stopLoadingAnimation();
            int iconResId = displayProgress >= MAX_PROGRESS ? R.drawable.icon_player_btn_play : R.drawable.icon_player_btn_pause;
            setPlayButtonIcon(iconResId);
        }
    }

    /**
     * Buffered amount drawn behind the played progress; not clamped, unlike showProgress.
     */
    public void showSecondaryProgress(int secondaryProgress) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondaryProgress);
        }
    }

    public final void setPlayButtonIcon(int iconResId) {
        if (playButton != null) {
            playButton.setImageResource(iconResId);
        }
    }

    /**
     * Previous and next use their disabled drawables when the player has no chapter in that
     * direction; the centre button shows pause only while PLAYING.
     */
    @Override
    public void updatePlayButtons() {
        if (ttsPlayer == null) {
            return;
        }

        if (prevButton != null) {
            int prevIcon = ttsPlayer.hasPrevious() ? R.drawable.icon_play_prev : R.drawable.icon_play_prev_disable;
            prevButton.setImageResource(prevIcon);
        }

        if (nextButton != null) {
            int nextIcon = ttsPlayer.hasNext() ? R.drawable.icon_play_next : R.drawable.icon_play_next_disable;
            nextButton.setImageResource(nextIcon);
        }

        if (ttsPlayer.getStatus() == PlayStatus.PLAYING) {
            setPlayButtonIcon(R.drawable.icon_player_btn_pause);
        } else {
            setPlayButtonIcon(R.drawable.icon_player_btn_play);
        }
    }

    /**
     * All plain buttons go through onClick; the progress bar, its touch interceptor and the
     * free-time view get their own listeners.
     */
    public final void bindListeners() {
        ListenUiUtils.setClickListener(this, findViewById(R.id.iv_down));
        ListenUiUtils.setClickListener(this, findViewById(R.id.iv_share));
        ListenUiUtils.setClickListener(this, playButton);
        ListenUiUtils.setClickListener(this, rewindButton);
        ListenUiUtils.setClickListener(this, forwardButton);
        ListenUiUtils.setClickListener(this, prevButton);
        ListenUiUtils.setClickListener(this, nextButton);

        // Seeks are dropped while the chapter is locked; otherwise the bar's 0 to 100 progress is
        // passed to seekPercent.
        progressBar.setOnSeekBarProgressChangeListener(new PlayProgressBar.EmptyOnSeekBarProgressChangeListener() {
            @Override
            public void onSeekComplete(SeekBar seekBar, int progress, float ratio) {
                if (AudioPlayerManager.getInstance().isChapterLocked()) {
                    return;
                }
                if (AudioPlayActivity.getPlayer(AudioPlayActivity.this) != null) {
                    AudioPlayActivity.getPlayer(AudioPlayActivity.this).seekPercent(progress);
                }
            }
        });
        // Returning true from this listener swallows the touch, so the bar can't be dragged while
        // content is still loading.
        progressBar.setInterceptTouchEventListener(event -> interceptTouchWhileLoading(event));

        ListenUiUtils.setClickListener(this, findViewById(R.id.voice_type_view));
        ListenUiUtils.setClickListener(this, findViewById(R.id.btn_open_reader));
        ListenUiUtils.setClickListener(this, findViewById(R.id.menu_item_download));
        ListenUiUtils.setClickListener(this, findViewById(R.id.menu_item_addshelf));
        ListenUiUtils.setClickListener(this, findViewById(R.id.menu_item_play_timer));
        ListenUiUtils.setClickListener(this, findViewById(R.id.menu_item_play_speed));
        ListenUiUtils.setClickListener(this, findViewById(R.id.menu_item_playlist));

        if (freeTimeView != null) {
            freeTimeView.setOnGetTimeClickListener(view -> onFreeTimeClick(view));
        }
    }

    /**
     * While the player's isPlaying2 is false every touch is consumed, but the wait toast fires
     * only on ACTION_DOWN, so one drag gesture produces one toast.
     */
    private boolean interceptTouchWhileLoading(MotionEvent event) {
        if (ttsPlayer != null && !ttsPlayer.isPlaying2()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil.show("正在获取听书内容，请稍等");
            }
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch, including each early return, ends with trackViewOnClick, so any new early
        // exit must call it too to keep click tracking consistent.
        int id = view.getId();
        if (R.id.iv_down == id) {
            exitPlayer();
        } else if (R.id.iv_share == id) {
            showShareDialog();
        } else if (R.id.voice_type_view == id) {
            // Choosing a voice requires a login; without one the login screen opens instead of the
            // voice list.
            if (!AccountManager.isLoggedIn()) {
                startActivity(ZssqLoginActivity.createIntent(this));
            } else {
                presenter.loadVoiceList(list -> onVoiceListLoaded(list));
            }
        } else if (R.id.btn_open_reader == id) {
            openReader();
        } else if (R.id.menu_item_download == id) {
            ReadEventReporter.reportReaderSettingCategory("播放器下载");
            showDownloadUnavailable();
        } else if (R.id.menu_item_addshelf == id) {
            ReadEventReporter.reportReaderSettingCategory("播放器加书架");
            addToShelf();
        } else if (R.id.menu_item_play_timer == id) {
            presenter.showTimerSettings();
        } else if (R.id.menu_item_play_speed == id) {
            presenter.showSpeedSettings();
        } else if (R.id.menu_item_playlist == id) {
            ReadEventReporter.reportReaderSettingCategory("播放器选择列表");
            showChapterList();
        } else if (R.id.btn_play == id) {
            // handleVoicePlayClick runs first and returns true when it opened the voice chooser or
            // the unlock flow, in which case play/pause is skipped.
            if (handleVoicePlayClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (ttsPlayer == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            StatisticsTracker.trackButtonClickLevels(null, "听书按钮");
            PlayStatus playTaskState = ttsPlayer.getStatus();
            // From PLAYING the button calls setLooping(true) and reports a pause; from PAUSE it
            // replays a completed chapter or resumes mid-chapter. Any other status, such as
            // LOADING or IDLE, does nothing.
            if (PlayStatus.PLAYING == playTaskState) {
                ttsPlayer.setLooping(true);
                ReadEventReporter.reportReaderSettingCategory("播放器暂停");
            } else if (PlayStatus.PAUSE == playTaskState) {
                if (ttsPlayer.isCompleted()) {
                    ttsPlayer.replay();
                } else {
                    ttsPlayer.resume();
                }
                ReadEventReporter.reportReaderSettingCategory("播放器播放");
            }
        } else if (R.id.btn_play_backward == id) {
            // 400 ms debounce for the 15-second jumps. Example: taps at 1000 and 1300 ms differ by
            // 300, so the second is ignored; the timestamp still updates, so steady tapping every
            // 300 ms stays ignored.
            if (isRapidClick(400L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ReadEventReporter.reportReaderSettingCategory("播放器快退15秒");
            if (AudioPlayerManager.getInstance().isChapterLocked()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (rewindButton != null) {
                // One-second full turn of the icon as feedback, started before the player jumps.
                rewindAnimator = ObjectAnimator.ofFloat(rewindButton.findViewById(R.id.play_backward_icon), "rotation", 0.0f, 360.0f);
                rewindAnimator.setDuration(1000L);
                rewindAnimator.start();
            }
            if (ttsPlayer != null) {
                ttsPlayer.rewind();
            }
        } else if (R.id.btn_play_forward == id) {
            if (isRapidClick(400L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ReadEventReporter.reportReaderSettingCategory("播放器快进15秒");
            if (AudioPlayerManager.getInstance().isChapterLocked()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (forwardButton != null) {
                rewindAnimator = ObjectAnimator.ofFloat(forwardButton.findViewById(R.id.play_forward_icon), "rotation", 0.0f, 360.0f);
                rewindAnimator.setDuration(1000L);
                rewindAnimator.start();
            }
            if (ttsPlayer != null) {
                ttsPlayer.seekForward();
            }
        } else if (R.id.btn_play_prev == id) {
            // Chapter jumps use a longer 1000 ms debounce than the 400 ms used for seeking.
            if (isRapidClick(1000L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ReadEventReporter.reportReaderSettingCategory("播放器上一章");
            // A locked chapter hands off to the book-task flow instead of navigating.
            if (handlePaidChapter()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (ttsPlayer != null && ttsPlayer.hasPrevious()) {
                // updatePlayButtons runs right after the jump so the prev/next icons match the new
                // chapter position.
                ttsPlayer.playPrevious();
                updatePlayButtons();
            }
        } else if (R.id.btn_play_next == id) {
            if (isRapidClick(1000L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ReadEventReporter.reportReaderSettingCategory("播放器下一章");
            if (handlePaidChapter()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (ttsPlayer != null && ttsPlayer.hasNext()) {
                Logger4.logError("ChapterLogger", "playNext");
                ttsPlayer.playNext();
                updatePlayButtons();
            } else {
                Logger4.logError("ChapterLogger", "NOT playNext");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onStatusChanged(PlayStatus status) {
        Logger4.logError("TtsPlayer", "onPlayerStatusChanged playStatus: " + status);
        if (PlayStatus.PLAYING == status) {
            stopLoadingAnimation();
            setPlayButtonIcon(R.drawable.icon_player_btn_pause);
        } else if (PlayStatus.PAUSE == status) {
            setPlayButtonIcon(R.drawable.icon_player_btn_play);
        } else if (PlayStatus.LOADING == status) {
            startLoadingAnimation(PlayStatus.LOADING.ordinal());
            setPlayButtonIcon(R.drawable.icon_player_btn_play);
        }
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
        Logger4.logError("TtsPlayer", "onLoading start: " + isBuffering);
        if (!isBuffering) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onProgress(int percent) {
        showSecondaryProgress(percent);
    }

    @Override
    public void onSeek(int progress) {
        showProgress(progress);
    }

    @Override
    public void onPlayCompleted() {
        Logger4.logError("TtsPlayer", "onPlayCompleted");
        showProgress(MAX_PROGRESS);
        stopLoadingAnimation();
        setPlayButtonIcon(R.drawable.icon_player_btn_play);
    }

    @Override
    public void onError(Exception exception) {
        Logger4.logError("TtsPlayer", "onError");
    }

    @Override
    public void onPlayStart() {
        Logger4.logError("TtsPlayer", "onPrepared");
        updatePlayButtons();
        updateChapterTitle();
        updateDuration();
        if (ttsPlayer != null) {
            showProgress(ttsPlayer.getProgress());
            onStatusChanged(ttsPlayer.getStatus());
        }
    }

    /**
     * Takes an ordinal and acts only for IDLE or LOADING. An already started animator is left
     * alone; otherwise the icon spins one turn every 4000 ms, forever (-1 is
     * ValueAnimator.INFINITE), restarting from 0 each turn.
     */
    public void startLoadingAnimation(int playTaskState) {
        if (PlayStatus.IDLE.ordinal() != playTaskState && PlayStatus.LOADING.ordinal() != playTaskState) {
            return;
        }
        try {
            if (loadingAnimator != null && loadingAnimator.isStarted()) {
                return;
            }
            if (loadingIcon != null) {
                loadingIcon.setVisibility(View.VISIBLE);
                loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0.0f, 360.0f);
                loadingAnimator.setDuration(4000L);
                loadingAnimator.setRepeatCount(-1);
                loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
                loadingAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are removed before cancel so no end callbacks fire, and the field is nulled so the
     * next start creates a fresh animator. The icon becomes INVISIBLE rather than GONE, keeping
     * its layout space.
     */
    @Override
    public void stopLoadingAnimation() {
        try {
            if (loadingAnimator != null) {
                loadingAnimator.removeAllListeners();
                loadingAnimator.cancel();
                loadingAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loadingIcon != null && loadingIcon.getVisibility() == View.VISIBLE) {
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Taps within 500 ms of the previous are ignored. The current progress and spoken text are
     * captured first; with a chapter provider that is not isOnline the reader is driven through
     * bus events, otherwise it is launched directly.
     */
    public final void openReader() {
        if (ttsController == null || AccountManager.isFastClick(500L)) {
            return;
        }

        int chapterIndex = 0;
        int readPercent = 0;
        String readText = "";
        if (ttsPlayer != null) {
            readPercent = ttsPlayer.getProgress();
            readText = ttsPlayer.getCurrentText();
        }

        ReadEventReporter.reportReaderSettingCategory("播放器阅读原文");
        final ChapterProvider chapter = ttsController.getController();
        boolean hasChapter = chapter != null && !chapter.isOnline();
        if (hasChapter) {
            chapterIndex = chapter.getCurrentChapterIndex();
            final int finalIndex = chapterIndex;
            final int finalPercent = readPercent;
            final String finalText = readText;

            // When a reader already exists and its last ad trigger index differs from this
            // chapter, an "init" event is posted first and the "click" event follows 1000 ms
            // later; otherwise the click event is posted at once.
            boolean payAdvert = ReaderManager.isCreated() && ReaderManager.getInstance().lastAdTriggerIndex != chapterIndex;
            if (payAdvert) {
                EventData eventData = EventData.create(finalIndex, finalPercent, finalText);
                eventData.setAction("init");
                EventBus.getStore().post(eventData);
            }

            Runnable jumpInfo = () -> reportReaderOpen(finalIndex, finalPercent, finalText, chapter);
            if (payAdvert) {
                MainThreadRunner.postDelayed(jumpInfo, 1000L);
            } else {
                jumpInfo.run();
            }
            return;
        }

        // Direct launch path; without book info it only shows a failure toast.
        BookInfo book = AudioPlayer.getInstance().getBookInfo();
        if (book == null) {
            ToastUtil.show("查看原文失败");
            return;
        }

        try {
            ReaderOtherIntentParam readerParams;
            // isOnline chapters open the local audio file in the reader with progress and current
            // text; other books open online with progress and empty text. Both use
            // ReaderOtherIntentParam type 7 and close the player before launching.
            if (chapter.isOnline()) {
                chapterIndex = chapter.getCurrentChapterIndex();
                readerParams = ReaderOtherIntentParam.newInstance(7);
                readerParams.setFromWhere("听书-查看原文");
                exitPlayer();
                readerParams.setReadPercentage(readPercent);
                readerParams.setPlayingText(readText);
                AudioBookInfo audioBook = AudioPlayer.getInstance().getAudioBookInfo();
                String filePath = audioBook.getFilePath();
                String fileName = audioBook.getFileName();
                ReaderLauncher.with(this, readerParams).openLocalBook(this, filePath, fileName);
            } else {
                BookReadRecordHelper.getInstance().get(book.getId());
                // Posts the ObjectFactory5 event before the player closes and the reader opens.
                EventBus.getStore().post(ObjectFactory5.create());
                exitPlayer();
                readerParams = ReaderOtherIntentParam.newInstance(7);
                readerParams.setFromWhere("听书-查看原文");
                readerParams.setReadPercentage(readPercent);
                readerParams.setPlayingText("");
                ReaderLauncher.with(this, readerParams).openBook(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the "click" event with the book id and the provider's isOnline flag, then closes the
     * player.
     */
    private void reportReaderOpen(int chapterIndex, int readPercent, String readText, ChapterProvider chapter) {
        EventData openEventData = EventData.create(chapterIndex, readPercent, readText);
        openEventData.setAction("click");
        openEventData.setExtra(chapter.getBookId());
        openEventData.setFlag(chapter.isOnline());
        EventBus.getStore().post(openEventData);
        exitPlayer();
    }

    /**
     * Returns without action for local audio, a missing book, a book already on the shelf, or a
     * full shelf (the last shows a toast). Otherwise it creates the record, syncs the add,
     * switches the button to its added look, confirms with a toast and reports the add with source
     * "播放器".
     */
    public final void addToShelf() {
        if (ttsController == null || isLocalAudio()) {
            return;
        }
        BookInfo book = ttsController.getBookInfo();
        if (book == null || BookReadRecordHelper.getInstance().getOnShelf(book.getId()) != null) {
            return;
        }

        if (AccountManager.isShelfFull()) {
            ToastUtil.show(getString(R.string.book_add_overflow));
            return;
        }

        try {
            String bookId = book.getId();
            BookReadRecordHelper.getInstance().create(book);
            BookSyncHelper.syncShelfAdd(this, bookId);
            addShelfTitleView.setTextColor(0xFF888888);
            addShelfTitleView.setText(getResources().getText(R.string.book_info_added_book_shelf));
            addShelfIcon.setImageResource(R.drawable.icon_audio_menu_addshelf_disable);
            ToastUtil.showWithContext(this, "已将有声书加入书架");

            BaseSensorsExposureBean sensorsBean = SensorsBookInfoHelper.getBookInfo(bookId);
            SensorsBookInfoHelper.reportAddToShelf(new BookInfoDecorator(sensorsBean)
                    .fillBookData(book.getId(), book.getTitle(), book.isAllowMonthly(), book.isAllowFree(), !book.isSerial()), "播放器");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected menu index is passed on to shareBook as the share channel, together with the
     * book current at selection time.
     */
    public void showShareDialog() {
        try {
            BookMenuDialog dialog = new BookMenuDialog(this, new BookMenuDialog.MenuListener() {
                @Override
                public void onItemSelected(int index) {
                    AudioPlayActivity.onShareOptionSelected(AudioPlayActivity.this, index, AudioPlayer.getInstance().getBookInfo());
                }

                @Override
                public void onDismiss() {
                }
            });
            dialog.build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null book is ignored. The share link is built from the book id; all three callbacks are
     * empty, so the share result has no effect on this screen.
     */
    public final void shareBook(int channel, BookInfo book) {
        if (book == null) {
            return;
        }
        String bookId = book.getId();
        String title = book.getTitle();
        String imageUrl = book.getFullCover();
        String contentText = book.getLongIntro();
        String webUrl = "http://m.books.example/books/" + book.getId() + "?shareFrom=app";
        ShareHelper.shareBookContent(this, bookId, title, contentText, webUrl, imageUrl, channel, new TaskCallback() {
            @Override
            public void onProgress(BasePayPlugin platform, int action, HashMap<String, Object> extra) {
            }

            @Override
            public void onSuccess2(BasePayPlugin platform, int action) {
            }

            @Override
            public void onError(BasePayPlugin platform, int action, Throwable error) {
            }
        });
    }

    /**
     * Closes any setting dialog first; without a controller or chapter provider nothing opens.
     */
    public void showChapterList() {
        dismissDialog();
        if (ttsController == null) {
            return;
        }
        ChapterProvider chapterProvider = ttsController.getController();
        if (chapterProvider == null) {
            return;
        }
        try {
            ChapDialogPsr.showChapDialog(this, chapterProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting a voice in this picker goes to onVoiceSelectedFromPicker.
     */
    public void showVoicePicker(List<VoiceConfig> voiceList) {
        dismissDialog();
        try {
            VoiceDialogManager.getInstance().setController(ttsController).setReaderView(this).setListener((voiceConfig, position) -> onVoiceSelectedFromPicker(voiceConfig, position)).showVoiceDialog(this, voiceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain finish; exitPlayer is the path that also sets the paused flag.
     */
    public void closeActivity() {
        finish();
    }

    /**
     * Prepares the controller if it isn't ready, otherwise plays the chosen voice, passing the
     * chooser's position as play's second argument.
     */
    private void onVoiceSelected(VoiceConfig voiceConfig, int position) {
        if (ttsController == null) {
            return;
        }
        if (!ttsController.isReady()) {
            ttsController.prepare();
        } else {
            ttsController.play(voiceConfig, position);
        }
    }

    /**
     * Same steps as onVoiceSelected, used by the picker opened from the voice label.
     */
    private void onVoiceSelectedFromPicker(VoiceConfig voiceConfig, int position) {
        if (ttsController == null) {
            return;
        }
        if (!ttsController.isReady()) {
            ttsController.prepare();
        } else {
            ttsController.play(voiceConfig, position);
        }
    }

    /**
     * The block is visible only when the user is not VIP, the voice is not unlocked and free time
     * is enabled; any one failing hides it, e.g. a VIP user never sees it. It is refreshed only
     * while visible.
     */
    public final void updateFreeTimeView() {
        if (freeTimeView != null) {
            int showFree = 1;
            if (!UserHelper.getInstance().isVip() && !AudioPlayerManager.getInstance().isVoiceUnlocked() && AdSwitchConfig.getInstance().isFreeTimeEnabled()) {
                showFree = 0;
            }
            freeTimeView.setVisibility(showFree != 0 ? View.GONE : View.VISIBLE);
        }
        if (freeTimeView != null && freeTimeView.getVisibility() == View.VISIBLE) {
            freeTimeView.refresh();
        }
    }

    public final void showDownloadUnavailable() {
        ToastUtil.show("暂未开放语音下载功能");
    }

    /**
     * Without a current voice the tap is redirected to the voice label, which leads to login or
     * the voice list. Otherwise a rewarded video is offered when the user isn't ad-free, reward
     * ads are on and the limit isn't reached; failing any of these opens the listening-time
     * dialog.
     */
    @SensorsDataInstrumented
    private void onFreeTimeClick(View view) {
        if (AudioPlayerManager.getInstance().getCurrentVoice() == null) {
            findViewById(R.id.voice_type_view).performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!VipManager2.getInstance().isAdFree() && AdvertJudge.isRewardAdEnabled() && !AdvertJudge.isRewardLimitReached()) {
            showRewardAd();
        } else {
            showTimeRewardDialog();
        }
        StatisticsTracker.trackButtonClickLevels(null, "听书_获取听书时长");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends a 1-based chapter number (index 2 becomes 3, default 1) and hands the minutes gained
     * to startFreeTimeCountdown; a failure to show the dialog is silently ignored.
     */
    public final void showTimeRewardDialog() {
        int chapterNum = 1;
        if (ttsController != null && ttsController.getController() != null) {
            chapterNum = ttsController.getController().getCurrentChapterIndex() + 1;
        }
        try {
            VipManager2.getInstance().showListenTimeDialog(this, chapterNum, "听播放器页面按钮", l -> onTimeGained(l));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the book id as ad scene, with "" when there is no book or id, and records an exposure
     * for that scene.
     */
    public final void preloadRewardVideo() {
        String bookId = "";
        if (ttsController != null && ttsController.getBookInfo() != null) {
            bookId = ttsController.getBookInfo().getId();
        }
        String adScene = bookId == null ? "" : bookId;
        getRewardHelper().loadAdvertConfig(this, "dl_adr_rewardvideo_uv", adScene);
        AdvertJudge.recordExposure(adScene);
    }

    /**
     * Needs a network connection. The callback shows the video only when the reported eCPM isn't
     * too low; a low eCPM, a failure or a reset falls back to the listening-time dialog, and a
     * completed video grants the configured minutes.
     */
    public final void showRewardAd() {
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("请检查网络连接");
            return;
        }

        String bookId = "";
        if (ttsController != null && ttsController.getBookInfo() != null) {
            bookId = ttsController.getBookInfo().getId();
        }
        String adScene = bookId == null ? "" : bookId;
        int chapterNum = 1;
        if (ttsController != null && ttsController.getController() != null) {
            chapterNum = ttsController.getController().getCurrentChapterIndex() + 1;
        }

        getRewardHelper().loadVideoAdvert(this, "dl_adr_rewardvideo_uv", adScene, chapterNum, new RewardVideoHelper.AdCallback() {
            @Override
            public void onEcpmReady(double ecpm) {
                if (AdvertJudge.isEcpmTooLow(ecpm)) {
                    AudioPlayActivity.onRewardVideoDismissed(AudioPlayActivity.this);
                } else {
                    // Registers the reward lifecycle before the ad is shown.
                    AudioPlayActivity.this.loadRewardVideo();
                    AudioPlayActivity.this.getRewardHelper().showAd(AudioPlayActivity.this);
                }
            }

            @Override
            public void onFail(int code, String reason, String detail) {
                AudioPlayActivity.onRewardVideoDismissed(AudioPlayActivity.this);
            }

            @Override
            public void onClosedWithoutReward() {
            }

            @Override
            public void onReceiveReward() {
            }

            @Override
            public void onReset() {
                AudioPlayActivity.onRewardVideoDismissed(AudioPlayActivity.this);
            }

            @Override
            public void onPlayComplete() {
                ListenBookPopup.trackRewardVideoClose();
                AudioPlayActivity.onRewardPlayCompleted(AudioPlayActivity.this);
            }
        });
    }

    /**
     * The lifecycle object is created once and keeps an AudioPlayCallback for this activity; each
     * call resets the hint flag and registers with the application context, and onDestroy
     * unregisters it.
     */
    public void loadRewardVideo() {
        if (rewardLifecycle == null) {
            rewardLifecycle = new RewardVideoLifecycleImpl();
            rewardLifecycle.setResumeCallback(new AudioPlayCallback(this));
        }
        rewardDialogShown = false;
        rewardLifecycle.register(GlobalConfig.getInstance().getContext());
    }

    /**
     * Dialog callback; forwards the minutes gained to startFreeTimeCountdown.
     */
    private void onTimeGained(long minutes) {
        startFreeTimeCountdown(minutes);
    }

    /**
     * A configured reward of zero or less grants nothing; otherwise the toast, the free-minute
     * credit and the countdown run in that order.
     */
    public final void applyRewardTime() {
        long rewardMinutes = AdvertJudge.rewardConfig.getRewardMinutes();
        if (rewardMinutes <= 0L) {
            return;
        }
        showRewardMinutesToast(rewardMinutes);
        VoiceFreeTimer.addFreeMinutes(rewardMinutes);
        startFreeTimeCountdown(rewardMinutes);
    }

    /**
     * Zero or negative minutes do nothing. Otherwise the free-time view is refreshed, playback is
     * restored (full resume when not ready, plain resume when ready but not PLAYING), and the
     * countdown starts.
     */
    public final void startFreeTimeCountdown(long minutes) {
        if (minutes <= 0L) {
            return;
        }
        if (freeTimeView != null) {
            freeTimeView.refresh();
        }
        if (ttsController == null) {
            return;
        }
        if (!ttsController.isReady()) {
            resumePlayback();
        } else if (ttsPlayer != null && ttsPlayer.getStatus() != PlayStatus.PLAYING) {
            ttsPlayer.resume();
        }
        VoiceFreeTimer.getInstance().startCountDownIfNeeded(ttsPlayer);
    }

    /**
     * Created lazily so a helper exists after onDestroy clears it to null.
     */
    public RewardVideoHelper getRewardHelper() {
        if (rewardHelper == null) {
            rewardHelper = new RewardVideoHelper();
        }
        return rewardHelper;
    }

    /**
     * Shows the hint at most once per flag reset: wrap-content size (-2), gravity 49 (Gravity.TOP
     * | CENTER_HORIZONTAL), a top margin of one seventh of the screen height (2100 px gives 300
     * px), for 5000 ms. Exceptions are swallowed and null stands in for Unit.
     */
    private Unit showRewardToast(Activity activity) {
        if (!rewardDialogShown) {
            try {
                rewardDialogShown = true;
                long rewardMinutes = AdvertJudge.rewardConfig.getRewardMinutes();
                SpannableStringBuilder toastContent = new SpannableStringBuilder();
                toastContent.append(ListenUiUtils.colored("看完整视频可获得", 0xFFFFFFFF));
                toastContent.append(ListenUiUtils.colored(rewardMinutes + "分钟听书时长", 0xFFFFD448));
                FrameLayout.LayoutParams toastLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                toastLayoutParams.gravity = 49;
                toastLayoutParams.topMargin = DensityUtil2.getHeightPixels(activity) / 7;
                new ToastOverlay().showText(activity, toastContent, 5000L, toastLayoutParams);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Public entry to showRewardToast with a Unit return type; it returns null.
     */
    public Unit invokeRewardToast(Activity activity) {
        showRewardToast(activity);
        return null;
    }

    /**
     * Reuses one overlay for the "minutes gained" message, shown for 3000 ms; any failure is
     * swallowed.
     */
    public void showRewardMinutesToast(long minutes) {
        try {
            if (rewardToast == null) {
                rewardToast = new ToastOverlay();
            }
            SpannableStringBuilder toastContent = new SpannableStringBuilder();
            toastContent.append(ListenUiUtils.colored("恭喜获得", 0xFFFFFFFF));
            toastContent.append(ListenUiUtils.colored(minutes + "分钟听书时长", 0xFFFFD448));
            if (rewardToast == null) {
                rewardToast = new ToastOverlay();
            }
            rewardToast.showTextDuration(this, toastContent, 3000L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSettingListUpdated(List<SettingItem> list) {
        showSettingDialog("语速设置", list, item -> applySpeedSetting(item));
    }

    @Override
    public void onSettingListRefreshed(List<SettingItem> list) {
        showSettingDialog("定时开关", list, item -> applyTimerSetting(item));
    }

    /**
     * Closes any previous dialog, then stores the new one in the dialog field before showing it so
     * dismissDialog can close it later.
     */
    public final void showSettingDialog(String title, List<SettingItem> items, SettingDialogView.OnSettingItemClickListener listener) {
        dismissDialog();
        try {
            VoiceDialog voiceDialog = new VoiceDialog(this);
            SettingDialogView settingView = new SettingDialogView(this);
            settingView.setTitle(title);
            settingView.setData(items);
            settingView.setDialogCloseClickListener(view -> onDialogCloseClick(view));
            settingView.setOnSettingItemClickListener(listener);
            voiceDialog.setDialogView(settingView);
            dialog = voiceDialog;
            voiceDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onDialogCloseClick(View view) {
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes the dialog and ignores items that aren't SpeedSettingItem. An unchanged speed is
     * reported but not applied. A new speed is saved always, pushed to the player only when the
     * chapter isn't locked, and the label is updated.
     */
    private void applySpeedSetting(SettingItem settingItem) {
        dismissDialog();
        if (ttsPlayer != null && settingItem instanceof SpeedSettingItem) {
            float speed = ((SpeedSettingItem) settingItem).getSpeed();
            ReadEventReporter.reportReaderSettingValue("播放器倍速", speed);
            if (speed != SpeedManager.getInstance().getSpeed()) {
                SpeedManager.getInstance().setSpeed(speed);
                if (!AudioPlayerManager.getInstance().isChapterLocked()) {
                    ttsPlayer.applySpeed(speed);
                }
                updateSpeedText();
            }
        }
    }

    /**
     * Starts the timer with the item's duration on the current player, then re-reads the mode so
     * the label and tick listener match the new setting.
     */
    private void applyTimerSetting(SettingItem settingItem) {
        dismissDialog();
        if (settingItem instanceof TimerSettingItem) {
            TimerSettingItem timerSettingItem = (TimerSettingItem) settingItem;
            ReadEventReporter.reportReaderSettingType("播放器定时", timerSettingItem.getSensorsText());
            long duration = timerSettingItem.getPlayMillis();
            PlayerPrefs.getInstance().startTimer(duration, ttsPlayer);
            updateTimerDisplay();
        }
    }

    /**
     * The field is cleared even when dismiss throws, so a broken dialog can't block the next one.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }

    /**
     * Sets the paused flag before finishing, so the controller knows the screen is gone.
     */
    public void exitPlayer() {
        if (ttsController != null) {
            ttsController.setPaused(true);
        }
        closeActivity();
    }

    /**
     * Returns whether this call came within threshold ms of the last one and always records the
     * time. Example: with threshold 1000, a call 600 ms after the last returns true.
     */
    public boolean isRapidClick(long threshold) {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = Math.abs(currentTime - lastClickTime) < threshold;
        lastClickTime = currentTime;
        return isRapid;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPlayer();
    }

    // Dragging the page down moves it with the finger; releasing it in the lower half closes the player.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A move only counts when it differs from the last recorded Y by more than 20 px; downY is
        // then updated on every move, so the threshold applies per event. The top margin follows
        // the raw Y. Any other action ends a drag: with halfScreenHeight 1200, release at 1300
        // closes, release at 800 snaps back to 0.
        int action = event.getAction();
        int currentY = (int) event.getRawY();
        Logger4.logError("TtsPlayer", "onTouchEvent action:" + action + ", rawY: " + currentY + ", Y:" + event.getY() + ", mDownY:" + downY);
        if (action == MotionEvent.ACTION_DOWN) {
            downY = currentY;
        } else if (2 == action) {
            float moveY = currentY;
            if (Math.abs(moveY - downY) > 20.0F) {
                isDragging = true;
                setTopMargin(currentY);
            }
            downY = moveY;
        } else if (isDragging) {
            if (currentY >= halfScreenHeight) {
                exitPlayer();
            } else {
                setTopMargin(0);
            }
            isDragging = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applied only when the root's layout params support margins; otherwise the drag moves
     * nothing.
     */
    public final void setTopMargin(int topMargin) {
        if (playerRootView == null) {
            return;
        }
        ViewGroup.LayoutParams params = playerRootView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            playerRootView.setLayoutParams(params);
        }
    }

    /**
     * Plays the slide-down exit animation on every finish, whatever triggered it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.audio_player_bottom_out);
    }

    /**
     * After login the free-time block and countdown are refreshed.
     */
    @OnEvent
    public void onLoginEvent(LoginEvent vo) {
        if (vo != null) {
            refreshFreeTimeAndSync();
        }
    }

    /**
     * Sets the paused flag to false, calls release on the controller, then refreshes labels and
     * buttons from current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ttsController != null) {
            ttsController.setPaused(false);
            ttsController.release();
        }
        refreshAll();
    }

    /**
     * Paused flag goes true whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ttsController != null) {
            ttsController.setPaused(true);
        }
    }

    /**
     * Tears down in order: spinner, bus registration, paused flag, reward toast, helper and
     * lifecycle, presenter, controller and player listeners, animator, then dialogs and the timer
     * listener. The nulled fields turn later callbacks into no-ops through their null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger4.logError("TtsPlayer", "AudioPlayActivity onDestroy");
        stopLoadingAnimation();
        EventBus.getStore().unregister(this);
        if (ttsController != null) {
            ttsController.setPaused(true);
        }
        if (rewardToast != null) {
            rewardToast.dismissAndCancel();
        }
        rewardToast = null;
        if (rewardHelper != null) {
            rewardHelper.clearAdCache();
        }
        rewardHelper = null;
        if (rewardLifecycle != null) {
            rewardLifecycle.unregister(GlobalConfig.getInstance().getContext());
        }
        rewardLifecycle = null;
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        // Clears the controller's listener on the AudioPlayer singleton that onCreate set.
        AudioPlayer.getInstance().setListener(null);
        if (ttsPlayer != null) {
            ttsPlayer.removeListener(this);
            ttsPlayer = null;
        }
        if (rewindAnimator != null && rewindAnimator.isStarted()) {
            rewindAnimator.cancel();
        }
        rewindAnimator = null;
        ttsController = null;
        dismissDialog();
        if (VoiceDialogManager.hasInstance()) {
            VoiceDialogManager.getInstance().reset();
        }
        PlayerPrefs.getInstance().setTimerListener(null);
    }

    @OnEvent
    public void onVoiceFreeTimeEvent(Creator creator) {
        if (creator != null) {
            updateFreeTimeView();
        }
    }

    @OnEvent
    public void onOpenMonthSucEvent(MonthlyBookRefreshEvent vo) {
        if (isFinishing() || isDestroyed() || vo == null) {
            return;
        }
        updateFreeTimeView();
        AudioPlayerManager.getInstance().checkVoiceState();
        if (!AudioPlayerManager.getInstance().canPlay()) {
            return;
        }
        if (ttsController != null) {
            if (!ttsController.isReady()) {
                resumePlayback();
            } else if (ttsPlayer != null && ttsPlayer.getStatus() != PlayStatus.PLAYING) {
                ttsPlayer.resume();
            }
        }
    }

    @OnEvent
    public void onPayFinish(PayEvent paymentResult) {
        if (paymentResult != null && !paymentResult.isCancelled()) {
            AudioPlayerManager.getInstance().queryTtsState(new ApiCallback3<CurrentTtsStateModel.StateBean>() {
                @Override
                public void onFailure(Object errorInfo) {
                    PayApi2.refreshBalance(AccountManager.getUserToken());
                }

                @Override
                public void onSuccess(CurrentTtsStateModel.StateBean state) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (VoiceDialogManager.hasInstance()) {
                        VoiceDialogManager.getInstance().reset();
                    }
                    AudioPlayActivity.onPayUpdateFreeView(AudioPlayActivity.this);
                    if (!AudioPlayerManager.getInstance().isVoiceUnlocked()) {
                        PayApi2.refreshBalance(AccountManager.getUserToken());
                    } else {
                        AudioPlayActivity.onPayResumed(AudioPlayActivity.this);
                    }
                }
            });
        } else {
            AudioPlayerManager.getInstance().setPendingVoice(null);
        }
    }

    @OnEvent
    public void onRewardNewsEvent(ListenTimeEvent vp) {
        if (isFinishing() || isDestroyed() || ttsController == null) {
            return;
        }
        if (!VoiceFreeTimer.isFreeTimeActive()) {
            return;
        }

        VoiceConfig voiceConfig = AudioPlayerManager.getInstance().getPendingVoice();
        if (voiceConfig != null) {
            AudioPlayerManager.getInstance().setCurrentVoice(voiceConfig);
            AudioPlayerManager.getInstance().setPendingVoice(null);
        }

        if (!ttsController.isReady()) {
            resumePlayback();
        } else if (ttsPlayer != null && ttsPlayer.getStatus() != PlayStatus.PLAYING) {
            ttsPlayer.resume();
        }
        refreshFreeTimeAndSync();
    }

    @OnEvent
    public void onVideoUnlockVoiceEvent(VideoUnlockVoiceEvent event) {
        if (isFinishing() || isDestroyed() || ttsController == null) {
            return;
        }
        if (!AudioPlayerManager.getInstance().isVideoUnlocked()) {
            return;
        }
        resumePlayback();
    }

    @OnEvent
    public void onVipStateEvent(EmptyPlaceholder6 vipBanEvent) {
        if (isFinishing() || isDestroyed() || vipBanEvent == null) {
            return;
        }
        updateFreeTimeView();
        VoiceConfig voiceConfig = AudioPlayerManager.getInstance().getPendingVoice();
        if (voiceConfig != null) {
            AudioPlayerManager.getInstance().setCurrentVoice(voiceConfig);
            AudioPlayerManager.getInstance().setPendingVoice(null);
        }
        AudioPlayerManager.getInstance().checkVoiceState();
        if (!AudioPlayerManager.getInstance().canPlay()) {
            return;
        }
        if (ttsController != null) {
            if (!ttsController.isReady()) {
                resumePlayback();
            } else if (ttsPlayer != null && ttsPlayer.getStatus() != PlayStatus.PLAYING) {
                ttsPlayer.resume();
            }
        }
    }

    /**
     * Re-reads the state that can change while the screen is hidden; onResume calls it.
     */
    public void refreshAll() {
        if (ttsPlayer != null) {
            showSecondaryProgress(ttsPlayer.getBufferedProgress());
        }
        updateSpeedText();
        updatePlayButtons();
        updateTimerDisplay();
        updateVoiceName();
    }

    /**
     * Start-up path from the reader button; the list itself is not used here.
     */
    private void onReaderAudioLoaded(List<VoiceConfig> list) {
        resumeOrPlayVoice();
    }

    /**
     * Local audio narrows the list to local voices; an empty or null result shows a failure toast
     * instead of the picker.
     */
    private void onVoiceListLoaded(List<VoiceConfig> list) {
        List<VoiceConfig> voiceList = list;
        if (isLocalAudio()) {
            voiceList = AudioPlayerManager.filterLocalVoices(list);
        }
        if (voiceList == null || voiceList.isEmpty()) {
            ToastUtil.showWithContext(this, "获取发音人失败，请检查网络后重试或联系在线客服");
        } else {
            showVoicePicker(voiceList);
        }
    }

    /**
     * Stores the local flag before checking voice state. States 2, 3, 4 and 7 prepare playback,
     * with the spinner when the status allows, and refresh free time; any other state stops the
     * spinner and shows the play icon. prepare runs only when a player exists.
     */
    public final void resumeOrPlayVoice() {
        AudioPlayerManager.getInstance().setLocalAudio(isLocalAudio());
        int voiceState = AudioPlayerManager.getInstance().checkVoiceState();
        updateVoiceName();
        if (voiceState == 2 || voiceState == 3 || voiceState == 4 || voiceState == 7) {
            if (ttsPlayer != null) {
                PlayStatus status = ttsPlayer.getStatus();
                if (status != null) {
                    startLoadingAnimation(status.ordinal());
                }
                ttsController.prepare();
            }
            refreshFreeTimeAndSync();
        } else {
            stopLoadingAnimation();
            setPlayButtonIcon(R.drawable.icon_player_btn_play);
        }
    }

    /**
     * States 0 and 1 open the voice chooser; states 5 and 6 stop the spinner and start the
     * book-task flow; all others return false so onClick goes on to normal play/pause.
     */
    public final boolean handleVoicePlayClick() {
        int voiceState = AudioPlayerManager.getInstance().checkVoiceState();
        if (voiceState == 0 || voiceState == 1) {
            showVoiceSelector();
            return true;
        }
        if (voiceState == 5 || voiceState == 6) {
            stopLoadingAnimation();
            VoiceDialogManager.getInstance().setController(ttsController).startBookTask(this);
            return true;
        }
        return false;
    }

    /**
     * Uses the manager's cached voice list when it has entries; otherwise fetches through the
     * presenter, and does nothing once the presenter is gone after destroy.
     */
    public final void showVoiceSelector() {
        List<VoiceConfig> list = AudioPlayerManager.getInstance().getVoiceList();
        VoiceDialogManager.OnVoiceSelectedListener listener = (voiceConfig, position) -> onVoiceSelected(voiceConfig, position);
        if (list == null || list.isEmpty()) {
            if (presenter == null) {
                return;
            }
            presenter.loadVoiceList(voiceList -> showVoiceChooserForList(listener, voiceList));
        } else {
            showVoiceChooser(list, listener);
        }
    }

    private void showVoiceChooserForList(VoiceDialogManager.OnVoiceSelectedListener listener, List<VoiceConfig> list) {
        showVoiceChooser(list, listener);
    }

    /**
     * Filters to local voices for local audio; an empty result shows a failure toast. Otherwise
     * any setting dialog is closed before the chooser opens, and a toast asks the user to pick a
     * voice.
     */
    public final void showVoiceChooser(List<VoiceConfig> list, VoiceDialogManager.OnVoiceSelectedListener listener) {
        List<VoiceConfig> voiceList = list;
        if (isLocalAudio()) {
            voiceList = AudioPlayerManager.filterLocalVoices(list);
        }
        if (voiceList == null || voiceList.isEmpty()) {
            ToastUtil.showWithContext(this, "获取发音人失败，请检查网络后重试或联系在线客服");
            return;
        }
        dismissDialog();
        try {
            VoiceDialogManager.getInstance().setReaderView(this).setController(ttsController).setListener(listener).showVoiceDialog(this, voiceList);
            ToastUtil.show("请选择声音");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
