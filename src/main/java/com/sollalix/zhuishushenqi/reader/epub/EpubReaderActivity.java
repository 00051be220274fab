/*
 * Runs a reader for an online EPUB book. The book and its saved position come from the launching
 * intent, EpubBookManager loads the table of contents, and one chapter file at a time is decrypted
 * and opened through EpubReaderManager inside the root layout. Every chapter move from the bottom
 * menu, the list view or the reader goes through changeChapter, which checks the target's status
 * and then opens a cached file, downloads the chapter first, or asks the user to buy it (after
 * logging in when no account token exists). The shown chapter lives in currentFile, categoryFiles,
 * chapterLinks and the EpubBookManager singleton's category index. Reading time is collected
 * between resume, pause and progress callbacks and sent to an event tracker. On leaving, the
 * position is saved locally, written to read history and uploaded, and the user may be asked to
 * put the book on the shelf.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sdk.EpubReaderException;
import com.sdk.EpubReaderManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.epub.DecryptBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.peltario.epubreader.dto.TocEntry;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.AlertDialogWrapper;
import com.ixlefen.AppConstants;
import com.ixlefen.ApiError;
import com.ixlefen.AccountManager;
import com.ixlefen.BackgroundExecutor;
import com.ixlefen.BusProvider;
import com.ixlefen.BusSubscribe;
import com.ixlefen.ChapterApi;
import com.ixlefen.CollectionUtils;
import com.ixlefen.RequestCallback;
import com.ixlefen.DateUtils2;
import com.ixlefen.EpubBookManager;
import com.ixlefen.EpubReaderSettingView;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ListViewProvider;
import com.ixlefen.LoginSuccessEvent;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.PurchaseApiClient;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.ixlefen.ReaderEventTracker;
import com.ixlefen.ReaderBottomMenu;
import com.ixlefen.ReaderSettingManager;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.StorageUtils;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.TokenCipher;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The reader engine calls back into this activity through AppDeployIF for settings display, open
 * status, progress and chapter-change requests.
 */
public class EpubReaderActivity extends Activity implements EpubReaderManager.AppDeployIF {
    /**
     * Set as the bottom menu's table-of-contents listener each time onShowSettingView runs, so a
     * picked entry goes through the same status check as any other chapter move.
     */
    public ReaderBottomMenu.OnTocSelectListener chapterChangeListener = new ReaderBottomMenu.OnTocSelectListener() {
        @Override // com.ixlefen.ReaderBottomMenu.OnTocSelectListener
        public void onTocSelected(int position) {
            changeChapter(position);
        }
    };
    /**
     * Also set as the bottom menu's back listener in onShowSettingView; it uses the same close
     * rules as the hardware back key.
     */
    public ReaderBottomMenu.OnBackListener closeListener = new ReaderBottomMenu.OnBackListener() {
        @Override // com.ixlefen.ReaderBottomMenu.OnBackListener
        public void onBack(Context context) {
            handleClose(context);
        }
    };
    public String coverUrl;
    /**
     * Filled by loadChapters with one entry per chapter link. Entry i carries index i and its link
     * as fileName, and openChapter2 and openReader look chapters up by that position.
     */
    public List<EpubReaderManager.CategoryFile> categoryFiles = new ArrayList<>();
    public String author;
    public String majorCate;
    public boolean bookIsMonthly = false;
    public boolean allowFree;
    public String bookTitle;
    public String bookId;
    public String tocId;
    public String contentType;
    /**
     * Built in readIntentBook as base dir + fixed sub-path + bookId + tocId with a trailing
     * separator. A chapter's file path is this folder + the file name derived from its link +
     * ".epub".
     */
    public String chapterDir;
    /**
     * Set by showPurchaseDialog when no token is present, so onLoginEvent knows the login came
     * from a purchase attempt and resumes it.
     */
    public boolean pendingLogin = false;
    public int pendingChapter;
    /**
     * Set when the table of contents could not be fetched for lack of network. The reader then
     * first opens chapter 0, and openPendingChapter jumps to the saved chapter after the first
     * successful open.
     */
    public boolean pendingOpen = false;
    public ChapterLink[] chapterLinks;
    public int readMode;
    public int loadFlag;
    /**
     * Together with the three fields below, holds the saved position read by loadReadRecord.
     * Without a record the defaults are chapter 0 and -1 for the offsets.
     */
    public int chapterIndex = 0;
    public int charIndex = -1;
    /**
     * Stored into and read from currentFile.BookLength, while elementIndex maps to
     * currentFile.readProgress (see openReader and fillReadRecord).
     */
    public int paragraphIndex = -1;
    public int elementIndex = -1;
    public RelativeLayout readerLayout;
    public LinearLayout rootLayout;
    public EpubReaderManager readerManager;
    public EpubReaderManager.CategoryFile currentFile = null;
    public ArrayList<String> cachedFileNames;
    public PurchaseBatchInfoManager purchaseManager;
    public AlertDialogWrapper buyDialog;
    public BookInfoDecorator bookInfoDecorator;
    /**
     * Seconds of reading counted since the last continue-read event. It grows in
     * accumulateReadTime and is reset by onPause and onChapterProgress.
     */
    public int readSeconds;
    /**
     * Wall-clock mark for the start of the current timing segment. Each accumulateReadTime call
     * measures from here and then moves the mark to now.
     */
    public long lastResumeTime;
    /**
     * Lets loadBookInfo send the start-read event again once book info arrives, because onStart
     * may have fired before bookInfoDecorator existed.
     */
    public boolean started;

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        // The chapter reported is the manager's current category index converted to an order
        // number, not the saved chapterIndex.
        ReaderEventTracker.trackBookFinishRead(bookInfoDecorator, toOrderIndex(EpubBookManager.getInstance().getCategoryIndex()));
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        started = true;
        // chapterIndex is 0-based, so the event gets a 1-based chapter number. bookInfoDecorator
        // may still be null here if the book info request has not returned.
        ReaderEventTracker.trackBookStartRead(bookInfoDecorator, chapterIndex + 1);
    }

    /**
     * Fetches book info and builds the analytics decorator. It also stores the decorator on
     * ChapterApi, so both share the same book data. On success the values come from the server,
     * and completion is the inverse of isSerial. On failure they fall back to the intent values,
     * with completion left null.
     */
    public final void loadBookInfo(final String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChapterApi.getInstance().getBookInfo(id, new ResponseCallback<BookInfo>() {
            @Override
            public void onSuccess(BookInfo info) {
                // Only the success path skips work for a finishing or destroyed activity; the
                // failure path always builds the fallback decorator.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                BaseSensorsExposureBean bean = SensorsBookInfoHelper.getBookInfo(id);
                bookInfoDecorator = new BookInfoDecorator(bean).fillBookData(info.getId(), info.getTitle(), Boolean.valueOf(info.isAllowMonthly()), Boolean.valueOf(info.isAllowFree()), Boolean.valueOf(!info.isSerial()));
                ChapterApi.getInstance().bookInfoDecorator = bookInfoDecorator;
                if (started) {
                    ReaderEventTracker.trackBookStartRead(bookInfoDecorator, chapterIndex + 1);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                BaseSensorsExposureBean bean = SensorsBookInfoHelper.getBookInfo(id);
                bookInfoDecorator = new BookInfoDecorator(bean).fillBookData(id, bookTitle, Boolean.valueOf(bookIsMonthly), Boolean.valueOf(allowFree), null);
                ChapterApi.getInstance().bookInfoDecorator = bookInfoDecorator;
                if (started) {
                    ReaderEventTracker.trackBookStartRead(bookInfoDecorator, chapterIndex + 1);
                }
            }
        });
    }

    /**
     * Returns 0 for an index outside chapterLinks (after a toast saying the first or last chapter
     * is reached). It returns 1 when the chapter must be downloaded, 2 when its .epub file is in
     * the cached list, and 3 when it is a locked VIP chapter with no key. chapterLinks must
     * already be loaded.
     */
    public final int getChapterStatus(int index) {
        ChapterLink[] links = this.chapterLinks;
        int linksSize = links.length;
        if (index < 0) {
            ToastUtil.showToast(this, "已至第一章", 0);
            return 0;
        } else if (index >= linksSize) {
            ToastUtil.showToast(this, "已至最后一章", 0);
            return 0;
        } else {
            ChapterLink link = links[index];
            boolean cached = isCached(AccountManager.getFileNameForLink(link.getLink()) + ".epub");
            // True only for a VIP chapter when the manager denies free or monthly access and the
            // account has no free-read access. Such chapters are readable only if a key exists for
            // them.
            boolean freeChapter = link.isVip() && !EpubBookManager.getInstance().checkFreeAccess(this.bookIsMonthly) && !AccountManager.hasFreeReadAccess(GlobalConfig.getInstance().getContext());
            if (freeChapter) {
                // Keys are stored under the 1-based chapter id. Example: index 4 is VIP and
                // locked; with a key at 5 the result is 2 if cached and 1 if not, and with no key
                // map or no key at 5 it is 3.
                return (EpubBookManager.getInstance().getChapterKeys() == null || EpubBookManager.getInstance().getChapterKeys().get(index + 1) == null) ? 3 : cached ? 2 : 1;
            }
            if (cached) {
                return 2;
            }
            return 1;
        }
    }

    /**
     * Fills the server read record and also saves the same position into the local TocReadRecord,
     * updating an existing one or creating it. Requires currentFile to be set. The word index is
     * the current page, the element index is readProgress, and the paragraph index is BookLength.
     */
    public final void fillReadRecord(RemoteBookShelf.ReadRecord record) {
        record.setBook(bookId);
        record.setTocName("zhuishuvip");
        record.setTocId(buildTocId(this.tocId));
        record.setOrder(this.currentFile.index);
        record.setWordIndex(this.currentFile.currentPage);
        record.setTitle(this.currentFile.fileName);
        TocReadRecord tocReadRecord = TocReadRecordHelper.getInstance().get(buildTocId(tocId));
        if (tocReadRecord != null) {
            tocReadRecord.setTocId(buildTocId(tocId));
            tocReadRecord.setChapterTitle(currentFile.fileName);
            tocReadRecord.setChapterIndex(currentFile.index);
            tocReadRecord.setCharIndex(currentFile.currentPage);
            tocReadRecord.setElementIndex(currentFile.readProgress);
            tocReadRecord.setParagraphIndex(currentFile.BookLength);
            tocReadRecord.setBookId(bookId);
            TocReadRecordHelper.getInstance().update(tocReadRecord);
            return;
        }
        TocReadRecordHelper.getInstance().create(bookId, buildTocId(tocId), "zhuishuvip", currentFile.fileName, currentFile.index, currentFile.currentPage, currentFile.readProgress, currentFile.BookLength);
    }

    /**
     * Teenager mode and a full shelf each block the add with a message. Otherwise the current
     * position is saved in the manager before the shelf sync so the shelf entry starts there. Any
     * failure is only printed.
     */
    public void addToBookShelf() {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            ToastUtil.showMessage("青少年模式暂不支持加入书架");
        } else if (AccountManager.isShelfFull()) {
            ToastUtil.show(this, getString(R.string.book_add_overflow));
        } else {
            try {
                EpubBookManager.getInstance().saveReadRecord(this.currentFile.index, this.currentFile.currentPage, this.currentFile.readProgress, this.currentFile.BookLength);
                BookSyncHelper.syncShelfAdd(this, bookId);
                ToastUtil.show(this, String.format(getString(R.string.add_book_event), bookTitle));
                SensorsBookInfoHelper.reportAddToShelf(bookInfoDecorator, "阅读器");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used after a chapter failed to open or parse. It drops that chapter's key (1-based id),
     * saves the key map, and deletes the chapter file at currentFile.filePath.
     */
    public final void removeCurrentChapter() {
        try {
            Map<Integer, String> keys = EpubBookManager.getInstance().getChapterKeys();
            if (keys != null) {
                keys.remove(Integer.valueOf(currentFile.index + 1));
            }
            EpubBookManager.getInstance().saveChapterKeys();
            StorageUtils.deleteFile(currentFile.filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records for the mixed table of contents are keyed per book. Example: tocId "MIX_TOC_ID" with
     * bookId "b1" gives "MIX_TOC_IDb1", and any other tocId is returned unchanged.
     */
    public String buildTocId(String tocId) {
        if ("MIX_TOC_ID".equals(tocId)) {
            return "MIX_TOC_ID" + bookId;
        }
        return tocId;
    }

    /**
     * Chapter id is 1-based (index + 1). With no key map, or no key for the chapter (a chapter file
     * that is not encrypted), the bean comes back without IV or key.
     */
    @RequiresApi(api = 19)
    public final DecryptBean getDecryptBean(int chapterId) {
        String decryptedKey;
        Map<Integer, String> keys = EpubBookManager.getInstance().getChapterKeys();
        DecryptBean decryptBean = new DecryptBean();
        if (keys != null && keys.get(Integer.valueOf(chapterId)) != null) {
            String key = keys.get(Integer.valueOf(chapterId));
            // The stored key string is decoded by a different TokenCipher routine below API 21.
            // Both routines must return at least 16 characters for the split below.
            if (Build.VERSION.SDK_INT < 21) {
                decryptedKey = TokenCipher.getChapterKey(key);
            } else {
                decryptedKey = TokenCipher.decryptChapterContent(key);
            }
            // The first 16 characters of the decoded string are the IV and the rest is the key.
            decryptBean.setDecIv(decryptedKey.substring(0, 16));
            decryptBean.setDecKey(decryptedKey.substring(16));
        }
        return decryptBean;
    }

    /**
     * Reloads chapter links and the list of cached file names from the manager, then adds a
     * CategoryFile for each link. Callers run it again after a download so isCached sees the new
     * file. Exceptions are swallowed, so on failure the previous lists stay in place.
     */
    public final void loadChapters() {
        try {
            chapterLinks = EpubBookManager.getInstance().getChapterLinks();
            cachedFileNames = EpubBookManager.getInstance().loadChapterIds();
            if (CollectionUtils.isEmpty(chapterLinks)) {
                return;
            }
            int linksLength = chapterLinks.length;
            for (int i = 0; i < linksLength; i++) {
                EpubReaderManager.CategoryFile file = new EpubReaderManager.CategoryFile(chapterLinks[i].getId(), chapterLinks[i].getLink());
                file.index = i;
                file.fileName = chapterLinks[i].getLink();
                categoryFiles.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the saved chapter and offsets for this book's table of contents. It must run before
     * startReading, because EpubBookManager.init receives chapterIndex.
     */
    public final void loadReadRecord() {
        TocReadRecord record = TocReadRecordHelper.getInstance().get(buildTocId(tocId));
        if (record != null) {
            chapterIndex = record.getChapterIndex();
            charIndex = record.getCharIndex();
            elementIndex = record.getElementIndex();
            paragraphIndex = record.getParagraphIndex();
        }
    }

    /**
     * Linear scan by exact file name. cachedFileNames must already be loaded by loadChapters.
     */
    public final boolean isCached(String fileName) {
        for (int i = 0; i < cachedFileNames.size(); i++) {
            if (fileName.equals(cachedFileNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches post to the main thread, so callbacks from any thread may call this. Hiding
     * does nothing when no progress display is showing.
     */
    public final void showLoading(boolean show) {
        if (show) {
            MainThreadRunner.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    SVProgressHUD.r(EpubReaderActivity.this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                }
            });
        } else {
            MainThreadRunner.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (SVProgressHUD.m(EpubReaderActivity.this)) {
                        SVProgressHUD.d(EpubReaderActivity.this);
                    }
                }
            });
        }
    }

    /**
     * A press while the loading display is up only hides it. If the book is not on the shelf, the
     * add-to-shelf dialog decides how to close. Otherwise the activity finishes and then releases
     * everything.
     */
    public void handleClose(Context context) {
        try {
            if (SVProgressHUD.m(context)) {
                showLoading(false);
            } else if (!EpubBookManager.getInstance().isOnShelf()) {
                showAddToShelfDialog();
            } else {
                try {
                    finish();
                    releaseAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Runs when the table of contents is ready or, without network, from the main thread. It
     * builds currentFile, starts the reader engine and adds its layout to the screen. Any
     * exception, such as an empty categoryFiles, is swallowed and leaves nothing opened.
     */
    public final void openReader() {
        try {
            loadChapters();
            EpubReaderManager.CategoryFile categoryFile = this.currentFile;
            // Example: pendingOpen true and saved chapter 7 gives atSaved false, so chapter 0
            // opens with offsets -1 and openPendingChapter later moves to 7. Without pendingOpen,
            // chapter 7 opens at its saved paragraph and element.
            boolean atSaved = !this.pendingOpen || this.chapterIndex == 0;
            int openIndex = atSaved ? this.chapterIndex : 0;
            // An existing currentFile is reused as is; only when none is set is the entry at
            // openIndex taken.
            if (categoryFile == null) {
                categoryFile = this.categoryFiles.get(openIndex);
            }
            this.currentFile = categoryFile;
            this.currentFile.bookAuthor = this.author;
            this.currentFile.bookCopyRight = this.majorCate;
            // The cover path is built locally from bookId rather than taken from coverUrl.
            this.currentFile.bookCover = AppConstants.baseDir + AppConstants.imageDir + bookId + ".jpg";
            this.currentFile.bookName = this.bookTitle;
            this.currentFile.BookLength = atSaved ? this.paragraphIndex : -1;
            this.currentFile.index = openIndex;
            this.currentFile.readProgress = atSaved ? this.elementIndex : -1;
            this.currentFile.type = EpubReaderManager.BookType.ONLINE;
            // The key for the opened chapter is at its index + 1.
            DecryptBean decryptBean = getDecryptBean(openIndex + 1);
            this.currentFile.decIv = decryptBean.getDecIv();
            this.currentFile.decKey = decryptBean.getDecKey();
            this.currentFile.filePath = this.chapterDir + AccountManager.getFileNameForLink(this.currentFile.fileName) + ".epub";
            ReaderSettingManager.getInstance().setContext(this);
            this.readerManager = new EpubReaderManager();
            // This activity is passed as the AppDeployIF callback target. The returned layout
            // holds the reader view and is added into rootLayout.
            this.readerLayout = this.readerManager.startReader(this, this.currentFile, ReaderSettingManager.getInstance().getSetting(), this);
            this.rootLayout.addView(this.readerLayout);
            // Telling the manager which file is current keeps its category index in step with the
            // screen; onChapterProgress and openChapter2 compare against that index.
            EpubBookManager.getInstance().setCategoryFile(this.currentFile);
            // Downloads the next chapter in the background when it is not yet cached.
            prefetchChapter(this.currentFile.index + 1);
            ReaderEventTracker.trackBookChapterReadWithLinks(this.bookInfoDecorator, toOrderIndex(this.currentFile.index));
        } catch (Exception unused) {
        }
    }

    /**
     * Copies book data from the serialized intent extra and starts the book info request. The read
     * record is loaded even when the extra is missing, using the current tocId and bookId.
     */
    public void readIntentBook() {
        ReaderIntentBookInfo readerIntentBookInfo = null;
        Intent intent = getIntent() != null ? getIntent() : null;
        if (intent != null) {
            readerIntentBookInfo = (ReaderIntentBookInfo) intent.getSerializableExtra("ReaderIntentBookInfo");
        }
        if (readerIntentBookInfo != null) {
            this.bookId = readerIntentBookInfo.bookId;
            this.bookTitle = readerIntentBookInfo.bookTitle;
            this.author = readerIntentBookInfo.author;
            this.majorCate = readerIntentBookInfo.majorCate;
            this.bookIsMonthly = readerIntentBookInfo.bookIsMonthly;
            this.coverUrl = readerIntentBookInfo.coverUrl;
            this.tocId = readerIntentBookInfo.tocId;
            this.readMode = readerIntentBookInfo.mode;
            this.chapterDir = AppConstants.baseDir + "/MineNoShenQiAdFree/Chapter/Epub" + File.separator + bookId + File.separator + tocId + File.separator;
            allowFree = readerIntentBookInfo.isAllowFree();
            contentType = readerIntentBookInfo.contentType;
            loadBookInfo(readerIntentBookInfo.bookId);
        }
        loadReadRecord();
    }

    /**
     * Starts loading before registering on the event bus, which delivers onLoginEvent.
     */
    public void initReader() {
        startReading();
        BusProvider.getInstance().register(this);
    }

    /**
     * Same rules as handleClose, except that resources are released before the default back action
     * finishes the activity.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        try {
            if (SVProgressHUD.m(this)) {
                showLoading(false);
            } else if (!EpubBookManager.getInstance().isOnShelf()) {
                showAddToShelfDialog();
            } else {
                try {
                    releaseAll();
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onShowSettingView(RelativeLayout layout) {
        ReaderBottomMenu.getInstance().showMenu(this, layout);
        ReaderBottomMenu.getInstance().setTocSelectListener(this.chapterChangeListener);
        ReaderBottomMenu.getInstance().setBackListener(this.closeListener);
        EpubReaderSettingView.getInstance().createView(this, layout, ReaderSettingManager.getInstance().getSetting());
        ListViewProvider.getInstance().createListView(this, new ListViewProvider.ItemClickCallback() {
            @Override // com.ixlefen.ListViewProvider.ItemClickCallback
            public void onItemClicked(int position) {
                // Closes the menu and its contents, then opens the list entry as the chapter
                // moves do: cached, downloaded first, or bought first.
                releaseSettingViewAsync();
                changeChapter(position);
            }
        });
        ReaderBottomMenu.getInstance().setBuyListener(new ReaderBottomMenu.OnBuyListener() {
            @Override // com.ixlefen.ReaderBottomMenu.OnBuyListener
            public void onAction(int actionId) {
                if (actionId == 3) {
                    // isManual true means a successful purchase only refreshes keys and does not
                    // reopen the chapter.
                    showPurchaseDialog(currentFile.index, true);
                    return;
                }
                int orderIndex = currentFile.index;
                if (actionId != 0) {
                    if (actionId == 1) {
                        int linksLength = chapterLinks.length;
                    } else if (actionId == 2) {
                        int linksLength = chapterLinks.length;
                    }
                }
                boolean inShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
                if (!inShelf) {
                    addToBookShelf();
                }
            }
        });
    }

    /**
     * The callback is set before init and reloadToc so their results reach this activity. Success
     * opens the reader. A failure only shows a toast. With no network, pendingOpen is set and the
     * reader opens from what is already on disk.
     */
    public final void startReading() {
        EpubBookManager.getInstance().setDownloadCallback(new EpubBookManager.DownloadListener2() {
            @Override
            public void onDownloadSuccess() {
                openReader();
            }

            @Override
            public void onDownloadFailure() {
                ToastUtil.show(EpubReaderActivity.this, "作品读取异常，请重试操作！");
            }

            @Override
            public void onDownloadNoNetwork() {
                pendingOpen = true;
                MainThreadRunner.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        openReader();
                    }
                });
            }
        });
        EpubBookManager.getInstance().init(this, bookId, bookTitle, tocId, bookIsMonthly, coverUrl, chapterIndex, loadFlag);
        EpubBookManager.getInstance().reloadToc();
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onOpenBookStatus(EpubReaderManager.Status status, EpubReaderException exception) {
        if (status == null) {
            return;
        }
        if (exception != null) {
            handleOpenError(exception.getExceptionCode());
        }
        switch (status) {
            case Fail:
                showLoading(false);
                ToastUtil.show(this, "打开文件失败");
                removeCurrentChapter();
                break;
            case Success:
                showLoading(false);
                openPendingChapter();
                break;
            case Close:
                saveAndUnregister();
                break;
            default:
                break;
        }
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onProgressChanged(EpubReaderManager.CategoryFile categoryFile) {
        try {
            releaseSettingViewAsync();
            onChapterProgress(categoryFile);
            EpubBookManager.getInstance().setCategoryFile(categoryFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onChapterListExtract(List<TocEntry> tocEntries, EpubReaderManager.CategoryFile categoryFile) {
    }

    /**
     * Once only: later Success reports (every chapter opened) must not go back to it. Entry 0 is
     * the one already open, at the saved position.
     */
    public final void openPendingChapter() {
        if (pendingOpen) {
            pendingOpen = false;
            if (chapterIndex != 0) {
                changeChapter(chapterIndex);
            }
        }
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onTextSeleted(EpubReaderManager.MarkText text, EpubReaderManager.CategoryFile categoryFile, EpubReaderManager.ExternalCallback callback) {
    }

    @Override // com.sdk.EpubReaderManager.AppDeployIF
    public void onChapterChangeRequest(int chapterIndex) {
        changeChapter(chapterIndex);
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            // Teenager-mode time limits are checked after each chapter move the reader asks for.
            TeenagerModeHelper.checkTeenagerOvertime(this);
        }
    }

    /**
     * Without a logged-in token, the chapter is remembered and the login screen opens, and
     * onLoginEvent resumes the purchase later. Otherwise a purchase view is shown in a cancelable
     * dialog. On success the book goes on the shelf and keys are refreshed, and for automatic (not
     * manual) requests the chapter is downloaded and opened.
     */
    public final void showPurchaseDialog(final int chapterIndex, final boolean isManual) {
        if (AccountManager.getAccount() == null || AccountManager.getAccount().getToken() == null) {
            pendingLogin = true;
            pendingChapter = chapterIndex;
            goToLogin();
            return;
        }
        showLoading(false);
        this.purchaseManager = new PurchaseBatchInfoManager(this);
        // Passes the chapter's id and the total chapter count as a string.
        this.purchaseManager.setBookInfo(bookId, tocId, chapterLinks[chapterIndex].getId(), "" + chapterLinks.length);
        this.purchaseManager.setBuyChapterKeyListener(new PurchaseBatchInfoManager.BuyCallback() {
            @Override // com.sollalix.zhuishushenqi.reader.epub.PurchaseBatchInfoManager.BuyCallback
            public void onPurchaseSuccess(Object result) {
                try {
                    buyDialog.dismiss();
                    addToBookShelf();
                    EpubBookManager.getInstance().refreshChapterKeys();
                    if (!isManual) {
                        showLoading(true);
                        loadChapterAndOpen(chapterIndex);
                    }
                } catch (Exception unused) {
                }
            }

            @Override // com.sollalix.zhuishushenqi.reader.epub.PurchaseBatchInfoManager.BuyCallback
            public void onPurchaseFailed(Object result) {
                showLoading(false);
            }
        });
        this.buyDialog = new AlertDialogWrapper.DialogBuilder(this).setCancelable(true).setContentView(this.purchaseManager).create();
        this.buyDialog.show();
    }

    /**
     * The order is: write read history, save and upload the position and unregister from the bus,
     * hide the menu, release the singleton views and settings, and finally release the reader
     * engine. A failure at any step silently skips the steps after it.
     */
    public final void releaseAll() {
        try {
            reportReadRecord();
            saveAndUnregister();
            releaseSettingViewAsync();
            ReaderBottomMenu.getInstance().releaseView();
            ReaderBottomMenu.getInstance().clearInstance();
            EpubReaderSettingView.getInstance().releaseView();
            ListViewProvider.getInstance().clearListView();
            ReaderSettingManager.getInstance().releaseInstance();
            readerManager.release();
        } catch (Exception unused) {
        }
    }

    /**
     * Hides the bottom menu on the main thread. Errors there are only printed so they do not reach
     * the caller.
     */
    public final void releaseSettingViewAsync() {
        MainThreadRunner.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    ReaderBottomMenu.getInstance().hideMenu(EpubReaderActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached both from releaseAll and from the reader's Close status. It stamps the shelf read
     * time, uploads the position and leaves the event bus.
     */
    public final void saveAndUnregister() {
        try {
            updateBookReadTime();
            uploadReadRecord();
            BusProvider.getInstance().unregister(this);
        } catch (Exception unused) {
        }
    }

    /**
     * After a successful download, the lists are reloaded so the new file counts as cached, then
     * the chapter is opened and the next one prefetched. A failure hides loading and shows a
     * toast.
     */
    public final void loadChapterAndOpen(final int chapterIndex) {
        EpubBookManager.getInstance().downloadChapterWithCallback(chapterIndex, new RequestCallback() {
            @Override // com.ixlefen.RequestCallback
            public void onSuccess(Object obj) {
                try {
                    loadChapters();
                    openChapter2(chapterIndex);
                    prefetchChapter(chapterIndex + 1);
                } catch (Exception unused) {
                }
            }

            @Override // com.ixlefen.RequestCallback
            public void onFailure(ApiError obj) {
                showLoading(false);
                ToastUtil.show(EpubReaderActivity.this, "  请求章节内容失败  ");
            }
        });
    }

    /**
     * Any parse error code has the same effect: the current chapter's key and file are dropped and
     * a parse-error toast is shown.
     */
    public final void handleOpenError(int errorCode) {
        removeCurrentChapter();
        ToastUtil.showToast(this, "阅读器解析异常", 0);
    }

    /**
     * Takes the chapter title and index from the manager's current category and writes read
     * history on a background thread. An existing entry for the book is updated. Otherwise a new
     * one is added, with the shelf record's cover or "" when the book is not on the shelf. Errors
     * in the background task are swallowed.
     */
    public final void reportReadRecord() {
        String chapterTitle;
        ChapterLink[] links = this.chapterLinks;
        if (links != null && links.length > chapterIndex) {
            chapterTitle = links[EpubBookManager.getInstance().getCategoryIndex()].getTitle();
        } else {
            chapterTitle = "";
        }
        final String title = chapterTitle;
        final int readIndex = EpubBookManager.getInstance().getCategoryIndex();
        BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    if (ReadHistoryInfoHelper.getInstance().findBookByID(bookId)) {
                        ReadHistoryInfoHelper.getInstance().update(bookId, tocId, readIndex, paragraphIndex, DateUtils2.formatMinute(new Date(System.currentTimeMillis())), title, (int) (SystemClock.currentThreadTimeMillis() + 3600000L), contentType);
                        return;
                    }
                    String formatDate = DateUtils2.formatMinute(new Date(System.currentTimeMillis()));
                    BookReadRecord onShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId);
                    ReadHistoryInfoHelper.getInstance().add(bookId, tocId, formatDate, title, contentType, bookTitle, readIndex, paragraphIndex, author, (int) (SystemClock.currentThreadTimeMillis() + 3600000L), onShelf != null ? onShelf.getFullCover() : "");
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * The body is a JSON array holding one record. fillReadRecord runs before the login check, so
     * the local TocReadRecord is saved even when nothing is uploaded.
     */
    public final void uploadReadRecord() {
        try {
            RemoteBookShelf remoteBookShelf = new RemoteBookShelf();
            RemoteBookShelf.ReadRecord readRecord = remoteBookShelf.new ReadRecord();
            fillReadRecord(readRecord);
            String json = GsonHelper.toJson(readRecord);
            String body = "[" + json + "]";
            if (AccountManager.getAccount() == null || AccountManager.getAccount().getToken() == null) {
                return;
            }
            PurchaseApiClient.getInstance().uploadReadRecord(AccountManager.getAccount().getToken(), body);
        } catch (Exception unused) {
        }
    }

    /**
     * Status 0 only hides loading, since getChapterStatus already showed its toast. Status 2 opens
     * the cached file at once, 1 downloads first, and 3 shows the automatic purchase dialog.
     */
    public final void changeChapter(int index) {
        try {
            int status = getChapterStatus(index);
            if (status != 1) {
                if (status != 2) {
                    if (status != 3) {
                        showLoading(false);
                    } else {
                        showPurchaseDialog(index, false);
                    }
                } else {
                    // The display is shown only if not already up; openChapter2 hides it when
                    // done.
                    if (!SVProgressHUD.m(this)) {
                        showLoading(true);
                    }
                    openChapter2(index);
                    prefetchChapter(index + 1);
                }
            } else {
                showLoading(true);
                loadChapterAndOpen(index);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Points the chapter's entry at its file and keys, makes it current in this activity and the
     * manager, and asks the engine to open it. A chapter-read event is sent only when the index
     * differs from the manager's current one. On failure, loading is hidden, the current chapter's
     * key and file are dropped, and the error text is shown.
     */
    public final void openChapter2(int index) {
        if (index != EpubBookManager.getInstance().getCategoryIndex()) {
            ReaderEventTracker.trackBookChapterReadWithLinks(this.bookInfoDecorator, toOrderIndex(index));
        }
        try {
            EpubReaderManager.CategoryFile categoryFile = this.categoryFiles.get(index);
            categoryFile.filePath = this.chapterDir + AccountManager.getFileNameForLink(categoryFile.fileName) + ".epub";
            DecryptBean decryptBean = getDecryptBean(index + 1);
            categoryFile.decIv = decryptBean.getDecIv();
            categoryFile.decKey = decryptBean.getDecKey();
            this.currentFile = categoryFile;
            this.currentFile.index = index;
            this.currentFile.bookName = this.bookTitle;
            EpubBookManager.getInstance().setCategoryFile(categoryFile);
            this.readerManager.openChapter(categoryFile);
            showLoading(false);
        } catch (Exception e) {
            showLoading(false);
            removeCurrentChapter();
            ToastUtil.showToast(this, "章节内容解析失败！" + (e != null ? e.getLocalizedMessage() : ""), 0);
        }
    }

    /**
     * Only chapters that need a download (1) or are locked (3) are fetched, and the lists are
     * reloaded on success. At the last chapter, index + 1 gives status 0 and getChapterStatus
     * shows its end-of-book toast.
     */
    public final void prefetchChapter(int index) {
        int status = getChapterStatus(index);
        if (status == 1 || status == 3) {
            EpubBookManager.getInstance().downloadChapterWithCallback(index, new RequestCallback() {
                @Override // com.ixlefen.RequestCallback
                public void onSuccess(Object obj) {
                    loadChapters();
                }

                @Override // com.ixlefen.RequestCallback
                public void onFailure(ApiError obj) {
                }
            });
        }
    }

    /**
     * Loading is hidden first so the login screen is not covered by the progress display.
     */
    public final void goToLogin() {
        showLoading(false);
        Intent intent = ZssqLoginActivity.createIntent(this);
        intent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
        startActivity(intent);
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.epub_new_read_layout);
        getWindow().setFlags(1024, 1024);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        readIntentBook();
        this.lastResumeTime = System.currentTimeMillis();
        this.readSeconds = 0;
        initReader();
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        this.lastResumeTime = System.currentTimeMillis();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        accumulateReadTime();
        if (this.readSeconds > 0) {
            int chapterOrder = toOrderIndex(EpubBookManager.getInstance().getCategoryIndex());
            ReaderEventTracker.trackBookContinueReadWithLinks(this.bookInfoDecorator, chapterOrder, this.readSeconds);
        }
        this.readSeconds = 0;
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // Releases the shared book manager only when the activity is destroyed, after the other
        // release steps done on close.
        super.onDestroy();
        EpubBookManager.getInstance().release();
    }

    @BusSubscribe
    public void onLoginEvent(LoginSuccessEvent loginSuccessEvent) {
        if (this.pendingLogin && loginSuccessEvent.getAccount() != null) {
            showLoading(false);
            EpubBookManager.getInstance().setLoadCallback(new EpubBookManager.ChapterLoadCallback() {
                @Override // com.ixlefen.EpubBookManager.ChapterLoadCallback
                public void onSuccess() {
                    showLoading(true);
                    EpubBookManager.getInstance().refreshChapterKeys();
                    loadChapterAndOpen(pendingChapter);
                }

                @Override // com.ixlefen.EpubBookManager.ChapterLoadCallback
                public void onFailure() {
                    showPurchaseDialog(pendingChapter, false);
                }
            });
            EpubBookManager.getInstance().fetchKeysWithToken();
        }
    }

    /**
     * Both buttons close the reader. Adding saves the position to the shelf first, while declining
     * deletes this book's table-of-contents read records before closing.
     */
    public final void showAddToShelfDialog() {
        new AlertDialogBuilder(this).setTitle("追书提示").setMessage("是否将本书加入我的书架").setPositiveButton(R.string.add_book, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    dialogInterface.dismiss();
                    addToBookShelf();
                    finish();
                    releaseAll();
                } catch (Exception unused) {
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            }
        }).setNegativeButton(R.string.add_book_cancel, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    dialogInterface.dismiss();
                    TocReadRecordHelper.getInstance().deleteByBookId(bookId);
                    finish();
                    releaseAll();
                } catch (Exception unused) {
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            }
        }).create().show();
    }

    /**
     * Converts a 0-based category index to the chapter's order - 1, falling back to the index
     * itself. Example: index 3 with order 5 gives 4, and order 0 gives 3. A negative or
     * out-of-range index gives max(0, index).
     */
    public final int toOrderIndex(int categoryIndex) {
        int i = Math.max(0, categoryIndex);
        ChapterLink[] chapterLinks = EpubBookManager.getInstance().getChapterLinks();
        if (chapterLinks == null || categoryIndex < 0 || categoryIndex >= chapterLinks.length) {
            return i;
        }
        ChapterLink link = chapterLinks[categoryIndex];
        if (link != null && link.getOrder() > 0) {
            i = link.getOrder() - 1;
        }
        if (i < 0) {
            return categoryIndex;
        }
        return i;
    }

    /**
     * Runs only with sync enabled and an existing shelf record for the book. It sets the read time
     * to now, saves it, and posts a sync event on the bus.
     */
    public final void updateBookReadTime() {
        try {
            if (AccountManager.isSyncEnabled(this) && bookId != null) {
                BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
                if (record != null) {
                    record.readTime = new Date();
                    BookReadRecordHelper.getInstance().update(record);
                    BusProvider.getInstance().post(new BookSyncEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each segment counts at most 30 seconds, and abs keeps a backward clock change from
     * subtracting time. Example: 95 s since the last mark adds 30; 12 s adds 12.
     */
    public final void accumulateReadTime() {
        long now = System.currentTimeMillis();
        int seconds = (int) (Math.abs(now - this.lastResumeTime) / 1000L);
        this.readSeconds += Math.min(30, seconds);
        this.lastResumeTime = now;
    }

    /**
     * Every progress report adds time. A move to another chapter sends a chapter-read event and
     * keeps the counted seconds. Within the same chapter, once 300 or more seconds are counted, a
     * continue-read event is sent and the counter is reset. Example: ten page turns 30 s or more
     * apart reach 300.
     */
    public final void onChapterProgress(EpubReaderManager.CategoryFile categoryFile) {
        if (categoryFile == null) {
            return;
        }
        accumulateReadTime();
        int progressIndex = categoryFile.index;
        if (progressIndex != EpubBookManager.getInstance().getCategoryIndex()) {
            ReaderEventTracker.trackBookChapterReadWithLinks(this.bookInfoDecorator, toOrderIndex(progressIndex));
            return;
        }
        if (this.readSeconds >= 300) {
            int orderIndex = toOrderIndex(progressIndex);
            ReaderEventTracker.trackBookContinueReadWithLinks(this.bookInfoDecorator, orderIndex, this.readSeconds);
            this.readSeconds = 0;
        }
    }
}
