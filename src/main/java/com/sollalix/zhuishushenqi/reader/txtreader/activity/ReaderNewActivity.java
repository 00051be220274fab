package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.AudioBookLauncher;
import com.ixlefen.BasePageView;
import com.ixlefen.BusProvider;
import com.ixlefen.BusSubscribe;
import com.ixlefen.ChapterCommentChangedEvent;
import com.ixlefen.ChapterPage;
import com.ixlefen.HorizontalReaderPresenter;
import com.ixlefen.IntHolder4;
import com.ixlefen.LoginSuccessEvent;
import com.ixlefen.PayClickTracker;
import com.ixlefen.ReaderAdController;
import com.ixlefen.ReaderConfig;
import com.ixlefen.ReaderContext;
import com.ixlefen.ReaderErrorPage;
import com.ixlefen.ReaderListener;
import com.ixlefen.ReaderInitParams;
import com.ixlefen.ReaderManager;
import com.ixlefen.ReaderMenuController;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.ReadRecordManager;
import com.ixlefen.ReadTimeTrackerBase;
import com.ixlefen.RewardCoinManager;
import com.ixlefen.TextExposureTracker;
import com.ixlefen.TextPage;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.view.TxtReaderView;
import com.peltario.txtreader.lib.view.vertical.VerticalLoadingFailLayout;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.reader.BaseReadActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewChapterCommentDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewFontSettingDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterModel;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.ReaderTaskManager;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.InterstitialAdLayout;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.recharge.sub.SubscriptionRemind;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.List;

/**
 * The txt reader. It opens the book that its launcher put in the intent (IntentFactory, key
 * "ReaderIntentBookInfo"): a local txt file is read and split into chapters on the device; an
 * online book's chapters come from the book server through ReaderManager. The pages are laid out
 * and turned by the reader view; a tap in the middle opens the menu (contents, settings). The
 * reading position is saved on every page and restored when the book is opened again, and
 * turning past the last page of the book goes to the end page.
 */
public class ReaderNewActivity extends BaseReadActivity implements ReaderContext {
    public static final String EXTRA_BOOK_INFO = "ReaderIntentBookInfo";
    private static final String PROGRESS_PREFS = "reader_progress";

    /** The book as the launcher described it. */
    public ReaderIntentBookInfo bookInfo;
    public BookInfoDecorator bookInfoDecorator;
    public boolean isLocalBook;
    /** Hides the report entry of the reader's menu. */
    public boolean reportHidden;
    /** The index of the chapter being read. */
    public int chapterIndex;
    public ChapterModel chapterModel = new ChapterModel();
    /** The book being read, with its chapter and bookmark. */
    public Book currentBook;
    public Status loadStatus;

    public ViewGroup rootLayout;
    public TxtReaderView txtReaderView;
    public ChapterPage readController;
    /** The reading settings and their switches. */
    public ReaderSwitches readerConfig;
    public ReaderMenuController readerMenu;
    public ReaderManager readerManager;
    public RewardCoinManager rewardCoinManager;
    public ChapterAdLayout chapterAdLayout;
    public InterstitialAdLayout interstitialAdLayout;
    public FrameLayout mNativeAdContainer;
    public SubscriptionRemind subscriptionRemind;

    private boolean reloadPending;
    /** The chapter that the server did not give, whose page shows why, until a chapter is shown. */
    private BookChapter failedChapter;
    /** How the online chapter being loaded opens. */
    private OpenMode chapterOpenMode = OpenMode.NORMAL;
    /** When the page being read was shown, for the time read on it. */
    private long pageShownAt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookInfo = (ReaderIntentBookInfo) getIntent().getSerializableExtra(EXTRA_BOOK_INFO);
        if (bookInfo == null) {
            finish();
            return;
        }
        isLocalBook = "TXT_LOCAL_FLAG".equals(bookInfo.txtLocalFlag) || (TextUtils.isEmpty(bookInfo.bookId) && !TextUtils.isEmpty(bookInfo.filePath));
        rootLayout = new FrameLayout(this);
        txtReaderView = new TxtReaderView(this);
        rootLayout.addView(txtReaderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeAdContainer = new FrameLayout(this);
        rootLayout.addView(mNativeAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page-insert and chapter-end ad layers, hidden until an ad comes.
        chapterAdLayout = new ChapterAdLayout(this);
        interstitialAdLayout = new InterstitialAdLayout(this);
        chapterAdLayout.setVisibility(View.GONE);
        interstitialAdLayout.setVisibility(View.GONE);
        rootLayout.addView(chapterAdLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(interstitialAdLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ReaderAdController.INSTANCE.registerLayouts(interstitialAdLayout, chapterAdLayout);
        setContentView(rootLayout);
        BusProvider.getInstance().register(this);
        readerConfig = new ReaderSwitches();
        ReaderConfig config = readerConfig.attachActivity(this);
        readController = new ChapterPage(this, config, new PageListener());
        // The chapters' review entries are filled and opened through this screen.
        TextExposureTracker.getInstance().setReaderActivity(this);
        subscriptionRemind = new SubscriptionRemind(this);
        rewardCoinManager = new RewardCoinManager(this);
        // Today's reading task (taken on the welfare page) and the time read for it so far.
        ReaderTaskManager.instance.restoreTodayProgress();
        loadReaderContent();
    }

    /** Opens the book: the local file at once, an online book once its chapter has arrived. */
    public void loadReaderContent() {
        loadStatus = Status.START;
        if (isLocalBook) {
            File file = new File(bookInfo.filePath);
            if (!file.isFile()) {
                showLoadError(1);
                return;
            }
            currentBook = new Book();
            currentBook.isLocal = true;
            currentBook.filePath = bookInfo.filePath;
            currentBook.bookId = bookInfo.filePath;
            currentBook.bookName = !TextUtils.isEmpty(bookInfo.fileName) ? bookInfo.fileName : file.getName();
            currentBook.bookMark = loadBookMark(currentBook.bookId);
            chapterIndex = currentBook.bookMark.chapterIndex;
            readController.openBook(txtReaderView, currentBook, OpenMode.NORMAL);
        } else {
            currentBook = new Book();
            currentBook.bookId = bookInfo.bookId;
            currentBook.bookName = bookInfo.bookTitle;
            currentBook.author = bookInfo.author;
            currentBook.bookMark = loadBookMark(bookInfo.bookId);
            chapterIndex = currentBook.bookMark.chapterIndex;
            readerManager = ReaderManager.getInstance();
            // The book as the launcher described it, for the shelf record.
            readerManager.setBookInfoFromIntent(bookInfo);
            // The reader's ad switches and the ad lists of its positions.
            ReaderAdManager.getInstance().getAdSwitchConfig();
            ReaderAdManager.getInstance().getAdvertConfigFromServer(this, bookInfo.bookId, bookInfo.majorCate, bookInfo.minorCate);
            ReaderInitParams params = new ReaderInitParams();
            params.bookId = bookInfo.bookId;
            params.bookTitle = bookInfo.bookTitle;
            params.enSource = bookInfo.enSource;
            // The chosen table of contents; a book not read before reads its own (named by the book's id).
            params.sourceBookId = TextUtils.isEmpty(bookInfo.tocId) ? bookInfo.bookId : bookInfo.tocId;
            params.chapterIndex = chapterIndex;
            params.readerView = txtReaderView;
            params.intentParam = bookInfo.mOtherIntentParam;
            // The manager loads the book's chapter list, then the chapter, and reports through this
            // (from its request threads too: the screen is changed on the main thread).
            readerManager.initReader(this, params, new ReaderManager.ChapterLoadCallback() {
                @Override
                public void onChapterReady() {
                    OpenMode mode = chapterOpenMode;
                    chapterOpenMode = OpenMode.NORMAL;
                    runOnUiThread(() -> openOnlineChapter(mode));
                }

                @Override
                public void onChapterError(BookChapter chapter) {
                    runOnUiThread(() -> showChapterError(chapter));
                }

                @Override
                public void onChapterMessage(String message) {
                    runOnUiThread(() -> Toast.makeText(ReaderNewActivity.this, message, Toast.LENGTH_SHORT).show());
                }
            });
        }
    }

    /** Shows the online chapter that the manager has loaded, opened at its start, end or bookmark. */
    public void openOnlineChapter(OpenMode mode) {
        Chapter chapter = readerManager.getCurrentChapter();
        TxtChapter txtChapter = readerManager.getTxtChapter(chapterIndex);
        if (chapter == null || txtChapter == null) {
            showLoadError(2);
            return;
        }
        failedChapter = null;
        // A chapter that needed no decoding reads as it came.
        txtChapter.content = chapter.getDeContent() != null ? chapter.getDeContent() : chapter.getContent();
        txtChapter.chapterIndex = chapterIndex;
        currentBook.chapter = txtChapter;
        // The chapter's review entry fetches its count again (TextExposureTracker.isDiscussMode).
        chapterModel.setCurrentPage(false);
        readController.openBook(txtReaderView, currentBook, mode);
    }

    /**
     * A chapter that the server did not give is opened without text: its page shows the state that the answer's
     * codes pick (ReaderErrorPage: sign in, buy, VIP, request failed), with its buttons.
     */
    public void showChapterError(BookChapter chapter) {
        if (chapter.chapter == null) {
            showLoadError(2);
            return;
        }
        failedChapter = chapter;
        ReaderErrorPage.getInstance().handleChapterResult(chapter, bookInfo);
        chapter.chapter.content = "";
        chapter.chapter.chapterIndex = chapterIndex;
        currentBook.chapter = chapter.chapter;
        readController.openBook(txtReaderView, currentBook, OpenMode.NORMAL);
    }

    /** The page within the current chapter, as kept in the book mark (0 when there is none). */
    public int getPagePosition() {
        return currentBook == null || currentBook.bookMark == null ? 0 : currentBook.bookMark.pagePosition;
    }

    /** Goes to chapter index of an online book (local books move within their loaded text). */
    public void changeReadPosition(int index, boolean fromStart) {
        if (index < 0) {
            return;
        }
        List<TxtChapter> chapters = readController.presenter != null ? readController.presenter.getChapters() : null;
        if (isLocalBook ? chapters != null && index >= chapters.size() : readerManager != null && index >= readerManager.getChapterCount()) {
            // Past the book's last chapter: its end page, as on turning past the last page.
            goToEndPage();
            return;
        }
        chapterIndex = index;
        // A chapter read from its start opens at its first page, else (going back) at its last.
        chapterOpenMode = fromStart ? OpenMode.NORMAL : OpenMode.PREV;
        currentBook.bookMark.chapterIndex = index;
        currentBook.bookMark.stringOffset = 0;
        if (isLocalBook && chapters != null && index < chapters.size()) {
            // A local book's mark is an offset in the whole file: the chapter's start.
            TxtChapter chapter = chapters.get(index);
            currentBook.bookMark.stringOffset = chapter.stringOffset + (chapter.mBlock != null ? chapter.mBlock.stringOffset : 0);
        }
        currentBook.bookMark.pagePosition = fromStart ? 0 : currentBook.bookMark.pagePosition;
        if (isLocalBook) {
            readController.openBook(txtReaderView, currentBook, OpenMode.NORMAL);
        } else if (readerManager != null) {
            readerManager.chapterIndex = index;
            readerManager.loadCurrentChapter();
        }
    }

    public void reopenBook() {
        if (currentBook != null) {
            readController.openBook(txtReaderView, currentBook, OpenMode.NORMAL);
        }
    }

    public void refreshReaderView() {
        txtReaderView.reloadCurrentPage();
    }

    /** A settings change that needs the book read again: done now, or when the page is next shown. */
    public void setReloadPendingAndLoad() {
        reloadPending = true;
        if (!isFinishing()) {
            reloadPending = false;
            reopenBook();
        }
    }

    public void pauseReaderConfig() {
        saveProgress(txtReaderView.getCurrentPage());
    }

    /** The chapter could not be read (1: local file missing, 2: chapter not loaded). */
    public void showLoadError(int code) {
        loadStatus = Status.FAIL;
        TextView message = new TextView(this);
        message.setText(code == 1 ? "文件不存在" : "章节加载失败，点击重试");
        message.setOnClickListener(v -> {
            rootLayout.removeView(v);
            loadReaderContent();
        });
        rootLayout.addView(message);
    }

    public void onCopyrightExpired() {
        showLoadError(2);
    }

    /** Shows the book's page on the server's site (the source page of an online book). */
    public void openSourcePage() {
        openBookDetail();
    }

    public void hideTitleBarAsUnit() {
        if (readerMenu != null) {
            readerMenu.dismissMenu();
        }
    }

    public void updateMenuStyle() {
        refreshReaderView();
    }

    public void updateBottomBarStyle() {
        refreshReaderView();
    }

    public void updateNightModeViews() {
        applyThemeFromPrefs();
        refreshReaderView();
    }

    /** Applies the chapter-end ad setting to the chapter: it is paged again with or without it. */
    public void applyChapterAdPublic(TxtChapter chapter) {
        if (chapter != null && txtReaderView.absViewLayout != null) {
            txtReaderView.absViewLayout.drawChapterPage(chapter, 0);
        }
    }

    public void performShare(int shareType) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(android.content.Intent.EXTRA_TEXT, currentBook != null ? currentBook.bookName : "");
        startActivity(android.content.Intent.createChooser(send, null));
    }

    /** The comments of the chapter being read, as the dialog reads them from its arguments. */
    public void showChapterCommentDialog() {
        NewChapterCommentDialog dialog = NewChapterCommentDialog.newInstance();
        Bundle args = new Bundle();
        args.putString("txt_chapter_title", currentBook != null && currentBook.chapter != null ? currentBook.chapter.name : null);
        args.putInt("txt_chapter_index", chapterIndex);
        args.putString("txt_chapter_bookId", bookInfo.bookId);
        args.putSerializable("txt_chapter_bottom_model", chapterModel);
        args.putSerializable(EXTRA_BOOK_INFO, bookInfo);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "chapter_comment");
    }

    public void showFontSettingDialog() {
        new NewFontSettingDialog().show(getSupportFragmentManager(), "font_setting");
    }

    /** Asks whether to keep the book on the shelf, after long reading. */
    public void showAddToShelfPrompt(boolean afterLongRead) {
        if (!isLocalBook && afterLongRead) {
            addToShelf(false);
        }
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        if (readController != null && readController.presenter != null) {
            readController.presenter.executor.shutdown();
        }
        if (TextExposureTracker.getInstance().readerActivity == this) {
            TextExposureTracker.getInstance().release();
        }
        super.onDestroy();
    }

    /** A sign-in (from a chapter's 登录) reads the chapter that was not given again, with the account. */
    @BusSubscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        if (failedChapter != null) {
            new PageListener().onRetry(0);
        }
    }

    /** The chapters bought or unlocked on the batch page, from the one being read, are downloaded. */
    @BusSubscribe
    public void onChaptersBought(IntHolder4 bought) {
        for (int i = chapterIndex; readerManager != null && i < Math.min(chapterIndex + bought.value, readerManager.getChapterCount()); i++) {
            readerManager.preloadChapter(i);
        }
    }

    /**
     * A comment sent or deleted in a chapter's comments: the page of the reader that the tracker serves binds its review
     * entry again, which fetches the count (another reader, one further back, would take the fetch for its own chapter).
     */
    @BusSubscribe
    public void onChapterCommentChanged(ChapterCommentChangedEvent event) {
        if (TextExposureTracker.getInstance().readerActivity == this) {
            txtReaderView.restart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageShownAt = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        countReadTime();
        if (txtReaderView != null) {
            saveProgress(txtReaderView.getCurrentPage());
        }
    }

    /** The seconds read on the page shown (at most 30 a page, as the read-time count takes them) go to today's reading task. */
    private void countReadTime() {
        long now = System.currentTimeMillis();
        ReaderTaskManager.instance.addReadTime(ReadTimeTrackerBase.clampRetryDelay(ReadTimeTrackerBase.secondsBetween(pageShownAt, now)));
        pageShownAt = now;
    }

    @Override
    public void onBackPressed() {
        if (txtReaderView != null) {
            saveProgress(txtReaderView.getCurrentPage());
        }
        super.onBackPressed();
    }

    /** Keeps the page's position as the book's bookmark, on the device. */
    public void saveProgress(TextPage page) {
        if (page == null || currentBook == null || currentBook.bookId == null || page.chapter == null) {
            return;
        }
        Book.BookMark mark = currentBook.bookMark;
        mark.chapterIndex = page.chapter.chapterIndex;
        mark.pagePosition = page.pageIndex;
        mark.stringOffset = isLocalBook ? page.getAbsoluteOffset() : page.startOffset;
        mark.chapterId = page.chapter.name;
        chapterIndex = mark.chapterIndex;
        getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit()
                .putInt(currentBook.bookId + ".chapter", mark.chapterIndex)
                .putInt(currentBook.bookId + ".page", mark.pagePosition)
                .putLong(currentBook.bookId + ".offset", mark.stringOffset)
                .apply();
        // The shelf's record of the book gets its read time, which the shelf sorts by.
        ReadRecordManager.getInstance().updateReadTime(currentBook.bookId);
        if (!isLocalBook) {
            // An online book goes into the shelf's read history.
            ReaderManager.getInstance().saveReadHistory(bookInfo, mark.chapterIndex, mark.pagePosition);
            // The book's chapter list keeps the place too: listening starts there (BookReadLauncher.getSavedChapterIndex).
            ReadRecordManager.getInstance().saveReadRecord(currentBook.bookId, readerManager.sourceBookId, mark.chapterIndex,
                    (int) mark.stringOffset, mark.pagePosition, mark.pagePosition, mark.chapterId);
        }
    }

    private Book.BookMark loadBookMark(String key) {
        Book.BookMark mark = new Book.BookMark();
        if (key != null) {
            SharedPreferences prefs = getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
            mark.chapterIndex = prefs.getInt(key + ".chapter", 0);
            mark.pagePosition = prefs.getInt(key + ".page", 0);
            mark.stringOffset = prefs.getLong(key + ".offset", 0L);
        }
        return mark;
    }

    private void goToEndPage() {
        if (currentBook != null && !isLocalBook) {
            startActivity(ReaderEndPageActivity.createIntent(this, currentBook.bookId));
        } else {
            Toast.makeText(this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
        }
    }

    // ReaderContext: the menu's entries.

    @Override
    public void openCatalog() {
        ReaderTocDialog toc = ReaderTocDialog.newInstance(false);
        toc.setArgs(false, currentBook != null ? currentBook.bookName : null, chapterIndex);
        // A chosen chapter is read from its start, with the menu closed.
        toc.setItemClickListener((dialog, index) -> {
            toc.dismiss();
            hideTitleBarAsUnit();
            changeReadPosition(index, true);
        });
        toc.show(getSupportFragmentManager(), "toc");
    }

    @Override
    public void openCommunity() {
        openBookDetail();
    }

    @Override
    public void openBookDetail() {
        if (!isLocalBook && bookInfo != null) {
            startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("zhuishushenqi://book/" + bookInfo.bookId)));
        }
    }

    @Override
    /** An online book opens the batch buy / download page from the chapter being read. */
    public void openBatchDownload() {
        if (isLocalBook || bookInfo == null || readerManager == null) {
            Toast.makeText(this, "本地书籍无需下载", Toast.LENGTH_SHORT).show();
            return;
        }
        TxtChapter chapter = readerManager.getTxtChapter(chapterIndex);
        startActivity(new android.content.Intent(this, ReaderBuyActivity.class)
                .putExtra("chapterName", chapter != null ? chapter.name : null)
                .putExtra("currentChapterOrder", chapterIndex + 1)
                .putExtra("currentChapterNumber", chapterIndex + 1)
                .putExtra("totalChapterNumber", readerManager.getChapterCount())
                .putExtra("bookId", bookInfo.bookId)
                .putExtra("bookTitle", bookInfo.bookTitle)
                .putExtra("tocID", TextUtils.isEmpty(bookInfo.tocId) ? bookInfo.bookId : bookInfo.tocId)
                .putExtra("needPay", true)
                .putExtra("WhereFrom", "2"));
    }

    @Override
    public void changeBook() {
        openBookDetail();
    }

    @Override
    /** An online book goes on the shelf at the chapter and place being read (quietly: with a notice). */
    public void addToShelf(boolean quiet) {
        if (!isLocalBook) {
            ReadRecordManager.getInstance().addBookToShelf(this, bookInfo.bookId, bookInfo.bookTitle, chapterIndex,
                    (int) currentBook.bookMark.stringOffset, 0, readerManager.getChapterCount(), quiet);
        }
    }

    @Override
    public void removeFromShelf() {
        if (!isLocalBook) {
            ReadRecordManager.getInstance().removeBookFromShelf(this, bookInfo.bookId, bookInfo.bookTitle);
        }
    }

    @Override
    public void playAudioBook() {
        startReadAloud();
    }

    @Override
    public void startReadAloud() {
        if (isLocalBook) {
            Toast.makeText(this, "暂不支持朗读", Toast.LENGTH_SHORT).show();
            return;
        }
        // An online book is read aloud on the listening page (after sign-in).
        AudioBookLauncher.start(this, null, readerManager.sourceBookId, bookInfo.bookId);
    }

    @Override
    public void showMoreMenu(View anchor, int xOffset, int yOffset) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(this, anchor);
        menu.getMenu().add("分享");
        menu.setOnMenuItemClickListener(item -> {
            performShare(0);
            return true;
        });
        menu.show();
    }

    /** What the reader view tells this screen, and the views it asks for. */
    private class PageListener implements ReaderListener, ReaderErrorPage.ErrorPageActions {
        @Override
        public int[] getBackgroundResIds() {
            return new int[0];
        }

        @Override
        public void onBookOpened(Book book) {
            loadStatus = Status.START;
        }

        @Override
        public void onBookClosed(Book book) {
        }

        @Override
        public void onBookLoaded(Book book) {
            loadStatus = Status.SUCCESS;
            // A local book's chapters, found in the file, are its contents.
            List<TxtChapter> chapters = readController.presenter.getChapters();
            if (isLocalBook && chapters != null) {
                ReaderManager.getInstance().convertTxtChaptersToLinks(chapters);
            }
        }

        @Override
        public void onChapterChanged(TxtChapter chapter) {
            if (chapter != null) {
                chapterIndex = chapter.chapterIndex;
            }
        }

        @Override
        public void onChapterPreload(TxtChapter chapter) {
        }

        @Override
        public void onPageChanged(TextPage textPage) {
            saveProgress(textPage);
            countReadTime();
            // An online book's page-insert ad, and on a chapter's last page its chapter-end ad.
            if (!isLocalBook && textPage != null && textPage.chapter != null) {
                ReaderAdController.INSTANCE.showInlineAd(ReaderNewActivity.this, textPage, currentBook, true);
                if (textPage.pageIndex == textPage.pageCount - 1) {
                    ReaderAdController.INSTANCE.showChapterAd(ReaderNewActivity.this, textPage, currentBook);
                }
            }
        }

        @Override
        public void onChapterEnd(TextPage textPage) {
        }

        @Override
        public void onPageDestroyed(TextPage page) {
        }

        @Override
        public void onPageLoaded(TextPage textPage) {
            saveProgress(textPage);
        }

        @Override
        public void onPreloadStatusChanged(PreloadStatus status, TxtChapter currentChapter) {
        }

        /** A book that gave no chapter (an empty file) is told here; a chapter that fails shows its error page (setupAdView). */
        @Override
        public void onReadError(Status status, ReaderException exception, Book book) {
            loadStatus = Status.FAIL;
            if (book == null || book.chapter == null) {
                showLoadError(2);
            }
        }

        @Override
        public View getPageView(TextPage textPage, boolean create) {
            return null;
        }

        @Override
        public void addPageView(View view, TextPage page) {
        }

        /**
         * A tap on the right third turns forward, on the left third back (forward too when the
         * setting turns on every tap), in the middle (or in the scrolling style) opens the menu.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float across = e.getX() / txtReaderView.getWidth();
            HorizontalReaderPresenter pages = txtReaderView.getHorizontalManager();
            if (pages == null || (across > 1f / 3 && across < 2f / 3)) {
                openMenu();
            } else if (across >= 2f / 3 || ReaderSwitches.isTapPageTurnEnabled()) {
                if (!pages.readerView.getPageTurner().turnToNext(1, false)) {
                    onLastPageReached(currentBook);
                }
            } else if (!pages.readerView.getPageTurner().turnToPrevious(1, false)) {
                onFirstPageReached(currentBook);
            }
            return true;
        }

        @Override
        public ViewGroup createPageContainer(TextPage page) {
            return new FrameLayout(ReaderNewActivity.this);
        }

        @Override
        public View createPageView(TextPage page) {
            return null;
        }

        @Override
        public View getLoadingView() {
            return null;
        }

        @Override
        public View getCoverView() {
            return null;
        }

        @Override
        public int getChapterIndex() {
            return 0;
        }

        @Override
        public int getPageIndex() {
            return R.layout.reader_chapter_error_layout;
        }

        @Override
        public boolean isAdShowing() {
            return false;
        }

        @Override
        public void removeAdView(View view) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        /**
         * The chapter's loading/error page, shown where its text could not be laid out, with its retry: the state
         * of the server's answer for a chapter it did not give, else that of a chapter without text.
         */
        @Override
        public void setupAdView(View view, Book book) {
            String name = book.chapter != null ? book.chapter.name : book.bookName;
            ReaderErrorPage errorPage = ReaderErrorPage.getInstance();
            if (failedChapter == null) {
                errorPage.showErrorState(name, ReaderErrorPage.CHAPTER_CPCONTENT_EMPTY, name);
            }
            errorPage.setPageListener(this);
            errorPage.showPage(view, book.bookId, chapterIndex, name, null);
            if (view instanceof VerticalLoadingFailLayout) {
                // In the up-down mode the page lies over the emptied list: it takes the drags that leave it, and a tap opens the menu.
                view.setOnClickListener(v -> openMenu());
            }
        }

        @Override
        public void bindAdView(View view, Book book, TextPage textPage, int pageLoadType) {
        }

        /** The review entry of the page's chapter: its "N条章评", its tap opening the chapter's comments, the reader's style. */
        @Override
        public void applyTextStyle(TextView textView, TextPage textPage) {
            TextExposureTracker.getInstance().bindChapterComment(textView,
                    textPage != null && textPage.chapter != null ? textPage.chapter.chapterIndex : chapterIndex);
        }

        /** The page's position changed: it is saved as the bookmark. */
        @Override
        public void loadChapter(Book book, String id, TextPage textPage) {
            saveProgress(textPage);
        }

        @Override
        public void onVisibleRectChanged(Rect oldRect, Rect newRect) {
        }

        @Override
        public void onReaderPause() {
        }

        @Override
        public void onReaderResume() {
        }

        @Override
        public int getLoadFailLayoutId() {
            return R.layout.reader_chapter_error_layout;
        }

        @Override
        public void loadNextChapter(int index) {
            changeReadPosition(index + 1, true);
        }

        @Override
        public void loadPreviousChapter(int index) {
            changeReadPosition(index - 1, false);
        }

        @Override
        public void onPageTouch(TextPage page, MotionEvent event) {
        }

        /** A tap where the page drew its review entry does what the entry's own tap does. */
        @Override
        public void onContentAreaClick(TextPage page) {
            txtReaderView.getHorizontalManager().discussView.performClick();
        }

        void openMenu() {
            if (readerMenu == null) {
                readerMenu = new ReaderMenuController(ReaderNewActivity.this, ReaderNewActivity.this);
            }
            readerMenu.createMenu();
        }

        @Override
        public void onFirstAreaClick(TextPage page) {
        }

        @Override
        public void onSecondAreaClick(TextPage page) {
            openMenu();
        }

        @Override
        public void onThirdAreaClick(TextPage page) {
        }

        @Override
        public void onFirstPageReached(Book book) {
            if (!isLocalBook && chapterIndex > 0) {
                changeReadPosition(chapterIndex - 1, false);
            } else {
                Toast.makeText(ReaderNewActivity.this, "已经是第一页了", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLastPageReached(Book book) {
            if (!isLocalBook && readerManager != null && readerManager.getTxtChapter(chapterIndex + 1) != null) {
                changeReadPosition(chapterIndex + 1, true);
            } else {
                goToEndPage();
            }
        }

        @Override
        public void setVerticalReader(BasePageView reader) {
        }

        @Override
        public void onTitleButtonClick(TextPage page) {
            openMenu();
        }

        /** The error page's retry reads the chapter that failed again (a local book: the book). */
        @Override
        public void onRetry(int errorCode) {
            if (isLocalBook || readerManager == null) {
                loadReaderContent();
            } else {
                readerManager.chapterIndex = chapterIndex;
                readerManager.loadCurrentChapter();
            }
        }

        /** The chapter's buy: the buy page from this chapter, as the menu's download opens it. */
        @Override
        public void onBuyClick() {
            openBatchDownload();
        }

        @Override
        public void onVipClick() {
            new PayClickTracker(ReaderNewActivity.this).openVipCenterForChapter("阅读器", "书籍阅读器中间", bookInfo.bookId,
                    currentBook.chapter != null ? currentBook.chapter.name : null, chapterIndex);
        }

        /** A chapter unlocked by watching a video is read again. */
        @Override
        public void onAdEntry(String source) {
            onRetry(0);
        }

        @Override
        public void onLoginClick() {
            ZssqLoginActivity.launchLogin(ReaderNewActivity.this);
        }
    }
}
