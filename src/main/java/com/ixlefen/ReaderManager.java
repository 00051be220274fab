/*
 * Keeps the open book's reading state in one shared instance from getInstance: the chapter table,
 * decryption keys per chapter, cached chapter content, purchase and membership flags, and two
 * read-time trackers. initReader copies the launch parameters and starts loadToc. loadToc or
 * fetchToc fills toc, syncTocChapters turns it into chapterLinks and txtChapters, and startReading
 * then merges the stored keys and runs loadCurrentChapter. Chapter text comes from memory, local
 * storage, the regular chapter API, or, for IxleFen VIP books, IxleFenChapterApi with a key-based
 * fallback, and results reach the reader through loadCallback. Keys from purchases, ad unlocks and
 * free grants are saved to one of several stored maps, chosen by the membership state that
 * refreshBalance writes to SharedPreferences.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.HomeFindRefreshEvent;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.MysteryBook;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.UserUnusualOptBean;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterContentMap;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterKeyMap;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.sollalix.zhuishushenqi.util.UmengReaderConfig;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.view.TxtReaderView;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReaderManager {
    // ---- read time (the txt and online readers' read-time trackers) ----
    public static final String TAG = "jp0";
    /**
     * Tracker used when isOnlineMode is false. getCurrentReader creates it on first use, and
     * onDestroy releases it but keeps the reference.
     */
    public ReadRewardHandler txtReader;
    /**
     * Tracker used when isOnlineMode is true. onDestroy drops it, so a later getCurrentReader
     * builds a new one.
     */
    public OnlineReadTimeTracker onlineReader;
    public boolean isOnlineMode = false;

    /**
     * Set by getInstance and cleared by releaseInstance. Several network callbacks below read
     * state through getInstance() rather than through the enclosing object, so they act on
     * whichever instance is current when they run.
     */
    public static ReaderManager instance;
    public static boolean flag;
    /**
     * Result of fetchPostCount: the server's post count minus the visit count stored for the book.
     */
    public int unreadPostCount;
    public int adId;
    public boolean showVipGuide;
    public TxtReaderView readerView;
    public BookInfo bookInfo;
    public ReaderOtherIntentParam intentParam;
    public boolean useVoucher;
    /**
     * While true, loadCurrentChapter holds back its ready and error callbacks on the success paths
     * and in the network-failure path. initReader resets it to false.
     */
    public boolean pendingRefresh;
    public Chapter currentChapter;
    public ReaderNewActivity readerActivity;
    /**
     * Numeric book type that chooses request variants: 5 makes fetchToc use the book's own id as
     * the source, 9 adds fieldVersion=v1 to chapter URLs, and 15 gets its own ad rule.
     * syncTocChapters can switch it to 9 from the toc's host.
     */
    public int bookType;
    public String bookId;
    public String bookTitle;
    public String bookCategory;
    public String extraInfo;
    public String sourceBookId;
    public String enSource;
    public String cbid;
    public Toc toc;
    public boolean isPurchased;
    public boolean isVipReader;
    /**
     * Zero-based position in chapterLinks. Server-facing chapter numbers in comments, logs and key
     * requests are this value plus one.
     */
    public int chapterIndex;
    public int sourceIndex;
    public boolean isSubscribed;
    public boolean isTrial;
    public boolean noBuyRequired;
    public boolean hasPreload;
    /**
     * Used together with hasPreload in needsMoreChapters to decide whether the cached table of
     * contents still covers the reading position.
     */
    public int preloadCount;
    public String hostName;
    public boolean isOfflineBook;
    /**
     * Receives ready, error and message results from the load paths. initReader sets it and
     * releaseInstance clears it, and every use checks it for null.
     */
    public ChapterLoadCallback loadCallback;
    /**
     * Chapter table indexed by chapterIndex, filled by syncTocChapters from toc or by
     * convertTxtChaptersToLinks. The index-based lookups treat -1 as 0.
     */
    public ChapterLink[] chapterLinks;
    /**
     * Starts at -1. It is compared with the configured paid-book ad-free chapter order and passed
     * to canShowChapterChangeAd.
     */
    public int lastAdTriggerIndex = -1;
    /**
     * Decryption keys by chapter order (ChapterLink.getOrder()), not by list index. Filled from
     * the stored maps merged in mergeChapterKeys and from purchases, ad unlocks and free-chapter
     * grants, and read by getChapterKey.
     */
    public Map<Integer, String> chapterKeys = new ChapterKeyMap();
    public List<TxtChapter> txtChapters = new ArrayList<>();
    /**
     * Comment page info by zero-based chapter index. fetchChapterComments writes it from its
     * success callback when no callback was passed.
     */
    public Map<Integer, ChapterCommentBean.ChapterInfo> chapterComments = new ConcurrentHashMap<>();
    /**
     * Chapter content by encodePath of the chapter's bare link. It is the first level checked by
     * getCachedChapter and isChapterCached.
     */
    public Map<String, Chapter> chapterCache = new ChapterContentMap();
    /**
     * The last DecryptResult from decryptChapter, or null when the content was returned unchanged
     * as plain text.
     */
    public DecryptResult keyResult;
    /**
     * Retry budget for pickMysteryBook. It starts at 1 and only grows, so across the instance's
     * life at most 19 re-picks happen: 1 through 19 each pass the count < 20 test once, and at 20
     * the first pick is kept.
     */
    public int retryCount;

    /**
     * Both key and content maps are opened in sync mode before any field initializer or method can
     * use them.
     */
    public ReaderManager() {
        ((ChapterKeyMap) this.chapterKeys).openSync();
        ((ChapterContentMap) this.chapterCache).openSync();
        this.keyResult = null;
        this.retryCount = 1;
    }

    /**
     * Type 9 books get fieldVersion=v1. The user id is added only for a logged-in user on the
     * IXLEFEN source. Cache keys elsewhere use encodePath of the bare link, not this URL.
     */
    public static String encodeChapterUrl(String enSource, String link, int bookType) {
        // Example: type 9 and link "/c?x=1" first gains fieldVersion=v1. A logged-in IXLEFEN
        // reader then gets the user id added, and the whole string is URL-encoded last, so the
        // added parameters are encoded too.
        if (bookType == 9) {
            link = UrlParamUtils.appendParam(link, "fieldVersion", "v1");
        }
        String userId = AccountManager.getUserId();
        return AccountManager.urlEncode(!TextUtils.isEmpty(userId) && SourceType.IXLEFEN.equals(enSource)
                ? UrlParamUtils.appendUserId(link, userId) : link);
    }

    public static boolean isNotCreated() {
        return instance == null;
    }

    public String getBookId() {
        return bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /** Puts the link of the chapter being read on the clipboard. */
    public void copyChapterLink(Context context) {
        // getChapterLink may reload the table from the cached toc when the link is missing. A null
        // context or an unresolvable link makes the call do nothing.
        ChapterLink link = getChapterLink(chapterIndex);
        if (context == null || link == null) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("chapter", link.getLink()));
        }
    }

    public static boolean isCreated() {
        return instance != null;
    }

    public static void reportChapterLoadError(String code, String message, String chapterUrl, String baseUrl,
                                              String bookId, int chapterNumber) {
        try {
            // A 406 code is not reported at all. Other codes are classed as network error when
            // empty, business error when "200", and http error otherwise (for example "500").
            if ("406".equals(code)) {
                return;
            }
            // A malformed chapterUrl throws here, and the catch below only prints the stack trace,
            // so nothing is reported.
            URL unique = UrlUtil.identity(new URL(chapterUrl));
            String uniqueUrl = unique != null ? unique.toString() : null;
            AdErrorReporter.reportChapterLoadFailure("chapter内容获取失败", chapterUrl,
                    TextUtils.isEmpty(code) ? "网络错误"
                    : "200".equals(code) ? "业务错误" : "http错误", code, message, bookId, chapterNumber,
                    uniqueUrl, baseUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void removeUnusualBookHistory(String bookIdStrs, String token, String channel) {
        BookInfoConfigManager.getInstance().reportUnusualOption(bookIdStrs, token, channel,
                new ResponseCallback<UserUnusualOptBean>() {
                    @Override
                    public void onSuccess(UserUnusualOptBean bean) {
                        if (bean != null) {
                            StringBuilder bookIds = new StringBuilder();
                            // Local read record and history are deleted only when the response is
                            // ok with code 1. Otherwise the loop is skipped and the stored id
                            // string below becomes empty.
                            if (bean.isOk() && bean.getCode() == 1) {
                                // 删除本地历史数据
                                for (int i = 0; i < bean.getBooks().size(); i++) {
                                    String bookId = bean.getBooks().get(i);
                                    BookReadRecordHelper.getInstance().delete(bookId);
                                    ReadHistoryInfoHelper.getInstance().delete(bookId);
                                    bookIds.append(bookId);
                                }
                            }
                            // Ids are concatenated with no separator, for example "a1" and "b2"
                            // give "a1b2". saveReadHistory tests a book id against this string
                            // with contains.
                            SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(),
                                    "reader_history_need_save_ids", bookIds.toString());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A failed request leaves local history and the stored id string
                        // unchanged.
                        Logger4.logError("TAG@@", error.toString());
                    }
                });
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized ReaderManager getInstance() {
        if (instance == null) {
            instance = new ReaderManager();
        }
        return instance;
    }

    public void fetchChapterComments(int orderType, int pageNo, int chapterIndex,
                                     ApiCallback3<ChapterCommentBean.ChapterInfo> callback) {
        String userid;
        if (AccountManager.isLoggedIn()) {
            userid = AccountManager.getUserId();
        } else {
            userid = "";
        }
        // Server chapter id is the book id, an underscore and the one-based chapter number. For
        // example book "abc" at index 4 gives "abc_5".
        String chId = bookId + "_" + (chapterIndex + 1);
        ChapterCommentParams params = new ChapterCommentParams();
        if (!TextUtils.isEmpty(userid)) {
            params.setUserid(userid);
        }
        params.setBlogtype(1);
        params.setBookid(bookId);
        params.setChapterid(chId);
        params.setOrdertype(orderType);
        params.setPageno(pageNo);
        // Fixed page size of 20 comments. pageNo and orderType come from the caller.
        params.setPagesize(20);
        CommentApi.getChapterComments(params, new ApiCallback3<ChapterCommentBean>() {
            @Override
            public void onFailure(Object throwable) {
                if (callback != null) {
                    callback.onFailure(null);
                }
            }

            @Override
            public void onSuccess(ChapterCommentBean chapterCommentBean) {
                // When a callback is given it gets the info and nothing is stored. Without one the
                // info is cached by index and the reader view restarts to show it. Failures are
                // only reported when a callback exists.
                if (chapterCommentBean.isSucess() && chapterCommentBean.getInfo() != null) {
                    if (callback != null) {
                        callback.onSuccess(chapterCommentBean.getInfo());
                    } else {
                        if (chapterComments != null) {
                            chapterComments.put(chapterIndex, chapterCommentBean.getInfo());
                        }
                        if (readerView != null) {
                            // Redraws the page (the up-down list rebinds) with the count; refresh() turns it.
                            readerView.restart();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }
            }
        });
    }

    public void setBookInfo(BookInfo mBookInfo) {
        this.bookInfo = mBookInfo;
    }

    public void buyChapters(Activity activity, String token, int index, String option, int count,
                            ResponseCallback... callbacks) {
        // Only the first element of the varargs callbacks is ever used.
        boolean hasCallback = callbacks != null && callbacks.length > 0;
        // The request carries the chapter order of the index. getChapterOrder falls back to the
        // index itself when the table does not cover it.
        ChapterApi.getInstance().batchBuyChapters(token, bookId, sourceBookId, String.valueOf(getChapterOrder(index)),
                option, count, new ResponseCallback<BatchPayResponse>() {
                    @Override
                    public void onSuccess(BatchPayResponse response) {
                        if (response != null && response.isOk()) {
                            List<BatchPayResponse.ChaptersBean> chapters = response.getChapters();
                            if (chapters != null && chapters.size() > 0) {
                                for (BatchPayResponse.ChaptersBean bean : chapters) {
                                    // Keys are stored by the order the server returns, which can
                                    // cover several chapters from one batch, and are then saved
                                    // through persistChapterKeys.
                                    chapterKeys.put(bean.getOrder(), bean.getKey());
                                }
                                persistChapterKeys();
                                if (hasCallback) {
                                    callbacks[0].onSuccess(response);
                                }
                                return;
                            }
                        }
                        PurchaseErrorHandler.handleBatchError(response);
                        if (hasCallback) {
                            callbacks[0].onFailure(new ApiError(String.valueOf(response.isOk()),
                                    "购买失败: " + response.getCode()));
                        }
                        if (response != null && "COPYRIGHT_EXPIRED".equals(response.getCode())) {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (hasCallback) {
                            callbacks[0].onFailure(error);
                        }
                        PurchaseErrorHandler.handleBatchError(null);
                    }
                });
    }

    public LinkedList<String> getCachedChapterList() {
        LinkedList<String> list = new LinkedList<>();
        if (StorageUtils.isStorageAvailable()) {
            // IxleFen VIP books list chapters from their own storage and others from StorageUtils.
            // The list is empty when storage is unavailable.
            list.addAll(isSpecialSource() ? IxleFenStorage.listChapters(bookId, sourceBookId)
                    : StorageUtils.listChapters(bookId, sourceBookId));
        }
        return list;
    }

    public void setBookTitle(String mBookTitle) {
        this.bookTitle = mBookTitle;
    }

    public void purchaseChapter(ReaderNewActivity activity, String token, int index, int count,
                                ResponseCallback callback) {
        // Buys count chapters starting at the chapter order of index and sends the result to
        // callback, which must not be null.
        ChapterApi.getInstance().buyChapter(token, bookId, getChapterOrder(index), count,
                new ResponseCallback<PurchaseChapterResult>() {
                    @Override
                    public void onSuccess(PurchaseChapterResult result) {
                        try {
                            if (result != null && result.isOk()) {
                                // Local balances are lowered by what the purchase used. Example:
                                // coins 100 and vouchers 20 with useCurrency 30 and useVoucher 5
                                // leave 70 and 15, with no server refresh.
                                int balance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(),
                                        "user_corn_balance", 0);
                                int voucherBalance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(),
                                        "user_voucher_balance", 0);
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_corn_balance",
                                        balance - result.getUseCurrency());
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_voucher_balance",
                                        voucherBalance - result.getUseVoucher());
                                chapterKeys.put(result.getOrder(), result.getKey());
                                persistChapterKeys();
                                callback.onSuccess(result);
                                return;
                            }
                            PurchaseErrorHandler.handleBuyError(result);
                            callback.onFailure(new ApiError(String.valueOf(result.isOk()),
                                    "购买失败:  " + result.getMsg()));
                            if ("COPYRIGHT_EXPIRED".equals(result.getCode())) {
                                ToastUtil.showToast(result.getMsg());
                                activity.onCopyrightExpired();
                            }
                        } catch (Exception ex) {
                            // Any exception in the success handling, such as a null result, is
                            // only printed and the callback may not be called.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error);
                        PurchaseErrorHandler.handleBuyError(null);
                    }
                });
    }

    /**
     * Unresolvable index: asks the user to pick a chapter again. IxleFen VIP books use a local copy
     * first, else fetch from the IxleFen API and fall back to a key-based fetch or a key purchase
     * on failure. Other sources check storage, then download. While pendingRefresh is set, ready
     * and error callbacks are suppressed.
     */
    public final void loadCurrentChapter() {
        // ensureChapterAvailable can fill chapterLinks from the cached toc first, so an empty
        // table here means neither memory nor cache has it.
        if (!ensureChapterAvailable(this.chapterIndex)) {
            if (this.loadCallback != null) {
                this.loadCallback.onChapterMessage("请点击下方按钮，重新选择章节");
            }
            return;
        }
        String link = getChapterUrl(this.chapterIndex);
        // The cache key is encodePath of the bare link, while requests use encodeChapterUrl, so
        // keys stay the same whatever parameters the request adds.
        String cacheUrl = AccountManager.encodePath(link);
        if (isSpecialSource()) {
            if (IxleFenStorage.chapterExists(this.bookId, this.sourceBookId, cacheUrl)) {
                // 本地已有缓存，直接读取
                if (this.loadCallback != null) {
                    this.loadCallback.onChapterReady();
                }
                return;
            }
            // Passes chapterIndex + 1, which purchaseChapterKey uses both as the chapter number
            // sent to the server and as the index for its own VIP check. With retry false it only
            // stores a key and runs alongside the fetch below.
            this.purchaseChapterKey(this.bookId, this.chapterIndex + 1, null, null, false);
            // Without a toc the cbid is empty and getChapterCcid also returns an empty string.
            String cbid = toc != null ? toc.getCbid() : "";
            String ccid = this.getChapterCcid(this.chapterIndex);
            IxleFenChapterApi.fetchChapter(cbid, ccid, new ResponseCallback<Chapter>() {
                @Override
                public void onFailure(ApiError error) {
                    try {
                        // On failure the regular chapter API is tried with a stored key. Without a
                        // key, purchaseChapterKey runs with retry true, which fetches the chapter
                        // once it gets a key.
                        ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(chapterIndex);
                        String key = ReaderManager.getInstance().getChapterKey(chapterLink.getOrder());
                        if (!TextUtils.isEmpty(key)) {
                            fetchChapterWithKey(chapterIndex, null, loadCallback, key);
                        } else {
                            purchaseChapterKey(bookId, chapterIndex, null, loadCallback, true);
                        }
                        // Failure reports are sent after the fallback has started, and the block's
                        // exceptions, such as a null chapter link, are caught.
                        AdErrorReporter.reportChapterDownloadFailure(error.getCode(), error.getDescription(),
                                bookId, cbid, ccid);
                        AdErrorReporter.reportDownloadError(bookId, "" + chapterIndex,
                                error.getCode() + ":" + error.getMessage());
                        SourceType.logChapterLoadError(bookId, chapterIndex + 1, "阅文书下载失败");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(Chapter chapter) {
                    // Only a null content counts as failure here, so an empty string is cached and
                    // saved.
                    if (chapter != null && chapter.getContent() != null) {
                        chapterCache.put(cacheUrl, chapter);
                        // 保存章节内容到本地
                        IxleFenStorage.saveChapter(bookId, sourceBookId, cacheUrl, chapter);
                        if (loadCallback != null) {
                            loadCallback.onChapterReady();
                        }
                    } else {
                        if (loadCallback != null) {
                            loadCallback.onChapterError(chapterError(chapterIndex, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                    null, "获取YW章节内容false"));
                        }
                        SourceType.logChapterLoadError(bookId, chapterIndex + 1, "阅文书下载失败");
                    }
                }
            });
            return;
        }
        // For other sources, storage holding the chapter skips the network, and the else-branch
        // below reads it unless a refresh is pending.
        if (!StorageUtils.hasChapterContent(this.bookId, this.sourceBookId, cacheUrl)) {
            String urlEx = encodeChapterUrl(toc != null ? toc.getEnSource() : null, link, bookType);
            // The chapter host is looked up by the toc's id, or by sourceBookId when no toc is
            // loaded.
            String baseUrl = DistributeChapterManager.getInstance()
                    .getChapterUrl(toc != null ? toc.get_id() : sourceBookId);
            ChapterApi.getInstance().getChapterContent(baseUrl, urlEx, HttpRequestBody.HttpUiThread.MAINTHREAD,
                    new ResponseCallback<ChapterRoot>() {
                        @Override
                        public void onFailure(ApiError error) {
                            SourceType.logChapterLoadError(bookId, chapterIndex + 1, "下载失败");
                            if (!pendingRefresh) {
                                // A 406 on the "ixlefen" source goes to the activity instead of
                                // loadCallback: 3 when purchased and not a monthly subscriber,
                                // else 2. The source page then opens if the reader came from it
                                // with fromSourcePage 3.
                                if ("ixlefen".equals(enSource) && !TextUtils.isEmpty(error.getCode())
                                        && error.getCode().contains("406")) {
                                    readerActivity.showLoadError(isPurchased
                                            && !ReaderManager.getInstance().isMonthlySubscriber() ? 3 : 2);
                                    handleSourcePageEntry();
                                    return;
                                }
                                if (loadCallback != null) {
                                    loadCallback.onChapterError(chapterError(chapterIndex, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                            error.getCode(), error.getCode() + ":" + error.getMessage()));
                                }
                            }
                            // The 406 case on the "ixlefen" source is left out of the
                            // download-failure report.
                            if (!"ixlefen".equals(enSource) || TextUtils.isEmpty(error.getCode())
                                    || !error.getCode().contains("406")) {
                                logChapterDownloadFailure(error, baseUrl, urlEx, bookId, chapterIndex + 1);
                            }
                        }

                        @Override
                        public void onSuccess(ChapterRoot dataRoot) {
                            Chapter served = dataRoot.getChapter();
                            // This paid-chapter check runs even while pendingRefresh is set.
                            // Example: a logged-in reader with isPurchased false and no key gets
                            // ERROR_NEED_BUY, and with isPurchased true and no monthly
                            // subscription gets ERROR_NEED_VIP.
                            if (dataRoot.isOk() && served != null && served.isVip() && TextUtils.isEmpty(served.getContent())) {
                                // A paid chapter comes without its text until it is bought: signing in, the
                                // chapter's buy or (a monthly book's) VIP reads it.
                                if (loadCallback != null) {
                                    loadCallback.onChapterError(chapterError(chapterIndex, !AccountManager.isLoggedIn()
                                            ? ReaderErrorPage.ERROR_NEED_LOGIN : isPurchased && !isMonthlySubscriber()
                                            ? ReaderErrorPage.ERROR_NEED_VIP : ReaderErrorPage.ERROR_NEED_BUY, null, null));
                                }
                                return;
                            }
                            if (dataRoot.isOk()) {
                                // The chapter is kept as currentChapter, in memory and in storage,
                                // so the next load of the same link finds it.
                                currentChapter = dataRoot.getChapter();
                                chapterCache.put(cacheUrl, dataRoot.getChapter());
                                // 保存章节内容到本地
                                StorageUtils.saveChapter(bookId, sourceBookId, cacheUrl, dataRoot.getChapter());
                                if (!pendingRefresh && loadCallback != null) {
                                    loadCallback.onChapterReady();
                                }
                                return;
                            }
                            // A not-ok answer is reported even while pendingRefresh is set, unlike
                            // the ready callback just above.
                            if (loadCallback != null) {
                                loadCallback.onChapterError(chapterError(chapterIndex, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                        null, "获取章节内容：" + dataRoot.isOk()));
                            }
                            SourceType.logChapterLoadError(bookId, chapterIndex + 1, "下载失败");
                        }
                    });
        } else if (!pendingRefresh) {
            // A storage hit becomes currentChapter but is not copied into chapterCache.
            this.currentChapter = (Chapter) StorageUtils.getChapter(this.bookId, this.sourceBookId, cacheUrl);
            if (this.loadCallback != null) {
                this.loadCallback.onChapterReady();
            }
        }
    }

    public void setPurchased(boolean mIsPurchased) {
        this.isPurchased = mIsPurchased;
    }

    /**
     * Fetches a chapter ahead of reading with no callback. It downloads only when the stored copy
     * is missing or blank and puts the result in memory and storage.
     */
    public void preloadChapter(int position) {
        try {
            String url = getChapterUrl(position);
            String cacheUrl = AccountManager.encodePath(url);
            if (isSpecialSource()) {
                Chapter chapter = (Chapter) IxleFenStorage.loadChapter(bookId, sourceBookId, cacheUrl);
                if (chapter == null || NumberFormatUtil.isBlank(chapter.getContent())) {
                    // 内容为空，需要重新下载
                    this.purchaseChapterKey(this.bookId, position + 1, null, null, false);
                    String cbid = toc != null ? toc.getCbid() : "";
                    String ccid = getChapterCcid(position);
                    IxleFenChapterApi.fetchChapter(cbid, ccid, new ResponseCallback<Chapter>() {
                        @Override
                        public void onFailure(ApiError error) {
                            if (error != null) {
                                AdErrorReporter.reportChapterDownloadFailure(error.getCode(),
                                        error.getDescription(), bookId, cbid, ccid);
                            }
                            SourceType.logChapterLoadError(bookId, position + 1, "阅文书下载失败");
                        }

                        @Override
                        public void onSuccess(Chapter loaded) {
                            if (loaded != null && loaded.getContent() != null) {
                                chapterCache.put(cacheUrl, loaded);
                                IxleFenStorage.saveChapter(bookId, sourceBookId, cacheUrl, loaded);
                            } else {
                                SourceType.logChapterLoadError(bookId, position + 1, "阅文书下载失败");
                            }
                        }
                    });
                }
                return;
            }
            Chapter chapter = (Chapter) StorageUtils.loadChapterObject(bookId, sourceBookId, cacheUrl);
            if (chapter == null || NumberFormatUtil.isBlank(chapter.getContent())) {
                // 内容为空，需要重新下载
                String urlEx = encodeChapterUrl(toc != null ? toc.getEnSource() : null, url, bookType);
                String baseUrl = DistributeChapterManager.getInstance()
                        .getChapterUrl(toc != null ? toc.get_id() : sourceBookId);
                // Runs on a background thread, unlike loadCurrentChapter's main-thread request,
                // because no UI waits for it.
                ChapterApi.getInstance().getChapterContent(baseUrl, urlEx,
                        HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResponseCallback<ChapterRoot>() {
                            @Override
                            public void onFailure(ApiError error) {
                                try {
                                    if (!"ixlefen".equals(enSource) || TextUtils.isEmpty(error.getCode())
                                            || !error.getCode().contains("406")) {
                                        logChapterDownloadFailure(error, baseUrl, urlEx, bookId,
                                                chapterIndex + 1);
                                    }
                                    SourceType.logChapterLoadError(bookId, position + 1, "下载失败");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onSuccess(ChapterRoot dataRoot) {
                                if (dataRoot != null && dataRoot.isOk()) {
                                    chapterCache.put(cacheUrl, dataRoot.getChapter());
                                    StorageUtils.saveChapter(bookId, sourceBookId, cacheUrl, dataRoot.getChapter());
                                } else {
                                    SourceType.logChapterLoadError(bookId, position + 1, "下载失败");
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            // Any exception, such as an index the table does not cover, is printed and the preload
            // is dropped.
            ex.printStackTrace();
        }
    }

    /**
     * Stored keys are merged over the in-memory map first. With a ready account, server-side
     * bought keys and balances are then fetched, and both arrive later through callbacks.
     */
    public final void initChapterKeys() {
        this.chapterKeys.putAll(mergeChapterKeys());
        if (AccountManager.isAccountReady()) {
            fetchChapterKeys(AccountManager.getAccount().getToken());
            this.refreshBalance();
        }
    }

    public void setCbid(String mCbid) {
        this.cbid = mCbid;
    }

    public final boolean isChapterReadable(ChapterLink chapterLink) {
        boolean connected = NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext());
        boolean readable = true;
        // Online, every chapter counts as readable.
        if (connected) {
            return true;
        }
        // Offline, monthly subscribers, readers in an ad-free period and tourists can read. For
        // others a VIP-reader book is unreadable, a free link is unreadable, and a VIP link or a
        // null link stays readable.
        if (!isMonthlySubscriber() && !RewardAdManager.isInAdFreePeriod()
                && !AccountManager.isTourist()) {
            if (this.isVipReader) {
                return false;
            }
            if (chapterLink != null && !chapterLink.isVip()) {
                readable = false;
            }
        }
        return readable;
    }

    public void fetchChapterKeys(String token, FinishCallback... callbacks) {
        // The monthly-member flag is sent with the request. Keys arrive by chapter order.
        ChapterApi.getInstance().getBoughtChapters(this.bookId, token, this.isMonthlyMember(),
                new ResponseCallback<ChapterKeysRoot>() {
                    @Override
                    public void onSuccess(ChapterKeysRoot dataRoot) {
                        if (dataRoot != null && dataRoot.isOk() && dataRoot.getKeys() != null) {
                            for (ChapterKeysRoot.ChapterKey ck : dataRoot.getKeys()) {
                                String key = ck.getKey();
                                chapterKeys.put(ck.getOrder(), key);
                            }
                        }
                        // Persisting runs on every success answer, even one without keys. A failed
                        // request calls nothing, so finish callbacks never fire on failure.
                        persistChapterKeys();
                        if (callbacks != null && callbacks.length > 0) {
                            // Only the first finish callback is used, and it is posted to the main
                            // thread.
                            MainThreadHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callbacks[0].onFinish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }

    public void setChapterLinks(ChapterLink[] mChapterLinks) {
        this.chapterLinks = mChapterLinks;
    }

    public boolean shouldShowChapterAd(int position, boolean ignoreSwitch) {
        // Type 15 books show the ad to every non-subscriber, regardless of the other rules.
        if (15 == bookType) {
            return !isMonthlySubscriber();
        }
        // For a non-member, non-trial VIP reader: when the ad switch is off and not ignored, the
        // ad strategy decides, and otherwise the book must be supported and the network connected.
        if (!isMonthlySubscriber() && !isTrialUser() && this.isVipReader) {
            if (!ignoreSwitch && !ReaderAdManager.getInstance().getChapterAdShowSwitch()) {
                return ChapterAdStrategy.getInstance().shouldShowAd();
            }
            return isBookSupported() && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext());
        }
        return false;
    }

    public void initReader(ReaderNewActivity activity, ReaderInitParams params, ChapterLoadCallback callback) {
        readerActivity = activity;
        // Per-open state is reset before loading. chapterLinks, chapterKeys and chapterCache are
        // not cleared here.
        pendingRefresh = false;
        currentChapter = null;
        bookId = params.bookId;
        bookTitle = params.bookTitle;
        bookCategory = params.bookCategory;
        extraInfo = params.extraInfo;
        sourceBookId = params.sourceBookId;
        isPurchased = params.isPurchased;
        isVipReader = params.isVipReader;
        bookType = params.bookType;
        chapterIndex = params.chapterIndex;
        sourceIndex = params.sourceIndex;
        isSubscribed = params.isSubscribed;
        isTrial = params.isTrial;
        loadCallback = callback;
        noBuyRequired = params.noBuyRequired;
        boolean offline = isOfflineBook = params.isOfflineBook;
        readerView = params.readerView;
        showVipGuide = params.showVipGuide;
        preloadCount = params.preloadCount;
        hasPreload = params.hasPreload;
        intentParam = params.intentParam;
        useVoucher = params.useVoucher;
        enSource = params.enSource;
        // An offline book is reported ready at once without loading a toc. Other books go through
        // loadToc, which ends in startReading.
        if (offline) {
            if (callback != null) {
                callback.onChapterReady();
            }
        } else {
            loadToc();
        }
    }

    public void setShowVipGuide(boolean mShowVipGuide) {
        this.showVipGuide = mShowVipGuide;
    }

    public boolean ensureChapterAvailable(int index) {
        // -1 is treated as chapter 0.
        if (index == -1) {
            index = 0;
        }
        if (this.chapterLinks != null && index > -1 && index < this.chapterLinks.length) {
            return true;
        }
        // The cached toc is read only when there is no table at all. An index past the end of a
        // present table returns false without a reload, for example index 10 of 10 links.
        if (this.chapterLinks == null) {
            // 还没有目录数据时，尝试从缓存中读取
            this.toc = loadTocFromCache();
            syncTocChapters();
        }
        return this.chapterLinks != null && index > -1 && index < chapterLinks.length;
    }

    public final void loadToc() {
        // The cached toc is used when it does not need more chapters, has chapters and has a
        // chapter host. Otherwise the network toc is fetched with keys loaded and reading started
        // afterwards.
        this.toc = loadTocFromCache();
        if (!needsMoreChapters() && hasChapters() && !isTocIncomplete()) {
            HashMap<Integer, String> indexMap = StorageUtils.loadChapterIndexMap(this.bookId);
            if (this.toc != null) {
                this.enSource = this.toc.getEnSource();
                this.cbid = this.toc.getCbid();
                // With no stored free-key map, preloadChapterKeys(true) starts reading only after
                // the free-key grant answers. The fetch beside it only refreshes the cached toc in
                // the background.
                if (indexMap == null) {
                    preloadChapterKeys(true);
                    fetchTocWithFlags(true, false);
                } else {
                    // With a stored free-key map, those keys are used at once and reading starts
                    // immediately. The grant and the toc fetch still refresh in the background.
                    this.chapterKeys.putAll(indexMap);
                    preloadChapterKeys(false);
                    fetchTocWithFlags(true, false);
                    reloadBookChapters();
                }
            } else {
                fetchTocWithFlags(true, true);
            }
            return;
        }
        // With fetchTocWithFlags(true, true) the fetch does not start reading itself.
        // preloadChapterKeys(true) inside the fetch does, after the grant request answers.
        fetchTocWithFlags(true, true);
    }

    public void setGlobalIndex(int mGlobalIndex) {
        this.chapterIndex = mGlobalIndex;
    }

    public boolean isIndexBeyondChapters(int index) {
        // Example with 10 links: index 10 gives false and 11 gives true, because the test is
        // strictly greater than the length. A null table also gives false.
        int checked = index == -1 ? 0 : index;
        ChapterLink[] links = this.chapterLinks;
        return links != null && checked > links.length;
    }

    public void fetchToc(boolean isR, boolean skipLoading, boolean loadKeys) {
        final String bookID = this.bookId;
        // isR sends the book's own id as the source id.
        ChapterApi.getInstance().getToc(bookID, isR ? bookID : sourceBookId, this.isSubscribed, this.isTrial, isR,
                HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResponseCallback<Toc>() {
                    @Override
                    public void onSuccess(Toc extToc) {
                        // enSource is written to the shelf record from any non-null answer, even
                        // one whose chapter list is empty.
                        if (extToc != null) {
                            enSource = extToc.getEnSource();
                            updateEnSourceToRecord(enSource);
                        }
                        if (extToc != null && extToc.getChapters() != null && extToc.getChapters().length > 0) {
                            enSource = extToc.getEnSource();
                            cbid = extToc.getCbid();
                            // On a usable toc: chapter hosts are registered, toc replaced, free
                            // keys optionally preloaded, the table rebuilt and the toc saved as
                            // "newtoc". Reading starts unless skipLoading is set.
                            DistributeChapterManager.getInstance().saveChapterHosts(extToc);
                            toc = extToc;
                            if (loadKeys) {
                                preloadChapterKeys(true);
                            }
                            syncTocChapters();
                            saveToc(toc);
                            if (!skipLoading) {
                                startReading();
                            }
                        } else if (loadKeys || !skipLoading) {
                            if (loadCallback != null) {
                                loadCallback.onChapterMessage(extToc != null ? extToc.getMsg() : "返回结果为空");
                            }
                            AdErrorReporter.reportEmptyToc("章节目录为空", bookId, "", "");
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (loadKeys || !skipLoading) {
                            logTocFetchFailure(error, bookId);
                            if (loadCallback != null) {
                                loadCallback.onChapterMessage(error.getDescription());
                            }
                        }
                    }
                });
    }

    public void setEnSource(String mEnSource) {
        this.enSource = mEnSource;
    }

    public final void handleSourcePageEntry() {
        ReaderNewActivity activity = readerActivity;
        if (activity != null) {
            ReaderIntentBookInfo info = activity.bookInfo;
            // The source page opens only for a reader launched with fromSourcePage 3.
            if (info != null && info.fromSourcePage == 3) {
                activity.openSourcePage();
            }
        }
    }

    public void refreshBalance() {
        if (AccountManager.getAccount() != null) {
            // The session token is set from the account before the request.
            LoginSession.setToken(AccountManager.getAccount().getToken());
            ChapterApi.getInstance().getUserAccount(AccountManager.getAccount().getToken(),
                    new ResponseCallback<PayBalance>() {
                        @Override
                        public void onSuccess(PayBalance balance) {
                            // All balance and monthly fields come from one answer.
                            // user_account_balance is coins plus vouchers, for example 50 + 20
                            // gives 70. isMonthlyMember and isMonthlySubscriber read the monthly
                            // fields.
                            if (balance != null && balance.isOk()) {
                                SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),
                                        "user_account_monthly", balance.isMonthly());
                                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(),
                                        "user_account_monthly_time", balance.getMonthly());
                                SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),
                                        "is_new_user", balance.isNewUser());
                                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(),
                                        "new_user_overtime", balance.getTime());
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_account_balance",
                                        balance.getBalance() + balance.getVoucherBalance());
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(),
                                        "user_corn_balance", balance.getBalance());
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(),
                                        "user_voucher_balance", balance.getVoucherBalance());
                                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(),
                                        "user_bean_balance", balance.getBeanVoucherBalance());
                                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext().getApplicationContext(),
                                        "user_account_monthly_state", balance.vipStatus);
                            } else if (balance != null && !balance.isOk()
                                    && balance.getCode().equals("TOKEN_INVALID")) {
                                // An invalid-token answer logs the user out and shows the server
                                // message. Request failures are ignored.
                                performLogout(balance.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                        }
                    });
        }
    }

    public void setTxtChapters(List<TxtChapter> mTxtChapters) {
        this.txtChapters = mTxtChapters;
    }

    /**
     * 章节的阅读/支付状态码，0 表示章节不可用
     */
    public int getChapterPayStatus(int index) {
        if (!this.ensureChapterAvailable(index)) {
            return 0;
        }
        ChapterLink link = this.getChapterLink(index);
        // IxleFen VIP chapters skip this branch; their keys come from purchaseChapterKey at load
        // time.
        if (link.isVip() && !isSpecialSource()) {
            // 已有 key 即为已购买
            if (this.chapterKeys.containsKey(link.getOrder())) {
                // Status 8 here means a key is held but the VIP offline mode is on without
                // network, for a non-trial, non-member reader.
                if (isVipOfflineEnabled()
                        && !NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())
                        && !isTrialUser() && !isMonthlyMember()) {
                    return 8;
                }
                // 2 when the chapter is already in memory or storage, 1 when it still has to be
                // fetched.
                return isChapterCached(index) ? 2 : 1;
            }
            if (AccountLoginHelper.isTourist()) {
                // VIP chapter without a key, in order: tourist gives 10 (or 8 for a VIP-reader
                // book), trial user 6, monthly member 4, VIP guide 5, auto-buy with enough balance
                // 4, ad reward available 8, otherwise 3. Example: auto-buy on, coins 100 and cost
                // 20 give 4.
                return !this.isVipReader ? 10 : 8;
            }
            if (isTrialUser()) {
                return 6;
            }
            if (isMonthlyMember()) {
                return 4;
            }
            if (!this.isPurchased && this.showVipGuide && this.isMonthlySubscriber()) {
                return 5;
            }
            if (this.isAutoBuyEnabled() && hasEnoughBalance(link.getCurrency())) {
                return 4;
            }
            if (canReadWithAdReward()) {
                return 8;
            }
            return 3;
        }
        // A free or IxleFen chapter: IxleFen VIP when logged out gives 9, unreadable offline gives
        // 12, otherwise 2 or 1 as above.
        if (isSpecialSource() && link.isVip() && !AccountManager.isLoggedIn()) {
            return 9;
        }
        if (!isChapterReadable(link)) {
            return 12;
        }
        return isChapterCached(index) ? 2 : 1;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public boolean hasEnoughBalance(int cost) {
        int balance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "user_corn_balance", 0);
        int userVoucher = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "user_voucher_balance", 0);
        // The test is strict and counts vouchers only when useVoucher is set. Example: cost 10
        // with 10 coins and vouchers off gives false, and with 5 vouchers on gives true.
        return cost < balance + (!useVoucher ? 0 : userVoucher);
    }

    public boolean isVipReader() {
        return this.isVipReader;
    }

    /** Whether the open book is read through the VIP reader, with no monthly membership to count when checkMember is set. */
    public boolean isVipOnlyBook(Book book, boolean checkMember) {
        return book != null && this.isVipReader && !(checkMember && isMonthlySubscriber());
    }

    public void setExtraInfo(String mExtraInfo) {
        this.extraInfo = mExtraInfo;
    }

    public void copyChapterUrl(Context context) {
        try {
            String link = getChapterUrl(chapterIndex);
            // Builds host + "/chapter/" + encodePath(link), adding "&fieldVersion=v1" as raw text
            // for type 9. Unlike encodeChapterUrl it adds no user id and does not URL-encode.
            String path = String.format("/chapter/%s",
                    AccountManager.encodePath(new StringBuilder().append(link)
                            .append(bookType == 9 ? "&fieldVersion=v1" : "").toString()));
            StringBuilder builder = new StringBuilder();
            DistributeChapterManager manager = DistributeChapterManager.getInstance();
            String url = builder.append(manager.getChapterUrl(toc != null ? toc.get_id() : sourceBookId))
                    .append(path).toString();
            ((ClipboardManager) context.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("simple text", url));
            ToastUtil.showToast("复制成功");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isPurchased() {
        return this.isPurchased;
    }

    public void setBookCategory(String mBookCategory) {
        this.bookCategory = mBookCategory;
    }

    public void setBookInfoFromIntent(ReaderIntentBookInfo intentBookInfo) {
        // A null argument keeps the current bookInfo.
        if (intentBookInfo == null) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.setId(intentBookInfo.bookId);
        bookInfo.setTitle(intentBookInfo.bookTitle);
        bookInfo.setCover(intentBookInfo.coverUrl);
        bookInfo.set_le(intentBookInfo.bookAllResource);
        bookInfo.set_ss(intentBookInfo.userAllResource);
        bookInfo.setAllowFree(intentBookInfo.allowFree);
        bookInfo.set_gg(intentBookInfo.canThreeDayFreeRead);
        bookInfo.setAllowVoucher(intentBookInfo.allowVoucher);
        bookInfo.setLastChapter(intentBookInfo.lastChapter);
        bookInfo.setUpdated(intentBookInfo.updated);
        bookInfo.setChaptersCount(intentBookInfo.bookChapterCount);
        bookInfo.setAuthor(intentBookInfo.author);
        bookInfo.setAllowMonthly(intentBookInfo.bookIsMonthly);
        bookInfo.setContentType(intentBookInfo.contentType);
        bookInfo.setMajorCate(intentBookInfo.majorCate);
        bookInfo.setSizetype(intentBookInfo.sizeType);
        bookInfo.setBuytype(intentBookInfo.buyType);
        bookInfo.setMinorCate(intentBookInfo.minorCate);
        bookInfo.setEnSource(intentBookInfo.enSource);
        setBookInfo(bookInfo);
    }

    /**
     * These books use IxleFenStorage and IxleFenChapterApi instead of StorageUtils and ChapterApi.
     */
    public boolean isSpecialSource() {
        return this.isVipReader && SourceType.IXLEFEN.equals(enSource);
    }

    public void setHost(String mHostName) {
        this.hostName = mHostName;
    }

    public void recordReadHistory(int chapterPosition, int startPosition, int readIndex, int endPosition) {
        BookInfo bookInfo = getBookInfo();
        // Records are written only when bookInfo belongs to the open book, so a bookInfo left from
        // another book is skipped.
        if (bookInfo != null && bookInfo.getId() != null && bookInfo.getId().equals(bookId)) {
            // The minor category is kept under "minorcat_" plus the book id.
            if (bookInfo.getId() != null && bookInfo.getMinorCate() != null) {
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(),
                        "minorcat_" + bookInfo.getId(), bookInfo.getMinorCate());
            }
            if (bookInfo.isSerial()) {
                BookTopicHelper.getInstance().setSerial(bookId);
            }
            BookReadRecordHelper.getInstance().create(bookInfo, sourceBookId, this.hostName, bookInfo.getTitle(),
                    chapterPosition, startPosition, readIndex, endPosition, bookType);
        }
    }

    public void setSourceBookId(String mSourceBookId) {
        this.sourceBookId = mSourceBookId;
    }

    public void applyPurchasedKeys(BatchPayData event, FinishCallback callback) {
        List<BatchPayResponse.ChaptersBean> list = event.getChapters();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Keys are stored by chapter order from the batch result.
                chapterKeys.put(list.get(i).getOrder(), list.get(i).getKey());
            }
            // The target map follows the same membership order as mergeChapterKeys: monthly
            // members, then trial users, then everyone else.
            if (isMonthlyMember()) {
                StorageUtils.savePrimaryMap(bookId, chapterKeys);
                return;
            }
            if (isTrialUser()) {
                StorageUtils.saveHistoryMap(bookId, chapterKeys);
                return;
            }
            StorageUtils.saveReadRecordMap(bookId, chapterKeys);
        }
        callback.onFinish();
    }

    public boolean isPendingRefresh() {
        return this.pendingRefresh;
    }

    public boolean shouldShowInterstitialAd() {
        // A VIP-reader book shows no interstitial while lastAdTriggerIndex is below the configured
        // paid-book ad-free chapter order.
        if (getInstance().isVipReader
                && lastAdTriggerIndex < UmengReaderConfig.getInstance().getPaidBookAdFreeChapterOrder()) {
            return false;
        }
        if (!RewardAdManager.isInAdFreePeriod()) {
            // Type 15 books show it to any non-subscriber outside the ad-free period. Page style 2
            // and the orientation switch disable it for other types.
            if (15 == bookType) {
                return !isMonthlySubscriber();
            }
            if (2 == ReaderSwitches.getPageStyleIndex()) {
                return false;
            }
            if (FeatureSwitch.isOrientation()) {
                return false;
            }
            if (!isMonthlySubscriber() && !isTrialUser()) {
                if (!this.ensureChapterAvailable(this.chapterIndex)) {
                    return false;
                }
                // For a non-VIP reader the current chapter must be free and at least the
                // configured advert chapter number. Example: with a setting of 3, index 2 gives
                // false and a free index 3 gives true.
                if (!this.isVipReader) {
                    ChapterLink linkForIndex = getChapterLink(chapterIndex);
                    return linkForIndex != null && !linkForIndex.isVip()
                            && chapterIndex >= UmengReaderConfig.getInstance().getAdvertChapterNumber();
                }
                // For a VIP reader the book must be supported and online.
                if (isBookSupported() && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void convertTxtChaptersToLinks(List<TxtChapter> list) {
        this.txtChapters = list;
        List<ChapterLink> links = new ArrayList<>();
        // Each link gets only the chapter's name; no link, order or VIP flag is set on it.
        for (TxtChapter chapter : list) {
            ChapterLink link = new ChapterLink();
            link.setTitle(chapter.name);
            links.add(link);
        }
        // Replaces chapterLinks with a new array of the same size as the list.
        links.toArray(chapterLinks = new ChapterLink[links.size()]);
    }

    public final boolean isTocIncomplete() {
        // A toc without a chapter host counts as incomplete, and loadToc then fetches a fresh one.
        return this.toc != null && this.toc.getChapterHost() == null;
    }

    public boolean isTrialUser() {
        // A tourist counts as a trial user only when the book is not marked as needing no
        // purchase.
        return AccountManager.isTourist() && !this.noBuyRequired;
    }

    public void fetchTocWithFlags(boolean skipLoading, boolean loadKeys) {
        // Type 5 books request their toc with isR set.
        this.fetchToc(this.bookType == 5, skipLoading, loadKeys);
    }

    public boolean canFeedSerialBook() {
        // True only for a shelf book not yet fed, when the ad state's book is serial.
        return BookReadRecordHelper.getInstance().getOnShelf(bookId) != null
                && !BookReadRecordHelper.getInstance().getOnShelf(bookId).getFeeding()
                && AdStateHolder.getInstance().getBookInfo() != null
                && AdStateHolder.getInstance().getBookInfo().isSerial();
    }

    public final boolean hasChapters() {
        return this.toc != null && this.toc.getChapters() != null && this.toc.getChapters().length > 0;
    }

    public String decryptChapter(ChapterLink chapterLink, String content, String key) {
        try {
            // The key is applied to the chapter's order and content. The result is kept in
            // keyResult for later readers.
            DecryptResult result = CryptoUtils2.buildChapterResult(chapterLink.getOrder(), content, key);
            keyResult = result;
            // Code 10002 is the only result whose decrypted content is returned.
            if (result != null && result.getCode() == 10002) {
                content = keyResult.getContent();
            } else if (!chapterLink.isVip() && StorageUtils.containsChinese(content)) {
                keyResult = null;
            } else {
                content = null;
            }
            return content;
        } catch (Exception ex) {
            return null;
        }
    }

    public final boolean needsMoreChapters() {
        // Example: preloading on with 50 preloaded of 100 chapters and chapterIndex 47 gives 50 -
        // 1 - 47 = 2 < 3, so more chapters are needed. A null toc always needs them.
        return this.toc == null || this.hasPreload
                && this.preloadCount != (this.toc != null ? this.toc.getChapters().length : 0)
                && this.preloadCount - 1 - this.chapterIndex < 3;
    }

    public void reloadToc(ResponseCallback callback) {
        // Same request as fetchToc, but enSource, cbid and keys are not touched and reading does
        // not start. callback must not be null, and it gets null on success.
        boolean isR = bookType == 5;
        final String bookID = this.bookId;
        ChapterApi.getInstance().getToc(bookID, isR ? bookID : sourceBookId, this.isSubscribed, this.isTrial, isR,
                HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResponseCallback<Toc>() {
                    @Override
                    public void onSuccess(Toc extToc) {
                        if (extToc != null && extToc.getChapters() != null && extToc.getChapters().length > 0) {
                            DistributeChapterManager.getInstance().saveChapterHosts(extToc);
                            toc = extToc;
                            syncTocChapters();
                            saveToc(toc);
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onFailure(null);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error);
                    }
                });
    }

    public void clearCurrentChapter() {
        this.currentChapter = null;
    }

    public boolean isOfflineMode() {
        return this.isOfflineBook;
    }

    public final void updateEnSourceToRecord(String enSource) {
        // Only a shelf record is updated. A null enSource or an unchanged value writes nothing.
        BookReadRecord onShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId);
        Logger4.logDebug("Reader", "updateEnSourceToBookReadRecord enSource=" + enSource
                + ", onShelfBookReadRecord=" + onShelf);
        if (onShelf == null) {
            return;
        }
        if (enSource != null && !enSource.equals(onShelf.getEnSource())) {
            onShelf.setEnSource(enSource);
            BookReadRecordHelper.getInstance().update(onShelf);
        }
    }

    public int getAdId() {
        return this.adId;
    }

    public final void startReading() {
        try {
            // The table is rebuilt before keys and content load so chapter lookups see the current
            // toc. Keys are merged before the chapter loads so a paid chapter can be decrypted.
            syncTocChapters();
            initChapterKeys();
            loadCurrentChapter();
            // The open time is stored under "Open6" after the load has started.
            SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "Open6", System.currentTimeMillis());
        } catch (Exception ex) {
            // Any exception in the sequence, such as a storage failure, reaches the reader as a
            // message instead of a load result.
            if (loadCallback != null) {
                loadCallback.onChapterMessage("章节目录获取失败，存储异常 error : " + ex.getMessage());
            }
        }
    }

    public final void logChapterDownloadFailure(ApiError error, String baseUrl, String urlEx,
                                                String bookId, int chapterNumber) {
        if (error == null) {
            return;
        }
        try {
            // Rebuilds the request URL as baseUrl + "/chapter2/" + urlEx for the report. The code
            // is classed as network, business ("200") or http error, the same way as in
            // reportChapterLoadError.
            String url = baseUrl + String.format("/chapter2/%s", urlEx);
            URL unique = UrlUtil.identity(new URL(url));
            String uniqueUrl = unique != null ? unique.toString() : null;
            String code = error.getCode();
            AdErrorReporter.reportChapterLoadFailure("chapter内容获取失败", url,
                    TextUtils.isEmpty(code) ? "网络错误"
                    : "200".equals(code) ? "业务错误" : "http错误", code, error.getDescription(), bookId,
                    chapterNumber, uniqueUrl, baseUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getBookIdOrEmpty() {
        return bookId == null ? "" : bookId;
    }

    public String getBookAuthor() {
        return bookInfo == null ? null : bookInfo.getAuthor();
    }

    /**
     * callback must be non-null. The IxleFen path wraps its Chapter in a ChapterRoot so callers get
     * the same type from both paths.
     */
    public void loadChapterContent(int index, ResponseCallback callback) {
        try {
            // An unresolvable index fails at once with a chapter-not-found error.
            if (!this.ensureChapterAvailable(index)) {
                callback.onFailure(new ApiError("chapter不存在", "加载章节失败"));
                return;
            }
            String link = getChapterLink(index).getLink();
            final String cacheUrl = AccountManager.encodePath(link);
            if (isSpecialSource()) {
                // Same +1 key request as in loadCurrentChapter, without retry.
                this.purchaseChapterKey(this.bookId, index + 1, null, null, false);
                final String cbid = toc != null ? toc.getCbid() : "";
                final String ccid = this.getChapterCcid(index);
                IxleFenChapterApi.fetchChapter(cbid, ccid, new ResponseCallback<Chapter>() {
                    @Override
                    public void onFailure(ApiError error) {
                        try {
                            if (error != null) {
                                AdErrorReporter.reportChapterDownloadFailure(error.getCode(),
                                        error.getDescription(), bookId, cbid, ccid);
                                AdErrorReporter.reportDownloadError(bookId, "" + index,
                                        error.getCode() + ":" + error.getMessage());
                            }
                            ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(index);
                            String key = ReaderManager.getInstance().getChapterKey(chapterLink.getOrder());
                            if (!TextUtils.isEmpty(key)) {
                                // On IxleFen failure, a stored key leads to a key-based fetch with
                                // this callback. Without one, purchaseChapterKey with retry
                                // fetches once a key arrives.
                                fetchChapterWithKey(index, callback, null, key);
                            } else {
                                purchaseChapterKey(bookId, index, callback, null, true);
                            }
                            SourceType.logChapterLoadError(bookId, index + 1, "阅文书下载失败");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Chapter chapter) {
                        if (chapter != null && chapter.getContent() != null) {
                            chapterCache.put(cacheUrl, chapter);
                            IxleFenStorage.saveChapter(bookId, sourceBookId, cacheUrl, chapter);
                            // The bare Chapter is wrapped in an ok ChapterRoot so callers handle
                            // one result type.
                            ChapterRoot extRoot = new ChapterRoot();
                            extRoot.setOk(true);
                            extRoot.setChapter(chapter);
                            callback.onSuccess(extRoot);
                            return;
                        }
                        // A null content is a failure here. An empty string is cached and
                        // returned.
                        callback.onFailure(new ApiError("false", "加载YW章节内容失败"));
                        SourceType.logChapterLoadError(bookId, index + 1, "阅文书下载失败");
                    }
                });
                return;
            }
            String urlEx = encodeChapterUrl(toc != null ? toc.getEnSource() : null, link, bookType);
            final String baseUrl = DistributeChapterManager.getInstance()
                    .getChapterUrl(toc != null ? toc.get_id() : sourceBookId);
            ChapterApi.getInstance().getChapterContent(baseUrl, urlEx, HttpRequestBody.HttpUiThread.MAINTHREAD,
                    new ResponseCallback<ChapterRoot>() {
                        @Override
                        public void onFailure(ApiError error) {
                            // A 406 from the "ixlefen" source shows the activity's error (3 when
                            // purchased and not subscribed, else 2) and leaves the callback
                            // uncalled.
                            if ("ixlefen".equals(enSource) && !TextUtils.isEmpty(error.getCode())
                                    && error.getCode().contains("406")) {
                                // On a 406 from the "ixlefen" source the callback is not called;
                                // only the activity shows an error.
                                readerActivity.showLoadError(isPurchased
                                        && !ReaderManager.getInstance().isMonthlySubscriber() ? 3 : 2);
                            } else {
                                callback.onFailure(error);
                                logChapterDownloadFailure(error, baseUrl, urlEx, bookId, index + 1);
                            }
                            SourceType.logChapterLoadError(bookId, index + 1, "下载失败");
                        }

                        @Override
                        public void onSuccess(ChapterRoot dataRoot) {
                            if (dataRoot.isOk()) {
                                chapterCache.put(cacheUrl, dataRoot.getChapter());
                                // A successful answer is kept in memory and storage, then passed
                                // on as the ChapterRoot.
                                StorageUtils.saveChapter(bookId, sourceBookId, cacheUrl, dataRoot.getChapter());
                                callback.onSuccess(dataRoot);
                                return;
                            }
                            callback.onFailure(new ApiError(String.valueOf(dataRoot.isOk()), dataRoot.getMessage()));
                            SourceType.logChapterLoadError(bookId, index + 1, "下载失败");
                        }
                    });
        } catch (Exception ex) {
            // Any exception before the request, such as a null link, ends as the same not-found
            // failure.
            callback.onFailure(new ApiError("chapter不存在", "加载章节失败"));
        }
    }

    public BookInfo getBookInfo() {
        return this.bookInfo;
    }

    public boolean isChapterCached(int index) {
        if (!this.ensureChapterAvailable(index)) {
            return false;
        }
        // Memory first, then the storage that matches the source. A storage hit is not copied into
        // memory.
        String cacheUrl = AccountManager.encodePath(getChapterLink(index).getLink());
        if (this.chapterCache.containsKey(cacheUrl)) {
            return true;
        }
        if (isSpecialSource()) {
            return IxleFenStorage.chapterExists(bookId, sourceBookId, cacheUrl);
        }
        return StorageUtils.hasChapterContent(bookId, sourceBookId, cacheUrl);
    }

    public final void logTocFetchFailure(ApiError error, String bookId1) {
        if (error == null) {
            return;
        }
        try {
            // The reported URL is rebuilt from the host and book id rather than taken from the
            // request.
            String url = DistributeBookRelativeHostManager.getHost()
                    + String.format("/btoc/crypto?view=summary&platform=android&book=%s", bookId1);
            // 上报的地址中不带出真实 token
            String reportUrl = AccountManager.isLoggedIn() ? url + "&token=***" : url;
            // The code is classed as network error when empty, business error when "200", and http
            // error otherwise.
            String code = error.getCode();
            AdErrorReporter.reportTocError("章节目录", reportUrl,
                    TextUtils.isEmpty(code) ? "网络错误"
                    : "200".equals(code) ? "业务错误" : "http错误", code, error.getDescription(), bookId1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public final void performLogout(String resultMsg) {
        // Runs on the main thread because it touches UI and posts on the bus.
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UserPropertyHelper.getInstance().clearAccountProperties();
                BusProvider.getInstance().post(new LogoutEvent());
                AccountLoginHelper.loginAsTourist();
                ZssqLoginActivity.showDialogMessage(readerActivity, resultMsg);
                // Notification times and ad-free duration are reset, and the monthly flags are
                // cleared, so isMonthlySubscriber and isMonthlyMember return false from then on.
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "pref_new_unimp_notif_time", "0");
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "pref_new_imp_notif_time", "0");
                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "remove_ad_duration", 0L);
                SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "user_account_monthly", false);
                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "user_account_monthly_time", 0L);
            }
        });
    }

    /**
     * 包月有效时返回是否已购买，否则为 false
     */
    public boolean isMonthlyMember() {
        boolean monthly = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(),
                "user_account_monthly", false);
        long monthlyTime = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().getContext(),
                "user_account_monthly_time", 0L);
        // The stored monthly time is in seconds, and membership holds while it is still ahead of
        // now. Example: stored now + 3600 gives -3600 < 0, so isPurchased is returned; an expired
        // or absent time gives false.
        return monthly && System.currentTimeMillis() / 1000L - monthlyTime < 0L ? this.isPurchased : false;
    }

    public String getCbid() {
        return this.cbid;
    }

    public int countFreeChapters() {
        int count = 0;
        if (toc != null && toc.getChapters() != null) {
            int chapterCount = toc.getChapters().length;
            // Counts the leading run of free chapters, stopping at the first null or VIP entry.
            // Example: free, free, VIP, free gives 2.
            for (; count < chapterCount && toc.getChapters()[count] != null
                    && !toc.getChapters()[count].isVip(); count++) {
            }
        }
        return count;
    }

    public boolean isMonthlySubscriber() {
        boolean monthly = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(),
                "user_account_monthly", false);
        long monthlyTime = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().getContext(),
                "user_account_monthly_time", 0L);
        // Same test as isMonthlyMember without the isPurchased condition.
        return monthly && System.currentTimeMillis() / 1000L - monthlyTime < 0L;
    }

    public Map<String, Chapter> getChapterCache() {
        return this.chapterCache;
    }

    public boolean canReadWithAdReward() {
        // Ad-based reading needs a VIP-reader book, the book-level feature switch and a connected
        // network.
        return isVipReader && isBookSupported()
                && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext());
    }

    public boolean shouldShowBuyPrompt(int index) {
        boolean monthly = isMonthlyMember();
        boolean show = false;
        // Only non-members, non-trial readers and non-VIP users with a resolvable chapter qualify.
        if (!monthly && !isTrialUser() && !AccountManager.isVipUser() && ensureChapterAvailable(index)) {
            ChapterLink chapterLink = getChapterLink(index);
            if (chapterLink.isVip()) {
                // A VIP chapter that auto-buy can pay for needs no prompt. Otherwise the prompt
                // needs the purchased flag, a supported book and a network.
                if (isAutoBuyEnabled() && hasEnoughBalance(chapterLink.getCurrency())) {
                    return false;
                }
                if (this.isPurchased && isBookSupported()
                        && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
                    show = true;
                }
            }
        }
        return show;
    }

    public final String getChapterCcid(int index) {
        ChapterLink chapterLink = null;
        // Reads toc directly, not chapterLinks, so it gives an empty string before a toc is loaded
        // or for an out-of-range index.
        ChapterLink[] links = toc != null ? toc.getChapters() : null;
        if (index >= 0 && links != null && index < links.length) {
            chapterLink = links[index];
        }
        return chapterLink != null ? chapterLink.getCcid() : "";
    }

    public boolean isVipOfflineEnabled() {
        return this.isVipReader && isBookSupported();
    }

    public int getBalanceShortfallCode(int first, int second, int third) {
        int balance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "user_corn_balance", 0);
        int userVoucher = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "user_voucher_balance", 0);
        // Vouchers always count here, whatever useVoucher says.
        int total = balance + userVoucher;
        int pay1 = 0;
        int pay2 = 0;
        int pay3 = 0;
        // Costs are counted only when the first chapter's pay status is 4. Otherwise all three
        // stay 0 and the result is 0.
        if (4 == getChapterPayStatus(first)) {
            pay1 = getChapterCurrency(first);
            pay2 = getChapterCurrency(second);
            pay3 = getChapterCurrency(third);
        }

        // Gives the first running total that exceeds the funds. Example: funds 30 + 10 = 40 and
        // costs 20, 15, 10 give 20 and 35 within 40 and 45 over, so 3.
        if (pay1 > total) {
            return 1;
        } else if (pay1 + pay2 > total) {
            return 2;
        } else if (pay1 + pay2 + pay3 > total) {
            return 3;
        } else {
            return 0;
        }
    }

    public Chapter getChapterAt(int position) {
        if (!ensureChapterAvailable(position)) {
            return null;
        }
        // Null when the index cannot be resolved. Otherwise the lookup falls through memory and
        // storage.
        return getCachedChapter(getChapterLink(position));
    }

    public boolean shouldShowLoginNotice(int index, int chapterChange) {
        // Needs a logged-out reader with no stored notice flag for this book, chapterChange 0,
        // both AppConfig2 values non-zero, more free chapters than pageCount, and a one-based
        // position of at least readerMode. Example: pageCount 5, readerMode 10, 20 free chapters
        // and index 9 give true.
        return !AccountManager.isLoggedIn()
                && !SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(),
                this.bookId + "bool_reader_notice_login", false)
                && chapterChange == 0 && AppConfig2.pageCount != 0 && AppConfig2.readerMode != 0
                && this.countFreeChapters() > AppConfig2.pageCount && index + 1 >= AppConfig2.readerMode;
    }

    /**
     * Memory is checked first, then storage. A storage hit is not copied into memory. The IxleFen
     * path returns null for anything that is not a Chapter.
     */
    public Chapter getCachedChapter(ChapterLink acl) {
        if (acl == null) {
            return null;
        }
        // 先从内存中查找，没有再从本地存储中读取
        String cacheUrl = AccountManager.encodePath(acl.getLink());
        if (this.chapterCache.containsKey(cacheUrl)) {
            return this.chapterCache.get(cacheUrl);
        }
        if (isSpecialSource()) {
            Serializable so = IxleFenStorage.loadChapter(bookId, sourceBookId, cacheUrl);
            // A stored object that is not a Chapter gives null.
            return so instanceof Chapter ? (Chapter) so : null;
        }
        Serializable so = StorageUtils.loadChapterObject(bookId, sourceBookId, cacheUrl);
        // The regular path casts whatever object storage returns.
        return so != null ? (Chapter) so : null;
    }

    public boolean shouldShowAdForChapter(boolean force) {
        // Type 15 books show the ad to every non-subscriber.
        if (15 == bookType) {
            return !isMonthlySubscriber();
        }
        if (FeatureSwitch.isOrientation()) {
            return false;
        }
        // The ad manager's own check comes first, before any membership test.
        if (!ReaderAdManager.getInstance().canShowChapterAd()) {
            return false;
        }
        if (!isMonthlySubscriber() && !isTrialUser()) {
            if (!this.ensureChapterAvailable(this.chapterIndex)) {
                return false;
            }
            // Only VIP-reader books show this ad.
            if (!this.isVipReader) {
                return false;
            }
            if (isBookSupported() && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
                // force skips the chapter-change and strategy checks once the book is supported
                // and online.
                if (force) {
                    return true;
                }
                if (!ReaderAdManager.getInstance().canShowChapterChangeAd(this.lastAdTriggerIndex)) {
                    return false;
                }
                return ChapterAdStrategy.getInstance().shouldShowAd();
            }
        }
        return false;
    }

    public Map<Integer, String> getChapterKeysMap() {
        return this.chapterKeys;
    }

    public void saveBookSetting(String sequentMap, String readRecordChapterMap) {
        // Uploads the two serialized maps for the open book.
        ChapterApi.getInstance().uploadReadRecords(sequentMap, readRecordChapterMap, this.bookId);
    }

    public ChapterLink getChapterLink(int index) {
        // -1 is treated as chapter 0.
        if (index == -1) {
            index = 0;
        }
        ChapterLink acl = this.chapterLinks != null && index > -1 && index < this.chapterLinks.length
                ? this.chapterLinks[index] : null;
        // A missing link, whether out of range or a null entry, reloads the table from the cached
        // toc. That also replaces chapterLinks and txtChapters before the second lookup.
        if (acl == null) {
            toc = loadTocFromCache();
            syncTocChapters();
        }
        return this.chapterLinks != null && index > -1 && index < this.chapterLinks.length
                ? this.chapterLinks[index] : null;
    }

    public int getChapterCurrency(int position) {
        // 0 when the chapter cannot be resolved.
        return !ensureChapterAvailable(position) ? 0 : getChapterLink(position).getCurrency();
    }

    public void addChapterCache(Map<String, Chapter> chapterCacheMap) {
        this.chapterCache.putAll(chapterCacheMap);
    }

    public int getChapterOrder(int position) {
        // Falls back to the position itself when the table does not cover it, so requests still
        // carry a number.
        return ensureChapterAvailable(position) ? getChapterLink(position).getOrder() : position;
    }

    public void addChapterKeys(Map<Integer, String> chapterKeysMap) {
        this.chapterKeys.putAll(chapterKeysMap);
    }

    public String getChapterUrl(int position) {
        // An empty string when the chapter cannot be resolved. loadCurrentChapter checks
        // availability first.
        return !ensureChapterAvailable(position) ? "" : getChapterLink(position).getLink();
    }

    public final MysteryBook pickMysteryBook(List<MysteryBookList.MysteryBookRoot> list) {
        // Walks the list in turn through a stored position. The first call starts at a random
        // position and each call moves one step, wrapping to 0. Example: size 5 and stored 4 give
        // 5, which wraps to 0. The caller only passes a non-empty list.
        int index = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "randomBooks", -1);
        if (index == -1) {
            index = (int) (Math.random() * list.size());
        }
        if (++index < 0 || index >= list.size()) {
            index = 0;
        }
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "randomBooks", index);
        MysteryBookList.MysteryBookRoot root = list.get(index);
        // 已在书架上的书换一本，最多重试 20 次
        if (BookReadRecordHelper.getInstance().getOnShelf(root.getBook().get_id()) != null) {
            int count = retryCount;
            if (count < 20) {
                count++;
                retryCount = count;
                return pickMysteryBook(list);
            }
        }
        return root.getBook();
    }

    public String getChapterTitle(int position) {
        return !ensureChapterAvailable(position) ? "" : getChapterLink(position).getTitle();
    }

    public final HashMap<Integer, String> mergeChapterKeys() {
        HashMap<Integer, String> map;
        // The base map follows the same membership order as persistChapterKeys: primary for
        // monthly members, history for trial users, read record otherwise.
        if (isMonthlyMember()) {
            map = StorageUtils.loadPrimaryMap(bookId);
        } else if (isTrialUser()) {
            map = StorageUtils.loadHistoryMap(bookId);
        } else {
            map = StorageUtils.loadReadRecordMap(bookId);
        }
        // Then the bookmark map (VIP-reader, supported book, online only), the favorite map and
        // the free-chapter index map are merged in that order. A later map wins when two share a
        // chapter order.
        if (isVipReader && isBookSupported()
                && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
            HashMap<Integer, String> bookmarkMap = StorageUtils.loadBookmarkMap(bookId);
            if (bookmarkMap != null) {
                if (map != null) {
                    map.putAll(bookmarkMap);
                } else {
                    map = bookmarkMap;
                }
            }
        }
        HashMap<Integer, String> favoriteMap = StorageUtils.loadFavoriteMap(bookId);
        if (favoriteMap != null) {
            if (map != null) {
                map.putAll(favoriteMap);
            } else {
                map = favoriteMap;
            }
        }
        HashMap<Integer, String> indexMap = StorageUtils.loadChapterIndexMap(bookId);
        if (indexMap != null) {
            if (map != null) {
                map.putAll(indexMap);
            } else {
                map = indexMap;
            }
        }
        // Always a non-null, plain HashMap.
        return map == null ? new HashMap<>() : map;
    }

    public boolean isChapterVip(int position) {
        // False when the chapter cannot be resolved.
        return !ensureChapterAvailable(position) ? false : getChapterLink(position).isVip();
    }

    public void reportReaderOpen(Context context) {
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("param1", bookId);
        String param5 = "1";
        // param3 is "1" for type 15 books.
        extraParams.put("param3", bookType == 15 ? "1" : "0");
        // param5 is "1" when the reader source is 1, "2" when it is 2, and "-1" for any other
        // value or with no intent parameter.
        if (intentParam != null) {
            if (2 == intentParam.getReaderSourceFrom()) {
                param5 = "2";
            } else if (1 != intentParam.getReaderSourceFrom()) {
                param5 = "-1";
            }
        } else {
            param5 = "-1";
        }
        extraParams.put("param5", param5);
        MobclickAgent.onEvent(context, AccountManager.getReaderOpenEventId(), extraParams);
    }

    public ChapterLink[] getChapterLinks() {
        return this.chapterLinks;
    }

    public final Toc loadTocFromCache() {
        // The cached toc lives under "newtoc", the key saveToc writes.
        Toc loadObj = (Toc) StorageUtils.loadChapterObject(bookId, sourceBookId, "newtoc");
        // Chapter hosts are registered from the loaded object, even when it is null, before it is
        // returned.
        DistributeChapterManager.getInstance().saveChapterHosts(loadObj);
        return loadObj;
    }

    public ChapterLink[] cloneChapterLinks() {
        // Shallow array copy. The ChapterLink objects are shared, and a null table throws.
        return this.chapterLinks.clone();
    }

    public void purchaseChapterKey(String bookId, int chapterIndex, ResponseCallback callback,
                                   ChapterLoadCallback loadCallback, boolean retry) {
        try {
            // Non-VIP chapters need no key. A null link throws and is caught below.
            if (!ReaderManager.getInstance().getChapterLink(chapterIndex).isVip()) {
                return;
            }
            if (ReaderManager.getInstance().isMonthlyMember()) {
                // Monthly members buy the single chapter with their token, and the balances are
                // lowered locally as in purchaseChapter.
                ChapterApi.getInstance().buyChapter(AccountManager.getToken(), bookId, chapterIndex, 1,
                        new ResponseCallback<PurchaseChapterResult>() {
                            @Override
                            public void onSuccess(PurchaseChapterResult result) {
                                if (result != null && result.isOk()) {
                                    int balance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(),
                                            "user_corn_balance", 0);
                                    int voucherBalance = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(),
                                            "user_voucher_balance", 0);
                                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_corn_balance",
                                            balance - result.getUseCurrency());
                                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(),
                                            "user_voucher_balance", voucherBalance - result.getUseVoucher());
                                    chapterKeys.put(result.getOrder(), result.getKey());
                                    persistChapterKeys();
                                    // With retry set, the chapter is fetched again with its new
                                    // key, and the result goes to callback or else loadCallback.
                                    if (retry) {
                                        // 拿到 key 后再拉取一次章节
                                        ChapterLink chapterLink = ReaderManager.getInstance()
                                                .getChapterLink(chapterIndex);
                                        String key = ReaderManager.getInstance().getChapterKey(chapterLink.getOrder());
                                        if (!TextUtils.isEmpty(key)) {
                                            fetchChapterWithKey(chapterIndex, callback, loadCallback, key);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ApiError error) {
                            }
                        });
                return;
            }
            // Other readers request an "ad" key with an empty ad id.
            ChapterApi.getInstance().getChapterKey("ad", bookId, chapterIndex, "", AccountManager.getToken(),
                    new ResponseCallback<AdvertBuyKeyBean>() {
                        @Override
                        public void onSuccess(AdvertBuyKeyBean result) {
                            if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getData())) {
                                for (AdvertBuyKeyBean.KeyBean keyBean : result.getData()) {
                                    if (keyBean == null) {
                                        continue;
                                    }
                                    int order = keyBean.getOrder();
                                    String key = keyBean.getKey();
                                    if (TextUtils.isEmpty(key)) {
                                        // An empty key ends the handler at once, so no later keys
                                        // are stored and no retry fetch happens.
                                        return;
                                    }
                                    // Each key is stored and saved in turn.
                                    chapterKeys.put(order, key);
                                    persistChapterKeys();
                                }
                                if (retry) {
                                    ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(chapterIndex);
                                    String key = ReaderManager.getInstance().getChapterKey(chapterLink.getOrder());
                                    if (!TextUtils.isEmpty(key)) {
                                        fetchChapterWithKey(chapterIndex, callback, loadCallback, key);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getChapterCount() {
        ChapterLink[] links = this.chapterLinks;
        // 0 before any table is loaded.
        return links != null ? links.length : 0;
    }

    public void refreshUserBalance() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        // The request runs synchronously on a background executor.
        BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PayBalance dataRoot = ApiManager.getInstance().getApiService()
                            .getPayBalance(AccountManager.getToken(), false);
                    if (dataRoot != null) {
                        // Monthly state, new-user fields and bean balance are updated. Coin and
                        // voucher balances are not, unlike refreshBalance, and a home refresh
                        // event is posted afterwards.
                        if (dataRoot.isOk()) {
                            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),
                                    "user_account_monthly", dataRoot.isMonthly());
                            SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(),
                                    "user_account_monthly_time", dataRoot.getMonthly());
                            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),
                                    "is_new_user", dataRoot.isNewUser());
                            SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(),
                                    "new_user_overtime", dataRoot.getTime());
                            SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(),
                                    "user_bean_balance", dataRoot.getBeanVoucherBalance());
                            BusProvider.getInstance().post(new HomeFindRefreshEvent());
                        } else {
                            "TOKEN_INVALID".equals(dataRoot.getCode());
                        }
                    }
                } catch (IOException ex) {
                    // Network errors are printed only.
                    ex.printStackTrace();
                }
            }
        });
    }

    public String getChapterKey(int index) {
        // A null map is rebuilt from storage before the lookup.
        if (this.chapterKeys == null) {
            this.chapterKeys = this.mergeChapterKeys();
        }
        Map<Integer, String> keys = this.chapterKeys;
        if (keys != null) {
            // Looked up by chapter order, as every caller passes getOrder(). A blank key counts as
            // absent and gives null.
            String key = keys.get(index);
            if (!NumberFormatUtil.isBlank(key)) {
                return key;
            }
        }
        return null;
    }

    public void refreshChapterKeys() {
        if (this.chapterKeys != null) {
            // Replaces the map with a plain HashMap from storage, so keys held only in memory are
            // dropped.
            this.chapterKeys = this.mergeChapterKeys();
        }
    }

    public String getEnSource() {
        return this.enSource;
    }

    /**
     * callback takes priority, and loadCallback is used only when callback is null. A 406 on the
     * "ixlefen" source reaches neither; the activity shows the load error instead.
     */
    public void fetchChapterWithKey(int index, ResponseCallback callback, ChapterLoadCallback loadCallback,
                                    String extraKeys) {
        if (!this.ensureChapterAvailable(index)) {
            callback.onFailure(new ApiError("chapter不存在", "加载章节失败"));
            return;
        }
        String link = this.getChapterLink(index).getLink();
        final String cacheUrl = AccountManager.encodePath(link);
        // The link is read again through getInstance() for decryptChapter.
        ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(index);
        // The request URL gets the same type-9 and user-id additions as loadCurrentChapter.
        String urlEx = encodeChapterUrl(toc != null ? toc.getEnSource() : null, link, bookType);
        final String baseUrl = DistributeChapterManager.getInstance()
                .getChapterUrl(toc != null ? toc.get_id() : this.sourceBookId);
        ChapterApi.getInstance().getChapterContent(baseUrl, urlEx, HttpRequestBody.HttpUiThread.MAINTHREAD,
                new ResponseCallback<ChapterRoot>() {
                    @Override
                    public void onFailure(ApiError error) {
                        if ("ixlefen".equals(enSource) && !TextUtils.isEmpty(error.getCode())
                                && error.getCode().contains("406")) {
                            readerActivity.showLoadError(isPurchased
                                    && !ReaderManager.getInstance().isMonthlySubscriber() ? 3 : 2);
                        } else {
                            if (callback != null) {
                                callback.onFailure(error);
                            } else if (loadCallback != null) {
                                loadCallback.onChapterError(chapterError(index, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                        error.getCode(), error.getCode() + ":" + error.getMessage()));
                            }
                            logChapterDownloadFailure(error, baseUrl, urlEx, bookId, index + 1);
                        }
                    }

                    @Override
                    public void onSuccess(ChapterRoot dataRoot) {
                        if (dataRoot != null && dataRoot.isOk()) {
                            // Content is decrypted with the given key and then decoded with a
                            // fixed second argument. The text is cached in memory only and not
                            // written to storage.
                            String content = dataRoot.getChapter().getContent();
                            String result = ReaderManager.getInstance().decryptChapter(chapterLink, content, extraKeys);
                            if (result != null) {
                                Chapter chapter = new Chapter();
                                chapter.setContent(ChapterDecoder.decode(result, "UVRcW1RCX19ZQ1RFVkleIikoJSYiIiUk"));
                                chapterCache.put(cacheUrl, chapter);
                                if (callback != null) {
                                    callback.onSuccess(chapter);
                                } else if (loadCallback != null) {
                                    loadCallback.onChapterReady();
                                }
                            } else {
                                // A failed decryption is reported with the answer's ok flag as the
                                // code.
                                if (callback != null) {
                                    callback.onFailure(new ApiError(String.valueOf(dataRoot.isOk()), "获取内容失败"));
                                } else if (loadCallback != null) {
                                    loadCallback.onChapterError(chapterError(index, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                            String.valueOf(dataRoot.isOk()), "获取内容失败"));
                                }
                            }
                            return;
                        }
                        // A not-ok answer is reported through callback or else loadCallback.
                        if (callback != null) {
                            callback.onFailure(new ApiError(String.valueOf(dataRoot.isOk()), dataRoot.getMessage()));
                        } else if (loadCallback != null) {
                            loadCallback.onChapterError(chapterError(index, ReaderErrorPage.CHAPTER_REQUEST_FAILED,
                                    String.valueOf(dataRoot.isOk()), dataRoot.isOk() + ":" + dataRoot.getMessage()));
                        }
                    }
                });
    }

    public Chapter getCurrentChapter() {
        return currentChapter;
    }

    /** The chapter of that index as the reader's error page reads it: the book, the chapter and the answer's codes. */
    public BookChapter chapterError(int index, int msgCode, String errCode, String msgError) {
        BookChapter chapter = new BookChapter();
        chapter.bookId = bookId;
        chapter.bookName = bookTitle;
        // The txt chapter is null when the index is outside txtChapters.
        chapter.chapter = getTxtChapter(index);
        chapter.setMsgCode(msgCode);
        chapter.setErrCode(errCode);
        chapter.setMsgError(msgError);
        return chapter;
    }

    /** Logs a chapter download that failed: its code or error, url and host, and the chapter. */
    public static void reportChapterError(String code, String message, String url, String host, String bookId, int seqId) {
        // Only writes a warning to the Android log; nothing is sent.
        android.util.Log.w("ReaderManager", "chapter " + bookId + "/" + seqId + " failed " + code + " " + message + " " + url + " " + host);
    }

    public void reportChapterError(String bookId, String reason, String chapterTitle, String successMessage) {
        try {
            // Without a ready account only a sign-in toast is shown.
            if (!AccountManager.isAccountReady()) {
                ToastUtil.showToastInContext(GlobalConfig.getInstance().getContext(), "请登录后反馈");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", bookId);
            params.put("channel", "正版源");
            params.put("chapterTitle", chapterTitle);
            params.put("reason", reason);
            // The token comes from the account and the channel and source are fixed labels.
            params.put("token", AccountManager.getAccount().getToken());
            params.put("source", "正版源");
            ChapterApi.getInstance().reportChapterError(params, bookId, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The caller's success text is shown if given, else a default one.
                    if (!TextUtils.isEmpty(successMessage)) {
                        ToastUtil.showToastInContext(GlobalConfig.getInstance().getContext(), successMessage);
                    } else {
                        ToastUtil.showToastInContext(GlobalConfig.getInstance().getContext(), "报错成功");
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToastInContext(GlobalConfig.getInstance().getContext(), error.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchPostCount() {
        ChapterApi.getInstance().getPostCount(bookId, new ResponseCallback<PostCountRoot>() {
            @Override
            public void onSuccess(PostCountRoot root) {
                if (root.isOk()) {
                    // Example: 12 posts with 5 recorded visits give 7. A not-ok answer or failure
                    // keeps the old value.
                    int visitCount = BookTopicEnterRecordHelper.getInstance().get(bookId).getVisitCount();
                    unreadPostCount = root.getPostCount() - visitCount;
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    public void fetchAdUnlockKeys(final String method, int order, String adId, final ResponseCallback... callbacks) {
        // The request needs a logged-in account for its token.
        ChapterApi.getInstance().getChapterKey(method, this.bookId, order, adId, AccountManager.getAccount().getToken(),
                new ResponseCallback<AdvertBuyKeyBean>() {
                    @Override
                    public void onFailure(ApiError error) {
                        // A failure is forwarded directly on the calling thread, unlike success,
                        // which is posted.
                        if (callbacks != null && callbacks.length > 0) {
                            callbacks[0].onFailure(error);
                        }
                    }

                    @Override
                    public void onSuccess(final AdvertBuyKeyBean advertBuyKeyBean) {
                        if (advertBuyKeyBean != null && advertBuyKeyBean.isOk()
                                && !CollectionUtils.isEmpty(advertBuyKeyBean.getData())) {
                            for (AdvertBuyKeyBean.KeyBean keyBean : advertBuyKeyBean.getData()) {
                                if (keyBean == null) {
                                    continue;
                                }
                                int keyOrder = keyBean.getOrder();
                                String key = keyBean.getKey();
                                // An empty key ends the handler, so nothing is saved and no
                                // callback runs.
                                if (TextUtils.isEmpty(key)) {
                                    return;
                                }
                                chapterKeys.put(keyOrder, key);
                            }
                            // Video unlocks are saved to the favorite map with a toast of the
                            // unlocked count. Other methods go to the bookmark map through
                            // saveChapterKeys.
                            if (TextUtils.equals("video", method)) {
                                StorageUtils.saveFavoriteMap(bookId, chapterKeys);
                                MainThreadHandler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(String.format(GlobalConfig.getInstance()
                                                .getContext().getResources()
                                                .getString(R.string.videoad_unlock_chapter_tips),
                                                Integer.valueOf(advertBuyKeyBean.getData().size())));
                                    }
                                });
                            } else {
                                saveChapterKeys();
                            }
                        }
                        // The first callback gets the raw answer on the main thread, including
                        // not-ok answers.
                        if (callbacks != null && callbacks.length > 0) {
                            MainThreadHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callbacks[0].onSuccess(advertBuyKeyBean);
                                }
                            });
                        }
                    }
                });
    }

    public void releaseInstance() {
        // Works on the static instance, which may differ from this object. View and callback are
        // cleared so late network results find no loadCallback.
        ReaderManager current = instance;
        if (current != null) {
            current.readerView = null;
            current.loadCallback = null;
            instance = null;
        }
    }

    public String getBookCategory() {
        return this.bookCategory;
    }

    public void saveChapterKeys() {
        try {
            // Always writes the bookmark map. Errors are ignored.
            StorageUtils.saveBookmarkMap(bookId, this.chapterKeys);
        } catch (Exception ex) {
        }
    }

    public int getSourceType() {
        return this.bookType;
    }

    public void cacheBookCover(String coverPath) {
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        // The cover URL is the static image base plus the given path.
        String url = ApiService.staticsImageBase + coverPath;
        AppExecutors.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = StorageUtils.downloadBitmap(url);
                if (bitmap != null) {
                    try {
                        // Saved under one fixed file name, so each call replaces the previous
                        // cover.
                        StorageUtils.saveBitmap(GlobalConfig.getInstance().getContext(), "reader_book_cover_jpg", bitmap);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    public void fetchMysteryBook(ResponseCallback callback) {
        ChapterApi.getInstance().getMysteryBooks(new ResponseCallback<MysteryBookList>() {
            @Override
            public void onSuccess(MysteryBookList list) {
                if (list != null && list.getBooks() != null && list.getBooks().length > 0) {
                    try {
                        List<MysteryBookList.MysteryBookRoot> books = Arrays.asList(list.getBooks());
                        // The full list is kept in the ad state before one book is chosen.
                        AdStateHolder.getInstance().setMysteryBookList(books);
                        MysteryBook book = pickMysteryBook(books);
                        BookInfo info = new BookInfo();
                        info.setId(book.get_id());
                        info.setTitle(book.getTitle());
                        info.setLastChapter(book.getLastChapter());
                        info.setUpdated(book.getUpdated());
                        info.setCover(book.getCover());
                        info.setAuthor(book.getAuthor());
                        info.setAllowMonthly(book.isAllowMonthly());
                        info.setAllowFree(book.isAllowFree());
                        callback.onSuccess(info);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // An empty or null list is a failure with a not-yet-available message.
                    callback.onFailure(new ApiError("返回值为空", "打开失败或暂时未开放"));
                }
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    public void persistChapterKeys() {
        try {
            // Saves to the same map that mergeChapterKeys reads first for this membership state.
            // Example: a trial user's keys go to the history map and come back from there on the
            // next load.
            if (isMonthlyMember()) {
                StorageUtils.savePrimaryMap(bookId, this.chapterKeys);
                return;
            }
            if (isTrialUser()) {
                StorageUtils.saveHistoryMap(bookId, this.chapterKeys);
                return;
            }
            // A VIP-reader, supported book online saves to the bookmark map. mergeChapterKeys
            // reads that map only under the same conditions.
            if (isVipReader && isBookSupported()
                    && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
                StorageUtils.saveBookmarkMap(bookId, this.chapterKeys);
                return;
            }
            StorageUtils.saveReadRecordMap(bookId, this.chapterKeys);
        } catch (Exception ex) {
        }
    }

    public TxtChapter getTxtChapter(int index) {
        // Null for a negative or out-of-range index.
        if (index >= 0) {
            List<TxtChapter> list = this.txtChapters;
            if (list != null && index < list.size()) {
                return this.txtChapters.get(index);
            }
        }
        return null;
    }

    public void syncTocChapters() {
        if (this.toc == null) {
            return;
        }
        // The table is the toc's own array, not a copy.
        this.chapterLinks = toc.getChapters();
        // The reader's chapters: one per link of the table, named by its title.
        this.txtChapters = new ArrayList<>();
        for (int i = 0; i < chapterLinks.length; i++) {
            TxtChapter chapter = new TxtChapter();
            chapter.name = chapterLinks[i].getTitle();
            chapter.chapterIndex = i;
            txtChapters.add(chapter);
        }
        // The toc's host is stored, and a particular host value switches the book to type 9 so
        // chapter URLs get fieldVersion=v1.
        String host = this.hostName = toc.getHost();
        if (9 != bookType && "zhuishuvip".equals(host)) {
            bookType = 9;
        }
    }

    public String getHost() {
        return this.hostName;
    }

    public void saveReadHistory(ReaderIntentBookInfo info, int index, int position) {
        try {
            String savedIds = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(),
                    "reader_history_need_save_ids", "");
            // Books whose id appears in the stored unusual-history id string are not recorded.
            if (savedIds != null && savedIds.contains(info.bookId)) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The title is read on the calling thread, before the database task is posted.
        String title = getChapterTitle(index);
        AppExecutors.getDbPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A book without history is added with the shelf cover, or "" when not on the
                    // shelf. An existing one is updated in place, and errors are ignored.
                    if (!ReadHistoryInfoHelper.getInstance().findBookByID(info.bookId)) {
                        String time = DateUtils2.formatMinute(new Date(System.currentTimeMillis()));
                        BookReadRecord onShelf = BookReadRecordHelper.getInstance().getOnShelf(info.bookId);
                        String cover = onShelf != null ? onShelf.getFullCover() : "";
                        ReadHistoryInfoHelper.getInstance().add(info.bookId, info.tocId, time, title, info.contentType,
                                info.bookTitle, index, position, info.author,
                                (int) (SystemClock.currentThreadTimeMillis() + 3600000L), cover);
                        return;
                    }
                    ReadHistoryInfoHelper.getInstance().update(info.bookId, info.tocId, index, position,
                            DateUtils2.formatMinute(new Date(System.currentTimeMillis())), title,
                            (int) (SystemClock.currentThreadTimeMillis() + 3600000L), info.contentType);
                } catch (Exception ex) {
                }
            }
        });
    }

    public boolean isBookSupported() {
        // Book-level feature switch used by the ad-reading and VIP-offline checks.
        return FeatureSwitch.isAdvertBuyChapter(bookId);
    }

    public String getSourceBookId() {
        return this.sourceBookId == null ? "" : this.sourceBookId;
    }

    public void saveToc(Toc toc) {
        // Written under "newtoc", which loadTocFromCache reads.
        StorageUtils.saveChapterToc(bookId, sourceBookId, "newtoc", toc);
    }

    public boolean isAutoBuyEnabled() {
        // Auto-buy is stored per book.
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "auto_buy_chapter" + bookId, false);
    }

    public int getUnreadPostCount() {
        return this.unreadPostCount;
    }

    public void setAdId(int mAdId) {
        this.adId = mAdId;
    }

    public void payChaptersWithToken(Activity activity, String token, String times) {
        // The account token authorizes the request, and the token argument is sent as a separate
        // field.
        ChapterApi.getInstance().batchBuy(AccountManager.getAccount().getToken(), bookId, sourceBookId, token, times,
                new ResponseCallback<BatchPayResponse>() {
                    @Override
                    public void onSuccess(BatchPayResponse resBean) {
                        if (resBean != null && resBean.isOk() && resBean.getChapters() != null) {
                            int count = resBean.getChapters().size();
                            for (int i = 0; i < count; i++) {
                                // Blank keys are skipped. The others are stored by chapter order
                                // and saved.
                                if (!NumberFormatUtil.isBlank(resBean.getChapters().get(i).getKey())) {
                                    chapterKeys.put(resBean.getChapters().get(i).getOrder(),
                                            resBean.getChapters().get(i).getKey());
                                }
                            }
                            persistChapterKeys();
                            return;
                        }
                        PurchaseErrorHandler.handleBatchError(resBean);
                        if (resBean != null && !resBean.isOk() && "COPYRIGHT_EXPIRED".equals(resBean.getCode())) {
                            ToastUtil.showToast(resBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        PurchaseErrorHandler.handleBatchError(null);
                    }
                });
    }

    public boolean isSeriesReadable() {
        int type = bookType;
        // True for types 5, 9 and 10 when subscribed or on trial. Example: type 9 subscribed gives
        // true, type 15 gives false.
        return (type != 5 && type != 10 && type != 9 ? 0 : 1) != 0 && (isSubscribed || isTrial);
    }

    public void setUseVoucher(boolean mUseVoucher) {
        this.useVoucher = mUseVoucher;
    }

    public void preloadChapterKeys(boolean reload) {
        // Without a toc nothing is requested, and reading does not start even when reload is set.
        if (this.toc != null && this.toc.getChapters() != null) {
            int length = toc.getChapters().length;
            int freeCount;
            // 统计开头连续的免费章节数
            for (freeCount = 0; freeCount < length && toc.getChapters()[freeCount] != null
                    && !toc.getChapters()[freeCount].isVip(); freeCount++) {
            }
            // Requests free keys for the leading run of free chapters, the same count as
            // countFreeChapters.
            ChapterApi.getInstance().buyFree(this.bookId, 0, 0, freeCount,
                    new ResponseCallback<BatchPayResponse>() {
                        @Override
                        public void onSuccess(BatchPayResponse resBean) {
                            if (resBean != null && resBean.isOk() && resBean.getChapters() != null) {
                                Map<Integer, String> indexMap = new HashMap<>();
                                int size = resBean.getChapters().size();
                                for (int i = 0; i < size; i++) {
                                    if (resBean.getChapters().get(i) != null) {
                                        indexMap.put(resBean.getChapters().get(i).getOrder(),
                                                resBean.getChapters().get(i).getKey());
                                        chapterKeys.put(resBean.getChapters().get(i).getOrder(),
                                                resBean.getChapters().get(i).getKey());
                                    }
                                }
                                // The granted keys are also saved as the index map that loadToc
                                // checks on the next open.
                                StorageUtils.saveChapterIndexMap(bookId, indexMap);
                            }
                            // With reload set, reading starts after the answer, whether the grant
                            // succeeded or failed.
                            if (reload) {
                                reloadBookChapters();
                            }
                            if (resBean != null && !resBean.isOk()) {
                                ToastUtil.showToast(resBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            if (reload) {
                                reloadBookChapters();
                            }
                        }
                    });
        }
    }

    public final void reloadBookChapters() {
        // Runs the full startReading sequence again.
        startReading();
    }

    public void setBookId(String mBookId) {
        this.bookId = mBookId;
    }

    /**
     * Receives load results, from network callbacks or directly from initReader and
     * loadCurrentChapter.
     */
    public interface ChapterLoadCallback {
        void onChapterReady();

        /** The chapter that the server did not give, with its answer's codes (msgCode: ReaderErrorPage's state). */
        void onChapterError(BookChapter chapter);

        /**
         * Carries a text for the reader, such as an empty-table, fetch-failure or storage-failure
         * message.
         */
        void onChapterMessage(String message);
    }

    // ---- read time ----

    /**
     * 设置监听器
     */
    public void setListener(ReadTimeCallback listener) {
        // Listeners go only to the txt tracker. Before it exists the listener is dropped.
        if (txtReader != null) {
            if (listener != null) {
                txtReader.addListener(listener);
            }
        }
    }

    /**
     * 获取章节页数
     */
    public int getPageCount() {
        int total = 0;
        if (txtReader != null) {
            // Returns the txt tracker's page read time in seconds, or 0 without one.
            total = txtReader.getPageReadTimeSec();
        }
        return total;
    }

    public final ReadPageListener getCurrentReader() {
        // The mode decides which tracker gets the events, and the tracker is created on first use.
        if (isOnlineMode) {
            onlineReader = OnlineReadTimeTracker.getOrCreate(onlineReader);
            return onlineReader;
        } else {
            txtReader = ReadRewardHandler.orNewHandler(txtReader);
            return txtReader;
        }
    }

    /**
     * 打开网络内容页
     */
    public void loadChapter(String bookId, int chapterIndex, TextPage pageData, boolean isLocked) {
        // The page goes to the current tracker, and chapterIndex is not passed on.
        getCurrentReader().onPageRead(bookId, pageData, isLocked);
    }

    /**
     * 设置当前是否网络书独立处理
     *
     * @param onlineMode   是否网络书间处理
     */
    public void setOnlineMode(String bookId, boolean onlineMode) {
        // The mode is set first so the book-open event reaches the matching tracker.
        this.isOnlineMode = onlineMode;
        getCurrentReader().onBookOpened(bookId);
    }
    //--------- 由阅读页反向控制 ---------//

    /**
     * 当章节页面将要隐藏的时候
     */
    public void onReadPagePause(int chapterIndex) {
        Logger2.debug(TAG, "onReadPagePause chapterIndex:" + chapterIndex);
        getCurrentReader().onPagePause();
    }

    /**
     * 当章节页面将要显示的时候
     */
    public void onReadPageStart(int chapterIndex) {
        Logger2.debug(TAG, "onReadPageStart chapterIndex:" + chapterIndex);
        getCurrentReader().onPageStart(chapterIndex);
    }

    /**
     * 当阅读页面resume的时候
     */
    public void onResume() {
        // Each tracker that exists is reset, whatever the current mode.
        if (txtReader != null) {
            txtReader.resetSession();
        }
        if (onlineReader != null) {
            onlineReader.resetState();
        }
    }

    public void onDestroy() {
        if (txtReader != null) {
            // The txt tracker is released but kept for reuse. The online tracker is dropped and
            // the mode returns to txt.
            txtReader.onRelease();
        }
        if (onlineReader != null) {
            onlineReader.clearCurrentPage();
        }
        onlineReader = null;
        isOnlineMode = false;
    }

    /**
     * 移除监听器
     */
    public void removeListener(ReadTimeCallback listener) {
        if (txtReader != null) {
            if (listener != null) {
                txtReader.removeListener(listener);
            }
        }
    }

    /**
     * 设置章节的登录/vip解锁状态
     *
     * @param isLocked 当前章节是否锁定状态
     */
    public void setLocked(boolean isLocked, boolean needReport) {
        if (txtReader != null) {
            // Only the txt tracker reports lock state. In online mode nothing is reported.
            txtReader.reportCurrentRead(isLocked, needReport);
        }
    }
}
